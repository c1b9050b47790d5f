/*
 * Holds typed handles and name constants for the two key fields of SesesiongroupsviewId. class_ is
 * an EmbeddableType rather than an EntityType because the key is embedded, and the provider sets
 * all handles at startup.
 */
package za.co.pelbeto.v4.dashboards;

import jakarta.persistence.metamodel.EmbeddableType;
import jakarta.persistence.metamodel.SingularAttribute;
import jakarta.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(SesesiongroupsviewId.class)
public abstract class SesesiongroupsviewId_ {

	public static volatile SingularAttribute<SesesiongroupsviewId, Short> stationNo;
	public static volatile EmbeddableType<SesesiongroupsviewId> class_;
	public static volatile SingularAttribute<SesesiongroupsviewId, Integer> sessionId;

	public static final String STATION_NO = "stationNo";
	public static final String SESSION_ID = "sessionId";

}
