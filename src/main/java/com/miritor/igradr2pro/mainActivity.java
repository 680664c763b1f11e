/*
 * Start screen where the user enters a question count and is sent to resultActivity, with links to
 * rating, more apps and the developer page. onCreate opens the preferences file and finds the
 * AdView from the layout. onResume then calls checkAdLimit, which shows the ad unless AdView's
 * later button was pressed less than four hours ago. prefs is static and prefsMode public, so
 * AdView reaches the same file in the same mode.
 */
package com.miritor.igradr2pro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

@SuppressLint("SetJavaScriptEnabled")
public class mainActivity extends Activity {
	Intent resultIntent;
	EditText questionInput;
	int questionNumber;

	private AdView adView;
	private AdLauncher adLauncher;
	private boolean flag12Hour;
	private static final String LOG_TAG = mainActivity.class.getSimpleName();
	static SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;	
	public static int prefsMode = MODE_PRIVATE;	

	/**
	 * Relies on prefs and prefsEditor from onCreate, which Android always runs before onResume.
	 */
	private void checkAdLimit() {
		flag12Hour = prefs.getBoolean("Flag12Hour", false);
		long time = prefs.getLong("Date12Hour", 0);
		long currentDate = System.currentTimeMillis();
		long diff_seconds = (currentDate - time) / 1000;
		Log.d(LOG_TAG, "mFlag12Hour--" + flag12Hour);
		Log.d(LOG_TAG, "time--" + time);
		Log.d(LOG_TAG, "diff_seconds--" + diff_seconds);
		Log.d(LOG_TAG, "checkLimit--" + (4 * 60 * 60));		

		// after "later" the ad stays hidden for four hours
		if (flag12Hour) {
			// 4 * 60 * 60 = 14400 seconds; e.g. later pressed three hours ago gives 10800, so
			// nothing changes and the ad stays hidden.
			if ((4 * 60 * 60) <= diff_seconds) {
				adLauncher = new AdLauncher(this);
				adLauncher.launchAd();
				adView.setVisibility(View.VISIBLE);
				// Clearing the flag and time sends later resumes to the else branch, which shows
				// the ad until later is pressed again.
				prefsEditor.putBoolean("Flag12Hour", false);
				prefsEditor.putLong("Date12Hour", 0);
				prefsEditor.commit();

			} 
		} else {
			adLauncher = new AdLauncher(this);
			adLauncher.launchAd();
			adView.setVisibility(View.VISIBLE);
			prefsEditor.putBoolean("Flag12Hour", false);
			prefsEditor.putLong("Date12Hour", 0);
			prefsEditor.commit();
		}
	}
	public void myClickHandler(View view) {

		Intent intent;
		switch (view.getId()) {
		case R.id.Button01:
			// Length is checked first so the && chain stops before parseInt on empty or over-long
			// text; e.g. "1000" passes while "1001" and "0" show the toast.
			if (questionInput.getText().toString().length() >= 1
					&& questionInput.getText().toString().length() <= 4
					&& Integer.parseInt(questionInput.getText().toString()) <= 1000
					&& Integer.parseInt(questionInput.getText().toString()) >= 1) {
				questionNumber = Integer.parseInt(questionInput.getText()
						.toString());
				resultIntent = new Intent(this, resultActivity.class);
				resultIntent.putExtra("questionNumber", questionNumber);
				startActivity(resultIntent);
			} else {
				Toast toast = Toast.makeText(getBaseContext(),
						"Enter a valid number between 1-1000 !",
						Toast.LENGTH_LONG);
				// Halves the toast's default offsets and centers it on screen.
				int xOffset = toast.getXOffset() / 2;
				int yOffset = toast.getYOffset() / 2;
				toast.setGravity(Gravity.CENTER, xOffset, yOffset);
				toast.show();
			}
			break;
		case R.id.TextView03:
			String rateUrl = getString(R.string.rateurl);
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(rateUrl));
			startActivity(intent);
			break;
		case R.id.TextView02:
			String urlmoreapps = getString(R.string.moreapps);
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(urlmoreapps));
			startActivity(intent);
			break;

		case R.id.TextView01:
			String url = getString(R.string.miritor);
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			startActivity(intent);
			break;	
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {


		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);


		prefs = getSharedPreferences("12HourSharePref", prefsMode);
		prefsEditor = prefs.edit();

		adView = (AdView) findViewById(R.id.myAdView);

		questionInput = (EditText) findViewById(R.id.EditText01);
	}

	@Override
	protected void onResume() {
		super.onResume();
		checkAdLimit();		
	}	

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false leaves touch events unconsumed.
		return false;

	}

}
