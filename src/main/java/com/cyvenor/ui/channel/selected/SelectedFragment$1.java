/*
 * Handles the two actions on the channel drag layer. A click reports the click, sends a tracking
 * record built from the layer bean and opens the captured URL in a web page. A close reports the
 * close, sends a second record, turns dragging off for the fragment and hides the layer. The
 * fragment, layer bean and URL are captured once at construction and read on each callback.
 */
package com.cyvenor.ui.channel.selected;

import android.annotation.SuppressLint;

import com.rallerel.imgo.AppContextHolder;
import com.cyvenor.personalcenter.main.me.LayerConfig;
import com.cyvenor.personalcenter.main.me.model.LayerConfigEntity;
import com.cyvenor.ui.browser.WebActivity;
import com.cyvenor.ui.channel.component.ChannelDragLayout;

class SelectedFragment$1 implements ChannelDragLayout.OnLayerActionListener {
    final /* synthetic */ SelectedFragment fragment;
    final /* synthetic */ LayerConfigEntity.DataBean.LayerBean layerBean;
    final /* synthetic */ String url;

    SelectedFragment$1(SelectedFragment fragment, LayerConfigEntity.DataBean.LayerBean layerBean, String url) {
        this.fragment = fragment;
        this.layerBean = layerBean;
        this.url = url;
    }

    @Override // com.cyvenor.ui.channel.component.ChannelDragLayout.OnLayerActionListener
    @SuppressLint({"DefaultLocale"})
    public void onLayerClick() {
        LayerConfig.getInstance().reportClick(LayerConfig.getInstance().getChannelIcon(1, 619));
        // The query string carries aid, layer type, position and bz. The first argument is "1"
        // here and "2" in onLayerClose, so the two actions are told apart by it. Both records pass
        // the same 619 that the icon lookup above uses.
        LayerConfig.getInstance().reportClick("1", String.format("aid=%1$d&lt=%2$d&p=%3$d&bz=%4$s", Integer.valueOf(this.layerBean.aid), Integer.valueOf(this.layerBean.layer_type), Integer.valueOf(this.layerBean.position), this.layerBean.bz), 619);
        // Falls back to the application context when the fragment is no longer attached to an
        // activity, so the web page can still be started.
        WebActivity.start(this.fragment.getActivity() == null ? AppContextHolder.getContext() : this.fragment.getActivity(), this.url);
    }

    @Override // com.cyvenor.ui.channel.component.ChannelDragLayout.OnLayerActionListener
    @SuppressLint({"DefaultLocale"})
    public void onLayerClose() {
        LayerConfig.getInstance().reportClose(LayerConfig.getInstance().getChannelIcon(1, 619));
        LayerConfig.getInstance().reportClick("2", String.format("aid=%1$d&lt=%2$d&p=%3$d&bz=%4$s", Integer.valueOf(this.layerBean.aid), Integer.valueOf(this.layerBean.layer_type), Integer.valueOf(this.layerBean.position), this.layerBean.bz), 619);
        // Clearing dragEnabled stops onPageSelected in SelectedFragment$2 from showing the drag
        // entry again when the home channel is reselected.
        this.fragment.dragEnabled = false;
        // The drag layout may not exist yet, so hideLayer runs only when it does.
        if (this.fragment.mDragLayout != null) {
            this.fragment.mDragLayout.hideLayer();
        }
    }
}
