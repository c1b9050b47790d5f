/*
 * Tests the REST endpoints over HTTPS against the database loaded from the test SQL script. It
 * checks the newest session's per-station and total figures, the 204 answer when there are no
 * sessions, and the 500 answer when a query fails. It also covers the pool's wait for a connection
 * and how the monitor endpoints fill each slide according to its type. Tests that change the
 * database undo the change in finally, so the other tests read the original data.
 */
package za.co.seltavia.v4dashboards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import com.guicedee.client.IGuiceContext;

import io.vertx.sqlclient.Pool;
import io.vertx.sqlclient.SqlConnection;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/**
 * The REST jobs on the data of pelbeTo-test-data.sql, read through the SQL Server stand-in.
 */
class V4RestServiceTest
{
	private static JsonNode get(String path) throws Exception
	{
		// Fails with the body as the message unless the status is 200, then parses the body as a
		// JSON tree.
		RunningProgram.Response response = RunningProgram.get(path);
		assertEquals(200, response.status(), response.body());
		return new ObjectMapper().readTree(response.body());
	}

	/**
	 * Weighed count and weight, waste count and weight, scanned count and weight, target.
	 */
	private static void assertResults(JsonNode results, int weighed, double weighedWeight, int waste, double wasteWeight,
	                                  int scanned, double scannedWeight)
	{
		assertEquals(weighed, results.get("totalWeighedCount").asInt());
		assertEquals(weighedWeight, results.get("totalWeighedWeight").asDouble(), 1e-9);
		assertEquals(waste, results.get("totalWasteCount").asInt());
		assertEquals(wasteWeight, results.get("totalWasteWeight").asDouble(), 1e-9);
		assertEquals(scanned, results.get("totalScannedCount").asInt());
		assertEquals(scannedWeight, results.get("totalScannedWeight").asDouble(), 1e-9);
		// Every call expects a target of 120.
		assertEquals(120, results.get("target").asInt());
	}

	@Test
	void sessionHasTheNewestSessionsFiguresPerStationAndInTotal() throws Exception
	{
		JsonNode session = get("/v4/v4/session");
		// Session 8 is the newest session in the test data.
		assertEquals(8, session.get("id").asInt());
		assertEquals("Thursday day shift", session.get("description").asText());
		assertEquals("2026-12-17T06:00:00Z", session.get("sessionStart").asText());
		JsonNode stations = session.get("stations");
		// Stations come in ascending number order: 1, 5, 17.
		assertEquals(3, stations.size());
		assertEquals(1, stations.get(0).get("stationNumber").asInt());
		assertEquals(5, stations.get(1).get("stationNumber").asInt());
		assertEquals(17, stations.get(2).get("stationNumber").asInt());
		// Barcode weight is unit_weight x unitsperscan per scan: 2 x 4.5 x 2 and 1 x 2.25 x 1.
		assertResults(stations.get(0).get("results"), 15, 67.75, 3, 1.75, 2, 18.0);
		assertResults(stations.get(1).get("results"), 0, 0.0, 0, 0.0, 1, 2.25);
		assertResults(stations.get(2).get("results"), 8, 36.0, 0, 0.0, 0, 0.0);
		// Totals are the station sums: 15 + 0 + 8 = 23 weighed, 67.75 + 0 + 36.0 = 103.75 kg, and
		// 18.0 + 2.25 = 20.25 kg scanned.
		assertResults(session.get("results"), 23, 103.75, 3, 1.75, 3, 20.25);
	}

	@Test
	void sessionWithoutSessionsHasNoBodyAndADatabaseErrorFails() throws Exception
	{
		// CREATE TABLE AS copies the sessions rows into kept before they are deleted, so finally
		// can put them back.
		RunningProgram.database("CREATE TABLE kept AS SELECT * FROM sessions", "DELETE FROM sessions");
		try
		{
			RunningProgram.Response response = RunningProgram.get("/v4/v4/session");
			assertEquals(204, response.status());
			assertTrue(response.body().isEmpty());
		}
		finally
		{
			RunningProgram.database("INSERT INTO sessions SELECT * FROM kept", "DROP TABLE kept");
		}

		// With warehouse missing, the session query fails and the endpoint answers 500.
		RunningProgram.database("ALTER TABLE warehouse RENAME TO warehouse_kept");
		try
		{
			assertEquals(500, RunningProgram.get("/v4/v4/session").status());
		}
		finally
		{
			RunningProgram.database("ALTER TABLE warehouse_kept RENAME TO warehouse");
		}
	}

	@Test
	void aRequestForAConnectionOfTheFullPoolFailsAfterItsTimeout() throws Exception
	{
		RunningProgram.start();
		// The same pool instance the program uses, taken from the injector.
		Pool pool = IGuiceContext.get(Pool.class);
		List<SqlConnection> busy = new ArrayList<>();
		try
		{
			// Takes 10 connections and keeps them open, which is taken as the whole pool, so the
			// next request has to wait.
			for (int i = 0; i < 10; i++)
			{
				busy.add(pool.getConnection()
				             .await());
			}
			// The pool gives up after 5 s; the bound here lies far above that.
			CompletableFuture<SqlConnection> waiting = pool.getConnection()
			                                               .toCompletionStage()
			                                               .toCompletableFuture();
			// The pool fails the waiting request, which surfaces as an ExecutionException from
			// get.
			assertThrows(ExecutionException.class, () -> waiting.get(2, TimeUnit.MINUTES));
		}
		finally
		{
			// Closing hands the connections back, so later tests are not starved.
			busy.forEach(SqlConnection::close);
		}
	}

	@Test
	void monitorsFillEachSlideByItsType() throws Exception
	{
		// The default monitor: Scale, Waste, Barcode and AllStations slides, all from station 1.
		JsonNode slides = get("/v4/monitors").get(0).get("slideshow");
		assertEquals(4, slides.size());
		for (JsonNode slide : slides)
		{
			assertEquals(8, slide.get("sessionData").get("id").asInt());
		}
		// Slides 0 and 1, Scale and Waste, both show station 1's weighed figures of 15 and 67.75
		// kg as one fact log.
		for (int scaleOrWaste = 0; scaleOrWaste < 2; scaleOrWaste++)
		{
			JsonNode factLogs = slides.get(scaleOrWaste).get("factLogs");
			assertEquals(1, factLogs.size());
			assertEquals(67.75, factLogs.get(0).get("weight").asDouble(), 1e-9);
			assertEquals(15.0, factLogs.get(0).get("count").asDouble(), 1e-9);
		}
		// The Barcode slide counts station 1's 2 scans and has no fact logs, and the AllStations
		// slide has neither field.
		assertEquals(2, slides.get(2).get("barcodesCount").asInt());
		assertTrue(slides.get(2).get("factLogs").isNull());
		assertTrue(slides.get(3).get("factLogs").isNull());
		assertTrue(slides.get(3).get("barcodesCount").isNull());
	}

	@Test
	void monitorSlideIsTheOneSlideAskedForOrNone() throws Exception
	{
		// The last path part is a 1-based slide number, so 3 is the third slide, Barcode.
		JsonNode slides = get("/v4/monitor/1/3").get("slideshow");
		assertEquals(1, slides.size());
		assertEquals("Barcode", slides.get(0).get("type").asText());
		assertEquals(2, slides.get(0).get("barcodesCount").asInt());
		assertEquals(8, slides.get(0).get("sessionData").get("id").asInt());

		// A slide number past the four slides still answers 200, with an empty slideshow.
		assertEquals(0, get("/v4/monitor/1/5").get("slideshow").size());
	}
}
