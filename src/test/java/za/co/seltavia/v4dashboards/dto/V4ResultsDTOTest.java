/*
 * Checks that V4ResultsDTO keeps scale, barcode and waste additions in separate totals, and checks
 * the EKW figures, packed, waste and bonus it derives from them.
 */
package za.co.seltavia.v4dashboards.dto;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class V4ResultsDTOTest
{
	@Test
	void scaleBarcodeAndWasteAddUpSeparately()
	{
		V4ResultsDTO results = new V4ResultsDTO();
		results.addScale(10, 45.0);
		// Two scale additions sum to 12 counts and 54.0 weight.
		results.addScale(2, 9.0);
		results.addBarcode(4, 18.0);
		results.addWaste(3, 6.0);

		assertEquals(12, results.getTotalWeighedCount());
		assertEquals(54.0, results.getTotalWeighedWeight());
		assertEquals(4, results.getTotalScannedCount());
		assertEquals(18.0, results.getTotalScannedWeight());
		assertEquals(3, results.getTotalWasteCount());
		assertEquals(6.0, results.getTotalWasteWeight());
		// EKW is weight / 4.5; waste adds none, and the equivalent total keeps the raw weights.
		assertEquals(12.0, results.getTotalEkwCountScale(), 1e-9);
		// 54.0 / 4.5 = 12 scale and 18.0 / 4.5 = 4 barcode make 16; the equivalent and packed are
		// 54.0 + 18.0 = 72.0.
		assertEquals(4.0, results.getTotalEkwCountBarcode(), 1e-9);
		assertEquals(16.0, results.getTotalEkwCount(), 1e-9);
		assertEquals(72.0, results.getTotalEkwEquivalent(), 1e-9);
		assertEquals(72.0, results.getPacked());
		assertEquals(6.0, results.getWaste());
	}

	@Test
	void bonusIsThePackedWeightOverTheTargetAndNeverNegative()
	{
		V4ResultsDTO results = new V4ResultsDTO();
		results.addScale(1, 100.0);
		results.addBarcode(1, 20.5);
		// Packed is 100.0 + 20.5 = 120.5, but the default target of 0 gives no bonus.
		assertEquals(0.0, results.getBonus(), "no target, no bonus");

		results.setTarget(100);
		// 120.5 − 100 = 20.5.
		assertEquals(20.5, results.getBonus(), 1e-9);

		results.setTarget(200);
		// 120.5 − 200 would be −79.5, so the bonus stays at 0.
		assertEquals(0.0, results.getBonus());
	}
}
