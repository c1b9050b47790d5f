/*
 * Static JPA metamodel for Session, used to build Criteria queries on sessions without spelling
 * attribute names by hand. The persistence provider fills the volatile attribute fields when the
 * persistence unit starts, so they are null before then.
 */
package za.co.pelbeto.v4.dashboards;

import jakarta.persistence.metamodel.EntityType;
import jakarta.persistence.metamodel.SingularAttribute;
import jakarta.persistence.metamodel.StaticMetamodel;

import java.time.Instant;
import java.time.LocalDateTime;

@StaticMetamodel(Session.class)
public abstract class Session_ {

	/**
	 * Describes the whole entity type, for example to check which attributes it has at runtime.
	 */
	public static volatile EntityType<Session> class_;

	public static volatile SingularAttribute<Session, Integer> id;
	public static volatile SingularAttribute<Session, LocalDateTime> sessionStart;
	public static volatile SingularAttribute<Session, LocalDateTime> sessionEnd;
	public static volatile SingularAttribute<Session, String> sessionState;
	public static volatile SingularAttribute<Session, Instant> createdDate;
	public static volatile SingularAttribute<Session, String> description;

	/**
	 * These strings are the Java field names of Session, not the column names. They work in JPQL
	 * and in Criteria get(String) calls, but not in native SQL.
	 */
	public static final String ID = "id";
	public static final String SESSION_START = "sessionStart";
	public static final String SESSION_END = "sessionEnd";
	public static final String SESSION_STATE = "sessionState";
	public static final String CREATED_DATE = "createdDate";
	public static final String DESCRIPTION = "description";

}
