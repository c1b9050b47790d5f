/*
 * Static metamodel for FactBonusbarcode, filled by the provider at startup. Its typed attributes
 * let Criteria queries over the barcode bonus rows check value types at compile time, and its
 * constants name the entity fields for string-based paths.
 */
package za.co.pelbeto.v4.dashboards;

import jakarta.persistence.metamodel.EntityType;
import jakarta.persistence.metamodel.SingularAttribute;
import jakarta.persistence.metamodel.StaticMetamodel;

import java.math.BigDecimal;

@StaticMetamodel(FactBonusbarcode.class)
public abstract class FactBonusbarcode_ {

	/**
	 * Usable as query.from(FactBonusbarcode_.class_) to root a query on the barcode bonus rows.
	 */
	public static volatile EntityType<FactBonusbarcode> class_;

	public static volatile SingularAttribute<FactBonusbarcode, Long> id;
	public static volatile SingularAttribute<FactBonusbarcode, Integer> sessionId;
	/**
	 * Integer here, where FactBonus_ uses Short, so a predicate written for one metamodel needs a
	 * different literal type for the other.
	 */
	public static volatile SingularAttribute<FactBonusbarcode, Integer> networkId;
	public static volatile SingularAttribute<FactBonusbarcode, String> station;
	public static volatile SingularAttribute<FactBonusbarcode, String> product;
	public static volatile SingularAttribute<FactBonusbarcode, Integer> packInstructionID;
	public static volatile SingularAttribute<FactBonusbarcode, String> staffName;
	public static volatile SingularAttribute<FactBonusbarcode, String> staffIDNumber;
	public static volatile SingularAttribute<FactBonusbarcode, String> staffTagNumber;
	public static volatile SingularAttribute<FactBonusbarcode, Short> staffStartStation;
	public static volatile SingularAttribute<FactBonusbarcode, Integer> staffID;
	public static volatile SingularAttribute<FactBonusbarcode, BigDecimal> stationWeighed;
	public static volatile SingularAttribute<FactBonusbarcode, BigDecimal> stationPackCount;
	public static volatile SingularAttribute<FactBonusbarcode, BigDecimal> staffPackCount;
	public static volatile SingularAttribute<FactBonusbarcode, Integer> staffCount;
	public static volatile SingularAttribute<FactBonusbarcode, BigDecimal> ekw;
	public static volatile SingularAttribute<FactBonusbarcode, BigDecimal> stationEkw;
	public static volatile SingularAttribute<FactBonusbarcode, BigDecimal> staffEkw;
	/**
	 * Integer here but BigDecimal in FactBonus_, so an expression that combines the two needs a
	 * conversion such as .as(BigDecimal.class).
	 */
	public static volatile SingularAttribute<FactBonusbarcode, Integer> targetEkw;
	public static volatile SingularAttribute<FactBonusbarcode, BigDecimal> staffWeighed;
	/**
	 * earnedCents is BigDecimal, so cb.sum over it keeps decimal precision, and grouping by
	 * FactBonusbarcode_.staffID gives one total per staff member.
	 */
	public static volatile SingularAttribute<FactBonusbarcode, BigDecimal> earnedCents;

	/**
	 * Values are Java field names rather than column names: "staffTagNumber" resolves, but the
	 * quoted column name "Staff Tag Number" would not.
	 */
	public static final String ID = "id";
	public static final String SESSION_ID = "sessionId";
	public static final String NETWORK_ID = "networkId";
	public static final String STATION = "station";
	public static final String PRODUCT = "product";
	public static final String PACK_INSTRUCTION_ID = "packInstructionID";
	public static final String STAFF_NAME = "staffName";
	public static final String STAFF_IDNUMBER = "staffIDNumber";
	public static final String STAFF_TAG_NUMBER = "staffTagNumber";
	public static final String STAFF_START_STATION = "staffStartStation";
	public static final String STAFF_ID = "staffID";
	public static final String STATION_WEIGHED = "stationWeighed";
	public static final String STATION_PACK_COUNT = "stationPackCount";
	public static final String STAFF_PACK_COUNT = "staffPackCount";
	public static final String STAFF_COUNT = "staffCount";
	public static final String EKW = "ekw";
	public static final String STATION_EKW = "stationEkw";
	public static final String STAFF_EKW = "staffEkw";
	/**
	 * This names an Integer attribute here, so root.get(TARGET_EKW) gives a path whose type
	 * differs from the one the same constant gives in FactBonus_.
	 */
	public static final String TARGET_EKW = "targetEkw";
	public static final String STAFF_WEIGHED = "staffWeighed";
	public static final String EARNED_CENTS = "earnedCents";
}
