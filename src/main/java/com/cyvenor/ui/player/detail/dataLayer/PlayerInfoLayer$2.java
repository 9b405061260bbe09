/*
 * Adapter callback bound to one list item that forwards a chosen series, with its title, list,
 * view and container, to infoData.chooseSeries along with the URL of the item's category.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.player.bean.ListItemBean;
import com.rallerel.player.widget.ListAdapterHost;

import java.util.List;

class PlayerInfoLayer$2 implements ListAdapterHost.AdapterCallback {
    final PlayerInfoLayer layer;
    final ListItemBean item;
    
	 PlayerInfoLayer$2( final PlayerInfoLayer layer, final ListItemBean item) {
        this.layer = layer;
        this.item = item;
    }
    
	@Override
	public void onChooseSeries( List lst,  RecyclerView recyclerView,
			 RelativeLayout layout,  String title) {
        layer.infoData.chooseSeries(title,
				lst
				, recyclerView
				, layout
				, item.category.url
				);
    }
}
