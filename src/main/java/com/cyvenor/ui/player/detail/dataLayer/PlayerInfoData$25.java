/*
 * Handles a response that extends a single list, used without category or PageInfo. A non-empty
 * result is added to its end, loadedEndPage on the host goes up by one, and the RecyclerView's
 * adapter is told of the new range. The cache preview does nothing.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.player.bean.PlayerVideoEntity;

import java.util.List;

class PlayerInfoData$25 extends ImgoHttpCallBack {
    final PlayerInfoData host;
    final List list;
    final RecyclerView recyclerView;

    PlayerInfoData$25(PlayerInfoData this$0, List list, RecyclerView recyclerView) {
        this.host = this$0;
        this.list = list;
        this.recyclerView = recyclerView;
    }

    @Override
    public void previewCache(Object obj) {
        previewAppendList((PlayerVideoEntity.VideoRecommendInfo) obj);
    }

    @Override
    public void success(Object obj) {
        appendRecommendList((PlayerVideoEntity.VideoRecommendInfo) obj);
    }

    public void appendRecommendList(PlayerVideoEntity.VideoRecommendInfo data) {
        if (data != null && data.list != null && data.list.size() > 0) {
            // loadingPage returns to -1 only on a non-empty result, and an empty one leaves the
            // host's loading state and counters as they were.
            this.host.loadingPage = -1;
            this.host.loadedEndPage++;
            int start = this.list.size();
            this.list.addAll(data.list);
            // The notice covers only the new items at the end. For example, 3 items added to a list
            // of 5 gives a notice for positions 5 to 7.
            if (this.recyclerView != null && this.recyclerView.getAdapter() != null && this.list.size() > 0) {
                this.recyclerView.getAdapter().notifyItemRangeInserted(start, this.list.size() - start);
            }
        }
    }

    public void previewAppendList(PlayerVideoEntity.VideoRecommendInfo data) {
    }
}
