/*
 * Exercises resultActivity opened with a "questionNumber" extra, four by default from @Before.
 * rows() flattens the list adapter into one line per row, so a whole table compares as one string;
 * ScaleTest reuses open() and rows(). The tests cover the table and its striping, recalculating
 * from EditText02, hiding the keyboard on touch, the four option menu items with ids Menu.FIRST +
 * 1 to + 4, and the gear button and long-press menus.
 */
package com.miritor.igradr2pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResultScreenTest {
	private resultActivity result;

	static resultActivity open(int questions) {
		return Robolectric.buildActivity(resultActivity.class,
				new Intent().putExtra("questionNumber", questions)).setup().get();
	}

	/** The table's rows as "wrong,grade,correct,letter", one a line. */
	static String rows(resultActivity result) {
		ListAdapter adapter = ((ListView) result.findViewById(R.id.ListView01)).getAdapter();
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each adapter item is a map keyed by the four column names.
			Map<?, ?> row = (Map<?, ?>) adapter.getItem(i);
			rows.append(row.get("wrong")).append(',').append(row.get("grade")).append(',')
					.append(row.get("correct")).append(',').append(row.get("letter")).append('\n');
		}
		return rows.toString();
	}

	@Before
	public void openFourQuestions() {
		result = open(4);
	}

	private Intent nextStarted() {
		return shadowOf(result).getNextStartedActivity();
	}

	@Test
	public void tableIsStripedAndRecalculatesForValidNumbers() {
		// Each wrong answer costs 100/4 = 25 points, so 0 to 4 wrong give 100, 75, 50, 25 and 0;
		// on the default scale 75 is a C and 50 or less an F.
		assertEquals("0,100,4/4,A\n1,75,3/4,C\n2,50,2/4,F\n3,25,1/4,F\n4,0,0/4,F\n", rows(result));
		ListView list = result.findViewById(R.id.ListView01);
		for (int i = 0; i < 3; i++) {
			int color = ((ColorDrawable) list.getAdapter().getView(i, null, list).getBackground()).getColor();
			// Even rows get 0xFFD6DDFF and odd rows white; only the first three rows are checked.
			assertEquals(i % 2 == 0 ? 0xFFD6DDFF : 0xFFFFFFFF, color);
		}

		EditText input = result.findViewById(R.id.EditText02);
		input.setText("2");
		result.findViewById(R.id.Button02).performClick();
		assertEquals("0,100,2/2,A\n1,50,1/2,F\n2,0,0/2,F\n", rows(result));
		for (String bad : new String[] {"0", ""}) {
			input.setText(bad);
			result.findViewById(R.id.Button02).performClick();
			assertEquals("Enter a valid number between 1-1000 !", ShadowToast.getTextOfLatestToast());
			// The count stays at 3, the size of the two-question table, so invalid input leaves
			// the previous table in place.
			assertEquals(3, list.getAdapter().getCount());
		}
	}

	@Test
	public void touchHidesTheKeyboard() {
		InputMethodManager keyboard = (InputMethodManager) result.getSystemService(Context.INPUT_METHOD_SERVICE);
		keyboard.showSoftInput(result.findViewById(R.id.EditText02), 0);
		assertTrue(shadowOf(keyboard).isSoftInputVisible());
		// A down touch on the activity itself is enough to hide the soft keyboard.
		result.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertFalse(shadowOf(keyboard).isSoftInputVisible());
	}

	@Test
	public void menuItemsShareOpenSettingsMoreAppsAndAbout() {
		// Menu.FIRST + 1 opens a chooser that wraps an ACTION_SEND share whose text ends with the
		// rate URL.
		shadowOf(result).clickMenuItem(Menu.FIRST + 1);
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("iGradr2 PRO by ClassroomApps.example!", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(result.getString(R.string.rateurl)));

		shadowOf(result).clickMenuItem(Menu.FIRST + 2);
		assertEquals(scaleActivity.class.getName(), nextStarted().getComponent().getClassName());

		String moreApps = result.getString(R.string.moreapps);
		shadowOf(result).clickMenuItem(Menu.FIRST + 3);
		assertEquals(moreApps, nextStarted().getDataString());

		shadowOf(result).clickMenuItem(Menu.FIRST + 4);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs any work the click posted before the intent is checked.
		ShadowLooper.idleMainLooper();
		Intent intent = nextStarted();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(moreApps, intent.getDataString());

		shadowOf(result).clickMenuItem(Menu.FIRST + 4);
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		about.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(about.isShowing());
		// The negative button only dismisses the dialog and starts nothing.
		assertNull(nextStarted());
	}

	@Test
	public void gearOpensTheOptionsMenuAndLongPressTheContextMenu() {
		// No options menu exists until the gear button opens it.
		assertNull(shadowOf(result).getOptionsMenu());
		result.findViewById(R.id.imagebutton).performClick();
		assertEquals(4, shadowOf(result).getOptionsMenu().size());

		assertTrue(result.findViewById(R.id.ListView01).performLongClick());
		ListView items = ShadowAlertDialog.getLatestAlertDialog().getListView();
		assertEquals(4, items.getAdapter().getCount());
		// Position 1 of the long-press list opens scaleActivity, the same target as menu item
		// Menu.FIRST + 2.
		items.performItemClick(null, 1, 1);
		assertEquals(scaleActivity.class.getName(), nextStarted().getComponent().getClassName());
	}
}
