/*
 * Relays user actions from the more-videos pop-up back to the PlayerInfoData host that created it.
 * Loading at either edge is routed by the category's dataType: type 1 goes to the film-float
 * loaders with both lists, and any other type goes to the plain loaders. A selected item is first
 * offered to the immersive and VIP-interact jumps. Only if neither takes it does the host switch
 * its current list and ask its callback to play the item.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.player.bean.CategoryBean;
import com.rallerel.player.bean.PlayerVideoBean;
import com.rallerel.player.info.pop.PlayerInfoMoreView;

import java.util.List;

class PlayerInfoData$20 implements PlayerInfoMoreView.ViewCallback {
    final PlayerInfoData host;
    final CategoryBean category;
    final List filmList;
    final List videoList;

    PlayerInfoData$20(PlayerInfoData this$0, CategoryBean categoryBean, List list, List list2) {
        this.host = this$0;
        this.category = categoryBean;
        this.filmList = list;
        this.videoList = list2;
    }

    @Override
    public void onCloseClick() {
        this.host.hideMoreView();
    }

    @Override
    public void onLoadTop(RecyclerView view) {
        if (this.category.dataType == 1) {
            this.host.filmFloatLoadNext(this.filmList, this.videoList, this.category, view);
        } else {
            this.host.loadNext(this.videoList, this.category, view.getAdapter());
        }
    }

    @Override
    public void onLoadBottom(RecyclerView view) {
        if (this.category.dataType == 1) {
            this.host.filmFloatLoadPre(this.filmList, this.videoList, this.category, view);
        } else {
            this.host.loadPre(this.category.dataType, this.videoList, this.category, view);
        }
    }

    @Override
    public void onItemSelected(List playerVideoBeans, PlayerVideoBean item) {
        // jumpToVipInteract runs only when jumpToImmersivePlay returns false, and either returning
        // true ends the selection with nothing played.
        if (!this.host.jumpToImmersivePlay(item, this.category) && !this.host.jumpToVipInteract(item)) {
            if (this.host.clipChanged) {
                this.host.loading = true;
            }
            // The list is replaced and announced only when the item is not already in the current
            // one, so picking within the same list keeps that list as it is.
            if (this.host.currentVideoList == null || this.host.currentVideoList.indexOf(item) == -1) {
                this.host.currentVideoList = playerVideoBeans;
                this.host.callback.currentList(this.category, playerVideoBeans);
            }
            this.host.callback.doPlayNext(this.category, item, this.host.loading);
            if (this.host.recommendReporter != null) {
                // The category type goes out as a decimal string, so dataType 3 reports "3".
                this.host.recommendReporter.report(Integer.toString(this.category.dataType));
            }
        }
    }
}
