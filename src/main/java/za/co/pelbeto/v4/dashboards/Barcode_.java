/*
 * Static metamodel for Barcode: the provider sets each volatile attribute field at startup for
 * type-checked Criteria paths, and each constant holds the matching field name for string-based
 * paths.
 */
package za.co.pelbeto.v4.dashboards;

import jakarta.persistence.metamodel.EntityType;
import jakarta.persistence.metamodel.SingularAttribute;
import jakarta.persistence.metamodel.StaticMetamodel;

import java.time.Instant;

@StaticMetamodel(Barcode.class)
public abstract class Barcode_ {

	public static volatile EntityType<Barcode> class_;

	public static volatile SingularAttribute<Barcode, Integer> id;
	public static volatile SingularAttribute<Barcode, String> barcode;
	/**
	 * Following this attribute and then BarcodeBatch_.pack joins from a barcode through its batch
	 * to the pack in a single query.
	 */
	public static volatile SingularAttribute<Barcode, BarcodeBatch> barcodeBatch;
	public static volatile SingularAttribute<Barcode, Integer> identifier;
	public static volatile SingularAttribute<Barcode, Instant> scannedDateTime;
	public static volatile SingularAttribute<Barcode, Session> session;

	public static final String ID = "id";
	/**
	 * Each value must equal the entity field name exactly, case included, because
	 * root.get("barcode") resolves by that name.
	 */
	public static final String BARCODE = "barcode";
	public static final String BARCODE_BATCH = "barcodeBatch";
	public static final String IDENTIFIER = "identifier";
	public static final String SCANNED_DATE_TIME = "scannedDateTime";
	public static final String SESSION = "session";
}
