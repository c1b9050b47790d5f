/*
 * Exposes rows of FACT_BonusBarcodes for reading only, shaped like FactBonus: session, station,
 * product, pack instruction, staff identity and decimal figures for weight, pack count, EKW and
 * earnedCents. It is marked Immutable and has only getters, so loaded rows are never written back.
 * Some types differ from FactBonus, such as networkId and targetEkw, which are Integer here.
 */
package za.co.pelbeto.v4.dashboards;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.math.BigDecimal;

import lombok.Getter;

import org.hibernate.annotations.Immutable;
import org.hibernate.annotations.Nationalized;

@Entity
@Immutable
@Table(name = "FACT_BonusBarcodes", schema = "dbo")
public class FactBonusbarcode {

	@Id
	@Column(name = "id")
	@Getter
	private Long id;

	@Column(name = "session_id")
	@Getter
	private Integer sessionId;

	@Column(name = "network_id")
	@Getter
	private Integer networkId;

	@Size(max = 4000)
	@Nationalized
	@Column(name = "Station", length = 4000)
	@Getter
	private String station;

	@Size(max = 8)
	@Column(name = "Product", length = 8)
	@Getter
	private String product;

	@Column(name = "PackInstructionID")
	@Getter
	private Integer packInstructionID;

	@Size(max = 101)
	@Nationalized
	@Column(name = "\"Staff Name\"", length = 101)
	@Getter
	private String staffName;

	@Size(max = 15)
	@Column(name = "\"Staff ID Number\"", length = 15)
	@Getter
	private String staffIDNumber;

	@Size(max = 20)
	@Column(name = "\"Staff Tag Number\"", length = 20)
	@Getter
	private String staffTagNumber;

	@Column(name = "\"Staff Start Station\"", columnDefinition = "tinyint")
	@Getter
	private Short staffStartStation;

	@NotNull
	@Column(name = "\"Staff ID\"", nullable = false)
	@Getter
	private Integer staffID;

	/**
	 * The scales differ from FactBonus (10 here against 20 there), so the same weight can come
	 * back with a different number of decimal places from the two sources.
	 */
	@Column(name = "stationWeighed", precision = 38, scale = 10)
	@Getter
	private BigDecimal stationWeighed;

	@Column(name = "stationPackCount", precision = 38, scale = 16)
	@Getter
	private BigDecimal stationPackCount;

	@Column(name = "staffPackCount", precision = 38, scale = 16)
	@Getter
	private BigDecimal staffPackCount;

	@Column(name = "staffCount")
	@Getter
	private Integer staffCount;

	/**
	 * Precision 2 with scale 1 leaves one digit before the point, so EKW ranges from -9.9 to 9.9.
	 */
	@NotNull
	@Column(name = "EKW", nullable = false, precision = 2, scale = 1)
	@Getter
	private BigDecimal ekw;

	@Column(name = "stationEkw", precision = 38, scale = 9)
	@Getter
	private BigDecimal stationEkw;

	@Column(name = "staffEkw", precision = 38, scale = 9)
	@Getter
	private BigDecimal staffEkw;

	@Column(name = "targetEkw")
	@Getter
	private Integer targetEkw;

	@Column(name = "staffWeighed", precision = 38, scale = 10)
	@Getter
	private BigDecimal staffWeighed;

	@Column(name = "earnedCents", precision = 38, scale = 6)
	@Getter
	private BigDecimal earnedCents;

}
