/*
 * Shows a notice about ad skipping, inflated from a fixed layout when the view is constructed. Its
 * close icon hides the whole control layer through hideAll, so the view keeps the controller
 * passed in.
 */
package com.rallerel.oversea.play.vod.views;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.rallerel.oversea.play.vod.player.layer.control.ControlLayerViewController;
import com.rallerel.oversea.lansaza.widget.MgFrameLayout;

import app.res.ResourceIds.LayoutIds;
import app.res.ResourceIds.ViewIds;

/**
 * 广告跳过状态提示View
 */
public class SkipAdNotifyView extends MgFrameLayout {
    public static final String TAG = "SkipAdNotifyView";
    
    public SkipAdNotifyView(@NonNull Context context, ControlLayerViewController controlLayer) {
        super(context);
        this.controlLayer = controlLayer;
        initViews();
    }
    
    public ControlLayerViewController controlLayer;
    
    public void initViews() {
        LayoutInflater.from(getContext()).inflate(LayoutIds.layout_player_notify_skip_ad, this, true);
    
        // The controller is read at click time, after the constructor has assigned it.
        findViewById(ViewIds.ivNotifyCloser).setOnClickListener(v -> {
            controlLayer.hideAll();
        });
    }
}
