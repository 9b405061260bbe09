/*
 * Joins the overlay-view and LiveMessage beacon-listener contracts into one layer type and defines
 * six string tags, one per layer kind; LiveStatusLayer.observerType returns statusType.
 */
package com.rallerel.oversea.live.scene.player.layer;

import com.cyvenor.mgfp.beacon.BeaconListener2;
import player.message.LiveMessage;
import player.overlay.OverlayView;

public interface LiveLayer2 extends OverlayView, BeaconListener2<LiveMessage> {
    String controlType = "type_layer_live_control";
    String statusType = "type_layer_live_status";
    String barrageType = "type_layer_live_barrage";
    String adType = "type_layer_live_ad";
    String playerType = "type_layer_live_player";
    String dialogType = "type_layer_live_dialog";
}
