/*
 * Serves read-only endpoints under /v4 that merge the stored monitor layout with the current
 * session data. Each request takes monitors from the persistence service and waits for the data
 * service's session Future. It then runs populateMonitorData to attach that session to every slide
 * and to copy the matching station's totals into Scale, Waste and Barcode slides. The Vert.x
 * Future is turned into a CompletionStage and then a Mutiny Uni for the response.
 */
package za.co.seltavia.v4dashboards;

import com.google.inject.Inject;

import io.smallrye.mutiny.Uni;
import io.vertx.core.Future;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import za.co.seltavia.v4dashboards.dto.FactLogDataDTO;
import za.co.seltavia.v4dashboards.dto.V4DashboardConfigDTO;
import za.co.seltavia.v4dashboards.dto.V4MonitorDTO;
import za.co.seltavia.v4dashboards.dto.V4SessionDTO;
import za.co.seltavia.v4dashboards.dto.V4SessionStationDTO;

@Path("/v4")
public class V4RestService
{
	@Inject
	private V4PersistenceService persistenceService;

	@Inject
	private V4DataService dataService;

	@GET
	@Path("/monitors")
	public Uni<List<V4MonitorDTO>> getMonitors()
	{
		List<V4MonitorDTO> monitors = persistenceService.getMonitors();
		// These monitors are the persistence service's own objects, so the session data set on
		// their slides stays on them after the request.
		return Uni.createFrom().completionStage(dataService.getV4SessionDTO().compose(sessionDTO -> {
			for (V4MonitorDTO monitor : monitors)
			{
				populateMonitorData(monitor, sessionDTO);
			}
			return Future.succeededFuture(monitors);
		}).toCompletionStage());
	}

	@GET
	@Path("/monitor/{monitorNumber}/{slideNumber}")
	public Uni<V4MonitorDTO> getMonitorSlide(@PathParam("monitorNumber") Integer monitorNumber,
			@PathParam("slideNumber") Integer slideNumber)
	{
		List<V4MonitorDTO> monitors = persistenceService.getMonitors();
		// The first monitor with that number is copied, so narrowing its slideshow below leaves
		// the stored list intact; no match yields a null item.
		Optional<V4MonitorDTO> monitorOpt = monitors.stream()
		                                            .filter(m -> m.getMonitorNumber()
		                                                          .equals(monitorNumber))
		                                            .map(V4MonitorDTO::copy)
		                                            .findFirst();
		if (monitorOpt.isEmpty())
		{
			return Uni.createFrom()
			          .nullItem();
		}
		V4MonitorDTO monitor = monitorOpt.get();
		// Slide numbers count from 1: slide 2 of four picks index 1, while 0 or a number past the
		// end gives an empty slideshow but still returns the monitor.
		if (monitor.getSlideshow() != null && slideNumber > 0 && slideNumber <= monitor.getSlideshow()
		                                                                               .size())
		{
			V4DashboardConfigDTO slide = monitor.getSlideshow()
			                                    .get(slideNumber - 1);
			monitor.setSlideshow(List.of(slide));
		}
		else
		{
			monitor.setSlideshow(new ArrayList<>());
		}
		return Uni.createFrom()
		          .completionStage(dataService.getV4SessionDTO()
		                                      .compose(sessionDTO -> {
			                                      populateMonitorData(monitor, sessionDTO);
			                                      return Future.succeededFuture(monitor);
		                                      })
		                                      .toCompletionStage());
	}

	/**
	 * Every slide gets the session, even a null one; station totals are added only when the
	 * slide's startStation equals a station's number. Type matching ignores case, and slides of
	 * other types, such as AllStations, or with no type receive only the session.
	 */
	private void populateMonitorData(V4MonitorDTO monitor, V4SessionDTO sessionDTO)
	{
		if (monitor.getSlideshow() != null)
		{
			for (V4DashboardConfigDTO slide : monitor.getSlideshow())
			{
				slide.setSessionData(sessionDTO);
				if (slide.getStartStation() != null && sessionDTO != null && sessionDTO.getStations() != null)
				{
					V4SessionStationDTO stationDTO = sessionDTO.getStations()
					                                           .stream()
					                                           .filter(s -> s.getStationNumber()
					                                                         .equals(slide.getStartStation()))
					                                           .findFirst()
					                                           .orElse(null);
					if (stationDTO != null)
					{
						if ("Scale".equalsIgnoreCase(slide.getType()) || "Waste".equalsIgnoreCase(slide.getType()))
						{
							// A single log entry carries the station's total weighed weight and
							// total weighed count, the count converted to a double.
							List<FactLogDataDTO> logDTOs = new ArrayList<>();
							FactLogDataDTO logDTO = new FactLogDataDTO();
							logDTO.setWeight(stationDTO.getResults()
							                           .getTotalWeighedWeight());
							logDTO.setCount(stationDTO.getResults()
							                          .getTotalWeighedCount()
							                          .doubleValue());
							logDTO.setDateCreated("");
							logDTOs.add(logDTO);
							slide.setFactLogs(logDTOs);
						}
						else if ("Barcode".equalsIgnoreCase(slide.getType()))
						{
							slide.setBarcodesCount(stationDTO.getResults()
							                                 .getTotalScannedCount());
						}
					}
				}
			}
		}
	}

	/**
	 * The method path joins the class path, so this is served at /v4/v4/session.
	 */
	@GET
	@Path("/v4/session")
	public Uni<V4SessionDTO> getSession()
	{
		return Uni.createFrom()
		          .completionStage(dataService.getV4SessionDTO()
		                                      .toCompletionStage());
	}
}
