/*
 * Runnable that, when run, calls ControlLayer.doDelayedTask for the layer it was created with.
 */
package com.rallerel.oversea.play.player.layer.control;

public class DeferredRunnable implements Runnable {

    public final ControlLayer layer;

    public DeferredRunnable(ControlLayer controlLayer) {
        this.layer = controlLayer;
    }

    @Override
    public void run() {
        ControlLayer.doDelayedTask(layer);
    }
}
