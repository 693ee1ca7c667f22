/*
 * Settings screen with one checkbox that switches the zipper lock on or off. The checked state is
 * committed as "checkbox" in SettingPreference, the flag the boot receiver also reads.
 * turnOnOffLockScreen then starts or stops LockScreenService from that stored value. A banner ad
 * loads on creation. While the lock is enabled, a call-state listener closes this screen when a
 * call goes off hook, and onDestroy stops those callbacks.
 */
package com.dream.app.hacker.zipper.screen.lock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

public class ScanSettingActivity extends Activity implements
		CompoundButton.OnCheckedChangeListener {
	Uri screenshotUri;
	CheckBox openscreenlock;
	Boolean mLockEnabled;
	SharedPreferences preferences;
	SharedPreferences prefs;
	int againCheck = 0;
	StateListener phoneStateListener = new StateListener();
	PublisherInterstitialAd interstitialAd;

	public void InterstitialAdmob() {
		interstitialAd = new PublisherInterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);

		interstitialAd.setAdListener(new AdListener() {
			public void onAdLoaded() {
				if (interstitialAd.isLoaded()) {
					
					interstitialAd.show();
				}
			}
		});
	}

	public void BannerAdmob() {
		AdView adView = (AdView) this.findViewById(R.id.adViewz);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// The flag is committed before turnOnOffLockScreen runs, because that method reads the
		// stored value back instead of using isChecked.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("checkbox", isChecked);
		editor.commit();
		if (isChecked) {
			// Any exception while starting the service or registering the listener is caught here,
			// and the saved preference stays as committed.
			try {

				startService(new Intent(this, LockScreenService.class));
				TelephonyManager telephonyManager = (TelephonyManager) this
						.getSystemService(Context.TELEPHONY_SERVICE);
				telephonyManager.listen(phoneStateListener,
						PhoneStateListener.LISTEN_CALL_STATE);
				turnOnOffLockScreen();

			} catch (Exception e) {
			}
		} else {
			turnOnOffLockScreen();

		}
	}

	/**
	 * Finishes the settings screen once a call is answered or dialled (off hook); ringing and idle
	 * states leave it open.
	 */
	class StateListener extends PhoneStateListener {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			super.onCallStateChanged(state, incomingNumber);
			if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
				System.out.println("call Activity off hook");
				finish();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		BannerAdmob();
		preferences = getSharedPreferences("AUTHENTICATION_FILE_NAME",
				Context.MODE_PRIVATE);
		prefs = getSharedPreferences("SettingPreference", Context.MODE_PRIVATE);
		openscreenlock = (CheckBox) this.findViewById(R.id.checkBox1);
		// The listener is attached before setChecked, so whenever restoring the saved state flips
		// the box, onCheckedChanged fires and rewrites the flag and starts or stops the service.
		openscreenlock.setOnCheckedChangeListener(this);
		mLockEnabled = prefs.getBoolean("checkbox", true);
		openscreenlock.setChecked(mLockEnabled);
		if (!prefs.getBoolean("checkbox", false)) {
			openscreenlock.setChecked(false);
		} else {
			openscreenlock.setChecked(true);
		}
	}

	/**
	 * Stops call-state callbacks so phoneStateListener can no longer finish this activity after it
	 * is destroyed.
	 */
	@Override
	protected void onDestroy() {
		((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(
				phoneStateListener, PhoneStateListener.LISTEN_NONE);
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * A missing flag counts as off here, so the service is stopped unless "checkbox" was stored as
	 * true.
	 */
	public void turnOnOffLockScreen() {
		if (prefs.getBoolean("checkbox", false)) {
			startService(new Intent(ScanSettingActivity.this,
					LockScreenService.class));
		} else {
			stopService(new Intent(ScanSettingActivity.this,
					LockScreenService.class));
		}
	}

}
