/*
 * Notify-view finish callback that detaches the layer's current loading view from the container
 * and stores checkLoadingView's result in its place. This is the same swap
 * DefinitionSwitchCallback.onAction begins with.
 */
package com.rallerel.oversea.play.player.layer.control;

import com.rallerel.oversea.play.views.ExecuteNotifyView;
import com.rallerel.oversea.lansaza.utils.ViewUtils;

public class FinishListener implements ExecuteNotifyView.IFinishCallback {

    public final ControlLayer layer;

    public FinishListener(ControlLayer controlLayer) {
        this.layer = controlLayer;
    }

    @Override
    public void onFinish() {
        ViewUtils.removeView(ControlLayer.getContainer(layer), layer.loadingView);
        layer.loadingView = ControlLayer.checkLoadingView(layer);
    }
}
