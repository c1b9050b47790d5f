/*
 * Static metamodel for FactWeighingbarcode, filled by the JPA provider at startup. Its constants
 * match FactWeighing_ name for name, but the owner type and several attribute types differ.
 * Criteria code written for one metamodel therefore has to be retyped for the other, not just
 * re-rooted.
 */
package za.co.pelbeto.v4.dashboards;

import jakarta.persistence.metamodel.EntityType;
import jakarta.persistence.metamodel.SingularAttribute;
import jakarta.persistence.metamodel.StaticMetamodel;

import java.math.BigDecimal;

@StaticMetamodel(FactWeighingbarcode.class)
public abstract class FactWeighingbarcode_ {
    public static final String ID = "id";
    public static final String STAFF_COUNT = "staffCount";
    public static final String STATION_WEIGHED = "stationWeighed";
    public static final String STAFF_WEIGHED = "staffWeighed";
    public static final String EKW = "ekw";
    public static final String PACK_COUNT = "packCount";
    public static final String START_COUNTS = "startCounts";
    public static final String END_COUNTS = "endCounts";
    public static final String START_MASS = "startMass";
    public static final String END_MASS = "endMass";
    public static final String START_MASS_CALC = "startMassCalc";
    public static final String END_MASS_CALC = "endMassCalc";

    public static volatile EntityType<FactWeighingbarcode> class_;

    /**
     * Typed to FactWeighingbarcodeId, so key parts are reached with a chain such as
     * get(FactWeighingbarcode_.id).get(FactWeighingbarcodeId_.productId).
     */
    public static volatile SingularAttribute<FactWeighingbarcode, FactWeighingbarcodeId> id;
    public static volatile SingularAttribute<FactWeighingbarcode, Integer> staffCount;
    public static volatile SingularAttribute<FactWeighingbarcode, BigDecimal> stationWeighed;
    public static volatile SingularAttribute<FactWeighingbarcode, BigDecimal> staffWeighed;
    public static volatile SingularAttribute<FactWeighingbarcode, BigDecimal> ekw;
    public static volatile SingularAttribute<FactWeighingbarcode, BigDecimal> packCount;
    /**
     * Integer while endCounts is BigDecimal. For endCounts minus startCounts to type-check as
     * Expression<BigDecimal>, this side needs cb.toBigDecimal first.
     */
    public static volatile SingularAttribute<FactWeighingbarcode, Integer> startCounts;
    public static volatile SingularAttribute<FactWeighingbarcode, BigDecimal> endCounts;
    /**
     * startMass and startMassCalc are likewise Integer, paired with BigDecimal end values.
     */
    public static volatile SingularAttribute<FactWeighingbarcode, Integer> startMass;
    public static volatile SingularAttribute<FactWeighingbarcode, BigDecimal> endMass;
    public static volatile SingularAttribute<FactWeighingbarcode, Integer> startMassCalc;
    public static volatile SingularAttribute<FactWeighingbarcode, BigDecimal> endMassCalc;
}
