/*
 * Static metamodel for FactBonus: the provider fills each volatile field once the persistence unit
 * starts, for type-checked Criteria queries over the bonus rows, and each constant names the
 * matching entity field for string-based paths.
 */
package za.co.pelbeto.v4.dashboards;

import jakarta.persistence.metamodel.EntityType;
import jakarta.persistence.metamodel.SingularAttribute;
import jakarta.persistence.metamodel.StaticMetamodel;

import java.math.BigDecimal;

@StaticMetamodel(FactBonus.class)
public abstract class FactBonus_ {

	/**
	 * Gives the EntityType, so code can list attributes at runtime or root a query with
	 * query.from(FactBonus_.class_).
	 */
	public static volatile EntityType<FactBonus> class_;

	public static volatile SingularAttribute<FactBonus, Long> id;
	public static volatile SingularAttribute<FactBonus, Integer> sessionId;
	/**
	 * Typed Short to match the entity field, so cb.equal(root.get(FactBonus_.networkId), (short)
	 * 3) compares values of the same type.
	 */
	public static volatile SingularAttribute<FactBonus, Short> networkId;
	public static volatile SingularAttribute<FactBonus, String> station;
	public static volatile SingularAttribute<FactBonus, String> product;
	public static volatile SingularAttribute<FactBonus, Integer> packInstructionID;
	public static volatile SingularAttribute<FactBonus, String> staffName;
	public static volatile SingularAttribute<FactBonus, String> staffIDNumber;
	public static volatile SingularAttribute<FactBonus, String> staffTagNumber;
	public static volatile SingularAttribute<FactBonus, Short> staffStartStation;
	public static volatile SingularAttribute<FactBonus, Integer> staffID;
	/**
	 * These BigDecimal attributes feed cb.sum directly; for example, summing earnedCents with a
	 * groupBy on FactBonus_.staffID gives one total per staff member.
	 */
	public static volatile SingularAttribute<FactBonus, BigDecimal> stationWeighed;
	public static volatile SingularAttribute<FactBonus, BigDecimal> stationPackCount;
	public static volatile SingularAttribute<FactBonus, BigDecimal> staffPackCount;
	/**
	 * staffCount is Integer, so cb.sum over it yields an Integer expression rather than a
	 * BigDecimal.
	 */
	public static volatile SingularAttribute<FactBonus, Integer> staffCount;
	public static volatile SingularAttribute<FactBonus, BigDecimal> ekw;
	public static volatile SingularAttribute<FactBonus, BigDecimal> staffEkw;
	public static volatile SingularAttribute<FactBonus, BigDecimal> stationEkw;
	public static volatile SingularAttribute<FactBonus, BigDecimal> instructionCount;
	public static volatile SingularAttribute<FactBonus, BigDecimal> targetEkw;
	public static volatile SingularAttribute<FactBonus, BigDecimal> staffWeighed;
	public static volatile SingularAttribute<FactBonus, BigDecimal> earnedCents;

	/**
	 * Each value is the Java field name, not the column name, so "staffName" works in root.get
	 * while "Staff Name" would not resolve.
	 */
	public static final String ID = "id";
	public static final String SESSION_ID = "sessionId";
	public static final String NETWORK_ID = "networkId";
	public static final String STATION = "station";
	public static final String PRODUCT = "product";
	public static final String PACK_INSTRUCTION_ID = "packInstructionID";
	public static final String STAFF_NAME = "staffName";
	/**
	 * The value keeps the field's exact casing, "staffIDNumber", because attribute paths are
	 * case-sensitive.
	 */
	public static final String STAFF_IDNUMBER = "staffIDNumber";
	public static final String STAFF_TAG_NUMBER = "staffTagNumber";
	public static final String STAFF_START_STATION = "staffStartStation";
	public static final String STAFF_ID = "staffID";
	public static final String STATION_WEIGHED = "stationWeighed";
	public static final String STATION_PACK_COUNT = "stationPackCount";
	public static final String STAFF_PACK_COUNT = "staffPackCount";
	public static final String STAFF_COUNT = "staffCount";
	/**
	 * The value is the lower-case field name "ekw", although the column itself is named EKW.
	 */
	public static final String EKW = "ekw";
	public static final String STAFF_EKW = "staffEkw";
	public static final String STATION_EKW = "stationEkw";
	public static final String INSTRUCTION_COUNT = "instructionCount";
	public static final String TARGET_EKW = "targetEkw";
	public static final String STAFF_WEIGHED = "staffWeighed";
	public static final String EARNED_CENTS = "earnedCents";
}
