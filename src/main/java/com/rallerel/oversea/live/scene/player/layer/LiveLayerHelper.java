/*
 * Builds a fixed stack of six live-room layers and fans host events out to them. init creates the
 * list once, attaching each layer to the container view and activity and subscribing it to
 * LiveMessage events tied to the given lifecycle owner. Lifecycle, orientation and configuration
 * callbacks then reach every layer in insertion order, player first and ad last. Back presses go
 * only to the player layer. init must run before any forwarding method, since layers is only
 * created there.
 */
package com.rallerel.oversea.live.scene.player.layer;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.rallerel.oversea.lansaza.screenorientation.ScreenOrientationContainer;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconDispatcher;
import player.message.LiveMessage;
import player.overlay.Lifecycle2;

import java.util.ArrayList;
import java.util.List;

public class LiveLayerHelper implements Lifecycle2, ScreenOrientationContainer.OrientationChangeListener {

    /**
     * Insertion order here is the order every forwarded call visits the layers; null until init
     * runs.
     */
    public List<LiveLayer> layers;

    @WithTryCatchRuntime
    public void init(LifecycleOwner lifecycleOwner, ViewGroup viewGroup, Activity jumpActivity) {
        // The null check makes init run once; a later call keeps the existing layers and
        // subscriptions, even with a different owner or view group.
        if (layers == null) {
            layers = new ArrayList<>();
            LivePlayerLayer playerLayer = new LivePlayerLayer();
            LiveBarrageLayer barrageLayer = new LiveBarrageLayer();
            LiveControlLayer controlLayer = new LiveControlLayer();
            LiveStatusLayer statusLayer = new LiveStatusLayer();
            LiveDialogLayer dialogLayer = new LiveDialogLayer();
            LiveAdLayer adLayer = new LiveAdLayer();
            addLayer(playerLayer, lifecycleOwner, viewGroup, jumpActivity);
            addLayer(barrageLayer, lifecycleOwner, viewGroup, jumpActivity);
            addLayer(controlLayer, lifecycleOwner, viewGroup, jumpActivity);
            addLayer(statusLayer, lifecycleOwner, viewGroup, jumpActivity);
            addLayer(dialogLayer, lifecycleOwner, viewGroup, jumpActivity);
            addLayer(adLayer, lifecycleOwner, viewGroup, jumpActivity);
        }
    }

    /**
     * The list must already exist, so this only works after init has created it.
     */
    public final void addLayer(LiveLayer layer, LifecycleOwner lifecycleOwner, ViewGroup viewGroup, Activity jumpActivity) {
        layer.attach(viewGroup);
        layer.attach(jumpActivity);
        // Subscribe the layer to live messages, bound to the owner's lifecycle
        BeaconDispatcher.get(LiveMessage.class).observe(lifecycleOwner, layer);
        layers.add(layer);
    }

    @WithTryCatchRuntime
    @Override
    public void onCreate() {
        for (LiveLayer layer : layers) {
            layer.onCreate();
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onStart() {
        for (LiveLayer layer : layers) {
            layer.onStart();
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onResume() {
        for (LiveLayer layer : layers) {
            layer.onResume();
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onPause() {
        for (LiveLayer layer : layers) {
            layer.onPause();
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onStop() {
        for (LiveLayer layer : layers) {
            layer.onStop();
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onDestroy() {
        for (LiveLayer layer : layers) {
            layer.onDestroy();
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onScreenOrientationChange(int angle) {
        // angle is passed through unchanged to each layer.
        for (LiveLayer layer : layers) {
            layer.onScreenOrientationChange(angle);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @WithTryCatchRuntime
    public void onConfigurationChanged(Configuration newConfig) {
        for (LiveLayer layer : layers) {
            layer.onConfigurationChanged(newConfig);
        }
    }

    @WithTryCatchRuntime
    public boolean backPressed() {
        // Only the first LivePlayerLayer decides; other layers never see the back press, and false
        // comes back when no player layer is present.
        for (LiveLayer layer : layers) {
            if (layer instanceof LivePlayerLayer) {
                return ((LivePlayerLayer) layer).backPressed();
            }
        }
        return false;
    }
}
