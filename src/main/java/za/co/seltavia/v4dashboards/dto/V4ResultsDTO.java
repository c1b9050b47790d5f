package za.co.seltavia.v4dashboards.dto;

import com.jwebmp.core.base.angular.client.annotations.angular.NgDataType;
import com.jwebmp.core.base.angular.client.services.interfaces.INgDataType;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * Accumulated result data for a V4 Session or Station.
 */
@NgDataType
@Getter
@Setter
public class V4ResultsDTO implements INgDataType<V4ResultsDTO>, Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Setters can store null in any of these totals; a null total makes the matching += below
	 * throw NullPointerException on unboxing.
	 */
	private Integer totalScannedCount = 0;
	private Integer totalWeighedCount = 0;
	private Integer totalWasteCount   = 0;

	private Double totalScannedWeight = 0.0;
	private Double totalWeighedWeight = 0.0;
	private Double totalWasteWeight   = 0.0;

	private Double totalEkwCount        = 0.0;
	private Double totalEkwCountScale   = 0.0;
	private Double totalEkwCountBarcode = 0.0;
	private Double totalEkwEquivalent   = 0.0;

	private Integer target = 0;

	/**
	 * Adds a scale reading to the results.
	 */
	public void addScale(int count, double weight)
	{
		totalWeighedCount += count;
		totalWeighedWeight += weight;
		// Scale weight is divided by 4.5, so 9.0 adds 2.0 here. The equivalent total takes the raw
		// weight, not this quotient.
		double ekw = weight / 4.5;
		totalEkwCount += ekw;
		totalEkwCountScale += ekw;
		totalEkwEquivalent += weight;
	}

	/**
	 * Adds a barcode scan to the results.
	 */
	public void addBarcode(int count, double weight)
	{
		totalScannedCount += count;
		totalScannedWeight += weight;
		double ekw = weight / 4.5;
		totalEkwCount += ekw;
		totalEkwCountBarcode += ekw;
		totalEkwEquivalent += weight;
	}

	/**
	 * Adds a waste entry to the results.
	 */
	public void addWaste(int count, double weight)
	{
		// Waste touches no EKW totals and is left out of getPacked().
		totalWasteCount += count;
		totalWasteWeight += weight;
	}

	/**
	 * @return total packed weight (scanned + weighed).
	 */
	public Double getPacked()
	{
		return totalScannedWeight + totalWeighedWeight;
	}

	/**
	 * @return total waste weight.
	 */
	public Double getWaste()
	{
		return totalWasteWeight;
	}

	/**
	 * @return bonus relative to target (overage), minimum 0.
	 */
	public Double getBonus()
	{
		// Example: packed 120.5 against target 100 gives 20.5; packed 80 gives 0.0.
		if (target == null || target == 0) return 0.0;
		double packed = getPacked();
		return Math.max(0.0, packed - target);
	}
}
