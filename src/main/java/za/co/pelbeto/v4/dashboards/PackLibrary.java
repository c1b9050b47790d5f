/*
 * Maps rows of the dbo.pack_library table to a mutable entity with Lombok getters and setters for
 * every field. Bean Validation annotations constrain the Java values, while the column attributes
 * describe the table. The two agree except for the six material count and weighs fields, which are
 * nullable in Java but not null in the database. Queries can name these attributes through
 * PackLibrary_.
 */
package za.co.pelbeto.v4.dashboards;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDateTime;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.annotations.ColumnDefault;

@Getter
@Setter
@Entity
@Table(name = "pack_library", schema = "dbo")
public class PackLibrary {
    /**
     * The database assigns the key on insert, so id is null on a new instance until it is
     * persisted; with IDENTITY, Hibernate runs the insert at persist time so it can read the key
     * back.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "pack_library_id", nullable = false)
    private Integer id;

    @Size(max = 10)
    @NotNull
    @Column(name = "spec", nullable = false, length = 10)
    private String spec;

    @NotNull
    @Column(name = "berry_size_min", nullable = false)
    private Integer berrySizeMin;

    @NotNull
    @Column(name = "berry_size_max", nullable = false)
    private Integer berrySizeMax;

    @Size(max = 20)
    @NotNull
    @Column(name = "pack", nullable = false, length = 20)
    private String pack;

    @Size(max = 20)
    @NotNull
    @Column(name = "mark", nullable = false, length = 20)
    private String mark;

    @Size(max = 20)
    @NotNull
    @Column(name = "target", nullable = false, length = 20)
    private String target;

    @Size(max = 20)
    @NotNull
    @Column(name = "hc", nullable = false, length = 20)
    private String hc;

    @Size(max = 50)
    @NotNull
    @Column(name = "inventory", nullable = false, length = 50)
    private String inventory;

    /**
     * Precision 8 and scale 3 allow five digits before the point and three after, so the largest
     * value is 99999.999; the other BigDecimal columns here use the same limits.
     */
    @NotNull
    @Column(name = "lim_low", nullable = false, precision = 8, scale = 3)
    private BigDecimal limLow;

    @NotNull
    @Column(name = "lim_high", nullable = false, precision = 8, scale = 3)
    private BigDecimal limHigh;

    @NotNull
    @Column(name = "tare", nullable = false, precision = 8, scale = 3)
    private BigDecimal tare;

    @Size(max = 200)
    @Column(name = "product_name", length = 200)
    private String productName;

    @NotNull
    @Column(name = "lockout_range", nullable = false, precision = 8, scale = 3)
    private BigDecimal lockoutRange;

    @NotNull
    @Column(name = "lockout_delay", nullable = false)
    private Integer lockoutDelay;

    @NotNull
    @Column(name = "berry_weight", nullable = false, precision = 8, scale = 3)
    private BigDecimal berryWeight;

    @NotNull
    @Column(name = "unit_weight", nullable = false, precision = 8, scale = 3)
    private BigDecimal unitWeight;

    @NotNull
    @ColumnDefault("1")
    @Column(name = "unitsperscan", nullable = false)
    private Integer unitsperscan;

    @NotNull
    @Column(name = "unitsperpallet", nullable = false)
    private Integer unitsperpallet;

    @NotNull
    @Column(name = "bonus_cents_per_instruction", nullable = false)
    private Integer bonusCentsPerInstruction;

    @NotNull
    @Column(name = "material1_include_tare", nullable = false)
    private Boolean material1IncludeTare;

    @NotNull
    @Column(name = "material2_include_tare", nullable = false)
    private Boolean material2IncludeTare;

    @NotNull
    @Column(name = "material3_include_tare", nullable = false)
    private Boolean material3IncludeTare;

    @Column(name = "material1_count", columnDefinition = "tinyint not null")
    private Short material1Count;

    @Column(name = "material2_count", columnDefinition = "tinyint not null")
    private Short material2Count;

    @Column(name = "material3_count", columnDefinition = "tinyint not null")
    private Short material3Count;

    @Column(name = "material1_weighs", columnDefinition = "tinyint not null")
    private Short material1Weighs;

    @Column(name = "material2_weighs", columnDefinition = "tinyint not null")
    private Short material2Weighs;

    @Column(name = "material3_weighs", columnDefinition = "tinyint not null")
    private Short material3Weighs;

    /**
     * Mapped as Instant, an absolute point in time, while the other datetime fields use
     * LocalDateTime, which carries no zone.
     */
    @NotNull
    @Column(name = "checksumStamp", nullable = false)
    private Instant checksumStamp;

    @Column(name = "deleted_datetime")
    private LocalDateTime deletedDatetime;

    @NotNull
    @Column(name = "modified_datetime", nullable = false)
    private LocalDateTime modifiedDatetime;

    @Column(name = "checksum")
    private Integer checksum;

    @Column(name = "checksumStampImage")
    private LocalDateTime checksumStampImage;

    @NotNull
    @ColumnDefault("0")
    @Column(name = "weighed", nullable = false)
    private Boolean weighed;

}
