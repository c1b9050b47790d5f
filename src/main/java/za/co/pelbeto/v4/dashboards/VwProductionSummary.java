/*
 * Read-only entity over the dbo.vwProductionSummary view. Each row carries pack, waste, box and
 * pallet totals with the time of the last log, keyed by a composite id. Lombok generates only
 * getters, and Hibernate's @Immutable means changes to loaded instances are never written back.
 */
package za.co.pelbeto.v4.dashboards;

import jakarta.persistence.Column;
import jakarta.persistence.EmbeddedId;
import jakarta.persistence.Entity;
import jakarta.persistence.Table;
import jakarta.validation.constraints.Size;

import java.math.BigDecimal;
import java.time.Instant;

import lombok.Getter;

import org.hibernate.annotations.Immutable;
import org.hibernate.annotations.Nationalized;

@Getter
@Entity
@Table(name = "vwProductionSummary", schema = "dbo")
@Immutable
public class VwProductionSummary {
    /**
     * Composite key made of a session id and a station, as listed in VwProductionSummaryId_, so
     * lookups by id need both parts.
     */
    @EmbeddedId
    private VwProductionSummaryId id;

    /**
     * Mapped to a Unicode (national) character type so that line names keep non-ASCII characters.
     */
    @Size(max = 50)
    @Nationalized
    @Column(name = "Line", length = 50)
    private String line;

    /**
     * Stored as a one-byte tinyint. It is held in a Short because Java's byte is signed.
     */
    @Column(name = "Grader", columnDefinition = "tinyint not null")
    private Short grader;

    @Column(name = "PackCount")
    private Integer packCount;

    @Column(name = "PackWeight", precision = 38, scale = 3)
    private BigDecimal packWeight;

    @Column(name = "EKWWeight", precision = 38, scale = 3)
    private BigDecimal eKWWeight;

    @Column(name = "PackEkw", precision = 38, scale = 6)
    private BigDecimal packEkw;

    /**
     * A scale of 12 on boxes and pallets means fractional counts are kept and not rounded to whole
     * units.
     */
    @Column(name = "Boxes", precision = 38, scale = 12)
    private BigDecimal boxes;

    @Column(name = "Pallets", precision = 38, scale = 12)
    private BigDecimal pallets;

    @Column(name = "Lockouts")
    private Integer lockouts;

    @Column(name = "WasteCount")
    private Integer wasteCount;

    /**
     * A precision of 9 with a scale of 3 holds values up to 999999.999.
     */
    @Column(name = "WasteWeight", precision = 9, scale = 3)
    private BigDecimal wasteWeight;

    @Column(name = "LastLog")
    private Instant lastLog;

}
