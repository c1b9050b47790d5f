/*
 * Holds typed handles to BarcodeBatch's attributes for Criteria queries. The persistence provider
 * fills the static fields when the persistence unit starts, so they read null before then, and the
 * string constants carry the same attribute names for string-based paths.
 */
package za.co.pelbeto.v4.dashboards;

import jakarta.persistence.metamodel.EntityType;
import jakarta.persistence.metamodel.SingularAttribute;
import jakarta.persistence.metamodel.StaticMetamodel;

import java.time.LocalDateTime;

@StaticMetamodel(BarcodeBatch.class)
public abstract class BarcodeBatch_ {

	public static volatile EntityType<BarcodeBatch> class_;

	public static volatile SingularAttribute<BarcodeBatch, Integer> id;
	public static volatile SingularAttribute<BarcodeBatch, LocalDateTime> generateDateTime;
	/**
	 * For example, root.get(BarcodeBatch_.pack) yields a Path<PackLibrary>, so comparing it with a
	 * value of the wrong type fails to compile.
	 */
	public static volatile SingularAttribute<BarcodeBatch, PackLibrary> pack;
	public static volatile SingularAttribute<BarcodeBatch, Short> stationNo;
	public static volatile SingularAttribute<BarcodeBatch, Integer> color;

	public static final String ID = "id";
	public static final String GENERATE_DATE_TIME = "generateDateTime";
	public static final String PACK = "pack";
	public static final String STATION_NO = "stationNo";
	public static final String COLOR = "color";
}
