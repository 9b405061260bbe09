/*
 * Handles the response that replaces one category's recommendation list, reached through the
 * PlayerInfoData$3 instance whose data field holds the page infos, current category and callback
 * used here. A non-empty result resets that category's PageInfo and replaces the list wholesale
 * with a full-data notice. It publishes the list as current when the category is shown, then asks
 * the callback to play its first item. The cache preview does nothing.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.player.bean.CategoryBean;
import com.rallerel.player.bean.PageInfo;
import com.rallerel.player.bean.PlayerVideoBean;
import com.rallerel.player.bean.PlayerVideoEntity;
import com.rallerel.player.widget.PlayerNestRecyclerView;

import java.util.List;

class PlayerInfoData$3$1 extends ImgoHttpCallBack {
    final PlayerInfoData$3 outer;
    final CategoryBean category;
    final List list;
    final PlayerNestRecyclerView recyclerView;

    PlayerInfoData$3$1(PlayerInfoData$3 this$0, CategoryBean categoryBean, List list, PlayerNestRecyclerView playerNestRecyclerView) {
        this.outer = this$0;
        this.category = categoryBean;
        this.list = list;
        this.recyclerView = playerNestRecyclerView;
    }

    @Override
    public void previewCache(Object obj) {
        previewReplaceList((PlayerVideoEntity.VideoRecommendInfo) obj);
    }

    @Override
    public void success(Object obj) {
        replaceRecommendList((PlayerVideoEntity.VideoRecommendInfo) obj);
    }

    public void replaceRecommendList(PlayerVideoEntity.VideoRecommendInfo data) {
        if (data != null && !ListUtil.isEmpty(data.list)) {
            // Start and end page are both set to data.pageCount, so later next and previous loads
            // count from that page, and the key is the category's dataType.
            this.outer.data.pageInfos.put(Integer.valueOf(this.category.dataType), new PageInfo(data.pageCount, data.pageCount, data.pageTotal));
            this.list.clear();
            this.list.addAll(data.list);
            if (this.recyclerView.getAdapter() != null) {
                this.recyclerView.getAdapter().notifyDataSetChanged();
            }
            if (this.category.equals(this.outer.data.currentCategory)) {
                this.outer.data.currentVideoList = this.list;
                this.outer.data.callback.currentList(this.outer.data.currentCategory, this.list);
            }
            if (this.outer.data.callback != null) {
                // The list holds at least one item here because data.list was non-empty, and
                // loading is passed as false.
                this.outer.data.callback.doPlayNext(this.category, (PlayerVideoBean) this.list.get(0), false);
            }
        }
    }

    public void previewReplaceList(PlayerVideoEntity.VideoRecommendInfo data) {
    }
}
