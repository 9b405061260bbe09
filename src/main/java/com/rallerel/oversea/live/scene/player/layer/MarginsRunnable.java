/*
 * Carries a fixed orientation flag to a later run, where it applies the operation view's landscape
 * or portrait margins.
 */
package com.rallerel.oversea.live.scene.player.layer;

public class MarginsRunnable implements Runnable {

    private final LiveOperationView view;
    private final boolean isLand;

    public MarginsRunnable(LiveOperationView view, boolean isLand) {
        this.view = view;
        this.isLand = isLand;
    }

    @Override
    public void run() {
        view.applyMargins(isLand);
    }

}
