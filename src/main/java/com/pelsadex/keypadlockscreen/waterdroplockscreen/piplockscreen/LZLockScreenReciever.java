/*
 * Reacts to screen-off and boot broadcasts. When the stored "lock" flag is set, it starts
 * LZServiceClass and opens LZMainActivity in a fresh task. The static wasScreenOn is set false on
 * screen-off while the flag is set, and true on screen-on while it is clear.
 */
package com.pelsadex.keypadlockscreen.waterdroplockscreen.piplockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LZLockScreenReciever extends BroadcastReceiver {
	
	public static boolean wasScreenOn = true;
	
	private boolean checkbox;

	@Override
	public void onReceive(Context context, Intent intent) {
		// Initialises the helper on every broadcast, because a boot broadcast can arrive before
		// any activity of the app has run.
		SharedPreferencesUtil.init(context);
		checkbox = SharedPreferencesUtil.get("lock");
		if(intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
			if(checkbox)
			{
				wasScreenOn = false;
				context.startService(new Intent(context, LZServiceClass.class));
				Intent intent1 = new Intent(context, LZMainActivity.class);
				// NEW_TASK is required to start an activity from a receiver's context, and
				// CLEAR_TASK, which only works together with it, clears the old task first.
				intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	            context.startActivity(intent1);
			}
		} else if(intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
			if(!checkbox)
			{
				wasScreenOn = true;
				Intent intent1 = new Intent(context, LZMainActivity.class);
				intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
		
		} else if(intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
			if(checkbox)
			{
				
				context.startService(new Intent(context, LZServiceClass.class));
				Intent intent1 = new Intent(context, LZMainActivity.class);
				intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent1);
			}
		}
	}
}
