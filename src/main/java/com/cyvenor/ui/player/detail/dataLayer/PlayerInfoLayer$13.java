/*
 * Adapter callback for one list item that, when a series is chosen, passes the title, list, view
 * and container to infoData.chooseSeries together with the URL of that item's category.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.player.bean.ListItemBean;
import com.rallerel.player.widget.ListAdapterHost;

import java.util.List;

class PlayerInfoLayer$13 implements ListAdapterHost.AdapterCallback {
    final PlayerInfoLayer layer;
    final ListItemBean item;
   
	 PlayerInfoLayer$13( final PlayerInfoLayer layer, final ListItemBean item) {
        this.layer = layer;
        this.item = item;
    }
    
    @Override
    public void onChooseSeries(final List lst, final RecyclerView recyclerView, final RelativeLayout layout, final String title) {
        layer.infoData.chooseSeries(title, lst, recyclerView, layout, item.category.url);
    }
}
