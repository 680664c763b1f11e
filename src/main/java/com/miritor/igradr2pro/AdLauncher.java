/*
 * Creates a new AdView from the stored context on each launchAd call, and that view's constructor
 * starts an ad download.
 */
package com.miritor.igradr2pro;

import android.annotation.SuppressLint;
import android.content.Context;

@SuppressLint("SetJavaScriptEnabled")
public class AdLauncher {	

	private Context context;
	private int zone; 	


	public AdLauncher(Context context) {
		this.context = context;
		this.zone = 1;		
	}

	public void launchAd() {	   	
		new AdView(context, null );
	}

}
