/**
 * Stand-in for GuicedEE 2's com.guicedee.vertxpersistence: only the types a database module
 * compiles against.
 */
module com.guicedee.vertxpersistence
{
	requires transitive com.guicedee.vertx;
	requires transitive jakarta.persistence;
	requires transitive org.hibernate.orm.core;

	exports com.guicedee.vertxpersistence;
	exports com.guicedee.vertxpersistence.implementations.sqlserver;
}
