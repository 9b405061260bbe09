/*
 * Declares what a player layer offers its callers: playback control, such as play, pause, resume,
 * stop, seek and speed; queries on state, duration, position and buffering; display settings, such
 * as size, scale, brightness, volume and full screen; source setup through setDataSource,
 * prepareAsync and DRM info; and reporting parameters. A further group, onPrepared,
 * onVideoStartBuffer, onVideoRenderStart, onVideoStart, updateProgress and updateBuffering, lets
 * player events be pushed into the layer.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.player;

import android.view.View;

import com.rallerel.media.player.smooth.SmoothMediaSource;
import com.rallerel.media.report.ReportParams;
import com.rallerel.oversea.play.velvivex.module.player.layer.control.NBControlStatus;
import com.rallerel.oversea.play.velvivex.module.report.NBPlayerReportProxy;

import annotations.Nullable2;

import callback.PlayerCallback;

import app.model2.VideoSourcesItem;

import org.jetbrains.annotations.NotNull;

public interface PlayerControl {
    /**
     * 视频绑定的 view
     */
    @Nullable2
    View getRenderView();

    void showLoading2();

    void hideLoading();

    /**
     * The source item must not be null, while ad support and autoplay are chosen separately for
     * each call.
     */
    void play(@NotNull VideoSourcesItem videoSourcesItem, boolean isAdSupport, boolean autoPlay);

    void pause2();

    void releasePlayer();

    void resumePlayback();

    void startPlayback();

    void stopPlayback();

    void finishPlayback();

    void togglePlayPause();

    void reset2();

    boolean isPlaying3();

    boolean isSeekable();

    boolean isLive();

    boolean isBeforeFirstFrame();

    boolean support3X();

    int getVideoWidth();

    void setSize(int width, int height);

    void seekTo(int position);

    int getDuration();

    int getPosition();

    int getBufferPercent();

    void setVolume2(float v, boolean on);

    void setBrightness(float v);

    void setSpeed(int speed);

    int getSpeed();

    void setScale(float scale);

    /**
     * The new source must not be null, but playItem may be null.
     */
    void switchSmoothSource2(@NotNull SmoothMediaSource mediaSource, @Nullable2 VideoSourcesItem playItem);

    /**
     * The url may be null, so implementations must accept a missing address.
     */
    void setDataSource(@Nullable2 String url);

    void prepareAsync();

    void showControls();

    void setResolutionList(@NotNull int[] newValue);

    void setPlayerCallback(@NotNull PlayerCallback playerCallback);

    void updateProgress(int position, int duration, int percent);

    void updateBuffering(boolean isBuffering, int countdown, int bufferingDuration);

    void setAdVisible(boolean visible);

    void onPrepared();

    void onVideoStartBuffer(int what);

    void onVideoRenderStart();

    void onVideoStart();

    /**
     * The preset bytes, key and license domain may each be null, and offlineMode is passed as a
     * separate flag.
     */
    void setDrmInfo(@Nullable2 byte[] drmPreset, @Nullable2 String drmKey, @Nullable2 String licenseDomain, boolean offlineMode);

    void setScaled(boolean scaled);

    void setFullScreen(boolean fullScreen);

    void setSkipState(@NotNull NBControlStatus.SkipState skipState);

    void setMuted(boolean muted);

    void setPlayItem(@Nullable2 VideoSourcesItem playItem);

    void setVideoInfo(@Nullable2 VideoSourcesItem videoSource);

    void updateVideoItem(@NotNull VideoSourcesItem videoSourcesItem);

    void setReportParams(@NotNull ReportParams reportParams);

    /**
     * Declared non-null, unlike getReportProxy below, which callers must check for null.
     */
    @NotNull
    ReportParams getReportParams();

    @Nullable2
    NBPlayerReportProxy getReportProxy();

    void showNetWorkToast();

    void showVideoItem(@Nullable2 VideoSourcesItem it);
}
