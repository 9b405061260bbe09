/*
 * Hosts a video view inside a skinnable frame layout and turns its raw playback callbacks into the
 * MgtvPlayer listener calls that callers register, while also acting as the PlayerInfo source of
 * statistics. Playback starts through startPlayerWithSession or startPlayerWithProxy, which check
 * the path, save the previous video's resume point, reset counters and hand the path to the view.
 * The view's callbacks then drive shared state: onPrepared may seek to a stored point, info
 * 701/702 time buffering and show or hide an indicator, and info 900 marks the first frame and
 * starts the ticker. Touch events on the layout become volume, brightness and progress slides,
 * taps and long presses. A weakly-referencing Handler runs the delayed hide, fade, speed-poll,
 * click and long-press steps.
 */
package com.rallerel.oversea.lansaza;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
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

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.rallerel.media.drm.IDrmSession;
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
import com.rallerel.oversea.lansaza.helper.CpuUsageMonitor;
import com.rallerel.oversea.lansaza.helper.ExTicker;
import com.rallerel.oversea.lansaza.net.NetChangeListener;
import com.rallerel.oversea.lansaza.net.NetStatusMonitor;
import com.rallerel.oversea.lansaza.utils.AppUtils;
import com.rallerel.oversea.lansaza.utils.PathUtils;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import com.rallerel.oversea.lansaza.utils.ViewUtils;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.easydatasource.p2p.ImgoP2pTask;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.LinkedList;
import java.util.List;

import app.util7.Logger2;
import app.util7.PrefsKeys;
import app.util7.ScreenUtil;
import app.util7.StringUtils2;
import app.player.config2.DebugSettings;
import app.log4.LogController;
import app.network.NetworkMonitor;
import player3.MgtvPlayer;
import player3.PlayerInfo;
import player3.PlayerOverlay;
import breakpoint.BreakPointDao;
import breakpoint.BreakPoint;

/**
 * Frame layout that owns one video view at a time plus optional buffering and control-panel
 * children; the PlayerInfo overrides further down read the counters that the view callbacks fill
 * in.
 */
public class MGCommonPlayer extends SkinnableFrameLayout implements PlayerInfo {
    public static final String LOG_TAG = "[MGCommonPlayer]";


    /**
     * dataSourceType is set to SOURCE_TYPE_LOCAL when the source module is enabled and to
     * SOURCE_TYPE_DEFAULT when it is disabled, and info code 2803 overwrites it with the core's
     * extra value. isChangeSourceAsyncSupported only returns true while it equals
     * SOURCE_TYPE_LOCAL.
     */
    public static final int SOURCE_TYPE_DEFAULT = 0;
    public static final int SOURCE_TYPE_LOCAL = 1;
    public static final int SOURCE_TYPE_M3U8 = 2;

    /**
     * The renderType passed in asks for one of these, but attachVideoView falls back to
     * RENDER_TYPE_SURFACE when the hardware-render preference is off, and getRenderType maps any
     * value other than RENDER_TYPE_TEXTURE to RENDER_TYPE_SURFACE.
     */
    public static final int RENDER_TYPE_SURFACE = 0;
    public static final int RENDER_TYPE_TEXTURE = 1;

    public static final String CALLBACK_TAG = "PlayerCallBack";

    /**
     * 默认的显示类型
     */
    public static final int DISPLAY_TYPE_ORIGINAL = 0;
    /**
     * 铺满的显示类型
     */
    public static final int DISPLAY_TYPE_FULL = 1;

    public static final int DEFAULT_RENDER_MODE = 0;


    /**
     * Message codes for the PageSelectedBody handler; each is cancelled with removeMessages before
     * being posted again, so at most one of each kind is pending.
     */
    public static final int MSG_HIDE_BRIGHTNESS = 11;
    public static final int MSG_HIDE_VOLUME = 12;
    public static final int MSG_HIDE_PROGRESS = 13;
    public static final int MSG_BUFFERING_FADE = 14;
    public static final int MSG_BUFFER_SPEED = 15;
    /**
     * Values for slideType. The first move past the 50 px threshold picks one and slideDecided
     * then locks it for the rest of the touch, so a slide that starts vertical stays a volume or
     * brightness slide even if it later turns sideways.
     */
    public static final int SLIDE_VOLUME = 20;
    public static final int SLIDE_BRIGHTNESS = 21;
    public static final int SLIDE_PROGRESS = 22;
    public static final int MSG_CLICK = 30;
    public static final int MSG_LONG_PRESS = 50;
    /**
     * 时长未知时的滑动灵敏度
     */
    public static final float MIN_SLIDE_RATIO = 0.1f;
    /**
     * 保留的下载速度采样个数
     */
    public static final int MAX_DOWNLOAD_SPEED_SAMPLES = 20;
    public static final String AD_SDK_TAG = "adsdk";

    /**
     * The default rule set has a single TYPE_PATTERN rule, so with it isSourceRuleMatched only
     * accepts non-local URLs that pass PlayerUtil.isUrlPathSuffix for "m3u8".
     */
    public static final InitAttrsWrapper[] DEFAULT_SOURCE_RULES = new InitAttrsWrapper[] {
            new InitAttrsWrapper("m3u8", InitAttrsWrapper.TYPE_PATTERN)
    };

    public Context context;
    public IVideoView videoView;
    /**
     * Only a non-empty array passed to setImgoSourceRules replaces this; enableImgoSourceModule
     * always passes DEFAULT_SOURCE_RULES, so calling it discards any custom rules.
     */
    public InitAttrsWrapper[] sourceRules = DEFAULT_SOURCE_RULES;
    public ReportParams reportParams;
    public PlayerOverlay controlPanel;


    /**
     * Set on a second pointer going down; while true, moves are ignored and touch-up skips both
     * slide handling and tap handling.
     */
    public boolean multiTouch;
    /**
     * Cleared on every ACTION_DOWN and set once a move passes the 50 px threshold; the
     * MSG_LONG_PRESS handler checks it so a slide that has started cancels the pending long press.
     */
    public boolean slideDecided;
    public int slideType;
    //下面是手势的参数
    public float touchDownX;
    public float touchDownY;
    /**
     * Zero means no progress drag is under way. The first qualifying horizontal move sets it and
     * locks the panel through onLockChanged; touch-up resets it to 0 after seeking.
     */
    public float progressStartX;
    public float progressLastX;
    /**
     * Fractions of the view width. A vertical slide counts as volume only when the down point's x
     * lies strictly between width times start and width times end; the brightness pair works the
     * same way and the two ranges may overlap.
     */
    public float volumeStartRatio;
    public float volumeEndRatio;
    public float brightnessStartRatio;
    public float brightnessEndRatio;
    public double pinchDistance;
    public View.OnTouchListener touchListener;

    public boolean playBreakPointEnabled = true;
    public boolean touchable = true;
    /**
     * Time of the last ACTION_DOWN that was not itself a double tap; a new down within 300 ms of
     * it counts as a double tap.
     */
    public long lastTouchTime;
    public boolean doubleTapped;
    public boolean gestureEnabled = true;
    public boolean progressGestureEnabled;
    public boolean volumeGestureEnabled;
    public boolean brightnessGestureEnabled;
    public boolean doubleClickEnabled;
    /**
     * -1 marks "no base read yet": the first volume or brightness move of a gesture reads the
     * current level and fires onGestureStart, and endGesture puts the sentinel back so the next
     * gesture rereads it.
     */
    public int startVolume = -1;
    public float screenBrightness = -1f;
    public boolean accurateSeekEnabled;
    /**
     * The three timeouts are only stored by their setters and are pushed into the video view at
     * the next start call, so a change takes effect from the next video.
     */
    public int bufferTimeout = 0;
    public int dataReceiveTimeout;
    public int netConnectTimeout;
    public ExTicker ticker;
    /**
     * 内部消息 Handler 对象
     */
    public Handler handler = new PageSelectedBody(this);
    public AudioManager audioManager;
    /**
     * Stays 0 until the first volume slide, which then reads the stream maximum once and keeps it.
     */
    public int maxVolume;
    public AuthTask volumeGesture;
    public AuthTask brightnessGesture;
    public BindDataBody brightnessCallback;
    /**
     * renderMode keeps the type asked for at construction and decides the keep-screen-on and
     * allow-screen-off calls; renderType further down holds the type the view was actually built
     * with.
     */
    public int renderMode;//构造时传入的渲染类型
    /**
     * Null until startPlayerWithProxy creates it and again after cleanUp; while null, info 700001
     * samples are dropped and getRecentDownloadSpeed returns 0. startPlayerWithSession neither
     * creates nor clears it.
     */
    public List<Integer> downloadSpeeds;
    /**
     * True from info 701 until the matching 702. While set, onStart does not resume the ticker,
     * and the 702 handler only records timing and counts when it is set.
     */
    public boolean seekingFlag = false;

    public boolean longClickEnabled;
    public boolean longPressActive;

    /**
     * True at construction and again after cleanUp or a resetting restart; the first onPrepared
     * clears it, and the start methods use it to choose setVideoPath over resetVideoPath.
     */
    public boolean needSetVideoPath = true;//seturl or reseturl



    public MgtvPlayer.InfoListener infoListener;
    public MgtvPlayer.UpdateStatusListener updateStatusListener;
    public MgtvPlayer.PauseListener pauseListener;
    public MgtvPlayer.StartListener startListener;
    public MgtvPlayer.CompletionListener completionListener;
    public MgtvPlayer.ErrorListener errorListener;
    public MgtvPlayer.ControlStateListener progressListener;
    public MgtvPlayer.PrepareOnlyListener preparedListener;
    public MgtvPlayer.BufferingListener bufferListener;
    public MgtvPlayer.SeekCompleteListener seekCompleteListener;
    public MgtvPlayer.TickListener tickListener;
    public MgtvPlayer.ViewVisibilityListener longPressListener;
    public AdFilter doubleClickListener;
    public MgtvPlayer.TsSkipListener warningListener;//OnWarning回调
    public MgtvPlayer.SourceChangeListener onChangeSourceListener;//OnChangeSourceListener回调，用于切换子源
    public NetStatusMonitor netStatusMonitor;
    public int dataSourceType;
    public boolean beforeFirstFrame = true;
    /**
     * firstFrameCost is the time from startTime to the first info 900; errorCost is the time from
     * startTime to handlePlayError. Both are reset to 0 at each start.
     */
    public long firstFrameCost;
    public long errorCost;
    public long startTime;

    /**
     * 702 events with extra 2 add to the buffering pair; every other extra adds to the seeking
     * pair. The start methods zero all four.
     */
    public int bufferingCount;
    public long bufferingTime;
    public int seekingCount;
    public long seekingTime;

    public LastBufferTimeInfo lastBufferTime = new LastBufferTimeInfo();
    /**
     * Cleared at each start and set by the first info 900. onError and surfaceDestroyed save a
     * resume point only while it is set, that is, once a frame has been rendered.
     */
    public boolean errorFlag;

    public View bufferingView;//显示缓冲界面
    public boolean bufferingFadeEnabled = true;
    /**
     * True while the buffering indicator is active. handleEndBuffer returns at once when it is
     * false, and the handler's fade and speed-poll steps stop as soon as it turns false.
     */
    public boolean bufferingAnimating;
    public SetIconsWrapper bufferingCallback;

    public long bufferStartTime;

    /**
     * Set when onPrepared finds a stored non-zero point, even when playBreakPointEnabled stops the
     * seek; startPlayerWithProxy clears it, startPlayerWithSession does not.
     */
    public boolean hasSeeked;//是否已按断点记录seek

    /**
     * True from a start call until the first info 900. onPrepared does nothing beyond clearing
     * needSetVideoPath while it is false, and the first 900 uses it to start the ticker once.
     */
    public boolean startPending;

    public boolean debugPanelEnabled;

    /**
     * When positive, getDuration returns this value instead of the real one, and seekVideoView
     * ends playback on a seek at or past the real duration.
     */
    public int justLookDuration;
    /**
     * 视频图像的显示类型
     */
    public int displayType = DISPLAY_TYPE_ORIGINAL;
    /**
     * Child index the old panel had when removeControlPanel ran, so a new panel is inserted at the
     * same z-order; 0 means "append at the end".
     */
    public int controlPanelIndex;

    public CpuUsageMonitor cpuMonitor = new CpuUsageMonitor();
    public boolean controllerShowable = true;

    public boolean touchActive = false;

    public boolean cpuMonitoring;
    /**
     * Accumulated every fifth tick while cpuMonitoring is true and both readings are non-negative;
     * getPerformanceInfo divides the sums by perfSampleCount.
     */
    public int perfSampleCount;
    public int cpuRateSum;
    public int memorySum;

    public String errorMsg = "";
    public String videoPath;//保存播放路径
    public String videoId;
    public BreakPoint breakPoint;
    public BreakPointDao p2pTaskCache;


    /**
     * Runs when the video view reports prepared. Only the first prepare after a start call
     * (startPending still true) looks up a stored point and notifies preparedListener.
     */
    public IVideoView.OnPreparedListener videoPreparedCallback = new IVideoView.OnPreparedListener() {
        @Override
        public void onPrepared() {
            // From here on the start methods call resetVideoPath instead of setVideoPath, until
            // cleanUp or a resetting restart sets the flag back.
            if (needSetVideoPath) {
                needSetVideoPath = false;
            }

            // A prepare with no start pending, for example after the first frame already cleared
            // the flag, returns here without seeking or notifying preparedListener.
            if(startPending ==false){
                return;
            }


            LogController.logDebug("10", getLogTag(),
                    StringUtils2.joinWithArrow(CALLBACK_TAG, "onPrepared","IN", " getPoint"));

            breakPoint = PlayerUtil.findBreakPoint(p2pTaskCache,videoId);

            // A stored position of 0 is treated the same as no record: no seek and hasSeeked stays
            // false.
            if(breakPoint != null && breakPoint.getPosition() != 0){
                //查找到断点记录
                LogController.logDebug("10", getLogTag(),
                        StringUtils2.joinWithArrow(CALLBACK_TAG, "getPos=", (breakPoint != null?breakPoint.getPosition():0)+""));
                if(playBreakPointEnabled){
                    final int recordPos = breakPoint.getPosition();
                    LogController.logDebug("10",getLogTag()," onPrepared seekTo recordPos="+recordPos);
                    seekTo(recordPos);
                }
                // Set whenever a non-zero record exists, whether or not the seek ran, so callers
                // can tell a record was found.
                hasSeeked= true;
                Logger2.info(getLogTag(),"----------seekto : "+(breakPoint!=null?breakPoint.getPosition():0));
            }

            //notify prepared listener
            if(preparedListener != null){
                preparedListener.onPrepared();
            }
            LogController.logDebug("10", getLogTag(),
                    StringUtils2.joinWithArrow(CALLBACK_TAG, "onPrepared","OUT"));
        }
    };

    public IVideoView.OnStartListener videoStartCallback = new IVideoView.OnStartListener() {
        @Override
        public void onStart() {
            // The pending network change is flushed before the ticker resumes. The ticker is left
            // paused while buffering; the 702 handler resumes it instead.
            LogController.logDebug("10", getLogTag(),
                    StringUtils2.joinWithArrow(CALLBACK_TAG, "onStart","IN"));
            netStatusMonitor.flushPendingChange();
            if(!seekingFlag && ticker != null){
                ticker.resume();
            }
            cpuMonitor.resumeMonitor();

            //notify start listener
            if(startListener != null){
                startListener.onStart();
            }
            LogController.logDebug("10", getLogTag(),
                    StringUtils2.joinWithArrow(CALLBACK_TAG, "onStart","OUT"));
        }
    };

    public IVideoView.OnPauseListener videoPauseCallback = new IVideoView.OnPauseListener() {
        @Override
        public void onPause() {
            // The network monitor is told a change is pending while paused; setNetStatusNotPause
            // clears that mark, and the next onStart flushes it.
            LogController.logDebug("10", getLogTag(),
                    StringUtils2.joinWithArrow(CALLBACK_TAG, "onPause","IN"));
            netStatusMonitor.markPendingChange();
            if(ticker != null){
                ticker.pause();
            }
            cpuMonitor.pauseMonitor();
            //notify pause listener
            if(pauseListener != null){
                pauseListener.onPause();
            }
            LogController.logDebug("10", getLogTag(),
                    StringUtils2.joinWithArrow(CALLBACK_TAG, "onPause","OUT"));
        }
    };

    public IVideoView.OnCompletionListener videoCompletionCallback = new IVideoView.OnCompletionListener() {
        @Override
        public void onCompletion(int code, int sid){
            onInnerCompletion(code, sid);
        }
    };

    public IVideoView.OnUpdateStatusListener videoUpdateStatusCallback = new IVideoView.OnUpdateStatusListener() {
        @Override
        public void onUpdateStatus() {
            if (updateStatusListener != null) {
                updateStatusListener.onUpdateStatus();
            }
        }
    };

    /**
     * Accumulates the view's error URL into errorMsg, stops the ticker, saves a resume point if a
     * frame has been rendered, then notifies errorListener through handlePlayError. Returning true
     * reports the error as handled.
     */
    public IVideoView.OnErrorListener videoErrorCallback = new IVideoView.OnErrorListener() {
        @Override
        public boolean onError(int what, int extra) {
            if(videoView!=null){
                errorMsg += "_ErrorUrl_"+videoView.getErrorUrl()+"/n";
            }
            LogController.logDebug("10", getLogTag(),
                    StringUtils2.joinWithArrow("[播放失败]" + CALLBACK_TAG, "onError","IN.what:"+what, ",extra:"+extra
                            ,",coretype:mgtv", ",errorMsg:"+errorMsg));
            if(videoView!=null && isAvailable()){
                // The pattern ".00" keeps two decimals and drops a leading zero, so 1.5 prints as
                // "1.50" and 0.5 as ".50".
                NumberFormat format = new DecimalFormat(".00");
                LogController.logDebug("10", getLogTag(),
                        StringUtils2.joinWithPipe("OnError Recent Download Speed:" + format.format(getRecentDownloadSpeed()) + "KB/S"));
            }
            if(ticker!=null){
                ticker.stop();
            }
            // A failure in getting the position or duration is caught and printed so errorListener
            // and the network monitor stop still run.
            if(errorFlag){
                try{
                    PlayerUtil.saveBreakPoint(p2pTaskCache,videoId,videoPath,getCurrentPosition(), getDuration());
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
            handlePlayError(what, extra);
            LogController.logDebug("10", getLogTag(),
                    StringUtils2.joinWithArrow(CALLBACK_TAG, "onError","OUT, saveBreakPoint"));
            netStatusMonitor.stop(context);
            return true;
        }
    };





    public IVideoView.OnSeekCompleteListener videoSeekCompleteCallback = new IVideoView.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete() {
            LogController.logDebug("10", getLogTag(),
                    StringUtils2.joinWithArrow(CALLBACK_TAG, "onSeekComplete", "IN.Position:" + getCurrentPosition()));
            if(seekCompleteListener != null){
                seekCompleteListener.onSeekComplete();
            }
            LogController.logDebug("10", getLogTag(),
                    StringUtils2.joinWithArrow(CALLBACK_TAG, "onSeekComplete","OUT"));
        }
    };
    public IVideoView.OnInfoListener videoInfoCallback = new IVideoView.OnInfoListener() {
        @Override
        public boolean onInfo(int what, int extra) {
            // 900: 开始渲染
            if (what == 900) {
                errorFlag = true;
            }
            switch (what) {
                case 701: // 开始缓冲
                    Logger2.info(getLogTag(), "start buffering:" + "what" + what+"extra:"+extra );
                    // In texture mode the screen is kept on from the first buffering start;
                    // onDetachedFromWindow lets it turn off again.
                    if(context instanceof Activity && renderMode == RENDER_TYPE_TEXTURE){
                        ScreenUtil.keepScreenOn((Activity) context);
                    }
                    seekingFlag = true;
                    bufferStartTime = System.currentTimeMillis();
                    if(ticker != null){
                        ticker.pause();
                    }
                    cpuMonitor.pauseMonitor();
                    handleStartBuffer(extra);

                    break;
                case 702: // 缓冲结束
                    Logger2.info(getLogTag(), "end buffering:" + "what" + what + "extra:" + extra);
                    // The interval is only measured if a 701 came first. For example, buffering
                    // started at 10000 ms and ended at 10800 ms gives lastTimeMs 800; with extra 2
                    // that adds 1 to bufferingCount and 800 to bufferingTime, otherwise 1 to
                    // seekingCount and 800 to seekingTime.
                    if(seekingFlag){
                        if(bufferStartTime>0){
                            lastBufferTime.lastTimeMs = System.currentTimeMillis()-bufferStartTime;
                        }else{
                            lastBufferTime.lastTimeMs=0;
                        }
                        lastBufferTime.bufferCount = 0;
                        if(extra == 2) {
                            lastBufferTime.bufferCount = 1;
                            ++bufferingCount;
                            bufferingTime += lastBufferTime.lastTimeMs;
                        }else {
                            lastBufferTime.bufferCount = 0;
                            ++seekingCount;
                            seekingTime += lastBufferTime.lastTimeMs;
                        }
                        Logger2.debug(getLogTag(), "buffering cost(ms):" + lastBufferTime.lastTimeMs + ",type:" + extra);
                        Logger2.debug(getLogTag(), "buffering_end(ms) mBufferingNum:" + bufferingCount + ",mBufferingTime:" + bufferingTime);
                        Logger2.debug(getLogTag(), "buffering_end(ms) mSeekingTime:" + seekingCount + ",mSeekingTime:" + seekingTime);
                        seekingFlag = false;

                    }
                    // The ticker resumes only if the view is playing, so buffering that ends while
                    // paused leaves it paused until onStart.
                    if(ticker != null && isPlaying()){
                        ticker.resume();
                    }
                    cpuMonitor.resumeMonitor();
                    handleEndBuffer(extra);
                    break;
                case 900:
                    // Only the first 900 after a start records the cost; for example startTime
                    // 5000 and render at 6200 gives firstFrameCost 1200.
                    if(beforeFirstFrame){
                        //首帧渲染,计算费时
                        firstFrameCost = System.currentTimeMillis() - startTime;
                        beforeFirstFrame = false;
                        Logger2.debug(getLogTag(), "MEDIA_INFO_RENDERING_START cost(ms):" + firstFrameCost);
                    }
                    // Only the first 900 after a start starts the ticker and reaches infoListener;
                    // later 900 codes fall through to the return below without being forwarded.
                    if (startPending){
                        if(ticker != null){
                            ticker.start();
                        }
                        if(infoListener != null){
                            infoListener.onInfo(what,extra);
                        }
                        if (videoView!=null){
                            LogController.logDebug("10", getLogTag(),
                                    StringUtils2.joinWithArrow(CALLBACK_TAG, "onInfo","MEDIA_INFO_RENDERING_START width:"+videoView.getVideoWidth()+",height:"+videoView.getVideoHeight()));

                        }
                        startPending = false;
                    }
                    LogController.logDebug("10", getLogTag(),
                            StringUtils2.joinWithArrow(CALLBACK_TAG, "onInfo", "OUT"));
                    return true;

                case 2803:
                    dataSourceType = extra;
                    break;
                // extra is a download-speed sample. With 20 samples held, the 21st removes the
                // oldest first, so the window never exceeds 20; any exception while doing so is
                // swallowed.
                case 700001:
                    try{
                        if(downloadSpeeds!=null){
                            if(downloadSpeeds.size()>=MAX_DOWNLOAD_SPEED_SAMPLES){
                                downloadSpeeds.remove(0);
                            }
                            downloadSpeeds.add(extra);
                        }
                    }catch(Exception e){}
                    return true;
                default:
                    break;
            }
            if(infoListener != null){
                infoListener.onInfo(what,extra);
            }

            LogController.logDebug("10", getLogTag(),
                    StringUtils2.joinWithArrow(CALLBACK_TAG, "onInfo", "what:"+what+",extra:"+extra));
            return true;
        }
    };

    public MgtvPlayerListener.OnWarningListener videoWarningCallback = new MgtvPlayerListener.OnWarningListener() {
        @Override
        public void onWarning(int type, String extra, String msg, Object tag) {
            Logger2.info("txy", "onWarning type:" + type + ",extra:" + extra);
            Logger2.info("txy", "onWarning msg:" + msg);

            if (warningListener != null) {
                warningListener.onTsSkipStart(type, extra, msg);
            }
        }

        @Override
        public void onTsSkip(String url, int type, int sid) {
            // Segment skips reported before the first rendered frame are logged nowhere and not
            // forwarded.
            if (isBeforeFirstFrame() == true)
                return;
            // 打印跳过的ts url
            Logger2.info("txy", "onTsSkip tsUrl:" + url);
            Logger2.info("txy", "onTsSkip what:" + type + ",extra:" + sid);
            if (warningListener != null) {
                warningListener.onTsSkip(url, type, sid);
            }
        }
    };

    public IVideoView.SurfaceHolderListener surfaceCallback = new IVideoView.SurfaceHolderListener() {
        @Override
        public void surfaceChanged() {
            LogController.logDebug("10",getLogTag(), StringUtils2.joinWithArrow(CALLBACK_TAG,"surfaceChanged"));
        }

        @Override
        public void surfaceCreated() {
            LogController.logDebug("10",getLogTag(), StringUtils2.joinWithArrow(CALLBACK_TAG,"surfaceCreated"));
        }

        @Override
        public void surfaceDestroyed() {
            // Saves a resume point when the surface goes away after a frame was rendered and
            // playback has not completed.
            LogController.logDebug("10",getLogTag(), StringUtils2.joinWithArrow(CALLBACK_TAG,"surfaceDestroyed ", " saveBreakPoint:"+(errorFlag && !videoView.isCompletion())));
            if(errorFlag && !videoView.isCompletion()){
                PlayerUtil.saveBreakPoint(p2pTaskCache,videoId,videoPath,getCurrentPosition(), getDuration());
            }
        }
    };

    /**
     * Forwards the three sub-source switch outcomes unchanged to onChangeSourceListener when one
     * is set.
     */
    public IVideoView.OnChangeSourceListener changeSourceCallback = new IVideoView.OnChangeSourceListener() {

        @Override
        public void onChangeSourceSuccess(String source, int sourceN, int sourceType) {
            if (onChangeSourceListener != null) {
                onChangeSourceListener.onChangeSourceSuccess(source, sourceN, sourceType);
            }

        }

        @Override
        public void onChangeSourceFailed(String source, int code, int sourceType) {
            if (onChangeSourceListener != null) {
                onChangeSourceListener.onChangeSourceFailed(source, code, sourceType);
            }
        }

        @Override
        public void onChangeSourceInfo(String source, int sourceN, int sourceType) {
            if (onChangeSourceListener != null) {
                onChangeSourceListener.onChangeSourceInfo(source, sourceN, sourceType);
            }
        }

    };

    public String tag = "default";
    public String videoName = "";
    //create view
    public MGCommonPlayer(Context context) {
        super(context);
        this.init(context, RENDER_TYPE_SURFACE, true);

    }

    public MGCommonPlayer(Context context, int renderType) {
        super(context);
        this.init(context, renderType, true);
    }

    /**
     * A null data object is replaced by defaults: render mode 0, keepRecord true, debug panel off,
     * layout check on. debugPanelEnabled is copied before initInternal because attachVideoView
     * reads it when building the view.
     */
    public MGCommonPlayer(Context context, BarrageDrawData data) {
        super(context);
        if (data == null) {
            data = new BarrageDrawData();
        }
        this.debugPanelEnabled = data.debugPanelEnabled;
        this.initInternal(context, data.renderMode, data.keepRecord,data.skipGlobalLayout);
    }

    public final void init(Context context, int renderType, boolean recordEnabled) {
        initInternal(context,renderType,recordEnabled,false);
    }
    /**
     * In the layout editor it stops after storing the render mode and context, leaving
     * audioManager, videoView and netStatusMonitor null.
     */
    public final void initInternal(Context context, int renderType, boolean recordEnabled,boolean skipGlobalLayout) {
        this.renderMode = renderType;
        this.context = context;
        if(isInEditMode()){
            return;
        }
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // add video view
        this.attachVideoView(renderType);
        netStatusMonitor = new NetStatusMonitor();

        if(!skipGlobalLayout){
            // Without the layout listener, the texture-to-surface fallback and the hardware-render
            // preference update do not happen.
            initGlobalLayoutListener();
        }
    }
    /**
     * Runs once on the first layout pass, when isHardwareAccelerated can be read, then removes
     * itself. The preference read at the top still holds the value written on the previous run,
     * because it is only overwritten further down.
     */
    private void initGlobalLayoutListener(){
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // If the preference says hardware rendering was off but this window is
                // accelerated, warningListener gets type 80000003.
                if (!PrefsKeys.getBoolean("pref_player_hardware_render_open", true) && isHardwareAccelerated()
                        && warningListener!=null) {
                    warningListener.onTsSkipStart(80000003, "0", "");
                }
                // Uses the renderType field, the type the view was actually built with. A texture
                // view in a non-accelerated window, while the preference still says enabled, is
                // stopped, released and replaced by a surface view.
                if (!isHardwareAccelerated() && renderType == RENDER_TYPE_TEXTURE && isHardwareRenderEnabled()) {
                    if(videoView!=null){
                        videoView.stop();
                        videoView.release();
                    }
                    attachVideoView(RENDER_TYPE_SURFACE);
                }
                PrefsKeys.putBooleanCommit("pref_player_hardware_render_open", isHardwareAccelerated());

                // Type 80000002 is reported only once across runs, since the second preference
                // records that it was sent.
                if (!isHardwareAccelerated() && !PrefsKeys.getBoolean("pref_player_hardware_render_unsupport_reported", false)
                        && warningListener!=null) {
                    warningListener.onTsSkipStart(80000002, "0", "");
                    PrefsKeys.putBooleanCommit("pref_player_hardware_render_unsupport_reported", true);
                }
                Logger2.info(getLogTag(), "onGlobalLayout PREF_PLAYER_HARDWARE_RENDER_OPEN:"
                        + PrefsKeys.getBoolean("pref_player_hardware_render_open", true));
                LogController.logInfo("10", getLogTag(), "onGlobalLayout "+
                        PrefsKeys.getBoolean("pref_player_hardware_render_open", true));
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * 设置断点续播功能，如果打开则从上一次播放的地方开始
     * @param enable
     */
    public void setPlayBreakPoint(boolean enable){
        this.playBreakPointEnabled = enable;
    }


    /**
     * 设置播放数据源属性
     * @param dataSourceInfo
     */
    public void setDataSourceInfo(MgtvMediaPlayer.DataSourceInfo dataSourceInfo) {
        if (videoView != null) {
            videoView.setDataSourceInfo(dataSourceInfo);
        }
    }


    public void enableM3u8Cache(boolean enable) {
    }

    public void setM3u8Caches(String url, String[] caches) {
    }



    /**
     * 初始化视频View
     */
    public int renderType;//渲染类型,0--Surfaceview 1--textureview
    /**
     * Builds a fresh MgtvVideoView, replacing any previous one. It is called from construction and
     * from the layout fallback, so every callback must be registered again here. With the
     * hardware-render preference off the requested type is replaced by RENDER_TYPE_SURFACE.
     */
    private void attachVideoView(int renderType) {
        if(videoView != null){
            ViewUtils.removeViewIfPresent(this,(View)videoView);
        }
        if(!isHardwareRenderEnabled()){
            renderType = RENDER_TYPE_SURFACE;
        }
        // The debug constructor also shows the debug panel according to
        // DebugSettings.p2pReportEnabled.
        if(debugPanelEnabled) {
            this.videoView = new MgtvVideoView(context,renderType,true,true);
            videoView.showDebugPanel(DebugSettings.p2pReportEnabled);
        }else{
            this.videoView = new MgtvVideoView(context,renderType);
        }
        this.renderType = renderType;
        LogController.logDebug("10", LOG_TAG, "new MgtvVideoView renderType:" + renderType + ", isTextureViewValid:" + this.isHardwareRenderEnabled());

        // Each rebuild closes the previous record store and opens a new one through
        // PlayerUtil.createBreakPointDao.
        if (this.p2pTaskCache != null) {
            this.p2pTaskCache.close();
        }
        this.p2pTaskCache = PlayerUtil.createBreakPointDao();
        this.videoView.setOnCompletionListener(this.videoCompletionCallback);
        this.videoView.setOnPreparedListener(this.videoPreparedCallback);
        this.videoView.setOnStartListener(this.videoStartCallback);
        this.videoView.setOnPauseListener(this.videoPauseCallback);
        this.videoView.setOnSeekCompleteListener(this.videoSeekCompleteCallback);
        this.videoView.setSurfaceHolderListener(this.surfaceCallback);
        this.videoView.setOnInfoListener(this.videoInfoCallback);
        this.videoView.setOnErrorListener(this.videoErrorCallback);
        this.videoView.setOnWarningListener(this.videoWarningCallback);
        this.videoView.setOnChangeSourceListener(this.changeSourceCallback);
        this.videoView.setOnUpdateStatusListener(this.videoUpdateStatusCallback);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, Gravity.CENTER);
        ViewUtils.addViewWithParams(this, (View)this.videoView, layoutParams);

    }

    private boolean isHardwareRenderEnabled() {
        return PrefsKeys.getBoolean("pref_player_hardware_render_open", true);
    }

    /**
     * Completion code 0 calls saveRecordPoint; any code stops the ticker, drops the found
     * breakPoint, hides the controller, notifies completionListener and stops the network monitor.
     * seekVideoView also calls this with 0, 0 when a seek passes the real duration.
     */
    private void onInnerCompletion(int code, int sid) {
        LogController.logDebug("10", getLogTag(),
                StringUtils2.joinWithArrow(CALLBACK_TAG, "onInnerCompletion", "IN"));
        if(code == 0){
            saveRecordPoint();
        }
        if(ticker != null) {
            ticker.stop();
        }
        breakPoint = null;
        hideController();
        if(this.completionListener != null){
            this.completionListener.onCompletion(code, sid);
        }
        LogController.logDebug("10", getLogTag(),
                StringUtils2.joinWithArrow(CALLBACK_TAG, "onInnerCompletion", "OUT"));
        netStatusMonitor.stop(context);
    }

    /**
     * For the path checks at the top of the start methods, startTime has not been reset yet, so
     * errorCost there counts from the previous start.
     */
    private void handlePlayError(int what, int extra) {
        errorCost = System.currentTimeMillis() - startTime;
        if (errorListener != null) {
            errorListener.onError(what, extra);
        }
    }

    /**
     * The listener is notified before the indicator; the indicator is skipped when the view
     * reports data loading as paused.
     */
    private void handleStartBuffer(int extra) {
        LogController.logDebug("10", getLogTag(),
                StringUtils2.joinWithArrow(CALLBACK_TAG, "onStartBuffer", "IN"));
        if(bufferListener != null){
            bufferListener.onStartBuffer(extra);
        }
        if(!this.isDataLoadPausedInView()) {
            showBufferingAnimation();
        }
        LogController.logDebug("10", getLogTag(),
                StringUtils2.joinWithArrow(CALLBACK_TAG, "onStartBuffer", "OUT"));
    }

    /**
     * Returns without notifying bufferListener when no indicator was shown, so a 701 during paused
     * loading gets no matching onEndBuffer. The start methods and cleanUp call it with 1 to clear
     * an indicator left from the previous video.
     */
    private void handleEndBuffer(int extra){
        if (!bufferingAnimating) {
            return;
        }

        LogController.logDebug("10", getLogTag(),
                StringUtils2.joinWithArrow(CALLBACK_TAG, "onEndBuffer", "IN"));
        if(this.bufferListener != null){
            bufferListener.onEndBuffer(extra);
        }
        hideBufferingAnimation();

        LogController.logDebug("10", getLogTag(),
                StringUtils2.joinWithArrow(CALLBACK_TAG, "onEndBuffer", "OUT"));
    }

    public boolean isDataLoadPausedInView() {
        if (videoView != null) {
            return videoView.isDataLoadPaused();
        }
        return false;
    }

    //保存播放记录
    public void saveRecordPoint() {
        if (p2pTaskCache == null) return;
        if (this.videoId == null || this.videoId.trim().equals("")) return;
        Logger2.info(getLogTag(), "saveRecordPoint videoId:"+videoId);
        PlayerUtil.clearBreakPoint(getContext(), videoId);
    }

    /**
     * Writes a point only when the position is non-zero, resume is enabled, videoId is not blank
     * and playback has not completed.
     */
    private void saveBreakPoint() {
        if (getCurrentPosition() != 0 && playBreakPointEnabled) {
            if (videoId != null && !videoId.trim().equals("") && !videoView.isCompletion()) {
                Logger2.info(getLogTag(), "saveBreakPoint videoId:" + videoId);
                LogController.logDebug("10", getLogTag(),
                        StringUtils2.joinWithArrow(CALLBACK_TAG, "saveBreakPoint videoId:" + videoId + ",pos:" + getCurrentPosition()));
                PlayerUtil.saveBreakPoint(p2pTaskCache, videoId, videoPath, getCurrentPosition(), getDuration());
            }
        }
    }



    private boolean isAvailable(){
        return true;
    }


    /**
     * 播放器暂停播放内部实现
     */
    public final void pauseInner(){
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithPipe("player pause"));
        saveBreakPoint();
        videoView.pause();
    }

    /**
     *只暂停数据拉取
     */
    public void exPause(){
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithPipe("player exPause"));
        Logger2.info("txy", "exPause");

        videoView.pause();
        if(isAvailable()){
            if(videoView.isPrepared()){
                videoView.pauseLoadData();
            }else{
                videoView.release();
            }
        }
    }

    /**
     * 播放器播放内部实现
     * 非前台时禁止播放，这里做拦截
     */
    public void play(){
        boolean isForeground = AppUtils.isAppInForeground();
        LogController.logDebug("10", getLogTag(),
                StringUtils2.joinWithPipe("player play netWork = " + NetworkMonitor.getCurrentNetworkType()
                        + " isForeground + " + isForeground));
        if (!isForeground) return;
        videoView.start();
    }


    /**
     * Ends any long press, optionally saves a point, clears the first-frame and buffering flags,
     * stops the ticker, then clears the URI and resets the view; reBind also resets the renderer.
     */
    public void resetPlayer(boolean saveRecord,boolean reBind){
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithPipe("player reset"));
        handleLongPressEnd();
        if(saveRecord) {
            this.saveBreakPoint();
        }
        this.beforeFirstFrame=true;
        this.seekingFlag = false;
        if(ticker != null){
            ticker.stop();
        }
        videoView.cleanUri();
        videoView.reset();
        if(reBind){
          videoView.resetRender();
        }
    }
    public void reset(boolean saveRecord){
        resetPlayer(saveRecord, false);
    }



    public void stop(){
        LogController.logDebug("10", getLogTag(),
                StringUtils2.joinWithPipe("player stop"));
        videoView.stop();
    }

    public boolean isPlaying(){
        return videoView.isPlaying();
    }

    public boolean isPrepared() {

        return videoView.isPrepared();
    }

    /**
     * Negative positions and a null view are ignored. With a just-look duration set, a seek at or
     * past the real duration stops and completes playback instead of seeking.
     */
    public final void seekVideoView(IVideoView view,int msec){
        if(view != null && msec >= 0){
            // 超过只看时长时直接结束
            if(justLookDuration>0&&msec>=getRealDuration()){
                stop();
                onInnerCompletion(0,0);
                return;
            }
            view.seekTo(msec);
        }
    }

    public void seekTo(int msec){
        LogController.logDebug("10", getLogTag(),
                StringUtils2.joinWithPipe("seekto position:"+msec));
        seekVideoView(videoView, msec);
    }

    /**
     * Cancels any active long press and, if long click is enabled, posts MSG_LONG_PRESS for 1000
     * ms later; the handler only shows it if no slide has started by then.
     */
    public final void scheduleGestureHide() {
        handleLongPressEnd();
        if (gestureEnabled) {
            if (longClickEnabled) {
                handler.sendEmptyMessageDelayed(MSG_LONG_PRESS, 1000);
            }
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        if( !touchable){
            return false;
        }
        if(touchListener!=null){
            touchListener.onTouch(this,event);
        }
        int width = getWidth();
        int height = getHeight();
        switch (event.getAction() & MotionEvent.ACTION_MASK){
            case MotionEvent.ACTION_UP:
                handleTouchUp(event.getAction(), event.getRawX(), event.getRawY());
                break;
            case MotionEvent.ACTION_DOWN:
                Logger2.info("txy","MGCommonPlayer MotionEvent.ACTION_DOWN");
                touchActive = true;
                slideDecided=false;
                multiTouch=false;
                long currentTime = System.currentTimeMillis();
                // A down within 300 ms of lastTouchTime is a double tap: for example downs at 1000
                // and 1250 ms. lastTouchTime is not moved on the double tap, so the 300 ms window
                // stays anchored to the first down.
                if(currentTime - lastTouchTime < 300 ){
                    if ( gestureEnabled && doubleClickEnabled && doubleClickListener!=null
                            &&videoView.isPrepared()&&!videoView.isCompletion()) {
                        doubleClickListener.onDoubleClick();
                    }
                    doubleTapped=true;
                } else {
                    doubleTapped=false;
                    lastTouchTime = currentTime;
                }
                touchDownX = event.getRawX(); //记录当前横坐标
                touchDownY = event.getRawY(); // 记录当前纵坐标
                this.scheduleGestureHide();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                multiTouch=true;
                handleLongPressEnd();
                if (event.getPointerCount() >= 2) {
                    pinchDistance = Math.hypot(event.getX(0) - event.getX(1),
                            event.getY(0) - event.getY(1));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                Logger2.info("txy","MGCommonPlayer MotionEvent.ACTION_MOVE");
                // touchActive is false after handleTouchUp has already ended the gesture, so late
                // moves are ignored.
                if(!touchActive) {
                    return true;
                }
                // While a long press is shown, moves do not start slides.
                if(longPressActive){
                    return true;
                }
                if (!multiTouch && event.getPointerCount() == 1) {
                    int absY = (int) event.getRawY();
                    int absX = (int) event.getRawX();
                    // Nothing happens until the finger has moved more than 50 px on either axis;
                    // the larger axis then decides vertical or horizontal.
                    if (Math.abs(touchDownX - absX) > 50
                            || Math.abs(touchDownY - absY) > 50) {
                        if (Math.abs(touchDownX - absX) < Math.abs(touchDownY
                                - absY)) {// 垂直方向
                            if(touchDownX>width*volumeStartRatio &&touchDownX<width*volumeEndRatio){
                                if(!slideDecided){
                                    slideType=SLIDE_VOLUME;
                                }
                                if(slideType==SLIDE_VOLUME&&volumeGestureEnabled&&gestureEnabled&&videoView.isPrepared()&&!videoView.isCompletion()) {
                                    // Upward movement gives a positive ratio: on a 1000 px high
                                    // view, moving up 200 px passes 0.2, added to the volume read
                                    // at the gesture start.
                                    adjustVolumeGesture((touchDownY - absY) / height,
                                            true);
                                }
                            }
                            if(touchDownX>width*brightnessStartRatio &&touchDownX<width*brightnessEndRatio){
                                if(!slideDecided){
                                    slideType=SLIDE_BRIGHTNESS;
                                }
                                if (slideType == SLIDE_BRIGHTNESS
                                        && this.brightnessGestureEnabled && gestureEnabled&&videoView.isPrepared()&&!videoView.isCompletion()) {
                                    adjustBrightnessGesture((touchDownY - absY) / height);
                                    }
                            }

                        }else {//横向
                            if(!slideDecided){
                                slideType=SLIDE_PROGRESS;
                            }
                            if (slideType == SLIDE_PROGRESS && progressGestureEnabled && gestureEnabled && videoView.isPrepared() && !videoView.isCompletion() && isPlaying()) {
                                if (progressStartX == 0) {
                                    progressStartX = event.getRawX();
                                    progressLastX = progressStartX;
                                    if (progressListener != null) {
                                        progressListener.onLockChanged(true);
                                    }
                                }
                                // The change since the last move is scaled by getSlideSensitivity:
                                // on a 1000 px wide view, a 100 px move with sensitivity 0.3 gives
                                // 0.03, reported as percent 3.
                                float ratio = (absX - progressLastX) / width * getSlideSensitivity();
                                adjustProgressGesture(ratio, true);
                                int percent = (int) (ratio * 100);
                                if(progressListener != null){
                                    progressListener.onVisibilityChanged(true, percent);
                                }
                                progressLastX = absX;
                            }
                        }

                        // From here on slideType is fixed for this touch.
                        slideDecided=true;

                    }
                }
                break;
        }
        return true;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        toggleController();
        return false;
    }

    /**
     * rawX and rawY of -1 come from restoreGestureState and skip the final progress seek and
     * volume step. An active long press consumes the touch-up and skips everything else, including
     * endGesture.
     */
    public final void handleTouchUp(int action, float rawX, float rawY) {
        touchActive = false;
        int width = getWidth();
        int height = getHeight();
        Logger2.info("txy","MGCommonPlayer MotionEvent.ACTION_UP rawX:" + rawX);
        if (handleLongPressEnd()) {
            return;
        }
        if (!multiTouch) {
            if (slideDecided) {
                if (gestureEnabled && videoView.isPrepared() && !videoView.isCompletion()) {
                    if (slideType == SLIDE_PROGRESS && progressGestureEnabled && rawX != -1.0f && isPlaying()) {
                        adjustProgressGesture((rawX - progressLastX) / width * getSlideSensitivity(), false);
                        // The target is the panel's percent times getDuration, then kept at least
                        // 1000 ms before the end: with duration 60000 and 0.99, target 59400 is
                        // 600 ms from the end and becomes 59000.
                        int target = (int) (controlPanel.getProgressPercent() * getDuration());
                        // 避免直接拖到结尾
                        int position = getDuration() - target < 1000 ? getDuration() - 1000 : target;
                        seekVideoView(videoView, position);
                        progressStartX = 0;
                    }
                    if (slideType == SLIDE_VOLUME && volumeGestureEnabled && rawY != -1.0f) {
                        adjustVolumeGesture((touchDownY - rawY) / height, false);
                    }
                }
            } else if (action == MotionEvent.ACTION_UP) {
                // With a double-click listener, a single tap is delayed 300 ms and any earlier
                // pending one is cancelled, so a second tap in time drops it; without a listener
                // the controller toggles at once.
                if (gestureEnabled && doubleClickListener != null) {
                    // 延迟处理单击，以便区分双击
                    handler.removeMessages(MSG_CLICK);
                    if (!doubleTapped) {
                        handler.sendEmptyMessageDelayed(MSG_CLICK, 300);
                    }
                } else {
                    toggleController();
                }
            }
        }
        endGesture();
    }

    /**
     * Resets the volume and brightness bases to their sentinels and schedules the matching hide
     * message: 1000 ms for volume and brightness, 100 ms for progress.
     */
    public final void endGesture() {
        if (!gestureEnabled) {
            return;
        }
        Logger2.info("txy", "MGCommonPlayer endGesture slideType" + slideType);
        startVolume = -1;
        screenBrightness = -1f;
        switch (slideType) {
            case SLIDE_VOLUME:
                if (volumeGestureEnabled) {
                    handler.removeMessages(MSG_HIDE_VOLUME);
                    handler.sendEmptyMessageDelayed(MSG_HIDE_VOLUME, 1000);
                }
                break;
            case SLIDE_BRIGHTNESS:
                if (brightnessGestureEnabled) {
                    handler.removeMessages(MSG_HIDE_BRIGHTNESS);
                    handler.sendEmptyMessageDelayed(MSG_HIDE_BRIGHTNESS, 1000);
                }
                break;
            case SLIDE_PROGRESS:
                if (progressGestureEnabled && videoView.isPrepared()) {
                    handler.removeMessages(MSG_HIDE_PROGRESS);
                    handler.sendEmptyMessageDelayed(MSG_HIDE_PROGRESS, 100);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starts from a hidden state, then schedules the fade-in 500 ms later only if the view is
     * INVISIBLE, and starts the 500 ms speed poll immediately.
     */
    private void showBufferingAnimation() {
        hideBufferingAnimation();
        if (bufferingFadeEnabled) {
            if (bufferingView != null && bufferingView.getVisibility() == INVISIBLE) {
                Logger2.info(getLogTag(), "start buffering animation");
                handler.removeMessages(MSG_BUFFERING_FADE);
                handler.sendEmptyMessageDelayed(MSG_BUFFERING_FADE, 500);
            }
        }
        bufferingAnimating = true;
        handler.removeMessages(MSG_BUFFER_SPEED);
        handler.sendEmptyMessage(MSG_BUFFER_SPEED);
    }

    /**
     * Cancels a pending fade-in and fades the view out only if it had become visible;
     * bufferingAnimating is cleared in every case, which stops the speed poll.
     */
    private void hideBufferingAnimation() {
        handler.removeMessages(MSG_BUFFERING_FADE);
        boolean shouldHideBuffering = bufferingView != null && bufferingView.getVisibility() == VISIBLE
                && bufferingAnimating;
        if (shouldHideBuffering) {
            Logger2.info(getLogTag(), "start endbuffer Animation");
            bufferingView.startAnimation(AnimationUtils.loadAnimation(context,
                    android.R.anim.fade_out));
            bufferingView.setVisibility(INVISIBLE);
        }
        bufferingAnimating = false;
    }


    /**
     * Always cancels a pending long press. It returns true only when a long press was showing and
     * has now been hidden, so callers can treat the touch as consumed.
     */
    public final boolean handleLongPressEnd() {
        handler.removeMessages(MSG_LONG_PRESS);
        if (gestureEnabled && longClickEnabled && longPressActive && longPressListener != null) {
            longPressListener.onHidden();
            longPressActive = false;
            return true;
        }
        return false;
    }


    /**
     * 内部拖动进度处理
     */
    public final void adjustProgressGesture(float ratio, boolean adjust) {
        handler.removeMessages(MSG_HIDE_PROGRESS);
        controlPanel.seekToPercent(ratio, adjust);
    }

    /**
     * The offset is ratio times the maximum, cut to int and added to the start volume, then
     * clamped to 0..max. With max 15, start 5 and ratio 0.2: 3 plus 5 gives 8, reported as
     * 8*100/15 = 53 percent.
     */
    public final void adjustVolumeGesture(float ratio, boolean adjust) {
        handler.removeMessages(MSG_HIDE_VOLUME);
        if (maxVolume == 0) {
            maxVolume = getMaxVolume();
        }
        int volume;
        if (startVolume == -1) {
            startVolume = getVolume();
            if (startVolume < 0)
                startVolume = 0;
            if (volumeGesture != null) {
                volumeGesture.onGestureStart();
            }
        }
        int index = (int) (ratio * maxVolume) + startVolume;
        if (index > maxVolume)
            index = maxVolume;
        else if (index < 0)
            index = 0;
        volume = index;
        setSystemVolume(volume, adjust);
        if (volumeGesture != null) {
            int percent = volume * 100 / maxVolume;
            volumeGesture.onGestureChange(percent);
        }
    }

    /**
     * Needs an Activity window. The base is the window's value, else the system brightness, else
     * 0.5, and never below 0.01. With base 0.4, ratio 0.3 gives 0.7; ratio 0.8 would give 1.2,
     * clamped to 1.0.
     */
    public final void adjustBrightnessGesture(float ratio){
        handler.removeMessages(MSG_HIDE_BRIGHTNESS);
        if (!(context instanceof Activity) ) return;
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (screenBrightness < 0) {
            screenBrightness = lp.screenBrightness;
            if (screenBrightness < 0)
                screenBrightness = ScreenUtil.getCurrentBrightness((Activity) context);
            if (screenBrightness < 0)
                screenBrightness = 0.5f;
            if (screenBrightness < 0.01f)
                screenBrightness = 0.01f;
            if (brightnessGesture != null) {
                brightnessGesture.onGestureStart();
            }
        }
        lp.screenBrightness = screenBrightness + ratio;
        if (lp.screenBrightness > 1.0) {
            lp.screenBrightness = 1.0f;
        }else if (lp.screenBrightness < 0.01f) {
            lp.screenBrightness = 0.01f;
        }
        window.setAttributes(lp);
        if (brightnessGesture != null) {
            brightnessGesture.onGestureChange((int) (lp.screenBrightness * 100));
        }
        if(brightnessCallback != null){
            brightnessCallback.onBrightnessChanged(lp.screenBrightness);
        }

    }

    public int getMaxVolume(){
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }
    /**
     * 获取音量
     * @return
     */
    public int getVolume(){
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public void setSystemVolume(int volume, boolean show) {
        try {
            // The flag value 0 asks the system to show no volume UI of its own; a failure is
            // logged and swallowed.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            LogController.logDebug("00","Volume", "MGCommonPlayer.changeVolume: volume="+volume);
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.error(getLogTag(), e.getMessage());
        }
    }

    /**
     * A full-width swipe moves progress by step plus one minute of the duration. 5 minutes:
     * 120000+60000 over 300000 gives 0.6. 30 minutes: 540000 over 1800000 gives 0.3. 90 seconds:
     * min caps it at 1.0.
     */
    private float getSlideSensitivity() {
        long duration = getDuration();
        if (duration <= 0) {
            return MIN_SLIDE_RATIO;
        }
        long step;
        if(duration < 10*60*1000) {
            step = 2*60*1000;
        } else if(duration <20*60*1000) {
            step = 4*60*1000;
        }else {
            step = 8*60*1000;
        }
        final long gap = 60 * 1000;
        return Math.min(duration, step + gap) * 1.0f / duration;
    }


    /**
     * 获取当前设置的视频路径
     * @return
     */
    public String getVideoPath() {
        return this.videoPath;
    }

    /**
     * 获取视频ID
     * @return
     */
    public String getVideoId() {
        return this.videoId;
    }

    @Override
    public int getDataSourceType() {
        return this.dataSourceType;
    }

    @Override
    public String getErrorMsg() {
        // With a view present the stored message is overwritten by the view's own, replacing the
        // error URLs that onError appended.
        if(videoView==null){
            return errorMsg;
        }else{
            errorMsg = videoView.getErrorMsg();
            return errorMsg;
        }
    }

    /**
     * 获取视频界面的渲染类型
     * @see #RENDER_TYPE_SURFACE
     * @see #RENDER_TYPE_TEXTURE
     * @return
     */
    @Override
    public int getRenderType() {
        return RENDER_TYPE_TEXTURE == renderType ? RENDER_TYPE_TEXTURE : RENDER_TYPE_SURFACE;
    }

    public void startPlayer(int dataSourceType, String uri, @Nullable ImgoP2pTask imgoP2pTask, @Nullable String proxy, String videoId) throws Throwable{
        this.startPlayerWithSession(dataSourceType, uri, imgoP2pTask, proxy, videoId, null);
    }

    public void enableCoreStartPauseListen(boolean enable) {
        if (videoView != null) {
            videoView.enableCoreStartPauseListen(enable);
        }
    }

    public void enableLiveLowLatency(boolean enable){
        if(videoView != null){
            videoView.enableLiveLowLatency(enable);
        }
    }

    /**
     * Order matters: paths are checked before any state changes, the old video's point is saved
     * before videoId and videoPath change, and counters are reset before the view gets the new
     * path. An empty path reports 7000011 with extra 0; a non-zero local file status reports
     * 7000011 with that status.
     */
    public void startPlayerWithSession(int dataSourceType, String uri, @Nullable ImgoP2pTask imgoP2pTask, @Nullable String proxy, String videoId, IDrmSession drmSession) throws Throwable {
        LogController.logDebug("10",getLogTag(), StringUtils2.joinWithPipe("startPlayer path:"+uri+",proxypath:"+proxy));
        if(videoView != null){
            videoView.setReadDataSourceType(dataSourceType);
        }
        this.errorMsg = "";
        handleEndBuffer(1);
        if(this.ticker != null){
            this.ticker.stop();
        }
        if(uri == null || "".equals(uri.trim())){
            handlePlayError(7000011 ,0);
            netStatusMonitor.stop(context);
            return;
        }

        int code = PathUtils.getLocalFileStatus(uri);
        if(code != 0){
            handlePlayError(7000011 ,code);
            netStatusMonitor.stop(context);
            return;
        }

        if(PathUtils.isUriSchemeWithFile(Uri.parse(uri)) == true){
            LogController.logDebug("10", getLogTag(), "startPlayer LocalVideo Size:" + new File(uri).length());
        }

        //停止旧视频，记录断点数据，重置数据统计变量
        this.saveBreakPoint();

        this.errorFlag = false;
        this.startPending = true;
        this.seekingFlag = false;
        this.videoId = videoId;
        this.beforeFirstFrame =  true;
        this.firstFrameCost = 0;
        this.errorCost = 0;
        this.startTime = System.currentTimeMillis();
        this.perfSampleCount = 0;
        this.cpuRateSum = 0;
        this.memorySum = 0;
        this.bufferingCount = 0;
        this.bufferingTime = 0;
        this.seekingCount = 0;
        this.seekingTime = 0;

        videoView.bindDrmSession(drmSession);
        this.videoView.setTimeout(this.netConnectTimeout,this.dataReceiveTimeout);
        this.videoView.setBufferTimeout(this.bufferTimeout);
        // Disabling the module also sets dataSourceType to SOURCE_TYPE_DEFAULT, so later checks of
        // isChangeSourceAsyncSupported stay false until it is enabled again.
        if(!isChangeSourceAsyncSupported() || !isSourceRuleMatched(uri)) {
            enableImgoSourceModule(false);
        }

        this.videoView.setReportParams(this.reportParams);
        if(this.needSetVideoPath){
            LogController.logDebug("10", getLogTag(), StringUtils2.joinWithPipe("setVideoPath path:"+uri+",proxypath:"+proxy));
            videoView.setVideoPath(uri, P2pTaskFactory.create(imgoP2pTask),proxy);
        }else{
            LogController.logDebug("10", getLogTag(), StringUtils2.joinWithPipe("resetVideoPath path:"+uri+",proxypath:"+proxy));
            videoView.resetVideoPath(uri, P2pTaskFactory.create(imgoP2pTask),proxy);
        }
        this.videoPath = uri;
        netStatusMonitor.start(this.context);
    }

    /**
     * Like startPlayerWithSession, but both uri and proxy must pass the checks, the view is given
     * the proxy path while videoPath keeps uri, the source rules are matched against the proxy,
     * and the download-speed window is logged and replaced.
     */
    public void startPlayerWithProxy(String videoName, String uri, String proxy, String videoId) throws Throwable{
        LogController.logDebug("10",getLogTag(), StringUtils2.joinWithPipe("startPlayer path:"+uri+",proxypath:"+proxy));
        this.errorMsg = "";
        handleEndBuffer(1);
        if (ticker!=null) {
            ticker.stop();
        }

        if(uri == null || "".equals(uri.trim())){
            handlePlayError(7000011 ,0);
            netStatusMonitor.stop(context);
            return;
        }
        if(proxy==null || "".equals(proxy.trim())){
            handlePlayError(7000011 ,0);
            netStatusMonitor.stop(context);
            return;
        }
        int code = PathUtils.getLocalFileStatus(uri);
        if(code != 0){
            handlePlayError(7000011 ,code);
            netStatusMonitor.stop(context);
            return;
        }
        code = PathUtils.getLocalFileStatus(proxy);
        if(code != 0){
            handlePlayError(7000011 ,code);
            netStatusMonitor.stop(context);
            return;
        }
        if(PathUtils.isUriSchemeWithFile(Uri.parse(uri)) == true){
            LogController.logDebug("10", getLogTag(), "startPlayer LocalVideo Size:" + new File(uri).length());
        }
        if(downloadSpeeds != null) {
            if(videoView != null && isAvailable()){
                NumberFormat format = new DecimalFormat(".00");
                LogController.logDebug("10", getLogTag(),
                        StringUtils2.joinWithPipe("StartPlayer Last Video Recent Download Speed:"
                                + format.format(getRecentDownloadSpeed()) + "KB/S"));
            }
            // The old window is logged and dropped before the breakpoint save, and a new empty
            // list is made so the next video's samples start fresh.
            downloadSpeeds.clear();
            downloadSpeeds = null;
        }
        this.saveBreakPoint();
        downloadSpeeds=new LinkedList<>();

        // 重置video统计数据
        this.seekingFlag = false;
        this.errorFlag = false;
        this.startPending = true;
        this.videoName = videoName;
        if(controlPanel != null){
            controlPanel.setVideoName(videoName);
            this.hideController();
        }
        this.videoId = videoId;
        this.beforeFirstFrame =  true;
        this.firstFrameCost = 0;
        this.errorCost = 0;
        this.startTime = System.currentTimeMillis();
        this.hasSeeked=false;
        this.perfSampleCount = 0;
        this.cpuRateSum = 0;
        this.memorySum = 0;
        this.bufferingCount = 0;
        this.bufferingTime = 0;
        this.seekingCount = 0;
        this.seekingTime = 0;
        this.videoView.setTimeout(this.netConnectTimeout,this.dataReceiveTimeout);
        this.videoView.setBufferTimeout(this.bufferTimeout);
        LogController.logDebug("10",getLogTag(), StringUtils2.joinWithPipe("setVideoPath proxypath"));
        //添加是否开启imgo开关
        if(!isChangeSourceAsyncSupported() || !isSourceRuleMatched(proxy)) {
            enableImgoSourceModule(false);
        }

        this.videoView.setReportParams(this.reportParams);
        if(this.needSetVideoPath){
            Logger2.info(getLogTag(), "setVideoPath:" + proxy);
            videoView.setVideoPath(proxy);
        }else{
            Logger2.info(getLogTag(), "resetVideoPath:" + proxy);
            videoView.resetVideoPath(proxy);
        }
        this.videoPath = uri;
        if (netStatusMonitor != null) {
            netStatusMonitor.start(this.context);
        }
    }

    /**
     * With reset, the next start uses setVideoPath: the flag is set, the player is reset with a
     * point saved, and the view released before starting.
     */
    public void restartPlayerWithProxy(String videoName, String uri, String proxy, String videoId, boolean reset) throws Throwable {
        if (reset) {
            needSetVideoPath = true;
            reset(true);
            if (videoView != null) {
                videoView.release();
            }
        }
        startPlayerWithProxy(videoName, uri, proxy, videoId);
    }

    @Override
    public boolean isCompletion(){
        return videoView.isCompletion();
    }

    /**
     * Ends a touch that is still open, for example when the view loses its events, with -1
     * coordinates so no final seek or volume step runs.
     */
    public void restoreGestureState(){
        if(touchActive){
            handleTouchUp(MotionEvent.ACTION_UP, -1, -1);
        }
    }

    public boolean hasSeeked() {
        return hasSeeked;
    }

    @Override
    public IVideoView getVideoView() {
        return this.videoView;
    }

    @WithTryCatchRuntime
    public void setVideoName(String name) throws Throwable {
        videoName = name;
        if(controlPanel != null){
            controlPanel.setVideoName(name);
        }

    }
    public void setTag(String tag){
        this.tag = tag;
    }
    @Override
    public String getTag(){
        return this.tag;
    }
    public void setTouchable(boolean touchable){
        this.touchable = touchable;
    }

    public void reBindTexture(){
        if(videoView != null){
            videoView.reBindTexture();
        }
    }

    public void setForceDecodeMode(boolean force) {
        if(videoView!=null)
            videoView.setForceDecodeMode(force);
    }

    public void setLiveMode(boolean liveMode){
        if(videoView != null){
            videoView.setLiveMode(liveMode);
        }
    }
    public void setLiveReopen(){
        if(videoView != null){
            videoView.setLiveReopen();
        }
    }

    public void setLiveStartIndex(int ts){
        if(videoView != null) {
            videoView.setLiveStartIndex(ts);
        }
    }

    public void setNetAddrinfo(String netAddrinfo, int streamKey, boolean isTry) {
        if (videoView != null) {
            videoView.setNetAddrinfo(netAddrinfo, streamKey, isTry);
        }
    }

    public void setNetAddrinfoNoTry(String netAddrinfo, int streamKey) {
        if (videoView != null) {
            videoView.setNetAddrinfo(netAddrinfo, streamKey, false);
        }
    }

    public void setStreamKey(int streamKey) {
        if (videoView != null) {
            videoView.setStreamKey(streamKey);
        }
    }

    public void setLastFrameRecovery(boolean enable) {
        if (videoView != null) {
            videoView.setLastFrameRecovery(enable);
        }
    }

    public void configTsNotSkip(boolean Not) {
        if (videoView != null) {
            videoView.configTsNotSkip(Not);
        }
    }

    public void configLoadMaxRetryTime(int time) {
        if (videoView != null) {
            videoView.configLoadMaxRetryTime(time);
        }
    }

    public void configWeakNetSpeed(int weakSpeed) {
        if (videoView != null) {
            videoView.configWeakNetSpeed(weakSpeed);
        }
    }

    public void configDataCacheSizeKB(int cacheSize) {
        if(videoView != null){
            videoView.configDataCacheSizeKB(cacheSize);
        }
    }

    public void setTsFlowTag(String tag) {
        videoView.setTsFlowTag(tag);
    }


    /**
     * True only when the view exists, its source module is open, the device is not x86 and
     * dataSourceType is SOURCE_TYPE_LOCAL.
     */
    public boolean isChangeSourceAsyncSupported() {
        if(videoView != null &&
                videoView.isImgoSourceModuleOpen() &&
                !BuildHelper.supportX86() &&
                dataSourceType == SOURCE_TYPE_LOCAL) {
            LogController.logInfo("10", getLogTag(), "supportChangeSourceAsync true");
            return true;
        }
        LogController.logInfo("10", getLogTag(), "supportChangeSourceAsync false");
        return false;
    }

    /**
     * When the switch is not possible, onChangeSourceListener gets a failure with code 7000013 and
     * the module is disabled, so later requests also fail until it is enabled again.
     */
    public void changeSourceAsync(String url, int type, int src, int dst) throws Throwable {
        if (videoView != null && isAvailable()) {
            if (isChangeSourceAsyncSupported() && isSourceRuleMatched(url)) {
                LogController.logInfo("10", getLogTag(),
                        "changeSourceAsync type: " + type + ",src:" + src + ",dst:" + dst + "url:" + url);
                videoView.changeSourceAsync(url, type, src, dst);
            } else {
                if (onChangeSourceListener != null) {
                    onChangeSourceListener.onChangeSourceFailed(url, 7000013, 0);
                }
                enableImgoSourceModule(false);
            }
        }
    }

    /**
     * Rules are tried in order and the first match wins; null entries are skipped and a null URL
     * or empty rule set gives false. TYPE_PATTERN needs a non-local URL, TYPE_LOCAL_SUFFIX a local
     * one, and TYPE_SUFFIX either.
     */
    public boolean isSourceRuleMatched(String url) throws Throwable {
        InitAttrsWrapper[] rules = this.sourceRules;
        if (rules != null && rules.length > 0 && url != null) {
            for (InitAttrsWrapper rule : rules) {
                if (rule != null) {
                    if (rule.matchType == InitAttrsWrapper.TYPE_PATTERN && !PathUtils.isLocalPath(url)
                            && PlayerUtil.isUrlPathSuffix(url, rule.pattern)) {
                        return true;
                    }
                    if (rule.matchType == InitAttrsWrapper.TYPE_SUFFIX && PathUtils.isSuffixUri(url, rule.pattern)) {
                        return true;
                    }
                    if (rule.matchType == InitAttrsWrapper.TYPE_LOCAL_SUFFIX && PathUtils.isLocalPath(url)
                            && PathUtils.isSuffixUri(url, rule.pattern)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void enableImgoSourceModule(boolean open) {
        setImgoSourceRules(open, DEFAULT_SOURCE_RULES);
    }


    /**
     * A null or empty rule array keeps the current rules but still switches dataSourceType and the
     * view's module.
     */
    public void setImgoSourceRules(boolean enable, InitAttrsWrapper[] sourceRules) {
        if (sourceRules != null && sourceRules.length > 0) {
            this.sourceRules = sourceRules;
        }
        if (enable) {
            dataSourceType = SOURCE_TYPE_LOCAL;
        } else {
            dataSourceType = SOURCE_TYPE_DEFAULT;
        }
        if (videoView != null) {
            LogController.logInfo("10", getLogTag(), "openImgoSourceModule " + enable);
            videoView.openImgoDSModule(enable);
        }
    }

    /**
     * 数据源匹配规则
     */
    public static class InitAttrsWrapper {

        public static final int TYPE_SUFFIX = 0;
        public static final int TYPE_LOCAL_SUFFIX = 1;
        public static final int TYPE_PATTERN = 2;

        public String pattern;
        public int matchType;

        public InitAttrsWrapper(String pattern, int matchType) {
            this.pattern = pattern;
            this.matchType = matchType;
        }
    }


    /**
     * 处理手势与缓冲提示的消息
     */
    public static class PageSelectedBody extends Handler {
        public WeakReference<MGCommonPlayer> playerRef;
        public PageSelectedBody(MGCommonPlayer player){
            playerRef = new WeakReference<>(player);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(playerRef == null || playerRef.get() == null){
                return;
            }
            MGCommonPlayer player = playerRef.get();
            switch (msg.what) {
                case MSG_HIDE_BRIGHTNESS:
                    if (player.brightnessGesture != null) {
                        player.brightnessGesture.onGestureEnd();
                    }
                    break;
                case MSG_HIDE_VOLUME:
                    if (player.volumeGesture != null) {
                        player.volumeGesture.onGestureEnd();
                    }
                    break;
                // Signals the end of a progress slide to progressListener through
                // onMuteChanged(true), only while progress gestures are enabled.
                case MSG_HIDE_PROGRESS:
                    if(player.progressGestureEnabled) {
                        if (player.progressListener != null) {
                            player.progressListener.onMuteChanged(true);
                        }
                    }
                    break;
                // The fade-in only starts if buffering is still on. When it ends, the flag is
                // checked again: if buffering stopped meanwhile, the view fades out instead of
                // becoming visible.
                case MSG_BUFFERING_FADE:
                    if (player.bufferingAnimating) {
                        Animation alpah = AnimationUtils.loadAnimation(player.context, android.R.anim.fade_in);
                        alpah.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation arg0) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation arg0) {

                            }

                            @Override
                            public void onAnimationEnd(Animation arg0) {
                                MGCommonPlayer current = PageSelectedBody.this.playerRef.get();
                                if (current == null){
                                    return;
                                }
                                if(current.bufferingAnimating) {
                                    current.bufferingView.setVisibility(View.VISIBLE);
                                } else {
                                    current.bufferingView.startAnimation(
                                            AnimationUtils.loadAnimation(current.context,
                                                    android.R.anim.fade_out));
                                }
                            }
                        });
                        player.bufferingView.startAnimation(alpah);
                    }
                    break;
                // Reports the view's formatted speed to both callbacks and re-posts itself every
                // 500 ms; the loop ends on its own once bufferingAnimating is false.
                case MSG_BUFFER_SPEED:
                    if(player.bufferingAnimating){
                        String speed = "0KB/S";
                        if(player.bufferingCallback != null) {
                            player.bufferingCallback.onBuffering(player.videoView != null ? player.videoView.getDLSpeedFormat() : "0KB/S");
                        }
                        if(player.bufferListener != null) {
                            player.bufferListener.onBufferUpdate(player.videoView != null ? player.videoView.getDLSpeedFormat() : speed);
                        }
                        player.handler.sendEmptyMessageDelayed(MSG_BUFFER_SPEED, 500);
                    }

                    break;
                case MSG_CLICK:
                    player.toggleController();
                    break;
                // Shows the long press only if no slide has started since the down and it is not
                // already showing.
                case MSG_LONG_PRESS:
                    if(player.gestureEnabled && !player.slideDecided
                            && player.longPressListener != null && !player.longPressActive) {
                        player.longPressActive = true;
                        player.longPressListener.onShown();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Receives the view's formatted download speed every 500 ms while the buffering indicator is
     * active.
     */
    public interface SetIconsWrapper {
        void onBuffering(String str);
    }

    /**
     * 音量、亮度手势回调
     */
    public interface AuthTask {
        void onGestureStart();

        void onGestureChange(int percent);

        void onGestureEnd();
    }

    /**
     * Receives the window brightness in 0.01 to 1.0 after each brightness step.
     */
    public interface BindDataBody {
        void onBrightnessChanged(float brightness);
    }

    /**
     * The view starts INVISIBLE because showBufferingAnimation only schedules the fade-in for an
     * invisible view. It is added as a full-size child on top of the existing ones.
     */
    public void setBufferingView(View bufferingView, SetIconsWrapper bufferingCallback) {
        this.bufferingCallback = bufferingCallback;
        this.bufferingView = bufferingView;
        bufferingView.setVisibility(INVISIBLE);
        FrameLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, Gravity.CENTER);
        this.addView(this.bufferingView, layoutParams);
    }

    /**
     * Does nothing while controllerShowable is false; the layout request comes before show so the
     * panel is measured first.
     */
    public void showController() {
        // 判断当前是否可以显示控制栏
        if (!controllerShowable) {
            return;
        }
        if (controlPanel != null && ! controlPanel.isShowing()) {
            ((View)controlPanel).requestLayout();
            controlPanel.show();
        }
    }

    public void hideController() {
        if (controlPanel != null && controlPanel.isShowing()) {
            controlPanel.hide();
        }
    }

    /**
     * Only toggles while the video is prepared and not completed.
     */
    public final void toggleController() {
        if (videoView.isPrepared() && !videoView.isCompletion() && null != controlPanel) {
            if (controlPanel.isShowing()) {
                this.hideController();
            } else {
                this.showController();
            }
        }
    }

    public boolean isControllerShowing() {
        if(this.controlPanel == null) return false;
        return this.controlPanel.isShowing();
    }

    public PlayerOverlay getControlPanel() {
        return controlPanel;
    }

    /**
     * The old panel is removed first, which records its index; the new one gets the player and the
     * current name, and its drag events are forwarded to progressListener with false flags, then
     * it is added and hidden.
     */
    public void setControlPanel(PlayerOverlay panel) {
        this.removeControlPanel();

        this.controlPanel = panel;
        panel.setPlayer(this);
        controlPanel.setVideoName(videoName);
        controlPanel.setOnVideoProgressChangeListener(new PlayerOverlay.ProgressChangeListener() {
            @Override
            public void onDragStart() {
                if (progressListener != null) {
                    progressListener.onLockChanged(false);
                }
            }

            @Override
            public void onDragEnd() {
                if (progressListener != null) {
                    progressListener.onMuteChanged(false);
                }
            }

            @Override
            public void onProgressChanged(int progress) {
                if (progressListener != null) {
                    progressListener.onVisibilityChanged(false, progress);
                }
            }
        });
        FrameLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, Gravity.CENTER);
        if(controlPanelIndex != 0){
            this.addView((View)controlPanel, controlPanelIndex, layoutParams);
        }else {
            this.addView((View)controlPanel, layoutParams);
        }
        hideController();
    }

    public void removeControlPanel() {
        if(this.controlPanel != null) {
            this.controlPanelIndex = this.indexOfChild((View)controlPanel);
            this.removeView((View)controlPanel);
        }
    }


    public void setOnStartListener(MgtvPlayer.StartListener listener) {
        this.startListener = listener;
    }

    public void setOnPauseListener(MgtvPlayer.PauseListener listener) {
        this.pauseListener = listener;
    }

    public void setOnCompletionListener(MgtvPlayer.CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public void setOnErrorListener(MgtvPlayer.ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * 设置滑动事件监听
     * @param listener
     */
    public void setOnProgressChangeListener(MgtvPlayer.ControlStateListener listener) {
        this.progressListener = listener;
    }

    public void setOnPreparedListener(MgtvPlayer.PrepareOnlyListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    public void setOnBufferListener(MgtvPlayer.BufferingListener bufferListener){

        this.bufferListener = bufferListener;
    }

    public void setOnSeekCompleteListener(MgtvPlayer.SeekCompleteListener seekCompleteListener) {
        this.seekCompleteListener = seekCompleteListener;
    }

    public void setOnInfoListener(MgtvPlayer.InfoListener infoListener) {
        this.infoListener = infoListener;
    }

    public void setOnUpdateStatusListener(MgtvPlayer.UpdateStatusListener listener) {
       this.updateStatusListener = listener;
    }

    public void setOnWarningListener(MgtvPlayer.TsSkipListener listener) {
        this.warningListener = listener;
    }

   
    /**
     * Removing the view first makes a second call move it to the top instead of failing on a view
     * that already has a parent.
     */
    public void addFullView(View view) {
        FrameLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, Gravity.CENTER);
        if(indexOfChild(view) >= 0){
            removeView(view);
        }
        addView(view,layoutParams);
    }


    /**
     * 注册时间回调
     * @param listener
     * @param interval 单位ms
     */
    public void startTicker(MgtvPlayer.TickListener listener, int interval) {
        this.tickListener = listener;

        if (null != ticker) {
            ticker.stop();
            ticker = null;
        }
        ticker = new ExTicker(interval);
        ticker.setOnTickListener(new ExTicker.TickCallback() {
            @Override
            public void onTick(int count) {
                Logger2.info(getLogTag(), "mPlayerTick onTick :" + count);
                if (cpuMonitoring && count % 5 == 0) {
                    int totalUsedMem = AppUtils.getCurrentProcessMemory(context);
                    float cpuRes = cpuMonitor.getCpuUsage();
                    Logger2.debug("cpu", "cpuRate : " + cpuRes);
                    if (totalUsedMem >= 0 && cpuRes >= 0) {
                        memorySum += totalUsedMem;
                        cpuRateSum = (int) (cpuRateSum + cpuRes);
                        perfSampleCount++;
                    }
                }

                if (null != tickListener) {
                    tickListener.onTick(MGCommonPlayer.this.getCurrentPosition(), count,ticker.getTickCount());
                }
            }
        });
    }

/**
*  set filter;
    * @param filter
*/
    public void setRenderFilter(IVideoView.RenderFilter filter){
        if(videoView!=null)
        videoView.setRenderFilter(filter);
    }
    /**
     * 设置播放速度
     * @param speed
     */
    public void setPlayBackSpeed(final float speed) {
        if (this.videoView != null && isAvailable()) {
            this.videoView.setPlaybackSpeed(speed);
        }
    }
    /**
     * 释放资源
     */
    private void release() {
        if (videoView != null) {
            videoView.release();
        }
    }

    /**
     * Order: stop CPU monitoring, log the speed, make the next start use setVideoPath, clear the
     * indicator, stop the ticker and drop the speed window. Releasing the view and closing the
     * record store share one try so a failure there still lets the network monitor stop.
     */
    public void cleanUp() {
        cpuMonitor.stop();
        if (videoView != null && isAvailable()) {
            NumberFormat format = new DecimalFormat(".00");
            LogController.logDebug("10", getLogTag(),
                    StringUtils2.joinWithPipe("CleanUp Recent Download Speed:"
                            + format.format(getRecentDownloadSpeed()) + "KB/S"));
        }
        needSetVideoPath = true;
        this.seekingFlag = false;
        Logger2.debug(getLogTag(), "cleanup");
        this.handleEndBuffer(1);
        if(ticker != null){
            ticker.stop();
        }
        if(bufferingView != null){
            bufferingView.clearAnimation();
        }
        if(downloadSpeeds != null) {
            downloadSpeeds.clear();
            downloadSpeeds = null;
        }
        try {
            if (videoView != null) {
                videoView.release();
            }
            LogController.logDebug("10", getLogTag(), "Videoview release");
            p2pTaskCache.close();
        }catch (Exception ex){
            ex.printStackTrace();
        }

        LogController.logDebug("10",getLogTag(),"MGCommonPlayer cleanUp");
        netStatusMonitor.stop(context);
    }

    public void setPlayerDebug(boolean isDebug) {
        if(this.videoView != null) {
            this.videoView.setPlayerDebug(isDebug);
        }
    }

    public void setSecure(boolean flag){
        if(this.videoView != null) {
            this.videoView.setSecure(flag);
        }
    }

    public void setPlayerHardwareMode(boolean playerHardwareMode) {
        if(this.videoView != null) {
            this.videoView.setPlayerHardwareMode(playerHardwareMode);
        }
    }

    /**
     * 设置显示比例
     *
     * @param ratio
     */
    public void setAspectRatio(int ratio) {
        if (videoView != null) {
            videoView.setAspectRatio(ratio);
        }
    }

    /**
     * 设置后台状态
     * @param PlayerBackground
     */
    public void setBackground(boolean PlayerBackground) {
        videoView.setBackground(PlayerBackground);
    }

    @Override
    public MgtvMediaPlayer.PlayerExtraInfo getPlayerExtraInfo() {
        if (videoView != null) {
            return videoView.getPlayerExtraInfo();
        }
        return null;
    }

    /**
     * 设置内核渲染时图像显示类型，在不同视频比例情况下可设置不同的显示类型
     * @param displayType 显示类型
     * @see {@link #DISPLAY_TYPE_FULL},{@link #DISPLAY_TYPE_ORIGINAL},
     * @param force 是否强制设置
     */
    public void setDisplayType(int displayType, boolean force){
        LogController.logDebug("00",LOG_TAG, "displayType = " + displayType + ", force = " + force);
        if(videoView != null) {
            if(this.displayType != displayType || force == true){
                if (displayType != DISPLAY_TYPE_FULL) {
                    videoView.setAspectRatio(0);
                } else {
                    videoView.setAspectRatio(1);
                }
                this.displayType = displayType;
            }
        }
    }

    /**
     * 设置只看时长，大于0时作为播放总时长
     * @param duration 只看时长
     */
    public void setJustLookDuration(int duration){
        this.justLookDuration = duration;
    }

    /**
     * 是否开启精准定位
     * @param enable true 开启，false 关闭
     */
    public void setAccurateSeekEnable(boolean enable) {
        this.accurateSeekEnabled = enable;
        if (videoView != null) {
            videoView.setAccurateSeekEnable(enable);
        }
    }

    @Override
    public boolean isAccurateSeekEnable() {
        return this.accurateSeekEnabled;
    }

    /**
     * 暂停
     */
    public void pause() {
        this.pauseInner();
    }

    /**
     * 设置socket读取超时时间
     * @param timeout
     */
    public void setDataReceiveTimeout(int timeout){
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithPipe("setDataReceiveTimeout:"+timeout));
        this.dataReceiveTimeout = timeout;
    }
    /**
     * 设置连接超时时间
     * @param timeout
     */
    public void setNetWorkConnectTimeout(int timeout){
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithPipe("setNetWorkConnectTimeout:"+timeout));
        this.netConnectTimeout = timeout;
    }
    /**
     * 设置缓冲超时时间
     * @param timeout
     */
    public void setBufferTimeout(int timeout){
        this.bufferTimeout = timeout;
    }

    /**
     * 获取播放器内核版本
     * @return
     */
    @Override
    public String getPlayerVersion() {
        if(videoView!=null) return videoView.getPlayerVersion();
        else return "default";
    }

    /**
     * 设置起播位置
     * @param startPosMs
     */
    public void setStartPosMs(int startPosMs) {
        if (videoView != null) {
            videoView.setStartPosMs(startPosMs);
        }
    }

    @Override
    public int getStartPosMs() {
       return 0;
    }

    @Override
    public int getTryWatchStartTime() {
        return 0;
    }

    public static String getH264Decoder() {
        String codeName = "unknown";
        try {
            if (BuildHelper.isApi16_JellyBeanOrLater()) {
                codeName = MediaCodecHelp.getH264Decoder();
            }
        } catch (Exception e) {
        }
        return codeName;
    }

    @Override
    public String getCdnLastIP(){
        if(videoView!=null)return videoView.getLastIP();
        else return "";
    }

    public static String getVersion() {
        return MgtvVideoView.getVersion();
    }


    @Override
    public int getCurrentPosition() {
        return this.videoView.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        // With a just-look duration set, callers see that value as the total; getRealDuration
        // below always asks the view.
        if (justLookDuration >0){
            return justLookDuration;
        }
        return this.videoView.getDuration();
    }

    public int getRealDuration(){
        return this.videoView.getDuration();
    }

    @Override
    public boolean isBeforeFirstFrame() {
        return beforeFirstFrame;
    }

    public int getVideoWidth() {
        if(this.videoView != null){
            return this.videoView.getVideoWidth();
        }
        return 0;
    }

    public int getVideoHeight() {
        if(this.videoView != null){
            return this.videoView.getVideoHeight();
        }
        return 0;
    }

    @WithTryCatchRuntime
    public int getRenderViewHeight() throws Throwable {
        if(this.videoView != null && this.videoView.getRenderView() != null){
            return this.videoView.getRenderView().getHeight();
        }
       return 0;
    }

    @WithTryCatchRuntime
    public int getRenderViewWidth() throws Throwable {
        if(this.videoView != null && this.videoView.getRenderView() != null){
            return this.videoView.getRenderView().getWidth();
        }
      return 0;
    }

    public int getTotalBuffering() {
        if (videoView != null) {
            return videoView.getTotalBuffering();
        }
        return 0;
    }

    @Override
    public StreamInfo getStreamInfo() {
        // Returns an empty StreamInfo when there is no view.
        StreamInfo streamInfo = new StreamInfo();
        if(videoView == null){
            return streamInfo;
        }
        streamInfo.videoWidth = this.videoView.getVideoWidth();
        streamInfo.videoHeight = this.videoView.getVideoHeight();
        streamInfo.bitrate = videoView.getBitRate();
        streamInfo.fps = videoView.getFPS();
        Logger2.debug(getLogTag(), "getStreamInfo:");
        return streamInfo;
    }

    @Override
    public BufferingInfo getBufferingInfo() {
        BufferingInfo bufferingInfo = new BufferingInfo();
        bufferingInfo.count = bufferingCount;
        bufferingInfo.durationMs = bufferingTime;
        return  bufferingInfo;
    }

    @Override
    public SeekingInfo getSeekingInfo() {
        SeekingInfo bufferingInfo = new SeekingInfo();
        bufferingInfo.seekCount = seekingCount;
        bufferingInfo.seekTimeMs= seekingTime;
        return  bufferingInfo;
    }

    @Override
    public PerformanceInfo getPerformanceInfo() {
        PerformanceInfo performanceInfo = new PerformanceInfo();
        // Both averages use integer division by the sample count; with no samples the fields keep
        // their defaults. The last field is 1 when a stored point was found and 0 otherwise.
        if (perfSampleCount != 0) {
            performanceInfo.frameRate = cpuRateSum / perfSampleCount;
            performanceInfo.droppedFrames = memorySum / perfSampleCount;
        }
        if (hasSeeked) {
            performanceInfo.videoBitrate = 1;
        } else {
            performanceInfo.videoBitrate = 0;
        }
        return performanceInfo;
    }

    public void setPlayerVolume(float volume) {
        if(videoView != null) {
            videoView.setVolume(volume, volume);
        }
    }

    public float getPlayerVolume() {
        if(videoView != null) {
            // Reports the louder channel; 1 when there is no view.
            return Math.max(videoView.getLeftVolume(), videoView.getRightVolume());
        }
        return 1;
    }

    /**
     * Averages a copy of the window so changes from info callbacks do not disturb the loop.
     * Samples 2000 and 4000 give 6000 divided by 2*1000 = 3.0; an empty or null window, or an
     * exception, gives 0.
     */
    public float getRecentDownloadSpeed() {
        if (downloadSpeeds != null&& downloadSpeeds.size() > 0) {
            float total;
            int count;
            try{
                List<Integer> temp =new LinkedList<>(downloadSpeeds);
                long speed = 0;
                for(int v:temp){
                    speed += v;
                }
                total = speed;
                count = temp.size();
            }catch(Exception e){
                return 0;
            }
            return total / (count * 1000);
        } else {
            return 0;
        }

    }



    /**
     * Shows the tip that a clip of a longer video has a full version, and answers whether one is
     * showing. This player has no such tip, so it answers false.
     */
    public boolean showFullVideoTip() {
        return false;
    }

    @Override
    public LastBufferTimeInfo getLastBufferTime() {
        return lastBufferTime;
    }

    public String getLogTag() {
        // Prefixes the view's key when a view exists, so log lines from several players can be
        // told apart.
        return videoView != null ?"[" + videoView.getLogTagKey() + "]"+LOG_TAG : LOG_TAG;
    }

    @Override
    public ReportParams getReportParams() {
        return reportParams;
    }

    /**
     * Setting the callback also turns volume slides on; lowRatio and hightRatio bound the width
     * fraction where a vertical slide counts as volume.
     */
    public void setVolumeGesture(AuthTask volumeGesture,float lowRatio, float hightRatio) {
        this.volumeStartRatio=lowRatio;
        this.volumeEndRatio=hightRatio;
        this.volumeGestureEnabled=true;
        this.volumeGesture=volumeGesture;
    }
    public void setBrightnessGesture(AuthTask brightnessGesture,float lowRatio, float hightRatio) {
        this.brightnessStartRatio=lowRatio;
        this.brightnessEndRatio=hightRatio;
        this.brightnessGestureEnabled=true;
        this.brightnessGesture=brightnessGesture;

    }

    /**
     * 设置亮度变化回调
     * @param callback
     */
    public void setOnBrightnessChangeCallback(BindDataBody callback) {
        this.brightnessCallback = callback;
    }


    /**
     * 网络状态变化回调
     *
     * @param netChangeListener
     */
    public void setOnNetStatusChangedListener(NetChangeListener netChangeListener) {

        netStatusMonitor.setListener(netChangeListener);
    }

    /**
     * 设置网络变化时不暂停
     */
    public void setNetStatusNotPause() {
        netStatusMonitor.clearPendingChange();
    }


    /**
     * The listener is stored instead of being installed on the View, so it is only called from
     * onTouchEvent while touchable and its result does not change event handling.
     */
    @Override
    public void setOnTouchListener( View.OnTouchListener touchListener){
        this.touchListener=touchListener;
    }


    @Override
    public TimeCostInfo getTimeCostInfo() {
        TimeCostInfo timeCostInfo = new TimeCostInfo();
        timeCostInfo.startMs = firstFrameCost;
        timeCostInfo.costMs = errorCost;
        Logger2.debug("txy", "getTimeCostInfo first_frame_cost_ms:" + timeCostInfo.startMs
                + ",error_cost_ms:" + timeCostInfo.costMs);
        return timeCostInfo;
    }

    public Bitmap getSnapshot(int width, int height) {
        if (this.videoView != null) {
            return this.videoView.getSnapshot(width, height);
        }
        return null;
    }

    /**
     * Options for the third constructor; keepRecord is passed on as the record flag and
     * skipGlobalLayout turns off the one-time hardware-render check.
     */
    public static class BarrageDrawData {
        public int renderMode = DEFAULT_RENDER_MODE;
        public boolean keepRecord = true;
        public boolean debugPanelEnabled;
        public boolean skipGlobalLayout;
    }

    @Override
    public FlowDataStatistic getFlowDataStatistic() {
        if (videoView != null) {

            return videoView.getFlowDataStatistic();
        }else {
            return null;
        }
    }


    public GifRecorder getGifRecorder() {
        return videoView!=null?videoView.getGifRecorder():null;
    }

    @Override
    public boolean isImgoSourceModuleOpen() {
        if(videoView != null){
            return videoView.isImgoSourceModuleOpen();
        }
        return false;
    }

    @Override
    public boolean isHardware() {
        // Reports true when there is no view.
        return videoView != null ? videoView.isHardware() : true;
    }

    /**
     * Setting the listener also turns double clicks on; without it, a single tap toggles the
     * controller at once.
     */
    public void setOnDoubleClickListener(AdFilter listener){
        doubleClickListener=listener;
        doubleClickEnabled=true;
    }

    /**
     * 设置长按监听
     * @param listener
     */
    public void setOnLongPressListener(MgtvPlayer.ViewVisibilityListener listener) {
        this.longPressListener = listener;
        longClickEnabled=true;
    }

    /**
     * 设置长按是否可用
     * @param state
     */
    public void setLongClickSlideGesture(boolean state) {
        longClickEnabled = state;
    }

    /**
     * 设置双击视频监听
     *  boolean state 双击是否可用,true 可用 状态
     */
    public void setDoubleClickSlideGesture(boolean state){
        doubleClickEnabled =state;
    }

    /**
     * 进度调整
     * @param state    boolean state 进度调整是否可用，true为可用，false 为不可用
     * @
     */
    public void setProgressSlideGesture(boolean state){
        progressGestureEnabled =state;
    }

    /**
     * 设置音量滑动调节
     * @param state boolean state 音量调节是否可用，true为可用，false为不可用
     */
    public void setVolumeSlideGesture(boolean state){

        volumeGestureEnabled=state;
    }

    /**
     * 设置亮度滑动调节
     * @param state boolean state 亮度调节是否可用，true为可用，false为不可用
     */
    public void setBrightnessSlideGesture( boolean state){

        brightnessGestureEnabled =state;
    }

    public void setRenderViewVisible(int visibility) {
        if (videoView != null) {
            videoView.setRenderViewVisible(visibility);
        }
    }

    public void setZOrderMediaOverlay(boolean overlay) {
        if (videoView != null) {
            videoView.setZOrderMediaOverlay(overlay);
        }
    }



    /**
     * Lets the screen turn off again in texture mode, pairing with the keep-on set at buffering
     * start.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(context instanceof Activity) {
            if(renderMode == RENDER_TYPE_TEXTURE) {
                ScreenUtil.allowScreenOff((Activity) context);
            }
        }
    }

    /**
     * Only acts when prepared. Back, volume, menu and call keys pass straight to super. Headset
     * hook and play/pause toggle playback and return true; media stop pauses while playing, and
     * any other key toggles the controller before super is called.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If the player is initialized, deal with the below key down events
        // on the player.
        if (videoView.isPrepared()) {
            int keyBack = KeyEvent.KEYCODE_BACK;
            int keyVolumeUp = KeyEvent.KEYCODE_VOLUME_UP;
            int keyVolumeDown = KeyEvent.KEYCODE_VOLUME_DOWN;
            int keyMenu = KeyEvent.KEYCODE_MENU;
            int keyCall = KeyEvent.KEYCODE_CALL;
            int keyEndCall = KeyEvent.KEYCODE_ENDCALL;
            if (keyCode != keyBack && keyCode != keyVolumeUp && keyCode != keyVolumeDown
                && keyCode != keyMenu && keyCode != keyCall && keyCode != keyEndCall) {
                int keyHeadsetHook = KeyEvent.KEYCODE_HEADSETHOOK;
                int keyMediaPlayPause = KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE;
                int keyMediaStop = KeyEvent.KEYCODE_MEDIA_STOP;
                if (keyCode == keyHeadsetHook || keyCode == keyMediaPlayPause) {
                    if (isPlaying()) {
                        this.pause();
                        this.showController();
                    } else {
                        this.play();
                        this.hideController();
                    }
                    return true;
                }
                if (keyCode == keyMediaStop && isPlaying()) {
                    this.pause();
                    this.showController();
                } else {
                    this.toggleController();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stored as well as applied now, because both start methods apply it to the view again on
     * every start.
     */
    public void setReportParams(ReportParams p){
        reportParams = p;
        if(videoView != null){
            videoView.setReportParams(p);
        }
    }


    public interface AdFilter {
        /**
         * 视频被双击
         */
        void onDoubleClick();
    }

    public interface CdnSidSourceInvoker {
        void onShow();

        void onHide();
    }
    /**
     * 添加切换子源回调，用于监听子源加载失败和加载成功
     * @param listener
     */
   
    public void setOnChangeSourceListener(MgtvPlayer.SourceChangeListener listener) {
        this.onChangeSourceListener =listener;
    }

}
