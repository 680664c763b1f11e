/*
 * Shows an ad made of a WebView plus close and later buttons, inflated into this RelativeLayout.
 * The two-argument constructor, used when the view comes from XML, builds the ad URL and starts an
 * AdLoadTask. That task calls downloadText in the background, then fills the web view and reveals
 * the buttons. AdWebViewClient hides the ad when a link is followed. The later button stores a
 * flag and a time in the preferences file that mainActivity reads to keep the ad hidden for a
 * while.
 */
package com.miritor.igradr2pro;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

@SuppressLint("SetJavaScriptEnabled")
public class AdView extends RelativeLayout implements View.OnClickListener{

	/** Ad server base url **/
	private String baseUrl = "https://classroomapps.example/am";
	String adUrl;

	RelativeLayout adContainer;
	Button closeButton;
	Button laterButton;
	WebView webView;
	private LayoutInflater inflater;
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The full request URL, fixed at construction; AdLoadTask reads it from this field.
		adUrl = baseUrl + "/www/delivery/al.php?" +
				"zoneid=44"             + 
				"&layerstyle=simple" + 
				"&align=center" + 
				"&valign=middle" + 
				"&padding=2" + 
				"&padding=2" + 
				"&shifth=0" + 
				"&shiftv=0" + 
				"&closebutton=f" + 
				"&nobg=t" + 
				"&noborder=t";
		inflater = (LayoutInflater) context.getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as the attached root returns this view itself, so adContainer is the
		// AdView and hiding it hides the whole ad.
		adContainer = (RelativeLayout) inflater.inflate(R.layout.interestitial_ad, this);	

		webView = (WebView) adContainer.findViewById(R.id.adWebView);

		closeButton = (Button) adContainer.findViewById(R.id.baclose);
		closeButton.setOnClickListener(this);
		// Both buttons start invisible and appear only once AdLoadTask receives non-empty markup.
		closeButton.setVisibility(View.INVISIBLE);

		laterButton = (Button) adContainer.findViewById(R.id.button_later);
		laterButton.setOnClickListener(this);
		laterButton.setVisibility(View.INVISIBLE);

		// Link clicks inside the ad go to AdWebViewClient instead of loading in this web view.
		webView.setWebViewClient(new AdWebViewClient(this));
		webView.setBackgroundColor(Color.TRANSPARENT);
		WebSettings webSettings = webView.getSettings();
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setJavaScriptEnabled(true);

		try {

			// Started after the views and settings are ready, because the task's result touches
			// webView and both buttons.
			new AdLoadTask(this).execute();
		} catch (Exception e) {

			e.printStackTrace();
		}



	}

	public AdView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		inflater = (LayoutInflater) context.getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
		adContainer = (RelativeLayout) inflater.inflate(R.layout.interestitial_ad, this);	

		webView = (WebView) adContainer.findViewById(R.id.adWebView);

		closeButton = (Button) adContainer.findViewById(R.id.baclose);
		closeButton.setOnClickListener(this);

		laterButton = (Button) adContainer.findViewById(R.id.button_later);
		laterButton.setOnClickListener(this);	


		WebSettings webSettings = webView.getSettings();
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setJavaScriptEnabled(true);
		webView.loadUrl(adUrl);
	}

	/* Download the text at the given url; null unless the server answers 200 */
	public static String downloadText(String URL) throws Exception {
		BufferedReader in = null;
		String page=null;
		HttpClient client = new DefaultHttpClient();

		try {
			HttpGet request = new HttpGet();
			request.setURI(new URI(URL));
			HttpResponse response = client.execute(request);
			StatusLine status = response.getStatusLine();
			Log.d("tag", "status is" + status.toString() );
			// Any other status leaves page null, which AdLoadTask handles by hiding the ad.
			if (status.getStatusCode() == 200){
				// 200 represents HTTP OK
				in = new BufferedReader(new InputStreamReader(
						response.getEntity().getContent()));
				StringBuffer sb = new StringBuffer("");
				String line = "";
				String NL = System.getProperty("line.separator");
				while ((line = in.readLine()) != null) {
					// Each line gets the platform line separator appended, so the result ends with
					// one.
					sb.append(line + NL);
				}
				in.close();
				page = sb.toString();
				System.out.println(page);
			}

		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// Runs in finally so the client's connections are released whether or not the request
			// threw.
			client.getConnectionManager().shutdown();
		}

		return page;
	}


	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.baclose:
			// Close only hides the ad; nothing is stored, so mainActivity shows it again on its
			// next resume.
			adContainer.setVisibility(View.GONE);
			break;

		case R.id.button_later:
			// Same file name and mode that mainActivity opens; the flag and current time start the
			// four-hour hide window checked in checkAdLimit.
			prefs = getContext().getSharedPreferences("12HourSharePref", mainActivity.prefsMode);
			prefsEditor = prefs.edit();
			prefsEditor.putBoolean("Flag12Hour", true);
			prefsEditor.putLong("Date12Hour", System.currentTimeMillis());
			prefsEditor.commit();
			adContainer.setVisibility(View.GONE);
			break;

		default:
			break;
		}


	}
	public void setZoneId(int zoneId) {

	}
}
