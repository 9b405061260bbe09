/*
 * Listener for the notify view's buttons. Close hides the notify view, while the action button
 * swaps in a fresh notify view and then either lowers playback speed or asks for an automatic
 * definition switch. The lowerSpeedOnly flag and the speed are fixed at construction.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import app.vod.VodMessage;

import com.rallerel.oversea.play.vod.views.ExecuteNotifyView;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import com.rallerel.oversea.lansaza.utils.ViewUtils;
import com.cyvenor.mgfp.beacon.BeaconBuilder;

public class DefinitionSwitchCallback implements ExecuteNotifyView.ExecuteNotifyActionListener {

    public final float speed;
    public final boolean lowerSpeedOnly;
    public final ControlLayer layer;

    public DefinitionSwitchCallback(ControlLayer layer, boolean lowerSpeedOnly, float speed) {
        this.layer = layer;
        this.lowerSpeedOnly = lowerSpeedOnly;
        this.speed = speed;
    }

    @Override
    public void onCloseClick() {
        ControlLayer.dispatchHideNotifyView(layer);
    }

    @Override
    public void onActionClick() {
        // The current notify view is removed from the root and replaced by a new one before
        // acting, so the view the user clicked is gone whichever branch runs.
        ViewUtils.removeViewIfPresent(ControlLayer.getRootView(layer), layer.notifyView);
        layer.notifyView = ControlLayer.createNotifyView(layer);
        if (lowerSpeedOnly) {
            layer.changeToLowerSpeed(speed);
        } else {
            // A null router entity falls back to the same speed change as lowerSpeedOnly.
            // Otherwise the definition text is refreshed, and an ACTION_AUTO_SWITCH_DEFINITION
            // message carrying type_layer_player and the entity is posted.
            PlayAuthRouterEntity entity = ControlLayer.getPlayAuthRouterEntity(layer);
            if (entity != null) {
                ControlLayer.dispatchRefreshDefinitionText(layer, ControlLayer.getPlayAuthRouterEntity(layer));
                ControlLayer.getEventDispatcher(layer)
                        .post((VodMessage) BeaconBuilder.create(VodMessage.class, "ACTION_AUTO_SWITCH_DEFINITION").withString("type_layer_player")
                        .withObject(ControlLayer.getPlayAuthRouterEntity(layer)).build());
            } else {
                layer.changeToLowerSpeed(speed);
            }
        }
    }
}
