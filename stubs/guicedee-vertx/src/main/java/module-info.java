/**
 * Stand-in for GuicedEE 2's com.guicedee.vertx (with the com.guicedee.client packages): builds one
 * Guice injector from the IGuiceModule services, binds Vert.x and the default Jackson mapper, starts
 * the Vert.x web server and runs the IGuicePostStartup services.
 */
module com.guicedee.vertx
{
	requires transitive com.google.guice;
	requires transitive jakarta.inject;
	requires transitive io.vertx.core;
	requires transitive io.vertx.web;
	requires transitive com.fasterxml.jackson.databind;
	requires com.fasterxml.jackson.datatype.jsr310;
	requires org.apache.logging.log4j;
	requires org.apache.logging.log4j.core;
	// The program names org.apache.logging.log4j.jul.LogManager as the java.util.logging manager.
	requires org.apache.logging.log4j.jul;
	requires transitive org.apache.commons.lang3;

	exports com.guicedee.client;
	exports com.guicedee.client.implementations;
	exports com.guicedee.client.services.config;
	exports com.guicedee.client.services.lifecycle;
	exports com.guicedee.client.utils;
	exports com.guicedee.vertx.spi;

	uses com.guicedee.client.services.config.IGuiceScanModuleInclusions;
	uses com.guicedee.client.services.lifecycle.IGuiceModule;
	uses com.guicedee.client.services.lifecycle.IGuicePostStartup;
	uses com.guicedee.vertx.spi.VertxRouterConfigurator;
}
