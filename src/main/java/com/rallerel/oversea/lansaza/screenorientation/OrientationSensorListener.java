/*
 * Watches the device's tilt while the container is in chaos mode, and ends that mode once the
 * physical position matches the orientation last forced by setPortrait or setLandScape. On a match
 * it clears chaosMode and disables itself. Unless the device is a tablet in multi-window split
 * screen, it also schedules a SENSOR request one second later, which is dropped if the container
 * is locked by then.
 */
package com.rallerel.oversea.lansaza.screenorientation;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import device.DeviceUtils;

class OrientationSensorListener extends OrientationEventListener {
    private final NewOrientationContainer container;

    public OrientationSensorListener(NewOrientationContainer container, Context context) {
        super(context);
        this.container = container;
    }

    @Override
    public void onOrientationChanged(int degrees) {
        if (!NewOrientationContainer.isChaosMode(container)) {
            return;
        }
        // Within 45 degrees of 90 or 270 counts as sideways; for example, 120 gives |120-90| = 30.
        // Exactly 45, 135, 225 or 315 matches neither branch.
        if (Math.abs(degrees - 90) < 45 || Math.abs(degrees - 270) < 45) {
            if (!NewOrientationContainer.isPortraitTarget(container)) {
                // Skipped only when all three hold: tablet, multi-window and split screen. Chaos
                // mode still ends in that case.
                if (!DeviceUtils.isTablet(container.getContext()) || !DeviceUtils.isMultiWindow() || !DeviceUtils.isInSplitScreen(container.getContext())) {
                    container.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (container.destroyed) {
                                return;
                            }
                            container.setOrientation(container.getContext(), ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        }
                    }, 1000);
                }

                // Clearing the flag and disabling the listener right away makes later readings
                // return early, so one switch queues no further requests.
                NewOrientationContainer.setChaosMode(container, false);
                if (container.orientationListener != null) {
                    container.orientationListener.disable();
                }
            }
        } else if (degrees < 45 || degrees > 315) {
            if (NewOrientationContainer.isPortraitTarget(container)) {
                if (!DeviceUtils.isTablet(container.getContext()) || !DeviceUtils.isMultiWindow() || !DeviceUtils.isInSplitScreen(container.getContext())) {
                    container.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (container.destroyed) {
                                return;
                            }
                            container.setOrientation(container.getContext(), ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        }
                    }, 1000);
                }

                NewOrientationContainer.setChaosMode(container, false);
                if (container.orientationListener != null) {
                    container.orientationListener.disable();
                }
            }
        }
    }
}
