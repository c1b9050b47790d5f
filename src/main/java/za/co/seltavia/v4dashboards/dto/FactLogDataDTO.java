/*
 * Holds one fact-log point: weight, count and a creation date kept as text. Lombok generates its
 * getters and setters, and V4DashboardConfigDTO.copy() rebuilds instances of it field by field.
 */
package za.co.seltavia.v4dashboards.dto;

import com.jwebmp.core.base.angular.client.annotations.angular.NgDataType;
import com.jwebmp.core.base.angular.client.services.interfaces.INgDataType;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/// DTO for fact_log data
@NgDataType
public class FactLogDataDTO implements INgDataType<FactLogDataDTO>, Serializable
{

	private static final long serialVersionUID = 1L;
	@Getter
	@Setter
	private Double weight;
	@Getter
	@Setter
	private Double count;
	@Getter
	@Setter
	private String dateCreated;

}
