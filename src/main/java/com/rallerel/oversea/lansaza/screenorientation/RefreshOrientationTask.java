/*
 * Runnable that makes the container apply its initial orientation again when run.
 */
package com.rallerel.oversea.lansaza.screenorientation;

class RefreshOrientationTask implements Runnable {

	private final ScreenOrientationContainer container;

	public RefreshOrientationTask(ScreenOrientationContainer container) {
		this.container = container;
	}

	@Override
	public void run() {
		this.container.applyInitialOrientation();
	}
}
