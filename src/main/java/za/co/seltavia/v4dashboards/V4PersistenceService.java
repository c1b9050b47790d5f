/*
 * Keeps the list of monitors and their slideshow dashboard settings in a JSON file, loaded once
 * when this singleton is built. The constructor loads the file. When the list comes back empty it
 * seeds one default monitor; otherwise it fills any missing colour on stored slides and writes the
 * file back only if something was added. save always writes the whole in-memory list, so callers
 * that change monitors through getMonitors or setMonitors must call save to keep the change.
 */
package za.co.seltavia.v4dashboards;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.guicedee.client.IGuiceContext;
import com.guicedee.client.implementations.ObjectBinderKeys;

import jakarta.inject.Singleton;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import za.co.seltavia.v4dashboards.dto.V4DashboardConfigDTO;
import za.co.seltavia.v4dashboards.dto.V4MonitorDTO;

@Singleton
public class V4PersistenceService
{
	/**
	 * Relative name, so the file is read and written in the process's working directory.
	 */
	private static final String CONFIG_FILE = "v4-dashboards-config.json";

	/**
	 * Starts empty so a missing file leaves nothing loaded; load replaces it with the parsed list,
	 * and getMonitors hands out this same list rather than a copy.
	 */
	private List<V4MonitorDTO> monitors = new ArrayList<>();

	/**
	 * Set when the file exists but cannot be read, so that the start does not write over it.
	 */
	private boolean loadFailed;

	public V4PersistenceService()
	{
		// A missing file, an unreadable file or an empty array all leave the list empty, and the
		// default monitor is then used. It is written over the file unless the file was unreadable,
		// so a stored list that fails to load is kept.
		load();
		if (monitors.isEmpty())
		{
			applyDefaults();
			if (!loadFailed)
			{
				save();
			}
		}
		else
		{
			// Set when any slide gets a default colour, so a file that needed nothing is not
			// rewritten at start.
			boolean updated = false;
			for (V4MonitorDTO monitor : monitors)
			{
				// Only null colour fields are filled, with the same values applyDefaults uses, so
				// any colour already stored is kept; monitors without a slideshow are skipped.
				if (monitor.getSlideshow() != null)
				{
					for (V4DashboardConfigDTO config : monitor.getSlideshow())
					{
						if (config.getPackedColour() == null)
						{
							config.setPackedColour("rgba(54, 162, 235, 0.2)");
							updated = true;
						}
						if (config.getPackedBorderColour() == null)
						{
							config.setPackedBorderColour("rgb(54, 162, 235)");
							updated = true;
						}
						if (config.getWasteColour() == null)
						{
							config.setWasteColour("rgba(255, 99, 132, 0.2)");
							updated = true;
						}
						if (config.getWasteBorderColour() == null)
						{
							config.setWasteBorderColour("rgb(255, 99, 132)");
							updated = true;
						}
						if (config.getTargetLineColour() == null)
						{
							config.setTargetLineColour("rgba(255, 205, 86, 0.2)");
							updated = true;
						}
						if (config.getGridBackColour() == null)
						{
							config.setGridBackColour("#FFFFFF");
							updated = true;
						}
					}
				}
			}
			if (updated)
			{
				save();
			}
		}
	}

	private void load()
	{
		File file = new File(CONFIG_FILE);
		// An absent file is not an error: loadFailed stays false, so the constructor seeds
		// defaults and creates the file.
		if (file.exists())
		{
			try
			{
				// The mapper comes from the GuicedEE context, so that context must be available
				// when this singleton is built.
				ObjectMapper mapper = IGuiceContext.get(ObjectBinderKeys.DefaultObjectMapper);
				monitors = mapper.readValue(file, new TypeReference<List<V4MonitorDTO>>()
				{
				});
			} catch (IOException e)
			{
				System.err.println("Error loading config: " + e.getMessage());
				loadFailed = true;
			}
		}
	}

	/**
	 * Replaces the whole file with the current in-memory list, pretty-printed; an I/O failure is
	 * only printed to standard error and the caller is not told.
	 */
	public void save()
	{
		try
		{
			ObjectMapper mapper = IGuiceContext.get(ObjectBinderKeys.DefaultObjectMapper);
			mapper.writerWithDefaultPrettyPrinter().writeValue(new File(CONFIG_FILE), monitors);
		} catch (IOException e)
		{
			System.err.println("Error saving config: " + e.getMessage());
		}
	}

	/**
	 * Appends one monitor holding four slides ordered 1 to 4, each with a random id and the
	 * default colours. The first slide sets no type, so it keeps whatever the DTO starts with; the
	 * others are Waste, Barcode and AllStations.
	 */
	private void applyDefaults()
	{
		V4MonitorDTO monitor = new V4MonitorDTO();
		monitor.setId(UUID.randomUUID().toString());
		monitor.setMonitorName("Main Display");
		monitor.setMonitorNumber(1);
		monitor.setMonitorXPosition(0.0);
		monitor.setMonitorStartXPosition(0.0);
		monitor.setMonitorXWidth(1920.0);
		monitor.setRemote(false);

		monitor.setSlideshow(new ArrayList<>());

		V4DashboardConfigDTO config1 = new V4DashboardConfigDTO();
		config1.setId(UUID.randomUUID());
		config1.setOrder(1);
		config1.setDashboardName("Scale Dashboard");
		config1.setInterval(10000);
		config1.setPackedColour("rgba(54, 162, 235, 0.2)");
		config1.setPackedBorderColour("rgb(54, 162, 235)");
		config1.setWasteColour("rgba(255, 99, 132, 0.2)");
		config1.setWasteBorderColour("rgb(255, 99, 132)");
		config1.setTargetLineColour("rgba(255, 205, 86, 0.2)");
		config1.setGridBackColour("#FFFFFF");
		monitor.getSlideshow().add(config1);

		V4DashboardConfigDTO config2 = new V4DashboardConfigDTO();
		config2.setId(UUID.randomUUID());
		config2.setOrder(2);
		config2.setDashboardName("Waste Dashboard");
		config2.setType("Waste");
		config2.setInterval(5000);
		config2.setPackedColour("rgba(54, 162, 235, 0.2)");
		config2.setPackedBorderColour("rgb(54, 162, 235)");
		config2.setWasteColour("rgba(255, 99, 132, 0.2)");
		config2.setWasteBorderColour("rgb(255, 99, 132)");
		config2.setTargetLineColour("rgba(255, 205, 86, 0.2)");
		config2.setGridBackColour("#FFFFFF");
		monitor.getSlideshow().add(config2);

		V4DashboardConfigDTO config3 = new V4DashboardConfigDTO();
		config3.setId(UUID.randomUUID());
		config3.setOrder(3);
		config3.setDashboardName("Barcode Dashboard");
		config3.setType("Barcode");
		config3.setInterval(10000);
		config3.setPackedColour("rgba(54, 162, 235, 0.2)");
		config3.setPackedBorderColour("rgb(54, 162, 235)");
		config3.setWasteColour("rgba(255, 99, 132, 0.2)");
		config3.setWasteBorderColour("rgb(255, 99, 132)");
		config3.setTargetLineColour("rgba(255, 205, 86, 0.2)");
		config3.setGridBackColour("#FFFFFF");
		monitor.getSlideshow().add(config3);

		V4DashboardConfigDTO config4 = new V4DashboardConfigDTO();
		config4.setId(UUID.randomUUID());
		config4.setOrder(4);
		config4.setDashboardName("All Stations Packout");
		config4.setType("AllStations");
		config4.setInterval(15000);
		config4.setPackedColour("rgba(54, 162, 235, 0.2)");
		config4.setPackedBorderColour("rgb(54, 162, 235)");
		config4.setWasteColour("rgba(255, 99, 132, 0.2)");
		config4.setWasteBorderColour("rgb(255, 99, 132)");
		config4.setTargetLineColour("rgba(255, 205, 86, 0.2)");
		config4.setGridBackColour("#FFFFFF");
		monitor.getSlideshow().add(config4);

		monitors.add(monitor);
	}

	public List<V4MonitorDTO> getMonitors()
	{
		return monitors;
	}

	/**
	 * Replaces the list reference without writing it; save must follow for the change to reach the
	 * file.
	 */
	public void setMonitors(List<V4MonitorDTO> monitors)
	{
		this.monitors = monitors;
	}
}
