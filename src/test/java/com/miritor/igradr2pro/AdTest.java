/*
 * Drives mainActivity's ad area under Robolectric against the local HTTPS server from
 * AdServer.start(), which answers the ad path with a fixed script. Each test starts the activity,
 * then settle() waits for the background download and runs its main-thread result, so the view
 * checks see the loaded state. The server is stopped after each test so port 443 is free for the
 * next start. The one test that never starts it covers the no-answer case.
 */
package com.miritor.igradr2pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdTest {
	private HttpServer server;

	/** Waits for the AdLoadTasks' downloads, then hands their results to the main thread. */
	static void settle() throws InterruptedException {
		CountDownLatch drained = new CountDownLatch(1);
		// The serial executor runs tasks one at a time in order, so this countDown runs only after
		// every task queued before it, meaning the downloads are done.
		AsyncTask.SERIAL_EXECUTOR.execute(drained::countDown);
		// The 30-second limit turns a hung download into a failure rather than a stuck run.
		assertTrue(drained.await(30, TimeUnit.SECONDS));
		// Idling runs whatever those tasks posted back to the main thread before the test looks at
		// the views.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static mainActivity start() throws InterruptedException {
		mainActivity main = Robolectric.setupActivity(mainActivity.class);
		settle();
		return main;
	}

	private static int visibility(mainActivity main, int id) {
		return main.findViewById(id).getVisibility();
	}

	@After
	public void stopServer() {
		if (server != null) {
			// Stopping at once frees port 443 so the next test's server can bind it.
			server.stop(0);
		}
	}

	@Test
	public void resumeShowsTheServedAdAndCloseHidesIt() throws Exception {
		server = AdServer.start();
		mainActivity main = start();
		assertEquals(View.VISIBLE, visibility(main, R.id.myAdView));
		assertEquals(View.VISIBLE, visibility(main, R.id.baclose));
		assertEquals(View.VISIBLE, visibility(main, R.id.button_later));
		String html = shadowOf((WebView) main.findViewById(R.id.adWebView)).getLastLoadDataWithBaseURL().data;
		// The page wraps the served script unchanged in a script tag in the head, with an empty
		// body.
		assertTrue(html, html.startsWith("<html><head><script language=\"javascript\">" + AdServer.SCRIPT));
		assertTrue(html, html.endsWith("</script></head><body></body></html>"));

		main.findViewById(R.id.baclose).performClick();
		assertEquals(View.GONE, visibility(main, R.id.myAdView));
	}

	@Test
	public void laterHidesTheAdForFourHours() throws Exception {
		server = AdServer.start();
		mainActivity main = start();
		main.findViewById(R.id.button_later).performClick();
		assertEquals(View.GONE, visibility(main, R.id.myAdView));
		SharedPreferences prefs = main.getSharedPreferences("12HourSharePref", 0);
		assertTrue(prefs.getBoolean("Flag12Hour", false));
		// Date12Hour holds the click time; less than a minute ago shows it was just written.
		assertTrue(System.currentTimeMillis() - prefs.getLong("Date12Hour", 0) < 60_000);

		assertEquals(View.GONE, visibility(start(), R.id.myAdView));

		// Backdating by four hours plus one second, 14,401,000 ms, passes the delay, so the next
		// start shows the ad again and clears the flag.
		prefs.edit().putLong("Date12Hour", System.currentTimeMillis() - 4 * 3600_000 - 1000).commit();
		assertEquals(View.VISIBLE, visibility(start(), R.id.myAdView));
		assertFalse(prefs.getBoolean("Flag12Hour", true));
	}

	@Test
	public void noAnswerHidesTheButtonsAndTheWebView() throws Exception {
		mainActivity main = start();
		assertEquals(View.INVISIBLE, visibility(main, R.id.baclose));
		assertEquals(View.INVISIBLE, visibility(main, R.id.button_later));
		assertEquals(View.GONE, visibility(main, R.id.adWebView));
	}

	@Test
	public void linkInTheAdOpensAndHidesTheAd() throws Exception {
		server = AdServer.start();
		mainActivity main = start();
		WebView webView = main.findViewById(R.id.adWebView);
		// Returning true means the client handled the URL itself by starting an ACTION_VIEW
		// intent, instead of letting the WebView navigate.
		assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, AdServer.LINK));
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(AdServer.LINK, intent.getDataString());
		assertEquals(View.GONE, visibility(main, R.id.myAdView));
	}
}
