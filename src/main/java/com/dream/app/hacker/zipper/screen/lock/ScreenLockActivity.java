/*
 * Full-screen zipper lock shown over the keyguard: the user drags the zip down and, once the last
 * frame has been shown, lifting the finger finishes the activity. Touch handling maps the finger's
 * height to one of ten frames in IMAGE_UNZIP[theme], and frameNumber records how far the zip has
 * been pulled. onResume rebuilds the view and listeners each time, and onPause relaunches the
 * activity when another package's task is in front. An interstitial ad is requested when the final
 * frame shows or the lock is relaunched.
 */
package com.dream.app.hacker.zipper.screen.lock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.util.List;

public class ScreenLockActivity extends Activity {

	/**
	 * theme is never assigned in this class, so it stays 0 and selects this single row of ten
	 * frames, indexed 0 to 9.
	 */
	public final static int[][] IMAGE_UNZIP = { { R.drawable.a, R.drawable.b,
			R.drawable.c, R.drawable.d, R.drawable.f, R.drawable.g,
			R.drawable.h, R.drawable.i, R.drawable.j, R.drawable.k

	}, };
	private ImageView zipImageView;
	/**
	 * setImage stores one past the frame it shows, so 10 means the last frame (index 9) has been
	 * displayed.
	 */
	private int frameNumber = 0;
	Handler handler;
	private int mStartWidthRange;
	private int mEndWidthRange;
	private int mScreenHeight;
	private int mScreenWidth;
	private int theme;
	private boolean isDownFromStart = false;
	private ImageView imageViewZ;
	PublisherInterstitialAd interstitialAd;

	/**
	 * Frames 0 to 3 keep the animated hint image visible and frames 4 to 9 hide it; any value
	 * outside 0 to 9 leaves the image and frameNumber unchanged.
	 */
	private void setImage(int value) {
		switch (value) {
		case 0:
			imageViewZ.setVisibility(View.VISIBLE);
			zipImageView.setBackgroundResource(IMAGE_UNZIP[theme][0]);
			frameNumber = 1;
			break;
		case 1:
			imageViewZ.setVisibility(View.VISIBLE);
			zipImageView.setBackgroundResource(IMAGE_UNZIP[theme][1]);
			frameNumber = 2;
			break;
		case 2:
			imageViewZ.setVisibility(View.VISIBLE);
			zipImageView.setBackgroundResource(IMAGE_UNZIP[theme][2]);
			frameNumber = 3;
			break;
		case 3:
			imageViewZ.setVisibility(View.VISIBLE);
			zipImageView.setBackgroundResource(IMAGE_UNZIP[theme][3]);
			frameNumber = 4;
			break;
		case 4:
			imageViewZ.setVisibility(View.GONE);
			zipImageView.setBackgroundResource(IMAGE_UNZIP[theme][4]);
			frameNumber = 5;
			break;
		case 5:
			imageViewZ.setVisibility(View.GONE);
			zipImageView.setBackgroundResource(IMAGE_UNZIP[theme][5]);
			frameNumber = 6;
			break;
		case 6:
			imageViewZ.setVisibility(View.GONE);
			zipImageView.setBackgroundResource(IMAGE_UNZIP[theme][6]);
			frameNumber = 7;
			break;
		case 7:
			imageViewZ.setVisibility(View.GONE);
			zipImageView.setBackgroundResource(IMAGE_UNZIP[theme][7]);
			frameNumber = 8;
			break;
		case 8:
			imageViewZ.setVisibility(View.GONE);
			zipImageView.setBackgroundResource(IMAGE_UNZIP[theme][8]);
			frameNumber = 9;
			break;
		case 9:
			imageViewZ.setVisibility(View.GONE);
			zipImageView.setBackgroundResource(IMAGE_UNZIP[theme][9]);
			frameNumber = 10;
			// Reaching the last frame requests an interstitial, which shows as soon as it loads.
			InterstitialAdmob();
			break;
		}
	}

	public void closeLockScreen() {
		setLockScreenHidden();
		finish();
	}

	// Swallows power, volume and home keys while the lock screen is shown
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		// Returning true consumes these keys; every other key returns false without calling super,
		// so it is not passed on to the window either.
		if (event.getKeyCode() == KeyEvent.KEYCODE_POWER
				|| event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN
				|| event.getKeyCode() == KeyEvent.KEYCODE_POWER
				|| event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP
				|| event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_MUTE
				|| event.getKeyCode() == KeyEvent.KEYCODE_HOME) {
			return true;
		} else {
			return false;
		}
	}

	public void initializeComponents() {
		zipImageView = (ImageView) findViewById(R.id.zipImageView);
		zipImageView.setBackgroundResource(IMAGE_UNZIP[theme][0]);

		// arg1 must be 0 to 9, and frameNumber takes arg1 itself, not arg1 + 1 as setImage does.
		handler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				zipImageView.setBackgroundResource(IMAGE_UNZIP[theme][msg.arg1]);
				frameNumber = msg.arg1;
				return false;
			}
		});
		zipImageView.setOnTouchListener(new View.OnTouchListener() {

			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Sizes are read on every touch so they match the laid-out view; the grab zone is
				// the middle fifth of the width, e.g. a 500-pixel-wide view gives 200 to 300.
				mScreenHeight = zipImageView.getHeight();
				mScreenWidth = zipImageView.getWidth();
				mStartWidthRange = mScreenWidth / 5 * 2;
				mEndWidthRange = mScreenWidth / 5 * 3;
				switch (event.getAction()) {
				// Every action other than down and move, including up and cancel, lands in this
				// branch.
				default:
					// On release, unlock only if the zip was pulled all the way down
					if (frameNumber >= 10) {
						frameNumber = 0;
						isDownFromStart = true;
						setLockScreenHidden();
					} else {
						frameNumber = 0;
						setImage(0);
					}
					break;

				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_MOVE:

					Log.e("event.getX()", "" + event.getX() + "mStartWidthRange"
							+ mStartWidthRange + "mEndWidthRange"
							+ mEndWidthRange);

					// For example, in a 1200-pixel-high view, a touch with y below 200 inside the
					// grab zone only sets isDownFromStart and leaves the frame as it is.
					if (event.getY() < mScreenHeight / 6
							&& event.getX() > mStartWidthRange
							&& event.getX() < mEndWidthRange) {
						isDownFromStart = true;
					} else {
						isDownFromStart = false;
						// Pick the zip frame from the touch height in tenths of the view
						int position = (int) (event.getY() / (mScreenHeight / 10));
						// With height 1200 each band is 120 pixels, so y = 500 gives 500 / 120 =
						// 4, showing frame 4 and hiding the hint.
						setImage(position);
					}

				}
				// Always consuming the touch keeps the following move and up events coming to this
				// listener.
				return true;
			}
		});
	}

	/**
	 * Returns true only when the base activity of the most recent task belongs to another package;
	 * an empty list or any exception gives false.
	 */
	public boolean isApplicationSentToBackground(Context context) {
		try {
			ActivityManager am = (ActivityManager) context
					.getSystemService(ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
			if (!tasks.isEmpty()) {
				ComponentName topActivity = tasks.get(0).baseActivity;
				if (!topActivity.getPackageName().equals(context
						.getPackageName())) {
					return true;
				}
			}
		} catch (Exception e) {
			e.toString();
		}

		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The keyguard dialog type with these flags lets the lock appear over the system keyguard
		// and dismiss it.
		this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);
		this.getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
						| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		// requestWindowFeature must run before setContentView, or the framework throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_lock);
		imageViewZ = (ImageView) this.findViewById(R.id.imageViewz);
		imageViewZ.setVisibility(View.VISIBLE);
		// frame_animation must be an animation-list drawable, or the cast below fails.
		imageViewZ.setBackgroundResource(R.drawable.frame_animation);
		AnimationDrawable frameAnimation = (AnimationDrawable) imageViewZ
				.getBackground();
		frameAnimation.start();

	}

	@Override
	public void onPause() {
		// When another app's task is in front, this instance finishes and a fresh copy starts
		// without animation, so the lock comes back on top.
		if (isApplicationSentToBackground(this)) {
			InterstitialAdmob();
			finish();
			Intent intent = new Intent(getApplicationContext(),
					ScreenLockActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(intent);
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		// The view and listeners are rebuilt on every resume, which resets the zip image to frame
		// 0 while frameNumber keeps its last value.
		initializeComponents();
		super.onResume();
	}

	/**
	 * Only finishes the activity; closeLockScreen and a completed pull both end up here.
	 */
	public void setLockScreenHidden() {
		finish();
	}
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
	/**
	 * Finishes the lock on any call-state change, idle included.
	 */
	class StateListener extends PhoneStateListener {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			super.onCallStateChanged(state, incomingNumber);
			finish();
		}
	}
}
