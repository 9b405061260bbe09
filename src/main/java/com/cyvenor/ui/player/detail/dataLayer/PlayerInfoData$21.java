/*
 * Runs when the more-videos pop-up has finished showing and records its state on the host. It sets
 * the shown and marked flags, keeps the list, and captures the pop-up's RecyclerView when the
 * layer and its info float exist.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import com.rallerel.imgo.util.TaskUtil.AbstractTaskRunnable;

import java.util.List;

class PlayerInfoData$21 extends AbstractTaskRunnable {
    final PlayerInfoData host;
    final List list;

    PlayerInfoData$21(PlayerInfoData this$0, List list) {
        this.host = this$0;
        this.list = list;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        this.host.moreViewShown = true;
        if (this.host.layer != null && this.host.layer.infoFloat != null) {
            this.host.floatRecyclerView = this.host.layer.infoFloat.recyclerView;
        }
        this.host.floatMarked = true;
        this.host.floatList = this.list;
    }
}
