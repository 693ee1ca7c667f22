// Stand-in for the ad SDK's AdListener: the ad service is not rebuilt here, and no ad ever loads.
package com.google.android.gms.ads;

public class AdListener {
	/**
	 * Never called here, because no ad loads.
	 */
	public void onAdLoaded() {
	}
}
