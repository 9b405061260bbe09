/*
 * Wraps a video playback core in an Android frame layout and adds a buffering overlay, breakpoint
 * (resume position) storage, a progress ticker and cast awareness on top of it. attachVideoView
 * builds the core and registers the internal listeners. Each internal listener first updates
 * shared state (buffering flags, timing counters, ticker, CPU monitor, network monitor) and then
 * forwards the event to the matching outer listener set by the caller. A typical session runs
 * init, then startPlayerInternal, then callbacks from the core, then pause/play/seekTo, then
 * resetPlayer or cleanUp. While a cast session is active, position, duration and play state come
 * from the CastController instead of the local core.
 */
package com.rallerel.oversea.lansaza;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.rallerel.media.config.NetPlayConfigV3;
import com.rallerel.media.drm.IDrmSession;
import com.rallerel.media.p2p.P2pTaskFactory;
import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.media.player.MgtvPlayerListener;
import com.rallerel.media.player.smooth.SmoothMediaSource;
import com.rallerel.media.player.subtitle.SubtitleSource;
import com.rallerel.media.player.statistic.FlowDataStatistic;
import com.rallerel.media.player.utils.UrlUtil;
import com.rallerel.media.recoder.GifRecorder;
import com.rallerel.media.report.ReportParams;
import com.rallerel.media.widget.ISubtitle;
import com.rallerel.media.widget.IVideoView;
import com.rallerel.media.widget.MgtvVideoView;
import com.rallerel.oversea.lansaza.cling.cast.DLNAManager;
import com.rallerel.oversea.lansaza.cling.cast.widget.DlnaPanel;
import com.rallerel.oversea.lansaza.cling.google.cast.GoogleCastPanel;
import com.rallerel.oversea.lansaza.helper.CpuUsageMonitor;
import com.rallerel.oversea.lansaza.helper.ExTicker;
import com.rallerel.oversea.lansaza.net.NetChangeListener;
import com.rallerel.oversea.lansaza.net.NetStatusMonitor;
import com.rallerel.oversea.lansaza.utils.AppUtils;
import com.rallerel.oversea.lansaza.utils.PathUtils;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import com.rallerel.oversea.lansaza.utils.ViewUtils;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;

import breakpoint.BreakPointDao;
import breakpoint.BreakPoint;

import cast.CastController;

import app.util7.PrefsKeys;
import app.util7.StringUtils2;

import app.brightness.PlayerConstants;

import app.player.config2.DebugSettings;

import app.log4.LogController;

import app.p2p.StreamRequest;

import player3.MgtvPlayer;
import player3.MgtvPlayer.BufferingListener;
import player3.MgtvPlayer.CompletionListener;
import player3.MgtvPlayer.FrameClockListener;
import player3.MgtvPlayer.InfoListener;
import player3.MgtvPlayer.PauseListener;
import player3.MgtvPlayer.SeekCompleteListener;
import player3.MgtvPlayer.TsSkipListener;
import player3.MgtvPlayer.UpdateStatusListener;
import player3.PlayerInfo;

import app.cast.live.CastManager2;

/**
 * 播放器视图，播放内核为 MgtvVideoView
 */
public class MGVodPlayerView extends SkinnableFrameLayout implements PlayerInfo {

    public static final String CALLBACK_TAG = "PlayerCallBack";
    public static final String LOG_TAG = "[MeetPlayerView]";

    /**
     * Plain state markers; nothing in this class reads them.
     */
    public static final int STATE_NONE = 0;
    public static final int DEFAULT_STATE = 1;
    /**
     * Despite its name, this message fades the buffering overlay in after a delay; see
     * PlayerHandler.
     */
    public static final int MSG_HIDE_BUFFERING = 14;
    /**
     * Self-rescheduling message that pushes a formatted download speed to the outer buffering
     * listener every 500 ms.
     */
    public static final int MSG_UPDATE_SPEED = 15;
    /**
     * Only DISPLAY_TYPE_FULL changes the aspect ratio in setDisplayType; DEFAULT, ORIGINAL and any
     * other value all map to aspect ratio 0.
     */
    public static final int DISPLAY_TYPE_DEFAULT = 0;
    public static final int DISPLAY_TYPE_FULL = 1;
    public static final int DISPLAY_TYPE_ORIGINAL = 2;
    /**
     * getRenderType reports every value other than RENDER_TYPE_TEXTURE as RENDER_TYPE_SURFACE.
     */
    public static final int RENDER_TYPE_SURFACE = 0;
    public static final int RENDER_TYPE_TEXTURE = 1;

    /**
     * True from each start or reset until the first rendered frame (info 900). While true, ts-skip
     * warnings are dropped and firstFrameCost can still be set.
     */
    private boolean beforeFirstFrame = true;
    private Context context;
    /**
     * Paused and resumed in step with the ticker on buffering, pause/start and cast pause/resume.
     * It is stopped in cleanUp.
     */
    private final CpuUsageMonitor statTracker = new CpuUsageMonitor();
    private InfoListener outerInfoListener;


    private PauseListener outerPauseListener;

    private SeekCompleteListener outerSeekListener;
    // 进度计时器的回调
    private MgtvPlayer.TickListener tickListener;
    /**
     * Public, so callers can also set it directly; notifyError is the only place in this class
     * that invokes it.
     */
    public MgtvPlayer.ErrorListener outerErrorListener;
    // 底层的视屏绘制内核
    private IVideoView videoView;
    /**
     * Written by pause and play, but nothing here reads it back.
     */
    private boolean pausedByUser;
    private boolean autoRestart;
    /**
     * Last record loaded by applyBreakPoint; cleared on completion so a finished video is not
     * treated as resumable.
     */
    private BreakPoint breakPoint;
    // 默认不在缓冲中
    private boolean inBuffering = false;
    private TextView bufferingText;
    /**
     * True until the core reports prepared once. It picks setVideoPath for the first load and
     * resetVideoPath afterwards, and cleanUp sets it back to true.
     */
    private boolean needSetVideoPath = true;

    private MgtvPlayer.StartListener outerStartListener;
    /**
     * Set by startPlayerInternal after the URL checks pass, and cleared by resetPlayer. play()
     * does nothing and auto-restart is skipped while it is false.
     */
    private boolean started;
    private MgtvPlayer.AVPlayStateListener outerAvPlayListener;
    private long firstFrameCost;
    private TsSkipListener outerWarningListener;
    /**
     * Tracks whether the overlay is logically on, separately from the view's visibility. The
     * delayed fade-in rechecks it, so buffering that ends within the delay never shows the
     * overlay.
     */
    private boolean bufferingShown;
    private int displayType = DISPLAY_TYPE_DEFAULT;
    private int renderType;
    private UpdateStatusListener outerStatusListener;
    private MgtvPlayer.PrepareOnlyListener outerPreparedListener;
    private BufferingListener outerBufferListener;
    private CompletionListener outerCompletionListener;

    /**
     * One shared instance is updated in place on each end of buffering and returned as-is by
     * getLastBufferTimeInfo.
     */
    private LastBufferTimeInfo lastBufferTimeInfo = new LastBufferTimeInfo();
    /**
     * Turned on at the first rendered frame and off at start, reset and cleanUp. It gates saving a
     * breakpoint when the surface is destroyed or an error occurs.
     */
    private boolean breakPointEnabled;
    /**
     * When positive, it replaces the core duration in getDuration, and a seek at or past the real
     * end finishes playback.
     */
    private int justLookDuration;
    private boolean breakPointApplied;
    private int bufferTimeout;
    /**
     * Error URLs are appended here on each error and reset to empty on each start. getErrorMsg
     * overwrites it with the core's message whenever a core exists.
     */
    private String errorMsg = "";
    private int startPosMs;
    private CastController castCallback;
    private String videoId;
    private boolean accurateSeekEnable;
    private FrameClockListener outerFrameListener;
    private MgtvPlayer.SmoothSourceSwitchListener outerSwitchSmoothListener;
    // 是否强制禁止使用无缝切换
    private boolean smoothSwitchForceDisabled;
    private long errorTimeMs;
    /**
     * Wall-clock time of the last startPlayerInternal. firstFrameCost and errorTimeMs are measured
     * from it.
     */
    private long startTime;
    /**
     * Sums of plain buffering events (info 702 with extra other than 2). They are reported by
     * getBufferingInfo and zeroed on each start.
     */
    private long bufferTimeMs;
    private int bufferCount;
    /**
     * Sums of buffering that ended with extra 2, counted as seek buffering and reported by
     * getSeekingInfo.
     */
    private long seekOffsetSum;
    private int seekCount;
    /**
     * Nothing in this class sets it, so speed updates continue only while the buffering overlay is
     * shown, unless a subclass changes it.
     */
    private boolean showSpeed;

    /**
     * Returns 0 instead of failing when no core has been attached.
     */
    public long getCurrentPositionUnsafe() {
        if (null == videoView) return 0;
        return videoView.getCurrentPositionUnsafe();
    }
    private String url;
    /**
     * Summed into averages by getPerformanceInfo. They are only zeroed here, on each start.
     */
    private int speedSum;
    private int latencySum;
    private int sampleCount;
    private String tag = "default";
    // 网络状态监控
    private NetStatusMonitor netStatusMonitor;
    private BreakPointDao breakPointDao;

    private boolean debugPanelEnabled;
    /**
     * The handler holds only a weak reference, so pending delayed messages do not keep a discarded
     * view alive. cleanUp also removes every pending message.
     */
    private final Handler messageHandler = new PlayerHandler(this);
    private ReportParams reportParams;
    /**
     * When data loading has been paused on purpose (pauseLoad), buffering does not show the
     * overlay.
     */
    public boolean isDataLoadPausedState() {
        if (null != videoView) {
            return videoView.isDataLoadPaused();
        } else {
            return false;
        }
    }
    /**
     * Called after init, so the overlay is added after the video core and is drawn above it. It
     * starts invisible and fills the layout.
     */
    public final void initBufferingView() {
        bufferingView = View.inflate(getContext(), R.layout.layout_player_bufferring_view, null);
        bufferingText = bufferingView.findViewById(R.id.tvBufferringText);
        // 缓冲提示默认不可见
        bufferingView.setVisibility(View.INVISIBLE);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        addView(bufferingView, params);
    }

    /**
     * The order matters: init attaches the video core first, then the buffering overlay is stacked
     * on top.
     */
    public MGVodPlayerView(Context context, boolean debugPanelEnabled) {
        super(context);
        this.debugPanelEnabled = debugPanelEnabled;
        init(context);
        initBufferingView();
    }

    // 强调以下内部的监听器和对外的监听器的区别, 对外的最终实到了数据消费者手中
    IVideoView.OnSeekCompleteListener internalSeekCompleteListener = new IVideoView.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete() {
            LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow(CALLBACK_TAG, "onSeekComplete", "IN.Position:" + getCurrentPosition()));
            if (outerSeekListener != null) {
                outerSeekListener.onSeekComplete();
            }
            LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow(CALLBACK_TAG, "onSeekComplete", "OUT"));
        }
    };
    /**
     * Keeps the player's own bookkeeping in step with core info codes before passing them on. 701
     * and 702 fall through to the common forward at the end, while 900 forwards and returns by
     * itself.
     */
    IVideoView.OnInfoListener internalInfoListener = new IVideoView.OnInfoListener() {
        @Override
        public boolean onInfo(int what, int arg2) {
            // The first rendered frame is the point from which the position is worth saving as a
            // breakpoint.
            if (what == 900) {
                MGVodPlayerView.this.breakPointEnabled = true;
            }
            switch (what){
                    // 开始缓冲
                    case 701:
                        inBuffering = true;
                        // Start stamp for this buffering run. Case 702 subtracts it to get the run
                        // length.
                        bufferStartTime = System.currentTimeMillis();
                        if (null != ticker) {
                            ticker.pause();
                        }
                        statTracker.pauseMonitor();
                        onStartBuffering(arg2);
                        break;
                    // 结束缓冲
                    case 702:
                        // Only a 701 that was actually seen is measured, so a stray 702 leaves the
                        // counters untouched.
                        if (inBuffering) {
                            if (bufferStartTime > 0) {
                                // For example, a start at 10,000 ms and an end at 10,750 ms give
                                // lastTimeMs = 750.
                                lastBufferTimeInfo.lastTimeMs = System.currentTimeMillis() - bufferStartTime;
                            } else {
                                lastBufferTimeInfo.lastTimeMs = 0;
                            }
                            lastBufferTimeInfo.bufferCount = 0;
                            // Extra 2 marks the run as seek buffering. With the 750 ms example,
                            // seekCount goes up by 1 and seekOffsetSum by 750; any other extra
                            // adds 1 to bufferCount and 750 to bufferTimeMs.
                            if (arg2 == 2){
                                lastBufferTimeInfo.bufferCount = 1;
                                seekCount ++;
                                seekOffsetSum += lastBufferTimeInfo.lastTimeMs;
                            } else {
                                bufferCount++;
                                bufferTimeMs += lastBufferTimeInfo.lastTimeMs;
                            }
                            inBuffering = false;
                        }
                        // The ticker resumes only if playback (local or cast) is running, so
                        // buffering that ends while paused does not restart progress ticks.
                        if (null != ticker && (isPlaying() || isCasting())) {
                            ticker.resume();
                        }
                        statTracker.resumeMonitor();
                        onEndBuffering(arg2);
                        break;
                    // 首帧渲染
                    case 900:
                        // Only the first frame after a start counts toward firstFrameCost. Later
                        // 900 events keep the earlier value.
                        if (beforeFirstFrame) {
                            firstFrameCost = System.currentTimeMillis() - startTime;
                            beforeFirstFrame = false;
                        }
                        if (ticker != null) {
                            // A ticker made by startTicker begins ticking here, at the first
                            // rendered frame.
                            ticker.start();
                        }
                        if (outerInfoListener != null) {
                            outerInfoListener.onInfo(what, arg2);
                        }
                        // If the app is already in the background when the first frame appears,
                        // playback is paused right away.
                        if (!AppUtils.isAppInForeground()) {
                            videoView.pause();
                        }
                        if (videoView != null) {
                            LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow(CALLBACK_TAG, "onInfo", ("MEDIA_INFO_RENDERING_START width:" + videoView.getVideoWidth() + ",height:" + videoView.getVideoHeight())));
                        }
                        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow(CALLBACK_TAG, "onInfo", "OUT"));
                        return true;

                }
                if (outerInfoListener != null) {
                    outerInfoListener.onInfo(what, arg2);
                }
                return true;
        }
    };

    /**
     * Marks the core as loaded, so the next startPlayerInternal uses resetVideoPath instead of
     * setVideoPath.
     */
    IVideoView.OnPreparedListener internalPreparedListener = new IVideoView.OnPreparedListener() {
        @Override
        public void onPrepared() {
            if (needSetVideoPath){
                needSetVideoPath = false;
            }

            if (MGVodPlayerView.this.outerPreparedListener != null) {
                MGVodPlayerView.this.outerPreparedListener.onPrepared();
            }

            LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow(CALLBACK_TAG, "onPrepared", "OUT"));
        }
    };

    IVideoView.SurfaceHolderListener internalSurfaceHolderListener = new IVideoView.SurfaceHolderListener() {
        @Override
        public void surfaceChanged() {
            LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow(CALLBACK_TAG, "surfaceChanged"));
        }

        @Override
        public void surfaceCreated() {
            LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow(CALLBACK_TAG, "surfaceCreated"));
        }

        // Saves the position when the render surface goes away mid-play, unless playback has
        // finished or has not yet reached its first frame. Any failure is caught and only printed,
        // so surface teardown is never interrupted.
        @Override
        public void surfaceDestroyed() {
            try {
                LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow(CALLBACK_TAG, "surfaceDestroyed ", (" saveBreakPoint:"
                        + (breakPointEnabled && !videoView.isCompletion()))));
                if (breakPointEnabled && !videoView.isCompletion()) {
                    PlayerUtil.saveBreakPoint(breakPointDao, videoId, url, getCurrentPosition(), getDuration());
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Flushes any network change held back during the pause, and resumes the ticker only when not
     * in the middle of buffering.
     */
    IVideoView.OnStartListener internalStartListener = new IVideoView.OnStartListener() {
        @Override
        public void onStart() {
            LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow(CALLBACK_TAG, "onStart", "IN"));
            netStatusMonitor.flushPendingChange();
            if (!inBuffering && ticker != null) {
                ticker.resume();
            }
            statTracker.resumeMonitor();
            if (outerStartListener != null) {
                outerStartListener.onStart();
            }
            LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow(CALLBACK_TAG, "onStart", "OUT"));
        }
    };

    /**
     * Marks network changes as pending while paused, and stops progress ticks and CPU sampling.
     */
    IVideoView.OnPauseListener internalPauseListener = new IVideoView.OnPauseListener() {
        @Override
        public void onPause() {
            LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow(CALLBACK_TAG, "onPause", "IN"));
            netStatusMonitor.markPendingChange();
            if (ticker != null) {
                ticker.pause();
            }
            statTracker.pauseMonitor();
            if (outerPauseListener != null) {
                outerPauseListener.onPause();
            }
            LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow(CALLBACK_TAG, "onPause", "OUT"));
        }
    };

    /**
     * The completion handling is shared with seekTo and lives in onInnerCompletion.
     */
    IVideoView.OnCompletionListener internalCompletionListener = new IVideoView.OnCompletionListener() {
        @Override
        public void onCompletion(int sessionId, int len) {
            onInnerCompletion(sessionId, len);
        }
    };


    /**
     * Handles the core error in order: records the failing URL, stops the ticker, saves the
     * breakpoint if one may be saved, notifies the outer listener, then stops network monitoring.
     * Returning true reports the error as handled to the core.
     */
    IVideoView.OnErrorListener internalErrorListener = new IVideoView.OnErrorListener() {
        @Override
        public boolean onError(int what, int extra) {
            if (videoView != null) {
                errorMsg += "_ErrorUrl_" + videoView.getErrorUrl() + "/n";
            }
            LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow("[播放失败]"+ CALLBACK_TAG, "onError", "IN.what:" + what, ",extra:" + extra,
                    ",coretype:" + "mgtv", ",errorMsg:" + errorMsg));

            if (null != ticker) {
                ticker.stop();
            }
            if (breakPointEnabled) {
                //保存断点信息
                try {
                    PlayerUtil.saveBreakPoint(breakPointDao, videoId, url, getCurrentPosition(), getDuration());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            notifyError(what, extra);
            LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow(CALLBACK_TAG, "onError", "OUT, saveBreakPoint"));
            netStatusMonitor.stop(context);

            return true;
        }
    };

    /**
     * Adapts the core's warning callbacks to the outer TsSkipListener. Generic warnings are passed
     * on as onTsSkipStart.
     */
    MgtvPlayerListener.OnWarningListener internalWarningListener = new MgtvPlayerListener.OnWarningListener() {
        @Override
        public void onTsSkip(String url, int errcode, int skipCount) {
            // Segment skips reported before the first frame are dropped and never reach the outer
            // listener.
            if (MGVodPlayerView.this.isBeforeFirstFrame()) {
                return;
            }
            if (null != outerWarningListener) {
                outerWarningListener.onTsSkip(url, errcode, skipCount);
            }
        }

        @Override
        public void onWarning(int warning, String what, String msg, Object obj) {
            if (null != outerWarningListener) {
                outerWarningListener.onTsSkipStart(warning, what, msg);
            }
        }
    };

    /**
     * Forwards smooth source switch events one to one, except that onSwitchSmoothSourceError is
     * reported to the outer listener as a failure.
     */
    IVideoView.OnSwitchSmoothSourceListener internalSwitchSmoothListener = new IVideoView.OnSwitchSmoothSourceListener() {
        @Override
        public void onSwitchSmoothSourceSuccess(SmoothMediaSource smoothMediaSource) {
            if (MGVodPlayerView.this.outerSwitchSmoothListener != null) {
                MGVodPlayerView.this.outerSwitchSmoothListener.onSwitchSmoothSourceSuccess(smoothMediaSource);
            }
        }

        @Override
        public void onSwitchSmoothSourceFail(SmoothMediaSource smoothMediaSource, int what, int extra) {
            if (MGVodPlayerView.this.outerSwitchSmoothListener != null) {
                MGVodPlayerView.this.outerSwitchSmoothListener.onSwitchSmoothSourceFail(smoothMediaSource, what, extra);
            }
        }

        @Override
        public boolean onSwitchSmoothSourceWillUpdate(SmoothMediaSource smoothMediaSource) {
            if (MGVodPlayerView.this.outerSwitchSmoothListener != null) {
                return MGVodPlayerView.this.outerSwitchSmoothListener.onSwitchSmoothSourceWillUpdate(smoothMediaSource);
            }
            // With no outer listener, the core is told not to apply the pending update.
            return false;
        }

        @Override
        public void onSwitchSmoothSourceError(SmoothMediaSource smoothMediaSource, int what, int extra) {
            if (MGVodPlayerView.this.outerSwitchSmoothListener != null) {
                MGVodPlayerView.this.outerSwitchSmoothListener.onSwitchSmoothSourceFail(smoothMediaSource, what, extra);
            }
        }

        @Override
        public void onSwitchSmoothSourceInfo(SmoothMediaSource smoothMediaSource, int what) {
            if (MGVodPlayerView.this.outerSwitchSmoothListener != null) {
                MGVodPlayerView.this.outerSwitchSmoothListener.onSwitchSmoothSourceInfo(smoothMediaSource, what);
            }
        }
    };

    IVideoView.OnFrameListener internalFrameListener = new IVideoView.OnFrameListener() {
        @Override
        public void onVFrameClockCome(MgtvPlayerListener.FrameClock frameClock) {
            if (outerFrameListener != null) {
                outerFrameListener.onVFrameClockCome(frameClock);
            }
        }
    };

    IVideoView.OnAVPlayListener internalAvPlayListener = new IVideoView.OnAVPlayListener() {
        @Override
        public void onAVPauseOrPlay(boolean isPaused) {
            if (null != outerAvPlayListener) {
                outerAvPlayListener.onAVPauseOrPlay(isPaused);
            }
        }
    };

    IVideoView.OnUpdateStatusListener internalStatusListener = new IVideoView.OnUpdateStatusListener() {
        @Override
        public void onUpdateStatus() {
            if (outerStatusListener != null) {
                outerStatusListener.onUpdateStatus();
            }
        }
    };

    private ExTicker ticker = null;
    private View bufferingView;
    private long bufferStartTime;

    /**
     * Runs on the thread whose looper was current when the view was built. Every message first
     * resolves the weak reference and returns if the view is gone.
     */
    public static class PlayerHandler extends Handler {
        public WeakReference<MGVodPlayerView> viewRef;

        public PlayerHandler(MGVodPlayerView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (null == viewRef) {
                return;
            }
            MGVodPlayerView view = viewRef.get();
            if (null == view) {
                return;
            }
            switch (msg.what) {
                case MGVodPlayerView.MSG_HIDE_BUFFERING:
                    // The overlay is hidden again before the delay ends, so buffering shorter than
                    // the delay never shows it.
                    if (!view.bufferingShown) {
                        return;
                    }
                    // Fades the overlay in. When the fade ends, the shown state is checked again,
                    // because hideBufferingView may have run during the animation.
                    Animation anim = AnimationUtils.loadAnimation(view.context, android.R.anim.fade_in);
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            try {
                                if (null == viewRef) {
                                    return;
                                }
                                MGVodPlayerView view = viewRef.get();
                                if (null == view) {
                                    return;
                                }
                                // 这里异步判断一次, 确保时序正常
                                if (!view.bufferingShown) {
                                    view.bufferingView.startAnimation(AnimationUtils.loadAnimation(view.context, android.R.anim.fade_out));
                                } else {
                                    view.bufferingView.setVisibility(View.VISIBLE);
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    View bufferingView = view.bufferingView;
                    if (null != bufferingView) {
                        bufferingView.startAnimation(anim);
                    }
                    break;
                case MGVodPlayerView.MSG_UPDATE_SPEED:
                    // Keeps running while speed display is on or the overlay is shown, and only
                    // while a buffering listener is set. Otherwise the loop ends and
                    // showBufferingView must start it again.
                    if (view.showSpeed || view.bufferingShown) {
                        BufferingListener bufferListener = view.outerBufferListener;
                        if (null != bufferListener) {
                            int speed = (null != view.videoView) ? view.videoView.getDLSpeedB() : 0;
                            String speedStr;
                            // Formats bytes per second. For example, 800 gives "800B/s", 1,536
                            // gives "1.50KB/s", and 2,621,440 gives "2.50MB/s".
                            if (speed < 1024) {
                                speedStr = (speed + "B/s");
                            } else {
                                DecimalFormat df = new DecimalFormat("0.00");
                                if (speed < 1024 * 1024)
                                    speedStr = (df.format(speed / (float) (1024)) + "KB/s");
                                else
                                    speedStr = (df.format(speed / (float) (1024 * 1024)) + "MB/s");
                            }
                            bufferListener.onBufferUpdate(speedStr);
                            view.messageHandler.sendEmptyMessageDelayed(MSG_UPDATE_SPEED, 500);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Adds the given view above the current children, filling the layout. A null view is ignored.
     */
    public void addContentView(View layoutId) {
        if (null != layoutId) {
            ViewUtils.addViewWithParams(this, layoutId, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
    }

    /**
     * Takes the cast panels (DLNA and Google Cast) off the picture. They stay in the view, as the
     * cast manager makes them once and shows them again on the next cast.
     */
    public void removeCastView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof DlnaPanel || child instanceof GoogleCastPanel) {
                child.setVisibility(GONE);
            }
        }
    }

    /**
     * Puts the SubRip subtitle of the bytes on the picture in place of the current one; the
     * callback hears whether the core could load it.
     */
    public void setSubtitleSource(byte[] bytes, ISubtitle.SubtitleCallback callback) {
        if (videoView != null) {
            videoView.enableSubtitle(true);
            videoView.removeSubtitleSource();
            videoView.setSubtitleCallback(callback);
            videoView.setSubtitleSource(new SubtitleSource(bytes, MediaFormat.createSubtitleFormat("application/x-subrip", "")));
        }
    }

    /**
     * Takes the subtitle off the picture: the core drops its subtitle source and callback.
     */
    public void clearSubtitle() {
        if (videoView != null) {
            videoView.setSubtitleCallback(null);
            videoView.removeSubtitleSource();
        }
    }

    /**
     * 查询并应用断点数据
     *
     * @param videoId videoId
     */
    public void applyBreakPoint(String videoId) {
        // Looks up the stored record for the video. A missing record or position 0 leaves the
        // start position unchanged. Otherwise the core starts from that position and
        // breakPointApplied records that a resume happened.
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow(CALLBACK_TAG, "applyBreakPoint", "IN", "getPoint"));
        breakPoint = PlayerUtil.findBreakPoint(breakPointDao, videoId);
        if (null == breakPoint || breakPoint.getPosition() == 0) {
            return;
        }
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow(CALLBACK_TAG, "getPos=", "" + (null != breakPoint ? breakPoint.getPosition() : 0)));
        int recordPos = breakPoint.getPosition();
        LogController.logDebug("10", getLogTag(), "applyBreakPoint setStartPosMs recordPos=" + recordPos);
        setStartPosMs(recordPos);
        breakPointApplied = true;
    }

    /**
     * errorTimeMs is the time from the last start to the error. For example, a start at 1,000 ms
     * and an error at 4,200 ms give 3,200, which getTimeCostInfo reports as costMs.
     */
    public void notifyError(int what, int extra) {
        errorTimeMs = System.currentTimeMillis() - startTime;
        if (outerErrorListener != null) {
            outerErrorListener.onError(what, extra);
        }
    }

    /**
     * 播放暂停操作
     */
    public void togglePlayPause() throws Throwable {
        // Does nothing until the core is prepared, even while casting.
        if (!videoView.isPrepared()) {
            return;
        }
        // While casting, the toggle goes to the cast controller. The local ticker and CPU monitor
        // are then paused or resumed based on the play state read after that call.
        if (isCasting() && null != castCallback) {
            castCallback.onDoubleClick();
            if (isPlaying()) {
                onDLNARemotePause();
            } else {
                onDLNARemoteResume();
            }
            return;
        }
        if (isPlaying()) {
            pause();
        } else {
            play();
        }
    }

    /**
     * 结束缓冲
     *
     * @param extra extra
     */
    public void onEndBuffering(int extra) {
        // Returns early unless the overlay was shown. As a result, the outer onEndBuffer fires
        // only for buffering that showed the overlay, while onStartBuffer fires for every start of
        // buffering.
        if (!bufferingShown) {
            return;
        }
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow(CALLBACK_TAG, "onEndBuffer", "IN"));
        if (outerBufferListener != null) {
            outerBufferListener.onEndBuffer(extra);
        }
        hideBufferingView();
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow(CALLBACK_TAG, "onEndBuffer", "OUT"));
    }

    /**
     * Does nothing while casting. Otherwise it pauses playback and, once prepared, also halts data
     * loading. Because isPauseLoadSupported returns true, only the prepared check applies.
     */
    public void pauseLoad() {
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithPipe("player exPause"));
        if (isCasting()) {
            return;
        }

        videoView.pause();
        if (isPauseLoadSupported()) {
            if (videoView.isPrepared()) {
                videoView.pauseLoadData();
            }
        }
    }

    /**
     * Can only turn the flag on. A false argument leaves an earlier true in place.
     */
    public void setForceDisableSmoothSwitch(boolean forceDisable) {
        LogController.logInfo("00", getLogTag(), "[SmoothSwitch]forceDisableSmoothSwitch: forceDisable=" + forceDisable + ", mForceDisable=" + smoothSwitchForceDisabled);
        if (!smoothSwitchForceDisabled) {
            smoothSwitchForceDisabled = forceDisable;
        }
        LogController.logInfo("00", getLogTag(), "[SmoothSwitch]forceDisableSmoothSwitch: 强制禁止使用无缝切换" + "，mForceDisable=" + smoothSwitchForceDisabled);
    }

    /**
     * 隐藏缓冲等待动画
     */
    public void hideBufferingView() {
        // Cancels a pending delayed show first, so a show scheduled by showBufferingView cannot
        // appear after this call.
        messageHandler.removeMessages(MSG_HIDE_BUFFERING);

        if (null != bufferingView) {
            // Fades out only an overlay that is both visible and logically shown. Either way, the
            // shown flag is cleared.
            if (bufferingView.getVisibility() == VISIBLE && bufferingShown) {
                bufferingView.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
                bufferingView.setVisibility(View.INVISIBLE);
            }
        }
        bufferingShown = false;
    }

    public void init(Context paramContext) {
        this.context = paramContext;
        // In the layout editor, no core or monitor is created, so most other methods would find
        // them null.
        if (isInEditMode()) {
            return;
        }
        int i = PlayerConstants.getRenderType();
        attachVideoView(i);
        netStatusMonitor = new NetStatusMonitor();
        // The hardware-acceleration check needs a laid-out window, so it waits for the first
        // global layout.
        initGlobalLayoutListener();
    }

    public boolean isAutoRestart() {
        return this.autoRestart;
    }

    /**
     * 判断是否支持暂停加载
     */
    public boolean isPauseLoadSupported() {
        return true;
    }

    public void addVideoPTSListener(MgtvPlayerListener.OnVideoPTSListener videoPTSListener) {
        if (null != videoView && null != videoPTSListener) {
            videoView.addVideoPTSListener(videoPTSListener);
        }
    }

    /**
     * Persisted flag, updated on the first layout with whether the view is hardware accelerated.
     * When false, attachVideoView uses surface rendering.
     */
    public boolean isHardwareRenderOpen() {
        return PrefsKeys.getBoolean("pref_player_hardware_render_open", true);
    }

    /**
     * Swaps the media source on the running core. Error code 7000013 is sent to the outer switch
     * listener when smooth switching is not supported or the source or its URL is not valid. With
     * no core, nothing happens at all.
     */
    public void changeSourceAsync(IVideoView.MediaSource mediaSource, int srcDataSourceName, int fromImgoProxy, int fromIndex) {
        if (null != videoView && isPauseLoadSupported()) {
            if (supportSmoothSwitch()) {
                if (null == mediaSource || !PlayerUtil.isValidUrl(mediaSource.url)) {
                    if (null != outerSwitchSmoothListener) {
                        outerSwitchSmoothListener.onSwitchSmoothSourceFail(null, 7000013, 0);
                    }
                    return;
                }
                LogController.logInfo("10", getLogTag(), "changeSourceAsync type: " + srcDataSourceName + ",src:" + fromImgoProxy + ",dst:" + fromIndex + "url:" + mediaSource.url);
                videoView.changeSourceAsync(mediaSource, srcDataSourceName, fromImgoProxy, fromIndex);
            } else {
                if (null != outerSwitchSmoothListener) {
                    outerSwitchSmoothListener.onSwitchSmoothSourceFail(null, 7000013, 0);
                }
            }
        }
    }

    /**
     * 清理操作  1.视屏播放器播放资源 2.断点数据 3.播放进度记时器  4. 动画 5.主线程未处理消息
     */
    public void cleanUp() {
        // Runs teardown in order: save the position, disable further breakpoint saves, stop
        // sampling, hide buffering, stop the ticker, drop animations and queued messages, release
        // the core and close the breakpoint store, then notify the cast controller and stop
        // network monitoring. needSetVideoPath is set back to true so the next start loads the
        // path from scratch.
        saveBreakPoint();
        breakPointEnabled = false;
        statTracker.stop();
        needSetVideoPath = true;
        inBuffering = false;
        onEndBuffering(1);
        if (ticker != null) {
            ticker.stop();
        }

        if (null != bufferingView) {
            bufferingView.clearAnimation();
        }
        messageHandler.removeCallbacksAndMessages(null);
        try {
            videoView.release();
            LogController.logDebug("10", getLogTag(), "Videoview release");
            if (breakPointDao != null) {
                breakPointDao.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != castCallback) {
            castCallback.onClearGC();
        }

        LogController.logDebug("10", getLogTag(), "PlayerVideoView cleanUp");
        netStatusMonitor.stop(context);
    }

    public void configLoadMaxRetryTime(int playRetryType) {
        if (videoView != null) {
            videoView.configLoadMaxRetryTime(playRetryType);
        }
    }

    public void configTsNotSkip(boolean notskip) {
        if (videoView != null) {
            videoView.configTsNotSkip(notskip);
        }
    }

    /**
     * 配置弱网速度
     *
     * @param speed speed
     */
    public void configWeakNetSpeed(int speed) {
        if (videoView != null) {
            videoView.configWeakNetSpeed(speed);
        }
    }


    /**
     * Reports completion with session 0 and code 0, and asks the cast controller to hide its
     * controls. onDLNARemoteComplete uses this for remote playback.
     */
    public final void onCompletionCleanup() {
        if (outerCompletionListener != null) {
            outerCompletionListener.onCompletion(0, 0);
        }
        if (null != castCallback) {
            castCallback.onHideController();
        }
    }

    public void setBufferingText(String text) {
        if (null != bufferingText) {
            bufferingText.setText(text);

        }
    }

    public void enableFramePTSNotify(boolean enable) {
        if (null != videoView) {
            videoView.enableFramePTSNotify(enable);
        }
    }

    @Override
    public PlayerInfo.BufferingInfo getBufferingInfo() {
        BufferingInfo bufferingInfo = new BufferingInfo();
        bufferingInfo.count = bufferCount;
        bufferingInfo.durationMs = bufferTimeMs;
        return bufferingInfo;
    }

    @Override
    public String getCdnLastIP() {
        return videoView != null ? videoView.getLastIP() : "";
    }

    @Override
    public int getCurrentPosition() {
        // While a cast session is actively playing, position comes from the cast controller rather
        // than the local core.
        if (isCastPlaying() && castCallback != null) {
            return castCallback.getCastPosition();
        }
        return videoView.getCurrentPosition();
    }

    @Override
    @WithTryCatchRuntime
    public int getDataSourceType() {
        // Returns the enum ordinal, or -1 when there is no core or no type.
        if (videoView != null && videoView.getDataSourceType() != null) {
            return videoView.getDataSourceType().ordinal();
        }
        return -1;
    }

    @Override
    public int getDuration() {
        // A positive justLookDuration takes priority over both cast and local duration.
        // getRealDuration skips this override.
        if (justLookDuration > 0) {
            return justLookDuration;
        }

        if (isCastPlaying() && castCallback != null) {
            return castCallback.getCastDuration();
        }
        return videoView.getDuration();
    }

    @Override
    public String getErrorMsg() {
        if (videoView == null) {
            return errorMsg;
        }
        // When a core exists, its message replaces the URLs collected in onError.
        errorMsg = videoView.getErrorMsg();
        return errorMsg;
    }

    @Override
    public FlowDataStatistic getFlowDataStatistic() {
        return null != videoView ? videoView.getFlowDataStatistic() : null;
    }

    public GifRecorder getGifRecorder() {
        if (videoView != null) {
            return videoView.getGifRecorder();
        }
        return null;
    }

    @Override
    public PlayerInfo.LastBufferTimeInfo getLastBufferTime() {
        return lastBufferTimeInfo;
    }

    @Override
    public PlayerInfo.PerformanceInfo getPerformanceInfo() {
        PerformanceInfo performanceInfo = new PerformanceInfo();
        // Averages are computed only when there are samples, which avoids dividing by zero.
        // Integer division applies, so a sum of 250 over 4 samples gives 62.
        if (0 != sampleCount) {
            performanceInfo.frameRate = speedSum / sampleCount;
            performanceInfo.droppedFrames = latencySum / sampleCount;
        }
        // The videoBitrate slot carries whether applyBreakPoint resumed from a stored position, as
        // 1 or 0.
        if(breakPointApplied){
            performanceInfo.videoBitrate = 1;
        } else {
            performanceInfo.videoBitrate = 0;
        }


        return performanceInfo;
    }

    public IVideoView getPlayerCore() {
        return this.videoView;
    }

    @Override
    public MgtvMediaPlayer.PlayerExtraInfo getPlayerExtraInfo() {
        if (videoView != null) {
            return videoView.getPlayerExtraInfo();
        }
        return null;
    }

    @Override
    public String getPlayerVersion() {
        if (videoView != null){
            return videoView.getPlayerVersion();
        }
        return "default";
    }

    /**
     * Like getDuration but ignores justLookDuration, so seekTo can compare against the true end.
     */
    public int getRealDuration() {
        if (this.isCastPlaying() && this.castCallback != null) {
            return this.castCallback.getCastDuration();
        } else {
            return this.videoView.getDuration();
        }
    }


    @Override
    public int getRenderType() {
        return this.renderType == RENDER_TYPE_TEXTURE ? RENDER_TYPE_TEXTURE : RENDER_TYPE_SURFACE;
    }


    public int getRenderViewHeight() {
        return (null == this.videoView || null == this.videoView.getRenderView()) ? 0 : this.videoView.getRenderView().getHeight();
    }

    public int getRenderViewWidth() {
        return (null == videoView || null == videoView.getRenderView()) ? 0 : videoView.getRenderView().getWidth();
    }

    @Override
    public ReportParams getReportParams() {
        return reportParams;
    }

    @Override
    public PlayerInfo.SeekingInfo getSeekingInfo() {
        SeekingInfo seekingInfo = new SeekingInfo();
        seekingInfo.seekCount = seekCount;
        seekingInfo.seekTimeMs = seekOffsetSum;

        return seekingInfo;
    }

    public Bitmap getSnapshot(int width, int height) {
        return this.videoView != null ? this.videoView.getSnapshot(width, height) : null;
    }

    @Override
    public int getStartPosMs() {
        return this.startPosMs;
    }

    @Override
    public PlayerInfo.StreamInfo getStreamInfo() {
        StreamInfo streamInfo = new StreamInfo();
        if (null == videoView) {
            return streamInfo;
        }
        streamInfo.videoWidth = videoView.getVideoWidth();
        streamInfo.videoHeight = videoView.getVideoHeight();
        streamInfo.bitrate = videoView.getBitRate();
        streamInfo.fps = videoView.getFPS();
        return streamInfo;
    }

    @Override
    public PlayerInfo.TimeCostInfo getTimeCostInfo() {
        TimeCostInfo timeCostInfo = new TimeCostInfo();
        timeCostInfo.startMs = firstFrameCost;
        timeCostInfo.costMs = errorTimeMs;
        return timeCostInfo;
    }

    public int getTotalBuffering() {
        return null != videoView ? videoView.getTotalBuffering() : 0;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoId() {
        return videoId;
    }

    @Override
    public IVideoView getVideoView() {
        return videoView;
    }

    public void openImgoSourceModule(boolean open) {
        if(null != videoView) {
            LogController.logInfo("10", getLogTag(), "openImgoSourceModule " + open);
            videoView.openImgoDSModule(open);
        }
    }

    /**
     * Runs once, on the first layout, and then removes itself. It compares the stored
     * hardware-render preference with the real hardware acceleration of the window.
     */
    public void initGlobalLayoutListener() {
        MGVodPlayerView innerView = MGVodPlayerView.this;
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    // 上报硬件加速的开关状态
                    if (!PrefsKeys.getBoolean("pref_player_hardware_render_open", true) && innerView.isHardwareAccelerated() && outerWarningListener != null) {
                        outerWarningListener.onTsSkipStart(80000003, "0", "");
                    }
                    // Texture rendering was chosen while the preference said on, but the window is
                    // not accelerated. The core is stopped, released and rebuilt with surface
                    // rendering. This check reads the stored preference before the next line
                    // overwrites it.
                    if (!innerView.isHardwareAccelerated() && renderType == RENDER_TYPE_TEXTURE && isHardwareRenderOpen()) {
                        if (null != innerView.videoView) {
                            innerView.videoView.stop();
                            innerView.videoView.release();
                        }
                        attachVideoView(RENDER_TYPE_SURFACE);
                    }
                    PrefsKeys.putBoolean("pref_player_hardware_render_open", innerView.isHardwareAccelerated());
                    // Sends warning 80000002 at most once across runs. A persisted flag records
                    // that it has been sent.
                    if (!innerView.isHardwareAccelerated() && !PrefsKeys.getBoolean("pref_player_hardware_render_unsupport_reported", false) && outerWarningListener != null) {
                        outerWarningListener.onTsSkipStart(80000002, "0", "");
                        PrefsKeys.putBoolean("pref_player_hardware_render_unsupport_reported", true);
                    }
                    LogController.logInfo("10", getLogTag(), "onGlobalLayout " + PrefsKeys.getBoolean("pref_player_hardware_render_open", true));
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean isAccurateSeekEnable() {
        return this.accurateSeekEnable;
    }

    @Override
    public boolean isBeforeFirstFrame() {
        return beforeFirstFrame;
    }

    @Override
    public boolean isCompletion() {
        return videoView.isCompletion();
    }

    @Override
    public boolean isHardware() {
        // With no core attached, this reports hardware decoding as true.
        return videoView == null || videoView.isHardware();
    }

    @Override
    public boolean isImgoSourceModuleOpen() {
        if(null != videoView) {
            return videoView.isImgoSourceModuleOpen();
        }
        return false;
    }

    public boolean isPrepared() {
        return videoView.isPrepared();
    }

    public boolean isRendered() {
        return videoView != null && videoView.isRendered();
    }

    public boolean isSupportedSnapshot() {
        return videoView != null && videoView.isSupportedSnapshot();
    }

    public void clearBreakPoint() {
        // Needs an open breakpoint store, and clears nothing for a null or blank video id.
        if (null == breakPointDao) {
            return;
        }
        if (videoId != null && !"".equals(videoId.trim())) {
            PlayerUtil.clearBreakPoint(getContext(), videoId);
        }
    }

    /**
     * Stops, clears and resets the core for another start. breakPointEnabled is turned off first,
     * so the optional save here and the one in syncDlnaPosition reflect the position before the
     * reset. The first-frame and started flags are reset, so play() does nothing until the next
     * start.
     */
    public void resetPlayer(boolean saveBreakPoint, boolean isResetRender) {
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithPipe("player reset"));
        breakPointEnabled = false;
        if (saveBreakPoint) {
            saveBreakPoint();
        }
        beforeFirstFrame = true;
        inBuffering = false;
        started = false;

        if (ticker != null) {
            ticker.stop();
        }

        videoView.stop();
        videoView.cleanUri();
        videoView.reset();
        // Resetting the render target is optional because some callers keep the current surface
        // between videos.
        if (isResetRender) {
            videoView.resetRender();
        }
        syncDlnaPosition();
        if (null != castCallback) {
            castCallback.onReset();
        }
    }

    public void resetDisableSmoothSwitch() {
        smoothSwitchForceDisabled = false;
        LogController.logInfo("00", getLogTag(), "[SmoothSwitch]resetDisableSmoothSwitch: 取消强制禁止使用无缝切换，mForceDisable=" + smoothSwitchForceDisabled);
    }

    public void setKeyInfoData(byte[] infoData, int vid, int isHD, boolean isSwitch) {
        if (null == videoView) {
            return;
        }
        LogController.logDebug("00", LOG_TAG, "[SmoothSwitch]setKeyInfoData: vid=" + vid + ", def=" + isHD + ", smooth=" + isSwitch);
        // A smooth switch sends the key-frame data through the smooth API, with vid and definition
        // as strings. Otherwise the plain API takes them as ints.
        if (isSwitch) {
            int ret = videoView.setSmoothKeyFrameInfo(infoData, String.valueOf(vid), String.valueOf(isHD));
            LogController.logDebug("00", LOG_TAG, "[SmoothSwitch]setKeyInfoData: 无缝切换关键帧设置 ret=" + ret);
        } else {
            int ret = videoView.setKeyInfoData(infoData, vid, isHD);
            LogController.logDebug("00", LOG_TAG, "[SmoothSwitch]setKeyInfoData: 关键帧设置 ret=" + ret);
        }
    }

    /**
     * 设置DNS超时时间
     *
     * @param dnsTimeout dnsTimeout
     * @param dnsRetry   dnsRetry
     */
    public void setNetAddrInfo(int dnsTimeout, int dnsRetry) {
        if (null != videoView) {
            videoView.setNetAddrinfo(dnsTimeout, dnsRetry);
        }
    }

    public void setNetAddrInfoByHost(String host, int cost, boolean res) {
        if (null != videoView) {
            videoView.setNetAddrinfo(host, cost, res);
        }
    }

    @WithTryCatchRuntime
    public void onDLNARemoteComplete() {
        if (ticker != null) {
            ticker.stop();
        }
        breakPoint = null;
        // Completion handling is passed to PlayerUtil.runOnMainThread instead of running on the
        // calling thread.
        PlayerUtil.runOnMainThread(() -> onCompletionCleanup());
    }

    @WithTryCatchRuntime
    public void onDLNARemotePause() {
        if (ticker != null) {
            ticker.pause();
        }
        statTracker.pauseMonitor();
    }

    @WithTryCatchRuntime
    public void onDLNARemoteResume() {
        if (ticker != null) {
            ticker.resume();
        }
        statTracker.resumeMonitor();
    }

    public void onInnerCompletion(int sessionId, int code) {
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow(CALLBACK_TAG, "onInnerCompletion", "IN"));
        // Session 0 marks completion of the main video, so its stored breakpoint is cleared and it
        // will not resume near the end. A seek past a justLookDuration cap reports session 0 too.
        if (sessionId == 0) {
            clearBreakPoint();
        }
        breakPoint = null;
        if (outerCompletionListener != null) {
            outerCompletionListener.onCompletion(sessionId, code);
        }
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow(CALLBACK_TAG, "onInnerCompletion", "OUT"));
        netStatusMonitor.stop(context);

        // With auto-restart on and a start done, the ticker is paused rather than stopped and
        // playback resumes through resumeWithCast. Otherwise the ticker stops.
        if (this.autoRestart && started) {
            if (ticker != null) {
                ticker.pause();
            }
            resumeWithCast();
        } else {
            if (ticker != null) {
                ticker.stop();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys are handled here only after the core is prepared. The listed system keys fall
        // through untouched to the default handling.
        if(videoView.isPrepared()) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_MENU:
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_VOLUME_UP:
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                case KeyEvent.KEYCODE_CALL:
                case KeyEvent.KEYCODE_ENDCALL:
                    break;
                case KeyEvent.KEYCODE_HEADSETHOOK:
                // A headset button or play/pause key toggles playback and consumes the event.
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    if (isPlaying()) {
                        pause();
                    } else {
                        LogController.logDebug("10", getLogTag(), "onKeyDown play");
                        play();
                    }
                    return true;
                // The stop key pauses playback but is still passed on to the default handling.
                case KeyEvent.KEYCODE_MEDIA_STOP:
                    if (isPlaying()) {
                        pause();
                    }
                    break;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Replaces any earlier ticker. The new one is not started here; it starts at the first
     * rendered frame and pauses and resumes with buffering and play state.
     */
    public void startTicker(MgtvPlayer.TickListener listener, int tickDelayMs) {
        this.tickListener = listener;
        if (ticker != null) {
            ticker.stop();
            ticker = null;
        }
        ticker = new ExTicker(tickDelayMs);
        ticker.setOnTickListener(new ExTicker.TickCallback() {
            @Override
            public void onTick(int delayMs) {
                if (null != tickListener) {
                    // Reports the cast-aware position, so ticks during a cast carry the remote
                    // position.
                    tickListener.onTick(getCurrentPosition(), delayMs, ticker.getTickCount());
                }
            }
        });
    }


    /**
     * Does nothing while casting. The position is saved before pausing, so it is recorded even if
     * the view is torn down while paused.
     */
    public void pause() {
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithPipe("player pause"));
        if (isCasting()) {
            return;
        }

        pausedByUser = false;
        saveBreakPoint();

        videoView.pause();
    }

    public void play() {
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithPipe("player play"));
        // Ignored until startPlayerInternal has run since the last reset, and ignored while a DLNA
        // device is connected.
        if (!started) {
            return;
        }

        if (DLNAManager.getInstance().isDLNAConnected()) {
            return;
        }

        videoView.start();
        pausedByUser = false;
    }

    /**
     * 显示正在缓冲的等待动画
     */
    public void showBufferingView() {
        // Clears any earlier state first, then schedules the fade-in 500 ms later. For example,
        // buffering that ends after 300 ms never shows the overlay, while one lasting 800 ms shows
        // it from about 500 ms on.
        hideBufferingView();
        if (null != bufferingView) {
            if (bufferingView != null && bufferingView.getVisibility() == INVISIBLE) {
                messageHandler.removeMessages(MSG_HIDE_BUFFERING);
                messageHandler.sendEmptyMessageDelayed(MSG_HIDE_BUFFERING, 500);
            }
        }

        bufferingShown = true;
        messageHandler.removeMessages(MSG_UPDATE_SPEED);
        // Starts the speed loop at once, dropping any update already queued.
        messageHandler.sendEmptyMessage(MSG_UPDATE_SPEED);
    }
    public void onStartBuffering(int extra) {
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow(CALLBACK_TAG, "onStartBuffer", "IN"));
        if (outerBufferListener != null) {
            outerBufferListener.onStartBuffer(extra);
        }
        // Buffering caused by a deliberate pause of data loading does not show the overlay. The
        // outer listener is notified either way.
        if (!isDataLoadPausedState()) {
            showBufferingView();
        }
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow(CALLBACK_TAG, "onStartBuffer", "OUT"));
    }

    public void reBindTexture() {
        if (videoView != null) {
            videoView.reBindTexture();
        }
    }

    public void reset(boolean saveBreakPoint) {
        resetPlayer(saveBreakPoint, false);
    }

    public void startPlayer(int dataSourceType, String url, StreamRequest request, String cdnUnit, String videoId) {
        startPlayerInternal(dataSourceType, url, request, cdnUnit, videoId, null);
    }

    public void saveBreakPoint() {
        // Position 0 is never saved, so a session that never moved leaves any earlier record
        // untouched.
        if (getCurrentPosition() == 0) {
            return;
        }
        // Skips blank video ids and finished playback. Note that this check does not look at
        // breakPointEnabled.
        if (videoId != null && !"".equals(videoId.trim()) && !videoView.isCompletion()) {
            LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow(CALLBACK_TAG, "saveBreakPoint videoId:" + videoId + ",pos:" + getCurrentPosition()));
            PlayerUtil.saveBreakPoint(breakPointDao, videoId, url, getCurrentPosition(), getDuration());
        }
    }

    public void seekTo(int position) {
        LogController.logDebug("10", getLogTag(), "seekTo position: " + PlayerUtil.stringForTime2(position) + "(" + position + ")ms");
        // Negative positions are ignored.
        if (position < 0) {
            return;
        }

        // With a cap set, a seek at or past the real end finishes playback. For example, with a
        // real duration of 300,000 ms, a seek to 300,000 stops the core and runs completion with
        // session 0, which clears the breakpoint.
        if (justLookDuration > 0 && position >= getRealDuration()) {
            stop();
            onInnerCompletion(0, 0);
        } else {
            videoView.seekTo(position);
        }
    }

    public void setAccurateSeekEnable(boolean isAccuratePlay) {
        this.accurateSeekEnable = isAccuratePlay;
        if (videoView != null) {
            videoView.setAccurateSeekEnable(accurateSeekEnable);
        }
    }


    public void setAntiViewShake(boolean isAntiViewShake) {
        if (null != videoView) {
            videoView.setAntiViewShake(isAntiViewShake);
        }
    }

    public void setAudioEffectConfig(byte[] config) {
        if (null != videoView && config != null) {
            videoView.setMgtvAudioEffectConfig(config);
        }
    }

    public void setAutoRestart(boolean don) {
        this.autoRestart = don;
    }

    public void setBackground(boolean isBackground) {
        if (null != videoView) {
            videoView.setBackground(isBackground);
        }
    }

    /**
     * 设置缓冲超时时间
     */
    public void setBufferTimeout(int bufferTimeout) {
        this.bufferTimeout = bufferTimeout;
    }

    public void setDataSourceInfo(MgtvMediaPlayer.DataSourceInfo dataSourceInfo) {
        if (videoView != null) {
            videoView.setDataSourceInfo(dataSourceInfo);
        }
    }

    /**
     * Applies only on a change or when forced, and returns early when no core exists.
     */
    public void setDisplayType(int displayType, boolean force) {
        LogController.logDebug("00", LOG_TAG, "displayType = " + displayType + ", force = " + force);
        if (videoView == null) {
            return;
        }
        if (this.displayType != displayType || force) {
            switch (displayType) {
                case DISPLAY_TYPE_FULL:
                    // Only full mode uses aspect ratio 1. Default, original and any unknown value
                    // use 0.
                    videoView.setAspectRatio(1);
                    break;
                default:
                    videoView.setAspectRatio(0);
                    break;
            }
            this.displayType = displayType;
        }
    }

    public void setForceDecodeMode(boolean isForceHard) {
        if (videoView != null) {
            videoView.setForceDecodeMode(isForceHard);
        }
    }

    public void setJustLookDuration(int duration) {
        // Any value of 0 or below turns the cap off.
        justLookDuration = duration;
    }

    public void setLoopSeekPlay(boolean isLoop, int loopTime) {
        if (videoView != null) {
            videoView.setLoopSeekPlay(isLoop, loopTime);
        }
    }

    public void setNetStatusNotPause() {
        // Drops a network change that was marked during pause, so the next start does not flush
        // it.
        netStatusMonitor.clearPendingChange();
    }

    public void setNetworkBroken(boolean isNetBroken) {
        if (videoView != null) {
            videoView.setNETIsBroken(isNetBroken);
        }
    }

    public void setOnNetStatusChangedListener(NetChangeListener netChangeListener) {
        netStatusMonitor.setListener(netChangeListener);
    }

    public void setOuterOnAVPlayListener(MgtvPlayer.AVPlayStateListener listener) {
        this.outerAvPlayListener = listener;
    }

    public void setOuterOnBufferListener(BufferingListener listener) {
        this.outerBufferListener = listener;
    }

    public void setOuterOnCompletionListener(CompletionListener listener) {
        this.outerCompletionListener = listener;
    }

    public void setOuterOnErrorListener(MgtvPlayer.ErrorListener listener) {
        this.outerErrorListener = listener;
    }

    public void setOuterOnFrameListener(FrameClockListener listener) {
        this.outerFrameListener = listener;

    }

    public void setOuterOnInfoListener(InfoListener listener) {
        this.outerInfoListener = listener;

    }

    public void setOuterOnPauseListener(PauseListener listener) {
        this.outerPauseListener = listener;
    }

    public void setOuterOnPreparedListener(MgtvPlayer.PrepareOnlyListener listener) {
        this.outerPreparedListener = listener;
    }

    public void setOuterOnSeekCompleteListener(SeekCompleteListener listener) {
        this.outerSeekListener = listener;
    }

    public void setOuterOnStartListener(MgtvPlayer.StartListener listener) {
        this.outerStartListener = listener;
    }

    public void setOuterOnSwitchSmoothSourceListener(MgtvPlayer.SmoothSourceSwitchListener listener) {
        this.outerSwitchSmoothListener = listener;
    }

    public void setOuterOnUpdateStatusListener(UpdateStatusListener listener) {
        this.outerStatusListener = listener;

    }

    public void setOuterOnWarningListener(TsSkipListener listener) {
        this.outerWarningListener = listener;
    }

    public void setPlayBackSpeed(float speed) {
        if (videoView != null && isPauseLoadSupported()) {
            videoView.setPlaybackSpeed(speed);
        }
    }

    public void setPlayerCastEventCallback(CastController callback) {
        this.castCallback = callback;
    }

    public void setPlayerDebug(boolean isShowDebug) {
        if (videoView != null) {
            videoView.setPlayerDebug(isShowDebug);
        }
    }

    public void setPlayerHardwareMode(boolean isHardware) {
        if (videoView != null) {
            videoView.setPlayerHardwareMode(isHardware);
        }
    }

    public void setReadDataSourceType(int type) {
        if (videoView != null) {
            videoView.setReadDataSourceType(type);
        }
    }

    public void setRenderFilter(IVideoView.RenderFilter filter) {
        if (videoView != null) {
            videoView.setRenderFilter(filter);
        }
    }

    public void setReportParams(ReportParams mgtvParams) {
        this.reportParams = mgtvParams;
        if (videoView != null) {
            videoView.setReportParams(this.reportParams);
        }
    }

    public void setSecure(boolean isSecure) {
        if (null != videoView) {
            videoView.setSecure(isSecure);
        }
    }

    public void setStartPosMs(int startPosition) {
        LogController.logDebug("0", LOG_TAG, "setStartPosMs() ms = " + startPosition);
        startPosMs = startPosition;
        // Unlike most setters here, this one has no null check on the core.
        videoView.setStartPosMs(startPosition);
    }

    public void setStreamKey(int streamKey) {
        if (null != videoView) {
            videoView.setStreamKey(streamKey);
        }
    }

    public void setTag(String player) {
        this.tag = player;
    }

    @Override
    public String getTag() {
        return tag;
    }


    public void setTsFlowTag(String flowTag) {
        if (null != videoView) {
            videoView.setTsFlowTag(flowTag);
        }
    }

    public void setVideoFrameClockNotifyMs(int notifyMs) {
        if (null != videoView) {
            videoView.setVideoFrameClockNotifyMs(notifyMs);
        }
    }

    public void setVideoFrameClockNotifyPts(long startPts, long endPts) {
        if (null != videoView) {
            videoView.setVideoFrameClockNotifyPts(startPts, endPts);
        }
    }

    public void setVideoIntroduction(String intro) {
        if (null != videoView) {
            videoView.setVideoIntroduction(intro);
        }
    }

    public void setVolume(float volume) {
        if (null != videoView) {
            videoView.setVolume(volume, volume);
        }
    }


    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        if (null != videoView) {
            videoView.setZOrderMediaOverlay(isMediaOverlay);
        }
    }

    /**
     * 播放停止
     */
    public void stop() {
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithPipe("player stop"));
        videoView.stop();
    }

    public void switchSmoothSource(SmoothMediaSource mediaSource) {
        // Goes by the core's smooth-switch flag alone. supportSmoothSwitch, used by
        // changeSourceAsync, also honors the forced-disable flag.
        if (videoView.isSmoothSwitchOpen()) {
            LogController.logInfo("00", LOG_TAG, "[SmoothSwitch]switchSmoothSource: exec");
            videoView.switchSmoothSource(mediaSource);
        }
    }

    /**
     * Starts playback of a new URL. Each start resets error text, buffering UI and ticker. Then it
     * validates the URL, saves the previous video's breakpoint, zeroes the per-session counters,
     * configures the core and loads the path.
     */
    public void startPlayerInternal(int dataSourceType, String url, StreamRequest request, String cdnUnit, String videoId, IDrmSession drmSession) {
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithPipe("startPlayer path:" + url + ",proxypath:" + cdnUnit));
        setReadDataSourceType(dataSourceType);
        errorMsg = "";
        onEndBuffering(1);
        if (ticker != null) {
            ticker.stop();
        }

        // A null or blank URL fails with 7000011 and extra 0. A non-zero local file status fails
        // with 7000011 and that status as extra. In both cases the player state stays as it was.
        if (url == null || "".equals(url.trim())) {
            notifyError(7000011, 0);
            netStatusMonitor.stop(context);
            return;
        }
        int ret = PathUtils.getLocalFileStatus(url);
        if (ret != 0) {
            notifyError(7000011, ret);
            netStatusMonitor.stop(context);
            return;
        }

        if (PathUtils.isUriSchemeWithFile(Uri.parse(url))) {
            File file = new File(url);
            LogController.logDebug("10", getLogTag(), "startPlayer LocalVideo Size:" + file.length());
        }
        // Runs before videoId and url are replaced, so the saved record belongs to the video being
        // left.
        saveBreakPoint();
        inBuffering = false;
        breakPointEnabled = false;
        this.videoId = videoId;
        beforeFirstFrame = true;
        started = true;
        firstFrameCost = 0;
        errorTimeMs = 0;
        startTime = System.currentTimeMillis();
        sampleCount = 0;
        speedSum = 0;
        latencySum = 0;
        bufferCount = 0;
        bufferTimeMs = 0;
        seekCount = 0;
        seekOffsetSum = 0;
        videoView.bindDrmSession(drmSession);
        videoView.setBufferTimeout(bufferTimeout);
        // A local URL reported as VOD is relabeled as LOCAL before the report parameters reach the
        // core. Other video types are left as they are.
        if (UrlUtil.isLocal(url)) {
            if (reportParams != null && reportParams.getVideoType() == ReportParams.VideoType.VOD) {
                reportParams.setVideoType(ReportParams.VideoType.LOCAL);
            }
        }
        videoView.setReportParams(reportParams);
        // A fresh core gets setVideoPath. After the first prepare, the path is reset on the same
        // core instead.
        if (needSetVideoPath) {
            LogController.logDebug("10", getLogTag(), StringUtils2.joinWithPipe("setVideoPath path:" + url + ",proxypath:" + cdnUnit));
            videoView.setVideoPath(url, P2pTaskFactory.create(request), cdnUnit);
        } else {
            LogController.logDebug("10", getLogTag(), StringUtils2.joinWithPipe("resetVideoPath path:" + url + ",proxypath:" + cdnUnit));
            videoView.resetVideoPath(url, P2pTaskFactory.create(request), cdnUnit);
        }
        this.url = url;
        netStatusMonitor.start(context);
    }

    /**
     * Saves the position and, while a DLNA device is connected, seeks the local core to the
     * current position so both sides stay in step.
     */
    public void syncDlnaPosition(){
        saveBreakPoint();
        if (DLNAManager.getInstance().isDLNAConnected()){
            videoView.seekTo(getCurrentPosition());
        }
    }

    /**
     * Returns false when forced off. Otherwise it follows the core's smooth-switch setting, and it
     * is false with no core.
     */
    public boolean supportSmoothSwitch() {
        if (smoothSwitchForceDisabled) {
            LogController.logInfo("00", getLogTag(), "[SmoothSwitch]supportSmoothSwitch: 强制禁止使用无缝切换");
            return false;
        }

        boolean result = videoView != null && videoView.isSmoothSwitchOpen();

        LogController.logInfo("00", getLogTag(), "[SmoothSwitch]supportSmoothSwitch: 接口配置是否支持无缝切换，support=" + result);
        return result;
    }

    /**
     * While casting with a controller set, the remote side is paused and the local ticker and CPU
     * monitor are paused to match. Otherwise it uses the local pause().
     */
    public void pauseWithCast() {
        if (isCasting() && castCallback != null) {
            if (ticker != null) {
                ticker.pause();
            }
            statTracker.pauseMonitor();
            castCallback.onCastPause();
        } else {
            pause();
        }
    }

    /**
     * The resume counterpart of pauseWithCast. Locally it goes through play(), so it does nothing
     * if no start has happened.
     */
    public void resumeWithCast() {
        if (isCasting() && castCallback != null) {
            if (ticker != null) {
                ticker.resume();
            }
            statTracker.resumeMonitor();
            castCallback.onCastResume();
        } else {
            LogController.logDebug("10", getLogTag(), "toResume play");
            play();
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void noOp() {
    }

    @Override
    public int getTryWatchStartTime() {
        return 0;
    }

    //当前播放器是否正在投射， 基于player的视角
    @WithTryCatchRuntime
    private boolean isCasting() {
        return DLNAManager.getInstance().isDLNAConnected() || CastManager2.getInstance(context).isActive();
    }

    //当前是否正在投射播放， 基于player的视角
    @WithTryCatchRuntime
    private boolean isCastPlaying() {
        return DLNAManager.getInstance().isDLNAing() || CastManager2.getInstance(context).isBusy();
    }

    @WithTryCatchRuntime
    public boolean isPlaying() {
        if (isCasting() && castCallback != null) {
            return castCallback.isCastPlaying();
        }
        return videoView.isPlaying();
    }

    /**
     * Prefixes the log tag with the core's key once a core exists.
     */
    private String getLogTag() {
        return videoView != null ? "[" + videoView.getLogTagKey() + "]" + LOG_TAG : LOG_TAG;
    }

    /**
     * Builds a new core and takes the old one out of the layout. The caller stops and releases the
     * old core first. Surface rendering is forced whenever the hardware-render preference is off.
     */
    private void attachVideoView(int renderType) {
        if (videoView != null) {
            ViewUtils.removeViewIfPresent(this, (View)videoView);
        }

        if (!isHardwareRenderOpen()) {
            renderType = RENDER_TYPE_SURFACE;
        }

        if (debugPanelEnabled) {
            videoView = new MgtvVideoView(context, renderType, true, true);
            videoView.showDebugPanel(DebugSettings.p2pReportEnabled);
        } else {
            videoView = new MgtvVideoView(context, renderType);
        }

        // 如果是开启了配置才走这里
        if (NetPlayConfigV3.isSmoothSwitchEnable()) {
            LogController.logDebug("00", LOG_TAG, "[SmoothSwitch]isSmoothSwitchEnable=true");
            videoView.setSmoothSwitchMode(1);
        }

        this.renderType = renderType;

        LogController.logDebug("10", LOG_TAG, "new MgtvVideoView renderType:" + renderType
                + ", isTextureViewValid:" + isHardwareRenderOpen());

        // The new breakpoint store is created before the old one is closed, so a failed creation
        // keeps the old store. The failure is only logged.
        try {
            BreakPointDao newDao = PlayerUtil.createBreakPointDao();
            if (breakPointDao != null) {
                breakPointDao.close();
            }
            breakPointDao = newDao;
        } catch (Throwable e) {
            e.printStackTrace();
            LogController.logDebug("00", LOG_TAG, "initBreakPointDao e:" + e.getMessage());
        }


        // Every core event passes through the internal listeners above, which keep this view's
        // state up to date before forwarding.
        videoView.setOnCompletionListener(internalCompletionListener);
        videoView.setOnPreparedListener(internalPreparedListener);
        videoView.setOnStartListener(internalStartListener);
        videoView.setOnPauseListener(internalPauseListener);
        videoView.setOnSeekCompleteListener(internalSeekCompleteListener);
        videoView.setSurfaceHolderListener(internalSurfaceHolderListener);
        videoView.setOnInfoListener(internalInfoListener);
        videoView.setOnErrorListener(internalErrorListener);
        videoView.setOnWarningListener(internalWarningListener);
        videoView.setOnSwitchSmoothSourceListener(internalSwitchSmoothListener);
        videoView.setOnUpdateStatusListener(internalStatusListener);
        videoView.setOnFrameListener(internalFrameListener);
        videoView.setOnAVPlayListener(internalAvPlayListener);
        videoView.enableTsSkipError(true);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        // The core is added last, filling the layout. The first attach comes before the buffering
        // overlay exists.
        ViewUtils.addViewWithParams(this, (View)videoView, params);
    }

    public static   String getVersion() {
        return MgtvVideoView.getVersion();
    }
}
