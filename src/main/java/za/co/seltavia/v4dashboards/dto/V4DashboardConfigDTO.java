/*
 * Carries one dashboard slide's display settings together with the chart data for it: fact logs, a
 * barcode count and session data. Jackson reads and writes the fields directly and ignores getters
 * and setters, so JSON keys follow the field names. Unknown keys are dropped, and keys missing
 * from the JSON leave the initialiser defaults in place. The hand-written setters return this so
 * calls can be chained, and copy() calls them one by one to fill a new instance. Both Comparable
 * and Comparator order instances by the order field alone.
 */
package za.co.seltavia.v4dashboards.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.jwebmp.core.base.angular.client.annotations.angular.NgDataType;
import com.jwebmp.core.base.angular.client.services.interfaces.INgDataType;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * DTO for V4 Dashboard Configuration
 */
@SuppressWarnings("PMD.ExcessivePublicCount")
@NgDataType
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class V4DashboardConfigDTO implements Comparator<V4DashboardConfigDTO>, Comparable<V4DashboardConfigDTO>, INgDataType<V4DashboardConfigDTO>
{

	/**
	 * copy() hands the same UUID object to the new instance, so an original and its copy carry one
	 * id.
	 */
	private java.util.UUID id;
	/**
	 * Sort key for compareTo and compare, starting as null. Both comparisons call compareTo on it,
	 * so every instance being sorted needs an order set or a NullPointerException is thrown.
	 */
	private Integer order;
	private String dashboardReportName;
	private String dashboardName;
	/**
	 * The defaults below apply to any instance made with new, including one Jackson creates before
	 * filling in the keys present in the JSON. An explicit null in the JSON replaces the default.
	 */
	private String type = "Scale";
	/**
	 * The default station range runs from 1 to 254. The setters do not check start and end against
	 * each other.
	 */
	private Integer startStation = 1;
	private Integer endStation = 254;
	/**
	 * Default interval of 60000; this class fixes no unit for it.
	 */
	private Integer interval = 60000;
	/**
	 * The display switches default to true, so a JSON object that leaves them out turns each one
	 * on.
	 */
	private Boolean showLegend = true;
	private Boolean showTitle = true;
	private Boolean showGridLines = true;
	private String gridBackColour;
	private String gridLineColour;

	/**
	 * Waste bars and the average waste line default to shown. The colour fields that go with them
	 * start as null and are not given values here.
	 */
	private Boolean showWaste = true;
	private String wasteColour;
	private String wasteBorderColour;
	private String wasteTextColour;
	private Boolean showAverageWasteLine = true;
	private String wasteAverageLineColour;

	private String packedColour;
	private String packedBorderColour;
	private String packedTextColour;
	private String bonusColour;
	private String bonusBorderColour;
	private String bonusTextColour;

	/**
	 * The target line defaults to shown, while its colours start as null like every colour field
	 * in this class.
	 */
	private Boolean showTargetLine = true;
	private String targetLineColour;
	private String targetLineBorderColour;

	private String movingTargetLineColour;
	private String movingTargetUnderColour;
	private String movingTargetUnderColourBorder;
	private String movingTargetUnderPositiveRateColour;
	private String movingTargetUnderPositiveRateColourBorder;

	private String movingTargetBonusColour;
	private String movingTargetBonusColourBorder;

	private String stationXAxisLocation;
	/**
	 * Default label size of 12; like the other boxed fields it can still be set to null.
	 */
	private Integer stationLabelSize = 12;

	/**
	 * Chart data kept apart from the display settings above; barcodesCount and sessionData start
	 * as null.
	 */
	private List<FactLogDataDTO> factLogs;
	private Integer barcodesCount;
	private V4SessionDTO sessionData;

	/**
	 * Returns the stored list itself, so a caller can change this object's fact logs through it.
	 * It is null until a list is set.
	 */
	public List<FactLogDataDTO> getFactLogs()
	{
		return factLogs;
	}

	/**
	 * Keeps the caller's list rather than a copy, so later changes to that list show through this
	 * object.
	 */
	public V4DashboardConfigDTO setFactLogs(List<FactLogDataDTO> factLogs)
	{
		this.factLogs = factLogs;
		return this;
	}

	public Integer getBarcodesCount()
	{
		return barcodesCount;
	}

	public V4DashboardConfigDTO setBarcodesCount(Integer barcodesCount)
	{
		this.barcodesCount = barcodesCount;
		return this;
	}

	public V4SessionDTO getSessionData()
	{
		return sessionData;
	}

	/**
	 * Keeps the given session object by reference.
	 */
	public V4DashboardConfigDTO setSessionData(V4SessionDTO sessionData)
	{
		this.sessionData = sessionData;
		return this;
	}

	public java.util.UUID getId()
	{
		return id;
	}

	public V4DashboardConfigDTO setId(java.util.UUID id)
	{
		this.id = id;
		return this;
	}

	public Integer getOrder()
	{
		return order;
	}

	public V4DashboardConfigDTO setOrder(Integer order)
	{
		this.order = order;
		return this;
	}

	public String getDashboardReportName()
	{
		return dashboardReportName;
	}

	public V4DashboardConfigDTO setDashboardReportName(String dashboardReportName)
	{
		this.dashboardReportName = dashboardReportName;
		return this;
	}

	public String getDashboardName()
	{
		return dashboardName;
	}

	public V4DashboardConfigDTO setDashboardName(String dashboardName)
	{
		this.dashboardName = dashboardName;
		return this;
	}

	public String getType()
	{
		return type;
	}

	public V4DashboardConfigDTO setType(String type)
	{
		this.type = type;
		return this;
	}

	public Integer getStartStation()
	{
		return startStation;
	}

	public V4DashboardConfigDTO setStartStation(Integer startStation)
	{
		this.startStation = startStation;
		return this;
	}

	public Integer getEndStation()
	{
		return endStation;
	}

	public V4DashboardConfigDTO setEndStation(Integer endStation)
	{
		this.endStation = endStation;
		return this;
	}

	public Integer getInterval()
	{
		return interval;
	}

	public V4DashboardConfigDTO setInterval(Integer interval)
	{
		this.interval = interval;
		return this;
	}

	public Boolean getShowLegend()
	{
		return showLegend;
	}

	public V4DashboardConfigDTO setShowLegend(Boolean showLegend)
	{
		this.showLegend = showLegend;
		return this;
	}

	public Boolean getShowTitle()
	{
		return showTitle;
	}

	public V4DashboardConfigDTO setShowTitle(Boolean showTitle)
	{
		this.showTitle = showTitle;
		return this;
	}

	public Boolean getShowGridLines()
	{
		return showGridLines;
	}

	public V4DashboardConfigDTO setShowGridLines(Boolean showGridLines)
	{
		this.showGridLines = showGridLines;
		return this;
	}

	public String getGridBackColour()
	{
		return gridBackColour;
	}

	public V4DashboardConfigDTO setGridBackColour(String gridBackColour)
	{
		this.gridBackColour = gridBackColour;
		return this;
	}

	public String getGridLineColour()
	{
		return gridLineColour;
	}

	public V4DashboardConfigDTO setGridLineColour(String gridLineColour)
	{
		this.gridLineColour = gridLineColour;
		return this;
	}

	public Boolean getShowWaste()
	{
		return showWaste;
	}

	public V4DashboardConfigDTO setShowWaste(Boolean showWaste)
	{
		this.showWaste = showWaste;
		return this;
	}

	public String getWasteColour()
	{
		return wasteColour;
	}

	public V4DashboardConfigDTO setWasteColour(String wasteColour)
	{
		this.wasteColour = wasteColour;
		return this;
	}

	public String getWasteBorderColour()
	{
		return wasteBorderColour;
	}

	public V4DashboardConfigDTO setWasteBorderColour(String wasteBorderColour)
	{
		this.wasteBorderColour = wasteBorderColour;
		return this;
	}

	public String getWasteTextColour()
	{
		return wasteTextColour;
	}

	public V4DashboardConfigDTO setWasteTextColour(String wasteTextColour)
	{
		this.wasteTextColour = wasteTextColour;
		return this;
	}

	public Boolean getShowAverageWasteLine()
	{
		return showAverageWasteLine;
	}

	public V4DashboardConfigDTO setShowAverageWasteLine(Boolean showAverageWasteLine)
	{
		this.showAverageWasteLine = showAverageWasteLine;
		return this;
	}

	public String getWasteAverageLineColour()
	{
		return wasteAverageLineColour;
	}

	public V4DashboardConfigDTO setWasteAverageLineColour(String wasteAverageLineColour)
	{
		this.wasteAverageLineColour = wasteAverageLineColour;
		return this;
	}

	public String getPackedColour()
	{
		return packedColour;
	}

	public V4DashboardConfigDTO setPackedColour(String packedColour)
	{
		this.packedColour = packedColour;
		return this;
	}

	public String getPackedBorderColour()
	{
		return packedBorderColour;
	}

	public V4DashboardConfigDTO setPackedBorderColour(String packedBorderColour)
	{
		this.packedBorderColour = packedBorderColour;
		return this;
	}

	public String getPackedTextColour()
	{
		return packedTextColour;
	}

	public V4DashboardConfigDTO setPackedTextColour(String packedTextColour)
	{
		this.packedTextColour = packedTextColour;
		return this;
	}

	public String getBonusColour()
	{
		return bonusColour;
	}

	public V4DashboardConfigDTO setBonusColour(String bonusColour)
	{
		this.bonusColour = bonusColour;
		return this;
	}

	public String getBonusBorderColour()
	{
		return bonusBorderColour;
	}

	public V4DashboardConfigDTO setBonusBorderColour(String bonusBorderColour)
	{
		this.bonusBorderColour = bonusBorderColour;
		return this;
	}

	public String getBonusTextColour()
	{
		return bonusTextColour;
	}

	public V4DashboardConfigDTO setBonusTextColour(String bonusTextColour)
	{
		this.bonusTextColour = bonusTextColour;
		return this;
	}

	public Boolean getShowTargetLine()
	{
		return showTargetLine;
	}

	public V4DashboardConfigDTO setShowTargetLine(Boolean showTargetLine)
	{
		this.showTargetLine = showTargetLine;
		return this;
	}

	public String getTargetLineColour()
	{
		return targetLineColour;
	}

	public V4DashboardConfigDTO setTargetLineColour(String targetLineColour)
	{
		this.targetLineColour = targetLineColour;
		return this;
	}

	public String getTargetLineBorderColour()
	{
		return targetLineBorderColour;
	}

	public V4DashboardConfigDTO setTargetLineBorderColour(String targetLineBorderColour)
	{
		this.targetLineBorderColour = targetLineBorderColour;
		return this;
	}

	public String getMovingTargetLineColour()
	{
		return movingTargetLineColour;
	}

	public V4DashboardConfigDTO setMovingTargetLineColour(String movingTargetLineColour)
	{
		this.movingTargetLineColour = movingTargetLineColour;
		return this;
	}

	public String getMovingTargetUnderColour()
	{
		return movingTargetUnderColour;
	}

	public V4DashboardConfigDTO setMovingTargetUnderColour(String movingTargetUnderColour)
	{
		this.movingTargetUnderColour = movingTargetUnderColour;
		return this;
	}

	public String getMovingTargetUnderColourBorder()
	{
		return movingTargetUnderColourBorder;
	}

	public V4DashboardConfigDTO setMovingTargetUnderColourBorder(String movingTargetUnderColourBorder)
	{
		this.movingTargetUnderColourBorder = movingTargetUnderColourBorder;
		return this;
	}

	public String getMovingTargetUnderPositiveRateColour()
	{
		return movingTargetUnderPositiveRateColour;
	}

	public V4DashboardConfigDTO setMovingTargetUnderPositiveRateColour(String movingTargetUnderPositiveRateColour)
	{
		this.movingTargetUnderPositiveRateColour = movingTargetUnderPositiveRateColour;
		return this;
	}

	public String getMovingTargetUnderPositiveRateColourBorder()
	{
		return movingTargetUnderPositiveRateColourBorder;
	}

	public V4DashboardConfigDTO setMovingTargetUnderPositiveRateColourBorder(String movingTargetUnderPositiveRateColourBorder)
	{
		this.movingTargetUnderPositiveRateColourBorder = movingTargetUnderPositiveRateColourBorder;
		return this;
	}

	public String getMovingTargetBonusColour()
	{
		return movingTargetBonusColour;
	}

	public V4DashboardConfigDTO setMovingTargetBonusColour(String movingTargetBonusColour)
	{
		this.movingTargetBonusColour = movingTargetBonusColour;
		return this;
	}

	public String getMovingTargetBonusColourBorder()
	{
		return movingTargetBonusColourBorder;
	}

	public V4DashboardConfigDTO setMovingTargetBonusColourBorder(String movingTargetBonusColourBorder)
	{
		this.movingTargetBonusColourBorder = movingTargetBonusColourBorder;
		return this;
	}

	public String getStationXAxisLocation()
	{
		return stationXAxisLocation;
	}

	public V4DashboardConfigDTO setStationXAxisLocation(String stationXAxisLocation)
	{
		this.stationXAxisLocation = stationXAxisLocation;
		return this;
	}

	public Integer getStationLabelSize()
	{
		return stationLabelSize;
	}

	public V4DashboardConfigDTO setStationLabelSize(Integer stationLabelSize)
	{
		this.stationLabelSize = stationLabelSize;
		return this;
	}

	/**
	 * Natural ordering by order alone. For orders 2 and 5, Integer 2 compared with 5 gives -1, so
	 * the order-2 slide sorts first. Equal orders give 0 even when every other field differs.
	 */
	@Override
	public int compareTo(V4DashboardConfigDTO o)
	{
		return this.getOrder().compareTo(o.getOrder());
	}

	/**
	 * Same rule as compareTo, but applied between the two arguments, so any instance can serve as
	 * a Comparator. The instance it is called on plays no part in the result.
	 */
	@Override
	public int compare(V4DashboardConfigDTO o1, V4DashboardConfigDTO o2)
	{
		return o1.getOrder().compareTo(o2.getOrder());
	}

	/**
	 * Copies the configuration and its fact logs; the session data is not carried over
	 */
	public V4DashboardConfigDTO copy()
	{
		// Starts from a fresh instance, and every default is then overwritten from the source,
		// with null where the source holds null.
		V4DashboardConfigDTO copy = new V4DashboardConfigDTO();
		copy.setId(this.id);
		copy.setOrder(this.order);
		copy.setDashboardReportName(this.dashboardReportName);
		copy.setDashboardName(this.dashboardName);
		copy.setType(this.type);
		copy.setStartStation(this.startStation);
		copy.setEndStation(this.endStation);
		copy.setInterval(this.interval);
		copy.setShowLegend(this.showLegend);
		copy.setShowTitle(this.showTitle);
		copy.setShowGridLines(this.showGridLines);
		copy.setGridBackColour(this.gridBackColour);
		copy.setGridLineColour(this.gridLineColour);
		copy.setShowWaste(this.showWaste);
		copy.setWasteColour(this.wasteColour);
		copy.setWasteBorderColour(this.wasteBorderColour);
		copy.setWasteTextColour(this.wasteTextColour);
		copy.setShowAverageWasteLine(this.showAverageWasteLine);
		copy.setWasteAverageLineColour(this.wasteAverageLineColour);
		copy.setPackedColour(this.packedColour);
		copy.setPackedBorderColour(this.packedBorderColour);
		copy.setPackedTextColour(this.packedTextColour);
		copy.setBonusColour(this.bonusColour);
		copy.setBonusBorderColour(this.bonusBorderColour);
		copy.setBonusTextColour(this.bonusTextColour);
		copy.setShowTargetLine(this.showTargetLine);
		copy.setTargetLineColour(this.targetLineColour);
		copy.setTargetLineBorderColour(this.targetLineBorderColour);
		copy.setMovingTargetLineColour(this.movingTargetLineColour);
		copy.setMovingTargetUnderColour(this.movingTargetUnderColour);
		copy.setMovingTargetUnderColourBorder(this.movingTargetUnderColourBorder);
		copy.setMovingTargetUnderPositiveRateColour(this.movingTargetUnderPositiveRateColour);
		copy.setMovingTargetUnderPositiveRateColourBorder(this.movingTargetUnderPositiveRateColourBorder);
		copy.setMovingTargetBonusColour(this.movingTargetBonusColour);
		copy.setMovingTargetBonusColourBorder(this.movingTargetBonusColourBorder);
		copy.setStationXAxisLocation(this.stationXAxisLocation);
		copy.setStationLabelSize(this.stationLabelSize);
		// A null fact-log list stays null in the copy, while an empty one becomes a new empty
		// list.
		if (this.factLogs != null)
		{
			// The new list and new FactLogDataDTO objects mean that changing the copy's fact logs
			// leaves the source's untouched. The Double and String values inside are shared, and
			// both types are immutable.
			List<FactLogDataDTO> factLogsCopy = new ArrayList<>();
			// Each element is read through its getters, so a null entry in the list throws a
			// NullPointerException here.
			for (FactLogDataDTO factLog : this.factLogs)
			{
				FactLogDataDTO factLogCopy = new FactLogDataDTO();
				factLogCopy.setWeight(factLog.getWeight());
				factLogCopy.setCount(factLog.getCount());
				factLogCopy.setDateCreated(factLog.getDateCreated());
				factLogsCopy.add(factLogCopy);
			}
			copy.setFactLogs(factLogsCopy);
		}
		// Set whether or not the source has fact logs.
		copy.setBarcodesCount(this.barcodesCount);
		return copy;
	}

}
