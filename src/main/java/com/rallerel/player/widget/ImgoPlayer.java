package com.rallerel.player.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.entity.AppSettings;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.net.NetworkObserver;
import com.rallerel.imgo.util.Logger2;
import com.rallerel.imgo.util.PreferenceHelper;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.UrlUtils;
import com.rallerel.media.p2p.P2pTaskFactory;
import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.media.player.MgtvPlayerListener;
import com.rallerel.media.player.helper.BuildHelper;
import com.rallerel.media.player.helper.MediaCodecHelp;
import com.rallerel.media.player.statistic.FlowDataStatistic;
import com.rallerel.media.recoder.GifRecorder;
import com.rallerel.media.report.ReportParams;
import com.rallerel.media.widget.IVideoView;
import com.rallerel.media.widget.MgtvVideoView;
import com.rallerel.player.a.BreakPoint;
import com.rallerel.player.a.BreakPointDao;
import com.rallerel.player.control2.PlayControlView;
import com.rallerel.player.control2.PlayerCallbacks;
import com.rallerel.player.control2.PlayerInfoProvider;
import com.rallerel.player.dlna.googlecast.GooglecastController;
import com.rallerel.player.net.NetStatusMonitor;
import com.rallerel.player.net.OnNetStatusChangedListener;
import com.rallerel.player.touping.control.DLNAController2;
import com.rallerel.player.touping.control.DLNAPlayback;
import com.rallerel.player.touping.dataview.DLNAController;
import com.rallerel.player.utils.CpuUsageMonitor;
import com.rallerel.player.utils.ExTicker;
import com.rallerel.player.utils.LocalFileUtil;
import com.rallerel.player.utils.PlayerUtil;
import app.feed2.ViewUtils2;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.p2p.ImgoP2pTask;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.List;

/**
 * 播放器组件
 */
public class ImgoPlayer extends FrameLayout implements PlayerInfoProvider {

    /**
     * Render type passed to MgtvVideoView and kept in mPlayerType; createVideoView replaces it
     * with RENDER_TYPE_TEXTURE whenever the hardware-render preference is off.
     */
    public static final int RENDER_TYPE_SURFACE = 0;
    public static final int RENDER_TYPE_TEXTURE = 1;
    /**
     * Choosing GL from an Activity context also switches the window to full screen in setupPlayer,
     * and getRenderType reports 1 only for this value.
     */
    public static final int RENDER_TYPE_GL = 2;
    // 全屏实现
    public static final int DISPLAY_TYPE_FILL = 0;
    // 适应宽高
    public static final int DISPLAY_TYPE_FIT_WIDTH = 1;
    public static final int SCALE_MODE_DEFAULT = 0;
    public static final int SCALE_MODE_16_9 = 1;
    public static final int SCALE_MODE_4_3 = 2;
    public static final String AD_SDK_SOURCE = "adsdk";
    private static final String LOG_TAG_PREFIX = "[ImgoPlayer]";
    private static final String CALLBACK_TAG = "PlayerCallBack";
    /**
     * What codes PlayerHandler switches on. The three HIDE messages are posted with a delay when a
     * gesture ends, and they fire the matching end callback.
     */
    private static final int MSG_BRIGHTNESS_HIDE = 11;
    private static final int MSG_VOLUME_HIDE = 12;
    private static final int MSG_PROGRESS_HIDE = 13;
    /**
     * Posted 500 ms after buffering starts so the loading view fades in only if buffering is still
     * going on; hideBuffering removes it when buffering ends first.
     */
    private static final int MSG_BUFFER_ANIM_START = 14;
    /**
     * Repeats every 500 ms for as long as mBufferingShown stays true, passing the formatted
     * download speed to the buffering listeners.
     */
    private static final int MSG_BUFFER_UPDATE = 15;
    // 滑动类型
    private static final int SLIDE_TYPE_VOLUME = 20;
    /**
     * The slide type is fixed by the first move that passes the 50 px threshold; endGesture uses
     * it to choose which end message to post.
     */
    private static final int SLIDE_TYPE_BRIGHTNESS = 21;
    private static final int SLIDE_TYPE_PROGRESS = 22;
    /**
     * Posted 300 ms after a tap when a double-click listener is set, so a second tap inside that
     * window can cancel it before the controls toggle.
     */
    private static final int MSG_SINGLE_CLICK = 30;
    /**
     * Posted 1000 ms after ACTION_DOWN; it fires the long-press callback only if no slide has
     * started by then.
     */
    private static final int MSG_LONG_PRESS = 50;
    // 最近下载速度的最大采样数
    private static final int MAX_SPEED_SAMPLES = 20;
    // 滑动视频默认灵敏度
    private static final float DEFAULT_SLIDE_SENSITIVITY = 0.1F;
    /**
     * Default routing rules for async source changes. Only remote URLs that match the m3u8 suffix
     * qualify, and openImgoSourceModule(boolean) restores these each time it is called.
     */
    private static final SourceRule[] DEFAULT_RULES = {
            new SourceRule("m3u8", SourceRule.MODE_REMOTE)
    };
    /**
     * Context given at construction. The Activity checks for brightness and full screen depend on
     * it being an Activity and not an application context.
     */
    private Context mContext;
    // 视频显示
    private IVideoView mVideoView;
    // 控制面板
    private PlayControlView mControlPanel;
    /**
     * Host callbacks set through the setOn... methods. Every call site null-checks them, so any of
     * them may be left unset.
     */
    private PlayerCallbacks.CompletionCallback completionListener;
    private PlayerCallbacks.ResetCallback seekCompleteListener;
    private PlayerCallbacks.PreparedCallback mPreparedListener;
    private PlayerCallbacks.StartCallback mOnStartListener;
    private PlayerCallbacks.PauseCallback mOnPauseListener;
    private PlayerCallbacks.ErrorListener mOnErrorListener;
    private PlayerCallbacks.InfoCallback mOnInfoListener;
    private PlayerCallbacks.BufferCallback mBufferListener;
    private SlideListener mBrightnessSlideListener;
    private SlideListener mVolumeSlideListener;
    // 进度变化
    private PlayerCallbacks.SeekCallback mProgressListener;
    private BufferingListener mBufferingListener;
    // 双击视频监听
    private DoubleClickListener mDoubleClickListener;
    private View.OnTouchListener mTouchListener;
    private PlayerCallbacks.PlayStateCallback mLongPressListener;
    private PlayerCallbacks.TrackCallback warningListener;
    private PlayerCallbacks.SourceChangeCallback changeSourceListener;
    /**
     * Kept so a control panel attached later through setControlPanel gets the name of the video
     * already playing.
     */
    private String mVideoName = "";
    /**
     * Key used to look up and save breakpoints and record points. saveBreakPoint skips null or
     * blank ids.
     */
    private String mCurrentVid;
    /**
     * Set only after the video view has accepted the new path; it is stored with each breakpoint
     * and handed to the cast callback.
     */
    private String mVideoPath;
    /**
     * Breakpoint looked up during the first onPrepared of each load; completion, cast finish and
     * DLNA play requests clear it to null.
     */
    private BreakPoint mBreakpoint;
    // 是否开启滑动
    private boolean mBrightnessSlide;
    private boolean mVolumeSlide;
    private boolean mProgressSlide;
    private boolean mDoubleClick;
    // 长按
    private boolean mLongPress;
    // 缓冲提示是否在展示
    private boolean mBufferingShown;
    /**
     * Cached on the first volume slide (when it is still 0) and reused afterwards as the scale for
     * slide deltas.
     */
    private int mMaxVolume;
    /**
     * -1 means no volume slide is in progress. adjustVolume captures the current volume once per
     * gesture, so each delta is applied to the value at finger-down rather than being compounded,
     * and endGesture restores -1.
     */
    private int mVolume = -1;
    /**
     * -1 means no brightness slide is in progress. adjustBrightness captures the window or system
     * brightness once per gesture, and endGesture restores -1.
     */
    private float mBrightness = -1.0F;
    /**
     * Fractions of the view width (0 to 1) that bound the horizontal band where a vertical slide
     * changes brightness; for example 0 and 0.5 on a 1080 px view accept finger-downs between x 0
     * and 540.
     */
    private float mBrightnessSlideStart;
    private float mBrightnessSlideEnd;
    /**
     * Same band test as brightness, for volume. If the two bands overlap, both checks run on each
     * move, but the slide type fixed on the first move decides which adjustment applies.
     */
    private float mVolumeSlideStart;
    private float mVolumeSlideEnd;
    private AudioManager mAudioManager;
    /**
     * One of the SLIDE_TYPE_ constants, chosen on the first move past the threshold and read again
     * by endTouch and endGesture.
     */
    private int mSlideType;
    /**
     * Set true once a move passes the 50 px threshold. It locks the slide type for the rest of the
     * gesture, turns ACTION_UP into a slide end instead of a tap, and blocks the pending long
     * press.
     */
    private boolean mChangeListener;
    // 滑动视频开始位置（亮度、音量）
    private float mBtnDownX;
    /**
     * Raw screen coordinates at ACTION_DOWN. Vertical slide deltas are always measured from here,
     * not from the previous move.
     */
    private float mBtnDownY;
    // 滑动视频开始位置（进度）
    private float mLastRawX;
    /**
     * 0 means a progress slide has not started yet; the first qualifying move stores its x here
     * and fires onSeekStart, and endTouch sets it back to 0 after seeking.
     */
    private float mStartRawX;
    /**
     * Loading view supplied by setLoadingView. Visibility checks in showBuffering and
     * hideBuffering expect it to start INVISIBLE.
     */
    private View mLongTimeBuffer;
    /**
     * Time of the last tap that started a new double-tap window; a down event less than 300 ms
     * later counts as the second tap.
     */
    private long mLastSingleTapTime;
    /**
     * True when the current down is the second tap of a double tap, which stops endTouch from
     * posting a single-click toggle.
     */
    private boolean mSingleClick;
    /**
     * Set by a second pointer; while true, moves are not treated as slides and ACTION_UP runs
     * neither slide ends nor tap handling.
     */
    private boolean mPinch;
    // 是否显示控制面板（触摸屏幕时）
    private boolean mShowControlFlag = true;
    private double mOldDist;
    private boolean mShowBufferingAnimation = true;
    /**
     * PlayerHandler holds this view only through a WeakReference, so delayed gesture and buffering
     * messages do not keep the player from being collected.
     */
    private Handler mHandler = new PlayerHandler(this);
    // 手动添加的控制按钮
    private View mCustomControlerView;
    /**
     * Timeouts stored by their setters and pushed to the video view only when startPlayer runs, so
     * they apply from the next load.
     */
    private int mDataReceiveTimeout;
    private int mConnectTimeout;
    private int mBufferTimeout = 0;
    /**
     * Child index the old control panel had when it was removed. setControlPanel reinserts the new
     * panel there, and 0 means append.
     */
    private int mControlPanelIndex;
    private BreakPointDao mBreakpointHolder;
    /**
     * Becomes true on the first-render info and false again at the start of the four-argument
     * startPlayer; the breakpoint saves in onError and surfaceDestroyed require it.
     */
    private boolean mIsPrepared;
    // 首帧渲染前需要处理的标记
    private boolean mPendingFirstRender;
    /**
     * Host tick callback and the ticker that drives it. The ticker starts on first render, pauses
     * on pause and buffering, and stops on completion, error, reset and new loads.
     */
    private PlayerCallbacks.OnTickListener mTickListener;
    private ExTicker mExTicker;
    /**
     * True until the first rendered frame of the current load; isFirstFrameWaiting exposes it, and
     * the warning listener drops segment-skip events while it holds.
     */
    private boolean mFirstFrame = true;
    /**
     * Start of the current load, used for the first-frame and error time costs; for example a load
     * at t=1000 whose first frame arrives at t=1850 gives mFirstFrameTime 850.
     */
    private long mLoadStartTime;
    private long mFirstFrameTime;
    private long mErrorTime;
    /**
     * Enables CPU and memory sampling on every fifth tick; the totals and count below are averaged
     * in getPerformanceInfo.
     */
    private boolean mCollectCpuMemEnabled;
    private int mCpuRateTotalCount;
    private int mCpuRateTotal;
    private int mMemoryTotal;
    /**
     * Start time of the buffering spell in progress; the end-of-buffering info subtracts it and
     * adds the result to either the buffer or the seek totals.
     */
    private long mBufferStartTime;
    private int mBufferTotal;
    private long mBufferTotalTime;
    private int mSeekTotal;
    private long mSeekTotalTime;
    // 记录最近一次开始缓冲相关信息
    private PlayerInfoProvider.LastBufferInfo mLastBufferInfo = new PlayerInfoProvider.LastBufferInfo();
    /**
     * Error text for the current load. onError appends the failing URL, and getErrorMsg overwrites
     * it with the view's message whenever a view exists.
     */
    private String mLastError = "";
    // 是否自动第一次seek到断点位置
    private boolean isSeekedToBreakPoint;
    /**
     * Up to MAX_SPEED_SAMPLES recent download-speed samples taken from the core's speed info. It
     * is null until the four-argument startPlayer creates it, and cleanUp sets it back to null.
     */
    private List<Integer> avgDownSpeedList;
    /**
     * True between the start and end of buffering; the start callback leaves the ticker paused
     * while it is set.
     */
    private boolean mBuffering = false;
    /**
     * mDisplayType is the layout actually applied; mVideoDisplayType is the requested one, which
     * can be ahead of it while the video size is still unknown.
     */
    private int mDisplayType = 0;
    private int mVideoDisplayType = 0;
    /**
     * When false, onTouchEvent returns false at once, so no gestures are handled and the touch
     * listener is not called.
     */
    private boolean mTouchable = true;
    private CpuUsageMonitor mCpuUsageMonitor = new CpuUsageMonitor();
    /**
     * Gate checked by showControls. Unlike mShowControlFlag it does not affect gestures.
     */
    private boolean mShowControlEnabled = true;
    /**
     * Chooses setVideoPath (true) or resetVideoPath (false) at the next startPlayer. The first
     * onPrepared clears it; cleanUp and a startPlayer with reset set it again.
     */
    private boolean mNeedInit = true;
    /**
     * Trial-view length. When positive it replaces the reported duration, and a seek at or past
     * the real duration completes playback.
     */
    private int mJustLookDuration;
    /**
     * True while a long press is in effect; moves are ignored, and the next cancelLongPress
     * reports onLongPressEnd and consumes the touch end.
     */
    private boolean mLongPressListenerFlag;
    /**
     * 1 when the source module was opened, 0 when closed, or the value reported by info 2803;
     * supportChangeSourceAsync requires 1.
     */
    private int mDataSourceType;
    private boolean mIsLocked = false;
    /**
     * Render type the current video view was built with, after any downgrade to texture.
     */
    private int mPlayerType;
    private boolean mAccurateSeekEnabled;
    private boolean mEnableBreakPoint = true;
    /**
     * Network status monitor, started when a load succeeds, paused and resumed with playback, and
     * stopped on errors, completion and cleanUp.
     */
    private NetStatusMonitor mNetStatus;
    @NonNull
    private DLNAController mDlnaController = new DLNAController();
    private PlayerCallbacks.OnDLNAListener mOnDLNAListener;
    // 自定义播放界面
    private View mCustomPlayView;
    // 管理静态静止画面
    private View mStaticImage;
    /**
     * Cast controller. While isCasting is true it takes over position, duration, seek and volume
     * from the local view.
     */
    private GooglecastController mGooglecastController;
    private PlayerCallbacks.GooglecastCallback mGooglecastCallback;
    private ReportParams mReportParams;
    private BrightnessListener mBrightnessCallback;
    /**
     * Rules consulted by matchesSourceRule. The two-argument openImgoSourceModule replaces them
     * only with a non-empty array.
     */
    private SourceRule[] mSourceRules = DEFAULT_RULES;
    /**
     * True only when the last pause came from pauseByUser; play and pause set it back to false.
     */
    private boolean mHandPause;
    /**
     * True from ACTION_DOWN until endTouch, letting finishTouch end a gesture whose ACTION_UP
     * never arrives and making stray moves be ignored.
     */
    private boolean mTouch = false;
    private IVideoView.OnPreparedListener mPreparedCallback = new IVideoView.OnPreparedListener() {
        @Override
        public void onPrepared() {
            // Once the view has prepared, later loads use resetVideoPath rather than setVideoPath
            // until something sets mNeedInit again.
            if (mNeedInit) {
                mNeedInit = false;
            }
            // Everything below runs only while waiting for the first render of the current load;
            // prepared events after first render skip the breakpoint seek and the host callback.
            if (!mPendingFirstRender) {
                return;
            }
            // With DLNA on, the remote side is given the local duration as soon as it is known.
            if (mDlnaController.isDLNAEnabled()) {
                mDlnaController.setDLNADuration(mVideoView.getDuration());
            }
            MLog.d("10", getLogTag(), UrlUtils.concatTagged(CALLBACK_TAG, "onPrepared", "IN", " getPoint"));
            // Looks up a saved position for the current video id each time, so a breakpoint saved
            // by an earlier session of the same id is found here.
            mBreakpoint = PlayerUtil.findBreakPoint(mBreakpointHolder, mCurrentVid);
            // A saved position of 0 is treated as no breakpoint. isSeekedToBreakPoint is set even
            // when mEnableBreakPoint blocks the seek, so it records that a breakpoint existed.
            if (PlayerUtil.isBreakPointEnabled() && mBreakpoint != null && mBreakpoint.getPos() != 0) {
                MLog.d("10", getLogTag(), UrlUtils.concatTagged(CALLBACK_TAG, "getPos=", ""
                        + (mBreakpoint != null ? mBreakpoint.getPos() : 0)));
                if (mEnableBreakPoint) {
                    int recordPos = mBreakpoint.getPos();
                    MLog.d("10", getLogTag(), " onPrepared seekTo recordPos=" + recordPos);
                    seekTo(recordPos);
                }
                isSeekedToBreakPoint = true;
                Logger2.info(getLogTag(), "----------seekto : " + (mBreakpoint != null ? mBreakpoint.getPos() : 0));
            }
            // The host prepared callback runs after the breakpoint seek has been issued.
            if (mPreparedListener != null) {
                mPreparedListener.onPrepared();
            }
            MLog.d("10", getLogTag(), UrlUtils.concatTagged(CALLBACK_TAG, "onPrepared", "OUT"));
        }
    };
    private IVideoView.OnStartListener mStartCallback = new IVideoView.OnStartListener() {
        @Override
        public void onStart() {
            MLog.d("10", getLogTag(), UrlUtils.concatTagged(CALLBACK_TAG, "onStart", "IN"));
            // Playback starting resumes network monitoring and CPU sampling; the ticker resumes
            // only when not buffering, so buffering time is kept out of the elapsed play time.
            mNetStatus.resume();
            if (!mBuffering && mExTicker != null) {
                mExTicker.resume();
            }
            mCpuUsageMonitor.resume();
            if (mOnStartListener != null) {
                mOnStartListener.onStart();
            }
            MLog.d("10", getLogTag(), UrlUtils.concatTagged(CALLBACK_TAG, "onStart", "OUT"));
        }
    };
    private IVideoView.OnPauseListener mPauseCallback = new IVideoView.OnPauseListener() {
        @Override
        public void onPause() {
            MLog.d("10", getLogTag(), UrlUtils.concatTagged(CALLBACK_TAG, "onPause", "IN"));
            // Pausing freezes the ticker, network monitor and CPU sampler so their counts cover
            // only time spent playing.
            mNetStatus.pause();
            if (mExTicker != null) {
                mExTicker.pause();
            }
            mCpuUsageMonitor.pause();
            if (mOnPauseListener != null) {
                mOnPauseListener.onPause();
            }
            MLog.d("10", getLogTag(), UrlUtils.concatTagged(CALLBACK_TAG, "onPause", "OUT"));
        }
    };
    private IVideoView.OnCompletionListener mCompletionCallback = new IVideoView.OnCompletionListener() {
        @Override
        public void onCompletion(int what, int extra) {
            onInnerCompletion(what, extra);
        }
    };
    private IVideoView.OnErrorListener mErrorCallback = new IVideoView.OnErrorListener() {
        @Override
        public boolean onError(int what, int extra) {
            if (mVideoView != null) {
                // Appends the URL the core reports as failing, keeping earlier error text in front
                // of it for the current load.
                mLastError = mLastError + "_ErrorUrl_" + mVideoView.getErrorUrl() + "/n";
            }
            MLog.d("10", getLogTag(), UrlUtils.concatTagged("[播放失败]" + CALLBACK_TAG, "onError", "IN.what:" + what,
                    ",extra:" + extra, ",coretype:mgtv", ",errorMsg:" + mLastError));
            // isMgtvCore returns true, so this logs the averaged recent speed whenever a view
            // exists.
            if (mVideoView != null && isMgtvCore()) {
                DecimalFormat df = new DecimalFormat(".00");
                MLog.d("10", getLogTag(), UrlUtils.concat(new String[]{"OnError Recent Download Speed:"
                        + df.format(getRecentDownloadSpeed()) + "KB/S"}));
            }
            // The ticker is stopped rather than paused, so ticks end for this load.
            if (mExTicker != null) {
                mExTicker.stop();
            }
            // Saves the position only if the first frame was rendered, so a load that failed
            // before rendering leaves any earlier breakpoint as it was.
            if (mIsPrepared) {
                try {
                    PlayerUtil.saveBreakPoint(mBreakpointHolder, mCurrentVid, mVideoPath, getCurrentPosition(), getDuration());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // notifyError also records the time from load start to error for getTimeCostInfo.
            notifyError(what, extra);
            MLog.d("10", getLogTag(), UrlUtils.concatTagged(CALLBACK_TAG, "onError", "OUT, saveBreakPoint"));
            mNetStatus.stop(mContext);
            // Returning true reports the error as handled to the video view.
            return true;
        }
    };
    private IVideoView.OnSeekCompleteListener mSeekCompleteCallback = new IVideoView.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete() {
            // Logged position is read through getCurrentPosition, so with DLNA or casting active
            // it is the remote position.
            long position = getCurrentPosition();
            MLog.d("10", getLogTag(), UrlUtils.concatTagged(CALLBACK_TAG, "onSeekComplete", "IN.Position:" + position));
            if (seekCompleteListener != null) {
                seekCompleteListener.onReset();
            }
            MLog.d("10", getLogTag(), UrlUtils.concatTagged(CALLBACK_TAG, "onSeekComplete", "OUT"));
        }
    };
    private IVideoView.OnInfoListener mInfoCallback = new IVideoView.OnInfoListener() {
        @Override
        public boolean onInfo(int what, int extra) {
            // Info 900 is the first render (see the comment below). mIsPrepared is set before the
            // switch, so it holds even when no first render is pending.
            if (what == 900) {
                mIsPrepared = true;
            }
            switch (what) {
                // The time cost is measured once per load, and the host sees this info only while
                // a first render is pending; later 900 events return without reaching
                // mOnInfoListener.
                case 900:
                    // 首帧渲染
                    if (mFirstFrame) {
                        mFirstFrameTime = System.currentTimeMillis() - mLoadStartTime;
                        mFirstFrame = false;
                        Logger2.debug(getLogTag(), "MEDIA_INFO_RENDERING_START cost(ms):" + mFirstFrameTime);
                    }
                    if (mPendingFirstRender) {
                        if (mExTicker != null) {
                            mExTicker.start();
                        }
                        if (mOnInfoListener != null) {
                            mOnInfoListener.onInfo(what, extra);
                        }
                        // With DLNA on, the local view is paused at first render and playback is
                        // handed to the DLNA side; otherwise a connected cast session receives the
                        // path, position and duration.
                        if (mDlnaController.isDLNAEnabled()) {
                            mVideoView.pause();
                            mDlnaController.notifyDLNAPlay();
                        } else if (mGooglecastController.isCastConnected()) {
                            mVideoView.pause();
                            String videoPath = getVideoPath();
                            if (!TextUtils.isEmpty(videoPath) && mGooglecastCallback != null) {
                                mGooglecastCallback.onStartCast(videoPath, getCurrentPosition(), getDuration());
                            }
                        }
                        if (mVideoView != null) {
                            MLog.d("10", getLogTag(), UrlUtils.concatTagged(CALLBACK_TAG, "onInfo",
                                    "MEDIA_INFO_RENDERING_START width:" + mVideoView.getVideoWidth() + ",height:" + mVideoView.getVideoHeight()));
                        }
                        // Clearing the flag ends first-render handling, so later prepared and 900
                        // events skip the breakpoint seek and the host callbacks above.
                        mPendingFirstRender = false;
                    }
                    MLog.d("10", getLogTag(), UrlUtils.concatTagged(CALLBACK_TAG, "onInfo", "OUT"));
                    return true;
                // Stores extra as the data source type, which supportChangeSourceAsync then
                // compares with 1.
                case 2803:
                    mDataSourceType = extra;
                    break;
                // Speed samples are consumed here and never forwarded to the info listener.
                case 700001:
                    // 记录最近的下载速度
                    try {
                        if (avgDownSpeedList != null) {
                            // Keeps a sliding window of the last MAX_SPEED_SAMPLES values by
                            // dropping the oldest; after 25 samples the list holds samples 6 to
                            // 25.
                            if (avgDownSpeedList.size() >= MAX_SPEED_SAMPLES) {
                                avgDownSpeedList.remove(0);
                            }
                            avgDownSpeedList.add(extra);
                        }
                    } catch (Exception e) {
                        // 采样失败时忽略
                    }
                    return true;
                // Buffering start pauses the ticker and CPU sampler and shows the loading UI via
                // onStartBuffer.
                case 701:
                    Logger2.info(getLogTag(), "start buffering:what" + what + "extra:" + extra);
                    mBuffering = true;
                    mBufferStartTime = System.currentTimeMillis();
                    if (mExTicker != null) {
                        mExTicker.pause();
                    }
                    mCpuUsageMonitor.pause();
                    onStartBuffer(extra);
                    break;
                // Buffering end: when a spell was in progress, its length becomes
                // mLastBufferInfo.duration; for example a start at t=10000 and an end at t=10450
                // give 450 ms.
                case 702:
                    Logger2.info(getLogTag(), "end buffering:what" + what + "extra:" + extra);
                    // Guard so an end without a matching start does not count or add time.
                    if (mBuffering) {
                        if (mBufferStartTime > 0L) {
                            mLastBufferInfo.duration = System.currentTimeMillis() - mBufferStartTime;
                        } else {
                            mLastBufferInfo.duration = 0L;
                        }

                        mLastBufferInfo.type = 0;
                        // extra 2 is counted as seek buffering (type 1) and any other value as
                        // plain buffering (type 0), each kept in its own count and total time.
                        if (extra == 2) {
                            mLastBufferInfo.type = 1;
                            mSeekTotal++;
                            mSeekTotalTime += mLastBufferInfo.duration;
                        } else {
                            mLastBufferInfo.type = 0;
                            mBufferTotal++;
                            mBufferTotalTime += mLastBufferInfo.duration;
                        }
                        Logger2.debug(getLogTag(), "buffering cost(ms):" + mLastBufferInfo.duration + ",type:" + extra);
                        Logger2.debug(getLogTag(), "buffering_end(ms) mBufferingNum:" + mBufferTotal + ",mBufferingTime:" + mBufferTotalTime);
                        Logger2.debug(getLogTag(), "buffering_end(ms) mSeekingTime:" + mSeekTotal + ",mSeekingTime:" + mSeekTotalTime);

                        mBuffering = false;
                    }
                    // Resumes the ticker only if the view is actually playing, so buffering that
                    // ends while paused leaves it paused.
                    if (mExTicker != null && isPlaying()) {
                        mExTicker.resume();
                    }
                    mCpuUsageMonitor.resume();
                    onEndBuffer(extra);
                    break;
                default:
                    break;
            }
            // Every other info event, including buffering start and end, is forwarded to the host
            // after internal handling.
            if (mOnInfoListener != null) {
                mOnInfoListener.onInfo(what, extra);
            }
            MLog.d("10", getLogTag(), UrlUtils.concatTagged(CALLBACK_TAG, "onInfo", "what:" + what + ",extra:" + extra));
            return true;
        }
    };
    private MgtvPlayerListener.OnWarningListener mInnerWarningListener = new MgtvPlayerListener.OnWarningListener() {
        @Override
        public void onTsSkip(String tsUrl, int what, int extra) {
            // Segment-skip warnings are dropped until the first frame of the load has rendered.
            if (isFirstFrameWaiting()) {
                return;
            }
            Logger2.info("dbg", "onTsSkip tsUrl:" + tsUrl);
            Logger2.info("dbg", "onTsSkip what:" + what + ",extra:" + extra);
            if (warningListener != null) {
                // Both warning kinds are passed to the same host listener, through different
                // methods.
                warningListener.onTrackChanged(tsUrl, what, extra);
            }
        }

        @Override
        public void onWarning(int what, String extra, String content, Object data) {
            Logger2.info("dbg", "onWarning type:" + what + ",extra:" + extra);
            Logger2.info("dbg", "onWarning msg:" + content);
            if (warningListener != null) {
                // observeHardwareRender also sends its own codes through onTrackSelected, so the
                // host listener receives both core and render warnings here.
                warningListener.onTrackSelected(what, extra, content);
            }
        }
    };
    private PlayerCallbacks.OnDLNAListener mInnerDlnaListener = new PlayerCallbacks.OnDLNAListener() {
        @Override
        public void onPlay() {
            MLog.i("10", getLogTag(), "OnDLNAListener onPlay:" + getCurrentPosition());
            // On remote play the DLNA controller is given the local position and duration so the
            // remote side can start where local playback was.
            mDlnaController.setDLNAPosition(mVideoView.getCurrentPosition());
            mDlnaController.setDLNADuration(mVideoView.getDuration());
            if (mOnDLNAListener != null) {
                mOnDLNAListener.onPlay();
            }
        }

        @Override
        public void onResume() {
            MLog.i("10", getLogTag(), "OnDLNAListener onResume:" + getCurrentPosition());
            // Mirrors the local start and pause callbacks for the remote session, so tick and CPU
            // timing follow remote playback too.
            if (mExTicker != null) {
                mExTicker.resume();
            }
            mCpuUsageMonitor.resume();
            if (mOnDLNAListener != null) {
                mOnDLNAListener.onResume();
            }
        }

        @Override
        public void onPause() {
            if (mExTicker != null) {
                mExTicker.pause();
            }
            mCpuUsageMonitor.pause();
            if (mOnDLNAListener != null) {
                mOnDLNAListener.onPause();
            }
        }

        @Override
        public void onProgressUpdate(int value) {
            if (mOnDLNAListener != null) {
                mOnDLNAListener.onProgressUpdate(value);
            }
        }

        @Override
        public void onVolumeUpdate(int value) {
            if (mOnDLNAListener != null) {
                mOnDLNAListener.onVolumeUpdate(value);
            }
        }
    };
    private IVideoView.SurfaceHolderListener mSurfaceCallback = new IVideoView.SurfaceHolderListener() {
        @Override
        public void surfaceDestroyed() {
            MLog.d("10", getLogTag(), UrlUtils.concatTagged(CALLBACK_TAG, "surfaceDestroyed ", " saveBreakPoint:" + (mIsPrepared && !mVideoView.isCompletion())));
            // Saves the position when the surface is destroyed mid-playback, but not before the
            // first render or after completion, so an ended video does not store a resume point.
            if (mIsPrepared && !mVideoView.isCompletion()) {
                PlayerUtil.saveBreakPoint(mBreakpointHolder, mCurrentVid, mVideoPath, getCurrentPosition(), getDuration());
            }
        }

        @Override
        public void surfaceCreated() {
            MLog.d("10", getLogTag(), UrlUtils.concatTagged(CALLBACK_TAG, "surfaceCreated"));
        }

        @Override
        public void surfaceChanged() {
            MLog.d("10", getLogTag(), UrlUtils.concatTagged(CALLBACK_TAG, "surfaceChanged"));
        }
    };
    private IVideoView.OnChangeSourceListener mInnerChangeSourceListener = new IVideoView.OnChangeSourceListener() {
        @Override
        public void onChangeSourceInfo(String url, int what, int extra) {
            // Forwards source-change events unchanged; changeSourceAsync also reports its own
            // failure through the same host listener.
            if (changeSourceListener != null) {
                changeSourceListener.onChangeSourceInfo(url, what, extra);
            }
        }

        @Override
        public void onChangeSourceSuccess(String url, int what, int extra) {
            if (changeSourceListener != null) {
                changeSourceListener.onChangeSourceSuccess(url, what, extra);
            }
        }

        @Override
        public void onChangeSourceFailed(String url, int what, int extra) {
            if (changeSourceListener != null) {
                changeSourceListener.onChangeSourceFailed(url, what, extra);
            }
        }
    };
    private String mTag = "default";
    private boolean mDebugPanel;

    /**
     * Log prefix that includes the view's key when a view exists, so logs from several players can
     * be told apart.
     */
    public String getLogTag() {
        return mVideoView == null ? LOG_TAG_PREFIX : "[" + mVideoView.getLogTagKey() + "]" + LOG_TAG_PREFIX;
    }

    /**
     * Default constructor with texture rendering; every constructor ends in setupPlayer, which
     * creates the video view and controllers.
     */
    public ImgoPlayer(Context context) {
        super(context);
        setupPlayer(context, RENDER_TYPE_TEXTURE, true);
    }

    public ImgoPlayer(Context context, int renderType) {
        super(context);
        setupPlayer(context, renderType, true);
    }

    /**
     * Only renderType reaches setupPlayer; displayType is accepted in the signature.
     */
    public ImgoPlayer(Context context, int displayType, int renderType) {
        super(context);
        setupPlayer(context, renderType, true);
    }

    public ImgoPlayer(Context context, int displayType, int renderType, boolean playerDebug) {
        super(context);
        setupPlayer(context, renderType, playerDebug);
    }

    /**
     * mDebugPanel must be set before setupPlayer, because createVideoView reads it to choose the
     * debug-panel view.
     */
    public ImgoPlayer(Context context, int renderType, boolean debugPanel) {
        super(context);
        this.mDebugPanel = debugPanel;
        setupPlayer(context, renderType, true);
    }

    public ImgoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupPlayer(context, RENDER_TYPE_TEXTURE, true);
    }

    public ImgoPlayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupPlayer(context, RENDER_TYPE_TEXTURE, true);
    }

    /**
     * A null options object falls back to the defaults in PlayerOptions (texture rendering, player
     * debug on, hardware mode off).
     */
    public ImgoPlayer(Context context, PlayerOptions options) {
        super(context);
        if (options == null) {
            options = new PlayerOptions();
        }
        mDebugPanel = options.debugPanel;
        setupPlayer(context, options.renderType, options.playerDebug, options.enablePlayerHardwareMode);
    }

    public boolean hasSeekedToBreakPoint() {
        return isSeekedToBreakPoint;
    }

    private void setupPlayer(Context context, int renderType, boolean playerDebug) {
        setupPlayer(context, renderType, playerDebug, false);
    }

    /**
     * Setup order matters: the video view is created and wired first, then network monitoring,
     * DLNA and cast, and the hardware check is registered last so it sees the finished layout.
     */
    private void setupPlayer(Context context, int renderType, boolean playerDebug, boolean enablePlayerHardwareMode) {
        // GL rendering from an Activity switches the window to full screen before the view is
        // built.
        if (context instanceof Activity && renderType == RENDER_TYPE_GL) {
            ScreenUtil.setupFullScreen((Activity) context);
        }
        mContext = context;
        // In the layout editor only the context is stored, so no audio manager, video view or
        // controllers exist there.
        if (isInEditMode()) {
            return;
        }
        // The application context is used for the audio service, so the manager does not hold the
        // hosting Activity.
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        createVideoView(renderType);
        //初始化网络状态监听管理的组件
        mNetStatus = new NetStatusMonitor();
        initDlna();
        initGooleCast();
        // When the caller asks for hardware player mode, the one-time hardware-acceleration check
        // and render downgrade are skipped.
        if (!enablePlayerHardwareMode) {
            observeHardwareRender();
        }
    }

    /**
     * Creates the cast controller and routes its session events back into local playback.
     */
    private void initGooleCast() {
        mGooglecastController = new GooglecastController(mContext);
        // onStart hands the current path and position to the host and pauses local playback;
        // onStop saves progress and moves the local view to where the cast stopped.
        mGooglecastController.setControllerCallback(new GooglecastController.ControllerCallback() {
            @Override
            public void onStart() {
                String videoPath = getVideoPath();
                // With no path loaded, a cast start does nothing and local playback keeps running.
                if (!TextUtils.isEmpty(videoPath) && mGooglecastController != null) {
                    if (mGooglecastCallback != null) {
                        mGooglecastCallback.onStartCast(videoPath, getCurrentPosition(), getDuration());
                    }
                    mVideoView.pause();
                }
            }

            @Override
            public void onFinish() {
                if (mExTicker != null) {
                    mExTicker.stop();
                }
                mBreakpoint = null;
                // Completion is delivered on the UI thread because hideControls changes views and
                // the cast controller's thread is not known here.
                PlayerUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideControls();
                        if (completionListener != null) {
                            completionListener.onCompletion(0, 0);
                        }
                    }
                });
            }

            @Override
            public void onStop() {
                // Saves before seeking, so the stored breakpoint is the position reported while
                // the session was still counted as casting.
                saveBreakPoint();
                // Moves the local view to the cast position so local playback continues from where
                // the cast stopped.
                mVideoView.seekTo(mGooglecastController.getCastPosition());
                if (mGooglecastCallback != null) {
                    mGooglecastCallback.onStopCast();
                }
            }

            @Override
            public void onProgress(long complete, long duration) {
            }

            @Override
            public void onPause() {
            }
        });
    }

    /**
     * Builds a fresh MgtvVideoView, replacing any existing one, wires every inner listener to it
     * and adds it full size, so callbacks reach this class no matter which view instance is live.
     */
    private void createVideoView(int renderType) {
        // Removes the old view first so a rebuild never leaves two render views stacked.
        if (mVideoView != null) {
            ViewUtils2.removeView(this, (View) mVideoView);
        }
        // The stored hardware-render preference overrides the request: when it is false, every
        // render type falls back to texture.
        if (!isHardwareRenderEnabled()) {
            renderType = RENDER_TYPE_TEXTURE;
        }
        // With the debug panel, the four-argument view constructor is used and panel visibility
        // follows the app's debug setting.
        if (mDebugPanel) {
            mVideoView = new MgtvVideoView(mContext, renderType, true, true);
            mVideoView.showDebugPanel(AppSettings.isDebugMode);
        } else {
            mVideoView = new MgtvVideoView(mContext, renderType);
        }
        // Recorded after any downgrade, so getRenderType and observeHardwareRender see the type
        // actually in use.
        mPlayerType = renderType;
        MLog.d("10", LOG_TAG_PREFIX, "new MgtvVideoView renderType:" + renderType + ", isTextureViewValid:" + isHardwareRenderEnabled());
        // The breakpoint store is fetched again with each view, so later saves and lookups go
        // through the store fetched most recently.
        mBreakpointHolder = PlayerUtil.getBreakPointDao(mContext);
        // All listeners must be attached here, because a rebuilt view starts with none.
        mVideoView.setOnCompletionListener(mCompletionCallback);
        mVideoView.setOnPreparedListener(mPreparedCallback);
        mVideoView.setOnStartListener(mStartCallback);
        mVideoView.setOnPauseListener(mPauseCallback);
        mVideoView.setOnSeekCompleteListener(mSeekCompleteCallback);
        mVideoView.setSurfaceHolderListener(mSurfaceCallback);
        mVideoView.setOnInfoListener(mInfoCallback);
        mVideoView.setOnErrorListener(mErrorCallback);
        mVideoView.setOnWarningListener(mInnerWarningListener);
        mVideoView.setOnChangeSourceListener(mInnerChangeSourceListener);

        // 设置视图容器布局，填充父View
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        // Added after the existing children, so a view built here sits above them in the
        // FrameLayout.
        ViewUtils2.addView(this, (View) mVideoView, params);
    }

    /**
     * Connects the DLNA controller: render events come back through mInnerDlnaListener, and
     * playback requests go through the callback below.
     */
    private void initDlna() {
        mDlnaController.setRenderListener(mInnerDlnaListener);
        mDlnaController.setCallback(new DLNAController.PlaybackCallback() {

            @Override
            public int getCurrentPosition() {
                // The controller reads the local view directly, not getCurrentPosition, so it gets
                // local progress even while DLNA is active.
                return mVideoView.getCurrentPosition();
            }

            @Override
            public void onPlayRequested() {
                MLog.i("10", getLogTag(), "DLNAController Notifier onComplete");
                // A DLNA play request ends local playback the way a completion does: the ticker
                // stops, the breakpoint is cleared and the host completion runs on the UI thread.
                if (mExTicker != null) {
                    mExTicker.stop();
                }
                mBreakpoint = null;
                PlayerUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideControls();
                        if (completionListener != null) {
                            completionListener.onCompletion(0, 0);
                        }
                    }
                });
            }

            @Override
            public void onStopRequested() {
                MLog.d("10", getLogTag(), UrlUtils.concatTagged(CALLBACK_TAG, "DLNA onStop,save pos=" + ImgoPlayer.this.getCurrentPosition()));
                //保存播放记录
                saveBreakPoint();
                // Seeks the local view to the position getCurrentPosition reports, which is the
                // DLNA position while DLNA is active, so local playback picks up where the remote
                // side stopped.
                mVideoView.seekTo(ImgoPlayer.this.getCurrentPosition());
            }
        });
    }

    /**
     * One-time check after the first layout: it records whether the view is hardware-accelerated,
     * rebuilds a GL view as texture when it is not, and reports changes through the warning
     * listener.
     */
    private void observeHardwareRender() {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Reads the value stored by the previous check before it is overwritten below, so
                // code 80000003 is sent when the stored value was false and the view is now
                // accelerated.
                if (!PreferenceHelper.getBoolean("pref_player_hardware_render_open", true) && isHardwareAccelerated() && warningListener != null) {
                    warningListener.onTrackSelected(80000003, "0", "");
                }
                // A GL view on a window without acceleration is stopped and rebuilt with texture
                // rendering; the preference is still true here, so createVideoView honours the
                // texture request.
                if (!isHardwareAccelerated() && mPlayerType == RENDER_TYPE_GL && isHardwareRenderEnabled()) {
                    if (mVideoView != null) {
                        mVideoView.stop();
                    }
                    createVideoView(RENDER_TYPE_TEXTURE);
                }
                // The result is stored for the next launch, and createVideoView then reads it
                // through isHardwareRenderEnabled.
                PreferenceHelper.putBoolean("pref_player_hardware_render_open", isHardwareAccelerated());
                // Code 80000002 is sent at most once, because a separate preference flag records
                // that it was sent.
                if (!isHardwareAccelerated() && !PreferenceHelper.getBoolean("pref_player_hardware_render_unsupport_reported", false) && warningListener != null) {
                    warningListener.onTrackSelected(80000002, "0", "");
                    PreferenceHelper.putBoolean("pref_player_hardware_render_unsupport_reported", true);
                }
                Logger2.info(getLogTag(), "onGlobalLayout PREF_PLAYER_HARDWARE_RENDER_OPEN:" + PreferenceHelper.getBoolean("pref_player_hardware_render_open", true));
                MLog.i("10", getLogTag(), "onGlobalLayout " + PreferenceHelper.getBoolean("pref_player_hardware_render_open", true));
                // Removes itself so the check runs on the first layout only; older API levels need
                // the deprecated removal method.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    public void setOnNetStatusChangedListener(OnNetStatusChangedListener listener) {
        mNetStatus.setOnNetStatusChangedListener(listener);
    }

    /**
     * Reads the stored acceleration result; it defaults to true until observeHardwareRender has
     * stored one.
     */
    private boolean isHardwareRenderEnabled() {
        if (PreferenceHelper.getBoolean("pref_player_hardware_render_open", true)) {
            return true;
        }
        return false;
    }

    /**
     * Applies fill or fit-width layout to the video view. A repeat of the applied type is ignored
     * unless force is true.
     */
    public void setDisplayType(int displayType, boolean force) {
        MLog.d("00", LOG_TAG_PREFIX, "displayType = " + displayType + ", force = " + force);
        // Compares against the type last applied, not the last requested, so a request made before
        // the size was known is not blocked later.
        if (mVideoView == null || (mDisplayType == displayType && !force)) {
            return;
        }
        // The request is stored before the size check, but mDisplayType changes only once a layout
        // has actually been applied.
        mVideoDisplayType = displayType;
        int videoWidth = mVideoView.getVideoWidth();
        int videoHeight = mVideoView.getVideoHeight();
        // With no video size yet, the layout is left as it is and a later call has to apply it.
        if (videoWidth <= 0 || videoHeight <= 0) {
            return;
        }
        // Any type other than DISPLAY_TYPE_FIT_WIDTH fills the whole container.
        if (mVideoDisplayType != DISPLAY_TYPE_FIT_WIDTH) { // 全屏展示
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
            ((View) mVideoView).setLayoutParams(params);
        } else { // 适应宽度，居中展示
            Point screenSize = ScreenUtil.getScreenSize(mContext);
            if (screenSize == null) {
                return;
            }
            // Width is the full screen width and height keeps the video aspect: a 1920x1080 video
            // on a 1080 px wide screen gets 1080x607, centred.
            int width = screenSize.x;
            int height = videoHeight * width / videoWidth;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, Gravity.CENTER);
            ((View) mVideoView).setLayoutParams(params);
        }
        // Recorded only after the layout params are set, so an early return above leaves the old
        // type in effect.
        mDisplayType = mVideoDisplayType;
    }

    /**
     * Adds the given view full size on top of the existing children; passing null only clears the
     * field and leaves any earlier view in place.
     */
    public void setCustomControllerView(View controller) {
        mCustomControlerView = controller;
        if (mCustomControlerView != null) {
            // 设置视图容器布局，填充父View
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
            ViewUtils2.addView(this, mCustomControlerView, params);
        }
    }

    public void setCustomPlayView(View playView) {
        mCustomPlayView = playView;
        if (mCustomPlayView != null) {
            // 设置视图容器布局，填充父View
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
            ViewUtils2.addView(this, mCustomPlayView, params);
        }
    }

    public void setProgressSlideGesture(boolean flag) {
        mProgressSlide = flag;
    }

    /**
     * Registers the loading overlay and its speed listener. The view is added invisible because
     * showBuffering fades it in only from INVISIBLE.
     */
    public void setLoadingView(View loadingLayout, BufferingListener listener) {
        mBufferingListener = listener;
        mLongTimeBuffer = loadingLayout;
        mLongTimeBuffer.setVisibility(View.INVISIBLE);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        addView(mLongTimeBuffer, params);
    }

    /**
     * Re-adding a view that is already a child moves it to the top of the stack instead of
     * throwing.
     */
    public void addCoverView(View view) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        if (indexOfChild(view) >= 0) {
            removeView(view);
        }
        addView(view, params);
    }

    public void setStaticImageView(View maskView) {
        mStaticImage = maskView;
        if (mStaticImage != null) {
            // 设置视图容器布局，填充父View
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
            ViewUtils2.addView(this, mStaticImage, params);
        }
    }

    public PlayControlView getControlPanel() {
        return mControlPanel;
    }

    /**
     * Replaces the control panel in the previous panel's stack position, passes it this player and
     * the current name, and relays its seek events to mProgressListener with false meaning they
     * did not come from a screen slide.
     */
    public void setControlPanel(PlayControlView controlPanel) {
        // Removing the old panel first records its index for the insertion below.
        removeControlPanel();
        mControlPanel = controlPanel;
        mControlPanel.setPlayer(this);
        mControlPanel.setVideoName(mVideoName);
        mControlPanel.setOnVideoProgressChangeListener(new PlayControlView.ProgressChangeListener() {

            @Override
            public void onProgressEnd() {
                if (mProgressListener != null) {
                    mProgressListener.onSeekEnd(false);
                }
            }

            @Override
            public void onProgressStart() {
                if (mProgressListener != null) {
                    mProgressListener.onSeekStart(false);
                }
            }

            @Override
            public void onProgressChanged(int progress) {
                if (mProgressListener != null) {
                    mProgressListener.onSeekUpdate(false, progress);
                }
            }
        });
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        // An index of 0, whether recorded or never set, appends the panel at the top of the stack.
        if (mControlPanelIndex != 0) {
            addView((View) mControlPanel, mControlPanelIndex, params);
        } else {
            addView((View) mControlPanel, params);
        }
        hideControls();
    }

    /**
     * Remembers the panel's child index before removing it, so setControlPanel can put a
     * replacement at the same depth.
     */
    public void removeControlPanel() {
        if (mControlPanel != null) {
            // indexOfChild gives -1 if the panel is not a child; that value is stored as well.
            mControlPanelIndex = indexOfChild((View) mControlPanel);
            removeView((View) mControlPanel);
        }
    }

    /**
     * Runs at the end of each touch: it resets the per-gesture volume and brightness baselines and
     * posts the delayed end message for the slide type in use; a locked screen returns before any
     * of this.
     */
    private void endGesture() {
        if (!mShowControlFlag) {
            return;
        }
        Logger2.info("dbg", "ImgoPlayer endGesture slideType" + mSlideType);
        // -1 makes the next slide capture a fresh baseline instead of continuing from this
        // gesture's start.
        mVolume = -1;
        mBrightness = -1.0F;
        // Volume and brightness end callbacks wait 1000 ms and the progress end waits 100 ms; a
        // new slide removes the pending message, so the end callback fires only after the last
        // slide.
        switch (mSlideType) {
            case SLIDE_TYPE_VOLUME:
                if (mVolumeSlide) {
                    mHandler.removeMessages(MSG_VOLUME_HIDE);
                    mHandler.sendEmptyMessageDelayed(MSG_VOLUME_HIDE, 1000L);
                }
                break;
            case SLIDE_TYPE_BRIGHTNESS:
                if (mBrightnessSlide) {
                    mHandler.removeMessages(MSG_BRIGHTNESS_HIDE);
                    mHandler.sendEmptyMessageDelayed(MSG_BRIGHTNESS_HIDE, 1000L);
                }
                break;
            case SLIDE_TYPE_PROGRESS:
                // Progress end is only reported once the view is prepared, matching the conditions
                // under which a progress slide could have started.
                if (mProgressSlide && mVideoView.isPrepared()) {
                    mHandler.removeMessages(MSG_PROGRESS_HIDE);
                    mHandler.sendEmptyMessageDelayed(MSG_PROGRESS_HIDE, 100L);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets the Activity window brightness to the value at finger-down plus delta, clamped to
     * 0.01..1, and reports it as a percentage to the slide listener and as a float to the
     * brightness callback.
     */
    private void adjustBrightness(float delta) {
        // Cancels a pending brightness end so the overlay stays up during continuous sliding.
        mHandler.removeMessages(MSG_BRIGHTNESS_HIDE);
        // Window brightness needs an Activity, so other contexts do nothing.
        if (!(mContext instanceof Activity)) {
            return;
        }
        Window window = ((Activity) mContext).getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The baseline is taken once per gesture: first the window setting, then the system
        // brightness if the window uses the default (negative), then 0.5 if both are negative,
        // with 0.01 as the lowest value.
        if (mBrightness < 0.0F) {
            mBrightness = attributes.screenBrightness;
            if (mBrightness < 0.0F) {
                mBrightness = ScreenUtil.getSystemBrightness((Activity) mContext);
            }
            if (mBrightness < 0.0F) {
                mBrightness = 0.5F;
            }
            if (mBrightness < 0.01F) {
                mBrightness = 0.01F;
            }
            if (mBrightnessSlideListener != null) {
                mBrightnessSlideListener.onSlideStart();
            }
        }
        // delta is the upward drag as a share of view height, so a 0.3 drag from 0.5 sets 0.8, and
        // from 0.9 it is clamped to 1.0.
        attributes.screenBrightness = mBrightness + delta;
        if (attributes.screenBrightness > 1.0F) {
            attributes.screenBrightness = 1.0F;
        } else if (attributes.screenBrightness < 0.01F) {
            attributes.screenBrightness = 0.01F;
        }
        window.setAttributes(attributes);
        if (mBrightnessSlideListener != null) {
            // Reported as an integer percent: 0.8 becomes 80.
            mBrightnessSlideListener.onSlideProgress((int) (attributes.screenBrightness * 100.0F));
        }
        if (mBrightnessCallback != null) {
            mBrightnessCallback.onBrightnessChanged(attributes.screenBrightness);
        }
    }

    /**
     * With DLNA on, the remote maximum is used so slide deltas scale against the remote volume
     * range.
     */
    public int getMaxVolume() {
        if (mDlnaController.isDLNAEnabled()) {
            return mDlnaController.getDLNAMaxVolume();
        }
        return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public int getVolume() {
        if (mDlnaController.isDLNAEnabled()) {
            return mDlnaController.getDLNAVolume();
        }
        return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Applies an absolute volume to the active output: DLNA, then a cast session, then the local
     * music stream. For DLNA, slide moves set the value locally and the finger-up call (fromSlide
     * false) notifies the remote side.
     */
    public void changeVolume(int index, boolean fromSlide) {
        Logger2.debug(getLogTag(), "changeVolume index:" + index);
        if (mDlnaController.isDLNAEnabled()) {
            // During a slide only the local DLNA value changes, so the remote side gets one
            // notification at release instead of one per move event.
            if (fromSlide) {
                mDlnaController.setDLNAVolume(index);
            } else {
                Logger2.debug(getLogTag(), "changeVolume notifyDLNAVolume index:" + index);
                mDlnaController.notifyDLNAVolume(index);
            }
        } else if (mGooglecastController.isCasting()) {
            // Cast volume takes the same index without being rescaled to another range.
            mGooglecastController.setCastVolume(index);
        } else {
            try {
                // Flag 0 changes the stream without showing the system volume UI; failures are
                // logged and ignored.
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.error(getLogTag(), e.getMessage());
            }
        }
    }

    /**
     * Turns a drag share into an absolute volume from the gesture's starting level, clamps it,
     * applies it and reports a percentage.
     */
    private void adjustVolume(float delta, boolean fromSlide) {
        mHandler.removeMessages(MSG_VOLUME_HIDE);
        // The maximum is read on first use and cached while nonzero.
        if (mMaxVolume == 0) {
            mMaxVolume = getMaxVolume();
        }
        int volume = 0;
        // The starting volume is captured once per gesture, and the slide start callback fires
        // only then.
        if (mVolume == -1) {
            mVolume = getVolume();
            if (mVolume < 0) {
                mVolume = 0;
            }
            if (mVolumeSlideListener != null) {
                mVolumeSlideListener.onSlideStart();
            }
        }
        // With max 15 and start 5, a 0.2 upward drag gives (int)(0.2*15)+5 = 8 and a 0.5 drag
        // gives 12; above max clamps to max.
        int target = (int) (delta * mMaxVolume) + mVolume;
        // A negative target skips both branches, so volume stays 0 and the output is muted.
        if (target > mMaxVolume) {
            volume = mMaxVolume;
        } else if (target >= 0) {
            volume = target;
        }
        // fromSlide is true for moves and false for the final adjustment in endTouch, which
        // decides whether DLNA is only set or also notified.
        changeVolume(volume, fromSlide);
        if (mVolumeSlideListener != null) {
            // Percentage uses integer division: 8 of 15 reports 53.
            mVolumeSlideListener.onSlideProgress(volume * 100 / mMaxVolume);
        }
    }

    /**
     * Cancels a pending progress end and hands the scaled drag to the control panel, which holds
     * the slide position.
     */
    private void slideProgress(float distance, boolean sliding) {
        mHandler.removeMessages(MSG_PROGRESS_HIDE);
        mControlPanel.updateSlideProgress(distance, sliding);
    }

    /**
     * Converts a full-width drag into a share of the video: short videos map the width to more of
     * their length. Unknown or zero duration uses DEFAULT_SLIDE_SENSITIVITY.
     */
    private float getSlideSensitivity() {
        long duration = getDuration();
        if (duration <= 0L) {
            return DEFAULT_SLIDE_SENSITIVITY;
        }
        // Under 10 min the window is 2 min + 1 min, under 20 min it is 4 min + 1 min, otherwise 8
        // min + 1 min, capped at the duration: 5 min gives 180000/300000 = 0.6, 15 min gives
        // 300000/900000 ≈ 0.33, 60 min gives 540000/3600000 = 0.15, and a 1 min video gives 1.0.
        return Math.min(duration, (duration < 600000L ? 120000L : duration < 1200000L ? 240000L : 480000L) + 60000L) * 1.0F / duration;
    }

    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        if (mVideoView != null) {
            mVideoView.setZOrderMediaOverlay(isMediaOverlay);
        }
    }

    public void setRenderViewVisible(int visibility) {
        if (mVideoView != null) {
            mVideoView.setRenderViewVisible(visibility);
        }
    }

    /**
     * With reset, the current session is torn down (breakpoint saved, view reset and released) and
     * mNeedInit makes the next open use setVideoPath on the released view.
     */
    public void startPlayer(String name, String path, String proxyPath, String videoId, boolean reset) {
        if (reset) {
            // Set before reset so the open below takes the full setVideoPath path.
            mNeedInit = true;
            reset(true);
            if (mVideoView != null) {
                mVideoView.release();
            }
        }
        startPlayer(name, path, proxyPath, videoId);
    }

    /**
     * Records how long after load start the error came, then calls the host error listener.
     */
    private void notifyError(int what, int extra) {
        // If no load has started, mLoadStartTime is 0 and the stored value is the absolute current
        // time.
        mErrorTime = System.currentTimeMillis() - mLoadStartTime;
        if (mOnErrorListener != null) {
            mOnErrorListener.onError(what, extra);
        }
    }

    /**
     * Opens proxyPath on the view after checking both the path and the proxy path, and resets
     * every per-load counter, flag and speed sample. Failures go to the host error listener
     * instead of throwing.
     */
    public void startPlayer(String name, String path, String proxyPath, String videoId) {
        MLog.d("10", getLogTag(), UrlUtils.concat(new String[]{"startPlayer path:" + path + ",proxypath:" + proxyPath}));
        mLastError = "";
        // Ends any buffering UI left from the previous load; onEndBuffer does nothing if none is
        // showing.
        onEndBuffer(1);
        if (mExTicker != null) {
            mExTicker.stop();
        }
        // Both strings must be non-blank; a blank or null one reports error 7000011 with extra 0.
        if (path != null && !"".equals(path.trim()) && proxyPath != null && !"".equals(proxyPath.trim())) {
            // checkFile must return 0 for the path and then for the proxy path; the first nonzero
            // result is passed as the extra of error 7000011.
            int result = LocalFileUtil.checkFile(path);
            if (result == 0) {
                result = LocalFileUtil.checkFile(proxyPath);
                if (result == 0) {
                    if (PlayerUtil.isLocalUri(Uri.parse(path))) {
                        MLog.d("10", getLogTag(), "startPlayer LocalVideo Size:" + new File(path).length());
                    }
                    // The previous load's samples are logged as an average before the list is
                    // replaced.
                    if (avgDownSpeedList != null) {
                        if (mVideoView != null && isMgtvCore()) {
                            DecimalFormat df = new DecimalFormat(".00");
                            MLog.d("10", getLogTag(), UrlUtils.concat(new String[]{"StartPlayer Last Video Recent Download Speed:"
                                    + df.format(getRecentDownloadSpeed()) + "KB/S"}));
                        }
                        avgDownSpeedList.clear();
                        avgDownSpeedList = null;
                    }
                    // Saves the previous video's position while mCurrentVid and mVideoPath still
                    // refer to it.
                    saveBreakPoint();
                    avgDownSpeedList = new LinkedList<>();
                    mBuffering = false;
                    mIsPrepared = false;
                    // Marks the new load as waiting for its first render, so onPrepared seeks to a
                    // breakpoint and the 900 info starts the ticker again.
                    mPendingFirstRender = true;
                    mVideoName = name;
                    if (mControlPanel != null) {
                        mControlPanel.setVideoName(mVideoName);
                        hideControls();
                    }
                    mCurrentVid = videoId;
                    mFirstFrame = true;
                    mFirstFrameTime = 0L;
                    mErrorTime = 0L;
                    // Timing for first-frame and error costs starts here, after all resets.
                    mLoadStartTime = System.currentTimeMillis();
                    isSeekedToBreakPoint = false;
                    mCpuRateTotalCount = 0;
                    mCpuRateTotal = 0;
                    mMemoryTotal = 0;
                    mBufferTotal = 0;
                    mBufferTotalTime = 0L;
                    mSeekTotal = 0;
                    mSeekTotalTime = 0L;
                    // Timeouts set through the setters are applied here, just before opening.
                    mVideoView.setTimeout(mConnectTimeout, mDataReceiveTimeout);
                    mVideoView.setBufferTimeout(mBufferTimeout);
                    MLog.d("10", getLogTag(), UrlUtils.concat(new String[]{"setVideoPath proxypath"}));
                    // Closes the source module unless async source change is available and the
                    // proxy path matches a rule; closing also restores the default rules.
                    if (!supportChangeSourceAsync() || !matchesSourceRule(proxyPath)) {
                        openImgoSourceModule(false);
                    }
                    // 设置上报参数
                    mVideoView.setReportParams(mReportParams);
                    // The first open uses setVideoPath; later opens on a view that has prepared
                    // use resetVideoPath.
                    if (mNeedInit) {
                        Logger2.info(getLogTag(), "setVideoPath:" + proxyPath);
                        mVideoView.setVideoPath(proxyPath);
                    } else {
                        Logger2.info(getLogTag(), "resetVideoPath:" + proxyPath);
                        mVideoView.resetVideoPath(proxyPath);
                    }
                    // Stores the original path, not the proxy, for breakpoint saves and casting.
                    mVideoPath = path;
                    if (mNetStatus != null) {
                        // Network monitoring starts only after the path has been handed to the
                        // view.
                        mNetStatus.start(mContext);
                    }
                    return;
                }
            }
            // Reached when the path check passed but the proxy check did not; result holds the
            // proxy check's code.
            notifyError(7000011, result);
            mNetStatus.stop(mContext);
            return;
        }
        // Reached when either string is null or blank.
        notifyError(7000011, 0);
        mNetStatus.stop(mContext);
    }

    /**
     * Opens path on the view together with a P2P task built from the optional task and the
     * optional proxy path; only path is checked. It resets the timing and count fields but leaves
     * mPendingFirstRender, mIsPrepared, the name and the speed samples as they are.
     */
    public void startPlayer(int readDataSourceType, String path, @Nullable ImgoP2pTask task, @Nullable String proxyPath, String videoId) {
        MLog.d("10", getLogTag(), UrlUtils.concat(new String[]{"startPlayer path:" + path + ",proxypath:" + proxyPath}));
        // The read mode is passed to the view before anything else, even when the path turns out
        // to be invalid.
        if (mVideoView != null) {
            mVideoView.setReadDataSourceType(readDataSourceType);
        }
        mLastError = "";
        onEndBuffer(1);
        if (mExTicker != null) {
            mExTicker.stop();
        }
        // A blank or null path reports error 7000011 with extra 0.
        if (path != null && !"".equals(path.trim())) {
            int result = LocalFileUtil.checkFile(path);
            if (result != 0) {
                notifyError(7000011, result);
                mNetStatus.stop(mContext);
                return;
            }
            if (PlayerUtil.isLocalUri(Uri.parse(path))) {
                MLog.d("10", getLogTag(), "startPlayer LocalVideo Size:" + new File(path).length());
            }
            // Saves the previous video's position before mCurrentVid is replaced.
            saveBreakPoint();
            mBuffering = false;
            mCurrentVid = videoId;
            mFirstFrame = true;
            mFirstFrameTime = 0L;
            mErrorTime = 0L;
            mLoadStartTime = System.currentTimeMillis();
            mCpuRateTotalCount = 0;
            mCpuRateTotal = 0;
            mMemoryTotal = 0;
            mBufferTotal = 0;
            mBufferTotalTime = 0L;
            mSeekTotal = 0;
            mSeekTotalTime = 0L;
            mVideoView.setTimeout(mConnectTimeout, mDataReceiveTimeout);
            mVideoView.setBufferTimeout(mBufferTimeout);
            // The rule check uses the main path here, not the proxy path.
            if (!supportChangeSourceAsync() || !matchesSourceRule(path)) {
                openImgoSourceModule(false);
            }
            mVideoView.setReportParams(mReportParams);
            // Same choice between first open and reopen as the other overload, driven by
            // mNeedInit.
            if (mNeedInit) {
                MLog.d("10", getLogTag(), UrlUtils.concat(new String[]{"setVideoPath path:" + path + ",proxypath:" + proxyPath}));
                // P2pTaskFactory receives the task even when it is null.
                mVideoView.setVideoPath(path, P2pTaskFactory.create(task), proxyPath);
            } else {
                MLog.d("10", getLogTag(), UrlUtils.concat(new String[]{"resetVideoPath path:" + path + ",proxypath:" + proxyPath}));
                mVideoView.resetVideoPath(path, P2pTaskFactory.create(task), proxyPath);
            }
            // mVideoPath is set after the view accepted the path, then monitoring starts.
            mVideoPath = path;
            mNetStatus.start(mContext);
            return;
        }
        notifyError(7000011, 0);
        mNetStatus.stop(mContext);
    }

    /**
     * Only stored; applied at the next startPlayer.
     */
    public void setNetWorkConnectTimeout(int timeout) {
        MLog.d("10", getLogTag(), UrlUtils.concat(new String[]{"setNetWorkConnectTimeout:" + timeout}));
        this.mConnectTimeout = timeout;
    }

    public void setDataReceiveTimeout(int timeout) {
        MLog.d("10", getLogTag(), UrlUtils.concat(new String[]{"setDataReceiveTimeout:" + timeout}));
        this.mDataReceiveTimeout = timeout;
    }

    public void setBufferTimeout(int timeout) {
        this.mBufferTimeout = timeout;
    }

    /**
     * Stops the view without saving a breakpoint or touching the ticker.
     */
    public void stop() {
        MLog.d("10", getLogTag(), UrlUtils.concat(new String[]{"player stop"}));
        mVideoView.stop();
    }

    public void reset(boolean saveBreakPoint) {
        reset(saveBreakPoint, false);
    }

    /**
     * Returns the view to idle for another load: it ends any long press, optionally saves
     * progress, stops the ticker, clears the URI, resets the view and optionally its renderer, and
     * stops DLNA.
     */
    public void reset(boolean saveBreakPoint, boolean resetRender) {
        MLog.d("10", getLogTag(), UrlUtils.concat(new String[]{"player reset"}));
        // Ends an active long press first so the host gets onLongPressEnd before playback stops.
        cancelLongPress();
        // Saving has to come before cleanUri and reset, while the view still reports the old
        // position.
        if (saveBreakPoint) {
            saveBreakPoint();
        }
        mFirstFrame = true;
        mBuffering = false;
        if (mExTicker != null) {
            mExTicker.stop();
        }
        // The URI is cleared before reset.
        mVideoView.cleanUri();
        mVideoView.reset();
        if (resetRender) {
            mVideoView.resetRender();
        }
        // DLNA is stopped last, after the local view has been reset.
        mDlnaController.stopDLNA();
    }

    /**
     * Releases the view but keeps the breakpoint store and monitors; cleanUp is the full teardown.
     */
    public void release() {
        if (mVideoView != null) {
            mVideoView.release();
        }
    }

    /**
     * Writes the current position for the current video id, skipping position 0, a disabled
     * breakpoint, a null or blank id, and a completed view, so a finished video is not given a
     * resume point.
     */
    private void saveBreakPoint() {
        // Position comes from getCurrentPosition, so with DLNA or casting active the remote
        // position is saved.
        if (getCurrentPosition() == 0 || !mEnableBreakPoint || mCurrentVid == null
                || mCurrentVid.trim().equals("") || mVideoView.isCompletion()) {
            return;
        }
        Logger2.info(getLogTag(), "saveBreakPoint videoId:" + mCurrentVid);
        MLog.d("10", getLogTag(),
                UrlUtils.concatTagged(CALLBACK_TAG, "saveBreakPoint"
                        + " videoId:" + mCurrentVid + ",pos:" + getCurrentPosition()));
        // The store receives the id, original path, position and duration.
        PlayerUtil.saveBreakPoint(mBreakpointHolder, mCurrentVid, mVideoPath,
                getCurrentPosition(), getDuration());
    }

    /**
     * Starts the local view only when the app is in the foreground and no DLNA session is active;
     * otherwise the call only logs.
     */
    public void play() {
        boolean foreground = PlayerUtil.isAppForeground();
        MLog.d("10", getLogTag(), UrlUtils.concat(new String[]{"player play netWork = " + NetworkObserver.getNetworkType()
                + " isForeground + " + foreground}));
        // A play call from the background is dropped instead of being queued.
        if (!mDlnaController.isDLNAActive() && foreground) {
            mVideoView.start();
            mHandPause = false;
        }
    }

    /**
     * Public seek; trial limits, DLNA and casting are handled in seekInternal.
     */
    public void seekTo(int position) {
        MLog.d("10", getLogTag(), UrlUtils.concat(new String[]{"seekto position:" + position}));
        seekInternal(mVideoView, position);
    }

    public boolean getHandPause() {
        return mHandPause;
    }

    /**
     * Marks the pause as user-initiated so getHandPause can tell it apart from pauses by the app.
     */
    public void pauseByUser() {
        mHandPause = true;
        doPause();
    }

    public void pause() {
        mHandPause = false;
        doPause();
    }

    /**
     * Shared by both pause methods: it does nothing while DLNA is active, and otherwise saves
     * progress before pausing the local view.
     */
    private void doPause() {
        MLog.d("10", getLogTag(), UrlUtils.concat(new String[]{"player pause"}));
        // With DLNA active the local view is already paused and the remote side owns playback.
        if (mDlnaController.isDLNAActive()) {
            return;
        }
        // Saving before pause means a user pause keeps a resume point even if the process is
        // killed afterwards.
        saveBreakPoint();
        mVideoView.pause();
    }

    /**
     * False when there is no view.
     */
    public boolean isDataLoadPaused() {
        if (mVideoView != null) {
            return mVideoView.isDataLoadPaused();
        }
        return false;
    }

    /**
     * Pauses and also stops data loading: a prepared view keeps its state but stops fetching,
     * while a view that is not prepared yet is released.
     */
    public void exPause() {
        MLog.d("10", getLogTag(), UrlUtils.concat(new String[]{"player exPause"}));
        Logger2.info("dbg", "exPause");
        if (mDlnaController.isDLNAActive()) {
            return;
        }
        // Unlike doPause, no breakpoint is saved here.
        mVideoView.pause();
        // isMgtvCore returns true, so the loading branch below always runs.
        if (isMgtvCore()) {
            if (mVideoView.isPrepared()) {
                mVideoView.pauseLoadData();
            } else {
                // A view that has not prepared is released, so the next start has to open the
                // source again.
                mVideoView.release();
            }
        }
    }

    public boolean isControlPanelShowing() {
        if (mControlPanel == null) {
            return false;
        }
        return mControlPanel.isShowing();
    }

    public String getVideoPath() {
        return mVideoPath;
    }

    /**
     * Position comes from the active DLNA session first, then from a cast session, then from the
     * local view.
     */
    @Override
    public int getCurrentPosition() {
        if (mDlnaController.isDLNAActive()) {
            return mDlnaController.getDLNAPosition();
        }
        if (mGooglecastController.isCasting()) {
            return mGooglecastController.getCastPosition();
        }
        return mVideoView.getCurrentPosition();
    }

    /**
     * Duration priority: a positive trial length, then DLNA, then cast, then the local view.
     */
    @Override
    public int getDuration() {
        // With a trial length set, progress UI and breakpoint saves use the trial length instead
        // of the media length.
        if (mJustLookDuration > 0) {
            return mJustLookDuration;
        }
        if (mDlnaController.isDLNAEnabled()) {
            return mDlnaController.getDLNADuration();
        }
        if (mGooglecastController.isCasting()) {
            return mGooglecastController.getCastDuration();
        }
        return mVideoView.getDuration();
    }

    /**
     * Ignores the trial length, so it gives the media length used by seekInternal's trial check.
     */
    public int getRealDuration() {
        if (mDlnaController.isDLNAEnabled()) {
            return mDlnaController.getDLNADuration();
        }
        return mVideoView.getDuration();
    }

    /**
     * 0 or a negative value turns trial mode off, and getDuration goes back to the real duration.
     */
    public void setJustLookDuration(int duration) {
        this.mJustLookDuration = duration;
    }

    /**
     * Uses the DLNA play state while a session is active and the local view otherwise; cast
     * sessions are not consulted here.
     */
    public boolean isPlaying() {
        if (mDlnaController.isDLNAActive()) {
            return mDlnaController.isDLNAPlaying();
        }
        return mVideoView.isPlaying();
    }

    /**
     * The type value is passed through to the panel unchanged.
     */
    public void showControls(int type) {
        if (!mShowControlEnabled) {
            return;
        }
        // requestLayout before show lets the panel pick up size changes made while it was hidden.
        if (mControlPanel != null && !mControlPanel.isShowing()) {
            ((View) mControlPanel).requestLayout();
            mControlPanel.show(type);
        }
    }

    public void hideControls() {
        if (mControlPanel != null && mControlPanel.isShowing()) {
            mControlPanel.hide();
        }
    }

    /**
     * Disables or enables all touch handling, including the external touch listener.
     */
    public void setTouchable(boolean touchable) {
        this.mTouchable = touchable;
    }

    public PlayControlView getCurrentControlPanel() {
        return mControlPanel;
    }

    /**
     * Replaces any pending long press with a new one 1000 ms ahead, but only when gestures are
     * enabled, long press is on and DLNA is off.
     */
    private void scheduleLongPress() {
        cancelLongPress();
        // cancelLongPress runs first, so a new down event ends an active long press before
        // scheduling another.
        if (mShowControlFlag && mLongPress && !mDlnaController.isDLNAEnabled()) {
            mHandler.sendEmptyMessageDelayed(MSG_LONG_PRESS, 1000L);
        }
    }

    /**
     * Removes a pending long press and, if one had already fired, reports its end. It returns true
     * only in that case, so endTouch can treat the touch as used up.
     */
    private boolean cancelLongPress() {
        mHandler.removeMessages(MSG_LONG_PRESS);
        // The end callback needs the same gates that were open when the press fired; locking the
        // screen during a long press skips the end callback.
        if (mShowControlFlag && mLongPress && mLongPressListenerFlag && mLongPressListener != null) {
            mLongPressListener.onLongPressEnd();
            mLongPressListenerFlag = false;
            return true;
        }
        return false;
    }

    /**
     * Consumes every touch while touchable, so MOVE and UP events keep arriving; the external
     * listener is notified first and its return value is ignored.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // With touch disabled, returning false lets the parent handle the event.
        if (!mTouchable) { // 屏蔽整个ImgoPlayer的触摸事件
            return false;
        }
        if (mTouchListener != null) {
            mTouchListener.onTouch(this, event);
        }
        int width = getWidth();
        int height = getHeight();

        // ACTION_MASK strips the pointer index so secondary pointer events match the case labels.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // A second finger marks the gesture as a pinch, which stops slides and taps for the
            // rest of it, and cancels any long press.
            case MotionEvent.ACTION_POINTER_DOWN:
                mPinch = true;
                cancelLongPress();
                // 捏合缩放
                if (event.getPointerCount() >= 2) {
                    // Finger spacing at the start of the pinch, taken from the first two pointers.
                    mOldDist = Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
                }
                break;
            case MotionEvent.ACTION_DOWN:
                Logger2.info("dbg", "ImgoPlayer MotionEvent.ACTION_DOWN");
                mTouch = true;
                mChangeListener = false;
                mPinch = false;
                // 处理单击双击
                long current = System.currentTimeMillis();
                // Down within 300 ms of the last counted tap is a double tap: the listener fires
                // only when gestures are enabled and the video is prepared and not finished, and
                // in any case the tap is marked so no single-click toggle follows.
                if (current - mLastSingleTapTime < 300L) {
                    if (mShowControlFlag && mDoubleClick && mDoubleClickListener != null
                            && mVideoView.isPrepared() && !mVideoView.isCompletion()) {
                        mDoubleClickListener.onDoubleClick();
                    }
                    mSingleClick = true;
                } else {
                    mSingleClick = false;
                    mLastSingleTapTime = current;
                }

                // 处理滑动
                mBtnDownX = event.getRawX();
                // Raw screen coordinates are used so the thresholds are not affected by the view's
                // own position.
                mBtnDownY = event.getRawY();
                // 处理长按事件
                scheduleLongPress();
                // The long press was scheduled just above, so it fires 1000 ms after this down
                // unless the finger moves or lifts first.
                break;
            case MotionEvent.ACTION_UP:
                endTouch(event.getAction(), event.getRawX(), event.getRawY());
                break;
            case MotionEvent.ACTION_MOVE:
                Logger2.info("dbg", "ImgoPlayer MotionEvent.ACTION_MOVE");

                // Ignores moves after finishTouch or without a preceding down.
                if (!mTouch) {
                    return true;
                }
                // During a long press, moves are consumed without starting any slide.
                if (mLongPressListenerFlag) {
                    return true;
                }
                // Only single-finger, non-pinch gestures can slide.
                if (!mPinch && event.getPointerCount() == 1) {
                    int rawY = (int) event.getRawY();
                    int rawX = (int) event.getRawX();
                    // A slide begins once the finger has moved more than 50 px on either axis from
                    // the down point.
                    if (Math.abs(mBtnDownX - rawX) > 50.0F
                            || Math.abs(mBtnDownY - rawY) > 50.0F) {
                        // The larger axis decides the kind: a mostly vertical drag adjusts volume
                        // or brightness by where the finger went down, and a mostly horizontal
                        // drag seeks.
                        if (Math.abs(mBtnDownX - rawX) < Math.abs(mBtnDownY - rawY)) { // 亮度、音量
                            // 判断手势按下的位置
                            if (mBtnDownX > mVolumeSlideStart * width && mBtnDownX < mVolumeSlideEnd * width) { // 音量
                                // Until the threshold is first passed, the band picks the slide
                                // type; afterwards mChangeListener keeps it for the whole gesture.
                                if (!mChangeListener) {
                                    mSlideType = SLIDE_TYPE_VOLUME;
                                }
                                // An upward drag gives a positive delta: moving up 480 px on a
                                // 1920 px tall view gives 0.25.
                                if (mSlideType == SLIDE_TYPE_VOLUME && mVolumeSlide && mShowControlFlag
                                        && mVideoView.isPrepared() && !mVideoView.isCompletion()) {
                                    adjustVolume((mBtnDownY - rawY) / height, true);
                                }
                            }
                            // Checked after the volume band, so where the bands overlap the first
                            // move sets brightness as the slide type.
                            if (mBtnDownX > mBrightnessSlideStart * width && mBtnDownX < width * mBrightnessSlideEnd) { // 亮度
                                if (!mChangeListener) {
                                    mSlideType = SLIDE_TYPE_BRIGHTNESS;
                                }
                                if (mSlideType == SLIDE_TYPE_BRIGHTNESS && mBrightnessSlide && mShowControlFlag
                                        && mVideoView.isPrepared() && !mVideoView.isCompletion()) {
                                    adjustBrightness((mBtnDownY - rawY) / height);
                                }
                            }
                        } else { // 进度
                            // Horizontal drags are locked to progress seeking for the rest of the
                            // gesture.
                            if (!mChangeListener) {
                                mSlideType = SLIDE_TYPE_PROGRESS;
                            }
                            // Progress slides need the video prepared, not finished and playing,
                            // so a paused video does not react to horizontal drags.
                            if (mSlideType == SLIDE_TYPE_PROGRESS && mProgressSlide && mShowControlFlag
                                    && mVideoView.isPrepared() && !mVideoView.isCompletion() && isPlaying()) {
                                // The first qualifying move records the start point and fires
                                // onSeekStart once per slide.
                                if (mStartRawX == 0.0F) {
                                    mStartRawX = event.getRawX();
                                    mLastRawX = mStartRawX;
                                    if (mProgressListener != null) {
                                        mProgressListener.onSeekStart(true);
                                    }
                                }
                                // Incremental distance since the last move as a share of the
                                // width, scaled by sensitivity: 108 px on a 1080 px view with
                                // sensitivity 0.6 gives 0.06.
                                float distance = (rawX - mLastRawX) / width * getSlideSensitivity();
                                slideProgress(distance, true);
                                // The same distance as an integer percent for the host: 0.06
                                // becomes 6.
                                int percent = (int) (distance * 100.0F);
                                if (mProgressListener != null) {
                                    mProgressListener.onSeekUpdate(true, percent);
                                }
                                mLastRawX = rawX;
                            }
                        }
                        // Set on every move past the threshold, which locks the slide type and
                        // turns the finger-up into a slide end.
                        mChangeListener = true;
                    }
                }
                break;
            default:
                break;
        }

        // Returning true keeps the gesture stream coming to this view.
        return true;
    }

    /**
     * Ends a gesture whose ACTION_UP never arrived. The -1 coordinates make endTouch skip the
     * final seek and volume change but still run the end callbacks.
     */
    public void finishTouch() {
        if (mTouch) {
            endTouch(MotionEvent.ACTION_UP, -1.0F, -1.0F);
        }
    }

    /**
     * Finishes a gesture: it ends a long press if one fired, otherwise it completes a slide (final
     * progress seek or volume change) or handles a tap, and then posts the gesture end messages.
     */
    private void endTouch(int action, float rawX, float rawY) {
        mTouch = false;
        int width = getWidth();
        int height = getHeight();
        Logger2.info("dbg", "ImgoPlayer MotionEvent.ACTION_UP rawX:" + rawX);

        // When a long press was active the touch is used up, and endGesture is not run.
        if (cancelLongPress()) { // 长按完毕
            return;
        }
        // Pinch gestures do nothing on release apart from endGesture.
        if (!mPinch) { // 单指操作
            // After a slide, the final step applies only when gestures are enabled and the video
            // is prepared and not finished.
            if (mChangeListener) {
                if (mShowControlFlag && mVideoView.isPrepared() && !mVideoView.isCompletion()) {
                    // rawX of -1 comes from finishTouch and means there is no final position to
                    // seek to.
                    if (mSlideType == SLIDE_TYPE_PROGRESS && mProgressSlide && rawX != -1.0F && isPlaying()) {
                        // Applies the last increment with sliding false so the panel settles its
                        // progress, and the percent read below is taken from the panel.
                        slideProgress((rawX - mLastRawX) / width * getSlideSensitivity(), false);

                        // 滑动结束后seek到新的位置
                        int targetPos = (int) (mControlPanel.getProgressPercent() * getDuration());
                        // Keeps the target at least 1000 ms before the end: on a 600000 ms video,
                        // 0.999 gives 599400, which is moved back to 599000.
                        if (getDuration() - targetPos < 1000) {
                            targetPos = getDuration() - 1000;
                        }
                        // The internal seek applies trial, DLNA and cast routing.
                        seekInternal(mVideoView, targetPos);

                        // Resetting the start point lets the next horizontal slide fire
                        // onSeekStart again.
                        mStartRawX = 0.0F;
                    }
                    // The finger-up volume change uses fromSlide false, which for DLNA sends the
                    // final value to the remote side.
                    if (mSlideType == SLIDE_TYPE_VOLUME && mVolumeSlide && rawY != -1.0F) {
                        adjustVolume((mBtnDownY - rawY) / height, false);
                    }
                }
            } else if (action == MotionEvent.ACTION_UP) {
                // With a double-click listener set, the toggle is delayed 300 ms so a second tap
                // can cancel it; the second tap of a pair posts nothing.
                if (mShowControlFlag && mDoubleClickListener != null) {
                    mHandler.removeMessages(MSG_SINGLE_CLICK);
                    // mSingleClick was set on the down of a double tap, so no toggle is posted for
                    // it.
                    if (!mSingleClick) {
                        mHandler.sendEmptyMessageDelayed(MSG_SINGLE_CLICK, 300L);
                    }
                } else {
                    toggleControls();
                }
            }
        }
        // Runs for slides and taps alike; endGesture returns early only when gestures are locked.
        endGesture();
    }

    /**
     * Trackball motion toggles the controls and returns false, leaving the event unhandled for
     * other handlers.
     */
    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        toggleControls();
        return false;
    }

    /**
     * Shows or hides the panel, only when the video is prepared and not finished and a panel
     * exists.
     */
    private void toggleControls() {
        if (mVideoView.isPrepared() && !mVideoView.isCompletion() && mControlPanel != null) {
            if (mControlPanel.isShowing()) {
                hideControls();
            } else {
                showControls(4);
            }
        }
    }

    /**
     * Reads the view's prepared state directly, which can differ from mIsPrepared (set at first
     * render).
     */
    public boolean isPrepared() {
        return mVideoView.isPrepared();
    }

    @Override
    public boolean isCompleted() {
        return mVideoView.isCompletion();
    }

    /**
     * Handles media keys while prepared and leaves back, volume, menu and call keys to the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before the video is prepared, every key goes straight to the superclass.
        if (mVideoView.isPrepared() && keyCode != KeyEvent.KEYCODE_BACK
                && keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN
                && keyCode != KeyEvent.KEYCODE_MENU && keyCode != KeyEvent.KEYCODE_CALL
                && keyCode != KeyEvent.KEYCODE_ENDCALL) {
            // Headset hook and play/pause toggle playback and consume the key; pausing shows the
            // controls and playing hides them.
            if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                if (isPlaying()) {
                    pause();
                    showControls(2);
                } else {
                    play();
                    hideControls();
                }
                return true;
            }
            // Stop pauses a playing video; any other handled key, or stop while paused, toggles
            // the controls and still goes to the superclass.
            if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP && isPlaying()) {
                pause();
                showControls(2);
            } else {
                toggleControls();
            }
        }
        // Keys that are not consumed above are also passed on.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shared completion path for the core, trial-length seeks and similar ends: it saves a record
     * point for normal completion, stops the ticker, clears the breakpoint, hides controls,
     * notifies the host and stops network monitoring.
     */
    private void onInnerCompletion(int what, int extra) {
        MLog.d("10", getLogTag(), UrlUtils.concatTagged(CALLBACK_TAG, "onInnerCompletion", "IN"));
        // Only what == 0 saves a record point; completions with another code skip it.
        if (what == 0) {
            saveRecordPoint();
        }
        if (mExTicker != null) {
            mExTicker.stop();
        }
        // Clearing the breakpoint means a completed video is not resumed from its old position by
        // this instance.
        mBreakpoint = null;
        hideControls();
        if (completionListener != null) {
            completionListener.onCompletion(what, extra);
        }
        MLog.d("10", getLogTag(), UrlUtils.concatTagged(CALLBACK_TAG, "onInnerCompletion", "OUT"));
        // Monitoring stops last, after the host has been told.
        mNetStatus.stop(mContext);
    }

    /**
     * Tells the host that buffering started and shows the loading UI, unless loading was paused on
     * purpose by exPause.
     */
    private void onStartBuffer(int type) {
        MLog.d("10", getLogTag(), UrlUtils.concatTagged(CALLBACK_TAG, "onStartBuffer", "IN"));
        if (mBufferListener != null) {
            mBufferListener.onStartBuffer(type);
        }
        // When data loading is paused, the stall is expected and no loading overlay is shown.
        if (!isDataLoadPaused()) {
            showBuffering();
        }
        MLog.d("10", getLogTag(), UrlUtils.concatTagged(CALLBACK_TAG, "onStartBuffer", "OUT"));
    }

    /**
     * Restarts the loading UI: it cancels any earlier fade-in, schedules a new one after 500 ms,
     * and starts the repeating speed update right away.
     */
    private void showBuffering() {
        // hideBuffering clears mBufferingShown and any visible overlay before the flag is set
        // again below.
        hideBuffering();
        // The fade-in is scheduled only if animation is enabled and the overlay is currently
        // hidden, so short stalls under 500 ms never show it.
        if (mShowBufferingAnimation && mLongTimeBuffer != null && mLongTimeBuffer.getVisibility() == View.INVISIBLE) {
            Logger2.info(getLogTag(), "start buffering animation");
            mHandler.removeMessages(MSG_BUFFER_ANIM_START);
            mHandler.sendEmptyMessageDelayed(MSG_BUFFER_ANIM_START, 500L);
        }
        // Must be true before the update message is sent, because the handler stops repeating as
        // soon as it sees false.
        mBufferingShown = true;
        mHandler.removeMessages(MSG_BUFFER_UPDATE);
        // The first speed update is sent right away, then every 500 ms.
        mHandler.sendEmptyMessage(MSG_BUFFER_UPDATE);
    }

    /**
     * Reports buffering end and hides the overlay, but only if the loading UI is showing, so
     * repeated end events notify the host once.
     */
    private void onEndBuffer(int type) {
        // startPlayer and cleanUp call this with type 1; when nothing is showing they do nothing.
        if (!mBufferingShown) {
            return;
        }
        MLog.d("10", getLogTag(), UrlUtils.concatTagged(CALLBACK_TAG, "onEndBuffer", "IN"));
        if (mBufferListener != null) {
            mBufferListener.onEndBuffer(type);
        }
        hideBuffering();
        MLog.d("10", getLogTag(), UrlUtils.concatTagged(CALLBACK_TAG, "onEndBuffer", "OUT"));
    }

    /**
     * Cancels a pending fade-in, fades out the overlay if it is visible, and clears the shown
     * flag, which also stops the repeating speed updates.
     */
    private void hideBuffering() {
        // Removing the fade-in covers buffering shorter than 500 ms, where the overlay never
        // becomes visible.
        mHandler.removeMessages(MSG_BUFFER_ANIM_START);
        // The fade-out runs only when the overlay is visible and marked shown, so a hidden overlay
        // is not animated.
        if (mLongTimeBuffer != null && mLongTimeBuffer.getVisibility() == View.VISIBLE && mBufferingShown) {
            Logger2.info(getLogTag(), "start endbuffer Animation");
            mLongTimeBuffer.startAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.fade_out));
            mLongTimeBuffer.setVisibility(View.INVISIBLE);
        }
        // Clearing the flag here is what stops MSG_BUFFER_UPDATE from posting itself again.
        mBufferingShown = false;
    }

    public void setOnPreparedListener(PlayerCallbacks.PreparedCallback l) {
        mPreparedListener = l;
    }

    public void setOnCompletionListener(PlayerCallbacks.CompletionCallback l) {
        completionListener = l;
    }

    public void setOnSeekCompleteListener(PlayerCallbacks.ResetCallback l) {
        seekCompleteListener = l;
    }

    public void setOnErrorListener(PlayerCallbacks.ErrorListener l) {
        mOnErrorListener = l;
    }

    public void setOnStartListener(PlayerCallbacks.StartCallback l) {
        mOnStartListener = l;
    }

    public void setOnPauseListener(PlayerCallbacks.PauseCallback l) {
        mOnPauseListener = l;
    }

    public void setOnInfoListener(PlayerCallbacks.InfoCallback l) {
        mOnInfoListener = l;
    }

    public void setOnDLNAListener(PlayerCallbacks.OnDLNAListener l) {
        mOnDLNAListener = l;
    }

    public void setOnGooglecastListener(PlayerCallbacks.GooglecastCallback l) {
        mGooglecastCallback = l;
    }

    public void setOnProgressChangeListener(PlayerCallbacks.SeekCallback l) {
        mProgressListener = l;
    }

    /**
     * 亮度滑动监听器
     */
    public void setBrightnessSlide(SlideListener l, float start, float end) {
        // start and end are fractions of the view width; setting a listener also turns brightness
        // slides on.
        mBrightnessSlideStart = start;
        mBrightnessSlideEnd = end;
        mBrightnessSlide = true;
        mBrightnessSlideListener = l;
    }

    /**
     * 音量滑动监听器
     */
    public void setVolumeSlide(SlideListener l, float start, float end) {
        mVolumeSlideStart = start;
        mVolumeSlideEnd = end;
        mVolumeSlide = true;
        mVolumeSlideListener = l;
    }

    public void setOnBufferListener(PlayerCallbacks.BufferCallback l) {
        mBufferListener = l;
    }

    /**
     * Setting the listener turns double-click handling on, which also makes single taps wait 300
     * ms before toggling.
     */
    public void setOnDoubleClickListener(DoubleClickListener l) {
        mDoubleClickListener = l;
        mDoubleClick = true;
    }

    /**
     * Setting the listener turns long press on; scheduleLongPress also needs gestures enabled and
     * DLNA off.
     */
    public void setOnLongPressListener(PlayerCallbacks.PlayStateCallback l) {
        mLongPressListener = l;
        mLongPress = true;
    }

    public void setOnWarningListener(PlayerCallbacks.TrackCallback l) {
        warningListener = l;
    }

    public void setOnChangeSourceListener(PlayerCallbacks.SourceChangeCallback l) {
        changeSourceListener = l;
    }

    /**
     * Locking hides the controls and turns off gestures through mShowControlFlag; unlocking shows
     * controls with type 3 before re-enabling gestures.
     */
    public void setLockScreen(boolean flag) {
        mIsLocked = flag;
        // Hidden before the flag changes, so the panel is not left on screen while locked.
        if (flag) {
            hideControls();
            mShowControlFlag = false;
        } else {
            // showControls checks mShowControlEnabled, not mShowControlFlag, so it works here
            // before the flag is set back to true.
            showControls(3);
            mShowControlFlag = true;
        }
    }

    public boolean isLocked() {
        return mIsLocked;
    }

    public DLNAPlayback getDLNAController() {
        return mDlnaController;
    }

    public GooglecastController getGooglecastController() {
        return mGooglecastController;
    }

    /**
     * Full teardown: it stops the CPU sampler, buffering UI and ticker, drops speed samples,
     * releases the view and closes the breakpoint store, and stops network monitoring. mNeedInit
     * is set so a later start does a fresh open.
     */
    public void cleanUp() {
        mCpuUsageMonitor.stop();
        if (mVideoView != null && isMgtvCore()) {
            DecimalFormat df = new DecimalFormat(".00");
            MLog.d("10", getLogTag(), UrlUtils.concat(new String[]{"CleanUp Recent Download Speed:"
                    + df.format(getRecentDownloadSpeed()) + "KB/S"}));
        }
        // The next startPlayer after cleanup uses setVideoPath on the released view.
        mNeedInit = true;
        mBuffering = false;
        Logger2.debug(getLogTag(), "cleanup");
        // Ends the loading UI before the view is released, so no buffering callbacks are left
        // pending.
        onEndBuffer(1);
        if (mExTicker != null) {
            mExTicker.stop();
        }
        if (mLongTimeBuffer != null) {
            mLongTimeBuffer.clearAnimation();
        }
        // Samples are logged above and then dropped; the next four-argument start creates a new
        // list.
        if (avgDownSpeedList != null) {
            avgDownSpeedList.clear();
            avgDownSpeedList = null;
        }

        // 释放播放器
        try {
            // Release and store close share one try, so an exception from release also skips
            // closing the store.
            mVideoView.release();
            MLog.d("10", getLogTag(), "Videoview release");
            // The store is closed here, after which breakpoint saves through it depend on the
            // store's behaviour once closed.
            mBreakpointHolder.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        MLog.d("10", getLogTag(), "ImgoPlayer cleanUp");
        mNetStatus.stop(mContext);
    }

    public void setImgoPlayerDebug(boolean status) {
        if (mVideoView != null) {
            mVideoView.setPlayerDebug(status);
        }
    }

    /**
     * Reports hardware decoding as true when no view exists.
     */
    @Override
    public boolean isHardwareDecode() {
        return mVideoView != null ? mVideoView.isHardware() : true;
    }

    public static String getVersion() {
        return MgtvVideoView.getVersion();
    }

    /**
     * Returns the H.264 decoder name on API 16 and above, and "unknown" on older devices or on any
     * exception.
     */
    public static String getH264Decoder() {
        try {
            if (BuildHelper.isApi16_JellyBeanOrLater()) {
                return MediaCodecHelp.getH264Decoder();
            }
            return "unknown";
        } catch (Exception e) {
            return "unknown";
        }
    }

    @Override
    public String getPlayerVersion() {
        if (mVideoView != null) {
            return mVideoView.getPlayerVersion();
        }
        return "default";
    }

    /**
     * Replaces any existing ticker with a new one at the given interval; the ticker stays stopped
     * until the next first render starts it.
     */
    public void setOnTickListener(PlayerCallbacks.OnTickListener l, int intervalInSeconds) {
        mTickListener = l;
        // Stops the old ticker so two tickers never call the host at the same time.
        if (mExTicker != null) {
            mExTicker.stop();
            mExTicker = null;
        }
        mExTicker = new ExTicker(intervalInSeconds);
        mExTicker.setOnTickListener(new ExTicker.OnTickListener() {

            @Override
            public void onTick(int time) {
                Logger2.info(getLogTag(), "mPlayerTick onTick :" + time);
                // Samples memory and CPU on every fifth tick when collection is on; with 1 s ticks
                // that is every 5 s.
                if (mCollectCpuMemEnabled && time % 5 == 0) {
                    int memory = PlayerUtil.getCurrentProcessMemory(mContext);
                    float cpu = mCpuUsageMonitor.getCpuRate();
                    Logger2.debug("cpu", "cpuRate : " + cpu);
                    // Samples with negative values are skipped so they do not distort the
                    // averages.
                    if (memory >= 0 && cpu >= 0.0F) {
                        mMemoryTotal += memory;
                        mCpuRateTotal += cpu;
                        mCpuRateTotalCount++;
                    }
                }
                if (mTickListener != null) {
                    // Passes the playback position, the tick count and the elapsed time to the
                    // host.
                    mTickListener.onTick(getCurrentPosition(), time, mExTicker.getElapsedTime());
                }
            }
        });
    }

    /**
     * Overrides View's listener slot so onTouchEvent can call the listener itself and then carry
     * on with its own gesture handling.
     */
    @Override
    public void setOnTouchListener(View.OnTouchListener l) {
        mTouchListener = l;
    }

    /**
     * Central seek: it ignores null views and negative positions, ends playback in trial mode when
     * the target is at or past the real duration, and otherwise seeks on DLNA, the cast session or
     * the local view, in that order.
     */
    private void seekInternal(IVideoView view, int position) {
        if (view != null && position >= 0) {
            // 试看时长之外直接结束
            if (mJustLookDuration > 0 && position >= getRealDuration()) {
                // In trial mode, seeking at or past the real end stops the view and runs
                // completion with what 0, so a record point is saved.
                stop();
                onInnerCompletion(0, 0);
                return;
            }
            // The seek goes to the remote side during DLNA or casting, so the local view keeps its
            // position.
            if (mDlnaController.isDLNAActive()) {
                mDlnaController.notifyDLNASeek(position);
            } else if (mGooglecastController.isCasting()) {
                mGooglecastController.seekCast(position);
            } else {
                view.seekTo(position);
            }
        }
    }

    /**
     * Stores a record point for the current video id through PlayerUtil. It needs an open
     * breakpoint store and a non-blank id.
     */
    public void saveRecordPoint() {
        // The store itself is not used here, but a null store skips the save.
        if (mBreakpointHolder == null) {
            return;
        }
        if (mCurrentVid != null && !mCurrentVid.trim().equals("")) {
            Logger2.info(getLogTag(), "saveRecordPoint videoId:" + mCurrentVid);
            PlayerUtil.saveRecordPoint(getContext(), mCurrentVid);
        }
    }

    /**
     * Returns empty info when there is no view, otherwise the view's size, bit rate and frame
     * rate.
     */
    @Override
    public PlayerInfoProvider.StreamInfo getStreamInfo() {
        PlayerInfoProvider.StreamInfo info = new PlayerInfoProvider.StreamInfo();
        if (mVideoView == null) {
            return info;
        }
        info.width = mVideoView.getVideoWidth();
        info.height = mVideoView.getVideoHeight();
        info.bitRate = mVideoView.getBitRate();
        info.fps = mVideoView.getFPS();
        Logger2.debug(getLogTag(), "getStreamInfo:");
        return info;
    }

    /**
     * Averages the CPU and memory samples with integer division: three samples totalling 300 give
     * 100. With no samples both fields keep their defaults.
     */
    @Override
    public PlayerInfoProvider.PerformanceInfo getPerformanceInfo() {
        PlayerInfoProvider.PerformanceInfo info = new PlayerInfoProvider.PerformanceInfo();
        // Checking the count first avoids dividing by zero before any sample has been taken.
        if (mCpuRateTotalCount != 0) {
            info.cpuRate = mCpuRateTotal / mCpuRateTotalCount;
            info.memory = mMemoryTotal / mCpuRateTotalCount;
        }
        if (isSeekedToBreakPoint) {
            info.breakPointSeek = 1;
        } else {
            info.breakPointSeek = 0;
        }
        return info;
    }

    /**
     * Both costs are milliseconds since mLoadStartTime, and either is 0 if its event has not
     * happened during this load.
     */
    @Override
    public PlayerInfoProvider.TimeCostInfo getTimeCostInfo() {
        PlayerInfoProvider.TimeCostInfo info = new PlayerInfoProvider.TimeCostInfo();
        info.firstFrameCostMs = mFirstFrameTime;
        info.errorCostMs = mErrorTime;
        Logger2.debug("dbg", "getTimeCostInfo first_frame_cost_ms:" + info.firstFrameCostMs + ",error_cost_ms:" + info.errorCostMs);
        return info;
    }

    /**
     * Counts and time for non-seek buffering since the last start; seek buffering is reported
     * separately by getSeekingInfo.
     */
    @Override
    public PlayerInfoProvider.BufferingInfo getBufferingInfo() {
        PlayerInfoProvider.BufferingInfo info = new PlayerInfoProvider.BufferingInfo();
        info.count = mBufferTotal;
        info.totalTime = mBufferTotalTime;
        return info;
    }

    @Override
    public PlayerInfoProvider.SeekingInfo getSeekingInfo() {
        PlayerInfoProvider.SeekingInfo info = new PlayerInfoProvider.SeekingInfo();
        info.count = mSeekTotal;
        info.totalTime = mSeekTotalTime;
        return info;
    }

    /**
     * Refreshes mLastError from the view when one exists, replacing the URL text appended in
     * onError.
     */
    @Override
    public String getErrorMsg() {
        if (mVideoView == null) {
            return mLastError;
        }
        return mLastError = mVideoView.getErrorMsg();
    }

    /**
     * Averages the recent speed samples and divides by 1000: samples 2000000 and 3000000 give
     * 5000000 / 2000 = 2500. No samples give 0.
     */
    public float getRecentDownloadSpeed() {
        // Returns 0 when the list is null, before the first start or after cleanUp.
        if (avgDownSpeedList != null && avgDownSpeedList.size() > 0) {
            long total = 0L;
            float sum;
            int size;
            try {
                // Copies the list before iterating so a sample added by the info callback during
                // the sum cannot break the loop; any exception gives 0.
                List<Integer> list = new LinkedList<>(avgDownSpeedList);
                for (Integer speed : list) {
                    total += (long) speed.intValue();
                }
                sum = total;
                size = list.size();
            } catch (Exception e) {
                return 0.0F;
            }
            // The divisor is the sample count times 1000, so the result is the mean divided by
            // 1000.
            return sum / (size * 1000);
        }
        return 0.0F;
    }

    /**
     * Returns the same object that the end-of-buffering info updates in place, so callers see
     * later changes too.
     */
    @Override
    public PlayerInfoProvider.LastBufferInfo getLastBufferTime() {
        return mLastBufferInfo;
    }

    /**
     * True from each load start until its first frame renders.
     */
    @Override
    public boolean isFirstFrameWaiting() {
        return mFirstFrame;
    }

    /**
     * isMgtvCore returns true, so the speed is applied whenever a view exists.
     */
    public void setPlayBackSpeed(float speed) {
        if (mVideoView != null && isMgtvCore()) {
            mVideoView.setPlaybackSpeed(speed);
        }
    }

    /**
     * Switches the source on the fly when async change is supported and the URL matches a rule;
     * otherwise it reports failure 7000013 to the host and closes the source module.
     */
    public void changeSourceAsync(String url, int type, int src, int dst) {
        if (mVideoView != null && isMgtvCore()) {
            // Both checks are needed: the module must be open with data source type 1 on a non-x86
            // build, and the URL must match the current rules.
            if (supportChangeSourceAsync() && matchesSourceRule(url)) {
                MLog.i("10", getLogTag(), "changeSourceAsync type: " + type + ",src:" + src + ",dst:" + dst + "url:" + url);
                mVideoView.changeSourceAsync(url, type, src, dst);
            } else {
                // The host is told of the failure before the module is closed.
                if (changeSourceListener != null) {
                    changeSourceListener.onChangeSourceFailed(url, 7000013, 0);
                }
                // Closing also restores the default rules and sets the data source type to 0, so
                // later async changes fail until the module is opened again.
                openImgoSourceModule(false);
            }
        }
    }

    /**
     * True if any non-null rule accepts the URL; null rules are skipped, and a null URL or empty
     * rule set gives false.
     */
    public boolean matchesSourceRule(String url) {
        // Rules are checked in array order, and the first one that accepts the URL ends the
        // search.
        if (mSourceRules != null && mSourceRules.length > 0 && url != null) {
            for (SourceRule rule : mSourceRules) {
                if (rule != null) {
                    // Remote rules accept only non-local URLs and use matchesSuffix; with the
                    // default rule, a remote URL matching m3u8 qualifies and a local one does not.
                    if (rule.mode == SourceRule.MODE_REMOTE && !PlayerUtil.isLocalPath(url) && PlayerUtil.matchesSuffix(url, rule.suffix)) {
                        return true;
                    }
                    // Any-mode rules skip the local check and use isSuffixUri.
                    if (rule.mode == SourceRule.MODE_ANY && PlayerUtil.isSuffixUri(url, rule.suffix)) {
                        return true;
                    }
                    // Local rules accept only local paths that pass isSuffixUri.
                    if (rule.mode == SourceRule.MODE_LOCAL && PlayerUtil.isLocalPath(url) && PlayerUtil.isSuffixUri(url, rule.suffix)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Async source change needs the view's source module open, a non-x86 build and data source
     * type 1; the result is logged either way.
     */
    public boolean supportChangeSourceAsync() {
        // mDataSourceType can be 1 because openImgoSourceModule(true) ran or because info 2803
        // reported 1.
        if (mVideoView != null && mVideoView.isImgoSourceModuleOpen() && !BuildHelper.supportX86() && mDataSourceType == 1) {
            MLog.i("10", getLogTag(), "supportChangeSourceAsync true");
            return true;
        }
        MLog.i("10", getLogTag(), "supportChangeSourceAsync false");
        return false;
    }

    /**
     * Uses the default rules, so each call also resets any custom rules.
     */
    public void openImgoSourceModule(boolean open) {
        openImgoSourceModule(open, DEFAULT_RULES);
    }

    /**
     * Records the open state as data source type 1 or 0 and passes it to the view; non-empty rules
     * replace the stored set, and null or empty keeps it.
     */
    public void openImgoSourceModule(boolean open, SourceRule[] rules) {
        // An empty array keeps the current rules instead of clearing them, so matchesSourceRule
        // never runs with a rule set emptied here.
        if (rules != null && rules.length > 0) {
            this.mSourceRules = rules;
        }
        // The type is updated even when there is no view, so supportChangeSourceAsync stays in
        // step with this call.
        if (open) {
            mDataSourceType = 1;
        } else {
            mDataSourceType = 0;
        }
        if (mVideoView != null) {
            MLog.i("10", getLogTag(), "openImgoSourceModule " + open);
            mVideoView.openImgoDSModule(open);
        }
    }

    @Override
    public boolean isSourceModuleOpen() {
        if (mVideoView != null) {
            return mVideoView.isImgoSourceModuleOpen();
        }
        return false;
    }

    public void setStreamKey(int key) {
        if (mVideoView != null) {
            mVideoView.setStreamKey(key);
        }
    }

    /**
     * Reports the last value set by openImgoSourceModule or by info 2803.
     */
    @Override
    public int getDataSourceType() {
        return mDataSourceType;
    }

    /**
     * Maps GL rendering to 1 and surface or texture rendering to 0.
     */
    @Override
    public int getRenderType() {
        if (mPlayerType != RENDER_TYPE_GL) {
            return 0;
        }
        return 1;
    }

    public void reBindTexture() {
        if (mVideoView != null) {
            mVideoView.reBindTexture();
        }
    }

    /**
     * Overloads View.setTag with a String parameter, so a String argument is stored in mTag and
     * the Object form is left alone.
     */
    public void setTag(String tag) {
        this.mTag = tag;
    }

    /**
     * Overrides View.getTag to return the String tag, which starts as "default".
     */
    @Override
    public String getTag() {
        return mTag;
    }

    /**
     * Stored even without a view, so isAccurateSeekEnabled reflects the request.
     */
    public void setAccurateSeekEnable(boolean enable) {
        this.mAccurateSeekEnabled = enable;
        if (mVideoView != null) {
            mVideoView.setAccurateSeekEnable(this.mAccurateSeekEnabled);
        }
    }

    @Override
    public boolean isAccurateSeekEnabled() {
        return mAccurateSeekEnabled;
    }

    public void setNetAddrinfo(int first, int second) {
        if (mVideoView != null) {
            mVideoView.setNetAddrinfo(first, second);
        }
    }

    public void setNetAddrinfo(int first, int second, boolean flag) {
        if (mVideoView != null) {
            mVideoView.setNetAddrinfo(first, second, flag);
        }
    }

    public void setAspectRatio(int ratio) {
        if (mVideoView != null) {
            mVideoView.setAspectRatio(ratio);
        }
    }

    public Bitmap getSnapshot(int width, int height) {
        return mVideoView != null ? mVideoView.getSnapshot(width, height) : null;
    }

    public void setDLNA(boolean isOpenDLNA, DLNAController2 controller) {
        mDlnaController.setDLNA(isOpenDLNA, controller);
    }

    public void setLastFrameRecovery(boolean recovery) {
        if (mVideoView != null) {
            mVideoView.setLastFrameRecovery(recovery);
        }
    }

    public void setReportParams(ReportParams params) {
        this.mReportParams = params;
        if (mVideoView != null) {
            mVideoView.setReportParams(this.mReportParams);
        }
    }

    @Override
    public ReportParams getReportParams() {
        return mReportParams;
    }

    public void configTsNotSkip(boolean notSkip) {
        if (mVideoView != null) {
            mVideoView.configTsNotSkip(notSkip);
        }
    }

    public void configLoadMaxRetryTime(int times) {
        if (mVideoView != null) {
            mVideoView.configLoadMaxRetryTime(times);
        }
    }

    public void configWeakNetSpeed(int speed) {
        if (mVideoView != null) {
            mVideoView.configWeakNetSpeed(speed);
        }
    }

    public int getVideoWidth() {
        if (mVideoView != null) {
            return mVideoView.getVideoWidth();
        }
        return 0;
    }

    public int getVideoHeight() {
        if (mVideoView != null) {
            return mVideoView.getVideoHeight();
        }
        return 0;
    }

    public int getTotalBuffering() {
        if (mVideoView != null) {
            return mVideoView.getTotalBuffering();
        }
        return 0;
    }

    public void configDataCacheSizeKB(int sizeKB) {
        if (mVideoView != null) {
            mVideoView.configDataCacheSizeKB(sizeKB);
        }
    }

    /**
     * Sets the same level on both channels of the view; this is separate from the system stream
     * volume used by slides.
     */
    public void setVolume(float volume) {
        if (mVideoView != null) {
            mVideoView.setVolume(volume, volume);
        }
    }

    public void enableCoreStartPauseListen(boolean enable) {
        if (mVideoView != null) {
            mVideoView.enableCoreStartPauseListen(enable);
        }
    }

    public void setDataSourceInfo(MgtvMediaPlayer.DataSourceInfo info) {
        if (mVideoView != null) {
            mVideoView.setDataSourceInfo(info);
        }
    }

    public void setVolumeSlideGesture(boolean volumeSlide) {
        this.mVolumeSlide = volumeSlide;
    }

    public void setLongClickSlideGesture(boolean longSlide) {
        this.mLongPress = longSlide;
    }

    public void setDoubleClickSlideGesture(boolean doubleClick) {
        this.mDoubleClick = doubleClick;
    }

    public void setBrightnessSlideGesture(boolean brightnessSlide) {
        this.mBrightnessSlide = brightnessSlide;
    }

    /**
     * Turning breakpoints off blocks saves in saveBreakPoint and the seek in onPrepared; onError
     * and surfaceDestroyed save directly through PlayerUtil without this check.
     */
    public void setPlayBreakPoint(boolean flag) {
        this.mEnableBreakPoint = flag;
    }

    public String getVideoId() {
        return mCurrentVid;
    }

    public void setOnBrightnessChangeCallback(BrightnessListener listener) {
        this.mBrightnessCallback = listener;
    }

    public void setPlayerHardwareMode(boolean flag) {
        if (mVideoView != null) {
            mVideoView.setPlayerHardwareMode(flag);
        }
    }

    public void setForceDecodeMode(boolean force) {
        if (mVideoView != null) {
            mVideoView.setForceDecodeMode(force);
        }
    }

    public void setSecure(boolean flag) {
        if (mVideoView != null) {
            mVideoView.setSecure(flag);
        }
    }

    public GifRecorder getGifRecorder() {
        if (mVideoView != null) {
            return mVideoView.getGifRecorder();
        }
        return null;
    }

    @Override
    public MgtvMediaPlayer.PlayerExtraInfo getPlayerExtraInfo() {
        if (mVideoView != null) {
            return mVideoView.getPlayerExtraInfo();
        }
        return null;
    }

    public void setRenderFilter(IVideoView.RenderFilter renderFilter) {
        if (mVideoView != null) {
            mVideoView.setRenderFilter(renderFilter);
        }
    }

    public void setLiveStartIndex(int index) {
        if (mVideoView != null) {
            mVideoView.setLiveStartIndex(index);
        }
    }

    public void setLiveReopen() {
        if (mVideoView != null) {
            mVideoView.setLiveReopen();
        }
    }

    public void setLiveMode(boolean live) {
        if (mVideoView != null) {
            mVideoView.setLiveMode(live);
        }
    }

    @Override
    public FlowDataStatistic getFlowDataStatistic() {
        return mVideoView != null ? mVideoView.getFlowDataStatistic() : null;
    }

    @WithTryCatchRuntime
    public int getRenderViewWidth() {
        if (mVideoView != null && mVideoView.getRenderView() != null) {
            return mVideoView.getRenderView().getWidth();
        }
        return 0;
    }

    @WithTryCatchRuntime
    public int getRenderViewHeight() {
        if (mVideoView != null && mVideoView.getRenderView() != null) {
            return mVideoView.getRenderView().getHeight();
        }
        return 0;
    }

    private boolean isMgtvCore() {
        return true;
    }

    public void onExtraEvent(String extraEventName, String[] extraEventArgs) {
    }

    public void setDebugViewVisible(boolean visible) {
    }

    /**
     * Receives the window brightness set by adjustBrightness, from 0.01 to 1.
     */
    public interface BrightnessListener {
        void onBrightnessChanged(float brightness);
    }

    /**
     * Lifecycle of a volume or brightness slide: start when the baseline is taken, progress as a
     * percent on each move, end 1000 ms after the last gesture.
     */
    public interface SlideListener {

        void onSlideStart();

        void onSlideProgress(int progress);

        void onSlideEnd();
    }

    /**
     * Receives the formatted download speed every 500 ms while the loading UI is showing.
     */
    public interface BufferingListener {
        void onBuffering(String speed);
    }

    public interface LongPressListener {

        void onLongPress();

        void onRelease();
    }

    /**
     * Called on the second tap of a double tap when the video is prepared and not finished.
     */
    public interface DoubleClickListener {
        void onDoubleClick();
    }

    /**
     * Construction options read by the PlayerOptions constructor; the defaults are texture
     * rendering, player debug on, and debug panel and hardware mode off.
     */
    public static class PlayerOptions {
        public boolean debugPanel;
        public boolean enablePlayerHardwareMode;
        public int renderType = RENDER_TYPE_TEXTURE;
        public boolean playerDebug = true;
    }

    /**
     * Handles the delayed gesture and buffering messages on the thread that created it, which is
     * where the player was built; it touches the player's fields directly.
     */
    private static class PlayerHandler extends Handler {

        /**
         * The weak reference lets a message still queued after the view is gone see null and do
         * nothing.
         */
        WeakReference<ImgoPlayer> owner;

        public PlayerHandler(ImgoPlayer instance) {
            owner = new WeakReference<>(instance);
        }

        @Override
        public void handleMessage(Message msg) {
            // The switch below runs only while the player is still reachable.
            super.handleMessage(msg);
            if (owner != null && owner.get() != null) {
                ImgoPlayer instance = owner.get();
                switch (msg.what) {
                    // Fires when a single tap was not followed by a second one within 300 ms.
                    case MSG_SINGLE_CLICK:
                        instance.toggleControls();
                        break;
                    case MSG_LONG_PRESS:
                        // The long press fires only if gestures are enabled, no slide began since
                        // the down event and no long press is already active; the flag then makes
                        // moves and the finger-up treat the touch as a long press.
                        if (instance.mShowControlFlag && !instance.mChangeListener && instance.mLongPressListener != null
                                && !instance.mLongPressListenerFlag) {
                            instance.mLongPressListenerFlag = true;
                            instance.mLongPressListener.onLongPress();
                        }
                        break;
                    case MSG_BRIGHTNESS_HIDE:
                        if (instance.mBrightnessSlideListener != null) {
                            instance.mBrightnessSlideListener.onSlideEnd();
                        }
                        break;
                    case MSG_VOLUME_HIDE:
                        if (instance.mVolumeSlideListener != null) {
                            instance.mVolumeSlideListener.onSlideEnd();
                        }
                        break;
                    // Progress end waits for the 100 ms delay from endGesture and requires
                    // progress slides still enabled.
                    case MSG_PROGRESS_HIDE:
                        if (instance.mProgressSlide && instance.mProgressListener != null) {
                            instance.mProgressListener.onSeekEnd(true);
                        }
                        break;
                    // Fades the overlay in if buffering is still showing; when the fade ends it
                    // stays visible if buffering continues, and otherwise plays a fade-out.
                    case MSG_BUFFER_ANIM_START:
                        if (instance.mBufferingShown) {
                            Animation animation = AnimationUtils.loadAnimation(instance.mContext, android.R.anim.fade_in);
                            animation.setAnimationListener(new Animation.AnimationListener() {

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    // The owner is read again when the animation ends, because
                                    // buffering may have ended during the fade.
                                    ImgoPlayer target = PlayerHandler.this.owner.get();
                                    if (target != null) {
                                        // Visibility is set only when the fade-in finishes, so
                                        // hideBuffering before then sees the view as not visible
                                        // and skips its own fade-out.
                                        if (target.mBufferingShown) {
                                            target.mLongTimeBuffer.setVisibility(View.VISIBLE);
                                        } else {
                                            // This branch covers buffering that ended during the
                                            // fade-in; it plays a fade-out but does not change the
                                            // visibility.
                                            target.mLongTimeBuffer.startAnimation(AnimationUtils.loadAnimation(target.mContext,
                                                    android.R.anim.fade_out));
                                        }
                                    }
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }

                                @Override
                                public void onAnimationStart(Animation animation) {
                                }
                            });
                            // Started on the overlay, which setLoadingView must have provided,
                            // since mShowBufferingAnimation alone does not guard this.
                            instance.mLongTimeBuffer.startAnimation(animation);
                        }
                        break;
                    // Repeating speed report: each run schedules the next in 500 ms until
                    // hideBuffering clears mBufferingShown.
                    case MSG_BUFFER_UPDATE:
                        if (instance.mBufferingShown) {
                            if (instance.mBufferingListener != null) {
                                instance.mBufferingListener.onBuffering(instance.mVideoView != null
                                        ? instance.mVideoView.getDLSpeedFormat() : "0KB/S");
                            }
                            if (instance.mBufferListener != null) {
                                instance.mBufferListener.onBufferUpdate(instance.mVideoView != null
                                        ? instance.mVideoView.getDLSpeedFormat() : "0KB/S");
                            }
                            // Schedules itself through the player's handler, so hideBuffering's
                            // flag reset stops the loop after at most one more run.
                            instance.mHandler.sendEmptyMessageDelayed(MSG_BUFFER_UPDATE, 500L);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * One routing rule: a URL suffix plus where the URL must be (any, local only or remote only),
     * checked by matchesSourceRule.
     */
    public static class SourceRule {
        /**
         * Mode values compared in matchesSourceRule; a value outside these three never matches.
         */
        public static final int MODE_ANY = 0;
        public static final int MODE_LOCAL = 1;
        public static final int MODE_REMOTE = 2;
        /**
         * Suffix given to PlayerUtil for matching; remote rules use matchesSuffix while local and
         * any rules use isSuffixUri.
         */
        public String suffix;
        public int mode;

        public SourceRule(String suffix, int mode) {
            this.suffix = suffix;
            this.mode = mode;
        }
    }
}
