/*
 * Maps one row of dbo.FACT_Logs to a mutable entity whose getters and setters Lombok generates.
 * Each row holds timestamps, two required links to PackLibrary and Session that load lazily, and
 * fixed-point mass and count figures. The primary key has no generator, so callers must set id
 * themselves before persisting.
 */
package za.co.pelbeto.v4.dashboards;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDateTime;

import lombok.Getter;
import lombok.Setter;

@Entity
@Table(name = "FACT_Logs", schema = "dbo")
@Getter
@Setter
public class FactLog {
    @Id
    @Column(name = "log_id", nullable = false)
    private Long id;

    @NotNull
    @Column(name = "date_created", nullable = false)
    private Instant dateCreated;

    @Column(name = "previousXst")
    private Instant previousXst;

    @Column(name = "network_id", columnDefinition = "tinyint not null")
    private Short networkId;

    /**
     * With optional=false the provider may use an inner join. LAZY means the PackLibrary is loaded
     * only on first access, which needs an open persistence context at that moment.
     */
    @NotNull
    @ManyToOne(fetch = FetchType.LAZY, optional = false)
    @JoinColumn(name = "pack_id", nullable = false)
    private PackLibrary pack;

    @NotNull
    @ManyToOne(fetch = FetchType.LAZY, optional = false)
    @JoinColumn(name = "session_id", nullable = false)
    private Session session;

    @Column(name = "product_id", columnDefinition = "tinyint not null")
    private Short productId;

    /**
     * Precision 13 with scale 6 leaves seven integer digits, so the largest value that fits is
     * 9999999.999999.
     */
    @Column(name = "startMass", precision = 13, scale = 6)
    private BigDecimal startMass;

    @Column(name = "startMassCalc", precision = 13, scale = 6)
    private BigDecimal startMassCalc;

    @Column(name = "endMassCalc", precision = 13, scale = 6)
    private BigDecimal endMassCalc;

    @Column(name = "endMass", precision = 13, scale = 6)
    private BigDecimal endMass;

    /**
     * Precision 18 with scale 6 allows twelve integer digits, one more than startCounts and
     * endCounts.
     */
    @Column(name = "totalCounts", precision = 18, scale = 6)
    private BigDecimal totalCounts;

    @Column(name = "startCounts", precision = 17, scale = 6)
    private BigDecimal startCounts;

    @Column(name = "endCounts", precision = 17, scale = 6)
    private BigDecimal endCounts;

    /**
     * LocalDateTime carries no offset, unlike the Instant fields, so this value is read as stored
     * with no zone conversion.
     */
    @Column(name = "maxDate")
    private LocalDateTime maxDate;

    @Column(name = "rankedDate")
    private Long rankedDate;

}
