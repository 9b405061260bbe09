/*
 * Declares the player contract. Sources come from a path, a PlayData or a SmoothMediaSource, and
 * playback runs through prepare, start, pause, resume, stop and release. Events go out through one
 * setter per PlayerEvents listener kind. PlayState can be read directly or observed as LiveData,
 * alongside boolean checks such as isPlaying and isPaused. The contract also covers attaching the
 * render view, frame capture, DRM key data, subtitle styling and mini-window geometry. The int
 * state and display codes are declared twice, once in PlayerFlags and once on the interface
 * itself.
 */
package com.mirevio.tellato.player.core;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.LiveData;

import com.rallerel.media.player.smooth.SmoothMediaSource;

import app.tellato.player.DefinitionSwitchConfig;
import app.tellato.player.PlayData;

import subtitle.DrmHelper2;

import kotlin.jvm.functions.Function0;

/**
 * 抽象播放器接口
 */
public interface VideoPlayer {

  /**
   * This holds the same six values as the interface constants below. The two copies are
   * independent and must be kept equal by hand.
   */
  final class PlayerFlags {
    private PlayerFlags() {
    }

    /**
     * The state and display groups overlap, since values 1 and 2 appear in both, so an int alone
     * does not show which group it came from.
     */
    public static final int STATE_UNSET = 0;
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_DONE = 2;

    public static final int DISPLAY_FIT = 1;
    public static final int DISPLAY_FILL = 2;
    public static final int DISPLAY_CROP = 3;

    public static final PlayerFlags INSTANCE = new PlayerFlags();
  }

  /**
   * These are implicitly public static final. They duplicate PlayerFlags, and implementers inherit
   * these copies directly.
   */
  int STATE_UNSET = 0;
  int STATE_ACTIVE = 1;
  int STATE_DONE = 2;
  int DISPLAY_FIT = 1;
  int DISPLAY_FILL = 2;
  int DISPLAY_CROP = 3;

  /**
   * Points at the single PlayerFlags object, which carries only static constants.
   */
  PlayerFlags DEFAULT_FLAGS = PlayerFlags.INSTANCE;

  // Media Data Manipulation ---------------------------------------------------------------------
  void setIndexKey(int indexKey);
  void setAspectRatio(int aspectRatio, boolean cropVideo);

  // Screen Display Manipulation -----------------------------------------------------------------
  View getView();
  void setVideoViewLayoutParams(FrameLayout.LayoutParams frameLayoutParams);

  // Media Data Source Manipulation --------------------------------------------------------------
  void setDataSourcePath(String path);
  void setDataSourceInfo(PlayData info);
  /**
   * Pairs with setOnSwitchSmoothSourceListener, whose interface has success, fail and error
   * callbacks, each given the source that was switched away from.
   */
  void switchSmoothSource(final SmoothMediaSource smoothMediaSource);

  // Media Data Loading Status -------------------------------------------------------------------
  boolean isPrepared();
  boolean isBeforeFirstFrame();

  // Media Player Control ------------------------------------------------------------------------
  void setOnPreparedListener(PlayerEvents.PreparedListener preparedListener);
  void setOnSuperPreparedListener(PlayerEvents.SuperPreparedListener onSuperPreparedListener);

  boolean isSurfacePrepared();

  void setOnCompletionListener(PlayerEvents.CompletionListener completionListener);
  void setOnInfoListener(PlayerEvents.InfoListener infoListener);
  void setOnBufferListener(PlayerEvents.BufferListener bufferListener);
  void setOnTickListener(PlayerEvents.TickListener tickListener);
  void setOnSeekCompleteListener(PlayerEvents.SeekCompleteListener seekCompleteListener);
  void setOnErrorListener(PlayerEvents.ErrorListener errorListener);
  void setBufferLoadingListener(PlayerEvents.BufferLoadingListener bufferLoadingListener);
  void setOnSwitchSmoothSourceListener(PlayerEvents.SmoothSourceSwitchListener listener);

  void setOnPauseListener(PlayerEvents.PauseListener pauseListener);
  void setOnStartListener(PlayerEvents.StartListener startListener);
  /**
   * The unit is milliseconds by its name, like seekTo below, and the value is an int.
   */
  void setStartPosMs(int startPosMs);
  void setLooping(boolean isLooping);
  boolean isLooping();
  void seekTo(int msec);
  void setMute(boolean mute);
  void setSpeed(float speed);
  float getSpeed();

  void setDisplayType(int type, boolean needAjustVideoSize);
  void applyPlaybackSpeed(float speed, int step, int defaultSpeed);
  void reset();
  void prepare();
  void start();
  /**
   * Takes a Kotlin Function0<Boolean>, so Java callers pass a lambda that returns a Boolean.
   */
  void setStartAllowedChecker(Function0<Boolean> checker);
  void pause();
  void resume();
  void release();
  void stop();
  boolean isReleased();
  void setPlayState(PlayState playState);
  /**
   * PlayState can be read synchronously here, or observed through the LiveData getter below.
   */
  PlayState getPlayState();
  LiveData<PlayState> getPlayStateLiveData();

  // 判断是否在播放中
  boolean isPlaying();
  boolean isMute();
  boolean isIdle();
  boolean isReady();
  boolean isError();
  boolean isCompleted();
  boolean isPaused();
  // 是否已设源（会话已建）
  boolean hasSession();

  // 位置/时长
  int getDuration();

  int getCurrentPosition();

  // 渲染视图管理
  void attachRenderView();
  void detachRenderView();
  void clearSurface();
  void flushBuffer();

  // 图像捕获能力
  Bitmap captureThumbnail(int preferWidth, int preferHeight);
  /**
   * Both capture methods take a preferred width and height and return an android Bitmap.
   */
  Bitmap captureFrame(int preferWidth, int preferHeight);

  // 设置播放器回调
  void setPlayerCallback(DefinitionSwitchConfig mCallback);

  // 设置播放器DRM数据
  void setDrmKeyData(byte[] data, boolean isAuthCheck, DrmHelper2.DrmCallback mDrmCallback);

  // 获取缓冲进度
  int getBufferedPercentage();

  /**
   * Each check takes an android.graphics.Rect and answers with a boolean.
   */
  boolean checkVisibleRect(Rect visibleRect);
  boolean checkClipRect(Rect rect);
  boolean checkRenderRect(Rect rect2);

  /**
   * These are plain boolean switches for view-pager, off-screen, preview and background status.
   */
  void setPlayerViewLifeCycleStatus(boolean isOnViewPager);
  void setOffScreenStatus(boolean needStop);
  void setPreviewHidden(boolean isHidden);
  void setPreviewSession(boolean isPreview);
  void setBackgroundStatus(boolean needStop);
  void setSubtitleTrack(int trackIndex);
  void setSubtitleSizeFix(int fix);
  void setSubtitleOutlineWidth(int width);
  void setSubtitleBackground(int backgroundColor);
  void setSubtitleFontScale(int fontScale, boolean enabled);
  boolean isSmoothSwitchOpen();

  // 小窗：缩放比例、面板顶部 Y、安全区顶部偏移（px）
  void setMiniWindowBox(float scale, int panelTopPx, int safeTopPx);
  /**
   * Counterpart to setMiniWindowBox, and it takes no arguments.
   */
  void resetMiniWindowBox();
}
