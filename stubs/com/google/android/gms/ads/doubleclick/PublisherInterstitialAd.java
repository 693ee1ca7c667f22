// Stand-in for the ad SDK's PublisherInterstitialAd: it serves no ad, so it never loads and shows nothing.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class PublisherInterstitialAd {

	public PublisherInterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(PublisherAdRequest adRequest) {
	}

	public void setAdListener(AdListener adListener) {
	}

	/**
	 * Always false here, while the SDK returns true once an ad has loaded; loadAd() never calls
	 * the listener.
	 */
	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
