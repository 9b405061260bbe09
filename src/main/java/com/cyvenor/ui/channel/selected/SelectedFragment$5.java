/*
 * Handles the two buttons of the fragment's image layer dialog. Each button first dismisses
 * layerDialog, then reports the selected layer through the presenter, a popup alert event and
 * LayerConfig. A tap on the image also opens the layer's landing link through the router when that
 * link is not empty. The two paths differ only in their event codes: 2, 3 and "1" for the image,
 * and 1, 4 and "2" for close.
 */
package com.cyvenor.ui.channel.selected;

import android.annotation.SuppressLint;

import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.UrlUtils;
import com.rallerel.mpdt.statistics.bigdata.PopupWindowAlertEvent;
import route.Router;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.personalcenter.main.me.ImageLayerDialog;
import com.cyvenor.personalcenter.main.me.LayerConfig;
import com.rallerel.imgo.AppContext;

class SelectedFragment$5 implements ImageLayerDialog.OnLayerClickListener {
    final /* synthetic */ SelectedFragment fragment;

    SelectedFragment$5(SelectedFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.cyvenor.personalcenter.main.me.ImageLayerDialog.OnLayerClickListener
    @WithTryCatchRuntime
    @SuppressLint({"DefaultLocale"})
    public void onImageClick() {
        DialogUtils.dismiss(this.fragment.layerDialog);
        // An empty landing link skips navigation, but the click is still reported below.
        if (UrlUtils.isNotEmpty(this.fragment.selectedLayer.landing)) {
            // The landing link is handed to the route as schema_url and navigated from the
            // fragment's context.
            new Router.RouterBuilder().withPath("/mgtv/ImgoOpenActivity").withString("schema_url", this.fragment.selectedLayer.landing).build().navigateFrom(this.fragment.context);
        }
        this.fragment.presenter.reportLayerEvent(this.fragment.selectedLayer, 2);
        PopupWindowAlertEvent.create(AppContext.getContext()).report("1", 3);
        // Same record layout as the drag layer in SelectedFragment$1: aid, layer type, position
        // and bz.
        LayerConfig.getInstance().reportClick("1", String.format("aid=%1$d&lt=%2$d&p=%3$d&bz=%4$s", Integer.valueOf(this.fragment.selectedLayer.aid), Integer.valueOf(this.fragment.selectedLayer.layer_type), Integer.valueOf(this.fragment.selectedLayer.position), this.fragment.selectedLayer.bz), 619);
    }

    @Override // com.cyvenor.personalcenter.main.me.ImageLayerDialog.OnLayerClickListener
    @WithTryCatchRuntime
    @SuppressLint({"DefaultLocale"})
    public void onCloseClick() {
        DialogUtils.dismiss(this.fragment.layerDialog);
        this.fragment.presenter.reportLayerEvent(this.fragment.selectedLayer, 1);
        PopupWindowAlertEvent.create(AppContext.getContext()).report("1", 4);
        // "2" and the presenter code 1 mark this as the close path, against "1" and 2 in
        // onImageClick.
        LayerConfig.getInstance().reportClick("2", String.format("aid=%1$d&lt=%2$d&p=%3$d&bz=%4$s", Integer.valueOf(this.fragment.selectedLayer.aid), Integer.valueOf(this.fragment.selectedLayer.layer_type), Integer.valueOf(this.fragment.selectedLayer.position), this.fragment.selectedLayer.bz), 619);
    }
}
