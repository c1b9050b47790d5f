/*
 * Tests what the persistence service does with the config file in the working directory when it is
 * constructed. A missing file gets the default monitor written. An unparsable file is left
 * untouched while the default is used. A slide missing colours is filled in and the file
 * rewritten, and a complete file is read without being rewritten. Each test writes or deletes the
 * file itself first, so the tests do not depend on their order.
 */
package za.co.seltavia.v4dashboards;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.guicedee.client.IGuiceContext;
import com.guicedee.client.implementations.ObjectBinderKeys;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import za.co.seltavia.v4dashboards.dto.V4DashboardConfigDTO;
import za.co.seltavia.v4dashboards.dto.V4MonitorDTO;

class V4PersistenceServiceTest
{
	private static final Path FILE = Path.of("v4-dashboards-config.json");
	/**
	 * Cut off right after packedColour, this is not valid JSON and serves as the unreadable file;
	 * with "}]}]" appended it holds one slide whose only colour is packedColour, and with the
	 * other five colours added it is complete.
	 */
	private static final String MONITOR = "[{\"id\":\"m1\",\"monitorName\":\"Local\",\"monitorNumber\":1,\"monitorXPosition\":0,"
	                                      + "\"monitorStartXPosition\":0,\"monitorXWidth\":1920,\"remote\":false,\"slideshow\":[{\"order\":1,"
	                                      + "\"dashboardName\":\"Packout\",\"interval\":30000,\"packedColour\":\"#000001\"";

	@BeforeAll
	static void start() throws Exception
	{
		// The service reads and writes with the running program's JSON mapper.
		RunningProgram.start();
	}

	private static V4MonitorDTO[] saved() throws Exception
	{
		return IGuiceContext.get(ObjectBinderKeys.DefaultObjectMapper)
		                    .readValue(FILE.toFile(), V4MonitorDTO[].class);
	}

	@Test
	void firstStartWritesTheDefaultMonitorWithFourSlides() throws Exception
	{
		Files.deleteIfExists(FILE);
		// The constructor alone loads the file and writes any needed changes, so the instance is
		// not kept.
		new V4PersistenceService();

		V4MonitorDTO[] monitors = saved();
		assertEquals(1, monitors.length);
		assertEquals("Main Display", monitors[0].getMonitorName());
		assertEquals(4, monitors[0].getSlideshow()
		                           .size());
		// The fourth default slide has order 4.
		assertEquals(4, monitors[0].getSlideshow()
		                           .get(3)
		                           .getOrder());
	}

	@Test
	void anUnreadableFileIsKeptAndTheDefaultMonitorUsed() throws Exception
	{
		Files.writeString(FILE, MONITOR);
		V4PersistenceService service = new V4PersistenceService();

		assertEquals("Main Display", service.getMonitors()
		                                    .get(0)
		                                    .getMonitorName());
		// The unreadable text is still in the file exactly as written.
		assertEquals(MONITOR, Files.readString(FILE));
	}

	@Test
	void missingColoursAreBackFilledAndTheFileRewritten() throws Exception
	{
		Files.writeString(FILE, MONITOR + "}]}]");
		new V4PersistenceService();

		V4DashboardConfigDTO slide = saved()[0].getSlideshow()
		                                       .get(0);
		// A colour the file gave is kept, and the missing ones get their defaults.
		assertEquals("#000001", slide.getPackedColour());
		assertEquals("rgb(54, 162, 235)", slide.getPackedBorderColour());
		assertEquals("#FFFFFF", slide.getGridBackColour());
	}

	@Test
	void aCompleteFileIsReadAsItIs() throws Exception
	{
		String complete = MONITOR + ",\"packedBorderColour\":\"#000002\",\"wasteColour\":\"#000003\",\"wasteBorderColour\":\"#000004\","
		                  + "\"targetLineColour\":\"#000005\",\"gridBackColour\":\"#000006\"}]}]";
		Files.writeString(FILE, complete);

		V4DashboardConfigDTO slide = new V4PersistenceService().getMonitors()
		                                                       .get(0)
		                                                       .getSlideshow()
		                                                       .get(0);
		assertEquals("#000006", slide.getGridBackColour());
		assertEquals(30000, slide.getInterval());
		// Identical text shows the service did not rewrite a file that needed nothing filled in.
		assertEquals(complete, Files.readString(FILE));
	}
}
