/*
 * Opens one kiosk-mode browser window per monitor definition through CreateProcessAsUser, pointing
 * it at that monitor's dashboard route at slide 1. Monitors with no slides, and monitors flagged
 * as remote, are skipped before any process starts. Each launched window gets its own profile
 * directory, keyed by the monitor number, and an x position taken from the monitor's start
 * coordinate so it opens on that screen.
 */
package za.co.seltavia.v4dashboards;

import jakarta.inject.Singleton;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Objects;

import lombok.extern.log4j.Log4j2;

import za.co.seltavia.v4dashboards.dto.V4MonitorDTO;
import za.co.seltavia.v4dashboards.processes.CreateProcessAsUser;

@Log4j2
@Singleton
public class V4MonitorLauncher
{
    /**
     * Kiosk, new-window and fullscreen give a borderless full-screen window.
     */
    private static final String CHROME_ARG_KIOSK = "--kiosk";
    private static final String CHROME_ARG_NEW_WINDOW = "--new-window";
    private static final String CHROME_ARG_FULLSCREEN = "--fullscreen";
    /**
     * These four flags stop the browser throttling timers and rendering while the window is
     * covered or in the background, so the page's 60-second poll and the carousel autoplay keep
     * running.
     */
    private static final String CHROME_ARG_DISABLE_BACKGROUND_TIMER_THROTTLING = "--disable-background-timer-throttling";
    private static final String CHROME_ARG_DISABLE_BACKGROUNDING_OCCLUDED_WINDOWS = "--disable-backgrounding-occluded-windows";
    private static final String CHROME_ARG_DISABLE_RENDERER_BACKGROUNDING = "--disable-renderer-backgrounding";
    private static final String CHROME_ARG_DISABLE_OCCLUSION = "--disable-features=CalculateNativeWinOcclusion";

    /**
     * Launches a Chrome process for the provided monitor definition.
     * If the monitor has no slides configured, or is remote, it is skipped.
     */
    public void launchMonitor(V4MonitorDTO monitor)
    {
        // A null monitor fails at once with a NullPointerException carrying the message "monitor",
        // before any logging.
        Objects.requireNonNull(monitor, "monitor");
        var slideShow = monitor.getSlideshow();
        if (slideShow == null || slideShow.isEmpty())
        {
            log.info("Skipping monitor {} ({}) because it has no slides configured", monitor.getMonitorNumber(), monitor.getMonitorName());
            return;
        }

        // A null remote flag counts as not remote, so that monitor is launched.
        if (monitor.getRemote() != null && monitor.getRemote())
        {
            log.info("Skipping remote monitor {} ({})", monitor.getMonitorNumber(), monitor.getMonitorName());
            return;
        }

        // The window is placed one pixel right of the monitor's start x: a start position of 1920
        // gives --window-position=1921,0.
        int startPosition = monitor.getMonitorStartXPosition().intValue() + 1;
        String windowPosition = "--window-position=" + startPosition + ",0";
        // A separate profile directory per monitor number makes each launch a separate browser
        // instance, rather than a URL handed to a window that is already running.
        String userDir = "--user-data-dir=c:/v4-monitor-" + monitor.getMonitorNumber();
        // The 14-digit timestamp only makes each launch URL differ. fetchData reads the
        // /monitor/N/1 path and never reads dateTime.
        String timestamp = DateTimeFormatter.ofPattern("yyyyMMddHHmmss").format(LocalDateTime.now());
        // The URL is wrapped in literal quotes so it stays a single argument. Its /monitor/N/1
        // path matches the carousel's route, so fetchData calls the specific-monitor endpoint for
        // slide 1.
        String dashboardUrl = "\"https://kiosk.example/monitor/" + monitor.getMonitorNumber() + "/1?dateTime=" + timestamp + "\"";

        new CreateProcessAsUser(monitor.getMonitorNumber(),
                                "chrome",
                                null,
                                userDir,
                                CHROME_ARG_KIOSK,
                                CHROME_ARG_NEW_WINDOW,
                                CHROME_ARG_FULLSCREEN,
                                windowPosition,
                                CHROME_ARG_DISABLE_BACKGROUND_TIMER_THROTTLING,
                                CHROME_ARG_DISABLE_BACKGROUNDING_OCCLUDED_WINDOWS,
                                CHROME_ARG_DISABLE_RENDERER_BACKGROUNDING,
                                CHROME_ARG_DISABLE_OCCLUSION,
                                dashboardUrl);
        // This is logged once the CreateProcessAsUser constructor returns. The count it reports is
        // the number of configured slides, not the number of slides shown.
        log.info("Started monitor {} ({}) at x={} with {} slide(s)", monitor.getMonitorNumber(), monitor.getMonitorName(), startPosition, slideShow.size());
    }
}
