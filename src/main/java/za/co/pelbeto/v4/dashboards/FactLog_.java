/*
 * Static metamodel for FactLog, giving typed handles for Criteria queries. The JPA provider fills
 * each volatile attribute field when the persistence unit starts. The string constants hold the
 * same attribute names for string-based APIs. The attribute fields stay null until that start, so
 * code that reads them earlier gets null.
 */
package za.co.pelbeto.v4.dashboards;

import jakarta.persistence.metamodel.EntityType;
import jakarta.persistence.metamodel.SingularAttribute;
import jakarta.persistence.metamodel.StaticMetamodel;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDateTime;

@StaticMetamodel(FactLog.class)
public abstract class FactLog_ {
    /**
     * Each constant is the Java attribute name, not the column name: PACK is "pack" while the
     * column is pack_id. Renaming a FactLog field needs the matching constant and attribute here
     * renamed too.
     */
    public static final String ID = "id";
    public static final String DATE_CREATED = "dateCreated";
    public static final String PREVIOUS_XST = "previousXst";
    public static final String NETWORK_ID = "networkId";
    public static final String PACK = "pack";
    public static final String SESSION = "session";
    public static final String PRODUCT_ID = "productId";
    public static final String START_MASS = "startMass";
    public static final String START_MASS_CALC = "startMassCalc";
    public static final String END_MASS_CALC = "endMassCalc";
    public static final String END_MASS = "endMass";
    public static final String TOTAL_COUNTS = "totalCounts";
    public static final String START_COUNTS = "startCounts";
    public static final String END_COUNTS = "endCounts";
    public static final String MAX_DATE = "maxDate";
    public static final String RANKED_DATE = "rankedDate";

    /**
     * volatile makes the provider's one-time assignment visible to every thread that reads these
     * handles afterwards.
     */
    public static volatile EntityType<FactLog> class_;

    public static volatile SingularAttribute<FactLog, Long> id;
    public static volatile SingularAttribute<FactLog, Instant> dateCreated;
    public static volatile SingularAttribute<FactLog, Instant> previousXst;
    public static volatile SingularAttribute<FactLog, Short> networkId;
    /**
     * Typed to the PackLibrary entity, so root.get(FactLog_.pack) or root.join(FactLog_.pack)
     * navigates the association itself rather than the raw pack_id value.
     */
    public static volatile SingularAttribute<FactLog, PackLibrary> pack;
    public static volatile SingularAttribute<FactLog, Session> session;
    public static volatile SingularAttribute<FactLog, Short> productId;
    public static volatile SingularAttribute<FactLog, BigDecimal> startMass;
    public static volatile SingularAttribute<FactLog, BigDecimal> startMassCalc;
    public static volatile SingularAttribute<FactLog, BigDecimal> endMassCalc;
    public static volatile SingularAttribute<FactLog, BigDecimal> endMass;
    public static volatile SingularAttribute<FactLog, BigDecimal> totalCounts;
    public static volatile SingularAttribute<FactLog, BigDecimal> startCounts;
    public static volatile SingularAttribute<FactLog, BigDecimal> endCounts;
    /**
     * The LocalDateTime type lets Criteria comparisons on maxDate take LocalDateTime literals
     * directly.
     */
    public static volatile SingularAttribute<FactLog, LocalDateTime> maxDate;
    public static volatile SingularAttribute<FactLog, Long> rankedDate;
}
