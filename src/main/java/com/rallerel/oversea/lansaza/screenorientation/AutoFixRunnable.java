/*
 * Packages the container's initOrientation call as a Runnable, so orientation setup can run
 * wherever a Runnable is accepted.
 */
package com.rallerel.oversea.lansaza.screenorientation;

public class AutoFixRunnable implements Runnable {

    private final NewOrientationContainer container;

    AutoFixRunnable(NewOrientationContainer container) {
        this.container = container;
    }

    @Override
    public void run() {
        this.container.initOrientation();
    }
}
