/*
 * Static metamodel for the FactWeighingbarcodeId key. It has five attributes, one more than
 * FactWeighingId, because productId is included as a String. networkId is typed Integer here
 * rather than Short.
 */
package za.co.pelbeto.v4.dashboards;

import jakarta.persistence.metamodel.EmbeddableType;
import jakarta.persistence.metamodel.SingularAttribute;
import jakarta.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(FactWeighingbarcodeId.class)
public abstract class FactWeighingbarcodeId_ {
    public static final String NETWORK_ID = "networkId";
    public static final String PACK_ID = "packId";
    public static final String SESSION_ID = "sessionId";
    public static final String PRODUCT_ID = "productId";
    public static final String STAFF_ID = "staffId";

    public static volatile EmbeddableType<FactWeighingbarcodeId> class_;

    /**
     * Because this is Integer, not Short as in FactWeighingId_, a value compared against it must
     * be an Integer to fit Expression<Integer>.
     */
    public static volatile SingularAttribute<FactWeighingbarcodeId, Integer> networkId;
    public static volatile SingularAttribute<FactWeighingbarcodeId, Integer> packId;
    public static volatile SingularAttribute<FactWeighingbarcodeId, Integer> sessionId;
    /**
     * Typed String, so comparisons use text values, for example cb.equal(path, "7") rather than a
     * number.
     */
    public static volatile SingularAttribute<FactWeighingbarcodeId, String> productId;
    public static volatile SingularAttribute<FactWeighingbarcodeId, Integer> staffId;
}
