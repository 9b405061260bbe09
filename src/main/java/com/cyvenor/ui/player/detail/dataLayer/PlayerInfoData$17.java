/*
 * Callback that loads an earlier page of a category's video list and puts it in front of the list
 * already shown. On a non-empty result it clears loadingPage, moves the page window's start back
 * by one and rebuilds targetList as the new items followed by the old ones. It then tries to keep
 * the first visible video on screen. If the category is still the current one, the rebuilt list
 * becomes currentVideoList and is passed to the callback. A null or empty result changes nothing,
 * including loadingPage.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.player.bean.CategoryBean;
import com.rallerel.player.bean.PageInfo;
import com.rallerel.player.bean.PlayerVideoBean;
import com.rallerel.player.bean.PlayerVideoEntity.VideoRecommendInfo;

import java.util.ArrayList;
import java.util.List;

/* compiled from: PlayerInfoData */
class PlayerInfoData$17 extends ImgoHttpCallBack {
    final /* synthetic */ CategoryBean category;
    final /* synthetic */ PageInfo pageInfo;
    final /* synthetic */ RecyclerView recycler;
    final /* synthetic */ int selectedIndex;
    final /* synthetic */ List targetList;
    final /* synthetic */ PlayerInfoData infoData;

    PlayerInfoData$17(PlayerInfoData infoData, PageInfo pageInfo, int i, List list, RecyclerView recyclerView, CategoryBean categoryBean) {
        this.infoData = infoData;
        this.pageInfo = pageInfo;
        this.selectedIndex = i;
        this.targetList = list;
        this.recycler = recyclerView;
        this.category = categoryBean;
    }

    @Override
    public void previewCache(Object result) {
        onPreviewRecommendList((VideoRecommendInfo) result);
    }

    public void onPreviewRecommendList(VideoRecommendInfo result) {
    }

    @Override
    public void success(Object result) {
        replaceRecommendList((VideoRecommendInfo) result);
    }

    public void replaceRecommendList(VideoRecommendInfo result) {
        if (result != null && result.list != null && result.list.size() > 0) {
            // loadingPage is reset to -1 only on a non-empty result; an empty response leaves it
            // as it was.
            this.infoData.loadingPage = -1;
            PageInfo pageInfo = this.pageInfo;
            // startPage drops by one for each prepended page, so a window of 3..5 becomes 2..5;
            // the same PageInfo object is then stored under selectedIndex.
            pageInfo.startPage--;
            this.infoData.pageInfos.put(this.selectedIndex, this.pageInfo);
            // The old items are copied because targetList is cleared before the new page goes in
            // front of them.
            List<PlayerVideoBean> existData = new ArrayList();
            for (PlayerVideoBean playerVideoBean : (List<PlayerVideoBean>) this.targetList) {
                existData.add(playerVideoBean);
            }
            int size = this.targetList.size();
            this.targetList.clear();
            if (!(this.recycler == null || this.recycler.getAdapter() == null)) {
                // The removal is announced with the old size before anything is inserted, so the
                // adapter first sees an empty list.
                this.recycler.getAdapter().notifyItemRangeRemoved(0, size);
            }
            this.targetList.addAll(result.list);
            // The new page comes first, then the earlier items; for example, 10 old plus 10 new
            // puts the new ones at 0..9 and the old ones at 10..19.
            this.targetList.addAll(existData);
            if (!(this.recycler == null || this.recycler.getAdapter() == null || !(this.recycler.getLayoutManager() instanceof LinearLayoutManager))) {
                // The first visible position is read after the rebuild, and the bean now at that
                // index is the one to keep in view.
                int lastPos = ((LinearLayoutManager) this.recycler.getLayoutManager()).findFirstVisibleItemPosition();
                if (lastPos != -1 && lastPos < this.targetList.size()) {
                    PlayerVideoBean lastBean = (PlayerVideoBean) this.targetList.get(lastPos);
                    // The whole rebuilt list is announced as one insertion starting at 0.
                    this.recycler.getAdapter().notifyItemRangeInserted(0, this.targetList.size());
                    for (PlayerVideoBean videoBean : (List<PlayerVideoBean>) this.targetList) {
                        // indexOf returns the first equal bean, so equal duplicates all scroll to
                        // the same position.
                        if (!(videoBean == null || !videoBean.equals(lastBean) || this.targetList.indexOf(videoBean) == -1)) {
                            this.recycler.scrollToPosition(this.targetList.indexOf(videoBean));
                        }
                    }
                }
            }
            // Only the category still on show updates currentVideoList and notifies the callback;
            // a late response for another category only changes its own list.
            if (this.category.equals(this.infoData.currentCategory)) {
                this.infoData.currentVideoList = this.targetList;
                this.infoData.callback.currentList(this.infoData.currentCategory, this.infoData.currentVideoList);
            }
        }
    }
}
