/*
 * Listens to scrolling on the recommendation list. While it scrolls, an upward content move
 * disables pull-to-refresh and the last visible position is stored in the fragment's
 * pendingTaskCount. When scrolling stops, it reports visible items and may reschedule message 22.
 * It also re-enables pull-to-refresh once the first item is back at the top, starts auto-play and
 * asks the presenter for another page near the end.
 */
package com.cyvenor.ui.fantuan.recommend;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.global.SessionManager;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class FantuanRecommendFragment$1 extends RecyclerView.OnScrollListener {
    final FantuanRecommendFragment fragment;

    FantuanRecommendFragment$1(FantuanRecommendFragment fantuanRecommendFragment) {
        this.fragment = fantuanRecommendFragment;
    }

    @Override
    @WithTryCatchRuntime
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
        handleScrollStateChanged(this, recyclerView, i);
    }

    static final void handleScrollStateChanged(FantuanRecommendFragment$1 scrollListener, RecyclerView recyclerView, int i) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int childCount = layoutManager.getChildCount();
        int itemCount = layoutManager.getItemCount();
        // State 0 is RecyclerView's idle state, so this work runs only once scrolling has stopped.
        if (i == 0) {
            scrollListener.fragment.reportVisibleItems(2);
            if (SessionManager.isLoggedIn() && scrollListener.fragment.needsRefresh()) {
                // Removing first keeps a single pending message 22, and each stop restarts its
                // 2000 ms delay.
                scrollListener.fragment.removeMessages(22);
                scrollListener.fragment.sendEmptyMessageDelayed(22, 2000);
            }
            int pageType = scrollListener.fragment.pageType;
            if (scrollListener.fragment.layoutManager.findFirstVisibleItemPosition() == 0) {
                CommonViewHolder viewHolder = (CommonViewHolder) recyclerView.findViewHolderForAdapterPosition(0);
                // Refresh is re-enabled only when item 0's top edge is at or below the list's top,
                // meaning the list is fully scrolled back.
                if (viewHolder != null && viewHolder.getItemView() != null && viewHolder.getItemView().getTop() >= 0 && scrollListener.fragment.mPtrFrameLayout != null && !scrollListener.fragment.mPtrFrameLayout.isEnabled()) {
                    scrollListener.fragment.mPtrFrameLayout.setEnabled(true);
                }
            }
            FeedHelper.autoPlay(scrollListener.fragment.mRecyclerView, scrollListener.fragment.displayList);
            if (childCount <= 0 || itemCount <= 0) {
                return;
            }
            // load the next page once three quarters of the items have been scrolled past
            if (scrollListener.fragment.pendingTaskCount - scrollListener.fragment.loadState < ((itemCount - scrollListener.fragment.loadState) * 3) / 4) {
                return;
            }
            if (scrollListener.fragment.presenter != null) {
                if (!scrollListener.fragment.presenter.isHasMore()) {
                    return;
                }
                scrollListener.fragment.requestSearchKeyword();
                scrollListener.fragment.presenter.loadMore(false);
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        super.onScrolled(recyclerView, i, i2);
        // A positive dy disables the pull gesture while content moves up; the idle branch above
        // turns it back on.
        if (i2 > 0 && this.fragment.mPtrFrameLayout != null && this.fragment.mPtrFrameLayout.isEnabled()) {
            this.fragment.mPtrFrameLayout.setEnabled(false);
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (linearLayoutManager != null) {
            // The idle handler reads this value, so the threshold uses the last visible position
            // from the latest scroll event.
            this.fragment.pendingTaskCount = linearLayoutManager.findLastVisibleItemPosition();
        }
    }
}
