/*
 * Static JPA metamodel for the read-only VwProductionSummary view entity. It is used to build
 * type-safe Criteria queries, such as filtering by line or sorting by lastLog, over the view. The
 * provider fills the volatile fields at startup, and each String constant repeats a field name for
 * lookups by name.
 */
package za.co.pelbeto.v4.dashboards;

import jakarta.persistence.metamodel.EntityType;
import jakarta.persistence.metamodel.SingularAttribute;
import jakarta.persistence.metamodel.StaticMetamodel;

import java.math.BigDecimal;
import java.time.Instant;

@StaticMetamodel(VwProductionSummary.class)
public abstract class VwProductionSummary_ {

	public static volatile EntityType<VwProductionSummary> class_;

	/**
	 * Points to the embedded composite key. Its session id and station are addressed through
	 * VwProductionSummaryId_, not through this class.
	 */
	public static volatile SingularAttribute<VwProductionSummary, VwProductionSummaryId> id;
	public static volatile SingularAttribute<VwProductionSummary, String> line;
	/**
	 * Typed as Short to match the tinyint mapping on the entity field.
	 */
	public static volatile SingularAttribute<VwProductionSummary, Short> grader;
	public static volatile SingularAttribute<VwProductionSummary, Integer> packCount;
	public static volatile SingularAttribute<VwProductionSummary, BigDecimal> packWeight;
	public static volatile SingularAttribute<VwProductionSummary, BigDecimal> eKWWeight;
	public static volatile SingularAttribute<VwProductionSummary, BigDecimal> packEkw;
	public static volatile SingularAttribute<VwProductionSummary, BigDecimal> boxes;
	public static volatile SingularAttribute<VwProductionSummary, BigDecimal> pallets;
	public static volatile SingularAttribute<VwProductionSummary, Integer> lockouts;
	public static volatile SingularAttribute<VwProductionSummary, Integer> wasteCount;
	public static volatile SingularAttribute<VwProductionSummary, BigDecimal> wasteWeight;
	public static volatile SingularAttribute<VwProductionSummary, Instant> lastLog;

	/**
	 * Each value must match the entity's Java field name exactly, because string-based Criteria
	 * and JPQL resolve attributes by that name.
	 */
	public static final String ID = "id";
	public static final String LINE = "line";
	public static final String GRADER = "grader";
	public static final String PACK_COUNT = "packCount";
	public static final String PACK_WEIGHT = "packWeight";
	/**
	 * The constant's name splits the words unusually, but its value is exactly the field name
	 * eKWWeight, which is what lookups by name need.
	 */
	public static final String E_KWWEIGHT = "eKWWeight";
	public static final String PACK_EKW = "packEkw";
	public static final String BOXES = "boxes";
	public static final String PALLETS = "pallets";
	public static final String LOCKOUTS = "lockouts";
	public static final String WASTE_COUNT = "wasteCount";
	public static final String WASTE_WEIGHT = "wasteWeight";
	public static final String LAST_LOG = "lastLog";

}
