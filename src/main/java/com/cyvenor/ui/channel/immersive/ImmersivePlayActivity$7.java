/*
 * Scroll listener for the feed list. When scrolling stops, it asks the activity to pick a video to
 * play. While the list scrolls, it updates the hover title alpha and resets the player once the
 * pending row leaves the view. A pending scroll request gets a single correction that lines up the
 * current row's top with the list top.
 */
package com.cyvenor.ui.channel.immersive;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class ImmersivePlayActivity$7 extends RecyclerView.OnScrollListener {

    final ImmersivePlayActivity activity;

    ImmersivePlayActivity$7(ImmersivePlayActivity activity) {
        this.activity = activity;
    }

    @WithTryCatchRuntime
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            activity.findVideoToPlay();
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int firstVisibleItemPosition = activity.layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = activity.layoutManager.findLastVisibleItemPosition();
        activity.setHoverTitleAlpha(firstVisibleItemPosition);
        //不在当前视口内时重置播放状态
        if (firstVisibleItemPosition != 0 && lastVisibleItemPosition != 0) {
            // For example, rows 3 to 5 visible and pendingIndex 7 leads to resetStatus(6).
            if (activity.pendingIndex < firstVisibleItemPosition || activity.pendingIndex > lastVisibleItemPosition) {
                activity.playerManager.resetStatus(6);
            }
        }
        if (activity.scrollPending) {
            // Cleared first so the correction runs on one scroll event only.
            activity.scrollPending = false;
            // n is the target's offset among the attached children; currentPosition 10 with first
            // visible 8 gives n = 2. Out of range means the row is not laid out, so nothing moves.
            int n = activity.currentPosition - activity.layoutManager.findFirstVisibleItemPosition();
            if (0 <= n && n < recyclerView.getChildCount()) {
                // 获取要置顶的项顶部离RecyclerView顶部的距离
                int top = recyclerView.getChildAt(n).getTop();
                // 最后的移动
                recyclerView.smoothScrollBy(0, top);
            }
        }
    }
}
