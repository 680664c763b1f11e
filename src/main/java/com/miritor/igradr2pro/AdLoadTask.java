/*
 * Downloads ad markup off the UI thread, then shows or hides the AdView's web view and buttons
 * depending on the result. doInBackground hands the work to fetchHtml. onPostExecute, which
 * Android runs on the UI thread, passes the returned text to showHtml. Any download exception
 * becomes null, which showHtml treats like empty text.
 */
package com.miritor.igradr2pro;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

class AdLoadTask extends AsyncTask<String, String, String>
{
     final AdView adView;

     AdLoadTask(AdView adView)
     {
        this.adView = adView;
     }

     protected String fetchHtml(String... params)
     {
        String html = null;
        try
        {
           // Reads adUrl from the view, so the view must have set it before execute is called.
           html = AdView.downloadText(this.adView.adUrl);
        }
        catch (Exception ex)
        {
           ex.printStackTrace();
        }
        return html;
     }
     protected void showHtml(String html)
     {
        try
        { 
		  if(html != null && !html.isEmpty()){
           // The response is placed inside a script element, so the server's text runs as
           // JavaScript in an otherwise empty page.
           String htmlScriptStart = "<html><head><script language=\"javascript\">";
           html = htmlScriptStart + html + "</script></head><body></body></html>";
           this.adView.webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
           this.adView.closeButton.setVisibility(View.VISIBLE);
           this.adView.laterButton.setVisibility(View.VISIBLE);
           Log.d("HTML",html);
		  }
		  else {
		  	// Null or empty text hides both buttons and removes the web view from layout, the same
		  	// as the exception path below.
		  	this.adView.closeButton.setVisibility(View.INVISIBLE);
           this.adView.laterButton.setVisibility(View.INVISIBLE);
           this.adView.webView.setVisibility(View.GONE);
		  }
        }
        catch (Exception ex)
        {
           ex.printStackTrace();
           this.adView.closeButton.setVisibility(View.INVISIBLE);
           this.adView.laterButton.setVisibility(View.INVISIBLE);
           this.adView.webView.setVisibility(View.GONE);
        }
     }
     
     @Override
     protected String doInBackground(String... params)
     {
        return fetchHtml(params);
     }
     
     @Override
     protected void onPostExecute(String html)
     {
        showHtml(html);
     }
  }
