/*
 * Series-selection listener for one list item that forwards the selection to infoData.popMore with
 * the item's category.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import com.rallerel.player.bean.ListItemBean;
import com.rallerel.player.bean.PlayerInfoEntity;
import com.rallerel.player.info.render.PortPicSixRender;
import com.rallerel.player.widget.ListAdapterHost;

import java.util.List;

class PlayerInfoLayer$14 implements PortPicSixRender.SeriesSelectListener {
    final PlayerInfoLayer layer;
    final ListItemBean item;
    
	 PlayerInfoLayer$14( final PlayerInfoLayer layer,  final ListItemBean item) {
        this.layer = layer;
        this.item = item;
    }
    
    @Override
    public void onSeriesSelected(final String title, final List<PlayerInfoEntity.VideoInfo.SeriesBean> lst, final List list, final ListAdapterHost.AdapterCallback adapterCallback) {
        // The final argument is fixed at 2 here, the same value the title listener derives for
        // displayType 9 or 13, without checking displayType.
        layer.infoData.popMore(item.category, title, lst, list, adapterCallback, 2);
    }
}
