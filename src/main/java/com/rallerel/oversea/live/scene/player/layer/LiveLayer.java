package com.rallerel.oversea.live.scene.player.layer;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

/**
 * Base of the scene room's player layers (player, barrage, control, status, dialog, ad):
 * {@link LiveLayerHelper} attaches each to the player's container, hands it the page's activity,
 * subscribes it to the room's {@code LiveMessage}s and passes on the page's lifecycle, screen
 * turns and configuration changes. A layer builds its views in {@link #initView()} once it is
 * attached and drops what it holds in {@link #release()}.
 */
public abstract class LiveLayer implements LiveLayer2 {
    /** The container's context, set on attach. */
    public Context context;
    /** The player container the layer's views are added to, set on attach. */
    public ViewGroup container;
    public Activity activity;

    @Override
    public void attach(ViewGroup parent) {
        container = parent;
        context = parent.getContext();
        initView();
    }

    /** The page's activity, for the jumps a layer starts. */
    public void attach(Activity hostActivity) {
        activity = hostActivity;
    }

    /** Builds the layer's views in {@link #container}. */
    public abstract void initView();

    /** Drops the layer's views' state and observers; the room sends it again on a new source. */
    public abstract void release();

    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }
}
