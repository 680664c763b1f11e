// Stand-in for the banner ad SDK's ad request builder, which is not rebuilt here.
package com.google.android.gms.ads;

public class d {

	/** Builds the ad request. */
	public d a() {
		return this;
	}
}
