/*
 * Dispatches player info events by their what code to reports, toasts and PlayerLayer actions.
 * Code 900 is the render-start path. It records the first render and picks an offline toast text.
 * When a player view exists, it also updates the shared player status, publishes the render size,
 * runs subtitle, cast and toast handling, and sends the play-start report for the matching video.
 * Other handled codes raise a warning report, a toast, a buffer-shortage callback or a beacon, and
 * unknown codes are ignored.
 */
package com.rallerel.oversea.play.vod.player.layer;

import android.text.TextUtils;
import android.view.View;

import com.rallerel.oversea.play.report.entity.PlayerInfoEntity;
import com.rallerel.oversea.play.vod.report.VodReportManager;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import app.core.AppContext;
import player3.MgtvPlayer;
import app.res.ResourceIds;
import app.util7.NetworkUtils;
import app.util7.ToastUtils;
import app.vod.VodPlayerState;
import app.vod.VodMessage;

public class InfoListener implements MgtvPlayer.InfoListener {
    public final PlayerLayer playerLayer;

    public InfoListener(PlayerLayer playerLayer) {
        this.playerLayer = playerLayer;
    }

    @Override
    public boolean onInfo(int what, int extra) {
        switch (what) {
            case 5:
                // The extra value becomes the warning message text under the fixed warning code
                // 80000001.
                VodReportManager.getInstance().onVideoWarning(80000001, extra + "", "");
                break;
            case 900:
                VodReportManager.getInstance().renderStartReport();
                // offline playback: pick a toast text for the current network state
                if (!playerLayer.isVideoRendered && playerLayer.mPlayStartInfo != null && playerLayer.mPlayStartInfo.mDownloadInfo != null) {
                    // The text is reset to empty so that, when neither network case matches, no
                    // stale text remains.
                    playerLayer.mOfflineToastTxt = "";
                    if (NetworkUtils.isMobileAvailable()) {
                        playerLayer.mOfflineToastTxt = AppContext.getContext().getResources().getString(ResourceIds.StringIds.player_local_play_mobile);
                    } else if (!NetworkUtils.isNetworkConnected() && !VodPlayerState.getMoonbox().getFlag("KEY_IS_FROM_OFFLINE")) {
                        playerLayer.mOfflineToastTxt = AppContext.getContext().getResources().getString(ResourceIds.StringIds.player_local_play_no_network);
                    }
                }

                playerLayer.hasEndPointAds = false;
                playerLayer.isVideoRendered = true;
                VodReportManager.getInstance().isVideoShown = true;
                playerLayer.mBeacon.send(BeaconBuilder.create(VodMessage.class, "VOD_RENDER_START").build());

                // Without a view, only the flags and the beacon above take effect.
                if (playerLayer.mVodPlayerView != null) {
                    playerLayer.onRenderStart();
                    playerLayer.mPlayerStatus.flagFour = true;
                    playerLayer.mVodPlayerView.hideBufferingView();
                    playerLayer.mMoonBox.put("KEY_PLAYER_STATUS", playerLayer.mPlayerStatus);

                    View renderView = playerLayer.mVodPlayerView.getVideoView().getRenderView();
                    if (renderView != null) {
                        playerLayer.mBeacon.send(BeaconBuilder.builder(VodMessage.class, "AD_VOD_PLAYER_REAL_SIZE")
                                .putString("type_layer_ad")
                                .intValues(new int[]{renderView.getWidth(), renderView.getHeight()})
                                .build());
                    }
                    playerLayer.handleSubTitle();
                    playerLayer.handleCastAfterRend();
                    playerLayer.playerToast();

                    PlayerInfoEntity.VideoInfo videoInfo = (PlayerInfoEntity.VideoInfo) VodPlayerState.getMoonbox().get("KEY_VIDEO_INFO");
                    PlayStartInfo playStartInfo = VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo());
                    // onPlayStart fires only when isPvReady is set and the start info's non-empty
                    // video id equals the one in KEY_VIDEO_INFO. Clearing isPvReady afterwards
                    // stops later render starts from repeating it.
                    if (VodReportManager.getInstance().isPvReady && videoInfo != null && !TextUtils.isEmpty(playStartInfo.mVideoId) && playStartInfo.mVideoId.equals(videoInfo.videoId)) {
                        VodReportManager.getInstance().onPlayStart();
                        VodReportManager.getInstance().isPvReady = false;
                    }
                }
                break;
            case 2892:
                ToastUtils.showBottomResourceToast(ResourceIds.StringIds.player_play_speed_video_start_point);
                break;
            case 2893:
                // The no-network flag is cleared before onBufferNotEnough runs, so that handler
                // sees it as false.
                playerLayer.mIsPlayBufferByNoNet = false;
                playerLayer.onBufferNotEnough();
                break;
            case 10011:
                playerLayer.mBeacon.send(BeaconBuilder.create(VodMessage.class, "VOD_SHOW_SPEED_RENDER_WARNING").build());
                break;
        }
        // Returns false for every code, handled or not.
        return false;
    }
}
