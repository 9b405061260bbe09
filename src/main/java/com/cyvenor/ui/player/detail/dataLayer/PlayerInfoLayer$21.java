/*
 * Series-selection listener for a title row that maps the category's displayType to the last
 * argument of infoData.popMore and forwards the rest of the selection unchanged.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import com.rallerel.player.bean.CategoryBean;
import com.rallerel.player.bean.PlayerInfoEntity;
import com.rallerel.player.info.render.TitleRender;
import com.rallerel.player.widget.ListAdapterHost;

import java.util.List;

class PlayerInfoLayer$21 implements TitleRender.SeriesSelectListener {
    final PlayerInfoLayer layer;
    final CategoryBean bean;
    
	 PlayerInfoLayer$21( final PlayerInfoLayer layer, final CategoryBean bean) {
        this.layer = layer;
        this.bean = bean;
    }
    
	 @Override
	 public void onSeriesSelected(final String title, final List<PlayerInfoEntity.VideoInfo.SeriesBean> lst, final List list,
			final ListAdapterHost.AdapterCallback adapterCallback) {
        // displayType 2 gives 1, displayType 9 or 13 gives 2, and any other value keeps the
        // default 0; for example displayType 13 sends 2 and displayType 5 sends 0.
        int listAdapter = 0;
        if (bean.displayType == 2) {
            listAdapter = 1;
        }
        else {
        if (bean.displayType == 9 || bean.displayType == 13) {
            listAdapter = 2;
        } }
        layer.infoData.popMore(bean, title, lst, list, adapterCallback, listAdapter);
    }
}
