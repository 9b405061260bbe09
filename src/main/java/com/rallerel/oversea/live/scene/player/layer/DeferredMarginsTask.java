/*
 * Holds an orientation flag taken at construction and, when run, passes it to the view's
 * margin-applying method, so margins can be applied later.
 */
package com.rallerel.oversea.live.scene.player.layer;

class DeferredMarginsTask implements Runnable {
    private final LiveOperationView view;
    private final boolean isLand;

    DeferredMarginsTask(LiveOperationView view, boolean isLand) {
        this.view = view;
        this.isLand = isLand;
    }

    @Override
    public void run() {
        view.applyMargins(isLand);
    }
}
