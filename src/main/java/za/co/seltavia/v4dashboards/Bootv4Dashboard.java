/*
 * Starts the dashboard server and its desktop tray. First it sets system properties and static
 * settings for logging, Swing styling, the web front end and HTTPS, and adds a process-cleanup
 * shutdown hook. Only then does it build the injection context. After that it optionally launches
 * monitors and adds a tray icon. Static fields hold the tray objects and a management window that
 * the tray menu listeners share.
 */
package za.co.seltavia.v4dashboards;

import com.formdev.flatlaf.FlatLaf;
import com.formdev.flatlaf.themes.FlatMacDarkLaf;
import com.guicedee.client.IGuiceContext;
import com.guicedee.client.utils.LogUtils;
import com.guicedee.vertx.spi.VertX;
import com.jwebmp.core.base.angular.modules.services.angular.AngularRoutingModule;
import com.jwebmp.core.base.angular.modules.services.angular.SameUrlNavigationType;
import com.jwebmp.plugins.aggridenterprise.AgGridEnterprisePageConfigurator;
import com.jwebmp.webawesome.components.WebAwesomePageConfigurator;

import jakarta.inject.Singleton;

import java.awt.Image;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JFrame;

import za.co.seltavia.v4dashboards.dto.V4MonitorDTO;
import za.co.seltavia.v4dashboards.gui.V4MonitorManagementGUI;
import za.co.seltavia.v4dashboards.processes.CreateProcessAsUser;

/**
 * <h2>v4 Dashboards Boot Class</h2>
 */
@Singleton
@VertX
public class Bootv4Dashboard
{
	/**
	 * Compared case-insensitively with every argument, so an upper-case form also turns the option
	 * on.
	 */
	private static final String ARG_START_MONITORS_WITH_SLIDES = "--start-monitors-with-slides";
	private static TrayIcon trayIcon;
    private static SystemTray tray;
	/**
	 * Stays null until the first tray menu click, then is reused for later clicks.
	 */
	private static V4MonitorManagementGUI monitorManagementGUI;

	
	/**
	 * <h2>Main Entry Point</h2>
	 * <p>
	 * Configures logging, the look and feel, the web front end and HTTPS, starts the injection context
	 * and sets up the system tray icon.
	 */
	public static void main(String[] args)
	{
        // These route java.util.logging and Vert.x logging to Log4j 2, and are set before anything
        // logs.
        System.setProperty("java.util.logging.manager", "org.apache.logging.log4j.jul.LogManager");
		System.setProperty("vertx.logger-delegate-factory-class-name", "io.vertx.core.logging.Log4j2LogDelegateFactory");
		System.setProperty("log4j.level", "INFO");
		
		// Initialize FlatLaf before creating any Swing components
		System.setProperty( "flatlaf.useWindowDecorations", "true" );
		System.setProperty( "flatlaf.menuBarEmbedded", "true" );
		
		// Decoration applies only to frames and dialogs created afterwards, so it is set before
		// any window exists.
		JFrame.setDefaultLookAndFeelDecorated( true );
		JDialog.setDefaultLookAndFeelDecorated( true );
		FlatLaf.setup( new FlatMacDarkLaf() );
		
		LogUtils.addHighlightedConsoleLogger();
		AgGridEnterprisePageConfigurator.setAG_GRID_LICENSE_KEY("YOUR_AG_GRID_LICENSE_KEY");
		AngularRoutingModule.getOptions().setOnSameUrlNavigation(SameUrlNavigationType.Reload);
		WebAwesomePageConfigurator.setThemePath("/webawesome/styles/themes/mellow.css");
		WebAwesomePageConfigurator.setBasePath("/webawesome/");
		WebAwesomePageConfigurator.setThemePalletName("wa-pallet-natural");
		WebAwesomePageConfigurator.setThemeClassName("wa-theme-mellow");
		WebAwesomePageConfigurator.setThemeBrandName("wa-brand-green");
		IGuiceContext.registerModule("za.co.seltavia.v4dashboards");

		// Only the HTTPS listener is enabled; the next properties name the PKCS#12 keystore file
		// and its password.
		System.setProperty("HTTP_ENABLED","false");


		System.setProperty("HTTPS_ENABLED","true");
		System.setProperty("HTTPS_KEYSTORE","dashboards.example.p12");
		System.setProperty("HTTPS_KEYSTORE_PASSWORD","YOUR_KEYSTORE_PASSWORD");

		// Pins the JVM default time zone so time handling does not depend on the host setting.
		TimeZone.setDefault(TimeZone.getTimeZone(ZoneId.of("Africa/Johannesburg")));
        System.setProperty("java.net.preferIPv4Stack" , "true");


		// Add shutdown hook to clean up processes
		Runtime.getRuntime().addShutdownHook(new Thread(() -> {
			System.out.println("Cleaning up monitor processes...");
			// Runs at JVM exit, including after System.exit from the tray menu; live processes are
			// killed without waiting for them to end.
			CreateProcessAsUser.monitorProcesses.values().forEach(process -> {
				if (process.isAlive()) {
					process.destroyForcibly();
				}
			});
		}));
		
		// Builds the injector; argument handling and the tray must follow because both fetch
		// objects from the context.
		IGuiceContext.instance().inject();

		// Process command line arguments
		handleStartupArguments(args);
		
		// Set up system tray icon
		setupSystemTray();
	}

	private static void handleStartupArguments(String[] args)
	{
		// Without the flag nothing launches. With it, every stored monitor is loaded and each one
		// whose slideshow is non-empty is launched, so monitors with three, zero and null slides
		// launch only the first.
		boolean startMonitors = Arrays.stream(args)
				.anyMatch(ARG_START_MONITORS_WITH_SLIDES::equalsIgnoreCase);

		if (!startMonitors)
		{
			return;
		}

		V4PersistenceService persistenceService = IGuiceContext.get(V4PersistenceService.class);
		V4MonitorLauncher monitorLauncher = IGuiceContext.get(V4MonitorLauncher.class);
		List<V4MonitorDTO> monitors = persistenceService.getMonitors();
		monitors.stream()
				.filter(Bootv4Dashboard::hasSlides)
				.forEach(monitorLauncher::launchMonitor);
	}

	private static boolean hasSlides(V4MonitorDTO monitor)
	{
		// A null monitor or a null slideshow counts as having no slides, so the filter never
		// throws on missing data.
		return monitor != null
				&& monitor.getSlideshow() != null
				&& !monitor.getSlideshow()
				.isEmpty();
	}

	private static void setupSystemTray() {
		// On unsupported or headless desktops the server keeps running without a tray.
		if (!SystemTray.isSupported()) {
			System.out.println("SystemTray is not supported");
			return;
		}

		try {
			PopupMenu popup = new PopupMenu();
			// If the resource is missing, the stream is null and ImageIO.read throws; the catch
			// below reports it and no tray icon is added.
			Image image = ImageIO.read(Bootv4Dashboard.class.getResourceAsStream("/logo/logo-small.png"));

			MenuItem monitorItem = new MenuItem("Monitor Management");
			monitorItem.addActionListener(e -> {
				// Fetched lazily, so the window is only created when someone asks for it.
				if (monitorManagementGUI == null) {
					monitorManagementGUI = IGuiceContext.get(V4MonitorManagementGUI.class);
				}
				monitorManagementGUI.showGUI();
			});
			popup.add(monitorItem);

			popup.addSeparator();

			MenuItem exitItem = new MenuItem("Shutdown");
			exitItem.addActionListener(e -> {
				System.out.println("Shutting down...");
				// Exiting triggers the shutdown hook registered in main, which kills any monitor
				// processes still alive.
				System.exit(0);
			});
			popup.add(exitItem);

			trayIcon = new TrayIcon(image, "Acme v4 Dashboards", popup);
			// Scales the image to the tray's icon size.
			trayIcon.setImageAutoSize(true);

			tray = SystemTray.getSystemTray();
			tray.add(trayIcon);

			trayIcon.displayMessage("Acme v4 Dashboards",
				"v4 Dashboards app is running",
				TrayIcon.MessageType.INFO);

		} catch (Exception e) {
			// Failures are printed and swallowed so a tray problem does not stop the already
			// running server.
			System.err.println("Error setting up system tray: " + e.getMessage());
			e.printStackTrace();
		}
	}
}
