package com.rallerel.oversea.live.erlang.detail.widget;

public class ScrollToLatestRunnable implements Runnable {
    public final ErlangLiveBarrageLayout layout;
    public final boolean isSmooth;

    public ScrollToLatestRunnable(ErlangLiveBarrageLayout erlangLiveBarrageLayout, boolean z) {
        this.layout = erlangLiveBarrageLayout;
        this.isSmooth = z;
    }

    @Override
    public void run() {
        // The position is the last adapter row, taken when the runnable runs, not when it was
        // posted.
        if (isSmooth) {
            layout.hotChatRecycler.smoothScrollToPosition(ErlangLiveBarrageLayout.getAdapter(layout).getCount() - 1);
        } else {
            layout.hotChatRecycler.scrollToPosition(ErlangLiveBarrageLayout.getAdapter(layout).getCount() - 1);
        }
    }
}
