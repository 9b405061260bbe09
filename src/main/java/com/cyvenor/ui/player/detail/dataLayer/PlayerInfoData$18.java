/*
 * Callback that loads the next page of a category's video list and appends it to targetList. On a
 * non-empty result it clears loadingPage, advances the page window's end by one and stores the
 * PageInfo in pageInfos under the category's dataType. It then tells the adapter about the new
 * rows. If the category is still the current one, the grown list is published as currentVideoList
 * through the callback.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.player.bean.CategoryBean;
import com.rallerel.player.bean.PageInfo;
import com.rallerel.player.bean.PlayerVideoEntity.VideoRecommendInfo;

import java.util.List;

/* compiled from: PlayerInfoData */
class PlayerInfoData$18 extends ImgoHttpCallBack {
    final /* synthetic */ CategoryBean category;
    final /* synthetic */ RecyclerView.Adapter adapter;
    final /* synthetic */ PageInfo pageInfo;
    final /* synthetic */ List targetList;
    final /* synthetic */ PlayerInfoData infoData;

    PlayerInfoData$18(PlayerInfoData infoData, PageInfo pageInfo, CategoryBean categoryBean, List list, RecyclerView.Adapter adapter) {
        this.infoData = infoData;
        this.pageInfo = pageInfo;
        this.category = categoryBean;
        this.targetList = list;
        this.adapter = adapter;
    }

    @Override
    public void previewCache(Object result) {
        onPreviewAppendList((VideoRecommendInfo) result);
    }

    public void onPreviewAppendList(VideoRecommendInfo result) {
    }

    @Override
    public void success(Object result) {
        appendRecommendList((VideoRecommendInfo) result);
    }

    public void appendRecommendList(VideoRecommendInfo result) {
        if (result != null && result.list != null && result.list.size() > 0) {
            // As with the prepend callback, a null or empty result leaves loadingPage and the page
            // window unchanged.
            this.infoData.loadingPage = -1;
            // endPage grows by one for each appended page; for example, a window of 2..5 becomes
            // 2..6.
            this.pageInfo.endPage++;
            this.infoData.pageInfos.put(this.category.dataType, this.pageInfo);
            // index is the old size, so the first new item lands there; for example, 20 existing
            // items put the page at 20 onward.
            int index = this.targetList.size();
            this.targetList.addAll(result.list);
            if (this.adapter != null) {
                // A single insertion at index is announced, even when the page holds several
                // items; a null adapter skips the notice but the list still grows.
                this.adapter.notifyItemInserted(index);
            }
            // Only the category still on show is published; a late response for another category
            // only extends its own list.
            if (this.category.equals(this.infoData.currentCategory)) {
                this.infoData.currentVideoList = this.targetList;
                this.infoData.callback.currentList(this.infoData.currentCategory, this.infoData.currentVideoList);
            }
        }
    }
}
