/*
 * Checks that PoemMenuActivity, once the Search tab is opened, holds all thousand praises in a
 * static list in number order. Each entry begins with its number, a period and a space; for
 * example, entry 0 begins with "1. ".
 */
package com.calvovex.sthothiramTa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The chapter files, read through ItemXmlHandler by the Search tab. */
@RunWith(RobolectricTestRunner.class)
public class PraisesTest {

	@Test
	public void searchTabHoldsTheThousandPraisesInOrder() {
		MainActivity main = Phone.startMain();
		assertTrue(Phone.tab(main, "Search") instanceof PoemMenuActivity);
		List<?> praises = PoemMenuActivity.m_praiseList;
		assertEquals(1000, praises.size());
		for (int k = 1; k <= 1000; k++) {
			// The failure message is the entry itself.
			assertTrue(praises.get(k - 1) + "", ((String) praises.get(k - 1)).startsWith(k + ". "));
		}
	}
}
