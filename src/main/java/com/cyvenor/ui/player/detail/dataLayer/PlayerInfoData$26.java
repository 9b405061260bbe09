/*
 * Handles a response that loads the previous page of recommendations and places it in front of
 * both the pop-up list and the player panel's list. Each list is copied, cleared with a removal
 * notice, rebuilt as new items followed by the old ones, and reinserted with one insertion notice.
 * Its RecyclerView is then scrolled back to the item that was first visible. startPage in the
 * PageInfo kept under key 1 drops by one, and the host's current list is refreshed when this
 * category is shown. The cache preview does nothing.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.player.bean.CategoryBean;
import com.rallerel.player.bean.PageInfo;
import com.rallerel.player.bean.PlayerVideoBean;
import com.rallerel.player.bean.PlayerVideoEntity;
import com.rallerel.player.info.render.PlayerRender;

import java.util.ArrayList;
import java.util.List;

class PlayerInfoData$26 extends ImgoHttpCallBack {
    final PlayerInfoData host;
    final PageInfo pageInfo;
    final List floatList;
    final RecyclerView recyclerView;
    final List playerList;
    final CategoryBean category;

    PlayerInfoData$26(PlayerInfoData this$0, PageInfo pageInfo, List list, RecyclerView recyclerView, List list2, CategoryBean categoryBean) {
        this.host = this$0;
        this.pageInfo = pageInfo;
        this.floatList = list;
        this.recyclerView = recyclerView;
        this.playerList = list2;
        this.category = categoryBean;
    }

    @Override
    public void previewCache(Object obj) {
        previewReorderList((PlayerVideoEntity.VideoRecommendInfo) obj);
    }

    @Override
    public void success(Object obj) {
        reorderRecommendList((PlayerVideoEntity.VideoRecommendInfo) obj);
    }

    public void reorderRecommendList(PlayerVideoEntity.VideoRecommendInfo data) {
        if (data != null && data.list != null && data.list.size() > 0) {
            this.host.loadingPage = -1;
            // startPage goes down because the loaded page comes before those already held, and the
            // PageInfo is stored again under key 1.
            this.pageInfo.startPage--;
            this.host.pageInfos.put(Integer.valueOf(1), this.pageInfo);
            List<PlayerVideoBean> tempList = new ArrayList();
            List<PlayerVideoBean> mergeList = new ArrayList();
            // The copy is needed because the same list object is cleared and refilled below.
            for (PlayerVideoBean tempItem : (List<PlayerVideoBean>) this.floatList) {
                tempList.add(tempItem);
            }
            int tempSize = this.floatList.size();
            this.floatList.clear();
            // Removal of all old rows is announced while the list is empty, so the adapter's count
            // matches the list at each of the two notices.
            if (!(this.recyclerView == null || this.recyclerView.getAdapter() == null || tempSize <= 0)) {
                this.recyclerView.getAdapter().notifyItemRangeRemoved(0, tempSize);
            }
            mergeList.addAll(data.list);
            mergeList.addAll(tempList);
            this.floatList.addAll(mergeList);
            if (!(this.recyclerView == null || this.recyclerView.getAdapter() == null || this.floatList.size() <= 0)) {
                this.recyclerView.getAdapter().notifyItemRangeInserted(0, this.floatList.size());
            }
            if (!(this.recyclerView == null || this.recyclerView.getAdapter() == null || !(this.recyclerView.getLayoutManager() instanceof LinearLayoutManager))) {
                // The scroll target is the item at the old first visible position, looked up in
                // the list as it was before the merge.
                int firstPos = ((LinearLayoutManager) this.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // For example, with 10 old items, position 3 first visible and 5 new items, that
                // item now sits at index 8 and the view scrolls there. indexOf finds the first
                // equal item, so if one of the new items equals it, the scroll lands on that
                // earlier copy.
                if (firstPos != -1 && firstPos < tempList.size()) {
                    PlayerVideoBean firstItem = tempList.get(firstPos);
                    for (PlayerVideoBean item : (List<PlayerVideoBean>) this.floatList) {
                        if (item != null && item.equals(firstItem) && this.floatList.indexOf(item) != -1) {
                            this.recyclerView.scrollToPosition(this.floatList.indexOf(item));
                        }
                    }
                }
            }
            PlayerRender render = (PlayerRender) this.host.renders.get(Integer.valueOf(1));
            PlayerVideoBean playerItem = null;
            RecyclerView playerRecyclerView = null;
            // Unlike the pop-up list, the player panel's first visible item is read before its
            // list is cleared. It stays null when there is no render under key 1 or no linear
            // layout manager, and then no scroll follows.
            if (render != null) {
                playerRecyclerView = render.getRecyclerView();
                if (!(playerRecyclerView == null || !(playerRecyclerView.getLayoutManager() instanceof LinearLayoutManager))) {
                    int playerPos = ((LinearLayoutManager) playerRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if (playerPos != -1 && playerPos < this.playerList.size()) {
                        playerItem = (PlayerVideoBean) this.playerList.get(playerPos);
                    }
                }
            }
            mergeList = new ArrayList();
            List<PlayerVideoBean> tempList2 = new ArrayList();
            for (PlayerVideoBean item2 : (List<PlayerVideoBean>) this.playerList) {
                tempList2.add(item2);
            }
            tempSize = this.playerList.size();
            this.playerList.clear();
            if (!(playerRecyclerView == null || playerRecyclerView.getAdapter() == null || tempSize <= 0)) {
                playerRecyclerView.getAdapter().notifyItemRangeRemoved(0, tempSize);
            }
            mergeList.addAll(data.list);
            mergeList.addAll(tempList2);
            this.playerList.addAll(mergeList);
            if (!(playerRecyclerView == null || playerRecyclerView.getAdapter() == null || this.playerList.size() <= 0)) {
                playerRecyclerView.getAdapter().notifyItemRangeInserted(0, this.playerList.size());
                // The scroll is attempted only after an insertion notice was sent, so a missing
                // player adapter means no scroll.
                if (playerItem != null) {
                    for (PlayerVideoBean item22 : (List<PlayerVideoBean>) this.playerList) {
                        if (item22 != null && item22.equals(playerItem) && this.playerList.indexOf(item22) != -1) {
                            playerRecyclerView.scrollToPosition(this.playerList.indexOf(item22));
                        }
                    }
                }
            }
            // The host gets the merged player list, not the pop-up list, as its current list.
            if (this.category.equals(this.host.currentCategory)) {
                this.host.currentVideoList = this.playerList;
                this.host.callback.currentList(this.host.currentCategory, this.playerList);
            }
        }
    }

    public void previewReorderList(PlayerVideoEntity.VideoRecommendInfo data) {
    }
}
