/*
 * Runnable that re-runs the container's initOrientation when posted, after the system auto-rotate
 * setting changes.
 */
package com.rallerel.oversea.lansaza.screenorientation;

class FixOrientationTask implements Runnable {
    private final NewOrientationContainer container;

    public FixOrientationTask(NewOrientationContainer container) {
        this.container = container;
    }

    @Override
    public void run() {
        container.initOrientation();
    }
}
