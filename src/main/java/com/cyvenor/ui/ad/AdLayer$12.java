/*
 * Turns free-info data into a show_no_order_free_view message for the player target.
 */
package com.cyvenor.ui.ad;

import com.rallerel.player.message.MsgEntity;
import com.cyvenor.downloader.BroadcastActions;
import com.cyvenor.downloader.free.bean.response.FreeInfoEntity;

/* compiled from: AdLayer */
class AdLayer$12 implements BroadcastActions.FreeInfoCallback {
    final /* synthetic */ AdLayer layer;

    AdLayer$12(AdLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onFreeInfo(FreeInfoEntity entity) {
        MsgEntity msg = new MsgEntity("show_no_order_free_view");
        // The entity travels in objArg and intArg is fixed at 0; no reply callback is given.
        msg.objArg = entity;
        msg.intArg = 0;
        this.layer.playCenter.dispatchMsg(this.layer, msg, "player", null);
    }
}
