/*
 * Read-only entity over dbo.FACT_Weighing, keyed by the composite FactWeighingId. @Immutable makes
 * Hibernate skip dirty checking and updates, and only getters exist, so instances are loaded and
 * read but not changed through this class.
 */
package za.co.pelbeto.v4.dashboards;

import jakarta.persistence.Column;
import jakarta.persistence.EmbeddedId;
import jakarta.persistence.Entity;
import jakarta.persistence.Table;

import java.math.BigDecimal;

import lombok.Getter;

import org.hibernate.annotations.Immutable;

@Getter
@Entity
@Immutable
@Table(name = "FACT_Weighing", schema = "dbo")
public class FactWeighing {
    /**
     * Identity of loaded instances in the persistence context follows FactWeighingId's equals and
     * hashCode over all four key parts.
     */
    @EmbeddedId
    private FactWeighingId id;

    @Column(name = "staffCount")
    private Integer staffCount;

    @Column(name = "stationWeighed", precision = 38, scale = 6)
    private BigDecimal stationWeighed;

    /**
     * Scale 20 of precision 38 leaves eighteen integer digits, fewer than the thirty-two of
     * stationWeighed.
     */
    @Column(name = "staffWeighed", precision = 38, scale = 20)
    private BigDecimal staffWeighed;

    /**
     * The field is ekw while the column is upper-case EKW; queries must use the field name.
     */
    @Column(name = "EKW", precision = 38, scale = 19)
    private BigDecimal ekw;

    @Column(name = "packCount", precision = 38, scale = 17)
    private BigDecimal packCount;

    @Column(name = "startCounts", precision = 17, scale = 6)
    private BigDecimal startCounts;

    @Column(name = "endCounts", precision = 17, scale = 6)
    private BigDecimal endCounts;

    @Column(name = "startMass", precision = 13, scale = 6)
    private BigDecimal startMass;

    @Column(name = "endMass", precision = 13, scale = 6)
    private BigDecimal endMass;

    @Column(name = "startMassCalc", precision = 13, scale = 6)
    private BigDecimal startMassCalc;

    @Column(name = "endMassCalc", precision = 13, scale = 6)
    private BigDecimal endMassCalc;

}
