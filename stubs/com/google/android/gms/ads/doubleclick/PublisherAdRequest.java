// Stand-in for the ad SDK's PublisherAdRequest: an empty request for the stand-in interstitial.
package com.google.android.gms.ads.doubleclick;

public class PublisherAdRequest {

	public static class Builder {
		/**
		 * Only build() exists; other SDK builder calls will not compile here.
		 */
		public PublisherAdRequest build() {
			return new PublisherAdRequest();
		}
	}
}
