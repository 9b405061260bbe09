/*
 * Routes the player's info codes. Some become reports, toasts or beacon events. The first-frame
 * render event updates shared layer state, publishes the player status and may start play
 * reporting. Unlisted codes are ignored, and onInfo always returns false.
 */
package com.rallerel.oversea.play.player.layer;

import android.text.TextUtils;
import android.view.View;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.oversea.play.PlayResources;
import com.rallerel.oversea.play.report.entity.PlayerInfoEntity;
import com.rallerel.oversea.play.report.VodReportManager;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.cyvenor.mgfp.beacon.BeaconFactory;
import playdata.BeaconEvent;
import playdata.GlobalDataStore;
import playercallback.PlayerCallbacks;
import util.NetworkUtil;
import util.ToastUtil;

public class VideoInfoListener implements PlayerCallbacks.OnInfoListener {
    public final PlayerLayer layer;

    public VideoInfoListener(PlayerLayer layer) {
        this.layer = layer;
    }

    @Override
    public boolean onInfo(int what, int extra) {
        switch (what) {
            case 5:
                // The extra value is sent as the warning's message string; for example, extra 3
                // becomes "3".
                VodReportManager.getInstance().onVideoWarning(80000001, extra + "", "");
                break;
            //开始渲染首帧
            case 900:
                VodReportManager.getInstance().renderStartReport();

                // The offline toast text is chosen only before isVideoRendered is set below, and
                // only when mDownloadInfo is present. Mobile data takes priority. The no-network
                // text also needs the "KEY_IS_FROM_OFFLINE" flag in GlobalDataStore to be unset.
                // Otherwise the text stays empty.
                if (!layer.isVideoRendered && layer.mPlayStartInfo != null && layer.mPlayStartInfo.mDownloadInfo != null) {
                    layer.mOfflineToastTxt = "";
                    if (NetworkUtil.isMobile()) {
                        layer.mOfflineToastTxt = AppContextHolder.getContext().getResources().getString(PlayResources.StringRes.player_local_play_mobile);
                    } else if (!NetworkUtil.isConnected() && !GlobalDataStore.getInstance().getBoolean("KEY_IS_FROM_OFFLINE")) {
                        layer.mOfflineToastTxt = AppContextHolder.getContext().getResources().getString(PlayResources.StringRes.player_local_play_no_network);
                    }
                }

                // These flags are set on every render event, whether or not a view exists.
                layer.hasEndPointAds = false;
                layer.isVideoRendered = true;
                VodReportManager.getInstance().renderStarted = true;

                layer.mBeacon.post((BeaconEvent) BeaconFactory.create(BeaconEvent.class, "VOD_RENDER_START"));
                // Everything after this needs the view; without one, only the flags and the beacon
                // event above take effect.
                if (layer.mVodPlayerView != null) {
                    layer.onRenderStart();
                    layer.mPlayerStatus.rendered = true;
                    layer.mVodPlayerView.renderPending = false;
                    layer.mMoonBox.put("KEY_PLAYER_STATUS", layer.mPlayerStatus);
                    // The render view's measured width and height are posted with the
                    // "type_layer_ad" tag; a null render view skips this.
                    View renderView = layer.mVodPlayerView.getVideoView().getRenderView();
                    if (renderView != null) {
                        layer.mBeacon.post((BeaconEvent) BeaconFactory.builder(BeaconEvent.class, "AD_VOD_PLAYER_REAL_SIZE")
                                .withString("type_layer_ad")
                                .withIntArray(new int[]{renderView.getWidth(), renderView.getHeight()})
                                .build());
                    }
                    layer.handleSubTitle();
                    layer.handleCastAfterRend();
                    layer.playerToast();
                    // The play-start report fires only when hasPlayed is set, video info is
                    // stored, and the stored start info names the same non-empty video id.
                    // hasPlayed is then cleared, so later render events do not report again.
                    PlayerInfoEntity.VideoInfo videoInfo = (PlayerInfoEntity.VideoInfo) GlobalDataStore.getInstance().get("KEY_VIDEO_INFO");
                    PlayStartInfo playStartInfo = GlobalDataStore.getInstance().getOrDefault("KEY_PLAY_START_INFO", new PlayStartInfo());
                    if (VodReportManager.getInstance().hasPlayed && videoInfo != null
                            && !TextUtils.isEmpty(playStartInfo.mVideoId) && playStartInfo.mVideoId.equals(videoInfo.videoId)) {
                        VodReportManager.getInstance().onPlayStart();
                        VodReportManager.getInstance().hasPlayed = false;
                    }
                }
                break;
            case 2892:
                ToastUtil.show(PlayResources.StringRes.player_play_speed_video_start_point);
                break;
            case 2893:
                // Clears the no-network buffering flag before telling the layer the buffer is
                // short.
                layer.mIsPlayBufferByNoNet = false;
                layer.onBufferNotEnough();
                break;
            case 10011:
                layer.mBeacon.post((BeaconEvent) BeaconFactory.create(BeaconEvent.class, "VOD_SHOW_SPEED_RENDER_WARNING"));
                break;
        }
        return false;
    }
}
