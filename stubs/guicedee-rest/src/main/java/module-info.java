/**
 * Stand-in for GuicedEE 2's com.guicedee.rest: routes the scanned jakarta.ws.rs resources on the
 * Vert.x web server.
 */
module com.guicedee.rest
{
	requires transitive com.guicedee.vertx;
	requires transitive jakarta.ws.rs;
	requires transitive io.smallrye.mutiny;
	requires org.apache.logging.log4j;

	exports com.guicedee.rest;

	provides com.guicedee.vertx.spi.VertxRouterConfigurator with com.guicedee.rest.RestRouterConfigurator;
}
