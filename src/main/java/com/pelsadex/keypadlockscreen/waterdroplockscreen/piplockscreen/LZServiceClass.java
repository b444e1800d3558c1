package com.pelsadex.keypadlockscreen.waterdroplockscreen.piplockscreen;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Keeps an LZLockScreenReciever registered for screen off and screen on while it runs; those
 * broadcasts only reach receivers registered at run time.
 */
public class LZServiceClass extends Service {

	private LZLockScreenReciever receiver;

	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		receiver = new LZLockScreenReciever();
		registerReceiver(receiver, filter);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Asks the system to recreate the service after it is killed, which registers the receiver
		// again in onCreate.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		// Once stopped, screen off no longer opens the lock screen.
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
