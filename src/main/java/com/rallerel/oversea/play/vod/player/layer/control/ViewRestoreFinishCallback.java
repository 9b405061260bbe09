/*
 * Finish callback that detaches the current notify view from the root view, if attached, and
 * writes a newly created one directly into the layer's notifyView field.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import com.rallerel.oversea.play.vod.views.ExecuteNotifyView;
import com.rallerel.oversea.lansaza.utils.ViewUtils;

public class ViewRestoreFinishCallback implements ExecuteNotifyView.FinishCallback {

    public final ControlLayer layer;

    public ViewRestoreFinishCallback(ControlLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onFinish() {
        ViewUtils.removeViewIfPresent(ControlLayer.getRootView(layer), layer.notifyView);
        layer.notifyView = ControlLayer.createNotifyView(layer);
    }
}
