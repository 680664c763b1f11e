// Stand-in for the banner ad SDK's AdView, which is not rebuilt here: a plain view that loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Loads the given ad request: the stand-in loads nothing. */
	public void loadAd(AdRequest request) {
	}
}
