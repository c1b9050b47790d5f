package za.co.seltavia.v4dashboards.dto;

import com.jwebmp.core.base.angular.client.annotations.angular.NgDataType;
import com.jwebmp.core.base.angular.client.services.interfaces.INgDataType;

import jakarta.validation.constraints.NotNull;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * Station-level DTO within a V4 session, providing station data sources
 * (Name, Packed, Waste, Target) for the dashboard table.
 */
@NgDataType
@Getter
@Setter
public class V4SessionStationDTO implements INgDataType<V4SessionStationDTO>, Serializable
{
	private static final long serialVersionUID = 1L;

	/** Station number. */
	@NotNull
	private Integer stationNumber;

	/** Station full name. */
	private String stationFullName;

	/** Station-level accumulated results. */
	@NotNull
	private V4ResultsDTO results = new V4ResultsDTO();

	/**
	 * These getters feed the table columns. Each one reads from results, so a null results throws
	 * NullPointerException.
	 */
	public String getName()
	{
		return stationFullName;
	}

	public Double getPacked()
	{
		return results.getPacked();
	}

	public Double getWaste()
	{
		return results.getWaste();
	}

	public Integer getTarget()
	{
		return results.getTarget();
	}

	public Double getBonus()
	{
		return results.getBonus();
	}
}
