/*
 * Static JPA metamodel for Warehouse, used to build type-safe Criteria queries. The persistence
 * provider fills the volatile fields when the persistence unit starts.
 */
package za.co.pelbeto.v4.dashboards;

import jakarta.persistence.metamodel.EntityType;
import jakarta.persistence.metamodel.SingularAttribute;
import jakarta.persistence.metamodel.StaticMetamodel;

import java.math.BigDecimal;

@StaticMetamodel(Warehouse.class)
public abstract class Warehouse_ {

	public static volatile EntityType<Warehouse> class_;

	public static volatile SingularAttribute<Warehouse, Integer> id;
	/**
	 * Refers to the many-to-one Session association. Criteria queries can join through it, for
	 * example root.join(Warehouse_.session), to filter warehouses by session fields.
	 */
	public static volatile SingularAttribute<Warehouse, Session> session;
	public static volatile SingularAttribute<Warehouse, String> warehouseName;
	public static volatile SingularAttribute<Warehouse, Integer> targetPerPerson;
	public static volatile SingularAttribute<Warehouse, Integer> bonus;
	public static volatile SingularAttribute<Warehouse, Boolean> bonusPerPackInstruction;
	public static volatile SingularAttribute<Warehouse, BigDecimal> averagePlukkerBasket;

	/**
	 * These strings equal the Java field names of Warehouse, so they work in JPQL paths and
	 * Criteria get(String) calls but not in native SQL.
	 */
	public static final String ID = "id";
	public static final String SESSION = "session";
	public static final String WAREHOUSE_NAME = "warehouseName";
	public static final String TARGET_PER_PERSON = "targetPerPerson";
	public static final String BONUS = "bonus";
	public static final String BONUS_PER_PACK_INSTRUCTION = "bonusPerPackInstruction";
	public static final String AVERAGE_PLUKKER_BASKET = "averagePlukkerBasket";

}
