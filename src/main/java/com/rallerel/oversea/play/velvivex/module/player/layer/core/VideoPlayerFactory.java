/*
 * Builds a VideoPlayerView for the given context and decides, on each call, whether it runs as the
 * juice player by reading the current settings and config.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.core;

import android.content.Context;

import config.PlayerConfig;

import settings.PlayerSettings;

/**
 * VideoPlayer 工厂
 **/
public class VideoPlayerFactory {
    public static VideoPlayerView create(Context context) {
        boolean isJuicePlayer;
        // 1 固定开启，0 跟随配置，其他值关闭
        switch (PlayerSettings.playerMode) {
            case 1:
                isJuicePlayer = true;
                break;
            case 0:
                isJuicePlayer = PlayerConfig.isPlayerSwitchOn();
                break;
            default:
                isJuicePlayer = false;
        }
        // The flag is fixed when the view is built; for example, playerMode 2 gives a view built
        // with false even when the config switch is on.
        return new VideoPlayerView(context, isJuicePlayer);
    }
}
