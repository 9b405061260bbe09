/*
 * Series-selection listener bound to one PlayerInfoBean. Each selection goes to
 * infoData.chooseSeries with the string moved to the front, then the list, RecyclerView and
 * RelativeLayout, and the bean's moduleInfo.url appended last.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.player.bean.PlayerInfoBean;
import com.rallerel.player.widget.SeriesDialog;

import java.util.List;

class PlayerInfoLayer$4 implements SeriesDialog.OnSeriesSelectedListener {

    final PlayerInfoLayer layer;
    final PlayerInfoBean val$bean;

    PlayerInfoLayer$4(PlayerInfoLayer layer, PlayerInfoBean playerInfoBean) {
        this.layer = layer;
        this.val$bean = playerInfoBean;
    }

    @Override
    public void onSeriesSelected(List list, RecyclerView recyclerView, RelativeLayout relativeLayout, String str) {
        this.layer.infoData.chooseSeries(str, list, recyclerView, relativeLayout, this.val$bean.moduleInfo.url);
    }
}
