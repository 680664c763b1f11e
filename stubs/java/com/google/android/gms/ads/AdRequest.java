// Stand-in for the banner ad SDK's ad request, which is not rebuilt here.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		/** Builds the ad request. */
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
