/*
 * Scroll listener for the detail list that does two jobs. While scrolling, it makes a one-shot
 * correction when needScrollToTop is set, offsetting the list so the item at topCommentPosition
 * sits at the top edge. When scrolling settles, it acts only if feed auto-play is enabled and the
 * device is on Wi-Fi. It asks FeedVideoManager for a playable feed position, shows that row's
 * player view and starts auto-play. If no position is found, it stops playback.
 */
package com.cyvenor.ui.fantuan.detail;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.cyvenor.ui.fantuan.recommend.FantuanRecommendItem;
import com.cyvenor.ui.fantuan.recommend.FeedVideoManager;

class FantuanDetailFragment$12 extends RecyclerView.OnScrollListener {
    final FantuanDetailFragment fragment;
    /**
     * Position that auto-play was last started on; -1 until the first auto-play.
     */
    private int lastAutoPlayPos = -1;

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // One-shot: bring the requested comment item to the top of the list
        if (fragment.needScrollToTop) {
            fragment.needScrollToTop = false;
            // Converts the adapter position to an index among the visible children; for example,
            // target 7 with first visible 5 gives child 2.
            int n = fragment.topCommentPosition - fragment.layoutManager.findFirstVisibleItemPosition();
            // If the target is not laid out at the moment, the flag stays cleared and no scroll
            // happens.
            if (0 <= n && n < fragment.mRecyclerView.getChildCount()) {
                int top = fragment.mRecyclerView.getChildAt(n).getTop();
                // Scrolling by the child's top offset moves it flush with the list's top; a
                // negative top scrolls back up.
                fragment.mRecyclerView.scrollBy(0, top);
            }
        }
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // 0 is RecyclerView.SCROLL_STATE_IDLE, so the auto-play check runs only after the list
        // stops moving.
        if (newState == 0) {
            if (!FeedVideoManager.getInstance(fragment.context).isAutoPlayEnabled()) {
                return;
            }
            if (!NetworkUtil.isWifi()) {
                return;
            }
            int pos = FeedVideoManager.getInstance(fragment.context).findPlayablePosition(recyclerView, fragment.feeds, -1);
            Log.w(FeedVideoManager.class.getSimpleName(), " pos = " + pos);
            if (pos >= 0) {
                FantuanRecommendItem item = (FantuanRecommendItem) fragment.feeds.get(pos);
                if (item != null) {
                    CommonViewHolder holder = (CommonViewHolder) recyclerView.findViewHolderForAdapterPosition(pos);
                    if (holder != null && holder.getView(R.id.ivPlayerView) != null) {
                        holder.bindPosition(Integer.valueOf(pos));
                        holder.getView(R.id.ivPlayerView).setVisibility(View.VISIBLE);
                        lastAutoPlayPos = pos;
                        Log.w(FeedVideoManager.class.getSimpleName(), "attach player");
                        FeedVideoManager.getInstance(fragment.context).autoPlay(holder, recyclerView, item.feed, pos, fragment.videoCallback);
                    }
                }
            } else {
                FeedVideoManager.getInstance(fragment.context).stopPlay();
            }
        }
    }

    FantuanDetailFragment$12(FantuanDetailFragment fantuanDetailFragment) {
        this.fragment = fantuanDetailFragment;
    }
}
