package com.jwebmp.vertx;

import com.guicedee.client.IGuiceContext;
import com.guicedee.vertx.spi.VertxRouterConfigurator;
import com.jwebmp.core.base.angular.client.annotations.angular.NgApp;

import io.vertx.ext.web.Router;
import io.vertx.ext.web.RoutingContext;
import io.vertx.ext.web.handler.FileSystemAccess;
import io.vertx.ext.web.handler.StaticHandler;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Part of the stand-in for JWebMP 2's com.jwebmp.vertx: serves the scanned @NgApp on the web server.
 * At start it writes the app (AngularAppWriter) and, on a thread of its own so that no other route
 * waits, builds it in the work folder java.io.tmpdir/jwebmp/{app name} with npm install and the
 * Angular CLI, only when the written files differ from the last build's or no build is there. A
 * file lock keeps two programs from building there at once. The built files are served after
 * every other route, and index.html for each @NgRoutable path; until the build is done those
 * answer 503.
 */
public class AngularPageRouterConfigurator implements VertxRouterConfigurator
{
	private static final Logger log = LogManager.getLogger(AngularPageRouterConfigurator.class);

	private volatile boolean built;

	@Override
	public void configure(Router router)
	{
		Class<?> appType = IGuiceContext.instance()
		                                .getScannedClasses()
		                                .stream()
		                                .filter(type -> type.isAnnotationPresent(NgApp.class))
		                                .findFirst()
		                                .orElse(null);
		if (appType == null)
		{
			return;
		}
		AngularAppWriter app = new AngularAppWriter(appType);
		Path work = Path.of(System.getProperty("java.io.tmpdir"), "jwebmp", appType.getAnnotation(NgApp.class)
		                                                                      .value());
		Path browser = work.resolve("dist/browser");
		for (String route : app.getRoutes())
		{
			router.get("/" + route)
			      .handler(context -> whenBuilt(context, () -> context.response()
			                                                          .sendFile(browser.resolve("index.html")
			                                                                           .toString())));
		}
		StaticHandler files = StaticHandler.create(FileSystemAccess.ROOT, browser.toString());
		router.route()
		      .last()
		      .handler(context -> whenBuilt(context, () -> files.handle(context)));
		try
		{
			Files.createDirectories(work);
			FileChannel lockFile = FileChannel.open(work.resolve("build.lock"), StandardOpenOption.CREATE, StandardOpenOption.WRITE);
			// Taken here when free, so that a program started after this one waits for this build.
			FileLock lock = lockFile.tryLock();
			new Thread(() -> build(work, app.getFiles(), lockFile, lock), "jwebmp-page-build").start();
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	private void whenBuilt(RoutingContext context, Runnable serve)
	{
		if (built)
		{
			serve.run();
		}
		else
		{
			context.response()
			       .setStatusCode(503)
			       .end("The page is being built; try again in a few minutes.");
		}
	}

	private void build(Path work, Map<String, byte[]> files, FileChannel lockFile, FileLock lock)
	{
		try (lockFile)
		{
			if (lock == null)
			{
				log.info("Waiting for another program building the page in {}", work);
				lockFile.lock();
			}
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			files.forEach((path, content) -> {
				digest.update(path.getBytes());
				digest.update(content);
			});
			String hash = HexFormat.of()
			                       .formatHex(digest.digest());
			Path stamp = work.resolve("build.hash");
			if (!Files.exists(work.resolve("dist/browser/index.html")) || !Files.exists(stamp) || !hash.equals(Files.readString(stamp)))
			{
				log.info("Building the page in {} with npm (log in build.log there)", work);
				Files.deleteIfExists(stamp);
				for (Map.Entry<String, byte[]> file : files.entrySet())
				{
					Path path = work.resolve(file.getKey());
					Files.createDirectories(path.getParent());
					Files.write(path, file.getValue());
				}
				run(work, "npm", "install", "--no-audit", "--no-fund");
				run(work, "npm", "run", "build");
				Files.writeString(stamp, hash);
			}
			built = true;
			log.info("The page is built and served from {}", work.resolve("dist/browser"));
		}
		catch (Exception e)
		{
			log.error("The page could not be built", e);
		}
	}

	/**
	 * Runs an npm command in the work folder, its output appended to build.log; the command ends
	 * with the program.
	 */
	private static void run(Path work, String... command) throws IOException, InterruptedException
	{
		File buildLog = work.resolve("build.log")
		                    .toFile();
		Process process = new ProcessBuilder(command).directory(work.toFile())
		                                             .redirectErrorStream(true)
		                                             .redirectOutput(ProcessBuilder.Redirect.appendTo(buildLog))
		                                             .start();
		Thread stop = new Thread(() -> {
			process.descendants()
			       .forEach(ProcessHandle::destroy);
			process.destroy();
		});
		Runtime.getRuntime()
		       .addShutdownHook(stop);
		int exit = process.waitFor();
		Runtime.getRuntime()
		       .removeShutdownHook(stop);
		if (exit != 0)
		{
			throw new IOException(String.join(" ", command) + " ended with " + exit + ", see " + buildLog);
		}
	}
}
