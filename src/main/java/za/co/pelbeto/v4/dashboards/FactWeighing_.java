/*
 * Static metamodel for FactWeighing, filled by the JPA provider at startup with one typed
 * attribute per mapped field. String constants carry the same names for string-based APIs. The id
 * handle leads into FactWeighingId_ for filters on single key parts.
 */
package za.co.pelbeto.v4.dashboards;

import jakarta.persistence.metamodel.EntityType;
import jakarta.persistence.metamodel.SingularAttribute;
import jakarta.persistence.metamodel.StaticMetamodel;

import java.math.BigDecimal;

@StaticMetamodel(FactWeighing.class)
public abstract class FactWeighing_ {
    /**
     * ID names the embedded key as a whole; filtering on one key part takes a second step through
     * FactWeighingId_.
     */
    public static final String ID = "id";
    public static final String STAFF_COUNT = "staffCount";
    public static final String STATION_WEIGHED = "stationWeighed";
    public static final String STAFF_WEIGHED = "staffWeighed";
    /**
     * The value is the field name "ekw"; the column name EKW would not resolve as an attribute.
     */
    public static final String EKW = "ekw";
    public static final String PACK_COUNT = "packCount";
    public static final String START_COUNTS = "startCounts";
    public static final String END_COUNTS = "endCounts";
    public static final String START_MASS = "startMass";
    public static final String END_MASS = "endMass";
    public static final String START_MASS_CALC = "startMassCalc";
    public static final String END_MASS_CALC = "endMassCalc";

    public static volatile EntityType<FactWeighing> class_;

    /**
     * Typed to FactWeighingId, so get(FactWeighing_.id) yields a Path whose get calls take
     * FactWeighingId_ attributes.
     */
    public static volatile SingularAttribute<FactWeighing, FactWeighingId> id;
    public static volatile SingularAttribute<FactWeighing, Integer> staffCount;
    public static volatile SingularAttribute<FactWeighing, BigDecimal> stationWeighed;
    public static volatile SingularAttribute<FactWeighing, BigDecimal> staffWeighed;
    /**
     * Because this handle is typed BigDecimal, cb.sum over it yields an Expression<BigDecimal>,
     * and the same holds for the other BigDecimal measures.
     */
    public static volatile SingularAttribute<FactWeighing, BigDecimal> ekw;
    public static volatile SingularAttribute<FactWeighing, BigDecimal> packCount;
    public static volatile SingularAttribute<FactWeighing, BigDecimal> startCounts;
    public static volatile SingularAttribute<FactWeighing, BigDecimal> endCounts;
    public static volatile SingularAttribute<FactWeighing, BigDecimal> startMass;
    public static volatile SingularAttribute<FactWeighing, BigDecimal> endMass;
    public static volatile SingularAttribute<FactWeighing, BigDecimal> startMassCalc;
    public static volatile SingularAttribute<FactWeighing, BigDecimal> endMassCalc;
}
