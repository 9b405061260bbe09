/*
 * Load-more listener tied to a single list item that hands both edge requests to infoData, using
 * the item's data and category as the request context.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.player.bean.ListItemBean;
import com.rallerel.player.info.render.PlayerRender;

class PlayerInfoLayer$11 implements PlayerRender.LoadMoreListener {
    final PlayerInfoLayer layer;
    final ListItemBean item;
    
	 PlayerInfoLayer$11( final PlayerInfoLayer layer, final ListItemBean item) {
        this.layer = layer;
        this.item = item;
    }
    
    @Override
    public void loadPre(final RecyclerView view) {
        // The previous edge gets the dataType and the whole RecyclerView; the next edge gets only
        // the adapter from that view.
        layer.infoData.loadPre(item.category.dataType, item.data, item.category, view);
    }
    
    @Override
    public void loadNext(final RecyclerView view) {
        layer.infoData.loadNext(item.data, item.category,
            view.getAdapter());
    }
}
