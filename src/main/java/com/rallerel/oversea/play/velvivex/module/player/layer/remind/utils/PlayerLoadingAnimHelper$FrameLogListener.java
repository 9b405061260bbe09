/*
 * Listens to a LoadingAnimationView's frame animation and writes a debug log line under
 * PlayerLoadingAnimHelper.TAG when playback starts and when it ends.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.remind.utils;

import android.util.Log;

import com.rallerel.oversea.lansaza.widget.LoadingAnimationView;

public class PlayerLoadingAnimHelper$FrameLogListener implements LoadingAnimationView.FrameListener {
    public final PlayerLoadingAnimHelper helper;

    public PlayerLoadingAnimHelper$FrameLogListener(PlayerLoadingAnimHelper helper) {
        this.helper = helper;
    }

    @Override // com.rallerel.oversea.lansaza.widget.LoadingAnimationView.FrameListener
    public void onFrameEnd() {
        // Only logs; playback itself is not affected by this callback.
        Log.d(PlayerLoadingAnimHelper.TAG, "帧动画播放结束！");
    }

    @Override // com.rallerel.oversea.lansaza.widget.LoadingAnimationView.FrameListener
    public void onFrameStart() {
        Log.d(PlayerLoadingAnimHelper.TAG, "帧动画播放开始！");
    }
}
