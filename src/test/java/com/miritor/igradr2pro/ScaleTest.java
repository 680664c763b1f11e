/*
 * Tests scaleActivity, which edits the grading scale kept in default SharedPreferences. A
 * four-question resultActivity is opened first, so the effect of a save or reset shows in its
 * table. Pickers 0 to 9 start with DEFAULTS and pickers 10 to 25 start blank. Save stores the
 * values, refreshes the table and finishes, while a bad box stores nothing and stays open. Reset
 * restores the defaults and stays open, and back finishes.
 */
package com.miritor.igradr2pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScaleTest {
	private static final String DEFAULTS = "100 89 79 69 59 90 80 70 60 0";
	private resultActivity result;
	private scaleActivity scale;
	private SharedPreferences prefs;

	@Before
	public void open() {
		result = ResultScreenTest.open(4);
		scale = Robolectric.setupActivity(scaleActivity.class);
		prefs = PreferenceManager.getDefaultSharedPreferences(scale);
	}

	private void type(int id, String text) {
		((EditText) scale.findViewById(id)).setText(text);
	}

	private String boxes(int from, int to) {
		StringBuilder boxes = new StringBuilder();
		for (int i = from; i < to; i++) {
			// Boxes are joined with single spaces, so a run of blank boxes yields only spaces,
			// which trim() reduces to "".
			boxes.append(i > from ? " " : "").append(scale.pickers[i].getText());
		}
		return boxes.toString();
	}

	@Test
	public void saveStoresTheScaleRefreshesTheTableAndCloses() {
		assertEquals(DEFAULTS, boxes(0, 10));
		assertEquals("", boxes(10, 26).trim());
		type(R.id.pickerB1, "85");
		type(R.id.pickerB2, "75");
		scale.findViewById(R.id.save).performClick();
		assertEquals(85, prefs.getInt("B1", 0));
		assertEquals(75, prefs.getInt("B2", 0));
		// B1 = 85 and B2 = 75 make a score of 75 a B where the defaults gave a C.
		assertTrue(ResultScreenTest.rows(result).contains("1,75,3/4,B\n"));
		assertTrue(scale.isFinishing());
	}

	@Test
	public void badBoxSavesNothingAndStays() {
		int[] boxes = {R.id.pickerC2, R.id.pickerC2, R.id.pickerC2, R.id.pickerBMiles1};
		String[] bad = {"101", "", "99999999999", "101"};
		type(R.id.pickerBMiles2, "80");
		for (int i = 0; i < boxes.length; i++) {
			type(boxes[i], bad[i]);
			scale.findViewById(R.id.save).performClick();
			assertEquals("Enter a valid number between 1-100 !", ShadowToast.getTextOfLatestToast());
			// An empty preference map shows nothing was stored, even for boxes checked before the
			// bad one.
			assertTrue(prefs.getAll().isEmpty());
			assertFalse(scale.isFinishing());
			// Resetting the box to a valid 70 means the next round fails only because of its own
			// bad value.
			type(boxes[i], "70");
		}
	}

	@Test
	public void filledPairIsStoredAndHalfBlankPairRemoved() {
		type(R.id.pickerA1, "96");
		type(R.id.pickerAPlus1, "100");
		type(R.id.pickerAPlus2, "97");
		scale.findViewById(R.id.save).performClick();
		assertTrue(prefs.getBoolean("A+", false));
		assertEquals(100, prefs.getInt("A1+", 0));
		assertEquals(97, prefs.getInt("A2+", 0));
		// A filled A+ pair stores the flag and both ends, and a perfect 100 now earns A+.
		assertTrue(ResultScreenTest.rows(result).startsWith("0,100,4/4,A+\n"));

		type(R.id.pickerAPlus2, "");
		scale.findViewById(R.id.save).performClick();
		// Clearing one box of the pair removes all three of its keys.
		assertFalse(prefs.contains("A+") || prefs.contains("A1+") || prefs.contains("A2+"));
	}

	@Test
	public void resetRestoresTheDefaultsAndStaysAndBackCloses() {
		prefs.edit().putInt("B1", 85).putInt("B2", 75).putBoolean("D-", true).putInt("D1-", 62)
				.putInt("D2-", 60).commit();
		// Both activities are reopened after the preferences are written, so each reads the stored
		// scale when it is created.
		result = ResultScreenTest.open(4);
		scale = Robolectric.setupActivity(scaleActivity.class);
		// Indices 24 and 25 show the D- pair's stored 62 and 60.
		assertEquals("62 60", boxes(24, 26));
		assertTrue(ResultScreenTest.rows(result).contains("1,75,3/4,B\n"));

		scale.findViewById(R.id.reset).performClick();
		assertEquals(DEFAULTS, boxes(0, 10));
		assertEquals("", boxes(10, 26).trim());
		assertEquals(89, prefs.getInt("B1", 0));
		assertFalse(prefs.contains("D-"));
		// After reset, 75 falls back to C on the default scale.
		assertTrue(ResultScreenTest.rows(result).contains("1,75,3/4,C\n"));
		assertFalse(scale.isFinishing());

		scale.findViewById(R.id.back).performClick();
		assertTrue(scale.isFinishing());
	}
}
