/*
 * Starts LockScreenService on any broadcast delivered here unless the user switched the lock off;
 * the "checkbox" flag in SettingPreference defaults to true, so the service also starts when no
 * choice has been saved yet.
 */
package com.dream.app.hacker.zipper.screen.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class BootComRece extends BroadcastReceiver {

	public BootComRece() {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences prefs = context.getSharedPreferences(
				"SettingPreference", Context.MODE_PRIVATE);
		boolean checkScreenOffOnOff = prefs.getBoolean("checkbox", true);

		if (checkScreenOffOnOff) {
			Intent pushIntent = new Intent(context, LockScreenService.class);
			context.startService(pushIntent);
		}
	}

}
