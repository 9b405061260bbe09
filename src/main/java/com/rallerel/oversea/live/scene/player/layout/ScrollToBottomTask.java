package com.rallerel.oversea.live.scene.player.layout;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollToBottomTask implements Runnable {
    public final LiveBarrageLayout layout;

    public ScrollToBottomTask(LiveBarrageLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        if (layout.hotChatRecycler.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            layout.hotChatRecycler.smoothScrollToPosition(layout.hotChatAdapter.getCount() - 1);
        }
    }
}
