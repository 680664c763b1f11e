/*
 * Checks mainActivity's number field and its three links. Button01 starts resultActivity only for
 * a number from 1 to 1000, passing it as the "questionNumber" extra. Empty input shows the toast
 * and 1001 starts nothing. The started intent is then fed to a real resultActivity to check the
 * table size it produces.
 */
package com.miritor.igradr2pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Test
	public void validNumberOpensTheGradeTableAndBadOnesShowTheToast() {
		mainActivity main = Robolectric.setupActivity(mainActivity.class);
		EditText input = main.findViewById(R.id.EditText01);

		main.findViewById(R.id.Button01).performClick();
		assertEquals("Enter a valid number between 1-1000 !", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());

		input.setText("1001");
		main.findViewById(R.id.Button01).performClick();
		// The toast is not checked again here, since the latest toast could still be the one from
		// the empty attempt.
		assertNull(shadowOf(main).getNextStartedActivity());

		input.setText("7");
		main.findViewById(R.id.Button01).performClick();
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(resultActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(7, started.getIntExtra("questionNumber", 0));
		resultActivity result = Robolectric.buildActivity(resultActivity.class, started).setup().get();
		// Seven questions give eight rows, one for each count of wrong answers from 0 to 7.
		assertEquals(8, ((ListView) result.findViewById(R.id.ListView01)).getAdapter().getCount());
	}

	@Test
	public void linksOpenTheirPages() {
		mainActivity main = Robolectric.setupActivity(mainActivity.class);
		int[] links = {R.id.TextView01, R.id.TextView02, R.id.TextView03};
		int[] urls = {R.string.miritor, R.string.moreapps, R.string.rateurl};
		for (int i = 0; i < links.length; i++) {
			main.findViewById(links[i]).performClick();
			// getNextStartedActivity consumes each intent it returns, so each pass sees only the
			// intent from its own link.
			Intent intent = shadowOf(main).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(main.getString(urls[i]), intent.getDataString());
		}
	}
}
