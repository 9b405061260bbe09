/*
 * Runnable that sets up a container: it refreshes the orientation mode, registers the container's
 * observer on the system auto-rotate setting, and fixes an Activity to landscape outside the
 * default age mode.
 */
package com.rallerel.oversea.lansaza.screenorientation;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;

class InitTask implements Runnable {

	private final ScreenOrientationContainer container;

	public InitTask(ScreenOrientationContainer container) {
		this.container = container;
	}

	@Override
	public void run() {
		// Runs before the observer is registered, so the mode is already current when the first
		// setting change arrives.
		this.container.updateOrientationMode();
		this.container.getContext().getContentResolver().registerContentObserver(
				Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), true,
				ScreenOrientationContainer.getRotationSettingObserver(this.container));
		// 非默认年龄模式时固定横屏
		if (!ScreenOrientationContainer.checkDefaultAgeMode(this.container)) {
			// Only an Activity can request an orientation; any other context is left as it is.
			if (container.getContext() instanceof Activity) {
				((Activity) this.container.getContext()).setRequestedOrientation(
						ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		}
	}
}
