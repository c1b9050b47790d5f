/**
 * Declares the application module. It pulls in the desktop, look-and-feel, Vert.x, REST, SQL
 * Server client, grid, charting and persistence libraries, and opens its own packages for
 * reflection to the injection, web, JSON and ORM frameworks. It also registers three service
 * providers that the GuicedEE lifecycle finds through ServiceLoader: a scan inclusion, an
 * injection module and a post-startup hook.
 */
module za.co.seltavia.v4dashboards
{
	//Libraries
	requires java.desktop;
	requires com.formdev.flatlaf;
	// With requires transitive, any module that reads this one can also read these libraries
	// without declaring them itself.
	requires transitive com.guicedee.vertx;
	requires transitive com.jwebmp.vertx;
	requires transitive com.guicedee.rest;
	requires transitive io.smallrye.mutiny;
	requires transitive io.vertx.sql.client.mssql;
	requires transitive io.vertx.sql.client;
	requires transitive com.jwebmp.plugins.agchartsenterprise;
	requires transitive io.vertx.web;
	requires transitive com.fasterxml.jackson.databind;
	requires transitive com.guicedee.vertxpersistence;
	// Static means Lombok is needed at compile time only and may be absent at run time.
	requires static lombok;

	//Guice Stuff
	requires com.google.guice;
	requires jakarta.inject;
	requires jakarta.persistence;
	requires jakarta.validation;
	requires org.apache.logging.log4j;
	
	requires com.jwebmp.plugins.aggridenterprise;
	requires com.jwebmp.core.angular;
	requires com.jwebmp.webawesome;
	
	// Qualified exports make public types visible only to the listed modules, so the test module
	// has to be named here to reach them.
	exports za.co.seltavia.v4dashboards to com.google.guice, com.guicedee.vertx,v4Dashboards.test;
	exports za.co.seltavia.v4dashboards.dto to com.google.guice, com.guicedee.vertx, com.fasterxml.jackson.databind, v4Dashboards.test;
	exports za.co.seltavia.v4dashboards.gui to com.google.guice, com.guicedee.vertx;
	exports za.co.seltavia.v4dashboards.processes to com.google.guice, com.guicedee.vertx;
	exports za.co.seltavia.v4dashboards.implementations to com.google.guice, com.guicedee.vertx;

	exports za.co.pelbeto.v4.dashboards to org.hibernate.orm.core,v4Dashboards.test, com.guicedee.rest;
	// Opens grants deep reflective access, including private members, which exports alone does not
	// give to injection, JSON binding or Hibernate.
	opens za.co.seltavia.v4dashboards to com.google.guice, com.guicedee.vertx, org.hibernate.orm.core, com.fasterxml.jackson.databind, com.guicedee.rest;
	opens za.co.seltavia.v4dashboards.dto to com.google.guice, com.guicedee.vertx, com.fasterxml.jackson.databind, com.guicedee.rest;
	opens za.co.seltavia.v4dashboards.gui to com.google.guice, com.guicedee.vertx, com.guicedee.rest;
	opens za.co.seltavia.v4dashboards.processes to com.google.guice, com.guicedee.vertx, com.guicedee.rest;
	opens za.co.seltavia.v4dashboards.implementations to com.google.guice, com.guicedee.vertx, com.guicedee.rest;
	opens za.co.pelbeto.v4.dashboards to org.hibernate.orm.core, com.guicedee.rest;

	// Each named provider class must exist in this module and be instantiable by ServiceLoader, or
	// the service lookup fails.
	provides com.guicedee.client.services.config.IGuiceScanModuleInclusions with za.co.seltavia.v4dashboards.implementations.v4DashboardsScanModule;
	provides com.guicedee.client.services.lifecycle.IGuiceModule with za.co.seltavia.v4dashboards.V4DashboardsModule;
	provides com.guicedee.client.services.lifecycle.IGuicePostStartup with za.co.seltavia.v4dashboards.V4Startup;
}
