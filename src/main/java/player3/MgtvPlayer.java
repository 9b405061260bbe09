/*
 * Defines the contract for a media player: playback control and query methods, plus the numeric
 * state, info, switch and error codes those calls and callbacks report. It also declares a set of
 * callback interfaces a caller can implement to hear about start, pause, buffering, errors, source
 * switches, frame clocks and similar events. The interface holds no state. The codes are plain int
 * constants, so listeners compare the int arguments they receive against them.
 */
package player3;

import com.rallerel.media.player.MgtvPlayerListener;
import com.rallerel.media.player.smooth.SmoothMediaSource;

public interface MgtvPlayer {
    /**
     * Interfaces nested in an interface are implicitly public and static, so each listener is
     * usable as MgtvPlayer.XxxListener without a player instance.
     */
    public interface ActionListener {
        void onActionStart();
        void onActionEnd();
    }

    public interface StartListener {
        void onStart();
    }

    public interface PauseListener {
        void onPause();
    }

    public interface StateChangeListener {
        /**
         * The old state is an int while the new state arrives as a boolean, so implementers cannot
         * compare the new state with the STATE_ constants.
         */
        void onStateChanged(int oldState, boolean newState);
    }

    public interface PrepareOnlyListener {
        void onPrepared();
    }

    public interface CompletionListener {
        void onCompletion(int step, int newStep);
    }

    public interface SeekCompleteListener {
        void onSeekComplete();
    }

    public interface ErrorListener {
        /**
         * Unlike most callbacks here, this one returns a boolean. What the player does with that
         * result is left to the player implementation, not this interface.
         */
        boolean onError(int what, int extra);
    }

    public interface InfoListener {
        boolean onInfo(int what, int extra);
    }

    public interface TickListener {
        void onTick(int currentPosMs, int durationMs, int bufferPercent);
    }

    public interface UpdateStatusListener {
        void onUpdateStatus();
    }

    public interface BufferLoadingListener {
        void onBufferLoadingStatus(boolean loading);
    }

    public interface ControlStateListener {
        void onVisibilityChanged(boolean shown, int scene);
        void onLockChanged(boolean locked);
        void onMuteChanged(boolean mute);
    }

    public interface ViewVisibilityListener {
        void onShown();
        void onHidden();
    }

    public interface BufferingListener {
        void onStartBuffer(int scene);
        void onEndBuffer(int scene);
        void onBufferUpdate(String message);
    }

    public interface TsSkipListener {
        void onTsSkipStart(int index, String webUrl, String webRedirectUrl);
        void onTsSkip(String skippedUrl, int tsSize, int retTime);
    }

    public interface SourceChangeListener {
        void onChangeSourceSuccess(String newUrl, int lastRetTime, int lastMode);
        void onChangeSourceFailed(String oldUrl, int retTime, int mode);
        void onChangeSourceInfo(String newUrl, int lastRetTime, int lastMode);
    }

    public interface AVPlayStateListener {
        void onAVPauseOrPlay(boolean pause);
    }

    public interface PreparedStatusListener {
        void onAVPrepared();
        void onFramePrepared(int frameTime);
        void onSurfacePrepared();
    }

    public interface FrameClockListener {
       void onVFrameClockCome(MgtvPlayerListener.FrameClock clock);
    }

    public interface SpatializerStateListener {

        /**
         * 影院音效开启回调
         * @param enable 是否开启影院音效
         */
        void onSpatializerStateChanged(boolean enable);
    }

    public interface SmoothSourceSwitchListener {

        /**
         * A field in an interface is implicitly public static final, so this count is a shared
         * constant, not per-listener state.
         */
        int SWITCH_RETRY_COUNT = 3;

        void onSwitchSmoothSourceInfo(SmoothMediaSource mediaSource, int retCode);

        void onSwitchSmoothSourceSuccess(SmoothMediaSource mediaSource);

        void onSwitchSmoothSourceFail(SmoothMediaSource mediaSource,int retCode,int mode);

        void onSwitchSmoothSourceError(SmoothMediaSource mediaSource,int retCode,int mode);

        boolean onSwitchSmoothSourceWillUpdate(SmoothMediaSource mediaSource);
    }

    /**
     * State codes are not consecutive (0, 2, 4, 5, 8), so they cannot serve as array indices or be
     * range-checked with a simple bound.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_COMPLETED = 5;
    public static final int STATE_ERROR = 8;

    /**
     * Info codes span very different ranges, from 701 up to 700001, so they suit equality checks
     * rather than range tests.
     */
    public static final int INFO_PLAY_START = 700000;
    public static final int INFO_PLAY_RESUME = 700001;

    public static final int INFO_BUFFERING_START = 701;
    public static final int INFO_BUFFERING_END = 702;

    public static final int INFO_VIDEO_READY = 900;

    public static final int SWITCH_SOURCE_START = 80000001;
    public static final int SWITCH_SOURCE_SUCCESS = 80000002;
    public static final int SWITCH_SOURCE_FAIL = 80000003;

    /**
     * Error codes share no common range. Each is distinct from the info and switch codes, so a
     * single int argument stays unambiguous.
     */
    public static final int ERROR_NETWORK_TIMEOUT = 500005;
    public static final int ERROR_DECODE_FAILED = 7000013;
    public static final int ERROR_OPEN_FAILED = 7000011;
    public static final int ERROR_DATA_INVALID = 30012;

    //开始播放
    void start();

    //暂停播放
    void pause();

    //停止播放
    void stop();

    //重置播放器
    void reset();

    //继续播放
    void resume();

    //释放播放资源
    void release();

    //跳转播放进度
    void seekTo(int msec);

    //获取当前播放位置
    int getCurrentPosition();

    //获取视频总时长
    int getDuration();

    boolean isPlaying();

    boolean isCompletion();

    boolean isPrepared();

    String getErrorMsg();

    String getPlayerVersion();

}
