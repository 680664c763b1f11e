/*
 * Shows and edits a grade scale stored in the app's default shared preferences. The first ten
 * boxes hold one score per letter key; the last sixteen hold optional pairs of bounds for each +/-
 * grade. onCreate fills the boxes from the stored values. Save checks every box, writes the scores
 * and the +/- pairs, then calls resultActivity.populateGradeTable and closes the screen. Reset
 * blanks the +/- boxes and stores the default scores.
 */
package com.miritor.igradr2pro;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;

public class scaleActivity extends Activity {

	/**
	 * These fields are never assigned, so their zeros are copied by value into scoreValues when
	 * the object is built.
	 */
	int a1Value;
	int b1Value;
	int c1Value;
	int d1Value;
	int f1Value;
	int a2Value;
	int b2Value;
	int c2Value;
	int d2Value;
	int f2Value;
	
	/**
	 * Indices 0 to 9 follow valueKeys. From 10 on, each pair of boxes belongs to the grade in
	 * gradeKeys, in that order, so box i and box i+1 map to gradeKeys[(i-10)/2].
	 */
	public EditText[] pickers = new EditText[26];
	
	private int[] scoreValues = {a1Value,b1Value,c1Value,d1Value,f1Value,a2Value,b2Value,c2Value,d2Value,f2Value};
	private String[] valueKeys = {"A1","B1","C1","D1","F1","A2","B2","C2","D2","F2"};
	private String[] subGradeKeys = {"A1+","A2+","B1+","B2+","C1+","C2+","D1+","D2+","A1-","A2-","B1-","B2-","C1-","C2-","D1-","D2-"};
	private String[] gradeKeys = {"A+","B+","C+","D+","A-","B-","C-","D-"};
	/**
	 * Pairs by index with valueKeys, for example A1 is 100, F1 is 59, A2 is 90 and F2 is 0.
	 */
	private int[] defaultScoreValues = {100,89,79,69,59,90,80,70,60,0};
	
	HashMap scratchMap = new HashMap();
	/**
	 * Cleared at the start of each save so an earlier failure does not block a later save.
	 */
	private boolean invalidInput = false;
	
	public void myClickHandler2(View v) {
		
		// A new editor is opened on every click, even for back. Its edits are lost unless commit
		// is reached.
		SharedPreferences.Editor prefsEditor = PreferenceManager.getDefaultSharedPreferences(this).edit();
		 
		   switch (v.getId()) {
	         case R.id.save:
	        		invalidInput = false;
	        		// Every box is checked before anything is written, so one bad box means
	        		// nothing is saved.
	        		for( int j = 0; j < 26; j++)
	        		{
	        			// A box passes only if it holds a whole number from 0 to 100 inclusive;
	        			// only the +/- bound boxes (10 to 25) may also be blank.
	        			if (j >= 10 && pickers[j].getText().toString().length() < 1)
	        				continue;
	        			try {
	        			// Integer.parseInt throws NumberFormatException for text like "12a" or for
	        			// a number beyond the int range, and the catch below counts that as
	        			// invalid input.
	        			if (pickers[j].getText().toString().length() < 1 ||  Integer.parseInt(pickers[j].getText().toString()) > 100 || Integer.parseInt(pickers[j].getText().toString()) < 0 ) // make sure grades are valid
	        				invalidInput = true;
	        			} catch (NumberFormatException e) {
	        				invalidInput = true;
	        			}
        			}
	        		
	        		// This break leaves the switch before any write, so the screen stays open with
	        		// the user's text as typed.
	        		if (invalidInput)
		    		{
		    			Toast toast = Toast.makeText(getBaseContext(), "Enter a valid number between 1-100 !", Toast.LENGTH_LONG);
	        		    toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
	        		    toast.show();
		    			break;
		    		}
	        		for( int i = 0; i < 10; i++)
	        		{
	        			// Parsing cannot fail here because the loop above already checked boxes 0
	        			// to 9.
	        			scoreValues[i] = Integer.parseInt(pickers[i].getText().toString());	
	        			prefsEditor.putInt(valueKeys[i], scoreValues[i]);
	        			
	        		}
	        		// For example, i = 18 gives gradeKeys[4] "A-" with subGradeKeys[8] "A1-" and
	        		// [9] "A2-", the same keys onCreate reads for boxes 18 and 19.
	        		for( int i = 10; i < 26; i=i+2)
	        		{
	        			// One blank box in a pair is enough to drop the whole grade, even if the
	        			// other box holds a number.
	        			if (pickers[i].getText().toString().equals("") || pickers[i+1].getText().toString().equals("") ) // if there is nothing inside box
	        			{
	        				prefsEditor.remove(gradeKeys[(i-10)/2]); // a blank box disables this grade and its bounds
		        		    prefsEditor.remove(subGradeKeys[i-10]);
	        				prefsEditor.remove(subGradeKeys[i-9]);
	        			}
	        				
	        			else
	        			{
	        				prefsEditor.putBoolean(gradeKeys[(i-10)/2], true);
	        				prefsEditor.putInt(subGradeKeys[i-10], Integer.parseInt(pickers[i].getText().toString()));
                    	    prefsEditor.putInt(subGradeKeys[i-9], Integer.parseInt(pickers[i+1].getText().toString()));
                    	   
	        			}
               		 }  
	        		    // commit writes synchronously, so the stored values are in place before
	        		    // populateGradeTable runs and before finish closes the screen.
	        		    prefsEditor.commit(); 
	        		    resultActivity.populateGradeTable();
	        	        finish(); // close activity   
	        		break;
	         case R.id.reset:
	        	 	 // Only the +/- boxes are blanked. The score boxes get the defaults below.
	        	 	 for( int i = 10; i < 26; i++) // clear grades
	        	 		  pickers[i].setText("");
	        	 	 // The editor applies clear before its puts when it commits, so the default
	        	 	 // scores written below survive, while every +/- flag and bound is removed.
	        	 	 prefsEditor.clear(); // clear all stored settings
	        	 	 for( int i = 0; i < 10; i++) // assign original score values
	        		{
	        			prefsEditor.putInt(valueKeys[i], defaultScoreValues[i]);
	        			pickers[i].setText(String.valueOf(defaultScoreValues[i]));
	        			
	        		}
		        	  prefsEditor.commit();
		        	  resultActivity.populateGradeTable();
	        	 break;
	         case R.id.back:
	        	 finish();
	        	 break;
		   }
		}
	@Override
	/**
	 *Called on the creation of the activity.
	 */
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.scale);

	    // This order must match valueKeys, gradeKeys and subGradeKeys, because save and load work
	    // only by index.
	    pickers[0] = (EditText) findViewById(R.id.pickerA1);
	    pickers[1] = (EditText) findViewById(R.id.pickerB1);
	    pickers[2] = (EditText) findViewById(R.id.pickerC1);
	    pickers[3] = (EditText) findViewById(R.id.pickerD1);
	    pickers[4] = (EditText) findViewById(R.id.pickerF1);
	    pickers[5] = (EditText) findViewById(R.id.pickerA2);
	    pickers[6] = (EditText) findViewById(R.id.pickerB2);
	    pickers[7] = (EditText) findViewById(R.id.pickerC2);
	    pickers[8] = (EditText) findViewById(R.id.pickerD2);
	    pickers[9] = (EditText) findViewById(R.id.pickerF2);
	    pickers[10] = (EditText) findViewById(R.id.pickerAPlus1);
	    pickers[11] = (EditText) findViewById(R.id.pickerAPlus2);
	    pickers[12] = (EditText) findViewById(R.id.pickerBPlus1);
	    pickers[13] = (EditText) findViewById(R.id.pickerBPlus2);
	    pickers[14] = (EditText) findViewById(R.id.pickerCPlus1);
	    pickers[15] = (EditText) findViewById(R.id.pickerCPlus2);
	    pickers[16] = (EditText) findViewById(R.id.pickerDPlus1);
	    pickers[17] = (EditText) findViewById(R.id.pickerDPlus2);
	    pickers[18] = (EditText) findViewById(R.id.pickerAMiles1);
	    pickers[19] = (EditText) findViewById(R.id.pickerAMiles2);
	    pickers[20] = (EditText) findViewById(R.id.pickerBMiles1);
	    pickers[21] = (EditText) findViewById(R.id.pickerBMiles2);
	    pickers[22] = (EditText) findViewById(R.id.pickerCMiles1);
	    pickers[23] = (EditText) findViewById(R.id.pickerCMiles2);
	    pickers[24] = (EditText) findViewById(R.id.pickerDMiles1);
	    pickers[25] = (EditText) findViewById(R.id.pickerDMiles2);
	    
	    
	    setTitle("Grade Scale Settings");
	      
	    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
	    
	    // A pair is shown only when its grade flag is set; otherwise both boxes stay blank. The
	    // fallback 60 is used only if the flag exists without its bound.
	    if (prefs.getBoolean("A+", false)) 
    	{	pickers[10].setText(String.valueOf(prefs.getInt("A1+", 60)));
			pickers[11].setText(String.valueOf(prefs.getInt("A2+", 60)));
    	}
    	if (prefs.getBoolean("B+", false)) 
    	{	pickers[12].setText(String.valueOf(prefs.getInt("B1+", 60)));
			pickers[13].setText(String.valueOf(prefs.getInt("B2+", 60)));
    	}
		if (prefs.getBoolean("C+", false)) 
    	{	pickers[14].setText(String.valueOf(prefs.getInt("C1+", 60)));
			pickers[15].setText(String.valueOf(prefs.getInt("C2+", 60)));
    	}
		if (prefs.getBoolean("D+", false)) 
    	{	pickers[16].setText(String.valueOf(prefs.getInt("D1+", 60)));
			pickers[17].setText(String.valueOf(prefs.getInt("D2+", 60)));
    	}
		if (prefs.getBoolean("A-", false)) 
    	{	pickers[18].setText(String.valueOf(prefs.getInt("A1-", 60)));
			pickers[19].setText(String.valueOf(prefs.getInt("A2-", 60)));
    	}
		if (prefs.getBoolean("B-", false)) 
    	{	pickers[20].setText(String.valueOf(prefs.getInt("B1-", 60)));
			pickers[21].setText(String.valueOf(prefs.getInt("B2-", 60)));
    	}
		if (prefs.getBoolean("C-", false)) 
    	{	pickers[22].setText(String.valueOf(prefs.getInt("C1-", 60)));
			pickers[23].setText(String.valueOf(prefs.getInt("C2-", 60)));
    	}
		if (prefs.getBoolean("D-", false)) 
    	{	pickers[24].setText(String.valueOf(prefs.getInt("D1-", 60)));
			pickers[25].setText(String.valueOf(prefs.getInt("D2-", 60)));
    	}
		// On a first run with nothing stored, each box shows its value from defaultScoreValues.
		for( int i = 0; i < 10; i++)
		{
	    	scoreValues[i] = (prefs.getInt(valueKeys[i], defaultScoreValues[i]));
	    	pickers[i].setText(String.valueOf(scoreValues[i]));
	        
		}

	}

}
