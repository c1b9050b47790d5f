/*
 * Exposes rows of FACT_Bonus for reading only, one per id, each carrying a session, station,
 * product and pack instruction together with a staff member's identity and decimal figures for
 * weight, pack count, EKW and earnedCents. Hibernate's Immutable marking keeps changes to loaded
 * instances from being written back, and the class has only getters, so rows are read through
 * queries and never edited.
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
@Table(name = "FACT_Bonus", schema = "dbo")
public class FactBonus {

	@Id
	@Column(name = "id", nullable = true)
	@Getter
	private Long id;

	@NotNull
	@Column(name = "session_id", nullable = false)
	@Getter
	private Integer sessionId;

	@Column(name = "network_id", columnDefinition = "tinyint not null")
	@Getter
	private Short networkId;

	/**
	 * Nationalized maps the text to a Unicode type such as nvarchar, so station names with
	 * non-Latin characters read back unchanged.
	 */
	@Size(max = 4000)
	@Nationalized
	@Column(name = "Station", length = 4000)
	@Getter
	private String station;

	@Size(max = 8)
	@Column(name = "Product", length = 8)
	@Getter
	private String product;

	@NotNull
	@Column(name = "PackInstructionID", nullable = false)
	@Getter
	private Integer packInstructionID;

	/**
	 * The escaped double quotes make Hibernate quote the identifier, which these column names need
	 * because they contain spaces.
	 */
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
	 * Precision and scale only shape generated DDL. A value read back keeps whatever scale the
	 * database returns, so compare values with compareTo rather than equals, since equals treats
	 * 1.50 and 1.5 as different.
	 */
	@Column(name = "stationWeighed", precision = 38, scale = 20)
	@Getter
	private BigDecimal stationWeighed;

	@Column(name = "stationPackCount", precision = 38, scale = 6)
	@Getter
	private BigDecimal stationPackCount;

	@Column(name = "staffPackCount", precision = 38, scale = 17)
	@Getter
	private BigDecimal staffPackCount;

	@Column(name = "staffCount", nullable = true)
	@Getter
	private Integer staffCount;

	@Column(name = "EKW", precision = 38, scale = 1)
	@Getter
	private BigDecimal ekw;

	@Column(name = "staffEkw", precision = 38, scale = 19)
	@Getter
	private BigDecimal staffEkw;

	@Column(name = "stationEkw", precision = 38, scale = 19)
	@Getter
	private BigDecimal stationEkw;

	@Column(name = "instructionCount", precision = 17, scale = 6)
	@Getter
	private BigDecimal instructionCount;

	@Column(name = "targetEkw", precision = 38, scale = 15)
	@Getter
	private BigDecimal targetEkw;

	@Column(name = "staffWeighed", precision = 38, scale = 20)
	@Getter
	private BigDecimal staffWeighed;

	@Column(name = "earnedCents", precision = 38, scale = 6)
	@Getter
	private BigDecimal earnedCents;

}
