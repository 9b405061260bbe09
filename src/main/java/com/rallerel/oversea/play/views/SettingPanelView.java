/*
 * Builds the player settings panel in a landscape or portrait layout. Tapping the outer container
 * closes the panel. The download entry, unless the player is locked, closes the panel and sends a
 * beacon that asks for the full-screen download view. The skip switch starts from SkipSettings,
 * writes each change back to it and reports the new state.
 */
package com.rallerel.oversea.play.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.rallerel.imgo.widget.CustomSlideSwitch;
import com.rallerel.oversea.play.PlayResources;
import com.rallerel.oversea.play.player.layer.control.PlayerControlLayer;
import com.rallerel.oversea.play.vod.report.PfcReporter;
import com.rallerel.oversea.lansaza.widget.MgFrameLayout;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconManager;
import databus.BeaconEvent;
import panel.FloatPanel;
import settings.SkipSettings;

public class SettingPanelView extends MgFrameLayout implements FloatPanel {


    public Context context;

    public boolean landscape;

    public PlayerControlLayer layerController;

    public CustomSlideSwitch playSkipSwitch;

    public SettingPanelView(@NonNull Context context, PlayerControlLayer layerController,
                         boolean landscape) {
        super(context);
        this.context = context;
        this.landscape = landscape;
        this.layerController = layerController;
        initViews();
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void finish() { }

    /**
     * Fills in the views in a fixed order. The switch must be found before applySwitchImages
     * styles it, and its saved state is set before the change listener is attached, so restoring
     * the state cannot write the setting back or send a report.
     */
    public void initViews()  {
        LayoutInflater.from(getContext()).inflate(landscape ?
                PlayResources.LayoutRes2.layout_player_settings_landscape : PlayResources.LayoutRes2.layout_player_settings_portrait, this, true);

        playSkipSwitch = findViewById(PlayResources.IdRes.switch_player_skip);
        applySwitchImages();
        findViewById(PlayResources.IdRes.container).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                layerController.hideFloatView(landscape);
            }
        });
        findViewById(PlayResources.IdRes.layer_download).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                //检查锁屏功能
                if (layerController.isLocked())
                {
                    return;
                }

                // Hides the panel without the player animation before the download view is
                // requested.
                layerController.hideViewWithoutPlayerAnim(landscape);

                //开启缓存模块
                BeaconManager.sender(BeaconEvent.class).send(
                        BeaconBuilder.create(BeaconEvent.class, "VOD_SHOW_FULLSCREEN_DOWNLOAD").build()
                );

                PfcReporter.getInstance().reportPfc(21);
            }
        });
        playSkipSwitch.setChecked(SkipSettings.isEnabled());

        playSkipSwitch.setOnSwitchChangedListener(new CustomSlideSwitch.OnSwitchChangedListener() {
            @Override
            public void onSwitchChanged(CustomSlideSwitch switchView, boolean isChecked) {
                SkipSettings.setEnabled(isChecked);
                // The status sent is 1 when the switch is turned on and 0 when it is turned off,
                // taken from SettingConstants.
                PfcReporter.getInstance().reportPfcWithVid(220, "status=" + (isChecked ? SettingConstants.STATE_ON : SettingConstants.STATE_OFF));
            }
        });
    }

    /**
     * Gives the switch bitmap tracks for off and on, and the same thumb image for both states. Any
     * exception while decoding or applying them is printed, and construction carries on.
     */
    public final void applySwitchImages() {
        try {
            Resources resources = getResources();
            Bitmap offBg = BitmapFactory.decodeResource(resources, PlayResources.DrawableIds.bg_switch_track_off);
            Bitmap onBg = BitmapFactory.decodeResource(resources, PlayResources.DrawableIds.bg_switch_track_on);
            Bitmap offThumb = BitmapFactory.decodeResource(resources, PlayResources.DrawableIds.icon_switch_thumb);
            Bitmap onThumb = BitmapFactory.decodeResource(resources, PlayResources.DrawableIds.icon_switch_thumb);
            playSkipSwitch.setBitmaps(offBg, onBg, offThumb, onThumb);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Numeric switch states sent as the status value of the skip report.
     */
    public static class SettingConstants {

        public static final int STATE_OFF = 0;

        public static final int STATE_ON = 1;
    }
}
