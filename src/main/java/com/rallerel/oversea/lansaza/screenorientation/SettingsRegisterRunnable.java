/*
 * Sets up orientation on the container, then subscribes to the system auto-rotate setting and may
 * force landscape, all in one Runnable.
 */
package com.rallerel.oversea.lansaza.screenorientation;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;

public class SettingsRegisterRunnable implements Runnable {

    private final NewOrientationContainer container;

    SettingsRegisterRunnable(NewOrientationContainer container) {
        this.container = container;
    }

    @Override
    public void run() {
        container.initOrientation();
        // Passing true also reports changes to descendant URIs, and container.settingsObserver
        // receives them.
        container.getContext().getContentResolver().registerContentObserver(Settings.System.getUriFor("accelerometer_rotation"), true, container.settingsObserver);
        // Landscape is forced only when checkAgeModeDefault is false and the context is an
        // Activity.
        if (!NewOrientationContainer.checkAgeModeDefault(container) && container.getContext() instanceof Activity) {
            ((Activity) container.getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}
