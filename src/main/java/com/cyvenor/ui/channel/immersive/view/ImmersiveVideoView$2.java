/*
 * Watches the player's info events on an ImmersiveVideoView and handles info code 900 as the start
 * of playback, the third step of the chain. It closes the timing begun by the source and URL
 * callbacks and reports the total. It then hides loading, may pause on mobile data, applies the
 * shared mute state and notifies the listener, control panel and reporter.
 */
package com.cyvenor.ui.channel.immersive.view;

import android.app.Activity;
import android.util.Log;

import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.player.callback.PlayerEventHelper;
import com.rallerel.player.utils.stats.ApiConsumeReporter;
import com.rallerel.player.utils.stats.ConsumeStats;
import com.rallerel.player.utils.stats.EventStats;
import com.rallerel.player.widget.ImgoPlayer;
import com.teltenix.R;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.channel.immersive.ImmersivePlayerManager;
import com.cyvenor.ui.player.detail.feed.PlayerFeedVideoView;

class ImmersiveVideoView$2 implements PlayerEventHelper.PlayerInfoListener {
    final /* synthetic */ ImmersiveVideoView videoView;
    /**
     * The player whose volume is read and possibly set to zero when playback starts.
     */
    final /* synthetic */ ImgoPlayer player;

    ImmersiveVideoView$2(ImmersiveVideoView view, ImgoPlayer player) {
        this.videoView = view;
        this.player = player;
    }

    @Override
    @WithTryCatchRuntime
    public boolean onInfo(int what, int extra) {
        if (what == 900) {
            long playConsumed = System.currentTimeMillis() - this.videoView.playRequestTime;
            ApiConsumeReporter.report("Api-focus3-consume", (int)playConsumed);
            this.videoView.totalConsume = this.videoView.totalConsume + playConsumed;
            long sinceLastPlay = System.currentTimeMillis() - ImmersivePlayerManager.sLastPlayTime;
            // The reported figure is capped by the time since ImmersivePlayerManager's last play:
            // with totalConsume 1800 ms and 1200 ms since the last play, 1200 is reported.
            ConsumeStats.report("VOD-Focus-Consume", (int)Math.min(sinceLastPlay, this.videoView.totalConsume));
            Log.d("[samhale]", "ImmersiveVideoView.onInfo: index=" + this.videoView.index + ", Third=" + playConsumed);
            Log.d("[samhale]", "ImmersiveVideoView.onInfo: index=" + this.videoView.index + "" + this.videoView.totalConsume + "/" + sinceLastPlay);
            Log.e("[samhale]", "ImmersiveVideoView.onInfo: index=" + this.videoView.index + "" + this.videoView.videoId + "" + this.videoView.videoTitle);
            ImmersiveVideoView.logMessage(this.videoView, "ImmersiveVideoView.onInfo: index=" + this.videoView.index + "" + this.videoView.videoId + "" + this.videoView.videoTitle);
            if (this.videoView.listener != null) {
                this.videoView.listener.onStart();
            }

            this.videoView.hideLoadingView();
            // Pauses only when the manager is not released, the network is connected but not
            // Wi-Fi, and the non-Wi-Fi warning preference is on (true when unset).
            if (!ImmersivePlayerManager.sReleased && NetworkUtil.isConnected() && !NetworkUtil.isWifi() && PrefUtils.getBoolean("me_setting_play_warn_non_wifi", true)) {
                this.videoView.pause();
            }

            // The toast is separate from the pause above, so on mobile data both can happen.
            if (NetworkUtil.isMobileTipEnabled() && NetworkUtil.isConnected() && !NetworkUtil.isWifi()) {
                ToastUtils.show(R.string.network_mobile_playing);
            }

            ScreenUtil.keepScreenOn((Activity)this.videoView.context);
            // The volume is saved before it may be set to 0, so savedVolume keeps the audible
            // level.
            this.videoView.savedVolume = this.player.getVolume();
            if (!PlayerFeedVideoView.soundEnabled) {
                this.player.setVolume(0.0F);
            }

            // The mute button's selected state follows the static soundEnabled flag shared with
            // PlayerFeedVideoView.
            this.videoView.muteButton.setSelected(!PlayerFeedVideoView.soundEnabled);
            this.videoView.controlPanel.onPlayStart();
            if (this.videoView.reporter != null) {
                this.videoView.reporter.reportPlayStart();
            }

            EventStats.report("", "play");
        }

        // Returns false for every code, 900 included.
        return false;
    }
}
