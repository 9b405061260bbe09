/*
 * Render listener bound to one PlayerInfoBean: onLoadPre and onLoadNext forward both load events
 * to infoData with the bean's moduleData and moduleInfo. loadPre also gets moduleInfo.dataType and
 * the RecyclerView, while loadNext receives only the view's current adapter.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.player.bean.PlayerInfoBean;
import com.rallerel.player.info.render.PlayerRender;

class PlayerInfoLayer$8 implements PlayerRender.PlayerRenderListener {

    final PlayerInfoLayer layer;
    final PlayerInfoBean val$bean;

    PlayerInfoLayer$8(PlayerInfoLayer layer, PlayerInfoBean playerInfoBean) {
        this.layer = layer;
        this.val$bean = playerInfoBean;
    }

    @Override
    public void onLoadPre(RecyclerView recyclerView) {
        this.layer.infoData.loadPre(this.val$bean.moduleInfo.dataType, this.val$bean.moduleData, this.val$bean.moduleInfo, recyclerView);
    }

    @Override
    public void onLoadNext(RecyclerView recyclerView) {
        this.layer.infoData.loadNext(this.val$bean.moduleData, this.val$bean.moduleInfo, recyclerView.getAdapter());
    }
}
