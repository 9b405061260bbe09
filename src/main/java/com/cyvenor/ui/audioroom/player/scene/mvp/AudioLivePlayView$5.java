/*
 * Restarts or pauses live playback on the play view when the network type changes, choosing the
 * action from the new type.
 */
package com.cyvenor.ui.audioroom.player.scene.mvp;

import android.text.TextUtils;

import com.rallerel.imgo.network.NetworkChangeListener;
import com.rallerel.imgo.util.NetworkUtils2;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.rallerel.oversea.live.scene.bean.LiveItemSourceEntity;

/**
 * 网络切换监听
 */
class AudioLivePlayView$5 implements NetworkChangeListener {
    final AudioLivePlayView playView;

    AudioLivePlayView$5(AudioLivePlayView audioLivePlayView) {
        this.playView = audioLivePlayView;
    }

    @Override
    @WithTryCatchRuntime
    public void onNetworkChanged(int networkType) {
        LiveItemSourceEntity source;
        switch (networkType) {
            case 0:
                // For type 0, a known source entity for the current source stops playback and
                // requests a free URL for it with false. With no entity, the view simply reloads.
                source = playView.sourceProvider.getSource(playView.currentSource);
                if (source != null) {
                    playView.stopPlay();
                    playView.freeUrlRequester.requestFreeUrl(source.url, false);
                    return;
                }
                playView.reload();
                return;
            case 1:
                // For type 1, checkAndPlay runs only when the player is not already playing,
                // because of short-circuiting. The view reloads if playback is running,
                // checkAndPlay succeeds or liveUrl is empty; otherwise live play restarts on the
                // current source.
                if (playView.player.isPlaying() || playView.checkAndPlay() || TextUtils.isEmpty(playView.liveUrl)) {
                    playView.reload();
                    return;
                } else {
                    playView.startLivePlay(playView.currentSource);
                    return;
                }
            default:
                // For any other type, the network tip appears only when no connection is
                // available.
                if (!NetworkUtils2.isConnected()) {
                    playView.networkTipView.show();
                }
        }
    }
}
