/*
 * Pull-to-refresh handler that uses the library's default rule for whether the content can be
 * pulled down. On refresh it scrolls to the top, releases the shared video player and empties both
 * item lists and the adapter. It then requests the search keyword and reloads data.
 */
package com.cyvenor.ui.fantuan.recommend;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import com.rallerel.imgo.AppContext;

class FantuanRecommendFragment$24 implements PtrHandler {
    final FantuanRecommendFragment fragment;

    FantuanRecommendFragment$24(FantuanRecommendFragment fantuanRecommendFragment) {
        this.fragment = fantuanRecommendFragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view2) {
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, view, view2);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        this.fragment.mPtrFrameLayout.prepareRefresh();
        // Scrolls only when there are items to scroll through.
        if (this.fragment.mRecyclerView != null && this.fragment.displayList != null && this.fragment.displayList.size() > 0) {
            this.fragment.mRecyclerView.scrollToPosition(0);
        }
        // Set here and cleared by the retry click handler once data is requested again.
        this.fragment.needsReload = true;
        // The player is released before the lists are cleared, so no playback stays tied to
        // removed items.
        FeedVideoManager.getInstance(AppContext.getContext()).release();
        if (this.fragment.displayList != null) {
            this.fragment.displayList.clear();
        }
        if (this.fragment.sourceList != null) {
            this.fragment.sourceList.clear();
        }
        // Clearing the banner and notifying keeps the adapter from showing rows that were just
        // removed from the lists.
        if (this.fragment.adapter != null) {
            this.fragment.adapter.clearBannerView();
            this.fragment.adapter.notifyDataSetChanged();
        }
        this.fragment.requestSearchKeyword();
        this.fragment.refreshData();
    }
}
