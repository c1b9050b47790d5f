/*
 * Static metamodel for the FactWeighingId key. An embeddable has no query root of its own, so its
 * parts are reached through the owning entity, for example
 * root.get(FactWeighing_.id).get(FactWeighingId_.staffId).
 */
package za.co.pelbeto.v4.dashboards;

import jakarta.persistence.metamodel.EmbeddableType;
import jakarta.persistence.metamodel.SingularAttribute;
import jakarta.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(FactWeighingId.class)
public abstract class FactWeighingId_ {
    public static final String SESSION_ID = "sessionId";
    public static final String NETWORK_ID = "networkId";
    public static final String PACK_ID = "packId";
    public static final String STAFF_ID = "staffId";

    public static volatile EmbeddableType<FactWeighingId> class_;

    public static volatile SingularAttribute<FactWeighingId, Integer> sessionId;
    public static volatile SingularAttribute<FactWeighingId, Short> networkId;
    public static volatile SingularAttribute<FactWeighingId, Integer> packId;
    public static volatile SingularAttribute<FactWeighingId, Integer> staffId;
}
