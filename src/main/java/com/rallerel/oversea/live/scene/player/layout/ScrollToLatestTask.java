package com.rallerel.oversea.live.scene.player.layout;

public class ScrollToLatestTask implements Runnable {
    public final LiveBarrageLayout layout;
    public final boolean smooth;

    public ScrollToLatestTask(LiveBarrageLayout layout, boolean smooth) {
        this.layout = layout;
        this.smooth = smooth;
    }

    @Override
    public void run() {
        if (smooth) {
            layout.hotChatRecycler.smoothScrollToPosition(layout.hotChatAdapter.getCount() - 1);
        } else {
            layout.hotChatRecycler.scrollToPosition(layout.hotChatAdapter.getCount() - 1);
        }
    }
}
