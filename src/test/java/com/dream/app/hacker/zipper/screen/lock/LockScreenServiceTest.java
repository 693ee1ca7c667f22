/*
 * Checks LockScreenService's life cycle. While the service exists, the keyguard is disabled and
 * each screen-off broadcast starts ScreenLockActivity in a new task. After destroy, the keyguard
 * is enabled again and screen-off starts nothing.
 */
package com.dream.app.hacker.zipper.screen.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class LockScreenServiceTest {

	@Test
	public void keyguardIsLiftedAndScreenOffOpensTheLockScreenWhileTheServiceRuns() {
		Application app = RuntimeEnvironment.getApplication();
		ShadowApplication shadowApp = shadowOf(app);
		ServiceController<LockScreenService> service = Robolectric
				.buildService(LockScreenService.class).create();
		// The test's own lock serves as a probe: the asserts expect it to read disabled after
		// create and enabled after destroy, so the service's keyguard calls must show through it.
		KeyguardManager.KeyguardLock keyguard = ((KeyguardManager) app
				.getSystemService(Application.KEYGUARD_SERVICE)).newKeyguardLock("test");
		assertFalse(shadowOf(keyguard).isEnabled());

		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowApp.getNextStartedActivity();
		assertEquals(ScreenLockActivity.class.getName(),
				started.getComponent().getClassName());
		// A service has no task of its own, so an activity started from it needs
		// FLAG_ACTIVITY_NEW_TASK.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		service.destroy();
		assertTrue(shadowOf(keyguard).isEnabled());
		// Dropping any leftover starts means the null below shows the receiver is gone, not just
		// an empty queue.
		shadowApp.clearNextStartedActivities();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowApp.getNextStartedActivity());
	}
}
