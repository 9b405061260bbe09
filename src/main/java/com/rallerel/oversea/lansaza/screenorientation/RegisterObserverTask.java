/*
 * Posted once by the container's init. It applies the first orientation request, then subscribes
 * the container's SettingsObserver to the system accelerometer-rotation setting, so later toggles
 * re-run initOrientation.
 */
package com.rallerel.oversea.lansaza.screenorientation;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;

class RegisterObserverTask implements Runnable {
    private final NewOrientationContainer container;

    public RegisterObserverTask(NewOrientationContainer container) {
        this.container = container;
    }

    @Override
    public void run() {
        container.initOrientation();
        container.getContext().getContentResolver().registerContentObserver(
                Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), true, NewOrientationContainer.getSettingsObserver(container));
        // Outside the default age mode canAutoRotate is false and setOrientation requests nothing,
        // so landscape is requested here directly.
        if (!NewOrientationContainer.checkAgeModeDefault(container) && container.getContext() instanceof Activity) {
            ((Activity) container.getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}
