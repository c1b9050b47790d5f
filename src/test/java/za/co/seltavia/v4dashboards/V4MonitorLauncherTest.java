/*
 * Tests the monitor launcher in two ways. The first starts a separate copy of the program, as a
 * user starts it, with a three-monitor config and the flag that launches monitors with slides. It
 * then checks that exactly one browser child process appears, that its arguments carry monitor 1's
 * profile, position and page, and that ending the program ends that child. The second launches one
 * monitor twice inside this JVM. Through the static process map keyed by monitor number, it checks
 * that the second launch replaced the first process and that the first one ended.
 */
package za.co.seltavia.v4dashboards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import za.co.seltavia.v4dashboards.dto.V4DashboardConfigDTO;
import za.co.seltavia.v4dashboards.dto.V4MonitorDTO;
import za.co.seltavia.v4dashboards.processes.CreateProcessAsUser;

class V4MonitorLauncherTest
{
	/**
	 * Builds one monitor's JSON for the config file, with the same x position and width for every
	 * monitor; slides is pasted raw into the slideshow array, so an empty string gives an empty
	 * slideshow.
	 */
	private static String monitor(int number, boolean remote, String slides)
	{
		return "{\"id\":\"m" + number + "\",\"monitorName\":\"M" + number + "\",\"monitorNumber\":" + number + ",\"monitorXPosition\":1920,"
		       + "\"monitorStartXPosition\":1920,\"monitorXWidth\":1920,\"remote\":" + remote + ",\"slideshow\":[" + slides + "]}";
	}

	@Test
	void startWithTheFlagLaunchesOnlyTheLocalMonitorWithSlidesAndShutdownEndsIt(@TempDir Path dir) throws Exception
	{
		// A program of its own, started as a user starts it, in a folder with the keystore and a config.
		RunningProgram.start();
		// The child runs in dir, so it needs its own copy of the keystore that
		// RunningProgram.start creates in the test's working directory; start must therefore run
		// before this copy.
		Files.copy(Path.of("dashboards.example.p12"), dir.resolve("dashboards.example.p12"));
		Files.writeString(dir.resolve("v4-dashboards-config.json"), "[" + monitor(1, false, "{\"order\":1}") + ","
		                                                            + monitor(2, true, "{\"order\":1}") + "," + monitor(3, false, "") + "]");
		ProcessBuilder builder = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java")
		                                                .toString(), "-Djava.awt.headless=true", "-p", System.getProperty("jdk.module.path"), "-cp",
		                                            System.getProperty("java.class.path"), "-m",
		                                            "za.co.seltavia.v4dashboards/za.co.seltavia.v4dashboards.Bootv4Dashboard",
		                                            "--start-monitors-with-slides").directory(dir.toFile())
		                                                                           .redirectErrorStream(true);
		// Binding port 0 and closing the socket picks a free port; the child reads HTTPS_PORT from
		// its environment, so it does not clash with the program already running in this JVM.
		try (ServerSocket socket = new ServerSocket(0))
		{
			builder.environment()
			       .put("HTTPS_PORT", String.valueOf(socket.getLocalPort()));
		}
		Process program = builder.start();
		try (BufferedReader out = new BufferedReader(new InputStreamReader(program.getInputStream())))
		{
			// The tray comes after the launches; headless, it says it is not supported.
			for (String line = out.readLine(); line == null || !line.endsWith("SystemTray is not supported"); line = out.readLine())
			{
				// readLine gives null once the child's output has ended, so a program that exits
				// early fails here instead of the loop reading nothing forever.
				assertTrue(line != null, "the program ended before setting up its tray");
			}
			List<ProcessHandle> kiosks = program.children()
			                                    .toList();
			// Of monitor 1 (local, one slide), monitor 2 (remote) and monitor 3 (local, no
			// slides), only monitor 1 should get a kiosk; children() lists direct children only.
			assertEquals(1, kiosks.size());
			ProcessHandle kiosk = kiosks.get(0);
			String arguments = "";
			// A new process's command line may not be readable at once, so this polls up to 600
			// times every 100 ms, about 60 s, until the arguments name the browser.
			for (int i = 0; i < 600 && !arguments.contains("chrome"); i++)
			{
				Thread.sleep(100);
				arguments = String.join(" ", kiosk.info()
				                                  .arguments()
				                                  .orElse(new String[0]));
			}
			// A monitor whose start x is 1920 is expected at window x 1921, with its own profile
			// folder, slide 1 of monitor 1 and a 14-digit dateTime in the query.
			assertTrue(arguments.matches(".*/chrome --user-data-dir=c:/v4-monitor-1 .*--window-position=1921,0 .*"
			                             + "https://kiosk\\.example/monitor/1/1\\?dateTime=\\d{14}"), arguments);

			// destroy asks for termination without forcing where the platform allows it, so the
			// program's shutdown can run and is expected to end the kiosk within 60 s.
			program.destroy();
			assertFalse(kiosk.onExit()
			                 .get(60, TimeUnit.SECONDS)
			                 .isAlive());
		}
		finally
		{
			// Runs even when an assertion fails, so the child never outlives the test; on a
			// process that has already ended it does nothing.
			program.destroyForcibly();
		}
	}

	@Test
	void launchingAMonitorAgainReplacesItsRunningProcess() throws Exception
	{
		V4MonitorDTO monitor = new V4MonitorDTO();
		monitor.setMonitorNumber(7);
		monitor.setMonitorStartXPosition(0.0);
		// One slide, so the monitor has something to launch.
		monitor.setSlideshow(List.of(new V4DashboardConfigDTO()));
		V4MonitorLauncher launcher = new V4MonitorLauncher();

		launcher.launchMonitor(monitor);
		// monitorProcesses is a static map from monitor number to the running process, so the
		// second launch's entry overwrites the first.
		Process first = CreateProcessAsUser.monitorProcesses.get(7);
		launcher.launchMonitor(monitor);
		Process second = CreateProcessAsUser.monitorProcesses.get(7);

		assertNotSame(first, second);
		// The replaced process must have ended within 60 s of the second launch.
		assertFalse(first.onExit()
		                 .get(60, TimeUnit.SECONDS)
		                 .isAlive());
		assertTrue(second.isAlive());
		// The second process is not needed by other tests, so it is killed here.
		second.destroyForcibly();
	}
}
