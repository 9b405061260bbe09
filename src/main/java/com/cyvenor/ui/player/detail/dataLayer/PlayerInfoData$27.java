/*
 * Handles a response that loads the previous page for a single list with no category or PageInfo.
 * A non-empty result is put in front of the old items: the list is copied, cleared and refilled so
 * the adapter gets one removal and one insertion notice. The view then scrolls back to the item
 * that was first visible. loadedStartPage on the host drops by one, and the cache preview does
 * nothing.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.player.bean.PlayerVideoBean;
import com.rallerel.player.bean.PlayerVideoEntity;

import java.util.ArrayList;
import java.util.List;

class PlayerInfoData$27 extends ImgoHttpCallBack {
    final PlayerInfoData host;
    final List list;
    final RecyclerView recyclerView;

    PlayerInfoData$27(PlayerInfoData this$0, List list, RecyclerView recyclerView) {
        this.host = this$0;
        this.list = list;
        this.recyclerView = recyclerView;
    }

    @Override
    public void previewCache(Object obj) {
        previewReloadList((PlayerVideoEntity.VideoRecommendInfo) obj);
    }

    @Override
    public void success(Object obj) {
        reloadRecommendList((PlayerVideoEntity.VideoRecommendInfo) obj);
    }

    public void reloadRecommendList(PlayerVideoEntity.VideoRecommendInfo data) {
        if (data != null && data.list != null && data.list.size() > 0) {
            this.host.loadingPage = -1;
            this.host.loadedStartPage--;
            List tempList = new ArrayList();
            List<PlayerVideoBean> mergeList2 = new ArrayList();
            for (PlayerVideoBean item : (List<PlayerVideoBean>) this.list) {
                tempList.add(item);
            }
            int tempSize = this.list.size();
            this.list.clear();
            // Unlike the player-panel merge, the removal notice is sent even when the list was
            // empty, giving a range of size 0.
            if (!(this.recyclerView == null || this.recyclerView.getAdapter() == null)) {
                this.recyclerView.getAdapter().notifyItemRangeRemoved(0, tempSize);
            }
            mergeList2.addAll(data.list);
            mergeList2.addAll(tempList);
            this.list.addAll(mergeList2);
            if (!(this.recyclerView == null || this.recyclerView.getAdapter() == null)) {
                this.recyclerView.getAdapter().notifyItemRangeInserted(0, this.list.size());
            }
            // The scroll happens only when the layout manager is a LinearLayoutManager
            // and a visible position exists.
            if (!(this.recyclerView == null || this.recyclerView.getAdapter() == null || !(this.recyclerView.getLayoutManager() instanceof LinearLayoutManager))) {
                int firstPos = ((LinearLayoutManager) this.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // For example, 8 old items, position 2 first visible and 4 new items puts that
                // item at index 6; if a new item equals it, indexOf picks the earlier copy
                // instead. A position of -1 or one past the old size means no scroll.
                if (firstPos != -1 && firstPos < tempList.size()) {
                    PlayerVideoBean firstItem = (PlayerVideoBean) tempList.get(firstPos);
                    for (PlayerVideoBean playerItem : (List<PlayerVideoBean>) this.list) {
                        if (playerItem != null && playerItem.equals(firstItem) && this.list.indexOf(playerItem) != -1) {
                            this.recyclerView.scrollToPosition(this.list.indexOf(playerItem));
                        }
                    }
                }
            }
        }
    }

    public void previewReloadList(PlayerVideoEntity.VideoRecommendInfo data) {
    }
}
