/*
 * Runnable that calls ControlLayer.accessShowSkipAdNotice on the captured layer when run, so that
 * call can be posted for later.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

public class PostRunnable implements Runnable {

    public final ControlLayer layer;

    public PostRunnable(ControlLayer layer) {
        this.layer = layer;
    }

    @Override
    public void run() {
        ControlLayer.accessShowSkipAdNotice(layer);
    }
}
