/*
 * JPA entity for rows of dbo.warehouse. Each row belongs to exactly one Session through a required
 * many-to-one join on session_id. The key is generated by the database, and Bean Validation
 * requires every other field to be set before the row is saved.
 */
package za.co.pelbeto.v4.dashboards;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.annotations.ColumnDefault;

@Getter
@Setter
@Entity
@Table(name = "warehouse", schema = "dbo")
public class Warehouse {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "warehouse_id", nullable = false)
    private Integer id;

    /**
     * Lazy fetching loads the Session only when it is first accessed. optional = false together
     * with the non-null join column means every warehouse must reference an existing session.
     */
    @NotNull
    @ManyToOne(fetch = FetchType.LAZY, optional = false)
    @JoinColumn(name = "session_id", nullable = false)
    private Session session;

    @Size(max = 50)
    @NotNull
    @Column(name = "warehouse_name", nullable = false, length = 50)
    private String warehouseName;

    @NotNull
    @Column(name = "target_per_person", nullable = false)
    private Integer targetPerPerson;

    @NotNull
    @Column(name = "bonus", nullable = false)
    private Integer bonus;

    @NotNull
    @ColumnDefault("0")
    @Column(name = "bonus_per_pack_instruction", nullable = false)
    private Boolean bonusPerPackInstruction;

    /**
     * The database default of 5 applies only to rows inserted without this column. A precision of
     * 8 with a scale of 3 allows values up to 99999.999.
     */
    @NotNull
    @ColumnDefault("5")
    @Column(name = "average_plukker_basket", nullable = false, precision = 8, scale = 3)
    private BigDecimal averagePlukkerBasket;

}
