/*
 * Drives ScreenLockActivity's zipper image with synthetic touches and tells its frames apart by
 * drawable resource. A drag to 55% of the height shows frame g and springs back to a on release
 * without unlocking. A drag to 95% shows frame k and finishes the activity on release. Volume and
 * power key-downs must be consumed.
 */
package com.dream.app.hacker.zipper.screen.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreenLockActivityTest {
	private ScreenLockActivity lock;
	private ImageView zip;

	/**
	 * Touches the horizontal centre at a fraction of the view's height, e.g. 0.55 on a view 400 px
	 * tall gives y = 220; times and meta state are zero.
	 */
	private void touch(int action, float fractionOfHeight) {
		zip.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
				zip.getWidth() / 2f, zip.getHeight() * fractionOfHeight, 0));
	}

	/**
	 * Returns the resource id Robolectric recorded when the current background drawable was
	 * created.
	 */
	private int frame() {
		return shadowOf(zip.getBackground()).getCreatedFromResId();
	}

	@Test
	public void pullingTheZipDownUnlocks() {
		lock = Robolectric.buildActivity(ScreenLockActivity.class).setup().get();
		zip = lock.findViewById(R.id.zipImageView);
		ImageView hint = lock.findViewById(R.id.imageViewz);
		assertEquals(R.drawable.a, frame());
		assertTrue(((AnimationDrawable) hint.getBackground()).isRunning());

		// Each drag starts near the top, where the zip's pull begins.
		touch(MotionEvent.ACTION_DOWN, 0.02f);
		touch(MotionEvent.ACTION_MOVE, 0.55f);
		assertEquals(R.drawable.g, frame());
		touch(MotionEvent.ACTION_UP, 0.55f);
		assertEquals(R.drawable.a, frame());
		assertFalse(lock.isFinishing());

		touch(MotionEvent.ACTION_DOWN, 0.02f);
		touch(MotionEvent.ACTION_MOVE, 0.95f);
		assertEquals(R.drawable.k, frame());
		touch(MotionEvent.ACTION_UP, 0.95f);
		assertTrue(lock.isFinishing());
	}

	@Test
	public void volumeAndPowerKeysAreSwallowed() {
		lock = Robolectric.buildActivity(ScreenLockActivity.class).setup().get();
		for (int key : new int[] { KeyEvent.KEYCODE_VOLUME_UP,
				KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent.KEYCODE_POWER }) {
			// True means the activity consumed the key instead of letting it through.
			assertTrue(lock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key)));
		}
	}
}
