package com.rallerel.oversea.live.erlang.detail.widget;

public class IdleScrollToLatestRunnable implements Runnable {
    public final ErlangLiveBarrageLayout layout;

    public IdleScrollToLatestRunnable(ErlangLiveBarrageLayout erlangLiveBarrageLayout) {
        this.layout = erlangLiveBarrageLayout;
    }

    @Override
    public void run() {
        // Scrolls only when idle, so it never fights a user drag in progress.
        if (layout.hotChatRecycler.getScrollState() == 0) {
            layout.hotChatRecycler.smoothScrollToPosition(ErlangLiveBarrageLayout.getAdapter(layout).getCount() - 1);
        }
    }
}
