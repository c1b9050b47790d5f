/*
 * Checks V4MonitorDTO.copy. Monitor fields are carried over, while the slideshow list, each slide
 * and each fact log become new objects holding the same values. Session data is left null. A
 * monitor with no slideshow copies to one whose slideshow is still null.
 */
package za.co.seltavia.v4dashboards.dto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

class V4MonitorDTOTest
{
	@Test
	void copyKeepsTheSlidesAndFactLogsButDropsSessionData()
	{
		FactLogDataDTO log = new FactLogDataDTO();
		log.setWeight(12.5);
		log.setCount(3.0);
		log.setDateCreated("2026-12-01");
		V4DashboardConfigDTO slide = new V4DashboardConfigDTO();
		slide.setId(UUID.randomUUID());
		slide.setType("Scale");
		slide.setStartStation(2);
		slide.setFactLogs(new ArrayList<>(List.of(log)));
		slide.setSessionData(new V4SessionDTO());
		V4MonitorDTO monitor = new V4MonitorDTO();
		monitor.setMonitorNumber(1);
		monitor.setMonitorStartXPosition(1920.0);
		monitor.setSlideshow(new ArrayList<>(List.of(slide)));

		// The source has slides, fact logs and session data set, so every part of the copy can be
		// checked.
		V4MonitorDTO copy = monitor.copy();

		assertEquals(1, copy.getMonitorNumber());
		assertEquals(1920.0, copy.getMonitorStartXPosition());
		// A new list, so adding to or removing from the copy's slideshow leaves the original
		// alone.
		assertNotSame(monitor.getSlideshow(), copy.getSlideshow());
		V4DashboardConfigDTO slideCopy = copy.getSlideshow()
		                                     .get(0);
		assertNotSame(slide, slideCopy);
		assertEquals(slide.getId(), slideCopy.getId());
		assertEquals("Scale", slideCopy.getType());
		assertEquals(2, slideCopy.getStartStation());
		// Session data is the one slide field that is not copied.
		assertNull(slideCopy.getSessionData());
		FactLogDataDTO logCopy = slideCopy.getFactLogs()
		                                  .get(0);
		// Fact logs are copied one by one, each a new object with equal weight, count and date.
		assertNotSame(log, logCopy);
		assertEquals(12.5, logCopy.getWeight());
		assertEquals(3.0, logCopy.getCount());
		assertEquals("2026-12-01", logCopy.getDateCreated());
	}

	@Test
	void copyOfAMonitorWithoutSlideshowHasNone()
	{
		// A null slideshow stays null rather than becoming an empty list.
		assertNull(new V4MonitorDTO().copy()
		                             .getSlideshow());
	}
}
