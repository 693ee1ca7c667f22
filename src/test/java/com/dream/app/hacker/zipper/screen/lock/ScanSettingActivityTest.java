/*
 * Checks ScanSettingActivity's checkbox as the switch for the lock. Its state is kept under
 * "checkbox" in the "SettingPreference" preferences. Ticking starts LockScreenService, and
 * unticking, or opening with the box unticked, stops it. A second test makes the app target Nougat
 * and expects the screen to open unticked.
 */
package com.dream.app.hacker.zipper.screen.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Build;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class ScanSettingActivityTest {

	@Test
	public void checkboxTurnsTheLockOnAndOff() {
		Application app = RuntimeEnvironment.getApplication();
		ShadowApplication shadowApp = shadowOf(app);
		// Each read of the key below uses the opposite of the expected value as its default, so a
		// missing key fails the assert.
		SharedPreferences prefs = app.getSharedPreferences("SettingPreference", 0);

		CheckBox box = Robolectric.buildActivity(ScanSettingActivity.class)
				.setup().get().findViewById(R.id.checkBox1);
		assertFalse(box.isChecked());
		assertEquals(LockScreenService.class.getName(), shadowApp
				.getNextStoppedService().getComponent().getClassName());

		box.performClick();
		assertTrue(prefs.getBoolean("checkbox", false));
		assertEquals(LockScreenService.class.getName(), shadowApp
				.getNextStartedService().getComponent().getClassName());

		// A second instance must restore the saved tick, which shows the setting outlives the
		// screen that wrote it; it is also expected not to finish itself while the lock is on.
		ScanSettingActivity reopened = Robolectric
				.buildActivity(ScanSettingActivity.class).setup().get();
		box = reopened.findViewById(R.id.checkBox1);
		assertTrue(box.isChecked());
		assertFalse(reopened.isFinishing());

		box.performClick();
		assertFalse(prefs.getBoolean("checkbox", true));
		assertEquals(LockScreenService.class.getName(), shadowApp
				.getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void settingsOpenWhenTheAppTargetsNougatOrLater() {
		// Set before the activity is built, so its creation already sees the app targeting API 24.
		RuntimeEnvironment.getApplication().getApplicationInfo()
				.targetSdkVersion = Build.VERSION_CODES.N;
		CheckBox box = Robolectric.buildActivity(ScanSettingActivity.class)
				.setup().get().findViewById(R.id.checkBox1);
		assertFalse(box.isChecked());
	}
}
