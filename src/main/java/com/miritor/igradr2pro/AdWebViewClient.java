/*
 * Sends every link the ad page navigates to out to another app through an ACTION_VIEW intent, and
 * hides the ad container.
 */
package com.miritor.igradr2pro;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AdWebViewClient extends WebViewClient
{
  	
     final AdView adView;

     AdWebViewClient(AdView adView)
     {
        this.adView = adView;
     }

     @Override
     public boolean shouldOverrideUrlLoading(WebView view, String url)
     {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        this.adView.adContainer.setVisibility(View.GONE);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
           view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
           e.printStackTrace();
        }
        // Returning true stops the WebView from loading the URL itself; if no app can open it, the
        // ad is still hidden.
        return true;
     }

 }
