/*
 * Notify-view callback where closing only hides the notify view. Acting first swaps the loading
 * view. It then lowers the speed from the captured current speed when needChangeSpeed is set.
 * Otherwise it flags an automatic switch and posts ACTION_AUTO_SWITCH_DEFINITION with the lower
 * definition, falling back to the speed change when none exists.
 */
package com.rallerel.oversea.play.player.layer.control;

import com.rallerel.oversea.play.views.ExecuteNotifyView;
import com.rallerel.oversea.lansaza.utils.ViewUtils;

import lib.common.play.event.PlaybackEvent;
import download.observer.BusEvent;

public class DefinitionSwitchCallback implements ExecuteNotifyView.NotifyCallback {

    public final ControlLayer layer;
    public final boolean needChangeSpeed;
    public final float currentSpeed;

    public DefinitionSwitchCallback(ControlLayer controlLayer, boolean needChangeSpeed, float currentSpeed) {
        this.layer = controlLayer;
        this.needChangeSpeed = needChangeSpeed;
        this.currentSpeed = currentSpeed;
    }

    @Override
    public void onClose() {
        ControlLayer.hideNotifyView(layer);
    }

    @Override
    public void onAction() {
        // The current loading view is detached from the container before checkLoadingView's result
        // replaces the field.
        ViewUtils.removeView(ControlLayer.getContainer(layer), layer.loadingView);
        layer.loadingView = ControlLayer.checkLoadingView(layer);
        if (needChangeSpeed) {
            layer.changeToLowerSpeed(currentSpeed);
        } else {
            if (ControlLayer.getLowerDefinition(layer) != null) {
                // The flag is set before the event is posted, with the same lower definition that
                // the event carries as its object.
                ControlLayer.setAutoSwitchSpeedFlag(layer, ControlLayer.getLowerDefinition(layer));
                ControlLayer.getPlayerBus(layer).post(
                        (PlaybackEvent) BusEvent
                                .newBuilder(PlaybackEvent.class, "ACTION_AUTO_SWITCH_DEFINITION")
                                .withString("type_layer_player")
                                .withObject(ControlLayer.getLowerDefinition(layer))
                                .build());
            } else {
                // Without a lower definition there is nothing to switch to, so this path ends in
                // the same speed change as needChangeSpeed.
                layer.changeToLowerSpeed(currentSpeed);
            }
        }
    }
}
