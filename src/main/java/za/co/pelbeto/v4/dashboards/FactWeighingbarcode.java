/*
 * Read-only entity over dbo.FACT_WeighingBarcodes, with the same measure names as FactWeighing but
 * a different key, FactWeighingbarcodeId. The three start figures are non-null Integer columns,
 * while their end counterparts stay BigDecimal. @Immutable and getter-only access mean instances
 * are only read.
 */
package za.co.pelbeto.v4.dashboards;

import jakarta.persistence.Column;
import jakarta.persistence.EmbeddedId;
import jakarta.persistence.Entity;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.math.BigDecimal;

import lombok.Getter;

import org.hibernate.annotations.Immutable;

@Getter
@Entity
@Immutable
@Table(name = "FACT_WeighingBarcodes", schema = "dbo")
public class FactWeighingbarcode {
    @EmbeddedId
    private FactWeighingbarcodeId id;

    @Column(name = "staffCount")
    private Integer staffCount;

    @Column(name = "stationWeighed", precision = 38, scale = 10)
    private BigDecimal stationWeighed;

    @Column(name = "staffWeighed", precision = 38, scale = 10)
    private BigDecimal staffWeighed;

    @Column(name = "EKW", precision = 38, scale = 9)
    private BigDecimal ekw;

    @Column(name = "packCount", precision = 38, scale = 16)
    private BigDecimal packCount;

    /**
     * Integer here but BigDecimal in FactWeighing, so logic shared between the two must convert,
     * for example with BigDecimal.valueOf(startCounts).
     */
    @NotNull
    @Column(name = "startCounts", nullable = false)
    private Integer startCounts;

    /**
     * Precision 38 with scale 16 allows twenty-two integer digits, against eleven for startCounts
     * in FactWeighing.
     */
    @Column(name = "endCounts", precision = 38, scale = 16)
    private BigDecimal endCounts;

    /**
     * startMass and startMassCalc are likewise non-null Integer columns, while endMass and
     * endMassCalc are BigDecimal with scale 10.
     */
    @NotNull
    @Column(name = "startMass", nullable = false)
    private Integer startMass;

    @Column(name = "endMass", precision = 38, scale = 10)
    private BigDecimal endMass;

    @NotNull
    @Column(name = "startMassCalc", nullable = false)
    private Integer startMassCalc;

    @Column(name = "endMassCalc", precision = 38, scale = 10)
    private BigDecimal endMassCalc;

}
