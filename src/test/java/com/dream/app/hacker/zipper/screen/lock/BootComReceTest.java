/*
 * Checks that a boot-completed broadcast starts LockScreenService only while the settings checkbox
 * is ticked. The box is reached through a fully set-up ScanSettingActivity, so toggling it runs
 * that screen's own handling.
 */
package com.dream.app.hacker.zipper.screen.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class BootComReceTest {

	@Test
	public void bootStartsTheServiceOnlyWhenTheLockIsOn() {
		Application app = RuntimeEnvironment.getApplication();
		ShadowApplication shadowApp = shadowOf(app);
		CheckBox box = Robolectric.buildActivity(ScanSettingActivity.class)
				.setup().get().findViewById(R.id.checkBox1);

		box.setChecked(true);
		// Clearing drops any start that ticking the box queued, so the next started service read
		// below can only come from the boot broadcast.
		shadowApp.clearStartedServices();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Broadcasts are delivered on the main looper; without idling, the receiver would not have
		// run yet.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(LockScreenService.class.getName(), shadowApp
				.getNextStartedService().getComponent().getClassName());

		box.setChecked(false);
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowApp.getNextStartedService());
	}
}
