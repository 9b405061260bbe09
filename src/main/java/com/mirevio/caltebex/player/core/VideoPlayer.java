/*
 * Contract for a feed video player: listener setters for prepare, start, pause, error, completion,
 * tick, buffer and seek callbacks, plus playback control, source setup, state queries and report
 * data. FeedPlayerManager attaches listeners through it, calls releaseListeners before rebinding,
 * and calls reset when recycling or release on teardown.
 */
package com.mirevio.caltebex.player.core;

import android.view.View;

import androidx.annotation.Nullable;

import com.rallerel.media.player.widget.entity.MgPlayerCapabilityEntity;
import com.rallerel.media.report.ReportParams;
import com.rallerel.media.widget.IVideoView;
import com.mirevio.caltebex.player.controller.BaseVideoController;
import com.mirevio.caltebex.player.report.PlayerInfoProvider;

import subtitle.DrmHelper2;

import com.mirevio.tellato.player.core.PlayState;

public interface VideoPlayer {
    String CALLBACK_TAG = "P_CALLBACK";
    String PLAY_FAIL_TAG = "[播放失败]";
    int STATE_PAUSED = 3;
    int SCREEN_NORMAL = 0;
    int SCREEN_FULL = 1;
    int SCREEN_TINY = 2;
    int SPEED_NORMAL = 0;
    int PLAY_STATE_IDLE = 0;
    int PLAY_STATE_PREPARED = 1;
    int MEDIA_INFO_BUFFERING_START = 701;
    int MEDIA_INFO_BUFFERING_END = 702;
    int MEDIA_INFO_ROTATION = 10001;
    int MODE_SINGLE = 1;
    int MODE_LOOP = 2;

    void applyConfig(@Nullable PlayerConfig config);

    PlayerConfig getConfig();

    void setReportParams(ReportParams report);

    void setOnPreparedListener(PlayerApi.PreparedListener preparedListener);

    /**
     * Feed code attaches the render view in onAVPrepared and starts only the centre item in
     * onSurfacePrepared.
     */
    void setOnSuperPreparedListener(PlayerApi.PreparedStageListener preparedListener);

    void setOnPauseListener(PlayerApi.StartPositionListener pauseListener);

    void setOnStartListener(PlayerApi.StartListener startListener);

    void setOnErrorListener(PlayerApi.ErrorListener errorListener);

    void setOnCompletionListener(PlayerApi.CompletionListener completionListener);

    void setOnInfoListener(PlayerApi.InfoListener infoListener);

    void setOnWarningListener(PlayerApi.TsSkipListener warningListener);

    void setOnTickListener(PlayerApi.TickListener tickListener);

    void setOnBufferListener(PlayerApi.BufferListener bufferListener);

    void setBufferLoadingListener(PlayerApi.BufferLoadingListener loadingListener);

    void setOnTryWatchListener(PlayerApi.PlayerLifecycleListener playerLifecycleListener);

    void setOnSeekCompleteListener(PlayerApi.SeekCompleteListener seekCompleteListener);

    void setOnUpdateStatusListener(PlayerApi.StatusUpdateListener statusUpdateListener);

    void setOnSwitchSmoothSourceListener(IVideoView.OnSwitchSmoothSourceListener onSwitchSmoothSourceListener);

    /**
     * The feed manager passes 2 from pauseAll and 0 from resetCurrent.
     */
    void setPauseReason(int pauseReason);

    /**
     * Set to the feed position the player is mapped to, and lowered when items above it are
     * removed.
     */
    void setIndexKey(int indexKey);

    void setVideoPath(String videoPath);

    void resetVideoPath(String videoPath, MgPlayerCapabilityEntity entity);

    void resetM3u8VideoPath(String videoPath, MgPlayerCapabilityEntity entity);

    float getSpeed();

    void setSpeed(float speed);

    String getVideoPath();

    void setMute(boolean mute);

    void setDataSourceInfo(Object dataSourceInfo);

    int getBufferedPercentage();

    void setPlayerViewLifeCycleStatus(boolean lifeCycleStatus);

    void setBackgroundStatus(boolean backgroundStatus);

    void setOffScreenStatus(boolean offScreen);

    void setVideoController(@Nullable BaseVideoController videoController);

    boolean isBeforeFirstFrame();

    boolean isError();

    boolean isLooping();

    boolean isDetached();

    boolean isSurfacePrepared();

    boolean hasVideoSurface();

    boolean isPaused();

    boolean isSourceSet();

    boolean isPrepared();

    int getCurrentPosition();

    int getDuration();

    PlayerInfoProvider getPlayerReportInterface();

    View getView();

    void attachRenderView();

    void detachRenderView();

    void setDisplayType(int screenType, boolean isSmallWindow);

    void setLooping(boolean looping);

    /**
     * Given the saved position for the video, or the result's ftime, before setDataSourceInfo is
     * called.
     */
    void setStartPosMs(int startPosMs);

    boolean isCompleted();

    void start();

    void replay();

    void suspend();

    void seekTo(int time);

    /**
     * Called before new listeners are attached, and when a player with a known video id is
     * recycled.
     */
    void releaseListeners();

    void stop();

    /**
     * Used when recycling after the view is removed; pooled players are later reused for other
     * videos.
     */
    void reset();

    void release();

    /**
     * Feed code passes states built with PlayState.of using codes 1000 to 1004.
     */
    void setPlayState(PlayState playState);

    boolean isPlaying();

    PlayState getPlayState();

    boolean isFullScreen();

    void loadEncrypted(byte[] iv, DrmHelper2.DrmCallback callback);


}
