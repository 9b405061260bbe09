/*
 * Listener for ImgTxtNineRender's pop-more event. It forwards the string, both lists and the
 * selection listener to infoData.popMore, putting the captured bean's moduleInfo first and passing
 * a fixed 0 as the last argument.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import com.rallerel.player.bean.PlayerInfoBean;
import com.rallerel.player.bean.PlayerInfoEntity;
import com.rallerel.player.info.render.ImgTxtNineRender;
import com.rallerel.player.widget.SeriesDialog;

import java.util.List;

class PlayerInfoLayer$7 implements ImgTxtNineRender.ImgTxtNineRenderListener {

    final PlayerInfoLayer layer;
    final PlayerInfoBean val$bean;

    PlayerInfoLayer$7(PlayerInfoLayer layer, PlayerInfoBean playerInfoBean) {
        this.layer = layer;
        this.val$bean = playerInfoBean;
    }

    @Override
    public void onPopMore(String str, List<PlayerInfoEntity.VideoInfo.SeriesBean> list, List list2, SeriesDialog.OnSeriesSelectedListener onSeriesSelectedListener) {
        this.layer.infoData.popMore(this.val$bean.moduleInfo, str, list, list2, onSeriesSelectedListener, 0);
    }
}
