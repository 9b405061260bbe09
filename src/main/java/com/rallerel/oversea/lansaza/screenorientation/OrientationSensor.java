/*
 * Turns device angles into a one-time handover: while the container's sensor flag is set, a tilt
 * matching the container's target orientation schedules a sensor-driven orientation request one
 * second later, then clears the flag and disables the container's listener.
 */
package com.rallerel.oversea.lansaza.screenorientation;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import device.DeviceUtils;

class OrientationSensor extends OrientationEventListener {

	private final ScreenOrientationContainer container;

	public OrientationSensor(ScreenOrientationContainer container, Context context) {
		super(context);
		this.container = container;
	}

	@Override
	public void onOrientationChanged(int orientation) {
		// 仅在开启陀螺仪监听时处理
		if (!ScreenOrientationContainer.isSensorEnabled(this.container)) {
			return;
		}
		// Each band spans 45 degrees either side, for example: 100 is 10 from 90, so landscape; 20
		// or 330 count as portrait; 180 is 90 from both 90 and 270, so it is ignored.
		// ORIENTATION_UNKNOWN (-1), which the listener reports when the device lies flat, is below
		// 45 and so counts as portrait.
		final int THRESHOLD = 45;
		//切换为横屏
		if (Math.abs(orientation - 90) < THRESHOLD
				|| Math.abs(orientation - 270) < THRESHOLD) {
			// 设备转到横向：目标为横屏时恢复传感器控制
			if (!ScreenOrientationContainer.isTargetPortrait(this.container)) {
				// The delayed request is skipped only when all three hold: tablet, multi-window,
				// and split screen.
				if (!DeviceUtils.isTablet(this.container.getContext()) || !DeviceUtils.isMultiWindow()
						|| !DeviceUtils.isInSplitScreen(this.container.getContext())) {
					this.container.postDelayed(new Runnable() {
						@Override
						public void run() {
							ScreenOrientationContainer.requestOrientation(container, container.getContext(),
									ActivityInfo.SCREEN_ORIENTATION_SENSOR);
						}
					}, 1000);
				}
				// The flag and listener are turned off even when the request was skipped, so each
				// enable gives at most one handover.
				ScreenOrientationContainer.setSensorEnabled(this.container, false);
				this.container.orientationListener.disable();
			}
		} else if ((orientation < THRESHOLD || orientation > 315)) {
			// 设备转到竖向：目标为竖屏时恢复传感器控制
			if (ScreenOrientationContainer.isTargetPortrait(this.container)) {
				// Same split-screen rule as the landscape branch, with the target check inverted.
				if (!DeviceUtils.isTablet(this.container.getContext()) || !DeviceUtils.isMultiWindow()
						|| !DeviceUtils.isInSplitScreen(this.container.getContext())) {
					this.container.postDelayed(new Runnable() {
						@Override
						public void run() {
							ScreenOrientationContainer.requestOrientation(container, container.getContext(),
									ActivityInfo.SCREEN_ORIENTATION_SENSOR);
						}
					}, 1000);
				}
				ScreenOrientationContainer.setSensorEnabled(this.container, false);
				this.container.orientationListener.disable();
			}
		}
	}
}
