/*
 * Adapter callback bound to a category rather than a list item; on a series choice it forwards the
 * title, list, view and container to infoData.chooseSeries with that category's URL.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.player.bean.CategoryBean;
import com.rallerel.player.widget.ListAdapterHost;

import java.util.List;

class PlayerInfoLayer$20 implements ListAdapterHost.AdapterCallback {
    final PlayerInfoLayer layer;
    final CategoryBean bean;
    
	 PlayerInfoLayer$20( final PlayerInfoLayer layer, final CategoryBean bean) {
        this.layer = layer;
        this.bean = bean;
    }
    
    @Override
    public void onChooseSeries(final List lst, final RecyclerView recyclerView, final RelativeLayout layout, final String title) {
        layer.infoData.chooseSeries(title, lst, recyclerView, layout, bean.url);
    }
}
