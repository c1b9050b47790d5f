package za.co.seltavia.v4dashboards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class Bootv4DashboardTest
{
	@Test
	void startedProgramRoutesTheRestResourceOverHttps() throws Exception
	{
		// An unknown monitor answers with no content, and needs no database.
		RunningProgram.Response response = RunningProgram.get("/v4/monitor/99/1");
		assertEquals(204, response.status());
		assertTrue(response.body()
		                   .isEmpty());
	}
}
