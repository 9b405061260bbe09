/*
 * Reveals a video promotion once the player reports info code 900 and ignores other codes. At that
 * point it reads the player's volume into the layer, makes the layer visible, starts the close
 * countdown and records analytics.
 */
package com.rallerel.oversea.play.player.layer;

import com.rallerel.oversea.play.vod.entity.VipRecommendEntity;
import com.rallerel.oversea.play.report.VodReportManager;
import com.rallerel.oversea.lansaza.MGCommonPlayer;

import app.player.controller.PlayerEvents;
import app.report.aspect.VodTracker;

class InfoListener implements PlayerEvents.OnInfoListener {

    public final VipRecommendLayer layer;
    public final MGCommonPlayer player;
    public final VipRecommendEntity entity;

    InfoListener(VipRecommendLayer layer, MGCommonPlayer player, VipRecommendEntity entity) {
        this.layer = layer;
        this.player = player;
        this.entity = entity;
    }

    @Override
    public boolean onInfo(int what, int extra) {
        if (what == 900) {
            long currentTime = System.currentTimeMillis();
            // Elapsed time since showVideoView set videoShowTime, so this logs the startup delay.
            layer.log("setPlayerListener -> onInfo: [video] time cost " + (currentTime - layer.videoShowTime) + "ms");
            // The captured volume becomes the level that the voice icon and clearView restore.
            layer.volumeLevel = player.getVolume();
            layer.volumeOn = (layer.volumeLevel > 0);
            layer.voiceIcon.setSelected(!layer.volumeOn);
            layer.show();
            VipRecommendEntity.DataBean data = entity.data;
            // Countdown runs for disp_tm seconds with the close label; e.g. 15 gives a 15000 ms
            // timer ticking each second.
            layer.newCountDownTimer(data.disp_tm, data.closable_btn_text);
            VodReportManager.getInstance().reportStartUmengAnalytics("VOD-VIP-Consume");
            if (layer.vipLost) {
                // 上报vip流失用户统计
                VodTracker.Events.record("VOD-VIP-VV", "play");
            }
        }
        return false;
    }

}
