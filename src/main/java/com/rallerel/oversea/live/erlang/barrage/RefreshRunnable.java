/*
 * Runnable that, when run, calls ErlangLiveBarrageInputLayout.showInputBridge for the layout it
 * was constructed with.
 */
package com.rallerel.oversea.live.erlang.barrage;

class RefreshRunnable implements Runnable{

    private final ErlangLiveBarrageInputLayout layout;

    RefreshRunnable(ErlangLiveBarrageInputLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        ErlangLiveBarrageInputLayout.showInputBridge(layout);
    }
}
