/*
 * Wraps a video view in a frame layout and adds break-point resume, gestures, buffering UI and
 * playback statistics on top of it. attachVideoView creates an MgtvVideoView and wires the
 * internal listener fields below to it. Each listener updates this class's state (buffer and seek
 * counters, first-frame time, the ticker, the network monitor) and then forwards to the MgtvPlayer
 * callback a client registered through a setOn... method. A start call resets the per-session
 * counters and saves the previous video's break point before loading the new source; onPrepared
 * then seeks to any stored position. Touches become volume, brightness or progress slides, taps,
 * double taps or long presses, and the delayed work runs as PlayerHandler messages on uiHandler.
 */
package com.rallerel.oversea.lansaza.imgoplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.rallerel.media.drm.IDrmSession;
import com.rallerel.media.p2p.P2pTaskFactory;
import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.media.player.MgtvPlayerListener;
import com.rallerel.media.player.helper.BuildHelper;
import com.rallerel.media.player.helper.MediaCodecHelp;
import com.rallerel.media.player.smooth.SmoothMediaSource;
import com.rallerel.media.player.statistic.FlowDataStatistic;
import com.rallerel.media.recoder.GifRecorder;
import com.rallerel.media.report.ReportParams;
import com.rallerel.media.widget.IVideoView;
import com.rallerel.media.widget.MgtvVideoView;
import com.rallerel.oversea.lansaza.AppResources;
import com.rallerel.oversea.lansaza.helper.CpuUsageMonitor;
import com.rallerel.oversea.lansaza.helper.ExTicker;
import com.rallerel.oversea.lansaza.net.NetChangeListener;
import com.rallerel.oversea.lansaza.net.NetStatusMonitor;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.easydatasource.p2p.ImgoP2pTask;

import breakpoint.BreakPointDao;
import breakpoint.BreakPoint;

import app.player.config2.DebugSettings;

import hook.HookActivity;
import player.hook.LocalFileUtils;
import hook.RenderViewHeightClosure;
import hook.RenderViewWidthClosure;
import hook.SetVideoNameClosure;

import app.log4.LogController;

import org.aspectj.lang.JoinPoint;

import player3.MgtvPlayer;
import player3.PlayerInfo;

import reflect.JoinPointFactory;

import runtime.ArgConverter;

import starter.StarterService;

import app.util7.Logger2;
import app.util7.PrefsKeys;
import app.util7.ScreenUtil;
import app.util7.StringUtils2;

import app.view2.ViewUtils2;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.LinkedList;
import java.util.List;

/**
 * Implements PlayerInfo, so the statistics getters near the end (buffering, seeking, performance,
 * time cost, stream info) are read from the counters the listeners keep during a session.
 */
public class ImgoPlayer extends SkinnableFrameLayout implements PlayerInfo {
    public static final String LOG_TAG = "[ImgoPlayer]";

    /**
     * Render type chosen at construction; attachVideoView forces RENDER_TYPE_DEFAULT when the
     * hardware-render preference is off, and getRenderType reports anything other than TEXTURE as
     * DEFAULT.
     */
    public static final int RENDER_TYPE_DEFAULT = 0;
    public static final int RENDER_TYPE_TEXTURE = 1;
    public static final int RENDER_TYPE_SURFACE = 2;
    /**
     * 提供的数据源类型
     */
    public static final int DATA_SOURCE_DEFAULT = 0;
    /**
     * DATA_SOURCE_M3U8 is set by openImgoSourceModule(true), and supportChangeSourceAsync requires
     * it before a source change is allowed.
     */
    public static final int DATA_SOURCE_M3U8 = 1;

    public static final int SCREEN_NORMAL = 0;
    public static final int DISPLAY_TYPE_NORMAL = 0;
    /**
     * Used by setDisplayType to size the video view to the full screen width with a height kept in
     * the video's aspect ratio.
     */
    public static final int DISPLAY_TYPE_FULL_WIDTH = 1;
    public static final String CALLBACK_TAG = "PlayerCallBack";

    /**
     * What-codes for PlayerHandler; the three END messages are posted by endGesture after a delay
     * so the slide listeners get onSlideEnd once the finger has been up for a moment.
     */
    public static final int MSG_BRIGHTNESS_END = 11;
    public static final int MSG_VOLUME_END = 12;
    public static final int MSG_PROGRESS_END = 13;
    public static final int MSG_BUFFER_ANIM_SHOW = 14;
    public static final int MSG_BUFFER_SPEED_UPDATE = 15;

    /**
     * Slide kinds stored in slideType; onTouchEvent picks one on the first move of a gesture and
     * keeps it until the next ACTION_DOWN.
     */
    public static final int SLIDE_VOLUME = 20;
    public static final int SLIDE_BRIGHTNESS = 21;
    public static final int SLIDE_PROGRESS = 22;
    public static final int MSG_TOGGLE_CONTROLLER = 30;
    public static final int MSG_LONG_PRESS = 50;

    /**
     * Fallback returned by getSlideSensitivity while the duration is unknown (zero or negative).
     */
    public static final float DEFAULT_SLIDE_SENSITIVITY = 0.1f;
    /**
     * Cap on the download-speed window kept in recentDownloadSpeeds; when a sample arrives and the
     * list is already this full, the oldest is dropped first.
     */
    public static final int MAX_SPEED_SAMPLES = 20;
    public static final String AD_SDK_TAG = "adsdk";

    /**
     * Static parts built once in initPointcuts and used to make the join points in
     * getRenderViewWidth, getRenderViewHeight and setVideoName.
     */
    public static JoinPoint.StaticPart renderViewWidthPointcut;
    public static JoinPoint.StaticPart renderViewHeightPointcut;
    public static JoinPoint.StaticPart setVideoNamePointcut;
    /**
     * Assigned in the static block to a single TYPE_PATTERN rule for "m3u8"; used as the starting
     * value of sourceRules and restored by enableImgoSourceModule.
     */
    public static final SourceRule[] defaultSourceRules;

    /**
     * 记录断点信息
     */
    public String videoId;
    /**
     * Holds the caller's original url; startPlayerWithProxy plays the proxy URL but still stores
     * the original here, and break points are saved against it.
     */
    public String videoPath;
    public String videoName = "";
    /**
     * Recreated by every attachVideoView (the old store is closed first) and closed again in
     * cleanUp.
     */
    public BreakPointDao breakPointStore;
    /**
     * Last record found by onPrepared or applyBreakPoint; onInnerCompletion sets it back to null.
     */
    public BreakPoint breakPointRecord;

    public String tag = "default";
    /**
     * Client callbacks set through the setOn... methods; each internal listener checks its one for
     * null before forwarding.
     */
    public MgtvPlayer.ControlStateListener controlStateCallback;
    public MgtvPlayer.StartListener startCallback;
    public MgtvPlayer.BufferingListener bufferingCallback;
    public MgtvPlayer.PauseListener pauseCallback;
    public MgtvPlayer.PrepareOnlyListener prepareOnlyCallback;
    public MgtvPlayer.CompletionListener completionCallback;
    public MgtvPlayer.SeekCompleteListener seekCompleteCallback;
    public MgtvPlayer.InfoListener infoCallback;
    public MgtvPlayer.ErrorListener errorCallback;
    public MgtvPlayer.UpdateStatusListener updateStatusCallback;
    public MgtvPlayer.TickListener tickCallback;
    public MgtvPlayer.TsSkipListener tsSkipCallback;
    public MgtvPlayer.SourceChangeListener sourceChangeCallback;
    public MgtvPlayer.ViewVisibilityListener longPressListener;
    /**
     * Connect and receive timeouts are stored here and only reach the video view on the next start
     * call.
     */
    public int connectTimeout;
    public int receiveTimeout;
    public int bufferTimeout = 0;
    public IVideoView videoView;
    /**
     * controlPanelIndex is the child position the previous panel held, recorded by
     * removeControlPanel so a replacement panel is inserted at the same place.
     */
    public ImgoPlayerControl controlPanel;
    public int controlPanelIndex;
    public AudioManager audioManager;
    public View adView;
    public View loadingView;

    public IVideoView.OnSwitchSmoothSourceListener outerSmoothSourceListener;

    /**
     * Trial length in ms; when above zero getDuration returns it in place of the real duration,
     * and seekInternal treats seeks past the real duration as completion.
     */
    public int justLookDuration;
    /** 是否锁定屏幕 */
    public boolean lockScreen = false;
    /**
     * Set by openImgoSourceModule and overwritten by info code 2803 with that report's extra
     * value.
     */
    public int dataSourceType;
    public NetStatusMonitor netStatusMonitor;
    /**
     * Volume gestures only start when the touch-down x lies strictly between volumeLeftRatio and
     * volumeRightRatio times the view width; the brightness ratios below work the same way.
     */
    public float volumeLeftRatio;
    public float volumeRightRatio;
    public GestureProgressListener volumeListener;
    public int slideType;
    public int maxVolume;
    /**
     * -1 means no volume gesture is in progress; adjustVolume reads the current stream volume on
     * the first move and endGesture puts -1 back.
     */
    public int startVolume = -1;
    public float brightnessLeftRatio;
    public float brightnessRightRatio;
    public GestureProgressListener brightnessListener;
    public BrightnessChangeListener brightnessChangeListener;
    /**
     * -1 means no brightness gesture is in progress, with the same lifecycle as startVolume.
     */
    public float startBrightness = -1.0f;
    /**
     * Set once a second pointer goes down; while set, moves are ignored and the release performs
     * no slide or tap action.
     */
    public boolean multiTouch;
    public boolean volumeSlide;     // 开启调节音量功能
    public int mDisplayType = DISPLAY_TYPE_NORMAL;
    /**
     * Type requested by the latest setDisplayType call; it becomes mDisplayType only after the
     * layout was actually applied.
     */
    public int mPendingDisplayType = DISPLAY_TYPE_NORMAL;
    public boolean progressSlide;   // 开启滑动进度功能
    public boolean brightnessSlide; // 开启调节亮度功能
    public boolean longPressSlide;
    public boolean doubleClickSlide;
    /** 手势触控开关，锁屏时关闭 **/
    public boolean gesturesEnabled = true;
    /** 控制条开关 **/
    public boolean controllerEnabled = true;
    public boolean touchable = true;
    /**
     * Becomes true when the view reports rendering start (info code 900); the error and
     * surface-destroyed paths only save a break point when it is true.
     */
    public boolean playerFinished;
    /**
     * True from a start call until the first rendering-start report; onPrepared only seeks to a
     * break point while it is set.
     */
    public boolean startPlayerRequested;
    /**
     * Distance between the first two pointers, measured on ACTION_POINTER_DOWN.
     */
    public double pinchDistance;
    /**
     * PlayerHandler holds this player weakly, so delayed messages still queued do not keep a
     * detached player in memory.
     */
    public Handler uiHandler = new PlayerHandler(this);
    public DoubleClickListener doubleClickListener;
    public boolean bufferingAnimating;
    public boolean showBufferingAnim = true;
    /**
     * Wall-clock time of the latest buffering start; the end-of-buffering report subtracts it to
     * get the span length.
     */
    public long bufferingStartTime;
    public boolean longPressActive;
    public float touchStartX;
    public float touchStartY;
    /**
     * Time of the last tap that counted as a first tap; a new ACTION_DOWN within 300 ms of it
     * counts as a double tap.
     */
    public long lastTapTime;
    public boolean doubleTapDetected;
    /**
     * True between ACTION_DOWN and the release; handleTouchCancel uses it to decide whether a
     * release needs simulating.
     */
    public boolean touchDown = false;

    /**
     * When false, saveBreakPoint stores nothing and onPrepared does not seek to a stored position.
     */
    public boolean playBreakPoint = true;
    /**
     * Render type passed at construction; it decides whether buffering keeps the screen on and
     * whether onDetachedFromWindow turns that off again.
     */
    public int initRenderType;
    public boolean resetRequired = true; // 为true时走setVideoPath，否则走resetVideoPath
    /**
     * Null until startPlayerWithProxy creates it; while null, download-speed reports are dropped
     * and getRecentDownloadSpeed returns 0.
     */
    public List<Integer> recentDownloadSpeeds;
    /**
     * False on ACTION_DOWN, true after the first move beyond the 50 px dead zone; it pins
     * slideType and stops a pending long press from firing.
     */
    public boolean slideGestureActive;
    public View.OnTouchListener touchListener;
    /**
     * 0 means no progress slide has started yet; the first progress move records its x here and in
     * lastSlideX, and the release resets it to 0.
     */
    public float slideStartX;
    public float lastSlideX;
    /**
     * Sample count and running sums filled by the ticker every fifth tick; getPerformanceInfo
     * divides the sums by the count.
     */
    public int performanceCount;
    public int totalMemory;
    public int totalCpu;
    public boolean performanceSampling;
    public ExTicker playerTicker;
    public long startTime;
    /**
     * True from a start or reset until the first rendering-start report, which also fixes
     * firstFrameCostMs.
     */
    public boolean beforeFirstFrame = true;
    public long firstFrameCostMs;
    public long errorCostMs;
    public boolean accurateSeek;
    public BufferingListener bufferingListener;
    public boolean smoothSourceUsed;
    public boolean forceSmoothDisabled; // 是否强制禁用无缝切换
    public String errorMsg = "";

    public boolean handPaused; // 用户点击暂停
    public boolean playing;

    /**
     * True while a buffering span reported by info code 701 is open, cleared by the matching 702;
     * the start listener only resumes the ticker when it is false.
     */
    public boolean playbackFlag = false;
    public Context context;
    public int renderType;
    public ReportParams reportParams;
    public CpuUsageMonitor cpuMonitor = new CpuUsageMonitor();
    /**
     * Buffering and seeking counts and total ms; 702 reports with extra 2 go to the seeking pair
     * and all others to the buffering pair. Each start call resets them.
     */
    public int bufferingNum;
    public long bufferingTime;
    public int seekingNum;
    public long seekingTime;
    public boolean useTextureRender;
    public PlayerInfo.LastBufferTimeInfo lastBufferTime = new PlayerInfo.LastBufferTimeInfo();
    /**
     * Rules used by matchesSourceRule; openImgoSourceModule replaces them only when given a
     * non-empty array.
     */
    public SourceRule[] sourceRules = defaultSourceRules;

    public FrameLayout aiAdContainer;

    /**
     * Runs when the view reports prepared. Clearing resetRequired makes the next start call go
     * through resetVideoPath on the same view instead of setVideoPath. Everything after the
     * startPlayerRequested check runs only for a prepare that follows a start call and comes
     * before its first rendered frame.
     */
    public IVideoView.OnPreparedListener preparedListener = new IVideoView.OnPreparedListener() {
        @Override
        public void onPrepared() {
            if (resetRequired) {
                resetRequired = false;
            }
            if (!startPlayerRequested) {
                return;
            }
            LogController.logDebug("10", ImgoPlayer.this.getLogTag(), StringUtils2.joinWithArrow(CALLBACK_TAG, "onPrepared", "IN", " getPoint"));
            breakPointRecord = PlayerUtil.findBreakPoint(breakPointStore, videoId);
            // A stored position of 0 counts as no break point. smoothSourceUsed is set for any
            // nonzero record even when playBreakPoint is false and no seek is made.
            if (breakPointRecord != null && breakPointRecord.getPosition() != 0) {
                LogController.logDebug("10", ImgoPlayer.this.getLogTag(), StringUtils2.joinWithArrow(CALLBACK_TAG, "getPos=",
                        "" + (breakPointRecord != null ? breakPointRecord.getPosition() : 0)));
                if (playBreakPoint) {
                    int recordPos = breakPointRecord.getPosition();
                    LogController.logDebug("10", ImgoPlayer.this.getLogTag(), " onPrepared seekTo recordPos=" + recordPos);
                    ImgoPlayer.this.seekTo(recordPos);
                }
                smoothSourceUsed = true;
                Logger2.info(ImgoPlayer.this.getLogTag(), "----------seekto : " + (breakPointRecord != null ? breakPointRecord.getPosition() : 0));
            }
            if (prepareOnlyCallback != null) {
                prepareOnlyCallback.onPrepared();
            }
            LogController.logDebug("10", ImgoPlayer.this.getLogTag(), StringUtils2.joinWithArrow(CALLBACK_TAG, "onPrepared", "OUT"));
        }
    };

    /**
     * Forwards playback start. flushPendingChange lets the network monitor act on a change it held
     * while paused, and the ticker is resumed only outside a buffering span so buffering time is
     * not counted as play time.
     */
    public IVideoView.OnStartListener startListener = new IVideoView.OnStartListener() {
        @Override
        public void onStart() {
            LogController.logDebug("10", ImgoPlayer.this.getLogTag(), StringUtils2.joinWithArrow(CALLBACK_TAG, "onStart", "IN"));
            netStatusMonitor.flushPendingChange();
            if (!playbackFlag && playerTicker != null) {
                playerTicker.resume();
            }
            cpuMonitor.resumeMonitor();
            if (startCallback != null) {
                startCallback.onStart();
            }
            LogController.logDebug("10", ImgoPlayer.this.getLogTag(), StringUtils2.joinWithArrow(CALLBACK_TAG, "onStart", "OUT"));
        }
    };

    /**
     * Marks a pending network change and pauses the ticker and CPU monitor so paused time is left
     * out of both.
     */
    public IVideoView.OnPauseListener pauseListener = new IVideoView.OnPauseListener() {
        @Override
        public void onPause() {
            LogController.logDebug("10", ImgoPlayer.this.getLogTag(), StringUtils2.joinWithArrow(CALLBACK_TAG, "onPause", "IN"));
            netStatusMonitor.markPendingChange();
            if (playerTicker != null) {
                playerTicker.pause();
            }
            cpuMonitor.pauseMonitor();
            if (pauseCallback != null) {
                pauseCallback.onPause();
            }
            LogController.logDebug("10", ImgoPlayer.this.getLogTag(), StringUtils2.joinWithArrow(CALLBACK_TAG, "onPause", "OUT"));
        }
    };

    public IVideoView.OnCompletionListener completionListener = new IVideoView.OnCompletionListener() {
        @Override
        public void onCompletion(int what, int extra) {
            onInnerCompletion(what, extra);
        }
    };

    /**
     * Passes status updates straight to the client callback.
     */
    public IVideoView.OnUpdateStatusListener updateStatusListener = new IVideoView.OnUpdateStatusListener() {
        @Override
        public void onUpdateStatus() {
            if (updateStatusCallback != null) {
                updateStatusCallback.onUpdateStatus();
            }
        }
    };

    /**
     * Handles a playback error: records the failing URL, logs the recent speed, stops the ticker,
     * saves a resume position if a frame had rendered, reports the error and stops the network
     * monitor.
     */
    public IVideoView.OnErrorListener errorListener = new IVideoView.OnErrorListener() {
        @Override
        public boolean onError(int what, int extra) {
            if (videoView != null) {
                errorMsg = errorMsg + ("_ErrorUrl_" + videoView.getErrorUrl() + "/n");
            }
            LogController.logDebug("10", ImgoPlayer.this.getLogTag(),
                    StringUtils2.joinWithArrow("[\u64ad\u653e\u5931\u8d25]PlayerCallBack", "onError", "IN.what:" + what, ",extra:" + extra,
                            ",coretype:mgtv", ",errorMsg:" + errorMsg));
            if (videoView != null && isSourceReady()) {
                NumberFormat format = new DecimalFormat(".00");
                LogController.logDebug("10", ImgoPlayer.this.getLogTag(), StringUtils2.joinWithPipe(
                        "OnError Recent Download Speed:" + format.format(ImgoPlayer.this.getRecentDownloadSpeed()) + "KB/S"));
            }
            if (playerTicker != null) {
                playerTicker.stop();
            }
            // playerFinished is only true after rendering started, so an error before the first
            // frame leaves no break point. Exceptions from the store are caught so dispatchError
            // still runs.
            if (playerFinished) {
                try {
                    PlayerUtil.saveBreakPoint(breakPointStore, videoId, videoPath, ImgoPlayer.this.getCurrentPosition(),
                            ImgoPlayer.this.getDuration());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            dispatchError(what, extra);
            LogController.logDebug("10", ImgoPlayer.this.getLogTag(), StringUtils2.joinWithArrow(CALLBACK_TAG, "onError", "OUT, saveBreakPoint"));
            netStatusMonitor.stop(context);
            // Returning true tells the view the error was handled here.
            return true;
        }
    };

    public IVideoView.OnSeekCompleteListener seekCompleteListener = new IVideoView.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete() {
            LogController.logDebug("10", ImgoPlayer.this.getLogTag(),
                    StringUtils2.joinWithArrow(CALLBACK_TAG, "onSeekComplete", "IN.Position:" + (long) ImgoPlayer.this.getCurrentPosition()));
            if (seekCompleteCallback != null) {
                seekCompleteCallback.onSeekComplete();
            }
            LogController.logDebug("10", ImgoPlayer.this.getLogTag(), StringUtils2.joinWithArrow(CALLBACK_TAG, "onSeekComplete", "OUT"));
        }
    };

    /**
     * Sorts the view's info reports: 701 and 702 bracket buffering, 900 is rendering start, 2803
     * sets the data source type and 700001 carries a download-speed sample.
     */
    public IVideoView.OnInfoListener infoListener = new IVideoView.OnInfoListener() {
        @Override
        public boolean onInfo(int what, int extra) {
            // Checked before the branch chain, so every rendering-start report sets the flag, not
            // only the first.
            if (what == 900) {
                playerFinished = true;
            }
            if (what == 701) {
                Logger2.info(ImgoPlayer.this.getLogTag(), "start buffering:what" + what + "extra:" + extra);
                // Texture render keeps the screen on from the first buffering;
                // onDetachedFromWindow turns this off for the same render type.
                if (context instanceof Activity && initRenderType == RENDER_TYPE_TEXTURE) {
                    ScreenUtil.keepScreenOn((Activity) context);
                }
                playbackFlag = true;
                bufferingStartTime = System.currentTimeMillis();
                if (playerTicker != null) {
                    playerTicker.pause();
                }
                cpuMonitor.pauseMonitor();
                onStartBuffer(extra);
            } else if (what == 702) {
                Logger2.info(ImgoPlayer.this.getLogTag(), "end buffering:what" + what + "extra:" + extra);
                // The span is only measured when a start was seen. Example: buffering starts at
                // 10,000 ms and ends at 10,750 ms, so lastTimeMs is 750 and that is added to the
                // buffering or seeking total.
                if (playbackFlag) {
                    if (bufferingStartTime > 0L) {
                        lastBufferTime.lastTimeMs = System.currentTimeMillis() - bufferingStartTime;
                    } else {
                        lastBufferTime.lastTimeMs = 0L;
                    }
                    lastBufferTime.bufferCount = 0;
                    // An end report with extra 2 is counted as seek buffering, bufferCount 1
                    // marking the span as a seek; any other extra counts as ordinary buffering.
                    if (extra == 2) {
                        lastBufferTime.bufferCount = 1;
                        seekingNum++;
                        seekingTime += lastBufferTime.lastTimeMs;
                    } else {
                        lastBufferTime.bufferCount = 0;
                        bufferingNum++;
                        bufferingTime += lastBufferTime.lastTimeMs;
                    }
                    Logger2.debug(ImgoPlayer.this.getLogTag(), "buffering cost(ms):" + lastBufferTime.lastTimeMs + ",type:" + extra);
                    Logger2.debug(ImgoPlayer.this.getLogTag(), "buffering_end(ms) mBufferingNum:" + bufferingNum + ",mBufferingTime:" + bufferingTime);
                    Logger2.debug(ImgoPlayer.this.getLogTag(), "buffering_end(ms) mSeekingTime:" + seekingNum + ",mSeekingTime:" + seekingTime);
                    playbackFlag = false;
                }
                // The ticker only resumes if the view is actually playing, so buffering that ends
                // while paused does not restart it.
                if (playerTicker != null && ImgoPlayer.this.isPlaying()) {
                    playerTicker.resume();
                }
                cpuMonitor.resumeMonitor();
                endBuffering(extra);
            } else if (what == 900) {
                if (beforeFirstFrame) {
                    firstFrameCostMs = System.currentTimeMillis() - startTime;
                    beforeFirstFrame = false;
                    Logger2.debug(ImgoPlayer.this.getLogTag(), "MEDIA_INFO_RENDERING_START cost(ms):" + firstFrameCostMs);
                }
                if (startPlayerRequested) {
                    if (playerTicker != null) {
                        playerTicker.start();
                    }
                    if (infoCallback != null) {
                        infoCallback.onInfo(what, extra);
                    }
                    if (videoView != null) {
                        LogController.logDebug("10", ImgoPlayer.this.getLogTag(), StringUtils2.joinWithArrow(CALLBACK_TAG, "onInfo",
                                "MEDIA_INFO_RENDERING_START width:" + videoView.getVideoWidth() + ",height:" + videoView.getVideoHeight()));
                    }
                    startPlayerRequested = false;
                }
                LogController.logDebug("10", ImgoPlayer.this.getLogTag(), StringUtils2.joinWithArrow(CALLBACK_TAG, "onInfo", "OUT"));
                return true;
            } else if (what == 2803) {
                dataSourceType = extra;
            } else if (what == 700001) {
                // 记录最近的下载速度样本
                try {
                    if (recentDownloadSpeeds != null) {
                        if (recentDownloadSpeeds.size() >= MAX_SPEED_SAMPLES) {
                            recentDownloadSpeeds.remove(0);
                        }
                        recentDownloadSpeeds.add(Integer.valueOf(extra));
                    }
                } catch (Exception ignored) {
                }
                return true;
            }
            if (infoCallback != null) {
                infoCallback.onInfo(what, extra);
            }
            LogController.logDebug("10", ImgoPlayer.this.getLogTag(), StringUtils2.joinWithArrow(CALLBACK_TAG, "onInfo", "what:" + what + ",extra:" + extra));
            return true;
        }
    };

    /**
     * Forwards stream warnings from the media player. Segment skips before the first frame are
     * dropped; general warnings go to onTsSkipStart.
     */
    public MgtvPlayerListener.OnWarningListener warningListener = new MgtvPlayerListener.OnWarningListener() {
        @Override
        public void onTsSkip(String tsUrl, int what, int extra) {
            if (ImgoPlayer.this.isBeforeFirstFrame()) {
                return;
            }
            Logger2.info("txy", "onTsSkip tsUrl:" + tsUrl);
            Logger2.info("txy", "onTsSkip what:" + what + ",extra:" + extra);
            if (tsSkipCallback != null) {
                tsSkipCallback.onTsSkip(tsUrl, what, extra);
            }
        }

        @Override
        public void onWarning(int type, String extra, String msg, Object obj) {
            Logger2.info("txy", "onWarning type:" + type + ",extra:" + extra);
            Logger2.info("txy", "onWarning msg:" + msg);
            if (tsSkipCallback != null) {
                tsSkipCallback.onTsSkipStart(type, extra, msg);
            }
        }
    };

    /**
     * Passes seamless-switch events to the outer listener; the error and fail events both reach
     * its fail method, and without an outer listener onSwitchSmoothSourceWillUpdate returns false.
     */
    public IVideoView.OnSwitchSmoothSourceListener smoothSourceListener = new IVideoView.OnSwitchSmoothSourceListener() {
        @Override
        public void onSwitchSmoothSourceError(SmoothMediaSource source, int what, int extra) {
            if (outerSmoothSourceListener != null) {
                outerSmoothSourceListener.onSwitchSmoothSourceFail(source, what, extra);
            }
        }

        @Override
        public void onSwitchSmoothSourceFail(SmoothMediaSource source, int what, int extra) {
            if (outerSmoothSourceListener != null) {
                outerSmoothSourceListener.onSwitchSmoothSourceFail(source, what, extra);
            }
        }

        @Override
        public void onSwitchSmoothSourceInfo(SmoothMediaSource source, int what) {
            if (outerSmoothSourceListener != null) {
                outerSmoothSourceListener.onSwitchSmoothSourceInfo(source, what);
            }
        }

        @Override
        public void onSwitchSmoothSourceSuccess(SmoothMediaSource source) {
            if (outerSmoothSourceListener != null) {
                outerSmoothSourceListener.onSwitchSmoothSourceSuccess(source);
            }
        }

        @Override
        public boolean onSwitchSmoothSourceWillUpdate(SmoothMediaSource source) {
            if (outerSmoothSourceListener != null) {
                return outerSmoothSourceListener.onSwitchSmoothSourceWillUpdate(source);
            }
            return false;
        }
    };

    /**
     * Surface callbacks are only logged, except destruction, which may save a resume position.
     */
    public IVideoView.SurfaceHolderListener surfaceListener = new IVideoView.SurfaceHolderListener() {
        @Override
        public void surfaceChanged() {
            LogController.logDebug("10", ImgoPlayer.this.getLogTag(), StringUtils2.joinWithArrow(CALLBACK_TAG, "surfaceChanged"));
        }

        @Override
        public void surfaceCreated() {
            LogController.logDebug("10", ImgoPlayer.this.getLogTag(), StringUtils2.joinWithArrow(CALLBACK_TAG, "surfaceCreated"));
        }

        @Override
        public void surfaceDestroyed() {
            LogController.logDebug("10", ImgoPlayer.this.getLogTag(), StringUtils2.joinWithArrow(CALLBACK_TAG, "surfaceDestroyed ",
                    " saveBreakPoint:" + (playerFinished && !videoView.isCompletion())));
            // Saves only after rendering started and before completion, so a video that played to
            // the end keeps no break point.
            if (playerFinished && !videoView.isCompletion()) {
                PlayerUtil.saveBreakPoint(breakPointStore, videoId, videoPath, ImgoPlayer.this.getCurrentPosition(),
                        ImgoPlayer.this.getDuration());
            }
        }
    };

    /**
     * Relays async source-change results from the view to sourceChangeCallback.
     */
    public IVideoView.OnChangeSourceListener changeSourceListener = new IVideoView.OnChangeSourceListener() {
        @Override
        public void onChangeSourceFailed(String url, int what, int extra) {
            if (sourceChangeCallback != null) {
                sourceChangeCallback.onChangeSourceFailed(url, what, extra);
            }
        }

        @Override
        public void onChangeSourceInfo(String url, int what, int extra) {
            if (sourceChangeCallback != null) {
                sourceChangeCallback.onChangeSourceInfo(url, what, extra);
            }
        }

        @Override
        public void onChangeSourceSuccess(String url, int what, int extra) {
            if (sourceChangeCallback != null) {
                sourceChangeCallback.onChangeSourceSuccess(url, what, extra);
            }
        }
    };

    static {
        // initPointcuts must run here so the static join-point parts exist before any instance
        // calls the join-point methods. defaultSourceRules is assigned before any instance exists,
        // so the sourceRules field initializer never sees null.
        initPointcuts();
        defaultSourceRules = new SourceRule[]{new SourceRule("m3u8", SourceRule.TYPE_PATTERN)};
    }

    /**
     * Returns the video view and the AI ad container together as a two-element array, in that
     * order.
     */
    public Object[] getAiAdContainer() {
        return new Object[]{videoView, aiAdContainer};
    }

    /**
     * Slide callbacks for volume and brightness: onSlideStart on the first adjustment of a
     * gesture, onSlideProgress with the new level as 0 to 100, and onSlideEnd from a delayed
     * handler message after the finger lifts.
     */
    public interface GestureProgressListener {
        void onSlideStart();

        void onSlideProgress(int percentage);

        void onSlideEnd();
    }

    /**
     * 按下后延迟触发长按
     */
    private void scheduleLongPress() {
        // Any pending or active long press is cleared first, so only the newest touch-down can arm
        // one. The message fires after 1000 ms and PlayerHandler ignores it if a slide has started
        // in the meantime.
        handleLongPressEnd();
        if (gesturesEnabled && longPressSlide) {
            uiHandler.sendEmptyMessageDelayed(MSG_LONG_PRESS, 1000L);
        }
    }

    /**
     * Returns true in every case, so each guard that checks it depends only on its other
     * conditions.
     */
    private boolean isSourceReady() {
        return true;
    }

    private void dispatchError(int what, int extra) {
        // Error cost is measured from startTime, the time of the last start call, and is reported
        // by getTimeCostInfo.
        errorCostMs = System.currentTimeMillis() - startTime;
        if (errorCallback != null) {
            errorCallback.onError(what, extra);
        }
    }

    /**
     * Ends a touch gesture. x and y of -1 come from handleTouchCancel and skip the progress and
     * volume updates that need a real position.
     */
    private void handleTouchUp(int action, float x, float y) {
        touchDown = false;
        int mWidth = getWidth();
        int mHeight = getHeight();
        Logger2.info("txy", "ImgoPlayer MotionEvent.ACTION_UP rawX:" + x);
        // An active long press consumes the release: its listener is told to hide and no tap, seek
        // or endGesture follows.
        if (handleLongPressEnd()) {
            return;
        }
        if (!multiTouch) {
            if (slideGestureActive) {
                if (gesturesEnabled && videoView.isPrepared() && !videoView.isCompletion()) {
                    // 处理进度滑动
                    if (slideType == SLIDE_PROGRESS && progressSlide && x != -1.0f && isPlaying()) {
                        // The last movement since the previous MOVE is applied first, then the
                        // absolute target is read back as the panel's progress percent times
                        // getDuration().
                        adjustProgress((x - lastSlideX) / mWidth * getSlideSensitivity(), false);
                        int newCurrentPosition = (int) (controlPanel.getProgressPercent() * getDuration());
                        // Keeps the seek at least one second before the end. Example: duration
                        // 600,000 ms and percent 0.999 give 599,400; 600 ms remain, so the seek
                        // goes to 599,000.
                        if (getDuration() - newCurrentPosition < 1000) {
                            newCurrentPosition = getDuration() - 1000;
                        }
                        seekInternal(videoView, newCurrentPosition);
                        // Resets the sentinel so the next progress gesture records a fresh
                        // starting x.
                        slideStartX = 0;
                    }

                    // 处理音量滑动
                    if (slideType == SLIDE_VOLUME && volumeSlide && y != -1.0f) {
                        // Applies the full vertical distance from touch-down as a fraction of the
                        // view height, the same measure adjustVolume used during the moves.
                        adjustVolume((touchStartY - y) / mHeight, false);
                    }
                }
            } else if (action == MotionEvent.ACTION_UP) {
                // With a double-click listener, a single tap toggles the controller only after 300
                // ms, and a tap that completed a double tap schedules nothing. Without one, the
                // toggle is immediate.
                if (gesturesEnabled && doubleClickListener != null) {
                    uiHandler.removeMessages(MSG_TOGGLE_CONTROLLER);
                    if (!doubleTapDetected) {
                        uiHandler.sendEmptyMessageDelayed(MSG_TOGGLE_CONTROLLER, 300L);
                    }
                } else {
                    toggleController();
                }
            }
        }
        // Always reached after a non-long-press release so the sentinels reset and the END
        // messages are scheduled.
        endGesture();
    }

    /**
     * Cancels a pending long press and, if one is showing, hides it. The return value tells
     * handleTouchUp whether the release belonged to the long press.
     */
    private boolean handleLongPressEnd() {
        uiHandler.removeMessages(MSG_LONG_PRESS);
        if (gesturesEnabled && longPressSlide && longPressActive && longPressListener != null) {
            longPressListener.onHidden();
            longPressActive = false;
            return true;
        }
        return false;
    }

    /**
     * Sets window brightness from the base value at gesture start plus delta, where delta is the
     * vertical drag as a fraction of view height. Only an Activity context has a window to change.
     */
    private void adjustBrightness(float delta) {
        uiHandler.removeMessages(MSG_BRIGHTNESS_END);
        if (!(context instanceof Activity)) {
            return;
        }
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // On the first move the base is resolved: a negative window value means no override is set
        // (per WindowManager.LayoutParams), then the system level is tried, then 0.5, and the
        // result is floored at 0.01.
        if (startBrightness < 0) {
            startBrightness = attributes.screenBrightness;
            if (startBrightness < 0) {
                startBrightness = ScreenUtil.getCurrentBrightness((Activity) context);
            }
            if (startBrightness < 0) {
                startBrightness = 0.5f;
            }
            if (startBrightness < 0.01f) {
                startBrightness = 0.01f;
            }
            if (brightnessListener != null) {
                brightnessListener.onSlideStart();
            }
        }
        // Clamped to 0.01 to 1.0. Example: base 0.5 and delta 0.7 give 1.2, stored as 1.0, so the
        // listener gets 100.
        attributes.screenBrightness = startBrightness + delta;
        if (attributes.screenBrightness > 1.0f) {
            attributes.screenBrightness = 1.0f;
        } else if (attributes.screenBrightness < 0.01f) {
            attributes.screenBrightness = 0.01f;
        }
        window.setAttributes(attributes);
        if (brightnessListener != null) {
            brightnessListener.onSlideProgress((int) (attributes.screenBrightness * 100));
        }
        BrightnessChangeListener brightnessChangeListener = this.brightnessChangeListener;
        if (brightnessChangeListener != null) {
            brightnessChangeListener.onBrightnessChanged(attributes.screenBrightness);
        }
    }

    /**
     * Sets the music stream volume with no flags, so no system volume UI is shown. Failures are
     * logged and ignored.
     */
    public void changeVolume(int volume, boolean visible) {
        try {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            LogController.logDebug("00", "Volume", "ImgoPlayer.changeVolume: volume=" + volume);
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.error(getLogTag(), e.getMessage());
        }
    }

    /**
     * Scales a full-width swipe to a share of the duration, so long videos are not skipped through
     * too fast. Example: a 5 min video gives min(300,000, 120,000+60,000)/300,000 = 0.6; 30 min
     * gives 540,000/1,800,000 = 0.3; 90 s gives 90,000/90,000 = 1.0.
     */
    private float getSlideSensitivity() {
        long duration = getDuration();
        if (duration <= 0) {
            return DEFAULT_SLIDE_SENSITIVITY;
        } else {
            long wantScrollTime;
            if (duration < 10 * 60 * 1000) {
                wantScrollTime = 2 * 60 * 1000;
            } else if (duration < 20 * 60 * 1000) {
                wantScrollTime = 4 * 60 * 1000;
            } else {
                wantScrollTime = 8 * 60 * 1000;
            }
            long scrollTime = Math.min(duration, wantScrollTime + 60 * 1000);
            return scrollTime * 1.0f / duration;
        }
    }

    public int getVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public int getMaxVolume() {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public static String getVersion() {
        return MgtvVideoView.getVersion();
    }

    /**
     * Returns "unknown" on API levels below 16 or if the codec query throws.
     */
    public static String getH264Decoder() {
        String decoder = "unknown";
        try {
            if (BuildHelper.isApi16_JellyBeanOrLater()) {
                decoder = MediaCodecHelp.getH264Decoder();
            }
        } catch (Exception ignored) {
        }
        return decoder;
    }

    /**
     * init
     */
    private void initPlayer(Context context, int renderType, boolean buildRender) {
        initPlayerInternal(context, renderType, buildRender, false);
    }

    private void initPlayerInternal(Context context, int renderType, boolean buildRender, boolean skipLayoutListener) {
        initRenderType = renderType;
        this.context = context;
        // In the layout editor initialisation stops here, leaving audioManager, videoView and
        // netStatusMonitor null.
        if (isInEditMode()) {
            // The below black box can't be seen in edit mode, so we just return;
            return;
        }
        // Uses the application context so the AudioManager does not hold on to the Activity.
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        attachVideoView(renderType);
        netStatusMonitor = new NetStatusMonitor();
        if (!skipLayoutListener) {
            initGlobalLayoutListener();
        }
        // Added after the video view, so the ad container is drawn above it.
        aiAdContainer = new FrameLayout(context);
        aiAdContainer.setId(AppResources.Id.id_ai_ad_container);
        addView(aiAdContainer);
    }

    /**
     * On the first layout, checks whether the view really is hardware accelerated and stores the
     * result in a preference read by later players. Warnings go through tsSkipCallback, so they
     * only arrive if that was set before the first layout.
     */
    private void initGlobalLayoutListener() {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The preference says hardware render is off but this view is accelerated, so a
                // warning is sent.
                if (!PrefsKeys.getBoolean("pref_player_hardware_render_open", true) && ImgoPlayer.this.isHardwareAccelerated()
                        && tsSkipCallback != null) {
                    tsSkipCallback.onTsSkipStart(80000003, "0", "");
                }
                // 硬件加速不可用时，纹理渲染退回默认渲染
                if (!ImgoPlayer.this.isHardwareAccelerated() && renderType == RENDER_TYPE_TEXTURE && isHardwareRenderOpen()) {
                    if (videoView != null) {
                        videoView.stop();
                        videoView.release();
                    }
                    attachVideoView(RENDER_TYPE_DEFAULT);
                }
                PrefsKeys.putBooleanCommit("pref_player_hardware_render_open", ImgoPlayer.this.isHardwareAccelerated());
                // Reports missing acceleration once per install, using a second preference as the
                // already-reported flag.
                if (!ImgoPlayer.this.isHardwareAccelerated() && !PrefsKeys.getBoolean("pref_player_hardware_render_unsupport_reported", false)
                        && tsSkipCallback != null) {
                    tsSkipCallback.onTsSkipStart(80000002, "0", "");
                    PrefsKeys.putBooleanCommit("pref_player_hardware_render_unsupport_reported", true);
                }
                Logger2.info(ImgoPlayer.this.getLogTag(), "onGlobalLayout PREF_PLAYER_HARDWARE_RENDER_OPEN:" + PrefsKeys.getBoolean("pref_player_hardware_render_open", true));
                LogController.logInfo("10", ImgoPlayer.this.getLogTag(), "onGlobalLayout " + PrefsKeys.getBoolean("pref_player_hardware_render_open", true));
                // Removes itself, so the check runs for the first layout pass only.
                ImgoPlayer.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Reads the preference written by the layout listener; it defaults to true before any check
     * has run.
     */
    private boolean isHardwareRenderOpen() {
        if (PrefsKeys.getBoolean("pref_player_hardware_render_open", true)) {
            return true;
        }
        return false;
    }

    /**
     * Replaces the video view: removes the old one, builds a new MgtvVideoView, opens a fresh
     * break-point store, attaches every internal listener and adds it full size. The old view is
     * not released here; the layout listener does that before calling in.
     */
    private void attachVideoView(int initRenderType) {
        if (videoView != null) {
            ViewUtils2.removeViewSafely(this, (View) videoView);
        }
        // When hardware render was found off, any requested type falls back to the default.
        if (!isHardwareRenderOpen()) {
            initRenderType = RENDER_TYPE_DEFAULT;
        }
        // useTextureRender must already be set, which is why the options constructors assign it
        // before initialisation.
        if (useTextureRender) {
            videoView = new MgtvVideoView(context, initRenderType, true, true);
            videoView.showDebugPanel(DebugSettings.p2pReportEnabled);
        } else {
            videoView = new MgtvVideoView(context, initRenderType);
        }
        this.renderType = initRenderType;
        LogController.logDebug("10", LOG_TAG, "new MgtvVideoView renderType:" + initRenderType + ", isTextureViewValid:" + isHardwareRenderOpen());
        if (breakPointStore != null) {
            breakPointStore.close();
        }
        breakPointStore = PlayerUtil.createBreakPointDao();
        videoView.setOnCompletionListener(completionListener);
        videoView.setOnPreparedListener(preparedListener);
        videoView.setOnStartListener(startListener);
        videoView.setOnPauseListener(pauseListener);
        videoView.setOnSeekCompleteListener(seekCompleteListener);
        videoView.setSurfaceHolderListener(surfaceListener);
        videoView.setOnInfoListener(infoListener);
        videoView.setOnErrorListener(errorListener);
        videoView.setOnWarningListener(warningListener);
        videoView.setOnChangeSourceListener(changeSourceListener);
        videoView.setOnUpdateStatusListener(updateStatusListener);
        videoView.setOnSwitchSmoothSourceListener(smoothSourceListener);
        // Fills the parent and is centred; setDisplayType may later replace these layout params.
        ViewUtils2.addViewSafely(this, (View) videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * Starts playback without DRM; see startPlayerWithDrm.
     */
    public void startPlayer(int type, String url, @Nullable ImgoP2pTask p2pTaskParams, @Nullable String extra, String videoId) throws Throwable {
        startPlayerWithDrm(type, url, p2pTaskParams, extra, videoId, null);
    }

    /**
     * Begins a new session: validates the URL, saves the old video's position, resets per-session
     * state, applies timeouts, DRM, report params and the source module, then loads the path.
     * Invalid input reports error 7000011 to errorCallback and stops the network monitor.
     */
    public void startPlayerWithDrm(int type, String url, @Nullable ImgoP2pTask p2pTaskParams, @Nullable String extra, String videoId, IDrmSession drmSession) throws Throwable {
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithPipe("startPlayer path:" + url + ",proxypath:" + extra));
        if (videoView != null) {
            videoView.setReadDataSourceType(type);
        }
        errorMsg = "";
        // Ends leftover buffering UI and stops the ticker from the previous session before any
        // checks.
        endBuffering(1);
        if (playerTicker != null) {
            playerTicker.stop();
        }
        if (url == null || "".equals(url.trim())) {
            dispatchError(7000011, 0);
            netStatusMonitor.stop(context);
            return;
        }
        // A nonzero result from the local-file check is passed as the error's extra value.
        int checkResult = LocalFileUtils.checkLocalFile(url);
        if (checkResult != 0) {
            dispatchError(7000011, checkResult);
            netStatusMonitor.stop(context);
            return;
        }
        if (PlayerUtil.isLocalFileUrl(url)) {
            LogController.logDebug("10", getLogTag(), "startPlayer LocalVideo Size:" + new File(url).length());
        }
        // Runs before videoId is overwritten, so the previous video's position is stored under its
        // own id.
        saveBreakPoint();
        playerFinished = false;
        startPlayerRequested = true;
        playing = true;
        playbackFlag = false;
        this.videoId = videoId;
        beforeFirstFrame = true;
        firstFrameCostMs = 0;
        errorCostMs = 0;
        startTime = System.currentTimeMillis();
        performanceCount = 0;
        totalCpu = 0;
        totalMemory = 0;
        bufferingNum = 0;
        bufferingTime = 0;
        seekingNum = 0;
        seekingTime = 0;
        videoView.bindDrmSession(drmSession);
        videoView.setTimeout(connectTimeout, receiveTimeout);
        videoView.setBufferTimeout(bufferTimeout);
        // If async source change is unsupported or the URL matches no rule, the module is
        // disabled, which also sets dataSourceType to DATA_SOURCE_DEFAULT.
        if (!supportChangeSourceAsync() || !matchesSourceRule(url)) {
            enableImgoSourceModule(false);
        }
        videoView.setReportParams(reportParams);
        // First start on a view, or after cleanUp or startPlayerWithReset, uses setVideoPath; once
        // a prepare has cleared resetRequired, resetVideoPath is used.
        if (resetRequired) {
            LogController.logDebug("10", getLogTag(), StringUtils2.joinWithPipe("setVideoPath path:" + url + ",proxypath:" + extra));
            videoView.setVideoPath(url, P2pTaskFactory.create(p2pTaskParams), extra);
        } else {
            LogController.logDebug("10", getLogTag(), StringUtils2.joinWithPipe("resetVideoPath path:" + url + ",proxypath:" + extra));
            videoView.resetVideoPath(url, P2pTaskFactory.create(p2pTaskParams), extra);
        }
        this.videoPath = url;
        netStatusMonitor.start(context);
    }

    /**
     * Like startPlayerWithDrm but plays proxyUrl, requires both URLs, starts a fresh speed window,
     * resets smoothSourceUsed and shows videoName on the control panel. It sets no DRM session,
     * P2P task or read type, and leaves playing unchanged.
     */
    public void startPlayerWithProxy(String videoName, String url, String proxyUrl, String videoId) throws Throwable {
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithPipe("startPlayer path:" + url + ",proxypath:" + proxyUrl));
        errorMsg = "";
        endBuffering(1);
        if (playerTicker != null) {
            playerTicker.stop();
        }
        if (url == null || "".equals(url.trim()) || proxyUrl == null || "".equals(proxyUrl.trim())) {
            dispatchError(7000011, 0);
            netStatusMonitor.stop(context);
            return;
        }
        // The proxy URL is checked only when the original URL passed, so the first failure's
        // result is reported.
        int checkResult = LocalFileUtils.checkLocalFile(url);
        if (checkResult == 0) {
            checkResult = LocalFileUtils.checkLocalFile(proxyUrl);
        }
        if (checkResult != 0) {
            dispatchError(7000011, checkResult);
            netStatusMonitor.stop(context);
            return;
        }
        if (PlayerUtil.isLocalFileUrl(url)) {
            LogController.logDebug("10", getLogTag(), "startPlayer LocalVideo Size:" + new File(url).length());
        }
        // The previous session's speed window is logged and discarded; the new list lets 700001
        // reports be recorded again.
        if (recentDownloadSpeeds != null) {
            if (videoView != null && isSourceReady()) {
                NumberFormat format = new DecimalFormat(".00");
                LogController.logDebug("10", getLogTag(), StringUtils2.joinWithPipe("StartPlayer Last Video Recent Download Speed:" + format.format(getRecentDownloadSpeed()) + "KB/S"));
            }
            recentDownloadSpeeds.clear();
            recentDownloadSpeeds = null;
        }
        saveBreakPoint();
        recentDownloadSpeeds = new LinkedList<>();
        playbackFlag = false;
        playerFinished = false;
        startPlayerRequested = true;
        this.videoName = videoName;
        if (controlPanel != null) {
            controlPanel.setVideoName(videoName);
            hideController();
        }
        this.videoId = videoId;
        beforeFirstFrame = true;
        firstFrameCostMs = 0;
        errorCostMs = 0;
        startTime = System.currentTimeMillis();
        smoothSourceUsed = false;
        performanceCount = 0;
        totalCpu = 0;
        totalMemory = 0;
        bufferingNum = 0;
        bufferingTime = 0;
        seekingNum = 0;
        seekingTime = 0;
        videoView.setTimeout(connectTimeout, receiveTimeout);
        videoView.setBufferTimeout(bufferTimeout);
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithPipe("setVideoPath proxypath"));
        // Source rules are matched against the proxy URL, the one actually played.
        if (!supportChangeSourceAsync() || !matchesSourceRule(proxyUrl)) {
            enableImgoSourceModule(false);
        }

        videoView.setReportParams(reportParams);

        if (resetRequired) {
            LogController.logDebug("10", getLogTag(), StringUtils2.joinWithPipe("setVideoPath path:" + url + ",proxypath:" + proxyUrl));
            Logger2.info(getLogTag(), "setVideoPath:" + proxyUrl);
            videoView.setVideoPath(proxyUrl);
        } else {
            LogController.logDebug("10", getLogTag(), StringUtils2.joinWithPipe("resetVideoPath path:" + url + ",proxypath:" + proxyUrl));
            Logger2.info(getLogTag(), "resetVideoPath:" + proxyUrl);
            videoView.resetVideoPath(proxyUrl);
        }
        // videoPath keeps the original URL, so break points are saved under it and not under the
        // proxy.
        this.videoPath = url;
        if (netStatusMonitor != null) {
            netStatusMonitor.start(context);
        }
    }

    /**
     * With isReset, the view is reset (saving the break point) and released, and resetRequired
     * makes the following start use setVideoPath.
     */
    public void startPlayerWithReset(String videoName, String url, String proxyUrl, String videoId, boolean isReset) throws Throwable {
        if (isReset) {
            resetRequired = true;
            reset(true);
            if (videoView != null) {
                videoView.release();
            }
        }
        startPlayerWithProxy(videoName, url, proxyUrl, videoId);
    }

    /**
     * 暂停/恢复
     */
    public void pause() {
        handPaused = false;
        pauseInner();
    }

    private void pauseInner() {
        // The break point is saved before pausing, while the position is still current.
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithPipe("player pause"));
        saveBreakPoint();
        videoView.pause();
    }

    // 用户主动暂停
    public void pauseFromUser() {
        handPaused = true;
        pauseInner();
    }

    /**
     * Resumes only while the app is in the foreground, as reported by the StarterService found
     * through ARouter; in the background the call does nothing.
     */
    public void play() {
        boolean isForeground = ((StarterService) ARouter.getInstance().build("/starter/provider").navigation()).isAppForeground();
        String logMsg = "player play  isForeground + " + isForeground;
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithPipe(logMsg));
        if (!isForeground) {
            return;
        }
        videoView.start();
        handPaused = false;
    }

    /**
     * Pauses and also stops loading data: a prepared view pauses its loading, an unprepared one is
     * released.
     */
    public void exPause() {
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithPipe("player exPause"));
        Logger2.info("txy", "exPause");
        videoView.pause();
        if (isSourceReady()) {
            if (videoView.isPrepared()) {
                videoView.pauseLoadData();
            } else {
                videoView.release();
            }
        }
    }

    public void stop() {
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithPipe("player stop"));
        videoView.stop();
    }

    private void release() {
        if (videoView != null) {
            videoView.release();
        }
    }

    /**
     * seek
     */
    public void seekTo(int msec) {
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithPipe("seekto position:" + msec));
        seekInternal(videoView, msec);
    }

    /**
     * Ignores a null view or negative position. With a trial length set, seeking at or past the
     * real duration stops playback and completes with what 0, which clears the stored break point.
     * Example: real duration 600,000 ms, seek to 600,000.
     */
    private void seekInternal(IVideoView videoView, int msec) {
        if (videoView == null || msec < 0) {
            return;
        }
        // 试看时长内 seek 超出真实时长视为播放结束
        if (justLookDuration > 0 && msec >= getRealDuration()) {
            stop();
            onInnerCompletion(0, 0);
            return;
        }
        videoView.seekTo(msec);
    }

    /**
     * 每次播放时重设，不可在构造函数调一次就完了
     */
    public void setControlPanel(ImgoPlayerControl controlPanel) {
        removeControlPanel();
        this.controlPanel = controlPanel;
        controlPanel.attachPlayer(this);
        controlPanel.setVideoName(videoName);
        // Panel events map to controlStateCallback: shown calls onLockChanged(false), hidden calls
        // onMuteChanged(false), and a seek calls onVisibilityChanged(false, posDelta).
        controlPanel.setControlListener(new ImgoPlayerControl.ControlListener() {
            @Override
            public void onControlsShown() {
                if (controlStateCallback != null) {
                    controlStateCallback.onLockChanged(false);
                }
            }

            @Override
            public void onControlsHidden() {
                if (controlStateCallback != null) {
                    controlStateCallback.onMuteChanged(false);
                }
            }

            @Override
            public void onSeekTo(int posDelta) {
                if (controlStateCallback != null) {
                    controlStateCallback.onVisibilityChanged(false, posDelta);
                }
            }
        });
        // An index of 0, whether never recorded or recorded as 0, takes the append branch and puts
        // the panel on top.
        if (controlPanelIndex != 0) {
            addView((View) controlPanel, controlPanelIndex, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        } else {
            addView((View) controlPanel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
        hideController();
    }

    /**
     * Records the panel's current child index before removing it so setControlPanel can reinsert
     * at that position.
     */
    public void removeControlPanel() {
        if (this.controlPanel != null) {
            controlPanelIndex = indexOfChild((View) this.controlPanel);
            removeView((View) controlPanel);
        }
    }

    public ImgoPlayerControl getControlPanel() {
        return controlPanel;
    }

    /**
     * Clears the stored break point for the current video; onInnerCompletion calls it when
     * playback ends with what 0.
     */
    public void saveRecordPoint() {
        if (breakPointStore == null) {
            return;
        }
        if (videoId != null && !videoId.trim().equals("")) {
            Logger2.info(getLogTag(), "saveRecordPoint videoId:" + videoId);
            PlayerUtil.clearBreakPoint(getContext(), videoId);
        }
    }

    /**
     * Stores the current position unless it is 0, break points are disabled, the id is blank or
     * the video has completed, so a finished video is not resumed at its end.
     */
    private void saveBreakPoint() {
        if (getCurrentPosition() == 0) {
            return;
        }
        if (!playBreakPoint) {
            return;
        }

        if (videoId != null && !videoId.trim().equals("") && !videoView.isCompletion()) {
            Logger2.info(getLogTag(), "saveBreakPoint videoId:" + videoId);
            LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow(CALLBACK_TAG, "saveBreakPoint videoId:" + videoId + ",pos:" + getCurrentPosition()));
            PlayerUtil.saveBreakPoint(breakPointStore, videoId, videoPath, getCurrentPosition(), getDuration());
        }
    }

    /**
     * Looks up a stored position for videoId and hands it to the view as the start position, so
     * playback begins there without a seek. breakPointRecord is replaced by the lookup even when
     * nothing is found.
     */
    public void applyBreakPoint(String videoId) {
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow(CALLBACK_TAG, "applyBreakPoint", "videoId=" + videoId));
        BreakPoint record = PlayerUtil.findBreakPoint(breakPointStore, videoId);
        this.breakPointRecord = record;
        if (record != null && record.getPosition() != 0) {
            LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow(CALLBACK_TAG, "getPos=",
                    "" + (breakPointRecord != null ? breakPointRecord.getPosition() : 0)));
            int recordPos = breakPointRecord.getPosition();
            LogController.logDebug("10", getLogTag(), "applyBreakPoint setStartPosMs recordPos=" + recordPos);
            setStartPosMs(recordPos);
        }
    }

    /**
     * 音量调节/亮度调节/进度滑动
     */
    private void adjustVolume(float delta, boolean visible) {
        uiHandler.removeMessages(MSG_VOLUME_END);
        // The maximum is read once and cached; 0 means not yet read.
        if (maxVolume == 0) {
            maxVolume = getMaxVolume();
        }
        if (startVolume == -1) {
            startVolume = getVolume();
            if (startVolume < 0) {
                startVolume = 0;
            }
            if (volumeListener != null) {
                volumeListener.onSlideStart();
            }
        }

        int newVolume = (int) (delta * maxVolume) + startVolume;
        if (newVolume > maxVolume) {
            newVolume = maxVolume;
        } else if (newVolume < 0) {
            newVolume = 0;
        }
        changeVolume(newVolume, visible);
        if (volumeListener != null) {
            int percentage = newVolume * 100 / maxVolume;
            volumeListener.onSlideProgress(percentage);
        }
    }

    /**
     * Cancels a pending progress-end message and passes the fractional delta to the panel, whose
     * getProgressPercent is read back on release.
     */
    private void adjustProgress(float delta, boolean visible) {
        uiHandler.removeMessages(MSG_PROGRESS_END);
        controlPanel.setProgressPercent(delta, visible);
    }

    /**
     * Resets the volume and brightness bases so the next gesture reads fresh values, then
     * schedules the end message for the slide type just used: 1000 ms for volume and brightness,
     * 100 ms for progress. Does nothing while gestures are disabled.
     */
    private void endGesture() {
        if (!gesturesEnabled) {
            return;
        }
        Logger2.info("txy", "ImgoPlayer endGesture slideType" + slideType);
        startVolume = -1;
        startBrightness = -1.0f;

        switch (slideType) {
            case SLIDE_VOLUME:
                if (volumeSlide) {
                    uiHandler.removeMessages(MSG_VOLUME_END);
                    uiHandler.sendEmptyMessageDelayed(MSG_VOLUME_END, 1000L);
                }
                break;
            case SLIDE_BRIGHTNESS:
                if (brightnessSlide) {
                    uiHandler.removeMessages(MSG_BRIGHTNESS_END);
                    uiHandler.sendEmptyMessageDelayed(MSG_BRIGHTNESS_END, 1000L);
                }
                break;
            case SLIDE_PROGRESS:
                if (progressSlide && videoView.isPrepared()) {
                    uiHandler.removeMessages(MSG_PROGRESS_END);
                    uiHandler.sendEmptyMessageDelayed(MSG_PROGRESS_END, 100L);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Tells the client buffering started and shows the buffering UI unless data loading is paused,
     * as after exPause.
     */
    private void onStartBuffer(int type) {
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow(CALLBACK_TAG, "onStartBuffer", "IN"));
        if (bufferingCallback != null) {
            bufferingCallback.onStartBuffer(type);
        }
        if (!isDataLoadPaused()) {
            startBuffering();
        }
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow(CALLBACK_TAG, "onStartBuffer", "OUT"));
    }

    /**
     * Only acts while the buffering UI is active, so repeated calls (start, cleanUp) do not send
     * repeated onEndBuffer events.
     */
    private void endBuffering(int type) {
        if (!bufferingAnimating) {
            return;
        }
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow(CALLBACK_TAG, "onEndBuffer", "IN"));
        if (bufferingCallback != null) {
            bufferingCallback.onEndBuffer(type);
        }
        hideBufferingView();
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow(CALLBACK_TAG, "onEndBuffer", "OUT"));
    }

    /**
     * Cancels a pending show, fades out the view if it is already visible, and marks buffering as
     * inactive, which also stops the speed-update loop.
     */
    private void hideBufferingView() {
        uiHandler.removeMessages(MSG_BUFFER_ANIM_SHOW);
        if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
            if (bufferingAnimating) {
                Logger2.info(getLogTag(), "start endbuffer Animation");
                loadingView.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
                loadingView.setVisibility(View.INVISIBLE);
            }
        }
        bufferingAnimating = false;
    }

    /**
     * Adds the loading view full size and hidden; it is added after existing children, so it is
     * drawn above them.
     */
    public void setBufferingView(View loadingView, BufferingListener bufferingListener) {
        this.bufferingListener = bufferingListener;
        this.loadingView = loadingView;
        loadingView.setVisibility(View.INVISIBLE);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        addView(this.loadingView, layoutParams);
    }

    /**
     * The loading view appears only after 500 ms of buffering, so short stalls show nothing. The
     * speed-update loop starts at once and repeats every 500 ms while bufferingAnimating stays
     * true.
     */
    private void startBuffering() {
        hideBufferingView();
        if (showBufferingAnim && loadingView != null && loadingView.getVisibility() == View.INVISIBLE) {
            Logger2.info(getLogTag(), "start buffering animation");
            uiHandler.removeMessages(MSG_BUFFER_ANIM_SHOW);
            uiHandler.sendEmptyMessageDelayed(MSG_BUFFER_ANIM_SHOW, 500L);
        }
        bufferingAnimating = true;
        uiHandler.removeMessages(MSG_BUFFER_SPEED_UPDATE);
        uiHandler.sendEmptyMessage(MSG_BUFFER_SPEED_UPDATE);
    }

    /**
     * 获取信息
     */
    public boolean isPlayingState() {
        // Set true by startPlayerWithDrm and false by resetInternal; it does not follow pause or
        // resume.
        return this.playing;
    }

    /**
     * 视频缓冲相关
     */
    public void setDataReceiveTimeout(int milliSecondTime) {
        // Stored only; applied to the view by the next start call.
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithPipe("setDataReceiveTimeout:" + milliSecondTime));
        this.receiveTimeout = milliSecondTime;
    }

    public void setNetWorkConnectTimeout(int milliSecondTime) {
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithPipe("setNetWorkConnectTimeout:" + milliSecondTime));
        this.connectTimeout = milliSecondTime;
    }

    public void setBufferTimeout(int milliSecondTime) {
        this.bufferTimeout = milliSecondTime;
    }

    /**
     * @param doubleClickListener 双击事件监听器.
     */
    public void setOnDoubleClickListener(DoubleClickListener doubleClickListener) {
        this.doubleClickListener = doubleClickListener;
        this.doubleClickSlide = true;
    }

    /**
     * The same callback also receives the hardware-render reports sent on first layout.
     */
    public void setOnWarningListener(MgtvPlayer.TsSkipListener tsSkipListener) {
        tsSkipCallback = tsSkipListener;
    }

    /**
     * Builds a join point for this call and runs a closure through LibTryCatchRuntimeAspect,
     * converting the result to int. The width lookup itself is in renderViewWidthAdvice, which
     * takes the same player and join point.
     */
    @WithTryCatchRuntime
    public int getRenderViewWidth() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(renderViewWidthPointcut, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] invokeArgs = {this, joinPoint};
        return ArgConverter.toInt(aspect.excuteWithTryCatch(new RenderViewWidthClosure(invokeArgs).linkClosureAndJoinPoint(69648)));
    }

    /**
     * Same pattern as getRenderViewWidth, with the height lookup in renderViewHeightAdvice.
     */
    @WithTryCatchRuntime
    public int getRenderViewHeight() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(renderViewHeightPointcut, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] invokeArgs = {this, joinPoint};
        return ArgConverter.toInt(aspect.excuteWithTryCatch(new RenderViewHeightClosure(invokeArgs).linkClosureAndJoinPoint(69648)));
    }

    public void setSecure(boolean enabled) {
        if (videoView != null) {
            videoView.setSecure(enabled);
        }
    }

    /**
     * Returns null when there is no view or it cannot take snapshots.
     */
    public Bitmap getSnapshot(int width, int height) {
        if (videoView != null && videoView.isSupportedSnapshot()) {
            return videoView.getSnapshot(width, height);
        }
        return null;
    }

    @Override
    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    /**
     * Always the view's own duration, ignoring any trial length.
     */
    public int getRealDuration() {
        return videoView.getDuration();
    }

    /**
     * 变为满屏幕的宽，根据宽和比例计算得出的高；普通模式时还原至原始大小
     * @param displayType 设置的type
     * @param isForce 是否强制设置（即使和现在的displayType一致）
     */
    public void setDisplayType(int displayType, boolean isForce) {
        LogController.logDebug("00", LOG_TAG, "displayType = " + displayType + ", force = " + isForce);
        if (videoView != null && (mDisplayType != displayType || isForce)) {
            mPendingDisplayType = displayType;
            int width = videoView.getVideoWidth();
            int height = videoView.getVideoHeight();
            if (width <= 0 || height <= 0) {
                return;
            }
            FrameLayout.LayoutParams layoutParams;
            if (mPendingDisplayType != DISPLAY_TYPE_FULL_WIDTH) {
                layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                ((View) videoView).setLayoutParams(layoutParams);
            } else {
                // 自定义横向全屏
                Point size = ScreenUtil.getRealScreenSize(context);
                if (size == null) {
                    return;
                }
                int mWidth = size.x;
                // Keeps the aspect ratio at full screen width. Example: a 1920x1080 video on a
                // 2400 px wide screen gets 1080*2400/1920 = 1350 px height.
                int mHeight = height * mWidth / width; // 为了保证比例
                layoutParams = new FrameLayout.LayoutParams(mWidth, mHeight, Gravity.CENTER);
                ((View) videoView).setLayoutParams(layoutParams);
            }
            mDisplayType = mPendingDisplayType;
        }
    }

    public int getVideoWidth() {
        return videoView != null ? videoView.getVideoWidth() : 0;
    }

    public int getVideoHeight() {
        return videoView != null ? videoView.getVideoHeight() : 0;
    }

    public int getTotalBuffering() {
        return videoView != null ? videoView.getTotalBuffering() : 0;
    }

    public void setVolume(float volume) {
        if (videoView != null) {
            videoView.setVolume(volume, volume);
        }
    }

    @Override
    public IVideoView getVideoView() {
        return videoView;
    }

    @Override
    public boolean isHardware() {
        // Reports hardware decoding when there is no view.
        return videoView != null ? videoView.isHardware() : true;
    }

    /**
     * Returns the trial length when one is set, so progress gestures and break points are measured
     * against it.
     */
    @Override
    public int getDuration() {
        if (justLookDuration > 0) {
            return justLookDuration;
        }
        return videoView.getDuration();
    }

    public boolean isPrepared() {
        return videoView.isPrepared();
    }

    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        if (videoView != null) {
            videoView.setZOrderMediaOverlay(isMediaOverlay);
        }
    }

    public void setForceDecodeMode(boolean isForceDecodeMode) {
        if (videoView != null) {
            videoView.setForceDecodeMode(isForceDecodeMode);
        }
    }

    @Override
    public boolean isCompletion() {
        return videoView.isCompletion();
    }

    public void enableCoreStartPauseListen(boolean enableCoreStartPauseListen) {
        if (videoView != null) {
            videoView.enableCoreStartPauseListen(enableCoreStartPauseListen);
        }
    }

    public void enableLiveLowLatency(boolean enabled) {
        if (videoView != null) {
            videoView.enableLiveLowLatency(enabled);
        }
    }

    public void configLoadMaxRetryTime(int times) {
        if (videoView != null) {
            videoView.configLoadMaxRetryTime(times);
        }
    }

    public void configTsNotSkip(boolean notSkip) {
        if (videoView != null) {
            videoView.configTsNotSkip(notSkip);
        }
    }

    public void configWeakNetSpeed(int speed) {
        if (videoView != null) {
            videoView.configWeakNetSpeed(speed);
        }
    }

    public void configDataCacheSizeKB(int sizeKB) {
        if (videoView != null) {
            videoView.configDataCacheSizeKB(sizeKB);
        }
    }

    /**
     * Replaces any running ticker with a new one at this interval; it is started by the first
     * rendering-start report and paused and resumed by the buffering and pause listeners.
     */
    public void startTicker(MgtvPlayer.TickListener tickCallback, int interval) {
        this.tickCallback = tickCallback;
        if (playerTicker != null) {
            playerTicker.stop();
            playerTicker = null;
        }
        playerTicker = new ExTicker(interval);
        playerTicker.setOnTickListener(new ExTicker.OnTickListener() {

            @Override
            public void onTick(int second) {
                Logger2.info(ImgoPlayer.this.getLogTag(), "mPlayerTick onTick :" + second);

                // 每5秒采样一次内存与CPU
                if (performanceSampling && second % 5 == 0) {
                    int currentMemory = PlayerUtil.getCurrentProcessMemory(context);
                    float cpu = cpuMonitor.getCpuUsage();
                    Logger2.debug("cpu", "cpuRate : " + cpu);

                    if (currentMemory >= 0 && cpu >= 0) {
                        totalMemory += currentMemory;
                        totalCpu = (int) (totalCpu + cpu);
                        ++performanceCount;
                    }
                }

                if (ImgoPlayer.this.tickCallback != null) {
                    // Reports the playback position, the tick's second value and the tick count.
                    ImgoPlayer.this.tickCallback.onTick(ImgoPlayer.this.getCurrentPosition(), second, playerTicker.getTickCount());
                }
            }
        });
    }

    /**
     * Asks the view to switch to newUrl between the two positions. If the module cannot do it or
     * the URL matches no rule, sourceChangeCallback gets onChangeSourceFailed with 7000013 and the
     * module is turned off.
     */
    public void changeSourceAsync(String newUrl, int newType, int startPosition, int endPosition) throws Throwable {
        if (videoView == null || !isSourceReady()) {
            return;
        }
        if (!supportChangeSourceAsync() || !matchesSourceRule(newUrl)) {
            if (sourceChangeCallback != null) {
                sourceChangeCallback.onChangeSourceFailed(newUrl, 7000013, 0);
            }
            enableImgoSourceModule(false);
            return;
        }
        LogController.logInfo("10", getLogTag(), "changeSourceAsync type: " + newType + ",src:" + startPosition + ",dst:" + endPosition + "url:" + newUrl);
        videoView.changeSourceAsync(newUrl, newType, startPosition, endPosition);
    }

    /**
     * Also restores the default source rules.
     */
    public void enableImgoSourceModule(boolean enabled) {
        openImgoSourceModule(enabled, defaultSourceRules);
    }

    /**
     * A null or empty rule array keeps the current rules. The data source type follows the flag
     * even when there is no view.
     */
    public void openImgoSourceModule(boolean enabled, SourceRule[] sourceRules) {
        if (sourceRules != null && sourceRules.length > 0) {
            this.sourceRules = sourceRules;
        }
        if (enabled) {
            dataSourceType = DATA_SOURCE_M3U8;
        } else {
            dataSourceType = DATA_SOURCE_DEFAULT;
        }
        if (videoView != null) {
            LogController.logInfo("10", getLogTag(), "openImgoSourceModule " + enabled);
            videoView.openImgoDSModule(enabled);
        }
    }

    @Override
    public boolean isImgoSourceModuleOpen() {
        if (videoView != null) {
            return videoView.isImgoSourceModuleOpen();
        }
        return false;
    }

    /**
     * Returns true on the first rule that matches; null rules are skipped and a null URL matches
     * nothing. TYPE_PATTERN matches only non-local URLs, TYPE_LOCAL_SUFFIX only local ones,
     * TYPE_SUFFIX either.
     */
    public boolean matchesSourceRule(String newUrl) throws Throwable {
        SourceRule[] sourceRules = this.sourceRules;
        if (sourceRules != null && sourceRules.length > 0 && newUrl != null) {
            for (SourceRule it : sourceRules) {
                if (it != null) {
                    if (it.type == SourceRule.TYPE_PATTERN && !PlayerUtil.isLocalFileUrl(newUrl) && PlayerUtil.isUrlPathSuffix(newUrl, it.pattern)) {
                        return true;
                    }
                    if (it.type == SourceRule.TYPE_SUFFIX && PlayerUtil.isSuffixUri(newUrl, it.pattern)) {
                        return true;
                    }
                    if (it.type == SourceRule.TYPE_LOCAL_SUFFIX && PlayerUtil.isLocalFileUrl(newUrl) && PlayerUtil.isSuffixUri(newUrl, it.pattern)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public int getDataSourceType() {
        return dataSourceType;
    }

    @Override
    public String getCdnLastIP() {
        if (videoView != null) {
            return videoView.getLastIP();
        } else {
            return "";
        }
    }

    public boolean isSmoothSourceUsed() {
        return smoothSourceUsed;
    }

    public void setAntiViewShake(boolean enable) {
        if (videoView != null) {
            videoView.setAntiViewShake(enable);
        }
    }

    public void setAccurateSeekEnable(boolean enabled) {
        this.accurateSeek = enabled;
        if (videoView != null) {
            videoView.setAccurateSeekEnable(enabled);
        }
    }

    @Override
    public boolean isAccurateSeekEnable() {
        return accurateSeek;
    }

    @Override
    public boolean isBeforeFirstFrame() {
        return beforeFirstFrame;
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener l) {
        touchListener = l;
    }

    public void setBrightnessSlideGesture(boolean enabled) {
        brightnessSlide = enabled;
    }

    public void setDoubleClickSlideGesture(boolean enabled) {
        doubleClickSlide = enabled;
    }

    public void setLongClickSlideGesture(boolean enabled) {
        longPressSlide = enabled;
    }

    public void setProgressSlideGesture(boolean enabled) {
        progressSlide = enabled;
    }

    public void setVolumeSlideGesture(boolean enabled) {
        volumeSlide = enabled;
    }

    public void setBrightnessGestureListener(GestureProgressListener brightnessListener, float left, float right) {
        brightnessLeftRatio = left;
        brightnessRightRatio = right;
        brightnessSlide = true;
        this.brightnessListener = brightnessListener;
    }

    public void setOnLongPressListener(MgtvPlayer.ViewVisibilityListener longPressListener) {
        this.longPressListener = longPressListener;
        longPressSlide = true;
    }

    public void setVolumeGestureListener(GestureProgressListener volumeListener, float left, float right) {
        volumeLeftRatio = left;
        volumeRightRatio = right;
        volumeSlide = true;
        this.volumeListener = volumeListener;
    }

    public void setOnBrightnessChangeCallback(BrightnessChangeListener brightnessChangeListener) {
        this.brightnessChangeListener = brightnessChangeListener;
    }

    public void resetDisableSmoothSwitch() {
        forceSmoothDisabled = false;
        LogController.logInfo("00", getLogTag(), "[SmoothSwitch]resetDisableSmoothSwitch: \u53d6\u6d88\u5f3a\u5236\u7981\u6b62\u4f7f\u7528\u65e0\u7f1d\u5207\u6362\uff0cmForceDisable=" + forceSmoothDisabled);
    }

    /**
     * A forced disable overrides the view's switch setting; otherwise the view decides.
     */
    public boolean supportSmoothSwitch() {
        boolean forceDisabled = this.forceSmoothDisabled;
        boolean support = false;
        if (forceDisabled) {
            LogController.logInfo("00", getLogTag(), "[SmoothSwitch]supportSmoothSwitch: \u5f3a\u5236\u7981\u6b62\u4f7f\u7528\u65e0\u7f1d\u5207\u6362");
            return false;
        }
        if (videoView != null) {
            support = videoView.isSmoothSwitchOpen();
        }
        LogController.logInfo("00", getLogTag(), "[SmoothSwitch]supportSmoothSwitch: \u63a5\u53e3\u914d\u7f6e\u662f\u5426\u652f\u6301\u65e0\u7f1d\u5207\u6362\uff0csupport=" + support);
        return support;
    }

    /**
     * Only acts when the view has seamless switching open.
     */
    public void switchSmoothSource(SmoothMediaSource source) {
        if (videoView.isSmoothSwitchOpen()) {
            LogController.logInfo("00", LOG_TAG, "[SmoothSwitch]switchSmoothSource: exec");
            videoView.switchSmoothSource(source);
        }
    }

    public void setOuterOnSwitchSmoothSourceListener(IVideoView.OnSwitchSmoothSourceListener listener) {
        this.outerSmoothSourceListener = listener;
    }

    public void setPlayBackSpeed(float speed) {
        if (videoView != null && isSourceReady()) {
            videoView.setPlaybackSpeed(speed);
        }
    }

    /**
     * Async source change needs a view, an open source module, a non-x86 build per BuildHelper and
     * the M3U8 data source type; all four must hold.
     */
    public boolean supportChangeSourceAsync() {
        if (videoView == null || !videoView.isImgoSourceModuleOpen() || BuildHelper.supportX86() || dataSourceType != DATA_SOURCE_M3U8) {
            LogController.logInfo("10", getLogTag(), "supportChangeSourceAsync false");
            return false;
        }
        LogController.logInfo("10", getLogTag(), "supportChangeSourceAsync true");
        return true;
    }

    @Override
    public FlowDataStatistic getFlowDataStatistic() {
        return videoView != null ? videoView.getFlowDataStatistic() : null;
    }

    public void setStartPosMs(int newPos) {
        if (videoView != null) {
            videoView.setStartPosMs(newPos);
        }
    }

    public void setVideoIntroduction(String introduction) {
        if (videoView != null) {
            videoView.setVideoIntroduction(introduction);
        }
    }

    public interface PanelCallback {
        void onShown();

        void onHidden();
    }

    public void addFullScreenView(View fullScreenView) {
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        if (indexOfChild(fullScreenView) >= 0) {
            removeView(fullScreenView);
        }
        addView(fullScreenView, layoutParams2);
    }

    public void setAdView(View adView) {
        this.adView = adView;
        if (adView != null) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            ViewUtils2.addViewSafely(this, this.adView, layoutParams);
        }
    }

    /**
     * Locking hides the controller and disables gestures; unlocking shows it with action id 3 and
     * re-enables them.
     */
    public void setLockScreen(boolean lockMode) {
        this.lockScreen = lockMode;
        if (lockMode) {
            hideController();
            gesturesEnabled = false;
        } else {
            showController(3);
            gesturesEnabled = true;
        }
    }

    public boolean isLockScreen() {
        return lockScreen;
    }

    public void setPlayerHardwareMode(boolean isPlayerHardwareMode) {
        if (videoView != null) {
            videoView.setPlayerHardwareMode(isPlayerHardwareMode);
        }
    }

    public void setOnSeekCompleteListener(MgtvPlayer.SeekCompleteListener seekCompleteCallback) {
        this.seekCompleteCallback = seekCompleteCallback;
    }

    public void setAudioEffectConfig(byte[] config) {
        if (videoView != null && config != null) {
            videoView.setMgtvAudioEffectConfig(config);
        }
    }

    public void setOnChangeSourceListener(MgtvPlayer.SourceChangeListener callback) {
        this.sourceChangeCallback = callback;
    }

    /**
     * Counts only ordinary buffering spans; seek-caused spans are in getSeekingInfo.
     */
    @Override
    public PlayerInfo.BufferingInfo getBufferingInfo() {
        PlayerInfo.BufferingInfo bifo = new PlayerInfo.BufferingInfo();
        bifo.count = bufferingNum;
        bifo.durationMs = bufferingTime;
        return bifo;
    }

    public boolean getHandPause() {
        return handPaused;
    }

    public void setReportParams(ReportParams reportParams) {
        this.reportParams = reportParams;
        if (videoView != null) {
            videoView.setReportParams(reportParams);
        }
    }

    @Override
    public ReportParams getReportParams() {
        return reportParams;
    }

    public void setOnUpdateStatusListener(MgtvPlayer.UpdateStatusListener updateStatusCallback) {
        this.updateStatusCallback = updateStatusCallback;
    }

    public void setOnProgressChangeListener(MgtvPlayer.ControlStateListener listener) {
        this.controlStateCallback = listener;
    }

    public void setLiveMode(boolean liveMode) {
        if (videoView != null) {
            videoView.setLiveMode(liveMode);
        }
    }

    public void setLiveReopen() {
        if (videoView != null) {
            videoView.setLiveReopen();
        }
    }

    public void setLiveStartIndex(int index) {
        if (videoView != null) {
            videoView.setLiveStartIndex(index);
        }
    }

    public void setDataSourceInfo(MgtvMediaPlayer.DataSourceInfo dataSourceInfo) {
        if (videoView != null) {
            videoView.setDataSourceInfo(dataSourceInfo);
        }
    }

    public void setOnStartListener(MgtvPlayer.StartListener l) {
        startCallback = l;
    }

    public void setOnBufferListener(MgtvPlayer.BufferingListener callback) {
        bufferingCallback = callback;
    }

    public void setOnPauseListener(MgtvPlayer.PauseListener callback) {
        pauseCallback = callback;
    }

    public void setOnPreparedListener(MgtvPlayer.PrepareOnlyListener callback) {
        prepareOnlyCallback = callback;
    }

    public void setOnCompletionListener(MgtvPlayer.CompletionListener callback) {
        completionCallback = callback;
    }

    public void setOnInfoListener(MgtvPlayer.InfoListener callback) {
        infoCallback = callback;
    }

    public void setOnErrorListener(MgtvPlayer.ErrorListener callback) {
        errorCallback = callback;
    }

    /**
     * netStatusMonitor is created during initialisation, so this expects a player built outside
     * edit mode.
     */
    public void setOnNetStatusChangedListener(NetChangeListener listener) {
        netStatusMonitor.setListener(listener);
    }

    public void setNetStatusNotPause() {
        netStatusMonitor.clearPendingChange();
    }

    public void setNetworkBroken(boolean broken) {
        if (videoView != null) {
            videoView.setNETIsBroken(broken);
        }
    }

    public void setNetAddrinfo(String addrInfo, int type, boolean flag) {
        if (videoView != null) {
            videoView.setNetAddrinfo(addrInfo, type, flag);
        }
    }

    public void setNetAddrinfo(String addrInfo, int type) {
        if (videoView != null) {
            videoView.setNetAddrinfo(addrInfo, type, false);
        }
    }

    @Override
    public String getPlayerVersion() {
        return videoView != null ? videoView.getPlayerVersion() : "default";
    }

    public void setLastFrameRecovery(boolean enabled) {
        if (videoView != null) {
            videoView.setLastFrameRecovery(enabled);
        }
    }

    @Override
    public MgtvMediaPlayer.PlayerExtraInfo getPlayerExtraInfo() {
        if (videoView != null) {
            return videoView.getPlayerExtraInfo();
        }
        return null;
    }

    public GifRecorder getGifRecorder() {
        if (videoView != null) {
            return videoView.getGifRecorder();
        }
        return null;
    }

    @Override
    public PlayerInfo.SeekingInfo getSeekingInfo() {
        PlayerInfo.SeekingInfo seekingInfo = new PlayerInfo.SeekingInfo();
        seekingInfo.seekCount = seekingNum;
        seekingInfo.seekTimeMs = seekingTime;
        return seekingInfo;
    }

    /**
     * Averages the sampled sums with integer division, e.g. totalCpu 90 over 4 samples gives 22.
     * The CPU average goes in frameRate, the memory average in droppedFrames, and videoBitrate
     * carries smoothSourceUsed as 1 or 0.
     */
    @Override
    public PlayerInfo.PerformanceInfo getPerformanceInfo() {
        PlayerInfo.PerformanceInfo performanceInfo = new PlayerInfo.PerformanceInfo();
        int count = this.performanceCount;
        if (count != 0) {
            performanceInfo.frameRate = totalCpu / count;
            performanceInfo.droppedFrames = totalMemory / count;
        }
        if (smoothSourceUsed) {
            performanceInfo.videoBitrate = 1;
        } else {
            performanceInfo.videoBitrate = 0;
        }
        return performanceInfo;
    }

    @Override
    public PlayerInfo.StreamInfo getStreamInfo() {
        PlayerInfo.StreamInfo streamInfo = new PlayerInfo.StreamInfo();
        if (videoView == null) {
            return streamInfo;
        }
        streamInfo.videoWidth = videoView.getVideoWidth();
        streamInfo.videoHeight = videoView.getVideoHeight();
        streamInfo.bitrate = videoView.getBitRate();
        streamInfo.fps = videoView.getFPS();
        Logger2.debug(getLogTag(), "getStreamInfo:");
        return streamInfo;
    }

    /**
     * startMs is the first-frame cost and costMs the time to the last error, both measured from
     * the last start call.
     */
    @Override
    public PlayerInfo.TimeCostInfo getTimeCostInfo() {
        PlayerInfo.TimeCostInfo timeCostInfo = new PlayerInfo.TimeCostInfo();
        timeCostInfo.startMs = firstFrameCostMs;
        timeCostInfo.costMs = errorCostMs;
        Logger2.debug("txy", "getTimeCostInfo first_frame_cost_ms:" + timeCostInfo.startMs + ",error_cost_ms:" + timeCostInfo.costMs);
        return timeCostInfo;
    }

    /**
     * With a view present the stored message is replaced by the view's own.
     */
    @Override
    public String getErrorMsg() {
        if (videoView == null) {
            return errorMsg;
        }
        return errorMsg = videoView.getErrorMsg();
    }

    /**
     * Any render type other than TEXTURE, surface included, is reported as DEFAULT.
     */
    @Override
    public int getRenderType() {
        return renderType == RENDER_TYPE_TEXTURE ? RENDER_TYPE_TEXTURE : RENDER_TYPE_DEFAULT;
    }

    @Override
    public int getStartPosMs() {
        return 0;
    }

    @Override
    public int getTryWatchStartTime() {
        return 0;
    }

    @Override
    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isControllerShowing() {
        if (controlPanel == null) {
            return false;
        }
        return controlPanel.isShowing();
    }

    @Override
    public PlayerInfo.LastBufferTimeInfo getLastBufferTime() {
        return lastBufferTime;
    }

    /**
     * Averages the window over a copy, so a sample added during the loop cannot break it, and
     * divides by 1000 for the logged KB/S figure. Example: samples 2000 and 4000 sum to 6000,
     * giving 6000/(2*1000) = 3.0.
     */
    public float getRecentDownloadSpeed() {
        List<Integer> list = recentDownloadSpeeds;
        if (list != null && list.size() > 0) {
            float total;
            int size;
            try {
                // 复制一份，避免遍历时被修改
                List<Integer> snapshot = new LinkedList<>(recentDownloadSpeeds);
                long sum = 0L;
                for (Integer speed : snapshot) {
                    sum += (long) speed.intValue();
                }
                total = sum;
                size = snapshot.size();
            } catch (Exception e) {
                return 0.0f;
            }
            return total / (size * 1000);
        }
        return 0.0f;
    }

    public void setRenderFilter(IVideoView.RenderFilter filter) {
        if (videoView != null) {
            videoView.setRenderFilter(filter);
        }
    }

    public void setRenderViewVisible(int visibility) {
        if (videoView != null) {
            videoView.setRenderViewVisible(visibility);
        }
    }

    public boolean isDataLoadPaused() {
        if (videoView != null) {
            return videoView.isDataLoadPaused();
        }
        return false;
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public void setAudioFocusDisabled(boolean enabled) {
        if (videoView != null) {
            videoView.setDisableAudioFocus(enabled);
        }
    }

    public void setAspectRatio(int aspectRatio) {
        if (videoView != null) {
            videoView.setAspectRatio(aspectRatio);
        }
    }

    public void setBackground(boolean background) {
        videoView.setBackground(background);
    }

    public void setImgoPlayerDebug(boolean debug) {
        if (videoView != null) {
            videoView.setPlayerDebug(debug);
        }
    }

    public void setJustLookDuration(int justLookDuration) {
        this.justLookDuration = justLookDuration;
    }

    public void setLoopSeekPlay(boolean loop, int position) {
        if (videoView != null) {
            videoView.setLoopSeekPlay(loop, position);
        }
    }

    public void setPlayBreakPoint(boolean playBreakPoint) {
        this.playBreakPoint = playBreakPoint;
    }

    public void setStreamKey(int streamKey) {
        if (videoView != null) {
            videoView.setStreamKey(streamKey);
        }
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public void setTsFlowTag(String flowTag) {
        videoView.setTsFlowTag(flowTag);
    }

    public void reBindTexture() {
        if (videoView != null) {
            videoView.reBindTexture();
        }
    }

    /**
     * Resets without rebuilding the render target.
     */
    public void reset(boolean saveBreakPoint) {
        resetInternal(saveBreakPoint, false);
    }

    /**
     * Ends any long press, optionally saves the position, marks the session as before its first
     * frame and not playing, stops the ticker, then clears the view's URI before resetting it.
     */
    public void resetInternal(boolean saveBreakPoint, boolean resetRender) {
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithPipe("player reset"));
        handleLongPressEnd();
        if (saveBreakPoint) {
            saveBreakPoint();
        }
        beforeFirstFrame = true;
        playbackFlag = false;
        playing = false;
        if (playerTicker != null) {
            playerTicker.stop();
        }
        videoView.cleanUri();
        videoView.reset();
        if (resetRender) {
            videoView.resetRender();
        }
    }

    /**
     * Tears the player down: stops CPU monitoring, logs the final speed, ends buffering, stops the
     * ticker and animation, drops the speed window, releases the view and closes the break-point
     * store. resetRequired is set so a later start uses setVideoPath.
     */
    public void cleanUp() {
        cpuMonitor.stop();
        if (videoView != null && isSourceReady()) {
            NumberFormat format = new DecimalFormat(".00");
            LogController.logDebug("10", getLogTag(), StringUtils2.joinWithPipe("CleanUp Recent Download Speed:" + format.format(getRecentDownloadSpeed()) + "KB/S"));
        }
        resetRequired = true;
        playbackFlag = false;
        Logger2.debug(getLogTag(), "cleanup");
        endBuffering(1);
        if (playerTicker != null) {
            playerTicker.stop();
        }
        if (loadingView != null) {
            loadingView.clearAnimation();
        }
        if (recentDownloadSpeeds != null) {
            recentDownloadSpeeds.clear();
            recentDownloadSpeeds = null;
        }
        try {
            if (videoView != null) {
                videoView.release();
            }
            LogController.logDebug("10", getLogTag(), "Videoview release");
            breakPointStore.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogController.logDebug("10", getLogTag(), "ImgoPlayer cleanUp");
        netStatusMonitor.stop(context);
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoPath() {
        return videoPath;
    }

    /**
     * Runs setVideoNameAdvice's work through the same try/catch wrapper as the render-size
     * getters: it stores the name and passes it to the current control panel.
     */
    @WithTryCatchRuntime
    public void setVideoName(String name) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(setVideoNamePointcut, this, this, name);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] invokeArgs = {this, name, joinPoint};
        aspect.excuteWithTryCatch(new SetVideoNameClosure(invokeArgs).linkClosureAndJoinPoint(69648));
    }

    public ImgoPlayerControl getCurrentControlPanel() {
        return controlPanel;
    }

    public void enableM3u8Cache(boolean enabled) {
    }

    public void setM3u8Caches(String key, String[] caches) {
    }

    public ImgoPlayer(Context context) {
        super(context);
        initPlayer(context, RENDER_TYPE_DEFAULT, true);
    }

    public ImgoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPlayer(context, RENDER_TYPE_DEFAULT, true);
    }

    public ImgoPlayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPlayer(context, RENDER_TYPE_DEFAULT, true);
    }

    public ImgoPlayer(Context context, int renderType) {
        super(context);
        initPlayer(context, renderType, true);
    }

    public ImgoPlayer(Context context, int codecId, int renderType) {
        super(context);
        initPlayer(context, renderType, true);
    }

    public ImgoPlayer(Context context, int codecId, int renderType, boolean useDefaultRenderView) {
        super(context);
        initPlayer(context, renderType, useDefaultRenderView);
    }

    /**
     * A null options object is replaced by defaults. useTextureRender is set before initialisation
     * because attachVideoView reads it when building the view.
     */
    public ImgoPlayer(Context context, PlayerOptions opts) {
        super(context);
        if (opts == null) {
            opts = new PlayerOptions();
        }
        useTextureRender = opts.textureRender;
        initPlayerInternal(context, opts.renderType, opts.attachFlag, opts.skipLayoutListener);
    }

    /**
     * Assigns the texture flag before initialisation so the first video view is built with it.
     */
    public ImgoPlayer(Context context, int renderType, boolean supportTextureRender) {
        super(context);
        useTextureRender = supportTextureRender;
        initPlayer(context, renderType, true);
    }

    /**
     * Prefixes the view's log key when a view exists so logs from several players can be told
     * apart.
     */
    public String getLogTag() {
        return videoView != null ? "[" + videoView.getLogTagKey() + "][ImgoPlayer]" : LOG_TAG;
    }

    /**
     * Height of the view's render view, or 0 when there is no view or no render view.
     */
    public static final int renderViewHeightAdvice(ImgoPlayer imgoPlayer, JoinPoint joinPoint) {
        IVideoView view = imgoPlayer.videoView;
        if (view != null && view.getRenderView() != null) {
            return imgoPlayer.videoView.getRenderView().getHeight();
        }
        return 0;
    }

    /**
     * Width counterpart of renderViewHeightAdvice, with the same 0 fallback.
     */
    public static final int renderViewWidthAdvice(ImgoPlayer imgoPlayer, JoinPoint joinPoint) {
        IVideoView view = imgoPlayer.videoView;
        if (view != null && view.getRenderView() != null) {
            return imgoPlayer.videoView.getRenderView().getWidth();
        }
        return 0;
    }

    public static final void setVideoNameAdvice(ImgoPlayer imgoPlayer, String str, JoinPoint joinPoint) {
        imgoPlayer.videoName = str;
        ImgoPlayerControl controlPanel = imgoPlayer.controlPanel;
        if (controlPanel != null) {
            controlPanel.setVideoName(str);
        }
    }

    /**
     * Builds the three method-execution static parts for getRenderViewWidth, getRenderViewHeight
     * and setVideoName from their signatures.
     */
    private static void initPointcuts() {
        JoinPointFactory joinPointFactory = new JoinPointFactory("ImgoPlayer.java", ImgoPlayer.class);
        renderViewWidthPointcut = joinPointFactory.makeStaticPart("method-execution", joinPointFactory.makeMethodSignature("1", "getRenderViewWidth", "com.rallerel.oversea.lansaza.imgoplayer.ImgoPlayer", "", "", "", "int"), 3480);
        renderViewHeightPointcut = joinPointFactory.makeStaticPart("method-execution", joinPointFactory.makeMethodSignature("1", "getRenderViewHeight", "com.rallerel.oversea.lansaza.imgoplayer.ImgoPlayer", "", "", "", "int"), 3488);
        setVideoNamePointcut = joinPointFactory.makeStaticPart("method-execution", joinPointFactory.makeMethodSignature("1", "setVideoName", "com.rallerel.oversea.lansaza.imgoplayer.ImgoPlayer", "java.lang.String", "name", "", "void"), 3502);
    }

    /**
     * Ends a session: with what 0 the stored break point is cleared, other values keep it. The
     * ticker stops, the controller hides, the client is told and the network monitor stops.
     */
    private void onInnerCompletion(int what, int extra) {
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow(CALLBACK_TAG, "onInnerCompletion", "IN"));
        if (what == 0) {
            saveRecordPoint();
        }
        if (playerTicker != null) {
            playerTicker.stop();
        }
        breakPointRecord = null;
        hideController();
        if (completionCallback != null) {
            completionCallback.onCompletion(what, extra);
        }
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow(CALLBACK_TAG, "onInnerCompletion", "OUT"));
        netStatusMonitor.stop(context);
    }

    /**
     * Undoes the keep-screen-on that texture render set during buffering, except in a
     * HookActivity.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (context instanceof Activity && initRenderType == RENDER_TYPE_TEXTURE) {
            LogController.logInfo("10", getLogTag(), "onDetachedFromWindow mInitRenderType == RENDER_TYPE_TEXTURE player:" + this);
            if (!(context instanceof HookActivity)) {
                LogController.logInfo("10", getLogTag(), "onDetachedFromWindow ScreenUtil.quitKeepScreenOn");
                ScreenUtil.quitKeepScreenOn((Activity) context);
            }
        }
    }

    /**
     * While prepared, headset hook and play/pause keys toggle playback and are consumed; media
     * stop pauses a playing video and shows the controller. Other non-system keys toggle the
     * controller, and every key except play/pause also reaches the superclass. Back, volume, menu
     * and call keys are left alone.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (videoView.isPrepared() &&
            keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_VOLUME_UP &&
            keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_MENU &&
            keyCode != KeyEvent.KEYCODE_CALL && keyCode != KeyEvent.KEYCODE_ENDCALL) {
            if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK ||
                keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                if (isPlaying()) {
                    pause();
                    showController(2);
                } else {
                    play();
                    hideController();
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP && isPlaying()) {
                pause();
                showController(2);
            } else {
                toggleController();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Does nothing before prepare, after completion or without a panel; otherwise flips the
     * panel's visibility.
     */
    private void toggleController() {
        if (!videoView.isPrepared() || videoView.isCompletion() ||
            controlPanel == null) {
            return;
        }
        if (controlPanel.isShowing()) {
            hideController();
        } else {
            showController(4);
            controlPanel.show();
        }
    }

    public void hideController() {
        if (controlPanel != null && controlPanel.isShowing()) {
            controlPanel.hide();
        }
    }

    /**
     * Ignored while the controller is disabled. For a hidden panel it requests layout and passes
     * the action id to setTime; it does not call show itself.
     */
    public void showController(int actionid) {
        if (!controllerEnabled) {
            return;
        }

        if (controlPanel != null && !controlPanel.isShowing()) {
            ((View) controlPanel).requestLayout();
            controlPanel.setTime(actionid);
        }
    }

    /**
     * Classifies touches into taps, double taps, long presses and volume, brightness or progress
     * slides, and consumes every event while touchable. An external listener set through
     * setOnTouchListener is told of each event but cannot stop this handling.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchable) {
            return false;
        }
        if (touchListener != null) {
            touchListener.onTouch(this, event);
        }

        int action = event.getAction();
        int mWidth = getWidth();
        int mHeight = getHeight();

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                Logger2.info("txy", "ImgoPlayer MotionEvent.ACTION_DOWN");
                touchDown = true;
                slideGestureActive = false;
                multiTouch = false;
                long eventTime = System.currentTimeMillis();
                long delta = eventTime - lastTapTime;
                // A touch-down within 300 ms of the last first tap is a double tap and is not
                // itself stored as a first tap. Example: taps at 1000 and 1250 ms form a double
                // tap; a third at 1400 ms is 400 ms after 1000, so it starts a new pair.
                if (delta < 300) {
                    if (gesturesEnabled && doubleClickSlide && doubleClickListener != null
                        && videoView.isPrepared() && !videoView.isCompletion()) {
                        doubleClickListener.onDoubleClick();
                    }
                    doubleTapDetected = true;
                } else {
                    doubleTapDetected = false;
                    lastTapTime = eventTime;
                }
                touchStartX = event.getRawX();
                touchStartY = event.getRawY();
                scheduleLongPress();
                break;
            // A second finger cancels any long press and marks the gesture as multi-touch, which
            // blocks slides and the tap action on release.
            case MotionEvent.ACTION_POINTER_DOWN:
                multiTouch = true;
                handleLongPressEnd();
                if (event.getPointerCount() >= 2) {
                    pinchDistance = Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                Logger2.info("txy", "ImgoPlayer MotionEvent.ACTION_MOVE");
                // Moves without a recorded touch-down, or during a long press, are consumed with
                // no effect.
                if (!touchDown) {
                    return true;
                }
                if (longPressActive) {
                    return true;
                }
                // 不处理双指滑动
                if (multiTouch || event.getPointerCount() != 1) {
                    break;
                }
                int rawY = (int) event.getRawY();
                int rawX = (int) event.getRawX();
                // A 50 px dead zone on both axes keeps small jitter from starting a slide or
                // cancelling a pending long press.
                if (Math.abs(touchStartX - rawX) <= 50 && Math.abs(touchStartY - rawY) <= 50) {
                    break;
                }
                // Mostly vertical motion is a volume or brightness slide, chosen by where the
                // touch started; mostly horizontal motion is a progress slide.
                if (Math.abs(touchStartX - rawX) < Math.abs(touchStartY - rawY)) {
                    // 声音或者亮度滑动
                    if (touchStartX > volumeLeftRatio * mWidth && touchStartX < volumeRightRatio * mWidth) {
                        if (!slideGestureActive) {
                            slideType = SLIDE_VOLUME;
                        }
                        if (slideType == SLIDE_VOLUME && volumeSlide && gesturesEnabled
                            && videoView.isPrepared() && !videoView.isCompletion()) {
                            adjustVolume((touchStartY - rawY) / mHeight, true);
                        }
                    }
                    if (touchStartX > brightnessLeftRatio * mWidth && touchStartX < mWidth * brightnessRightRatio) {
                        if (!slideGestureActive) {
                            slideType = SLIDE_BRIGHTNESS;
                        }
                        if (slideType == SLIDE_BRIGHTNESS && brightnessSlide && gesturesEnabled
                            && videoView.isPrepared() && !videoView.isCompletion()) {
                            adjustBrightness((touchStartY - rawY) / mHeight);
                        }
                    }
                } else {
                    if (!slideGestureActive) {
                        slideType = SLIDE_PROGRESS;
                    }
                    if (slideType == SLIDE_PROGRESS && progressSlide && gesturesEnabled
                        && videoView.isPrepared() && !videoView.isCompletion() && isPlaying()) {
                        // The first progress move records its starting x and tells
                        // controlStateCallback the slide began.
                        if (slideStartX == 0) {
                            slideStartX = event.getRawX();
                            lastSlideX = slideStartX;
                            if (controlStateCallback != null) {
                                controlStateCallback.onLockChanged(true);
                            }
                        }
                        // Only the motion since the previous MOVE is applied, scaled by view width
                        // and slide sensitivity, so the panel adds up small steps; pos is that
                        // step in hundredths.
                        float deltaPosition = (rawX - lastSlideX) / mWidth * getSlideSensitivity();
                        adjustProgress(deltaPosition, true);
                        int pos = (int) (deltaPosition * 100);
                        if (controlStateCallback != null) {
                            controlStateCallback.onVisibilityChanged(true, pos);
                        }
                        lastSlideX = rawX;
                    }
                }
                // Set after the first classified move, so later moves keep the same slideType and
                // a pending long press no longer fires.
                slideGestureActive = true;
                break;
            case MotionEvent.ACTION_UP:
                handleTouchUp(event.getAction(), event.getRawX(), event.getRawY());
                break;
        }
        return true;
    }

    /**
     * Finishes an interrupted touch by simulating a release at -1,-1, which ends the gesture
     * without seeking or changing volume.
     */
    public void handleTouchCancel() {
        if (touchDown) {
            handleTouchUp(MotionEvent.ACTION_UP, -1, -1);
        }
    }

    /**
     * Any trackball event toggles the controller and is left unconsumed.
     */
    @Override
    public boolean onTrackballEvent(final MotionEvent ev) {
        toggleController();
        return false;
    }

    public interface BufferingListener {
        void onBuffering(String str);
    }

    public interface BrightnessChangeListener {
        void onBrightnessChanged(float brightness);
    }

    public interface DoubleClickListener {
        void onDoubleClick();
    }

    /**
     * Pattern plus match kind read by matchesSourceRule; the actual suffix and pattern tests are
     * done by PlayerUtil.
     */
    public static class SourceRule {
        public static final int TYPE_SUFFIX = 0;
        public static final int TYPE_LOCAL_SUFFIX = 1;
        public static final int TYPE_PATTERN = 2;
        public String pattern;
        public int type;

        public SourceRule(String pattern, int type) {
            this.pattern = pattern;
            this.type = type;
        }
    }

    /**
     * Construction options; textureRender is copied to useTextureRender and the other three fields
     * are passed to initPlayerInternal.
     */
    public static class PlayerOptions {
        public boolean textureRender;
        public boolean skipLayoutListener;
        public int renderType = RENDER_TYPE_DEFAULT;
        public boolean attachFlag = true;
    }

    /**
     * Runs the player's delayed UI work; messages for a player that has been collected are
     * ignored.
     */
    public static class PlayerHandler extends Handler {
        public WeakReference<ImgoPlayer> playerRef;

        public PlayerHandler(ImgoPlayer imgoPlayer) {
            this.playerRef = new WeakReference<>(imgoPlayer);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (playerRef != null && playerRef.get() != null) {
                ImgoPlayer imgoPlayer = playerRef.get();
                switch (message.what) {
                    case MSG_BRIGHTNESS_END:
                        if (imgoPlayer.brightnessListener != null) {
                            imgoPlayer.brightnessListener.onSlideEnd();
                        }
                        break;
                    case MSG_VOLUME_END:
                        if (imgoPlayer.volumeListener != null) {
                            imgoPlayer.volumeListener.onSlideEnd();
                        }
                        break;
                    case MSG_PROGRESS_END:
                        if (imgoPlayer.progressSlide && imgoPlayer.controlStateCallback != null) {
                            imgoPlayer.controlStateCallback.onMuteChanged(true);
                        }
                        break;
                    // Fades the loading view in only if buffering is still active when the 500 ms
                    // delay ends.
                    case MSG_BUFFER_ANIM_SHOW:
                        if (imgoPlayer.bufferingAnimating) {
                            Animation animation = AnimationUtils.loadAnimation(imgoPlayer.context, android.R.anim.fade_in);
                            animation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    // If buffering ended during the fade-in, the view fades out
                                    // again instead of staying visible.
                                    ImgoPlayer realPlayer = PlayerHandler.this.playerRef.get();
                                    if (realPlayer != null) {
                                        if (realPlayer.bufferingAnimating) {
                                            realPlayer.loadingView.setVisibility(View.VISIBLE);
                                        } else {
                                            Animation outAnimation = AnimationUtils.loadAnimation(realPlayer.context, android.R.anim.fade_out);
                                            realPlayer.loadingView.startAnimation(outAnimation);
                                        }
                                    }
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }
                            });
                            imgoPlayer.loadingView.startAnimation(animation);
                        }
                        break;
                    // Sends the formatted download speed to both buffering listeners and
                    // reschedules itself every 500 ms until bufferingAnimating turns false.
                    case MSG_BUFFER_SPEED_UPDATE:
                        if (imgoPlayer.bufferingAnimating) {
                            if (imgoPlayer.bufferingListener != null) {
                                imgoPlayer.bufferingListener
                                        .onBuffering(imgoPlayer.videoView != null ? imgoPlayer.videoView.getDLSpeedFormat() : "0KB/S");
                            }
                            if (imgoPlayer.bufferingCallback != null) {
                                imgoPlayer.bufferingCallback
                                        .onBufferUpdate(imgoPlayer.videoView != null ? imgoPlayer.videoView.getDLSpeedFormat() : "0KB/S");
                            }
                            imgoPlayer.uiHandler.sendEmptyMessageDelayed(MSG_BUFFER_SPEED_UPDATE, 500L);
                        }
                        break;
                    // Shows the long press only if gestures are on, no slide began during the
                    // delay and none is already showing.
                    case MSG_LONG_PRESS:
                        if (imgoPlayer.gesturesEnabled && !imgoPlayer.slideGestureActive && imgoPlayer.longPressListener != null
                                && !imgoPlayer.longPressActive) {
                            imgoPlayer.longPressActive = true;
                            imgoPlayer.longPressListener.onShown();
                        }
                        break;
                    // Posted 300 ms after a single tap when a double-click listener exists; a
                    // second tap in that time removes it.
                    case MSG_TOGGLE_CONTROLLER:
                        imgoPlayer.toggleController();
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
