/*
 * Runs the static refreshLayout of the barrage input layout on the layout instance it holds.
 */
package com.rallerel.oversea.live.erlang.barrage;

public class LayoutRefreshRunnable implements Runnable {
    public final ErlangLiveBarrageInputLayout layout;

    public LayoutRefreshRunnable(final ErlangLiveBarrageInputLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        ErlangLiveBarrageInputLayout.refreshLayout(layout);
    }
}
