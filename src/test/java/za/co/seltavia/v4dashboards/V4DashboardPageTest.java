package za.co.seltavia.v4dashboards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The dashboard page as a kiosk loads it: the program builds it on its first start, and headless
 * Chromium loads it and gives its DOM once the page's requests are done.
 */
class V4DashboardPageTest
{
	private static String load(String path, Path profile, int virtualMillis) throws Exception
	{
		// Until the first build is done the page answers 503.
		for (int i = 0; i < 1800 && RunningProgram.get(path)
		                                          .status() == 503; i++)
		{
			Thread.sleep(1000);
		}
		assertEquals(200, RunningProgram.get(path)
		                                .status());
		Process chromium = new ProcessBuilder("chromium", "--headless", "--no-sandbox", "--disable-gpu", "--disable-background-networking",
		                                      "--disable-component-update", "--disable-sync", "--no-first-run", "--user-data-dir=" + profile,
		                                      "--ignore-certificate-errors", "--virtual-time-budget=" + virtualMillis, "--dump-dom",
		                                      RunningProgram.url(path)).redirectError(ProcessBuilder.Redirect.DISCARD)
		                                                               .start();
		String dom = new String(chromium.getInputStream()
		                                .readAllBytes(), StandardCharsets.UTF_8);
		chromium.waitFor();
		return dom;
	}

	@Test
	void aSlideWithSessionDataShowsTheMonitorTitleAndTheStationsChart(@TempDir Path profile) throws Exception
	{
		String dom = load("/monitor/1/4", profile, 15000);
		assertTrue(dom.contains("<title>Monitor 1 - Main Display</title>"), dom);
		int chart = dom.indexOf("<ag-charts id=\"v4ScalePackoutAllStationsAgChart\"");
		assertTrue(chart > dom.indexOf("<wa-carousel-item"), dom);
		String drawn = dom.substring(chart);
		// Drawn on a canvas, with the packed and waste bars and the target line in its legend.
		assertTrue(drawn.contains("<canvas") && drawn.contains("chart, 3 series"), drawn);
		assertTrue(drawn.contains("Packed (EKW)") && drawn.contains("Waste (EKW)") && drawn.contains("Target"), drawn);
	}

	@Test
	void anUnknownMonitorShowsMonitorNotFoundAndNoCarousel(@TempDir Path profile) throws Exception
	{
		String dom = load("/monitor/99/1", profile, 15000);
		assertTrue(dom.contains("<title>Monitor Not Found</title>"), dom);
		assertTrue(dom.contains("<v4-dashboard-carousel"), dom);
		assertFalse(dom.contains("<wa-carousel"), dom);
	}

	@Test
	void aFetchThatFailsOnceIsMadeAgainByTheNextPoll(@TempDir Path profile) throws Exception
	{
		// Only the first read of warehouse fails, so the page's first fetch answers 500; the poll
		// 60 s later in the browser's virtual time then shows the monitor.
		RunningProgram.database("ALTER TABLE warehouse RENAME TO warehouse_kept", "CREATE SEQUENCE attempts",
		                        "CREATE VIEW warehouse AS SELECT * FROM warehouse_kept WHERE 1 / (NEXT VALUE FOR attempts - 1) IS NOT NULL");
		try
		{
			String dom = load("/monitor/1/4", profile, 75000);
			assertTrue(dom.contains("<title>Monitor 1 - Main Display</title>"), dom);
		}
		finally
		{
			RunningProgram.database("DROP VIEW warehouse", "DROP SEQUENCE attempts", "ALTER TABLE warehouse_kept RENAME TO warehouse");
		}
	}
}
