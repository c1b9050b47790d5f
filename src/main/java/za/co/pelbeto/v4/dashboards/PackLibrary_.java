/*
 * Exposes the attributes of PackLibrary as typed static handles for JPA Criteria queries, plus
 * String constants holding the same attribute names, with one handle for each field. The JPA
 * provider fills the volatile SingularAttribute fields and class_ when the persistence unit
 * starts, so they are null if read before that. Volatile makes the values written at startup
 * visible to other threads. The strings are compile-time constants, so they can be used where only
 * a name is accepted, such as annotation values or sort keys.
 */
package za.co.pelbeto.v4.dashboards;

import jakarta.persistence.metamodel.EntityType;
import jakarta.persistence.metamodel.SingularAttribute;
import jakarta.persistence.metamodel.StaticMetamodel;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDateTime;

@StaticMetamodel(PackLibrary.class)
public abstract class PackLibrary_ {

	/**
	 * Each handle's second type parameter matches the Java type of the field in PackLibrary, so
	 * criteria built from it are type-checked: a comparison on tare compiles only against a
	 * BigDecimal value.
	 */
	public static volatile SingularAttribute<PackLibrary, Integer> bonusCentsPerInstruction;
	public static volatile SingularAttribute<PackLibrary, BigDecimal> tare;
	public static volatile SingularAttribute<PackLibrary, Instant> checksumStamp;
	public static volatile SingularAttribute<PackLibrary, Boolean> material3IncludeTare;
	public static volatile SingularAttribute<PackLibrary, Boolean> material1IncludeTare;
	public static volatile SingularAttribute<PackLibrary, LocalDateTime> modifiedDatetime;
	/**
	 * The count and weighs handles are typed Short, matching the Java fields, even though their
	 * columns are tinyint.
	 */
	public static volatile SingularAttribute<PackLibrary, Short> material1Count;
	public static volatile SingularAttribute<PackLibrary, String> productName;
	public static volatile SingularAttribute<PackLibrary, Integer> checksum;
	public static volatile SingularAttribute<PackLibrary, Integer> unitsperpallet;
	public static volatile SingularAttribute<PackLibrary, BigDecimal> berryWeight;
	public static volatile SingularAttribute<PackLibrary, Boolean> material2IncludeTare;
	public static volatile SingularAttribute<PackLibrary, Short> material1Weighs;
	public static volatile SingularAttribute<PackLibrary, String> spec;
	public static volatile SingularAttribute<PackLibrary, BigDecimal> lockoutRange;
	public static volatile SingularAttribute<PackLibrary, Short> material3Weighs;
	public static volatile SingularAttribute<PackLibrary, Integer> berrySizeMin;
	public static volatile SingularAttribute<PackLibrary, BigDecimal> unitWeight;
	public static volatile SingularAttribute<PackLibrary, String> inventory;
	public static volatile SingularAttribute<PackLibrary, LocalDateTime> checksumStampImage;
	public static volatile SingularAttribute<PackLibrary, String> target;
	public static volatile SingularAttribute<PackLibrary, String> hc;
	public static volatile SingularAttribute<PackLibrary, Integer> unitsperscan;
	public static volatile SingularAttribute<PackLibrary, String> pack;
	public static volatile SingularAttribute<PackLibrary, Boolean> weighed;
	public static volatile SingularAttribute<PackLibrary, LocalDateTime> deletedDatetime;
	public static volatile SingularAttribute<PackLibrary, Integer> id;
	public static volatile SingularAttribute<PackLibrary, BigDecimal> limLow;
	public static volatile SingularAttribute<PackLibrary, Short> material2Count;
	public static volatile SingularAttribute<PackLibrary, Integer> lockoutDelay;
	public static volatile SingularAttribute<PackLibrary, Short> material3Count;
	/**
	 * class_ describes the entity as a whole rather than one attribute, and its position among the
	 * fields has no effect.
	 */
	public static volatile EntityType<PackLibrary> class_;
	public static volatile SingularAttribute<PackLibrary, Short> material2Weighs;
	public static volatile SingularAttribute<PackLibrary, String> mark;
	public static volatile SingularAttribute<PackLibrary, Integer> berrySizeMax;
	public static volatile SingularAttribute<PackLibrary, BigDecimal> limHigh;

	/**
	 * Each constant is the Java field name, not the column name: LIM_LOW is "limLow" while the
	 * column is lim_low. Renaming a field in PackLibrary needs the matching handle and constant
	 * changed here, or name-based queries fail at run time rather than at compile time.
	 */
	public static final String BONUS_CENTS_PER_INSTRUCTION = "bonusCentsPerInstruction";
	public static final String TARE = "tare";
	public static final String CHECKSUM_STAMP = "checksumStamp";
	public static final String MATERIAL3_INCLUDE_TARE = "material3IncludeTare";
	public static final String MATERIAL1_INCLUDE_TARE = "material1IncludeTare";
	public static final String MODIFIED_DATETIME = "modifiedDatetime";
	public static final String MATERIAL1_COUNT = "material1Count";
	public static final String PRODUCT_NAME = "productName";
	public static final String CHECKSUM = "checksum";
	public static final String UNITSPERPALLET = "unitsperpallet";
	public static final String BERRY_WEIGHT = "berryWeight";
	public static final String MATERIAL2_INCLUDE_TARE = "material2IncludeTare";
	public static final String MATERIAL1_WEIGHS = "material1Weighs";
	public static final String SPEC = "spec";
	public static final String LOCKOUT_RANGE = "lockoutRange";
	public static final String MATERIAL3_WEIGHS = "material3Weighs";
	public static final String BERRY_SIZE_MIN = "berrySizeMin";
	public static final String UNIT_WEIGHT = "unitWeight";
	public static final String INVENTORY = "inventory";
	public static final String CHECKSUM_STAMP_IMAGE = "checksumStampImage";
	public static final String TARGET = "target";
	public static final String HC = "hc";
	/**
	 * UNITSPERSCAN follows the field's all-lowercase spelling, so it has no word separator, unlike
	 * UNIT_WEIGHT.
	 */
	public static final String UNITSPERSCAN = "unitsperscan";
	public static final String PACK = "pack";
	public static final String WEIGHED = "weighed";
	public static final String DELETED_DATETIME = "deletedDatetime";
	public static final String ID = "id";
	public static final String LIM_LOW = "limLow";
	public static final String MATERIAL2_COUNT = "material2Count";
	public static final String LOCKOUT_DELAY = "lockoutDelay";
	public static final String MATERIAL3_COUNT = "material3Count";
	public static final String MATERIAL2_WEIGHS = "material2Weighs";
	public static final String MARK = "mark";
	public static final String BERRY_SIZE_MAX = "berrySizeMax";
	public static final String LIM_HIGH = "limHigh";

}
