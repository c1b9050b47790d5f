package za.co.seltavia.v4dashboards.dto;

import com.jwebmp.core.base.angular.client.annotations.angular.NgDataType;
import com.jwebmp.core.base.angular.client.services.interfaces.INgDataType;

import jakarta.validation.constraints.NotNull;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * DTO for V4 Monitor Configuration
 */
@NgDataType
@Setter
@Getter
public class V4MonitorDTO implements Comparator<V4MonitorDTO>, Comparable<V4MonitorDTO>, INgDataType<V4MonitorDTO>
{

	/**
	 * These constraints take effect only where a validator runs. Neither copy nor the comparisons
	 * check them.
	 */
	@NotNull
	private String id;
	/**
	 * The name of the monitor slides
	 */
	@NotNull
	private String monitorName;
	@NotNull
	private Integer monitorNumber;
	/**
	 * The real-world bounds of this monitor in the X axis
	 */
	@NotNull
	private Double monitorXPosition;
	/**
	 * The real-world start position of this monitor for start of 0
	 */
	@NotNull
	private Double monitorStartXPosition;
	@NotNull
	private Double monitorXWidth;
	@NotNull
	private Boolean remote;
	/**
	 * The slideshow configuration for this monitor
	 */
	@NotNull
	private List<V4DashboardConfigDTO> slideshow;

	/**
	 * Orders by monitorNumber only. Throws NullPointerException if either number is null.
	 */
	@Override
	public int compareTo(V4MonitorDTO o)
	{
		return this.monitorNumber.compareTo(o.getMonitorNumber());
	}

	/**
	 * Gives the same ordering as compareTo, so any instance can act as a Comparator.
	 */
	@Override
	public int compare(V4MonitorDTO o1, V4MonitorDTO o2)
	{
		return o1.getMonitorNumber()
		         .compareTo(o2.getMonitorNumber());
	}

	/**
	 * Copies the scalar fields and makes a new slideshow list. Each slide is copied through its
	 * own copy(), so its session data is dropped.
	 */
	public V4MonitorDTO copy()
	{
		V4MonitorDTO copy = new V4MonitorDTO();
		copy.setId(this.id);
		copy.setMonitorName(this.monitorName);
		copy.setMonitorNumber(this.monitorNumber);
		copy.setMonitorXPosition(this.monitorXPosition);
		copy.setMonitorStartXPosition(this.monitorStartXPosition);
		copy.setMonitorXWidth(this.monitorXWidth);
		copy.setRemote(this.remote);
		// A null slideshow stays null in the copy. A null slide in the list throws
		// NullPointerException.
		if (this.slideshow != null)
		{
			List<V4DashboardConfigDTO> slideshowCopy = new ArrayList<>();
			for (V4DashboardConfigDTO config : this.slideshow)
			{
				slideshowCopy.add(config.copy());
			}
			copy.setSlideshow(slideshowCopy);
		}
		return copy;
	}

}
