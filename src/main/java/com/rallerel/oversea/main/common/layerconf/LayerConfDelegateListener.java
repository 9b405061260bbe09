/*
 * Handles clicks on the layer dialog by dismissing the delegate's dialog and reporting the action
 * for the current layer through LayerConfig.
 */
package com.rallerel.oversea.main.common.layerconf;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import logging.LogPrinter;
import scheme.dispatch.SchemeOpener;
import app.util7.StringUtils2;
import app.safe.UiUtil;

class LayerConfDelegateListener implements LayerDialog.Listener{
    public final LayerConfDelegate delegate;

    public LayerConfDelegateListener(LayerConfDelegate entity) {
        this.delegate = entity;
    }

    @WithTryCatchRuntime
    @Override
    public void onImageClick() {
        // The dialog is dismissed first, so it closes even when the layer is null.
        UiUtil.dismissDialog(LayerConfDelegate.getDialog(delegate));
        if (LayerConfDelegate.getLayer(delegate) != null) {
            LayerConfig.getInstance().reportClick(LayerConfDelegate.getLayer(delegate));
            // Event code "1" marks an image click; with aid 5, position 2, layer_type 1 and bz
            // "home", the payload is aid=5&position=2&atype=1&source=home, and the %d slots need
            // whole-number fields.
            LayerConfig.getInstance().reportEvent("cm", "1", String.format("aid=%1$d&position=%2$d&atype=%3$d&source=%4$s",
                    LayerConfDelegate.getLayer(delegate).aid, LayerConfDelegate.getLayer(delegate).position,
                    LayerConfDelegate.getLayer(delegate).layer_type, LayerConfDelegate.getLayer(delegate).bz
                    ));
            // Only landing values that StringUtils2.isAppScheme accepts are opened, inside the
            // host activity; any other value leaves the click reported but opens nothing.
            if (StringUtils2.isAppScheme(LayerConfDelegate.getLayer(delegate).landing)) {
                SchemeOpener.openInternalUrl(LayerConfDelegate.getHostActivity(delegate), LayerConfDelegate.getLayer(delegate).landing);
            }
        }else {
            LogPrinter.log(-1, LayerConfDelegate.TAG, "onImageClick data null");
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onCloseClick() {
        UiUtil.dismissDialog(LayerConfDelegate.getDialog(delegate));
        if (LayerConfDelegate.getLayer(delegate) != null) {
            LayerConfig.getInstance().reportClose(LayerConfDelegate.getLayer(delegate));
            // Same payload as the image click, with event code "2" marking a close.
            LayerConfig.getInstance().reportEvent("cm", "2", String.format("aid=%1$d&position=%2$d&atype=%3$d&source=%4$s",
                    LayerConfDelegate.getLayer(delegate).aid, LayerConfDelegate.getLayer(delegate).position,
                    LayerConfDelegate.getLayer(delegate).layer_type, LayerConfDelegate.getLayer(delegate).bz
            ));
        }else {
            LogPrinter.log(-1, LayerConfDelegate.TAG, "onCloseClick data null");
        }

    }
}
