/*
 * Dispatches the player's info callbacks by numeric type. Warnings and render-start go to
 * VodReportManager, and render-start also updates PlayerLayer's state, publishes the player status
 * and render size, and triggers subtitle, cast and toast handling. Other types show a toast, post
 * a warning event, or hand a buffer shortage to the layer. onInfo returns false on every path,
 * including both exits of the render-start branch.
 */
package com.rallerel.oversea.play.player.layer;

import android.text.TextUtils;
import android.view.View;

import com.rallerel.oversea.play.report.entity.PlayerInfoEntity;
import com.rallerel.oversea.play.report.VodReportManager;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;

import download.observer.BusEvent;
import app.core.AppContext;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.ToastUtils;
import app.player.controller.PlayerEvents;
import app.module.play.vod.PlaybackEvent;
import app.module.play.vod.PlayerConfigManager;
import app.module.play.vod.R;

public class PlayerLayer$InfoListener implements PlayerEvents.InfoListener {
      public final PlayerLayer playerLayer;

      public PlayerLayer$InfoListener (PlayerLayer layer) {
		   this.playerLayer = layer;
      }

      @Override
      public boolean onInfo(int type, int arg) {
    	  switch (type) {
          case 5:
              // The warning is reported under a fixed code, with arg converted to its decimal
              // string and an empty extra field.
              VodReportManager.getInstance().onVideoWarning(80000001, arg + "", "");
              break;
          case 900:
              VodReportManager.getInstance().renderStartReport();
              // isVideoRendered is read before it is set true below, so the offline toast text is
              // chosen only on the first render of an item that has download info.
              if (!playerLayer.isVideoRendered && playerLayer.mPlayStartInfo != null && playerLayer.mPlayStartInfo.mDownloadInfo != null) {
            	  playerLayer.mOfflineToastTxt = "";
                  // Mobile network takes priority. With no network, the text is set only when
                  // KEY_IS_FROM_OFFLINE is false; otherwise it stays empty.
                  if (NetworkUtil.isMobileNetwork()) {
                      playerLayer.mOfflineToastTxt = AppContext.getContext().getResources().getString(R.string.player_local_play_mobile);
                  } else if (!NetworkUtil.isNetworkAvailable() && !PlayerConfigManager.getInstance().getBoolean("KEY_IS_FROM_OFFLINE")) {
                      playerLayer.mOfflineToastTxt = AppContext.getContext().getResources().getString(R.string.player_local_play_no_network);
                  }
              }
              playerLayer.hasEndPointAds = false;
              playerLayer.isVideoRendered = true;
              VodReportManager.getInstance().isSkipAd = true;
              playerLayer.mBeacon.post((PlaybackEvent) BusEvent.of(PlaybackEvent.class, "VOD_RENDER_START"));
              // Status flags, render size and the post-render handlers run only while the player
              // view exists. Without it, only the flags and the render event above are applied.
              if (playerLayer.mVodPlayerView != null) {
            	  playerLayer.onRenderStart();
                  playerLayer.mPlayerStatus.rendered = true;
                  playerLayer.mVodPlayerView.renderPending = false;
                  playerLayer.mMoonBox.put("KEY_PLAYER_STATUS", playerLayer.mPlayerStatus);
                  View renderView = playerLayer.mVodPlayerView.getVideoView().getRenderView();
                  if (renderView != null) {
                      playerLayer.mBeacon.post((PlaybackEvent) BusEvent.builder(PlaybackEvent.class, "AD_VOD_PLAYER_REAL_SIZE").withString("type_layer_ad").withIntArray(new int[]{renderView.getWidth(), renderView.getHeight()}).build());
                  }
                  playerLayer.handleSubTitle();
                  playerLayer.handleCastAfterRend();
                  playerLayer.playerToast();
                  PlayerInfoEntity.VideoInfo videoInfo = (PlayerInfoEntity.VideoInfo) PlayerConfigManager.getInstance().get("KEY_VIDEO_INFO");
                  PlayStartInfo playStartInfo = PlayerConfigManager.getInstance().getOrDefault("KEY_PLAY_START_INFO", new PlayStartInfo());
                  // Restarts VodReportManager's play-start report only after a stop, and only when
                  // the stored start info and the current video info refer to the same non-empty
                  // video id.
                  if (VodReportManager.getInstance().isStopped && videoInfo != null && !TextUtils.isEmpty(playStartInfo.mVideoId) && playStartInfo.mVideoId.equals(videoInfo.videoId)) {
                      VodReportManager.getInstance().onPlayStart();
                      VodReportManager.getInstance().isStopped = false;
                      break;
                  }
                  return false;
              }
              break;
          case 2892:
              ToastUtils.show(R.string.player_play_speed_video_start_point);
              break;
          case 10011:
              playerLayer.mBeacon.post((PlaybackEvent) BusEvent.of(PlaybackEvent.class, "VOD_SHOW_SPEED_RENDER_WARNING"));
              break;
          case 2893:
              // Cleared first so that onBufferNotEnough runs with mIsPlayBufferByNoNet false.
              playerLayer.mIsPlayBufferByNoNet = false;
              playerLayer.onBufferNotEnough();
              break;
      }
    	  
          return false;
      }
  }
