package com.guicedee.vertx;

import com.guicedee.vertx.spi.VertxRouterConfigurator;

import io.vertx.core.Vertx;
import io.vertx.core.http.HttpServerOptions;
import io.vertx.core.net.KeyStoreOptions;
import io.vertx.ext.web.Router;

import java.util.ServiceLoader;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Stand-in for GuicedEE's Vert.x web server. It is set by the system properties (or environment
 * variables) HTTP_ENABLED, HTTP_PORT (8080), HTTPS_ENABLED, HTTPS_PORT (443), HTTPS_KEYSTORE and
 * HTTPS_KEYSTORE_PASSWORD; every VertxRouterConfigurator service adds its routes.
 */
public final class VertxWebServer
{
	private static final Logger log = LogManager.getLogger(VertxWebServer.class);

	private VertxWebServer()
	{
	}

	public static void start(Vertx vertx)
	{
		Router router = Router.router(vertx);
		ServiceLoader.load(VertxRouterConfigurator.class)
		             .forEach(configurator -> configurator.configure(router));
		if (Boolean.parseBoolean(setting("HTTP_ENABLED", "true")))
		{
			listen(vertx, router, new HttpServerOptions(), Integer.parseInt(setting("HTTP_PORT", "8080")));
		}
		if (Boolean.parseBoolean(setting("HTTPS_ENABLED", "false")))
		{
			String keystore = setting("HTTPS_KEYSTORE", "keystore.jks");
			String lowerCase = keystore.toLowerCase();
			String type = lowerCase.endsWith(".p12") || lowerCase.endsWith(".pfx") ? "PKCS12" : "JKS";
			HttpServerOptions options = new HttpServerOptions().setSsl(true)
			                                                   .setKeyCertOptions(new KeyStoreOptions().setType(type)
			                                                                                           .setPath(keystore)
			                                                                                           .setPassword(setting("HTTPS_KEYSTORE_PASSWORD", "")));
			listen(vertx, router, options, Integer.parseInt(setting("HTTPS_PORT", "443")));
		}
	}

	private static void listen(Vertx vertx, Router router, HttpServerOptions options, int port)
	{
		vertx.createHttpServer(options)
		     .requestHandler(router)
		     .listen(port)
		     .await();
		log.info("Web server listening on port {} ({})", port, options.isSsl() ? "HTTPS" : "HTTP");
	}

	private static String setting(String name, String defaultValue)
	{
		String value = System.getProperty(name, System.getenv(name));
		return value == null ? defaultValue : value;
	}
}
