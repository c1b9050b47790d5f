/*
 * Static metamodel for the embeddable key of VwProductionSummary. Criteria paths reach the key's
 * parts through the id attribute, for example
 * root.get(VwProductionSummary_.id).get(VwProductionSummaryId_.station).
 */
package za.co.pelbeto.v4.dashboards;

import jakarta.persistence.metamodel.EmbeddableType;
import jakarta.persistence.metamodel.SingularAttribute;
import jakarta.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(VwProductionSummaryId.class)
public abstract class VwProductionSummaryId_ {

	public static volatile EmbeddableType<VwProductionSummaryId> class_;

	public static volatile SingularAttribute<VwProductionSummaryId, Integer> sessionId;
	public static volatile SingularAttribute<VwProductionSummaryId, Short> station;

	/**
	 * These strings equal the Java field names, for string-based path lookups.
	 */
	public static final String SESSION_ID = "sessionId";
	public static final String STATION = "station";

}
