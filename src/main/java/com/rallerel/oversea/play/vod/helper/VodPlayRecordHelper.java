/*
 * Records how far a video has been watched, both locally and through a remote history request.
 * Both paths first check isVideoValid against the player view and the shared player state. They
 * then turn the player's millisecond position and duration into whole seconds. The local path
 * fills a VideoPlayInfo from shared video info, download info or start info, and also updates the
 * download's database row. The remote path posts ids, watch time and an end flag only when online
 * and logged in, and the shared KEY_IS_AD_RUNNING flag stops either record from being written
 * during an ad.
 */
package com.rallerel.oversea.play.vod.helper;

import android.text.TextUtils;

import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.net.JsonVoidCallBack;
import com.rallerel.oversea.play.report.entity.PlayerInfoEntity;
import com.rallerel.oversea.lansaza.MGVodPlayerView;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;

import app.core.AppContext;

import app.data2.VideoPlayInfo;

import app.database.DatabaseManager;

import app.flags.BoolQuad;

import app.http.trace.HttpClient;

import app.log4.LogController;

import clip.ClipParser;

import app.util7.NetworkUtils;
import app.util7.ParseUtils;

import app.vod.VodPlayerState;

/**
 * 点播播放记录辅助类
 */
public class VodPlayRecordHelper {
    public static final String TAG = "VodVideoHelper";

    public MGVodPlayerView playerView;
    public PlayStartInfo playStartInfo;

    public VodPlayRecordHelper(MGVodPlayerView playerView, PlayStartInfo playStartInfo) {
        this.playerView = playerView;
        this.playStartInfo = playStartInfo;
    }

    @WithTryCatchRuntime
    public boolean isVideoValid() { // 当前视频是否有效
        // All of these must hold: a player view, flagFour set on the stored player status, a
        // positive duration, and a video id that is neither empty nor "0". playStartInfo is
        // dereferenced directly, so it must not be null.
        BoolQuad playerStatus = VodPlayerState.getMoonbox().getOr("KEY_PLAYER_STATUS", new BoolQuad());
        return null != playerView
                && playerStatus.flagFour
                && playerView.getDuration() > 0
                && !TextUtils.isEmpty(playStartInfo.mVideoId)
                && !"0".equals(playStartInfo.mVideoId);
    }

    @WithTryCatchRuntime
    public void saveLocalPlayRecord(boolean isErrorCompletion) { // 保存播放记录到本地
        logMessage("\u4fdd\u5b58\u672c\u5730\u64ad\u653e\u8bb0\u5f55");
        if (!isVideoValid()) {
            return;
        }

        PlayerInfoEntity.VideoInfo videoInfo = (PlayerInfoEntity.VideoInfo) VodPlayerState.getMoonbox().get("KEY_VIDEO_INFO");
        boolean isAdRunning = VodPlayerState.getMoonbox().getFlag("KEY_IS_AD_RUNNING");
        VideoPlayInfo videoPlayInfo = new VideoPlayInfo();
        if (videoInfo != null) {
            videoPlayInfo.setSourceUrl(videoInfo.videoImage);
            videoPlayInfo.setHdrType(videoInfo.type);
            videoPlayInfo.setCodec(videoInfo.releaseTime);
            videoPlayInfo.setRotation(videoInfo.serialNo);
        }
        // This runs after the videoInfo block, so for downloads its values replace the source URL
        // and rotation set there.
        if (null != playStartInfo.mDownloadInfo) {
            videoPlayInfo.setSourceUrl(playStartInfo.mDownloadInfo.fileName);
            videoPlayInfo.setSourceType(playStartInfo.mDownloadInfo.videoId);
            videoPlayInfo.setVideoName(playStartInfo.mDownloadInfo.filePath);
            videoPlayInfo.setBitrate(ParseUtils.parseInt(playStartInfo.mDownloadInfo.plId));
            videoPlayInfo.setFrameRate(ParseUtils.parseInt(playStartInfo.mDownloadInfo.clipId));
            videoPlayInfo.setRotation(playStartInfo.mDownloadInfo.errorCode);
        } else {
            videoPlayInfo.setSourceType(ParseUtils.parseInt(playStartInfo.mVideoId));
            videoPlayInfo.setVideoName(playStartInfo.mVideoName);
            videoPlayInfo.setBitrate(ParseUtils.parseInt(playStartInfo.mPlId));
            videoPlayInfo.setFrameRate(ParseUtils.parseInt(playStartInfo.mClipId));
        }
        if (null != playStartInfo.mAuthEntity) {
            videoPlayInfo.setAudioChannels(ParseUtils.parseInt(playStartInfo.mAuthEntity.seriesId));
        }

        final int duration = playerView.getDuration();
        final int current = playerView.getCurrentPosition();
        // Nothing is recorded while the position is 0 or less. Example: duration 125400 ms and
        // current 60500 ms give height 125 and quality 60. A normal completion sets quality to
        // 125, and a position past the duration is capped at 125.
        if (current > 0) {
            videoPlayInfo.setHeight(duration / 1000);
            if (playerView.isCompletion() && !isErrorCompletion) { // 播放完成, 设置播放进度为总时长
                videoPlayInfo.setQuality(duration / 1000);
            } else {
                if (current < duration) {
                    videoPlayInfo.setQuality(current / 1000);
                } else {
                    videoPlayInfo.setQuality(duration / 1000);
                }
            }
            // The save time in epoch milliseconds is stored through setDuration.
            videoPlayInfo.setDuration(System.currentTimeMillis());
            // 保存播放记录到本地
            if (!isAdRunning) {
                // During an ad the local record is skipped, but the download row update below
                // still runs.
                ClipParser.saveRecord(videoPlayInfo);
            }
        }

        try {
            // Only once playback has moved past position 0, so an earlier watch position is kept.
            if (playStartInfo.mDownloadInfo != null && current > 0) {
                // These are the second values set above; the current > 0 check guarantees they
                // were set in this call.
                playStartInfo.mDownloadInfo.setWatchTime(videoPlayInfo.getQuality());
                playStartInfo.mDownloadInfo.setDuration(videoPlayInfo.getHeight());
                DatabaseManager.getInstance(AppContext.getContext())
                        .getDownloadInfoDao().update(playStartInfo.mDownloadInfo);
            }
        } catch (Exception e) {
            // A database failure is printed and swallowed, so the method still returns normally.
            e.printStackTrace();
        }
    }

    @WithTryCatchRuntime
    public void sendRemotePlayRecord(boolean isErrorCompletion) { // 发送播放记录到远端
        logMessage("\u53d1\u9001\u64ad\u653e\u8bb0\u5f55");
        boolean isAdRunning = VodPlayerState.getMoonbox()
                .getFlag("KEY_IS_AD_RUNNING");
        // Nothing is sent while offline, logged out, for an invalid video or while an ad is
        // running.
        if (NetworkUtils.isNetworkConnected() && SessionManager.isLoggedIn() && isVideoValid() && !isAdRunning) {
            final int duration = playerView.getDuration();
            final int current = playerView.getCurrentPosition();
            int watchTime;
            int isEnd; // 是否播放完成
            PlayerInfoEntity.VideoInfo videoInfo = (PlayerInfoEntity.VideoInfo) VodPlayerState
                    .getMoonbox().get("KEY_VIDEO_INFO");
            // A completion counts as an end only without an error, with video info present and
            // istry equal to 0. In that case duration 125400 ms sends watchTime 125 and isEnd 1.
            if (playerView.isCompletion() && !isErrorCompletion
                    && null != videoInfo && 0 == videoInfo.istry) {
                watchTime = duration / 1000;
                isEnd = 1;
            } else {
                isEnd = 0;
                if (current > 0) {
                    if (current < duration) {
                        watchTime = current / 1000;
                    } else {
                        watchTime = duration / 1000;
                    }
                } else {
                    // With no position yet, the full duration is still reported, but with isEnd 0:
                    // 125400 ms gives 125.
                    watchTime = duration / 1000;
                }
            }

            // 发送播放记录到远端
            HttpParams params = new ImgoHttpParams();
            params.put("vid", playStartInfo.mVideoId); // 视频id
            params.put("pid", playStartInfo.mPlId);
            params.put("cid", playStartInfo.mClipId);
            if (null != playStartInfo.mAuthEntity) {
                params.put("sid", playStartInfo.mAuthEntity.seriesId); // 剧集id
                params.put("fstlvlType", playStartInfo.mAuthEntity.fstlvlId); // 一级分类
            }
            params.put("watchTime", Integer.valueOf(watchTime)); // 观看时长
            params.put("from", "2");
            params.put("isEnd", Integer.valueOf(isEnd)); // 0未看完，1看完

            // The request is posted with a JsonVoidCallBack, and nothing in this method reads its
            // result.
            HttpClient httpClient = new HttpClient(null);
            httpClient.post("https://history.example/playHistory/v2/heartbeat", params, new JsonVoidCallBack());
        }
    }

    public final void logMessage(String message) {
        LogController.logInfo("00", "VodVideoHelper", message);
    }
}
