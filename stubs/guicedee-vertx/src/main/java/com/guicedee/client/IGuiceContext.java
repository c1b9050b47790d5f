/*
 * In this stub, classes are found by opening each named module of the boot layer with its
 * ModuleReader and loading every class entry but module-info, whereas GuicedEE finds them with a
 * ClassGraph scan; a named module that is not in the boot layer is skipped without notice.
 */
package com.guicedee.client;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.Module;
import com.guicedee.client.implementations.ObjectBinderKeys;
import com.guicedee.client.services.config.IGuiceScanModuleInclusions;
import com.guicedee.client.services.lifecycle.IGuiceModule;
import com.guicedee.client.services.lifecycle.IGuicePostStartup;
import com.guicedee.vertx.VertxWebServer;

import io.vertx.core.Future;
import io.vertx.core.Vertx;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.module.ModuleReader;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ServiceLoader;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Stand-in for GuicedEE's injection context. inject() scans the registered modules, builds one
 * injector from every IGuiceModule service with Vert.x and the default Jackson mapper bound, starts
 * the web server, then runs every IGuicePostStartup service and waits for its futures.
 */
public final class IGuiceContext
{
	private static final Logger log = LogManager.getLogger(IGuiceContext.class);
	private static final IGuiceContext INSTANCE = new IGuiceContext();
	private static final Set<String> registeredModules = new LinkedHashSet<>();

	private final List<Class<?>> scannedClasses = new ArrayList<>();
	private volatile Injector injector;

	private IGuiceContext()
	{
	}

	public static IGuiceContext instance()
	{
		return INSTANCE;
	}

	/**
	 * Names a module whose classes are scanned; it must be registered before inject().
	 */
	public static void registerModule(String moduleName)
	{
		registeredModules.add(moduleName);
	}

	public static <T> T get(Class<T> type)
	{
		return INSTANCE.injector()
		               .getInstance(type);
	}

	public static <T> T get(Key<T> key)
	{
		return INSTANCE.injector()
		               .getInstance(key);
	}

	/**
	 * The classes of the scanned modules, for the services that route or render them.
	 */
	public List<Class<?>> getScannedClasses()
	{
		return scannedClasses;
	}

	/**
	 * Once the injector is built it is used without waiting for the post startup tasks, which may
	 * themselves need it on other threads.
	 */
	private Injector injector()
	{
		Injector built = injector;
		return built != null ? built : inject();
	}

	public synchronized Injector inject()
	{
		if (injector != null)
		{
			return injector;
		}
		scan();
		Vertx vertx = Vertx.vertx();
		ObjectMapper mapper = new ObjectMapper().registerModule(new JavaTimeModule())
		                                        .disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS)
		                                        .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
		List<Module> modules = new ArrayList<>();
		ServiceLoader.load(IGuiceModule.class)
		             .forEach(modules::add);
		modules.add(binder -> {
			binder.bind(Vertx.class)
			      .toInstance(vertx);
			binder.bind(ObjectBinderKeys.DefaultObjectMapper)
			      .toInstance(mapper);
		});
		injector = Guice.createInjector(modules);
		VertxWebServer.start(vertx);

		List<Future<Boolean>> futures = new ArrayList<>();
		for (IGuicePostStartup<?> postStartup : ServiceLoader.load(IGuicePostStartup.class))
		{
			injector.injectMembers(postStartup);
			futures.addAll(postStartup.postLoad());
		}
		try
		{
			Future.all(futures)
			      .await();
		}
		catch (Exception e)
		{
			log.error("A post startup task failed", e);
		}
		return injector;
	}

	private void scan()
	{
		Set<String> names = new LinkedHashSet<>(registeredModules);
		ServiceLoader.load(IGuiceScanModuleInclusions.class)
		             .forEach(inclusion -> names.addAll(inclusion.includeModules()));
		for (String name : names)
		{
			ModuleLayer.boot()
			           .configuration()
			           .findModule(name)
			           .ifPresent(resolved -> {
				           java.lang.Module module = ModuleLayer.boot()
				                                      .findModule(name)
				                                      .orElseThrow();
				           try (ModuleReader reader = resolved.reference()
				                                              .open())
				           {
					           reader.list()
					                 .filter(entry -> entry.endsWith(".class") && !entry.endsWith("module-info.class"))
					                 .map(entry -> Class.forName(module, entry.substring(0, entry.length() - 6)
					                                                          .replace('/', '.')))
					                 .filter(type -> type != null)
					                 .forEach(scannedClasses::add);
				           }
				           catch (IOException e)
				           {
					           throw new UncheckedIOException(e);
				           }
			           });
		}
		log.info("Scanned {} classes of {}", scannedClasses.size(), names);
	}
}
