/*
 * Runs a callback once the device has been on battery for five minutes with no further battery
 * broadcast. A receiver for battery change broadcasts works out whether the device is unplugged
 * and posts that to a Handler; each update cancels the pending callback and, while on battery,
 * schedules it again 300,000 ms ahead. start registers the receiver and schedules; stop cancels
 * and unregisters.
 */
package app.scan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

public final class BatteryIdleMonitor  {


	public static final String TAG = "e";
	
	public static final long IDLE_DELAY_MS = 300 * 1000L;  // 5分钟延迟
	
	public final Context context;
	public boolean onBattery;
	public final BroadcastReceiver batteryReceiver;
	public boolean receiverRegistered;
	public Handler handler;
	public Runnable callback;

	public BatteryIdleMonitor(Context context, Runnable callback) {
		receiverRegistered = false;
		this.context = context;
		this.callback = callback;
		batteryReceiver = new BatteryReceiver();
		handler = new Handler();
	}

	public void start() {
		registerReceiver();
		// The flag is still false until the first broadcast, so this first call only cancels; the
		// sticky battery broadcast sent on registration supplies the real state.
		scheduleIdleCallback();
	}

	public void stop() {
		cancelCallbacks();
		unregisterReceiver();
	}

	public void scheduleIdleCallback() {
		cancelCallbacks();
		if (onBattery) {
			handler.postDelayed(callback, IDLE_DELAY_MS);
		}
	}

	public final void cancelCallbacks() {
		// Removes everything queued on this handler, including state updates the receiver has
		// posted but not yet run.
		handler.removeCallbacksAndMessages(null);
	}

	public final void setOnBattery(boolean batterycharging) {
		onBattery = batterycharging;
		// After stop, updates only record the flag and schedule nothing.
		if (receiverRegistered) {
			scheduleIdleCallback();
		}
	}

	public final void registerReceiver() {
		if (!receiverRegistered) {
			context.registerReceiver(batteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
			receiverRegistered = true;
		}
	}

	public final void unregisterReceiver() {
		if (receiverRegistered) {
			context.unregisterReceiver(batteryReceiver);
			receiverRegistered = false;
		}
	}

	public final class BatteryReceiver extends BroadcastReceiver {

		public BatteryReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("android.intent.action.BATTERY_CHANGED".equals(action)) {
				// The plugged extra is 0 on battery and defaults to -1 when missing; both count as
				// on battery, and any positive plug type counts as charging.
				final boolean onBattery = intent.getIntExtra("plugged", -1) <= 0;
				// Posting keeps state changes and scheduling on the handler's thread.
				handler.post(new Runnable() {
				
					@Override
					public void run() {
						setOnBattery(onBattery);
					}

				});
			}
		}

	}

}
