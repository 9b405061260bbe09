/*
 * Wraps a video view of type V in a frame layout, turns its low-level callbacks into this layer's
 * listener calls, and keeps playback statistics for reporting. Events from the video view arrive
 * through PlayerEventForwarder, which guards each call with a try/catch and passes it to the
 * matching on...2 or handle... method here. Those methods update shared fields such as
 * beforeFirstFrame, isBuffering, the progress ticker and the error fields, then notify whichever
 * listener is registered. BufferHandler comes back in through handleBufferMessage to deliver
 * delayed buffering notices and to poll download speed. PlayerReportInfo reads the same counters
 * back for reporting, and most methods check videoView for null and fall back to a neutral value.
 */
package com.mirevio.caltebex.player.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.media.player.MgtvPlayerListener;
import com.rallerel.media.player.smooth.SmoothMediaSource;
import com.rallerel.media.player.statistic.FlowDataStatistic;
import com.rallerel.media.report.ReportParams;
import com.rallerel.media.widget.IVideoView;
import com.rallerel.playeruiex.UIExpandLayer;
import com.mirevio.caltebex.player.controller.BaseVideoController;
import com.mirevio.caltebex.player.core.PlayerApi.BufferListener;
import com.mirevio.caltebex.player.core.PlayerApi.BufferLoadingListener;
import com.mirevio.caltebex.player.core.PlayerApi.CompletionListener;
import com.mirevio.caltebex.player.core.PlayerApi.ErrorListener;
import com.mirevio.caltebex.player.core.PlayerApi.InfoListener;
import com.mirevio.caltebex.player.core.PlayerApi.PlayerLifecycleListener;
import com.mirevio.caltebex.player.core.PlayerApi.PreparedListener;
import com.mirevio.caltebex.player.core.PlayerApi.PreparedStageListener;
import com.mirevio.caltebex.player.core.PlayerApi.SeekCompleteListener;
import com.mirevio.caltebex.player.core.PlayerApi.StartListener;
import com.mirevio.caltebex.player.core.PlayerApi.StartPositionListener;
import com.mirevio.caltebex.player.core.PlayerApi.StatusUpdateListener;
import com.mirevio.caltebex.player.core.PlayerApi.TickListener;
import com.mirevio.caltebex.player.core.PlayerApi.TsSkipListener;
import com.mirevio.caltebex.player.net.NetStatusMonitor;
import com.mirevio.caltebex.player.report.PlayerInfoProvider;
import com.mirevio.caltebex.player.report.PlayerInfoProvider.BufferingInfo;
import com.mirevio.caltebex.player.report.PlayerInfoProvider.LastBufferTime;
import com.mirevio.caltebex.player.report.PlayerInfoProvider.PerformanceInfo;
import com.mirevio.caltebex.player.report.PlayerInfoProvider.SeekingInfo;
import com.mirevio.caltebex.player.report.PlayerInfoProvider.StreamInfo;
import com.mirevio.caltebex.player.report.PlayerInfoProvider.TimeCostInfo;
import com.mirevio.caltebex.player.utils.PlayerUtils;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.mirevio.tellato.player.core.PlayState;
import app.player2.PlayerLogger;
import subtitle.DrmHelper2;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;

/**
 * V is the concrete video view. State is kept in public fields so that subclasses and the two
 * inner classes can read and write it directly, without accessors.
 */
public abstract class BasePlayerView<V extends IVideoView> extends SkinnableFrameLayout implements VideoPlayer {

    public BasePlayerView(@NonNull Context context) {
        this(context, null);
    }

    public BasePlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasePlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaced on every startTicker call. Stopped on completion, error, release and reset, and
     * paused while buffering or paused.
     */
    public ExTicker progressTicker;
    public NetStatusMonitor netStatusMonitor;
    public PlayerConfig config;
    public V videoView;
    @Nullable
    public BaseVideoController videoController;
    /**
     * Holds this view only through a weak reference, so pending messages do not keep the view
     * reachable.
     */
    public final Handler handler = new BufferHandler(this);
    /**
     * Set when a 701 info arrives and cleared by the matching 702. A 702 with no earlier 701 is
     * therefore not counted, and onStart5 leaves the ticker alone while this is set.
     */
    public boolean isLoadingInfo;
    public long loadingStartTime;
    public boolean looping;
    public boolean offScreen;
    /**
     * Cleared by setPauseReason(1). Restored to true by start() and reset(). Read through
     * isResumeAllowed.
     */
    public boolean resumeAllowed = true;
    /**
     * Recorded by setPauseReason only when a pause is actually issued.
     * PlayerEventForwarder.onPause later hands this value to the pause listener.
     */
    public int pauseReason;
    public int displayType = 0;
    /**
     * bufferCount/bufferTime and seekCount/seekTime accumulate over the life of this view. Neither
     * release() nor reset() clears them.
     */
    public int bufferCount;
    public long bufferTime;
    public int seekCount;
    public long seekTime;
    /**
     * Taken on each start() before the first frame. firstFrameCost is measured from the latest
     * such start.
     */
    public long startPlayTime;
    public long errorTime;
    public long createTime;
    /**
     * prepareTime and superSurfaceTime are only written while beforeFirstFrame is true. Together
     * with firstFrameCost they sum into totalStartCost.
     */
    public long prepareTime;
    public long superSurfaceTime;
    public boolean muted;
    public int startPosMs;
    public String errorMsg = "";
    public boolean surfacePrepared;
    /**
     * A null errorWhat means no error; isError() checks only this field. It is set in handleError
     * and cleared by release() and reset().
     */
    public Integer errorWhat;
    public Integer errorExtra;

    /**
     * Observed by the current videoController through observeForever. Values are posted, so
     * delivery is asynchronous.
     */
    public final MutableLiveData<PlayState> playStateLiveData = new MutableLiveData<>();
    /**
     * Stays true from construction or reset() until the first 900 info. It gates every start-up
     * timing and suppresses onTsSkip2.
     */
    public boolean beforeFirstFrame = true;
    // 是否需要缓存上一次的break point
    public boolean isSaveBreakPoint;
    // 是否正在loading中
    public boolean isBuffering;

    public long firstFrameCost;
    public long totalStartCost;

    // set url接口有没有被调用
    public boolean videoPathSet;
    public String currentVideoId;
    /**
     * Baseline for both prepareTime and errorTime. It is not assigned anywhere in this class.
     */
    public long prepareBeginTime;
    public CompletionListener completionListener;
    public PreparedListener preparedListener;
    public PreparedStageListener superPreparedListener;
    public SeekCompleteListener seekCompleteListener;
    public ErrorListener errorListener;
    public StartListener startListener;
    public StartPositionListener pauseListener;
    public InfoListener infoListener;
    public BufferListener bufferListener;
    public BufferLoadingListener bufferLoadingListener;
    public TsSkipListener warningListener;
    public StatusUpdateListener updateStatusListener;
    public IVideoView.OnSwitchSmoothSourceListener smoothSourceListener;
    public PlayerLifecycleListener tryWatchListener;
    public TickListener tickListener;

    /**
     * One shared instance that is overwritten on each counted 702. Reporters see only the most
     * recent buffer or seek stall.
     */
    public final LastBufferTime lastBufferTime = new LastBufferTime();
    public final PlayerInfoProvider reportInterface = new PlayerReportInfo();
    public final PlayerEventForwarder eventListener = new PlayerEventForwarder();
    /**
     * Owns the subtitle layer. Attach, align, rebuild, reset and release calls all route through
     * it.
     */
    public final SubtitleLayer playerHelper = new SubtitleLayer(this);

    /**
     * Stops any previous ticker before creating the new one; otherwise the old one would keep
     * firing progress and second callbacks. The ticker is created with 200 and is not started
     * here; it starts on the first 900 info or in onStart5.
     */
    public final void startTicker() {
        if (progressTicker != null) {
            progressTicker.stop();
        }
        progressTicker = new ExTicker(200);
        progressTicker.setTickListener(this::onTickerCallback);
        progressTicker.setSecondListener(this::onTick);
    }

    /**
     * Runs on each ticker tick to refresh the controller's progress display. It does nothing when
     * no controller is set.
     */
    public final void onTickerCallback() {
        if (videoController != null) {
            videoController.updateProgress();
        }
    }

    /**
     * The second-listener callback. It reports the current position, the ticker's value ms, and
     * the ticker interval to tickListener.
     */
    public final void onTick(int ms) {
        if (tickListener != null) {
            tickListener.onTick(getCurrentPosition(), ms, progressTicker.getInterval());
        }
    }

    @Override
    public void applyConfig(@Nullable PlayerConfig config) {
        this.config = config;
        startTicker();
        if (this.config != null && this.config.getMute()) {
            netStatusMonitor = new NetStatusMonitor();
        }
    }

    @Override
    public void start() {
        resumeAllowed = true;
        if (videoView != null && isDetached()) {
            if (beforeFirstFrame) {
                startPlayTime = System.currentTimeMillis();
            }
            videoView.start();
        }
    }

    /**
     * Removing the pending loading message first keeps repeated buffer starts from stacking
     * notices. The loading notice fires 500 ms later only if isBuffering is still true. Speed
     * polling needs config to be non-null and getOffScreen() true; it then reschedules itself
     * every 500 ms in handleBufferMessage.
     */
    public void startBufferSpeedPolling() {
        handler.removeMessages(BufferHandler.MSG_BUFFER_LOADING);
        handler.sendEmptyMessageDelayed(BufferHandler.MSG_BUFFER_LOADING, 500);
        isBuffering = true;
        if (config.getOffScreen()) {
            handler.sendEmptyMessage(BufferHandler.MSG_BUFFER_SPEED);
        }
    }

    /**
     * Carries two message kinds back to the view. It drops messages silently once the view has
     * been collected.
     */
    public static class BufferHandler extends Handler {
        public static final int MSG_BUFFER_LOADING = 1;
        public static final int MSG_BUFFER_SPEED = 2;
        public WeakReference<BasePlayerView> playerRef;

        public BufferHandler(BasePlayerView player) {
            playerRef = new WeakReference<>(player);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (playerRef == null) {
                return;
            }
            BasePlayerView player = playerRef.get();
            if (player == null) {
                return;
            }
            player.handleBufferMessage(msg);
        }
    }

    /**
     * Delegates to playerHelper, which places the texture view and its subtitle layer in the
     * container.
     */
    public void attachTextureView(ViewGroup container, TextureView textureView) {
        playerHelper.attachTo(container, textureView);
    }

    /**
     * True only when both views are non-null and subView is a direct child of container. Deeper
     * descendants do not count.
     */
    public final boolean containsView(ViewGroup container, View subView) {
        return container != null && subView != null && container.indexOfChild(subView) >= 0;
    }

    /**
     * A what of 0 is treated as a normal end. Any other value takes the error path: the ticker
     * stops, handleError records the codes and notifies errorListener, and the monitor stops.
     * completionListener is not called on that path.
     */
    public void onInnerCompletion(int what, int extra) {
        if (what == 0) {
            onCompletionInternal(what, extra);
        } else {
            // 进入了非正常播放逻辑
            PlayerLogger.logDebug("[\u64ad\u653e\u5931\u8d25]P_CALLBACK", "onCompletionError", "IN.what:" + what, ",extra:" + extra);
            if (progressTicker != null) {
                progressTicker.stop();
            }
            handleError(what, extra);
            PlayerLogger.logDebug("P_CALLBACK", "onCompletionError", "OUT, saveBreakPoint");
            if (this.netStatusMonitor != null) {
                this.netStatusMonitor.stop(getContext());
            }
        }
    }

    /**
     * Stops the network monitor and the ticker before notifying completionListener, so a listener
     * that restarts playback starts from a stopped ticker.
     */
    public void onCompletionInternal(int what, int extra) {
        PlayerLogger.logDebug("P_CALLBACK", "onInnerCompletion", "IN");
        PlayerLogger.logDebug("P_CALLBACK", "onInnerCompletion", "OUT");
        if (this.netStatusMonitor != null) {
            this.netStatusMonitor.stop(getContext());
        }
        if (this.progressTicker != null) {
            this.progressTicker.stop();
        }
        if (this.completionListener != null) {
            this.completionListener.onCompletion(what, extra);
        }
    }

    /**
     * Appends the view's error URL on each call, so errorMsg collects one line per error until
     * release() or reset() clears it. It always returns true once it finishes.
     */
    public boolean onError2(int what, int extra) {
        if (videoView != null) {
            errorMsg += "_ErrorUrl_" + videoView.getErrorUrl() + "\n";
        }
        PlayerLogger.logDebug("[\u64ad\u653e\u5931\u8d25]P_CALLBACK", "onError", "IN.what:" + what, ",extra:" + extra, ",coretype:mgtv", ",errorMsg:" + errorMsg);
        if (progressTicker != null) {
            progressTicker.stop();
        }
        handleError(what, extra);
        PlayerLogger.logDebug("P_CALLBACK", "onError", "OUT, saveBreakPoint");
        if (this.netStatusMonitor != null) {
            this.netStatusMonitor.stop(getContext());
        }
        return true;
    }

    @Override
    public int getCurrentPosition() {
        return videoView != null ? videoView.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return videoView != null ? videoView.getDuration() : 0;
    }

    @Override
    public boolean isPlaying() {
        return videoView != null && videoView.isPlaying();
    }

    @Override
    public boolean isPaused() {
        // Compares the view's current status with 4. Any other status, or no view, reads as not
        // paused.
        return videoView != null && videoView.getCurrentStatus() == 4;
    }

    @Override
    public boolean isPrepared() {
        return videoView != null && videoView.isPrepared();
    }

    @Override
    public boolean hasVideoSurface() {
        return videoView != null && videoView.isPrepared();
    }

    @Override
    public boolean isSourceSet() {
        // Always false here, so replay() in this class never seeks to 0 and only calls start().
        return false;
    }

    @Override
    public boolean isCompleted() {
        return offScreen;
    }

    public boolean isAdPlaying() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    public boolean isMute() {
        // muted is written only by setMute, and only when a view exists. The view must also still
        // be present for this to report true.
        return videoView != null && muted;
    }

    @Override
    public boolean isError() {
        return errorWhat != null;
    }

    @Override
    public boolean isLooping() {
        return looping;
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public int getBufferedPercentage() {
        return videoView != null ? videoView.getBufferingPercentage() : 0;
    }

    @Override
    public void setPauseReason(int reason) {
        if (reason == 1) {
            resumeAllowed = false;
        }
        // 正在播放时才会执行暂停
        if (videoView != null && isPlaying()) {
            this.pauseReason = reason;
            videoView.pause();
        }
    }

    @Override
    public void replay() {
        if (isDetached()) {
            if (isSourceSet()) {
                seekTo(0);
            }
            start();
        }
    }

    @Override
    public void setVideoPath(String path) {
        if (videoView != null) {
            videoPathSet = true;
            videoView.setVideoPath(path);
        }
    }

    @Override
    public void seekTo(int msec) {
        if (videoView != null && msec >= 0) {
            videoView.seekTo(msec);
        }
    }

    public String getCurrentVideoId() {
        return currentVideoId;
    }

    @Override
    public PlayerConfig getConfig() {
        return config;
    }

    /**
     * Speed polling starts only when the view reports data loading paused and getHandler() is
     * non-null. View.getHandler returns null while the view is not attached to a window.
     */
    public void onStartBuffer(int what) {
        PlayerLogger.logDebug("P_CALLBACK", "onStartBuffer: " + what, "IN");
        isBuffering = true;
        if (this.bufferListener != null) {
            this.bufferListener.onStartBuffer(what);
        }

        if (videoView != null && videoView.isDataLoadPaused() && getHandler() != null) {
            startBufferSpeedPolling();
        }
    }

    /**
     * The early return makes a second end call a no-op. That is why release() can call this
     * unconditionally. The pending loading message is removed so a notice scheduled within the
     * last 500 ms never fires. The speed message is not removed, but it stops rescheduling because
     * isBuffering is now false.
     */
    public void onEndBuffer(int what) {
        if (!isBuffering) {
            return;
        }
        PlayerLogger.logDebug("P_CALLBACK", "onEndBuffer: " + what, "IN");
        isBuffering = false;
        if (this.bufferListener != null) {
            this.bufferListener.onEndBuffer(what);
        }
        handler.removeMessages(BufferHandler.MSG_BUFFER_LOADING);
        if (this.bufferLoadingListener != null) {
            this.bufferLoadingListener.onBufferLoadingStatus(false);
        }
    }

    /**
     * A 900 info marks the break point as worth saving before the switch runs. Codes 701 and 702
     * fall through to the shared infoListener call after the switch; 900 notifies inside its own
     * case and returns early, so it is reported only once.
     */
    public boolean handleInfo(int what, int extra) {
        if (what == 900) {
            isSaveBreakPoint = true;
        }
        switch (what) {
            case 701:
                // The ticker is paused, not stopped, so the 702 branch can resume it without
                // resetting its state.
                isLoadingInfo = true;
                loadingStartTime = System.currentTimeMillis();
                if (this.progressTicker != null) {
                    this.progressTicker.pause();
                }
                onStartBuffer(extra);
                break;
            case 702:
                // Example: a 701 at t=1000 followed by a 702 at t=1800 gives timeMs 800. If extra
                // is 2, seekCount grows by 1 and seekTime by 800; otherwise bufferCount and
                // bufferTime grow by the same amounts.
                if (isLoadingInfo) {
                    if (loadingStartTime > 0) {
                        lastBufferTime.timeMs = System.currentTimeMillis() - loadingStartTime;
                    } else {
                        lastBufferTime.timeMs = 0;
                    }
                    lastBufferTime.count = 0;
                    if (extra == 2) {
                        // 拖动区间内发生的缓冲
                        lastBufferTime.count = 1;
                        seekCount++;
                        seekTime += lastBufferTime.timeMs;
                    } else {
                        bufferCount++;
                        bufferTime += lastBufferTime.timeMs;
                    }
                    isLoadingInfo = false;
                }
                // The ticker resumes only if playback is running, so a stall that ends while
                // paused leaves the ticker paused for onStart5 to restart.
                if (this.progressTicker != null && this.isPlaying()) {
                    this.progressTicker.resume();
                }
                onEndBuffer(extra);
                break;

            case 900:
                // Re-attaches the subtitle layer on every 900 info, not only the first.
                playerHelper.attachToPlayer();
                if (beforeFirstFrame) {
                    // Example: prepareTime 300, superSurfaceTime 120 and a first frame 450 ms
                    // after start give totalStartCost 870. Clearing beforeFirstFrame freezes all
                    // three values until reset().
                    firstFrameCost = System.currentTimeMillis() - startPlayTime;
                    totalStartCost = prepareTime + superSurfaceTime + firstFrameCost;
                    beforeFirstFrame = false;
                }
                if (this.progressTicker != null) {
                    this.progressTicker.start();
                }
                if (this.infoListener != null) {
                    this.infoListener.onInfo(what, extra);
                }
                // When auto-play is disabled, playback pauses right after the first frame is
                // rendered.
                if (!PlayerUtils.isAutoPlayEnabled()) {
                    videoView.pause();
                }
                if (videoView != null) {
                    PlayerLogger.logDebug("P_CALLBACK", "onInfo", "MEDIA_INFO_RENDERING_START width:" + videoView.getVideoWidth() + ",height:"
                            + videoView.getVideoHeight());
                }
                PlayerLogger.logDebug("P_CALLBACK", "onInfo", "OUT");

                return true;
        }
        if (this.infoListener != null) {
            this.infoListener.onInfo(what, extra);
        }
        return true;
    }

    /**
     * Marks the network monitor for a pending refresh, which onStart5 flushes on the next start.
     * The pausedAs value is the pauseReason handed in by PlayerEventForwarder.
     */
    public void onPause4(int pausedAs) {
        PlayerLogger.logDebug("P_CALLBACK", "onPause", "IN");

        if (netStatusMonitor != null) {
            netStatusMonitor.markPendingRefresh();
        }
        if (progressTicker != null) {
            progressTicker.pause();
        }
        if (this.pauseListener != null) {
            this.pauseListener.onStartPosition(pausedAs);
        }
        PlayerLogger.logDebug("P_CALLBACK", "onPause", "OUT");
    }

    @Override
    public void setDataSourceInfo(Object dataSourceInfo) {
        if (videoView == null) {
            return;
        }
        if (dataSourceInfo instanceof MgtvMediaPlayer.DataSourceInfo) {
            videoView.setDataSourceInfo((MgtvMediaPlayer.DataSourceInfo) dataSourceInfo);
        }
    }

    @Override
    public void setDisplayType(int type, boolean force) {
        if (videoView != null && (displayType != type || force)) {
            if (type != 1) {
                videoView.setAspectRatio(0);
            } else {
                videoView.setAspectRatio(1);
            }
            displayType = type;
        }
    }

    @Override
    public void setMute(boolean mute) {
        if (videoView != null) {
            float volume = mute ? 0.0f : 1.0f;
            muted = mute;
            videoView.setVolume(volume, volume);
        }
    }

    @Override
    public void setOffScreenStatus(boolean offScreen) {
        this.offScreen = false;
    }

    @Override
    public void setPlayerViewLifeCycleStatus(boolean status) {
        if (videoView != null) {
            videoView.setPlayerViewLifeCycleStatus(status);
        }
    }

    public int[] getVideoSize() {
        return new int[0];
    }

    public void onAttach() {

    }

    public void onDetach() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (videoView != null && videoView.isPrepared() && keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_MENU
                && keyCode != KeyEvent.KEYCODE_CALL && keyCode != KeyEvent.KEYCODE_ENDCALL) {
            if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                if (this.isPlaying()) {
                    this.setPauseReason(0);
                } else {
                    PlayerLogger.logDebug("onKeyDown play");
                    this.start();
                }
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP && this.isPlaying()) {
                this.setPauseReason(0);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onSeekComplete2() {
        PlayerLogger.logDebug("P_CALLBACK", "onSeekComplete", "IN.Position:" + (long) getCurrentPosition());
        if (seekCompleteListener != null) {
            seekCompleteListener.onSeekComplete();
        }
        PlayerLogger.logDebug("P_CALLBACK", "onSeekComplete", "OUT");
    }

    /**
     * A stopped ticker must be started again, while a paused one is resumed. start() and resume()
     * are used accordingly.
     */
    public void onStart5() {
        PlayerLogger.logDebug("P_CALLBACK", "onStart", "IN");
        if (netStatusMonitor != null) {
            netStatusMonitor.flushPendingRefresh();
        }
        // 没有loading时才恢复ticker
        if (!isLoadingInfo && progressTicker != null) {
            if (progressTicker.isStopped()) {
                progressTicker.start();
            } else {
                progressTicker.resume();
            }
        }
        if (startListener != null) {
            startListener.onStart();
        }
        PlayerLogger.logDebug("P_CALLBACK", "onStart", "OUT");
    }

    /**
     * prepareTime is measured from prepareBeginTime and only before the first frame, so a later
     * re-prepare does not change the start-up cost.
     */
    public void onPrepared2() {
        if (beforeFirstFrame) {
            prepareTime = System.currentTimeMillis() - prepareBeginTime;
        }
        if (preparedListener != null) {
            preparedListener.onPrepared();
        }
        PlayerLogger.logDebug("P_CALLBACK", "onPrepared", "OUT");
    }

    /**
     * superSurfaceTime is measured from createTime, not from prepareBeginTime.
     * PlayerEventForwarder sets surfacePrepared before this runs.
     */
    public void onInnerSuperSurfacePrepared(int surfaceType) {
        if (beforeFirstFrame) {
            superSurfaceTime = System.currentTimeMillis() - createTime;
        }
        if (superPreparedListener != null) {
            superPreparedListener.onSurfacePrepared();
        }
        PlayerLogger.logDebug("P_CALLBACK", "onInnerSuperSurfacePrepared", "OUT", "videoId = " + getCurrentVideoId());
    }

    public void onAVPrepared2() {
        if (superPreparedListener != null) {
            superPreparedListener.onAVPrepared();
        }
        PlayerLogger.logDebug("P_CALLBACK", "onAVPrepared", "OUT", "videoId = " + getCurrentVideoId());
    }

    public void onInnerSuperFramePrepared(int frameType) {
        if (superPreparedListener != null) {
            superPreparedListener.onFramePrepared(frameType);
        }
        PlayerLogger.logDebug("P_CALLBACK", "onInnerSuperFramePrepared", "OUT");
    }

    public void onInnerSurfaceCreated() {
        PlayerLogger.logDebug("P_CALLBACK", "onInnerSurfaceCreated", "videoId = " + getCurrentVideoId());
    }

    public void onInnerSurfaceChanged() {
        PlayerLogger.logDebug("P_CALLBACK", "onInnerSurfaceChanged", "videoId = " + getCurrentVideoId());
    }

    public void onInnerSurfaceDestroyed() {
        PlayerLogger.logDebug("P_CALLBACK", "onInnerSurfaceDestroyed ", " saveBreakPoint:" + (isSaveBreakPoint && !videoView.isCompletion()), "videoId = " + getCurrentVideoId());
    }

    /**
     * Forwards the code, message and path. warningData is not passed to the listener.
     */
    public void onWarning2(int what, String message, String path, Object warningData) {
        if (warningListener != null) {
            warningListener.onSkipInfo(what, message, path);
        }
    }

    /**
     * Segment skips before the first frame are dropped and never reach the listener.
     */
    public void onTsSkip2(String url, int segment, int continueSegments) {
        if (isBeforeFirstFrame()) {
            return;
        }
        if (warningListener != null) {
            warningListener.onTsSkip(url, segment, continueSegments);
        }
    }

    public void onUpdateStatus2() {
        if (updateStatusListener != null) {
            updateStatusListener.onUpdateStatus();
        }
        PlayerLogger.logDebug("P_CALLBACK", "onUpdateStatus", "OUT");
    }

    /**
     * Reaches the listener's fail callback, the same one onSwitchSmoothSourceFail2 uses.
     */
    public void onSwitchSmoothSourceError2(SmoothMediaSource source, int what, int errCode) {
        if (smoothSourceListener != null) {
            smoothSourceListener.onSwitchSmoothSourceFail(source, what, errCode);
        }
    }

    public void onSwitchSmoothSourceFail2(SmoothMediaSource source, int what, int errCode) {
        if (smoothSourceListener != null) {
            smoothSourceListener.onSwitchSmoothSourceFail(source, what, errCode);
        }
    }

    public void onSwitchSmoothSourceInfo2(SmoothMediaSource source, int what) {
        if (smoothSourceListener != null) {
            smoothSourceListener.onSwitchSmoothSourceInfo(source, what);
        }
    }

    /**
     * Returns false when no listener is registered. PlayerEventForwarder also returns false if
     * this throws.
     */
    public boolean onSwitchSmoothSourceWillUpdate2(SmoothMediaSource source) {
        if (smoothSourceListener != null) {
            return smoothSourceListener.onSwitchSmoothSourceWillUpdate(source);
        }
        return false;
    }

    public void onSwitchSmoothSourceSuccess2(SmoothMediaSource source) {
        if (smoothSourceListener != null) {
            smoothSourceListener.onSwitchSmoothSourceSuccess(source);
        }
    }

    public Bitmap captureFrame() {
        return null;
    }

    @Override
    public void setOnWarningListener(TsSkipListener warningListener) {
        this.warningListener = warningListener;
    }

    @Override
    public void setOnPreparedListener(PreparedListener listener) {
        this.preparedListener = listener;
    }

    @Override
    public void setOnSuperPreparedListener(PreparedStageListener listener) {
        this.superPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(CompletionListener listener) {
        this.completionListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(SeekCompleteListener listener) {
        this.seekCompleteListener = listener;
    }

    @Override
    public void setOnErrorListener(ErrorListener listener) {
        this.errorListener = listener;
    }

    @Override
    public void setOnStartListener(StartListener listener) {
        this.startListener = listener;
    }

    @Override
    public void setOnPauseListener(StartPositionListener listener) {
        this.pauseListener = listener;
    }

    @Override
    public void setOnBufferListener(BufferListener listener) {
        this.bufferListener = listener;
    }

    @Override
    public void setOnInfoListener(InfoListener listener) {
        this.infoListener = listener;
    }

    @Override
    public void setBufferLoadingListener(BufferLoadingListener listener) {
        this.bufferLoadingListener = listener;
    }

    @Override
    public void setOnUpdateStatusListener(StatusUpdateListener updateStatusListener) {
        this.updateStatusListener = updateStatusListener;
    }

    @Override
    public void setOnSwitchSmoothSourceListener(IVideoView.OnSwitchSmoothSourceListener switchSmoothSourceListener) {
        this.smoothSourceListener = switchSmoothSourceListener;
    }

    @Override
    public void setOnTryWatchListener(PlayerLifecycleListener tryWatchListener) {
        this.tryWatchListener = tryWatchListener;
    }

    @Override
    public void setOnTickListener(TickListener listener) {
        this.tickListener = listener;
    }

    /**
     * Also detaches the network monitor's listener. The play-state observer set up in
     * setVideoController is left in place.
     */
    @Override
    public void releaseListeners() {
        preparedListener = null;
        superPreparedListener = null;
        completionListener = null;
        seekCompleteListener = null;
        errorListener = null;
        startListener = null;
        pauseListener = null;
        infoListener = null;
        bufferListener = null;
        bufferLoadingListener = null;
        warningListener = null;
        updateStatusListener = null;
        smoothSourceListener = null;
        tryWatchListener = null;
        tickListener = null;
        if (netStatusMonitor != null) {
            netStatusMonitor.setListener(null);
        }
    }

    @Override
    public float getSpeed() {
        return videoView != null ? videoView.getPlaybackSpeed() : 1.0f;
    }

    @Override
    public void setSpeed(float speed) {
        if (videoView != null) {
            videoView.setPlaybackSpeed(speed);
        }
    }

    @Override
    public void setReportParams(ReportParams params) {
        if (videoView != null) {
            videoView.setReportParams(params);
        }
    }

    /**
     * An existing child is removed first and then added again, so it ends up last in the container
     * with the new params. A null container or child does nothing.
     */
    public void addViewSafely(ViewGroup container, View child, ViewGroup.LayoutParams params) {
        if (container == null || child == null) {
            return;
        }
        if (containsView(container, child)) {
            removeViewSafely(container, child);
        }
        container.addView(child, params);
    }

    public void removeViewSafely(ViewGroup container, View child) {
        if (containsView(container, child)) {
            container.removeView(child);
        }
    }

    /**
     * Does not check videoView for null; reset() calls it only after its own check.
     */
    public void resetPlayer() {
        videoView.reset();
    }

    public void refreshPlayerHelper() {
        playerHelper.alignLayer();
    }

    public void clearPlayerHelper() {
        playerHelper.rebuildLayer();
    }

    @Override
    public PlayerInfoProvider getPlayerReportInterface() {
        return reportInterface;
    }

    @Override
    public String getVideoPath() {
        return videoView != null ? videoView.getVideoPath() : "";
    }

    @Override
    public void setVideoController(@Nullable BaseVideoController videoController) {
        if (this.videoController == videoController) {
            return;
        }
        if (this.videoController != null) {
            playStateLiveData.removeObserver(this.videoController);
        }
        this.videoController = videoController;
        if (this.videoController != null) {
            playStateLiveData.observeForever(this.videoController);
            this.videoController.setMediaPlayer(this);
        }
    }

    @Override
    public PlayState getPlayState() {
        return playStateLiveData.getValue();
    }

    @Override
    public void setPlayState(PlayState playState) {
        if (playState == null) {
            return;
        }
        playStateLiveData.postValue(playState);
    }

    @Override
    public void loadEncrypted(byte[] bytes, DrmHelper2.DrmCallback drmCallback) {
        // Hands the byte array and callback to the subtitle layer. Nothing is sent to the video
        // view.
        playerHelper.setSubtitleData(bytes, drmCallback);
    }

    @Override
    public void setStartPosMs(int startPosMs) {
        if (videoView != null) {
            this.startPosMs = startPosMs;
            videoView.setStartPosMs(startPosMs);
        }
    }

    public boolean isResumeAllowed() {
        return resumeAllowed;
    }

    @Override
    public boolean isSurfacePrepared() {
        // surfacePrepared is toggled by the surface callbacks in PlayerEventForwarder.
        return videoView != null && surfacePrepared;
    }

    @Override
    public void setBackgroundStatus(boolean onBackground) {
        if (videoView != null) {
            videoView.setBackground(onBackground);
        }
    }

    @Override
    public boolean isBeforeFirstFrame() {
        return beforeFirstFrame;
    }

    @Override
    public void suspend() {
        playerHelper.removeSubtitle();
    }

    @Override
    public void release() {
        videoPathSet = false;
        isLoadingInfo = false;
        errorMsg = "";
        errorWhat = null;
        errorExtra = null;
        onEndBuffer(1);
        if (progressTicker != null) {
            progressTicker.stop();
        }
        handler.removeCallbacksAndMessages(null);
        if (netStatusMonitor != null) {
            netStatusMonitor.setListener(null);
            netStatusMonitor.stop(getContext());
        }
        if (videoView != null) {
            videoView.release();
        }
        playerHelper.release();
    }

    @Override
    public void reset() {
        beforeFirstFrame = true;
        isLoadingInfo = false;
        errorMsg = "";
        errorWhat = null;
        errorExtra = null;
        videoPathSet = false;
        resumeAllowed = true;
        if (progressTicker != null) {
            progressTicker.stop();
        }
        if (videoView != null) {
            playerHelper.resetSubtitle();
            resetPlayer();
        }
        releaseListeners();
    }

    /**
     * Example: a download speed of 800 B prints "800B/s", 1536 prints "1.50KB/s", and 2097152
     * prints "2.00MB/s". Each speed message schedules the next one 500 ms later, and only while
     * isBuffering is true and a buffer listener is set.
     */
    public void handleBufferMessage(Message msg) {
        switch (msg.what) {
            case BufferHandler.MSG_BUFFER_LOADING:
                if (isBuffering && bufferLoadingListener != null) {
                    bufferLoadingListener.onBufferLoadingStatus(true);
                }
                break;
            case BufferHandler.MSG_BUFFER_SPEED:
                if (isBuffering && bufferListener != null) {
                    int speedInByte = videoView != null ? videoView.getDLSpeedB() : 0;
                    String speedStr = speedInByte + "B/s";
                    if (speedInByte >= 1024) {
                        DecimalFormat floatFormat = new DecimalFormat("0.00");
                        if (speedInByte >= 1048576) {
                            speedStr = floatFormat.format((float) speedInByte / 1048576) + "MB" + "/s";
                        } else {
                            speedStr = floatFormat.format(speedInByte / 1024f) + "KB" + "/s";
                        }
                    }
                    bufferListener.onBufferUpdate(speedStr);
                    handler.sendEmptyMessageDelayed(BufferHandler.MSG_BUFFER_SPEED, 500);
                }
                break;
        }
    }

    /**
     * Bridges the video view's callbacks to the outer methods. Each call is wrapped in a try/catch
     * on Throwable, so an exception in this layer or a listener is printed and never reaches the
     * player. The boolean callbacks return false when such an exception occurs.
     */
    public class PlayerEventForwarder implements IVideoView.OnPreparedListener , IVideoView.OnSuperPreparedListener, IVideoView.SurfaceHolderListener, IVideoView.OnStartListener,
            IVideoView.OnPauseListener, IVideoView.OnCompletionListener, MgtvPlayerListener.OnWarningListener, IVideoView.OnErrorListener, IVideoView.OnInfoListener, IVideoView.OnUpdateStatusListener,
            IVideoView.OnSwitchSmoothSourceListener, IVideoView.OnSeekCompleteListener {

        @Override
        public void onCompletion(int what, int extra) {
            try {
                onInnerCompletion(what, extra);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSeekComplete() {
            try {
                onSeekComplete2();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean onError(int what, int extra) {
            try {
                return onError2(what, extra);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public boolean onInfo(int what, int extra) {
            try {
                return handleInfo(what, extra);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public void onPause() {
            try {
                // Passes on the pauseReason most recently stored by setPauseReason, not a value
                // supplied by the player.
                onPause4(pauseReason);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPrepared() {
            try {
                onPrepared2();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onStart() {
            try {
                onStart5();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSurfacePrepared(int superSurfaceType) {
            try {
                // The flag is set before delegating, so it stays set even if the delegate throws.
                // surfaceCreated and surfaceChanged do the same.
                surfacePrepared = true;
                onInnerSuperSurfacePrepared(superSurfaceType);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAVPrepared() {
            try {
                onAVPrepared2();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFramePrepared(int frameType) {
            try {
                onInnerSuperFramePrepared(frameType);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }


        @Override
        public void surfaceCreated() {
            try {
                surfacePrepared = true;
                onInnerSurfaceCreated();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        @Override
        public void surfaceChanged() {
            try {
                surfacePrepared = true;
                onInnerSurfaceChanged();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        @Override
        public void surfaceDestroyed() {
            try {
                // Cleared before delegating, so isSurfacePrepared() turns false even if the log
                // call throws.
                surfacePrepared = false;
                onInnerSurfaceDestroyed();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onWarning(int what, String retryType, String errorPath, Object obj) {
            try {
                onWarning2(what, retryType, errorPath, obj);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onTsSkip(String url, int segment, int continueSegments) {
            try {
                onTsSkip2(url, segment, continueSegments);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onUpdateStatus() {
            try {
                onUpdateStatus2();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSwitchSmoothSourceFail(SmoothMediaSource smoothMediaSource, int reason, int errorCode) {
            try {
                onSwitchSmoothSourceFail2(smoothMediaSource, reason, errorCode);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSwitchSmoothSourceError(SmoothMediaSource smoothMediaSource, int retryType, int errorCode) {
            try {
                onSwitchSmoothSourceError2(smoothMediaSource, retryType, errorCode);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSwitchSmoothSourceInfo(SmoothMediaSource smoothMediaSource, int info) {
            try {
                onSwitchSmoothSourceInfo2(smoothMediaSource, info);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean onSwitchSmoothSourceWillUpdate(SmoothMediaSource smoothMediaSource) {
            try {
                return onSwitchSmoothSourceWillUpdate2(smoothMediaSource);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public void onSwitchSmoothSourceSuccess(SmoothMediaSource smoothMediaSource) {
            try {
                onSwitchSmoothSourceSuccess2(smoothMediaSource);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean isDetached() {
        return videoPathSet;
    }

    @Override
    public void stop() {
        if (videoView != null) {
            videoView.stop();
        }
    }

    /**
     * Clearing videoPathSet turns start() and replay() into no-ops until a new path is set.
     * errorTime is the time since prepareBeginTime, which getTimeCostInfo reports as endTime.
     */
    public void handleError(int what, int extra) {
        videoPathSet = false;
        errorWhat = what;
        errorExtra = extra;
        errorTime = System.currentTimeMillis() - this.prepareBeginTime;
        if (this.errorListener != null) {
            this.errorListener.onError(what, extra);
        }
    }

    @WithTryCatchRuntime
    public UIExpandLayer initUIExpandLayer() {
        playerHelper.attachToPlayer();
        return playerHelper.getSubtitleLayer();
    }

    public TextureView getExternalRenderView() {
        return null;
    }

    @Override
    public View getView() {
        return this;
    }

    public void setMirrorRotation(boolean mirror) {}

    /**
     * Gives a live view over the outer fields. Each info object is created once and refilled on
     * every call, so callers share one instance and should copy any values they want to keep.
     */
    public class PlayerReportInfo implements PlayerInfoProvider {

        @Override
        public boolean isBeforeFirstFrame() {
            return BasePlayerView.this.beforeFirstFrame;
        }

        @Override
        public LastBufferTime getLastBufferTime() {
            return BasePlayerView.this.lastBufferTime;
        }

        public BufferingInfo __bufferingInfo;

        @Override
        public BufferingInfo getBufferingInfo() {
            if (__bufferingInfo == null) {
                __bufferingInfo = new BufferingInfo();
            }
            __bufferingInfo.count = bufferCount;
            __bufferingInfo.timeMs = bufferTime;
            return __bufferingInfo;
        }

        public SeekingInfo __seekingInfo;

        @Override
        public SeekingInfo getSeekingInfo() {
            if (__seekingInfo == null) {
                __seekingInfo = new SeekingInfo();
            }
            // The position field carries seekCount, not a playback position.
            __seekingInfo.position = seekCount;
            __seekingInfo.timeMs = seekTime;
            return __seekingInfo;
        }

        public TimeCostInfo __timeCostInfo;

        @Override
        public TimeCostInfo getTimeCostInfo() {
            if (__timeCostInfo == null) {
                __timeCostInfo = new TimeCostInfo();
            }
            // startTime carries totalStartCost and endTime carries errorTime; both are durations
            // in milliseconds.
            __timeCostInfo.startTime = totalStartCost;
            __timeCostInfo.endTime = errorTime;
            return __timeCostInfo;
        }

        public PerformanceInfo __performanceInfo;

        @Override
        public PerformanceInfo getPerformanceInfo() {
            if (__performanceInfo == null) {
                __performanceInfo = new PerformanceInfo();
            }
            return __performanceInfo;
        }

        @Override
        public int getCurrentPosition() {
            return BasePlayerView.this.getCurrentPosition();
        }

        @Override
        public int getDuration() {
            return BasePlayerView.this.getDuration();
        }

        @Override
        public StreamInfo getStreamInfo() {
            // A fresh object on each call. Without a view it is returned as constructed.
            StreamInfo streamInfo = new StreamInfo();
            if (BasePlayerView.this.videoView == null) {
                return streamInfo;
            }
            streamInfo.first = BasePlayerView.this.videoView.getVideoWidth();
            streamInfo.second = BasePlayerView.this.videoView.getVideoHeight();
            streamInfo.third = BasePlayerView.this.videoView.getBitRate();
            streamInfo.fourth = BasePlayerView.this.videoView.getFPS();
            return streamInfo;
        }

        @Override
        public int getDataSourceType() {
            // Returns -1 when there is no view or no source type. Otherwise it returns the enum
            // ordinal, which depends on the enum's declaration order.
            if (BasePlayerView.this.videoView == null || BasePlayerView.this.videoView.getDataSourceType() == null) {
                return -1;
            }
            return BasePlayerView.this.videoView.getDataSourceType().ordinal();
        }

        @Override
        public boolean isHardware() {
            return BasePlayerView.this.videoView != null && BasePlayerView.this.videoView.isHardware();
        }

        @Override
        public boolean isAccurateSeekEnable() {
            return BasePlayerView.this.videoView != null && BasePlayerView.this.videoView.isAccurateSeekEnable();
        }

        @Override
        public String getCdnLastIP() {
            return BasePlayerView.this.videoView != null ? BasePlayerView.this.videoView.getLastIP() : "";
        }

        @Override
        public FlowDataStatistic getFlowDataStatistic() {
            return BasePlayerView.this.videoView != null ? BasePlayerView.this.videoView.getFlowDataStatistic() : null;
        }

        @Override
        public String getErrorMsg() {
            // With a view present, stores the view's own message in errorMsg and returns it.
            // Without one, it returns whatever onError2 has collected.
            if (BasePlayerView.this.videoView == null) {
                return BasePlayerView.this.errorMsg;
            }
            return BasePlayerView.this.errorMsg = videoView.getErrorMsg();
        }

        @Override
        public String getPlayerVersion() {
            return BasePlayerView.this.videoView != null ? BasePlayerView.this.videoView.getPlayerVersion() : "";
        }

        @Override
        public int getRenderType() {
            return BasePlayerView.this.videoView != null ? BasePlayerView.this.videoView.getRenderViewType() : 0;
        }

        @Override
        public boolean isImgoSourceModuleOpen() {
            return BasePlayerView.this.videoView != null && BasePlayerView.this.videoView.isImgoSourceModuleOpen();
        }

        @Override
        public ReportParams getReportParams() {
            return BasePlayerView.this.videoView != null ? BasePlayerView.this.videoView.getReportParams() : null;
        }

        @Override
        public MgtvMediaPlayer.PlayerExtraInfo getPlayerExtraInfo() {
            return BasePlayerView.this.videoView != null ? BasePlayerView.this.videoView.getPlayerExtraInfo() : null;
        }

        @Override
        public int getTryWatchStartTime() {
            return 0;
        }

        @Override
        public IVideoView getVideoView() {
            return BasePlayerView.this.videoView;
        }

        @Override
        public boolean isCompletion() {
            return BasePlayerView.this.videoView != null && BasePlayerView.this.videoView.isCompletion();
        }

        @Override
        public int getStartPosMs() {
            return startPosMs;
        }
    }
}
