/*
 * Handles a network response that loads the next page of recommendations for the lists whose
 * PageInfo and render are kept under key 1. A non-empty result is added to the end of both the
 * player panel's list and the pop-up's list, and each adapter is told of the inserted range. The
 * page counter is advanced and stored back under key 1. The cache preview is ignored, so only a
 * real success changes anything.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.player.bean.CategoryBean;
import com.rallerel.player.bean.PageInfo;
import com.rallerel.player.bean.PlayerVideoEntity;
import com.rallerel.player.info.render.PlayerRender;
import com.rallerel.player.widget.PlayerRecyclerAdapter;

import java.util.List;

class PlayerInfoData$24 extends ImgoHttpCallBack {
    final PlayerInfoData host;
    final PageInfo pageInfo;
    final List playerList;
    final List floatList;
    final RecyclerView recyclerView;
    final CategoryBean category;

    PlayerInfoData$24(PlayerInfoData this$0, PageInfo pageInfo, List list, List list2, RecyclerView recyclerView, CategoryBean categoryBean) {
        this.host = this$0;
        this.pageInfo = pageInfo;
        this.playerList = list;
        this.floatList = list2;
        this.recyclerView = recyclerView;
        this.category = categoryBean;
    }

    @Override
    public void previewCache(Object obj) {
        previewRecommendList((PlayerVideoEntity.VideoRecommendInfo) obj);
    }

    @Override
    public void success(Object obj) {
        prependRecommendList((PlayerVideoEntity.VideoRecommendInfo) obj);
    }

    public void prependRecommendList(PlayerVideoEntity.VideoRecommendInfo data) {
        // An empty or missing result leaves all state untouched, including loadingPage, which is
        // reset to -1 only on a non-empty response.
        if (data != null && data.list != null && data.list.size() > 0) {
            this.host.loadingPage = -1;
            // endPage moves up by one per loaded page, and the same PageInfo object is stored
            // again under key 1.
            this.pageInfo.endPage++;
            this.host.pageInfos.put(Integer.valueOf(1), this.pageInfo);
            this.playerList.addAll(data.list);
            PlayerRender render = (PlayerRender) this.host.renders.get(Integer.valueOf(1));
            if (render != null) {
                PlayerRecyclerAdapter adapter = render.getAdapter();
                // The adapter is told only the new items were inserted at the end. For example, 10
                // old items plus 5 new ones gives a notice for positions 10 to 14.
                if (!(adapter == null || this.playerList.size() <= 0)) {
                    adapter.notifyItemRangeInserted(this.playerList.size() - data.list.size(), data.list.size());
                }
            }
            this.floatList.addAll(data.list);
            if (!(this.recyclerView == null || this.recyclerView.getAdapter() == null || this.floatList.size() <= 0)) {
                // The pop-up list gets the same end-range notice, so 20 items after adding 5 gives
                // positions 15 to 19.
                this.recyclerView.getAdapter().notifyItemRangeInserted(this.floatList.size() - data.list.size(), data.list.size());
            }
            // The host's current list and callback are updated only if this category is still the
            // one being shown.
            if (this.category.equals(this.host.currentCategory)) {
                this.host.currentVideoList = this.playerList;
                this.host.callback.currentList(this.host.currentCategory, this.playerList);
            }
        }
    }

    public void previewRecommendList(PlayerVideoEntity.VideoRecommendInfo data) {
    }
}
