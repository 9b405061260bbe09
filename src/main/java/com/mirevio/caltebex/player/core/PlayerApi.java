/*
 * Defines the contract a video player offers: lifecycle control, state queries, seeking, duration
 * and position, version and error text. It also carries numeric code constants and nested listener
 * interfaces for playback, buffering, screen, source-change and lifecycle events. Only signatures
 * are fixed here; nothing in the interface enforces a call order.
 */
package com.mirevio.caltebex.player.core;

/**
 * 播放器 API 接口定义
 */
public interface PlayerApi {

    void reset();

    void start();

    void stop();

    void pause();

    void resume();

    void release();

    boolean isPrepared();

    boolean isPlaying();

    boolean isCompletion();

    void seekTo(int position);

    int getDuration();

    int getCurrentPosition();

    /**
     * 播放器版本
     */
    String getPlayerVersion();

    String getErrorMsg();

    /**
     * Interface fields are implicitly public static final, so these codes are compile-time
     * constants inlined into callers; changing a value means recompiling the code that uses it.
     */
    int CODE_700000 = 700000;
    int CODE_700001 = 700001;
    int CODE_0 = 0;
    int CODE_2 = 2;
    int CODE_4 = 4;
    int CODE_5 = 5;
    int CODE_8 = 8;
    int CODE_900 = 900;

    int CODE_701 = 701;
    int CODE_702 = 702;

    int CODE_80000001 = 80000001;
    int CODE_80000002 = 80000002;
    int CODE_80000003 = 80000003;

    int CODE_30012 = 30012;
    int CODE_500005 = 500005;
    int CODE_7000013 = 7000013;
    int CODE_7000011 = 7000011;

    // ========== 播放回调接口 ==========

    interface StartListener {
        void onStart();
    }

    /**
     * Nested interfaces like this one are implicitly public and static, so they are used as
     * PlayerApi.StartPositionListener and need no PlayerApi instance.
     */
    interface StartPositionListener {
        void onStartPosition(int startPosition);
    }

    interface PreparedListener {
        void onPrepared();
    }

    interface PreparedStageListener {
        void onSurfacePrepared();

        void onAVPrepared();

        void onFramePrepared(int volume);
    }

    interface CompletionListener {
        void onCompletion(int id, int completionWhat);
    }

    interface SeekCompleteListener {
        void onSeekComplete();
    }

    /**
     * ErrorListener and InfoListener return a boolean, unlike the other callbacks, which return
     * nothing.
     */
    interface ErrorListener {
        boolean onError(int what, int extra);
    }

    interface InfoListener {
        boolean onInfo(int what, int frameCount);
    }

    interface TickListener {
        void onTick(int currentTime, int maxBuffer, int cachePercent);
    }

    interface StatusUpdateListener {
        void onUpdateStatus();
    }

    interface ScreenListener {
        void onOrientationChanged(boolean isPortrait);

        void onScreenLockChanged(boolean locked);

        void onScreenChanged(boolean fullscreen, int screenType);
    }

    interface SpatializerStateListener {
        void onSpatializerStateChanged(boolean success);
    }

    interface ModeChangeListener {
        void onModeChanged(int mode, boolean isLocal);
    }

    interface StateListener {
        void onStateEnter();

        void onStateExit();
    }

    interface BufferListener {
        void onStartBuffer(int resId);

        void onEndBuffer(int arg0);

        void onBufferUpdate(String status);
    }

    interface BufferLoadingListener {
        void onBufferLoadingStatus(boolean isBuffering);
    }

    interface SourceChangeListener {
        void onChangeSourceSuccess(String url, int arg0, int arg1);

        void onChangeSourceFailed(String url, int arg0, int arg1);

        void onChangeSourceInfo(String url, int arg0, int arg1);
    }

    interface TsSkipListener {
        void onTsSkip(String info, int arg1, int arg2);

        void onSkipInfo(int currentTime, String info, String tag);
    }

    interface PlayerLifecycleListener {
        void onAttached();

        void onDetached();
    }
}
