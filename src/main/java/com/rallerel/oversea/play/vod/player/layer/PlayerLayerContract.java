/*
 * Sets the shared contract for the player layers: each is an overlay view and a beacon listener
 * for VodMessage, and is handed the host's fragment manager and activity through handleContext.
 */
package com.rallerel.oversea.play.vod.player.layer;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import com.cyvenor.mgfp.beacon.BeaconListener2;

import player.overlay.OverlayView;
import app.vod.VodMessage;

public interface PlayerLayerContract extends OverlayView, BeaconListener2<VodMessage> {
    /**
     * Six string tags, one per layer kind; as interface constants they are compile-time values
     * that are inlined into any code that uses them.
     */
    public static final String layerTypeAd = "type_layer_ad";
    public static final String layerTypeBarrage = "type_layer_barrage";
    public static final String layerTypeControl = "type_layer_control";
    public static final String layerTypePlayer = "type_layer_player";
    public static final String layerTypeRemind = "type_layer_remind";
    public static final String layerTypeVipRecommend = "type_layer_vip_recommend";

    void handleContext(FragmentManager fragmentManager, Activity activity);
}
