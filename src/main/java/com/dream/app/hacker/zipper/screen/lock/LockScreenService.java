/*
 * Keeps the lock wired up while it runs. On creation it disables the system keyguard and registers
 * ScreenStateReceiver for screen on and off broadcasts. On destruction it unregisters that
 * receiver and re-enables the keyguard. It is a started service only, since binding returns null.
 */
package com.dream.app.hacker.zipper.screen.lock;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

public class LockScreenService extends Service {
	private BroadcastReceiver screenStateReceiver;
	private KeyguardManager.KeyguardLock mKeyGuardLock;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		KeyguardManager mKeyGuardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
		mKeyGuardLock = mKeyGuardManager.newKeyguardLock("IN");
		mKeyGuardLock.disableKeyguard();

		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		screenStateReceiver = new ScreenStateReceiver();
		// Screen on and off broadcasts reach only receivers registered in code, so the receiver
		// lives exactly as long as this service.
		registerReceiver(screenStateReceiver, filter);

		super.onCreate();
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(screenStateReceiver);
		mKeyGuardLock.reenableKeyguard();
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

}
