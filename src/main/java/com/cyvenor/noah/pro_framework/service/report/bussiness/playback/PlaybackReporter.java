/*
 * Turns player callbacks for the current video into EventFactory reporting events. A small integer
 * state machine limits when pause, buffering, resume and end events can fire. setVideoInfo must
 * come first: every callback returns early while no video is set. setVideoInfo also closes the
 * previous video and starts the new one in PLAYING. The state, video and start time live in one
 * lazily created instance shared by all callers.
 */
package com.cyvenor.noah.pro_framework.service.report.bussiness.playback;

import com.cyvenor.noah.datalib.media.VideoInfo;
import com.cyvenor.noah.pro_framework.service.report.bussiness.EventFactory;

public class PlaybackReporter {
    /**
     * Sentinel for the untouched state, placed above every STATE_ code so that the >= check in
     * onPause and the > check in onBuffering treat it as out of range.
     */
    private static int IDLE_STATE = 10;

    private int state = IDLE_STATE;

    /**
     * Ordered codes 0 to 4. The transitions compare them with < and >, so their relative order is
     * part of the logic and must be kept if states are added.
     */
    private int STATE_IDLE = 0;
    private int STATE_PLAYING = STATE_IDLE + 1;
    private int STATE_PAUSED = STATE_PLAYING + 1;
    private int STATE_BUFFERING = STATE_PAUSED + 1;
    private int STATE_COMPLETED = STATE_BUFFERING + 1;

    private VideoInfo videoInfo;

    /**
     * 开始播放的时间
     */
    private long startTime = 0;

    /**
     * Holder idiom: the JVM initializes this nested class, and so builds the single instance, only
     * on the first getInstance call.
     */
    private static class InstanceHolder {
        private static PlaybackReporter INSTANCE = new PlaybackReporter();
    }

    private PlaybackReporter() {

    }

    public static PlaybackReporter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 仅在初始状态时切换到空闲状态
     */
    public void reset() {
        // Only the sentinel passes, so launchEvent fires at most once per instance, and never
        // after setVideoInfo has moved the state to PLAYING.
        if (state != IDLE_STATE) {
            return;
        }
        state = STATE_IDLE;
        EventFactory.launchEvent();
    }

    /**
     * 设置视频信息
     *
     * @param videoInfo 视频信息
     */
    public void setVideoInfo(VideoInfo videoInfo) {
        if (videoInfo == null) {
            return;
        }
        // Switching videos ends the old one first, but reportEnd sends playEndEvent only if that
        // video was paused or buffering.
        if (this.videoInfo != null) {
            reportEnd(this.videoInfo);
        }
        this.videoInfo = videoInfo;
        reportStart(this.videoInfo);
    }

    /**
     * 开始播放 进入播放状态
     */
    private void reportStart(VideoInfo videoInfo) {
        state = STATE_PLAYING;
        startTime = System.currentTimeMillis();
        EventFactory.viewEvent(videoInfo.getVid(), videoInfo.getRdata(), videoInfo.getFpn(), videoInfo.getFpid());
    }

    /**
     * 播放上报
     *
     * @param videoInfo 视频信息
     */
    private void reportEnd(VideoInfo videoInfo) {
        // Only PAUSED (2) or BUFFERING (3) lead to COMPLETED. From PLAYING or COMPLETED nothing is
        // sent, so ending twice reports once.
        if (state == STATE_PAUSED || state == STATE_BUFFERING) {
            state = STATE_COMPLETED;
            EventFactory.playEndEvent(videoInfo.getVid(), videoInfo.getRdata(), videoInfo.getCurrentDuration(), videoInfo.getFpn(), videoInfo.getFpid());
        }
    }

    /**
     * 上报当前视频播放结束
     */
    public void endPlayback() {
        if (videoInfo != null) {
            reportEnd(videoInfo);
        }
    }

    /**
     * 上报播放中的暂停
     */
    public void onPause() {
        if (videoInfo == null) {
            return;
        }
        // Allowed only from IDLE (0) or PLAYING (1).
        if (state >= STATE_PAUSED) {
            return;
        }
        // Milliseconds since reportStart: a start at 1000 and a pause at 6000 give 5000. The
        // duration stays 0 if startTime is unset.
        long duration = 0;
        if (startTime > 0) {
            duration = System.currentTimeMillis() - startTime;
        }

        state = STATE_PAUSED;
        EventFactory.playEvent(videoInfo.getVid(), videoInfo.getRdata(), videoInfo.getFpn(), videoInfo.getFpid(), duration);
    }

    /**
     * 上报播放中的继续
     */
    public void onResume() {
        if (videoInfo == null) {
            return;
        }
        // Accepted only from BUFFERING (3) or COMPLETED (4), and the state moves to PAUSED (2), so
        // any later onPause is ignored until a new video is set.
        if (state < STATE_BUFFERING) {
            return;
        }

        state = STATE_PAUSED;
        EventFactory.continuePlayEvent(videoInfo.getVid(), videoInfo.getRdata(), videoInfo.getFpn(), videoInfo.getFpid());
    }

    /**
     * 上报播放中的缓冲
     */
    public void onBuffering() {
        if (videoInfo == null) {
            return;
        }
        // Only COMPLETED (4) is rejected, so repeated buffering sends pauseEvent again.
        if (state > STATE_BUFFERING) {
            return;
        }

        state = STATE_BUFFERING;
        EventFactory.pauseEvent(videoInfo.getVid(), videoInfo.getRdata(), videoInfo.getCurrentDuration(), videoInfo.getFpn(), videoInfo.getFpid());
    }

    public void onStart() {
        if (videoInfo == null) {
            return;
        }

        EventFactory.likeEvent(videoInfo.getVid(), videoInfo.getRdata());
    }

    public void onPrepare() {
        if (videoInfo == null) {
            return;
        }
        EventFactory.ccLikeEvent(videoInfo.getVid(), videoInfo.getRdata());
    }

    public void onError() {
        if (videoInfo == null) {
            return;
        }

        EventFactory.cmEvent(videoInfo.getVid(), videoInfo.getRdata());
    }

    public void onComplete() {
        if (videoInfo == null) {
            return;
        }

        EventFactory.vcmEvent(videoInfo.getVid(), videoInfo.getRdata());
    }

    public void onRetry() {
        if (videoInfo == null) {
            return;
        }

        EventFactory.dissEvent(videoInfo.getVid(), videoInfo.getRdata());
    }

    public boolean isCompleted() {
        // True only between an end report and the next setVideoInfo, which moves the state back to
        // PLAYING.
        return videoInfo != null && state == STATE_COMPLETED;
    }
}
