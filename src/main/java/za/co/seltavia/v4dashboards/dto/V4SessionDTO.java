package za.co.seltavia.v4dashboards.dto;

import com.jwebmp.core.base.angular.client.annotations.angular.NgDataType;
import com.jwebmp.core.base.angular.client.services.interfaces.INgDataType;

import jakarta.validation.constraints.NotNull;

import java.io.Serializable;
import java.time.OffsetDateTime;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * UI-facing DTO representing a session for the dashboard.
 */
@NgDataType
@Getter
@Setter
public class V4SessionDTO implements INgDataType<V4SessionDTO>, Serializable
{
	private static final long serialVersionUID = 1L;

	/** Session ID from the database. */
	@NotNull
	private Integer id;

	/** Human-readable session description. */
	@NotNull
	private String description;

	/** Session start timestamp. */
	private OffsetDateTime sessionStart;

	/** Session end timestamp. */
	private OffsetDateTime sessionEnd;

	/** The current session state name. */
	private String sessionState;

	/** Station summary list. */
	private List<V4SessionStationDTO> stations;

	/** Accumulated results for the session. */
	private V4ResultsDTO results = new V4ResultsDTO();

	/**
	 * Prints only id and description; stations and results are left out of the text.
	 */
	@Override
	public String toString()
	{
		return "V4SessionDTO{id=" + id + ", description='" + description + "'}";
	}
}
