/*
 * Drives both exposure collection and the filter tag area from index list scrolling. When
 * scrolling stops, it gathers the ad or document beans of every visible item into
 * pendingExposureItems and sends message 17, replacing any queued one. During scrolling, it sets
 * the tag area's alpha from the scroll offset relative to filterOffsetPx. Any non-idle state calls
 * animateHide.
 */
package com.cyvenor.ui.channel.selected;

import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.ChannelLibraryEntity;
import com.cyvenor.ui.channel.common.bean.ChannelLibraryBean;

import java.util.List;

class ChannelLibraryHomeFragment$5 extends RecyclerView.OnScrollListener {
    /**
     * Direction flag with touchSlop hysteresis; only this listener writes it.
     */
    private boolean scrollingUp;
    final ChannelLibraryHomeFragment fragment;

    ChannelLibraryHomeFragment$5(ChannelLibraryHomeFragment fragment) {
        this.fragment=fragment;
    }
    
    @WithTryCatchRuntime
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // State 0 is RecyclerView.SCROLL_STATE_IDLE, so dragging and settling both call
        // animateHide.
        if (newState != 0) {
            fragment.animateHide();
        }
        if (newState == 0) {
            fragment.exposureType = "2";
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManagerWrapper) {
                int last = ((LinearLayoutManagerWrapper) layoutManager).findLastVisibleItemPosition();
                int first = ((LinearLayoutManagerWrapper) layoutManager).findFirstVisibleItemPosition();

                // An empty layout reports -1, which is clamped to 0. last is then capped to the
                // final index. With an empty libraryItems, last becomes -1 and the loop does not
                // run.
                if (first < 0) {
                    first = 0;
                }
                if (last < 0) {
                    last = 0;
                }

                if (fragment.libraryItems.size() <= last) {
                    last = fragment.libraryItems.size() - 1;
                }
                for (int i = first; i <= last; i++) {
                    ChannelLibraryBean item = fragment.libraryItems.get(i);
                    // An ad item adds its single ad bean. Any other item adds all of its
                    // documents, and null or empty lists are skipped.
                    if (item.isUseAd) {
                        fragment.pendingExposureItems.add(item.adBean);
                    } else {
                        List<ChannelLibraryEntity.DataBean.HitDocsBean> list = item.libraryList;
                        if (list != null && list.size() != 0) {
                            fragment.pendingExposureItems.addAll(list);
                        }
                    }
                }
                // Removing a queued 17 first means only the latest stop triggers exposure
                // processing.
                fragment.removeMessages(17);
                Message msg = new Message();
                msg.what = 17;
                fragment.sendMessage(msg);
            }
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Cleared on every scroll callback, before the offset is read.
        fragment.exposureTracking = false;
        super.onScrolled(recyclerView, dx, dy);
        int scrollOffset = recyclerView.computeVerticalScrollOffset();
        // Past filterOffsetPx with the tag row visible, alpha is pinned at 1. Before it, alpha is
        // offset/filterOffsetPx, e.g. 150 of 300 gives 0.5. Exactly at the threshold, neither
        // branch runs.
        if (fragment.filterOffsetPx - scrollOffset < 0 && fragment.llTagLayout.getVisibility() == View.VISIBLE) {
            fragment.tagAlpha(1);
        } else if (fragment.filterOffsetPx - scrollOffset > 0) {
            fragment.tagAlpha((scrollOffset * 1.0f) / fragment.filterOffsetPx);
        }
        // Direction changes only once data exists and only on moves larger than touchSlop. A
        // downward move clears scrollingUp; an upward move sets it.
        if (Math.abs(dy) > fragment.touchSlop && fragment.hasData()) {
            if (scrollingUp && dy > fragment.touchSlop) {
                scrollingUp = false;
            }
            if (!scrollingUp && dy < -fragment.touchSlop) {
                scrollingUp = true;
            }
        }
    }
}
