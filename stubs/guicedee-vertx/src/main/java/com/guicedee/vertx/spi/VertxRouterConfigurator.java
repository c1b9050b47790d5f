package com.guicedee.vertx.spi;

import io.vertx.ext.web.Router;

/**
 * Part of the GuicedEE stand-in: each provider adds its routes to the web server's router before
 * the server listens.
 */
public interface VertxRouterConfigurator
{
	void configure(Router router);
}
