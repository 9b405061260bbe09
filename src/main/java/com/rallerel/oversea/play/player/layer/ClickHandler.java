/*
 * Routes taps on the promotion's control views to layer actions by comparing the clicked view
 * against the layer's own view fields, so one instance can serve every view it is attached to. The
 * panel or title opens the promotion, the countdown text closes it, the voice icon toggles mute,
 * and the fullscreen icon raises an orientation-change event.
 */
package com.rallerel.oversea.play.player.layer;

import android.view.View;

import com.rallerel.oversea.play.vod.entity.VipRecommendEntity;

import download.observer.BusEvent;
import app.report.aspect.VodTracker;
import app.main.play.vod.PlaybackEvent;
import app.main.play.vod.PlayerConfigManager;

class ClickHandler implements View.OnClickListener {

    /**
     * Layer whose package-visible views and state are read and changed on each tap.
     */
    public final VipRecommendLayer layer;
    public final VipRecommendEntity entity;

    ClickHandler(VipRecommendLayer layer, VipRecommendEntity entity) {
        this.layer = layer;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // Panel and title both count as a click. report(1) sends the click tracking URLs, and the
        // running flag is cleared in both the static field and PlayerConfigManager, but the layer
        // is not hidden here.
        if (v == layer.controlPanel || v == layer.titleText) {
            layer.jumpTo(entity);
            layer.report(1); // 点击
            if (layer.vipLost) {
                // 上报vip流失用户统计
                VodTracker.Events.record("VIP-LOST", "complete");
            }
            VipRecommendLayer.isRunning = false;
            PlayerConfigManager.getInstance().put("KEY_IS_VIP_RECOMMEND_RUNNING", false);
        } else if (v == layer.timeText) {
            // Teardown runs before the close report; report only reads the URL lists and
            // requester, which teardown leaves in place.
            layer.skipToNextProcess();
            layer.report(2); // 关闭
        } else if (v == layer.voiceIcon) {
            // Muting sets the player to 0 but keeps volumeLevel, so unmuting restores it; if
            // volumeLevel is 0, unmuting leaves volumeOn false. The icon is selected while muted.
            if (layer.volumeOn) {
                layer.player.setVolumeLevel(0, false);
                layer.volumeOn = false;
            } else {
                layer.player.setVolumeLevel(layer.volumeLevel, false);
                layer.volumeOn = (layer.volumeLevel > 0);
            }
            layer.voiceIcon.setSelected(!layer.volumeOn);
        } else if (v == layer.fullscreenIcon) {
            // The event is tagged with observer type type_layer_player and handed to the layer's
            // shared PlaybackEvent observable.
            PlaybackEvent event = (PlaybackEvent) BusEvent.builder(PlaybackEvent.class, "VOD_CHANGE_SCREEN_ORIENTATION")
                    .setEnabled(true)
                    .setObserverType("type_layer_player")
                    .build();
            layer.eventObservable.cancel(event);
        }
    }

}
