/*
 * Holds the playback state that a report callback tracks: player, playing and paused flags, buffer
 * and seek counts, duration, start time, bitrate, session id and error code. These are kept in
 * public fields with plain setters. Two values are derived on demand: the decode type, which reads
 * the player's hardware flag, and the P2P state, which depends on a global auto-retry flag.
 * actStopPlay and release do nothing in this class.
 */
package com.rallerel.oversea.play.report.callback;

import android.content.Context;

import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.global.PlayerFlags;
import com.rallerel.media.widget.MgtvVodVideoView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.core.AppContext;

import app.util7.StringUtils2;

import player3.PlayerInfo;

/**
 * 视频播放中的回调相关上报
 */
public class BaseReportCallback {

    /**
     * Taken from AppContext once, when the object is constructed.
     */
    public Context context = AppContext.getContext();
    public PlayerInfo player;
    public boolean playing = false;
    public boolean paused = false;
    public static final int TIMEOUT_MS = 300;
    public static final int MAX_BUFFER_MS = 100;
    public static final int MAX_RETRY_COUNT = 2;
    public static final int MAX_SEEK_COUNT = 5;
    public int bufferCount = 0;
    public int seekCount = 0;
    public int videoDuration;
    public int startTime = 0;

    /**
     * 解码方式 0：硬解，1：软解
     *
     * @return 播放器解码类型
     */
    public int getDecodeType() {
        // With no player attached, the hardware value 0 is reported.
        if (player == null) return 0;
        return player.isHardware() ? 0 : 1;
    }

    public int bitrate; // 比特率
    public String sessionId;
    public int errorCode;

    /**
     * 检查字符串是否有效
     */
    public boolean isValidValue(String str) {
        // Empty text fails, as decided by StringUtils2.isEmptyText, and so does an exact match of
        // "0". Text such as "00" or " 0" still passes, because equals needs an exact match.
        return !StringUtils2.isEmptyText(str) && !str.equals("0");
    }

    public int getBufferCount() {
        return bufferCount;
    }

    public void setBufferCount(int bufferCount) {
        this.bufferCount = bufferCount;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void actStopPlay() {

    }

    public void release() {

    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    @WithTryCatchRuntime
    public boolean isP2p() {
        // With auto-retry on, the P2P state comes from the player's video view. Otherwise the
        // global AppConstants.isFlagH is returned as it is.
        if (PlayerFlags.sIsAutoRetry) {
            // No player, or a video view of any other type, counts as no P2P.
            if (player == null || !(player.getVideoView() instanceof MgtvVodVideoView)) {
                return false;
            }
            return ((MgtvVodVideoView) player.getVideoView()).isP2pEnable();
        }
        return AppConstants.isFlagH;
    }

    /**
     * 记录点播起播时长
     */
    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setSeekCount(int seekCount) {
        this.seekCount = seekCount;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
