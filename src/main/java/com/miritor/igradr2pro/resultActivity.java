/*
 * Shows a grading table for a question count, with one row for each possible number of wrong
 * answers. Each row gives the rounded percent, correct over total, and the letter grade from a
 * scale kept in default shared preferences. State lives in static fields so the static
 * populateGradeTable can use appContext and resultList, which onCreate sets before its first call.
 * The count comes from mainActivity's intent extra and can be changed in place with Button02,
 * which rebuilds the table. The options menu and the list's context menu offer the same four
 * items, both handled by handleMenuItem.
 */
package com.miritor.igradr2pro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class resultActivity extends Activity {
	EditText numberInput;
	static int questionCount;
	static ListView resultList;
	/**
	 * Letter for the row being built; it carries over to the next row when no range matches that
	 * row's score.
	 */
	static String currentLetter;
	static float percentPerQuestion;
	static float currentScore;
	static int aTop;
	static int bTop;
	static int cTop;
	static int dTop;
	static int fTop;
	static int aBottom;
	static int bBottom;
	static int cBottom;
	static int dBottom;
	static int fBottom;
	static Context appContext;

	/**
	 * Number of wrong answers for the row being built; reset to 0 at the start of each table.
	 */
	static int currentIndex = 0;



	public static void populateGradeTable() {

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(appContext);	
		// These fields mirror the scale keys, but the lookup below uses the grades map instead of
		// them.
		aTop = prefs.getInt("A1", 100);		
		aBottom = prefs.getInt("A2", 90);
		bTop = prefs.getInt("B1", 89);
		bBottom = prefs.getInt("B2", 80);
		cTop = prefs.getInt("C1", 79);
		cBottom = prefs.getInt("C2", 70);
		dTop = prefs.getInt("D1", 69);
		dBottom = prefs.getInt("D2", 60);
		fTop = prefs.getInt("F1", 59);
		fBottom = prefs.getInt("F2", 0);
		// Each letter maps to a Point with x as the highest and y as the lowest score, both
		// inclusive; a missing key falls back to the default shown.
		HashMap<String, Point> grades = new HashMap<String, Point>();
		grades.put("A", new Point(prefs.getInt("A1", 100),
				prefs.getInt("A2", 90)));
		grades.put("B", new Point(prefs.getInt("B1", 89), prefs.getInt("B2",
				80)));
		grades.put("C", new Point(prefs.getInt("C1", 79), prefs.getInt("C2",
				70)));
		grades.put("D", new Point(prefs.getInt("D1", 69), prefs.getInt("D2",
				60)));
		grades.put("F", new Point(prefs.getInt("F1", 60), prefs.getInt("F2", 0)));


		// Plus and minus grades join the map only when their boolean switch is stored as true,
		// each with its own top and bottom keys.
		if (prefs.getBoolean("A+", false)) {
			grades.put("A+", new Point(prefs.getInt("A1+", 60),
					prefs.getInt("A2+", 0)));
		}
		if (prefs.getBoolean("B+", false)) {
			grades.put("B+", new Point(prefs.getInt("B1+", 60),
					prefs.getInt("B2+", 0)));
		}
		if (prefs.getBoolean("C+", false)) {
			grades.put("C+", new Point(prefs.getInt("C1+", 60),
					prefs.getInt("C2+", 0)));
		}
		if (prefs.getBoolean("D+", false)) {
			grades.put("D+", new Point(prefs.getInt("D1+", 60),

					prefs.getInt("D2+", 0)));
		}
		if (prefs.getBoolean("A-", false)) {
			grades.put("A-", new Point(prefs.getInt("A1-", 60),
					prefs.getInt("A2-", 0)));
		}
		if (prefs.getBoolean("B-", false)) {
			grades.put("B-", new Point(prefs.getInt("B1-", 60),
					prefs.getInt("B2-", 0)));
		}
		if (prefs.getBoolean("C-", false)) {
			grades.put("C-", new Point(prefs.getInt("C1-", 60),
					prefs.getInt("C2-", 0)));
		}
		if (prefs.getBoolean("D-", false)) {
			grades.put("D-", new Point(prefs.getInt("D1-", 60),
					prefs.getInt("D2-", 0)));
		}
		currentIndex = 0;
		// Recomputed here because Button02 can change questionCount without going through
		// onCreate.
		percentPerQuestion = 100f / questionCount;
		Collection<String> keySet = grades.keySet();
		String wrongString;
		String gradeString;
		String correctString;
		String letterString;
		ArrayList<Map<String, String>> data = new ArrayList<Map<String, String>>();
		currentLetter = "";
		for (String key : keySet) {
			Log.e("AAA", key);
		}

		// Runs questionCount + 1 times, for 0 through questionCount wrong, so a 20-question test
		// gives 21 rows.
		for (int i = 0; i <= questionCount; i++) {
			// Score is correct answers times percent per question, rounded to a whole number; e.g.
			// 20 questions with 3 wrong gives 17 * 5 = 85.
			currentScore = (questionCount - currentIndex) * percentPerQuestion;			
			currentScore = Math.round(currentScore);

			// The first key whose range holds the score wins; with the default scale, 85 falls in
			// B (89 down to 80). HashMap iteration order is unsorted, so when ranges overlap,
			// which letter is picked depends on that order.
			for (String key : keySet) {
				if (grades.get(key).x >= currentScore
						&& grades.get(key).y <= currentScore
						) {
					currentLetter = key;
					break;
				}
			}
			wrongString = String.valueOf(currentIndex);
			gradeString = String.valueOf((int) currentScore);
			correctString = String.valueOf(questionCount
					- currentIndex)
					+ "/" + String.valueOf(questionCount);
			letterString = currentLetter;

			// Keys match the from array given to the adapter below, which binds them to the row
			// layout's text views.
			Map<String, String> datum = new HashMap<String, String>();
			datum.put("wrong", wrongString);
			datum.put("grade", gradeString);
			datum.put("correct", correctString);
			datum.put("letter", letterString);
			data.add(datum);			
			currentIndex++;

		}


		// Set Adapter
		StripedAdapter adapter = new StripedAdapter(appContext, data,
				R.layout.list, new String[] { "wrong", "grade", "correct",
				"letter" }, new int[] { R.id.wrong, R.id.grade, R.id.correct,
				R.id.letter });		
		resultList.setAdapter(adapter);
		// Forces the visible rows to redraw with the new data.
		resultList.invalidateViews();
	}

	/**
	 * Item ids Menu.FIRST + 1 to + 4 must match the cases in handleMenuItem and the ids in
	 * buildContextMenu.
	 */
	private void buildOptionsMenu(Menu menu) {
		menu.add(0, Menu.FIRST + 1, 0, "Tell a Friend");
		menu.add(0, Menu.FIRST + 2, 0, "Settings");
		menu.add(0, Menu.FIRST + 3, 0, "More Apps");
		menu.add(0, Menu.FIRST + 4, 0, "About");	

	}


	/**
	 * Returns true when an item is handled; About returns false after showing its dialog, so
	 * callers also pass it to the superclass, as they do any unknown id.
	 */
	private boolean handleMenuItem(MenuItem item) {
		Intent intent;
		String moreAppsUrl;
		switch (item.getItemId()) {

		case Menu.FIRST + 1:

			intent = new Intent(Intent.ACTION_SEND);

			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT,
					"iGradr2 PRO by ClassroomApps.example!");
			intent.putExtra(Intent.EXTRA_TEXT,
							"iGradr2 PRO is a grading calculator for teachers." +
							" Download it from the Play Store:" +
							"http://play.google.com/store/apps/details?id=com.classroomapps.igradr2pro");
			startActivity(Intent.createChooser(intent, "Send mail..."));


			return true;
		case Menu.FIRST + 2:
			intent = new Intent(this, scaleActivity.class);
			startActivity(intent);
			return true;
		case Menu.FIRST + 4:
			// Not cancelable, so it closes only through its More Apps or Back buttons.
			AlertDialog.Builder builderabout = new AlertDialog.Builder(this);
			
			builderabout                  
			.setMessage("iGradr2 PRO Teacher Pocket Grader by ClassroomApps.example Studios \n\n" +
					"Directions: \n1. Enter the number of questions you wish to evaluate. " +
					"\n2. Press 'calculate'. " +
					"That's it =)" +
					"                  \n\n" +
					"If you need to create a custom grading scale, click on the gear/settings icon and enter your custom grading scale and click the SAVE button on the bottom." +
					"\n\nAbout:\n" +
					"The iGradr2 PRO Teacher Pocket Grader is a free resource from ClassroomApps.example Studios." +
					"The iGradr2 PRO is a simple and quick grading calculator similar to card board slide-rule style graders that teachers are familiar with, but the iGradr2 PRO also provides a quick and convenient way to have that same information on your mobile phone." +
					"For more free apps for teachers, parents and students visit: ClassroomApps.example")
					.setCancelable(false)
			.setPositiveButton("More Apps", new MoreAppsClickListener(this))              
			.setNegativeButton("Back", new CancelClickListener(this));
			AlertDialog helpaboutAlert = builderabout.create();                
			helpaboutAlert.show();

			return false;
		case Menu.FIRST + 3:
			moreAppsUrl = getString(R.string.moreapps);
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(moreAppsUrl));
			startActivity(intent);
			return true;			
		}


		return false;
	}

	private void buildContextMenu(Menu menu) {
		menu.add(0, Menu.FIRST + 1, 0, "Tell a Friend");
		menu.add(0, Menu.FIRST + 2, 0, "Settings");
		menu.add(0, Menu.FIRST + 3, 0, "More Apps");
		menu.add(0, Menu.FIRST + 4, 0, "About");
	}

	/** Called when the user clicks the one of the buttons **/
	public void myClickHandler(View view) {
		switch (view.getId()) {
		case R.id.Button02:
			InputMethodManager mgr0 = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Hides the soft keyboard on every press, whether or not the input is valid.
			mgr0.hideSoftInputFromWindow(numberInput.getWindowToken(), 0);
			// Same 1 to 1000 check as mainActivity; length is tested before parseInt, so empty or
			// over-long text reaches the toast instead.
			if (numberInput.getText().toString().length() >= 1
					&& numberInput.getText().toString().length() <= 4
					&& Integer.parseInt(numberInput.getText().toString()) <= 1000
					&& Integer.parseInt(numberInput.getText().toString()) >= 1) {
				questionCount = Integer.parseInt(numberInput.getText()
						.toString());				
				populateGradeTable();
			} else {
				Toast toast = Toast.makeText(getBaseContext(),
						"Enter a valid number between 1-1000 !",
						Toast.LENGTH_LONG);
				int xOffset = toast.getXOffset() / 2;
				int yOffset = toast.getYOffset() / 2;
				toast.setGravity(Gravity.CENTER, xOffset, yOffset);
				toast.show();
			}
			break;

		case R.id.imagebutton:
			InputMethodManager mgr = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			mgr.hideSoftInputFromWindow(numberInput.getWindowToken(), 0);
			this.openOptionsMenu();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since window features have to be requested before
		// content is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.grades);
		
		com.google.android.gms.ads.AdView mAdView = (com.google.android.gms.ads.AdView) this.findViewById(R.id.adView);
	    mAdView.loadAd(new AdRequest.Builder().build());
		numberInput = (EditText) findViewById(R.id.EditText02);
		resultList = (ListView) findViewById(R.id.ListView01);
		registerForContextMenu(resultList);
		// Requires the questionNumber extra that mainActivity puts on its intent; without any
		// extras, getExtras returns null.
		questionCount = getIntent().getExtras().getInt("questionNumber");
		percentPerQuestion = 100f / questionCount;
		numberInput.setText(String.valueOf(questionCount));
		// Set before populateGradeTable, which needs it for preferences and the adapter.
		appContext = resultActivity.this;
		populateGradeTable();		

	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		buildContextMenu(menu);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The || short-circuits, so the superclass sees only items that handleMenuItem did not
		// handle.
		return handleMenuItem(item) || super.onContextItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		buildOptionsMenu(menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {		

		return handleMenuItem(item) || super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			InputMethodManager mgr = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Any touch-down that reaches the activity hides the keyboard; returning false leaves
			// the event unconsumed.
			mgr.hideSoftInputFromWindow(numberInput.getWindowToken(), 0);
			break;
		}
		return false;

	}	





}
