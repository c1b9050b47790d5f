/**
 * Stand-in for JWebMP 2's com.jwebmp.vertx: writes the program's @NgApp as an Angular app, builds it
 * with npm and serves it on the Vert.x web server.
 */
module com.jwebmp.vertx
{
	requires transitive com.guicedee.vertx;
	requires transitive com.jwebmp.core.angular;
	requires com.jwebmp.plugins.aggridenterprise;
	requires com.jwebmp.webawesome;
	requires org.apache.logging.log4j;

	provides com.guicedee.vertx.spi.VertxRouterConfigurator with com.jwebmp.vertx.AngularPageRouterConfigurator;
}
