/*
 * Builds the player's settings panel in a landscape or portrait layout chosen at construction, and
 * wires its controls to the control layer. Tapping the backdrop hides the panel. The download
 * entry hides the panel and posts a message asking for the full-screen download view. The skip
 * switch reads and saves the PlaySettings jump flag and reports each change. The FloatAdHost
 * methods do nothing here.
 */
package com.rallerel.oversea.play.vod.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.rallerel.imgo.widget.CustomSlideSwitch;
import com.rallerel.oversea.play.vod.player.layer.control.ControlLayerViewController;
import com.rallerel.oversea.play.vod.report.PfcReporter;
import com.rallerel.oversea.lansaza.widget.MgFrameLayout;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconCore;

import app.res.ResourceIds.DrawableIds;
import app.res.ResourceIds.LayoutIds;
import app.res.ResourceIds.ViewIds;
import app.ui.FloatAdHost;
import app.vod.VodMessage;
import app.webconfig.PlaySettings;

public class SettingPanelView extends MgFrameLayout implements FloatAdHost {
    /**
     * 全屏设置界面布局
     */
    public boolean landscape;
    
    /**
     * 跳过片头片尾
     */
    public CustomSlideSwitch skipSwitch;
    
    public Context context;
    
    public ControlLayerViewController controlLayer;
    
    /**
     * 模式
     */
    public static class SwitchModeConstants {
        public static final int MODE_OFF = 0x00;
        public static final int MODE_ON = 0x01;
    }
    
    public SettingPanelView(@NonNull Context context,
            ControlLayerViewController controlLayer, boolean landscape) {
        super(context);
        this.context = context;
        this.landscape = landscape;
        this.controlLayer = controlLayer;
        initViews();
    }
    
    /**
     * 初始化控制面板的布局和监听器
     */
    public void initViews() {
        // landscape is read only here, so later changes to the field do not swap the layout.
        LayoutInflater.from(getContext()).inflate(
                landscape ? LayoutIds.layout_player_settings_landscape : LayoutIds.layout_player_settings_portrait,
                this, true);
        skipSwitch = findViewById(ViewIds.switch_player_skip);
        initSwitchBitmap();
        
        findViewById(ViewIds.container).setOnClickListener((view) -> {
            controlLayer.hideFloatView(landscape);
        });
        // When controlLayer reports isShowing, the tap is ignored; otherwise the panel is hidden
        // without the player animation before the download message is posted and event 21 is
        // reported.
        findViewById(ViewIds.layer_download).setOnClickListener((view) -> {
            if (controlLayer.isShowing()) {
                return;
            }
            controlLayer.hideViewWithoutPlayerAnim(landscape);
            BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(
                    BeaconBuilder.create(VodMessage.class, "VOD_SHOW_FULLSCREEN_DOWNLOAD")
                        .build());
            PfcReporter.getInstance().reportPfc(21);
        });
        // The stored state is applied before the listener is attached, so setting it here reports
        // nothing.
        skipSwitch.setChecked(PlaySettings.isPlayJumpEnabled());
        skipSwitch.setOnSwitchChangedListener((css, open) -> {
            // 保存开关状态并上报
            PlaySettings.setPlayJumpEnabled(open);
            // Reports event 220 with status=1 when the switch is turned on and status=0 when it is
            // turned off.
            PfcReporter.getInstance().reportPfcWithVid(220, "status=" + (open ? "1" : "0"));
        });
    }
    
    /**
     * 初始化开关样式
     */
    public final void initSwitchBitmap() {
        // Both thumb bitmaps come from the same drawable; a failed decode is only logged, and
        // initViews continues.
        try {
            Resources res = getResources();
            Bitmap trackOffBitmap = BitmapFactory.decodeResource(res, DrawableIds.bg_switch_track_off);
            Bitmap trackOnBitmap = BitmapFactory.decodeResource(res, DrawableIds.bg_switch_track_on);
            Bitmap thumbOffBitmap = BitmapFactory.decodeResource(res, DrawableIds.icon_switch_thumb);
            Bitmap thumbOnBitmap = BitmapFactory.decodeResource(res, DrawableIds.icon_switch_thumb);
            skipSwitch.setBitmaps(trackOffBitmap, trackOnBitmap, thumbOffBitmap, thumbOnBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void requestFloatAd() {
        // 无需实现
    }
    
    @Override
    public void finish() {
        // 无需实现
    }
}
