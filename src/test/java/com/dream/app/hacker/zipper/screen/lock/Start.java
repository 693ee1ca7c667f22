/*
 * Opens whichever activity the package's launch intent names, fully set up under Robolectric, and
 * prints its class name, its checkbox state as [x] or [ ], and the box's label.
 */
package com.dream.app.hacker.zipper.screen.lock;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Starts the app under Robolectric, its host here: README's start command runs it.
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void openTheLauncher() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(
				app.getPackageName());
		// The class is looked up by name at run time, so it follows the manifest; asSubclass
		// throws ClassCastException if the class is not an Activity.
		Activity screen = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName())
						.asSubclass(Activity.class), launch).setup().get();
		// The launcher's layout must contain checkBox1, or the print below fails on null.
		CheckBox box = screen.findViewById(R.id.checkBox1);
		System.out.println(screen.getClass().getSimpleName() + " is open: ["
				+ (box.isChecked() ? "x" : " ") + "] " + box.getText());
	}
}
