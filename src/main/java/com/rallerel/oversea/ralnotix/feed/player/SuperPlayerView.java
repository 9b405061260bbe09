/*
 * Wraps one video view child in a frame layout: configuration calls are forwarded to the child,
 * and the child's playback callbacks come back through listener fields held here, which update
 * timing, error and buffering state before passing each event to an outer listener the caller may
 * have set. The constructor runs initPlayer, which builds and wires the child, creates the network
 * monitor, installs a one-shot layout check and prepares a one-second ticker. startPlayback hands
 * a new path to the child after resetting error and timing state; play, pause and seekTo then
 * drive it. Each tick enforces preview and try-watch limits and otherwise forwards the position. A
 * weakly referenced handler times the buffering indicator and polls download speed. resetPlayer
 * and cleanUp tear this state down, and resetPlayer also clears every outer listener.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.rallerel.media.config.NetPlayConfigV3;
import com.rallerel.media.drm.MgtvDrmParams;
import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.media.player.MgtvPlayerListener;
import com.rallerel.media.player.smooth.SmoothMediaSource;
import com.rallerel.media.player.statistic.FlowDataStatistic;
import com.rallerel.media.player.utils.UrlUtil;
import com.rallerel.media.player.widget.entity.MgPlayerCapabilityEntity;
import com.rallerel.media.player.widget.entity.VodPlayDataEntity;
import com.rallerel.media.report.ReportParams;
import com.rallerel.media.widget.IVideoView;
import com.rallerel.media.widget.MgtvSuperVideoView;
import com.rallerel.media.widget.MgtvVideoView;
import com.rallerel.oversea.ralnotix.R;
import com.rallerel.oversea.ralnotix.feed.entity.ClipEditState;
import com.rallerel.oversea.lansaza.helper.CpuUsageMonitor;
import com.rallerel.oversea.lansaza.helper.ExTicker;
import com.rallerel.oversea.lansaza.net.NetChangeListener;
import com.rallerel.oversea.lansaza.net.NetStatusMonitor;
import com.rallerel.oversea.lansaza.utils.PathUtils;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import com.rallerel.oversea.starter.ImgoApplication;
import com.rallerel.playeruiex.UIExpandLayer;
import com.rallerel.playeruiex.oversea.OverseaLogoEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import completion.PendingCompletionTask;
import app.player.config2.DebugSettings;
import app.log4.LogController;
import logooverlay.LogoOverlay;
import player.hook.LocalFileUtils;
import player4.PlaybackState;
import player3.MgtvPlayer;
import player3.PlayerInfo;
import subtitle.DrmHelper2;
import subtitle.SubtitleSource;
import android.media.MediaFormat;
import app.util7.CollectionUtils;
import app.util7.PrefsKeys;
import app.util7.StringUtils2;
import app.view2.ViewUtils2;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * 封装视频播放器相关操作
 */
public class SuperPlayerView extends SkinnableFrameLayout implements PlayerInfo, LogoOverlay {

    /**
     * getLogTag prefixes this with the child view's log key in square brackets when a child view
     * exists.
     */
    public static final String LOG_TAG = "[SuperPlayerView]";

    /**
     * Interval handed to the ExTicker in initTickListener; handleTick runs at this rate while the
     * ticker runs, which is from onStart until a pause, error, completion, reset or cleanup.
     */
    public static final int TICK_INTERVAL_MS = 1000; // 每秒回调一次

    /**
     * Stored in sceneFrom; only SCENE_PREVIEW lets isInTryWatch return true.
     */
    public static final int SCENE_DEFAULT = 1;  //正常播放
    public static final int SCENE_PREVIEW = 2;  //试看
    /**
     * setDisplayType maps DISPLAY_MODE_FULL to aspect ratio 1 on the child view and any other
     * value to aspect ratio 0.
     */
    public static final int DISPLAY_MODE_NORMAL = 0; //默认
    public static final int DISPLAY_MODE_FULL  = 1;  //全屏

    public static final int STATE_IDLE = 0;
    public static final int STATE_STOPPED = 0;
    public static final int STATE_ACTIVE = 1;

    public static final String CALLBACK_LOG_TAG = "PlayerCallBack";

    /**
     * Message codes handled by PlayerHandler: the first two are posted by beginBuffering, and the
     * third is posted once by the constructor.
     */
    public static final int MSG_BUFFER_LOADING = 14;
    public static final int MSG_DL_SPEED = 15;

    public static final int MSG_ADD_AI_AD_CONTAINER = 16;

    /**
     * Created during field initialisation, before the constructor body runs, so the constructor
     * can already post MSG_ADD_AI_AD_CONTAINER to it.
     */
    public final Handler handler = new PlayerHandler(this);

    /**
     * getLastBufferTime returns this same instance on every call, so callers share one object
     * rather than each getting a snapshot.
     */
    public final PlayerInfo.LastBufferTimeInfo lastBufferTimeInfo = new PlayerInfo.LastBufferTimeInfo();

    /**
     * Stopped in cleanUp.
     */
    public final CpuUsageMonitor cpuUsageMonitor = new CpuUsageMonitor();

    /**
     * 视频播放核心
     */
    public MgtvSuperVideoView videoView;

    /**
     * True from each new start or reset until the first onStart. While true it allows the
     * first-start timings (playStartMs, renderAttachMs, prepareCostMs, surfacePrepareCostMs,
     * playStartCostMs) to be captured, and it makes onTsSkip warnings be dropped.
     */
    public boolean beforeFirstFrame = true;

    /**
     * Mode tag the child view was built with; attachVideoView forces it to 0 when texture
     * rendering is off, and getRenderType reports 1 only when it equals 1.
     */
    public int renderMode;

    /**
     * Set true by pause and false by play and by each seek completion.
     */
    public boolean isPaused;

    /**
     * 网络监控
     */
    public NetStatusMonitor netMonitor;

    public Context context;

    /**
     * Set by beginBuffering and cleared by stopBuffering. endBuffering returns early while it is
     * false, so each buffering episode produces at most one onEndBuffer.
     */
    public boolean bufferingActive; //是否处于缓冲状态

    /**
     * When true, the download-speed poll in PlayerHandler keeps running even while no buffering is
     * active.
     */
    public boolean dlSpeedEnabled;

    /**
     * Copied into the child view only when a source is started, so a new value takes effect at the
     * next start.
     */
    public int bufferTimeout;

    public boolean breakPointSaved;

    /**
     * Error fields are written by setErrorState and cleared at the top of both start methods;
     * errorOccurred is also cleared by resetPlayer.
     */
    public boolean smoothSwitchOn = false;
    public boolean errorOccurred = false;
    public boolean hasSource;
    public String currentPath;
    public int errorWhat;
    public int errorExtra;
    /**
     * -1 means no preview. setPreviewTime sets it, checkPreviewTime may clamp it to the real
     * duration, and resetPreviewTimes returns it to -1.
     */
    public int previewDuration = -1;   /*试看的时长*/

    /**
     * A value of 0 or more puts the view in preview mode (isPreviewMode); in try-watch mode the
     * start and end are absolute positions and the child plays a clip that begins at the start.
     */
    public int previewStartTime = -1;
    public int previewEndTime = -1;

    /**
     * Wall-clock time at which the current source was handed over; prepareCostMs and errorCostMs
     * are measured from it.
     */
    public long startTimeMs;

    /**
     * Taken by attachRenderView only before the first frame; onSurfacePrepared measures
     * surfacePrepareCostMs from it.
     */
    public long renderAttachMs;

    /**
     * Taken by play only before the first frame; onStart measures playStartCostMs from it.
     */
    public long playStartMs;

    public long prepareCostMs;

    public long surfacePrepareCostMs;
    /**
     * Zeroed at each start and returned by getFramePrepareCostMs.
     */
    public long framePrepareCostMs;

    public long playStartCostMs;

    public long errorCostMs;
    /**
     * getPerformanceInfo divides each sum by this count with integer division, and only when the
     * count is non-zero.
     */
    public int performanceCount;
    public int costSumA;
    public int costSumB;

    /**
     * Reported together through getBufferingInfo and zeroed at each start.
     */
    public int bufferCount;
    public long bufferingCostMs;

    /**
     * Incremented on every seek completion and reported through getSeekingInfo together with
     * seekCostMs.
     */
    public int seekCount;
    public long seekCostMs;

    public long lastTickMs;

    /**
     * Last mode applied by setDisplayType; a call with the same mode is skipped unless forced.
     */
    public int displayType = DISPLAY_MODE_NORMAL;

    public boolean accurateSeek;

    /**
     * Kept here for getStartPosMs and also pushed straight to the child view by setStartPosMs.
     */
    public int startPosMs;

    /**
     * Created by initUIExpandLayer and set to null by cleanUp; every subtitle, logo and controller
     * method returns early while it is null.
     */
    public UIExpandLayer expandLayer;
    public String videoId;
    /**
     * Cleared by clearListeners, so it must be set again after each reset.
     */
    public PlayerViewCallback viewCallback;

    /**
     * Outer listeners are each checked for null before use and are all set to null by
     * clearListeners during resetPlayer, so callers must register them again for every new
     * playback.
     */
    public MgtvPlayer.PrepareOnlyListener outerPreparedListener; // 视频准备完回调
    public MgtvPlayer.PreparedStatusListener outerSuperPreparedListener; // 视频准备完回调
    public MgtvPlayer.CompletionListener outerCompletionListener; // 视频播完回调
    public MgtvPlayer.SeekCompleteListener outerSeekCompleteListener; // 视频拖动完成回调
    public MgtvPlayer.ErrorListener outerErrorListener; // 视频播放错误回调
    public MgtvPlayer.StartListener outerStartListener; // 播放回调
    public MgtvPlayer.PauseListener outerPauseListener; // 暂停回调
    public MgtvPlayer.InfoListener outerInfoListener;
    public MgtvPlayer.BufferingListener outerBufferListener; //缓冲事件回调
    public MgtvPlayer.TsSkipListener outerWarningListener; //片源异常缓冲事件回调
    public MgtvPlayer.UpdateStatusListener outerUpdateStatusListener; //updateStatus事件回调
    public MgtvPlayer.TickListener outerTickListener; //auto tick (1s /time)
    public IVideoView.OnSwitchSmoothSourceListener outerSmoothSourceListener; //无缝切换片源事件回调
    public MgtvPlayer.BufferLoadingListener bufferLoadingListener;

    /**
     * Receives onActionStart when playback or a seek reaches the try-watch limit; playback is
     * paused before the call.
     */
    public MgtvPlayer.ActionListener outerTryWatchListener;
    public DrmHelper2.DrmCallback subtitleCallback;

    /**
     * Its enabled flag is one of the conditions for isInTryWatch.
     */
    public ClipEditState authInfo;

    /**
     * Once true, setForceDisableSmooth can no longer set it back to false, and
     * isSmoothSwitchSupported then always returns false.
     */
    public boolean forceDisableSmooth;

    public int sceneFrom = SCENE_DEFAULT;

    public ReportParams reportParams;  // 播放上报数据

    public ExTicker ticker;

    public String tag = "default";

    /**
     * Compared by identity in isSamePlayerData, not with equals.
     */
    public Object playerData;  //业务层接口对象

    public int playerPosition; //业务层视频位置标记

    public int playerType;     //视频/音频

    // 当前播放是否为硬解
    public boolean hardwareDecoded;

    /**
     * Set to null by onInnerCompletion.
     */
    public PendingCompletionTask pendingCompletion;

    /**
     * Created by the first initUIExpandLayer call; recycleBitmaps does nothing while it is null.
     */
    public HashSet<Bitmap> bitmapCache; //bitmap 缓存

    /**
     * Read by onInnerCompletion to choose between a restart and the completion-ended callback.
     */
    public boolean autoRestart; //是否自动restart

    /**
     * Cache for getErrorMsg, refreshed from the child view on each call and reset to empty at each
     * start.
     */
    public String errorMsgText = "";

    public boolean debugMode; //调试显示

    /**
     * Added in the constructor after initPlayer has added the video view, so it is drawn above the
     * video.
     */
    public final FrameLayout aiAdContainer; //ai 广告容器

    /**
     * WeakReference in handler
     */
    public static class PlayerHandler extends Handler {
        /**
         * Weak so that delayed messages still queued cannot keep a discarded view alive; once the
         * view is collected, messages are ignored.
         */
        public WeakReference<SuperPlayerView> viewRef;

        public PlayerHandler(SuperPlayerView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (viewRef == null) {
                return;
            }
            SuperPlayerView view = viewRef.get();
            if (view == null) {
                return;
            }
            switch (msg.what) {
                case MSG_BUFFER_LOADING:
                    // Posted 500 ms after buffering begins; the indicator is shown only if
                    // buffering is still active then, so a stall that ends within 500 ms never
                    // shows it.
                    if (view.bufferingActive && view.bufferLoadingListener != null) {
                        view.bufferLoadingListener.onBufferLoadingStatus(true);
                    }
                    break;
                case MSG_DL_SPEED:
                    // Re-posts itself every 500 ms while either flag is set and a buffer listener
                    // exists, and stops by itself once both flags are false or the listener is
                    // gone.
                    if ((view.dlSpeedEnabled || view.bufferingActive) && view.outerBufferListener != null) {
                        int dlspeed = view.videoView != null ? view.videoView.getDLSpeedB() : 0;
                        String strSpeed;
                        // Speed is in bytes per second. For example, 512 gives "512B/s", 2048
                        // gives "2.00KB/s" and 1572864 gives "1.50MB/s"; English symbols keep the
                        // decimal separator a dot in every locale.
                        if (dlspeed < 1024) {
                            strSpeed = dlspeed + "B/s";
                        } else {
                            DecimalFormat df = new DecimalFormat("0.00");
                            df.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.ENGLISH));
                            if (dlspeed < 1024 * 1024) {
                                strSpeed = df.format(dlspeed / 1024f) + "KB/s";
                            } else {
                                strSpeed = df.format(dlspeed / (1024f * 1024f)) + "MB/s";
                            }
                        }
                        view.outerBufferListener.onBufferUpdate(strSpeed);
                        view.handler.sendEmptyMessageDelayed(MSG_DL_SPEED, 500);
                    }
                    break;
                case MSG_ADD_AI_AD_CONTAINER:
                    view.notifyAiAdContainer();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * debugMode must be assigned before initPlayer because attachVideoView reads it to choose the
     * debug constructor of the child view.
     */
    public SuperPlayerView(Context context, boolean isDebug) {
        super(context);
        this.debugMode = isDebug;
        initPlayer(context);
        // 置顶 ai 广告
        aiAdContainer = new FrameLayout(context);
        aiAdContainer.setId(R.id.id_ai_ad_container);
        addView(aiAdContainer);
        // Posted rather than called directly, so it is handled on a later pass of the handler's
        // looper; a viewCallback set right after construction on the same thread is therefore
        // already in place when the container is announced.
        handler.sendEmptyMessage(MSG_ADD_AI_AD_CONTAINER);
    }

    /**
     * Hands the child video view and the ad container to the callback as a two-element array, in
     * that order, and does nothing without a callback.
     */
    public final void notifyAiAdContainer() {
        if (aiAdContainer != null && viewCallback != null) {
            viewCallback.onNotifyAiAdContainer(new Object[]{videoView, aiAdContainer});
        }
    }

    public void setSceneFrom(int from) {
        this.sceneFrom = from;
    }

    /**
     * 设置显示模式
     */
    @WithTryCatchRuntime
    public void setDisplayType(int type, boolean forceSet) {
        LogController.logDebug("00", LOG_TAG, "displayType = " + type + ", force = " + forceSet);
        // Without a child view nothing is applied and displayType is left unchanged.
        if (videoView != null && (displayType != type || forceSet)) {
            switch (type) {
                case DISPLAY_MODE_FULL:
                    videoView.setAspectRatio(1);
                    break;
                default:
                    videoView.setAspectRatio(0);
                    break;
            }
            displayType = type;
        }
    }

    public void setImgoSourceModule(boolean openImgoSourceModule) {
        if (videoView != null) {
            LogController.logInfo("10", getLogTag(), "openImgoSourceModule " + openImgoSourceModule);
            videoView.openImgoDSModule(openImgoSourceModule);
        }
    }

    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        if (videoView != null) {
            videoView.setZOrderMediaOverlay(isMediaOverlay);
        }
    }

    public void setVolume(float vol) {
        if (videoView != null) {
            videoView.setVolume(vol, vol);
        }
    }

    public void setLoopSeekPlay(boolean enable, int seekMs) {
        if (videoView != null) {
            videoView.setLoopSeekPlay(enable, seekMs);
        }
    }

    public Bitmap getSnapshot(int width, int height) {
        return videoView != null ? videoView.getSnapshot(width, height) : null;
    }

    public void setRenderFilter(IVideoView.RenderFilter filter) {
        if (videoView != null) {
            videoView.setRenderFilter(filter);
        }
    }

    public void setTsFlowTag(String flowTag) {
        if (videoView != null) {
            videoView.setTsFlowTag(flowTag);
        }
    }

    public void setDataSourceInfo(MgtvMediaPlayer.DataSourceInfo info) {
        if (this.videoView != null) {
            videoView.setDataSourceInfo(info);
        }
    }

    public void setDrmInfoList(List<MgtvDrmParams.DrmInfo> list) {
        if (videoView != null) {
            videoView.setDrmInfoList(list);
        }
    }

    public void setBackground(boolean background) {
        if (videoView != null) {
            videoView.setBackground(background);
        }
    }

    public void setForceDecodeMode(boolean force) {
        if (videoView != null) {
            videoView.setForceDecodeMode(force);
        }
    }

    public boolean isSurfacePrepared() {
        // The instanceof test is also false for a null view, so this returns false before
        // initPlayer has built one.
        if (videoView instanceof MgtvSuperVideoView) {
            return videoView.isSurfacePrepared();
        }
        return false;
    }

    public void setImgoPlayerDebug(boolean isDebug) {
        if (videoView != null) {
            videoView.setPlayerDebug(isDebug);
        }
    }

    @Override
    public boolean isImgoSourceModuleOpen() {
        if (videoView != null) {
            return videoView.isImgoSourceModuleOpen();
        }
        return false;
    }

    public void setSecure(boolean isSecure) {
        if (videoView != null) {
            videoView.setSecure(isSecure);
        }
    }

    @Override
    public boolean isCompletion() {
        return videoView.isCompletion();
    }

    /**
     * 支持无缝切换
     */
    public boolean isSmoothSwitchSupported() {
        // A forced disable takes priority over the child's configuration; without a child view the
        // result is false.
        if (forceDisableSmooth) {
            LogController.logInfo("00", getLogTag(), "[SmoothSwitch]"+"supportSmoothSwitch: 强制禁止使用无缝切换");
            return false;
        }
        boolean smoothSwitchSupported = false;
        if (videoView != null) {
            smoothSwitchSupported = videoView.isSmoothSwitchOpen();
        }
        LogController.logInfo("00", getLogTag(), "[SmoothSwitch]"+"supportSmoothSwitch: 接口配置是否支持无缝切换，support="
                + smoothSwitchSupported);
        return smoothSwitchSupported;
    }

    /**
     * 网络状态改变不会暂停
     */
    public void setNetStatusNotPause() {
        // Drops any network change the monitor is still holding, so that change no longer leads to
        // a pause.
        netMonitor.clearPendingChange();
    }

    /**
     * 强制禁止无缝切换
     */
    public void setForceDisableSmooth(boolean forceDisable) {
        LogController.logInfo("00", getLogTag(), "[SmoothSwitch]"+"forceDisableSmoothSwitch: forceDisable=" + forceDisable + ", mForceDisable=" + forceDisableSmooth);
        // Only a false-to-true transition is possible here; passing false after a true has no
        // effect.
        if (!forceDisableSmooth) {
            forceDisableSmooth = forceDisable;
        }
        LogController.logInfo("00", getLogTag(), "[SmoothSwitch]"+"forceDisableSmoothSwitch: 强制禁止使用无缝切换，mForceDisable=" + forceDisableSmooth);
    }

    public void initGlobalLayoutListener() {
        // Runs once on the first global layout, when hardware acceleration of this view is known.
        // It compares the value stored on the previous run with the current one and then stores
        // the current one, which isTextureRenderEnabled and attachVideoView read later.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    // The previous run recorded no hardware rendering but this one has it, so a
                    // warning event is sent through the outer warning listener.
                    if (!PrefsKeys.getBoolean("pref_player_hardware_render_open", true)) {
                        if (isHardwareAccelerated()
                                && outerWarningListener != null) {
                            outerWarningListener.onTsSkipStart(80000003, "0", "");
                        }
                    }
                    LogController.logInfo("10", getLogTag(), "onGlobalLayout : isHardwareAccelerated=" + isHardwareAccelerated()
                            + ", renderType=" + renderMode + ", textureValid=" + isTextureRenderEnabled());
                    PrefsKeys.putBoolean("pref_player_hardware_render_open", isHardwareAccelerated());
                    // A second preference makes the unsupported-hardware warning fire at most once
                    // across runs.
                    if (!isHardwareAccelerated() && !PrefsKeys.getBoolean("pref_player_hardware_render_unsupport_reported", false)
                            && outerWarningListener != null) {
                        outerWarningListener.onTsSkipStart(80000002, "0", "");
                        PrefsKeys.putBoolean("pref_player_hardware_render_unsupport_reported", true);
                    }
                    LogController.logInfo("10", getLogTag(), "onGlobalLayout " + PrefsKeys.getBoolean("pref_player_hardware_render_open", true));

                    // Removal sits inside the try block, so if anything above throws the listener
                    // stays registered and runs again on the next layout.
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        });
    }

    /**
     * The extra code is passed to the listener unchanged; every internal caller passes 1. Does
     * nothing unless a buffering episode is active.
     */
    public void endBuffering(int extra) {
        if (!bufferingActive) {
            return;
        }
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow(CALLBACK_LOG_TAG, "onEndBuffer", "IN"));
        if (outerBufferListener != null) {
            outerBufferListener.onEndBuffer(extra);
        }
        stopBuffering();
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow(CALLBACK_LOG_TAG, "onEndBuffer", "OUT"));
    }

    /**
     * The outer listener is always told that buffering started, but the delayed indicator and the
     * speed poll begin only while data loading is not paused.
     */
    public void notifyBufferStart(int bufferType) {
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow(CALLBACK_LOG_TAG,
                "onStartBuffer", "IN"));
        if (outerBufferListener != null) {
            outerBufferListener.onStartBuffer(bufferType);
        }
        if (!isDataLoadPaused()) {
            beginBuffering();
        }
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow(CALLBACK_LOG_TAG,
                "onStartBuffer", "OUT"));
    }

    /**
     * Pending messages are removed before new ones are posted, so repeated calls restart the 500
     * ms delay and keep a single speed poll instead of stacking several.
     */
    public void beginBuffering() {
        handler.removeMessages(MSG_BUFFER_LOADING);
        handler.sendEmptyMessageDelayed(MSG_BUFFER_LOADING, 500);
        bufferingActive = true;
        handler.removeMessages(MSG_DL_SPEED);
        handler.sendEmptyMessage(MSG_DL_SPEED);
    }

    /**
     * 显示隐藏播放器控制台
     *
     * @param show true: 显示控制台；false：隐藏控制台
     */
    public void setControllerVisible(final boolean show) {
        if (expandLayer == null) return;
        expandLayer.setControllerShown(show);
    }

    /**
     * Types 0, 1 and 3 take the on-demand video path and type 2 takes the audio path; any other
     * value only records playerType and starts nothing.
     */
    public void startPlayback(int type, int realDataSourceType, String path, String backUpPath, String proxyPath
            , String videoId, VodPlayDataEntity vodPlayEntity) {
        playerType = type;
        if (type == 0 || type == 1 || type == 3) {
            startVodPlayer(realDataSourceType, path, backUpPath, proxyPath, videoId, vodPlayEntity);
        } else if (type == 2) {
            startAudioPath(path, videoId);
        }
    }

    /**
     * Same sequence as startVodPlayer without the data source type, local-file report type,
     * capability object or backup path.
     */
    public final void startAudioPath(String path, String videoId) {
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithPipe("startAudioPlayer path:" + path));
        errorMsgText = "";
        errorOccurred = false;
        errorWhat = 0;
        errorExtra = 0;
        // Closes any buffering episode left from the previous source before the new one starts.
        endBuffering(1);
        if (ticker != null) {
            ticker.stop();
        }
        // A null or blank path is reported as an error with extra 0 and the child view is not
        // touched.
        if (path == null || "".equals(path.trim())) {
            setErrorState(7000011, 0);
            netMonitor.stop(context);
        } else {
            // A non-zero result from the local file check becomes the extra code of the error.
            int error = LocalFileUtils.checkLocalFile(path);
            if (error != 0) {
                setErrorState(7000011, error);
                netMonitor.stop(context);
                return;
            }
            // saveBreakPoint has an empty body in this class, so this call does something only in
            // a subclass that overrides it.
            saveBreakPoint();
            smoothSwitchOn = false;
            breakPointSaved = false;
            this.videoId = videoId;
            beforeFirstFrame = true;
            hasSource = true;
            prepareCostMs = 0;
            surfacePrepareCostMs = 0;
            framePrepareCostMs = 0;
            playStartCostMs = 0;
            errorCostMs = 0;
            startTimeMs = System.currentTimeMillis();
            performanceCount = 0;
            costSumA = 0;
            costSumB = 0;
            bufferCount = 0;
            bufferingCostMs = 0;
            seekCount = 0;
            seekCostMs = 0;
            // Buffer timeout and report parameters are set before resetAudioPath so they apply to
            // the new source.
            videoView.setBufferTimeout(bufferTimeout);
            videoView.setReportParams(reportParams);
            LogController.logDebug("10", getLogTag(), StringUtils2.joinWithPipe("setAudioPath path:" + path));
            videoView.resetAudioPath(path);
            currentPath = path;
            netMonitor.start(context);
        }
    }

    public final void startVodPlayer(int realDataSourceType, String path, String backUpPath, String proxyPath
            , String videoId, VodPlayDataEntity vodPlayEntity) {
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithPipe("startVodPlayer path:" + path + ",proxypath:" + proxyPath));
        // The data source type is applied first, before the path checks, so it is set even when
        // the path is rejected.
        setReadDataSourceType(realDataSourceType);
        errorMsgText = "";
        errorOccurred = false;
        errorWhat = 0;
        errorExtra = 0;
        endBuffering(1);
        if (ticker != null) {
            ticker.stop();
        }
        if (path == null || "".equals(path.trim())) {
            setErrorState(7000011, 0);
            netMonitor.stop(context);
        } else {
            int error = LocalFileUtils.checkLocalFile(path);
            if (error != 0) {
                setErrorState(7000011, error);
                netMonitor.stop(context);
                return;
            }
            // Only for file-scheme paths is the file size on disk logged.
            if (PathUtils.isUriSchemeWithFile(Uri.parse(path))) {
                LogController.logDebug("10", getLogTag(), "startPlayer LocalVideo Size:" + new File(path).length());
            }
            saveBreakPoint();
            smoothSwitchOn = false;
            breakPointSaved = false;
            this.videoId = videoId;
            beforeFirstFrame = true;
            hasSource = true;
            prepareCostMs = 0;
            surfacePrepareCostMs = 0;
            framePrepareCostMs = 0;
            playStartCostMs = 0;
            errorCostMs = 0;
            startTimeMs = System.currentTimeMillis();
            performanceCount = 0;
            costSumA = 0;
            costSumB = 0;
            bufferCount = 0;
            bufferingCostMs = 0;
            seekCount = 0;
            seekCostMs = 0;
            videoView.setBufferTimeout(bufferTimeout);
            // A local path played with a VOD report type is relabelled LOCAL in the shared report
            // parameters before they are passed to the child.
            if (UrlUtil.isLocal(path) && reportParams != null && reportParams.getVideoType() == ReportParams.VideoType.VOD) {
                    reportParams.setVideoType(ReportParams.VideoType.LOCAL);
            }
            // P2P is enabled only when vodPlayEntity is given, and that entity is handed to the
            // child first.
            MgPlayerCapabilityEntity capability = new MgPlayerCapabilityEntity();
            if (vodPlayEntity != null) {
                videoView.setVodPlayEntity(vodPlayEntity);
                capability.setEnableP2p(true);
            } else {
                capability.setEnableP2p(false);
            }
            videoView.setReportParams(reportParams);
            // With a backup path the child is given backUpPath, not path, yet currentPath still
            // records path; proxyPath is only logged.
            if (TextUtils.isEmpty(backUpPath)) {
                LogController.logDebug("10", getLogTag(), StringUtils2.joinWithPipe("resetVideoPath path:" + path + ",proxypath:" + proxyPath + ",p2pEnable:" + capability.isEnableP2p()));
        		videoView.resetVideoPath(path, capability);
            } else {
                LogController.logDebug("10", getLogTag(), StringUtils2.joinWithPipe("resetM3u8VideoPath path:" + path + ",proxypath:" + proxyPath + ",p2pEnable:" + capability.isEnableP2p()));
                videoView.resetM3u8VideoPath(backUpPath, capability);
            }
            currentPath = path;
            netMonitor.start(context);
        }
    }

    public void onSourceChanged(String url) {
    }

    /**
     * Does nothing until a source has been started. playStartMs is taken only before the first
     * frame, so playStartCostMs measures from the first play request to the first onStart.
     */
    public void play() {
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithPipe("player play"));
        if (!hasSource) {
            return;
        }
        if (beforeFirstFrame) {
            playStartMs = System.currentTimeMillis();
        }
        videoView.start();
        isPaused = false;
    }

    /**
     * In preview mode playback is rewound to position 0 before resuming.
     */
    public void autoResume() {
        if (hasSource) {
            if (isPreviewMode()) {
                seekTo(0);
            }
            resumePlayback();
        }
    }

    public boolean hasSource() {
        return hasSource;
    }

    /**
     * 获取内核播放版本号
     */
    @Override
    public String getPlayerVersion() {
        if (videoView != null) {
            return videoView.getPlayerVersion();
        }
        return "default";
    }

    /**
     * isPaused is set before the child pauses, so code reacting to the pause callback already sees
     * it as true.
     */
    public void pause() {
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithPipe("player pause"));
        isPaused = true;
        saveBreakPoint();
        videoView.pause();
    }

    /**
     * Unlike pause, this neither sets isPaused nor saves a break point. Since shouldPauseLoadData
     * returns true here, a prepared player always has its data loading paused and an unprepared
     * one is released.
     */
    public void pauseForExternal() {
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithPipe("player exPause"));
        videoView.pause();
        if (shouldPauseLoadData()) {
            if (videoView.isPrepared()) {
                videoView.pauseLoadData();
            } else {
                videoView.release();
            }
        }
    }

    public void resumePlayback() {
        LogController.logDebug("10", getLogTag(), "toResume play");
        play();
    }

    public void pausePlayback() {
        pause();
    }

    // 已准备好时在播放与暂停之间切换
    public void togglePlayPause() {
        // Ignored until the child is prepared; the play request callback fires before play is
        // called.
        if (videoView.isPrepared()) {
            if (isPlaying()) {
                pause();
            } else {
                if (viewCallback != null) {
                    viewCallback.onPlayRequested();
                }
                LogController.logDebug("10", getLogTag(), "doubleClick play");
                play();
            }
        }
    }

    /**
     * 视频重置
     *
     * @param saveBreakPoint
     * @param resetRender
     */
    public void resetPlayer(boolean saveBreakPoint, boolean resetRender) {
        // Order matters: the ticker is stopped before the child stops, and onReset reaches the
        // callback before clearListeners sets viewCallback to null.
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithPipe("player reset"));
        breakPointSaved = false;
        if (saveBreakPoint) {
            saveBreakPoint();
        }
        beforeFirstFrame = true;
        smoothSwitchOn = false;
        hasSource = false;
        errorOccurred = false;
        // Clears preview bounds so the next source does not start in preview mode.
        resetPreviewTimes();
        if (ticker != null) {
            ticker.stop();
        }
        // Clears DRM info so it is not carried over to the next source.
        videoView.setDrmInfoList(null);
        videoView.stop();
        videoView.cleanUri();
        videoView.detachRenderView();
        if (resetRender) {
            videoView.resetRender();
        }
        if (viewCallback != null) {
            viewCallback.onReset();
        }
        clearListeners();
    }

    public void reset(boolean saveBreakPoint) {
        resetPlayer(saveBreakPoint, false);
    }

    @Override
    public FlowDataStatistic getFlowDataStatistic() {
        return videoView != null ? videoView.getFlowDataStatistic() : null;
    }

    public void setPlayerHardwareMode(boolean hardwareMode) {
        if (videoView != null) {
            videoView.setPlayerHardwareMode(hardwareMode);
        }
    }

    @Override
    public SubtitleSource getSubtitleSource() {
        if (expandLayer == null) return null;
        return expandLayer.getSubtitleSource();
    }

    @Override
    public void setSubtitleSource(final SubtitleSource source, final DrmHelper2.DrmCallback callback) {
        if (expandLayer == null) return;
        expandLayer.setSubtitleSource(source, callback);
    }

    /**
     * Turns subtitles on, removes any current source, then wraps the raw bytes as SubRip text with
     * an empty language tag. The result is relayed to whatever subtitleCallback holds at the
     * moment it arrives.
     */
    public void setVideoSubtitle(final byte[] byteBuffer) {
        if (expandLayer == null) return;
        enableSubtitle(true);
        removeSubtitleSource();
        // 设置字幕源
        String mimeType = "application/x-subrip";
        String language = "";
        SubtitleSource subtitleSource = new SubtitleSource(byteBuffer, MediaFormat.createSubtitleFormat(mimeType, language));
        setSubtitleSource(subtitleSource, new DrmHelper2.DrmCallback() {
            @Override
            public void onSuccess(SubtitleSource subtitleSource) {
                if (subtitleCallback != null) {
                    subtitleCallback.onSuccess(subtitleSource);
                }
            }

            @Override
            public void onFailure(SubtitleSource subtitleSource) {
                if (subtitleCallback != null) {
                    subtitleCallback.onFailure(subtitleSource);
                }
            }
        });
    }

    @Override
    public void removeSubtitleSource() {
        if (expandLayer == null) return;
        expandLayer.removeSubtitleSource();
    }

    /**
     * While no expand layer exists the callback is not stored at all.
     */
    public void setSubtitleCallback(DrmHelper2.DrmCallback callback) {
        if (expandLayer == null) return;
        subtitleCallback = callback;
    }

    @Override
    public void enableSubtitle(boolean enabled) {
        if (expandLayer == null) return;
        expandLayer.enableSubtitle(enabled);
    }

    @Override
    public void refreshSubtitleViewPos(PlaybackState state) {
        if (expandLayer == null) return;
        expandLayer.refreshSubtitleViewPos(state);
    }

    public void setReadDataSourceType(int readDataSourceType) {
        if (videoView != null) {
            videoView.setReadDataSourceType(readDataSourceType);
        }
    }

    @Override
    @WithTryCatchRuntime
    public int getDataSourceType() {
        // Returns the ordinal of the child's data source type, or -1 when there is no child or no
        // type yet.
        if (videoView != null && videoView.getDataSourceType() != null) {
            return videoView.getDataSourceType().ordinal();
        }
        return -1;
    }

    public void setSpeed(float speed) {
        if (videoView != null) {
            videoView.setPlaybackSpeed(speed);
        }
    }

    /**
     * Since shouldPauseLoadData returns true, only the null check on the child applies. When
     * smooth switching is unsupported or the URL is invalid, the outer listener gets a failure
     * with a null source and code 7000013 instead.
     */
    public void changeSourceAsync(IVideoView.MediaSource source, int key, int start, int end) {
        if (videoView != null && shouldPauseLoadData()) {
            if (isSmoothSwitchSupported() && source != null && PlayerUtil.isValidUrl(source.url)) {
                LogController.logInfo("10", getLogTag(), "changeSourceAsync type: " + key + ",src:" + start + ",dst:" + end + "url:" + source.url);
                videoView.changeSourceAsync(source, key, start, end);
            } else {
                if (outerSmoothSourceListener != null) {
                    outerSmoothSourceListener.onSwitchSmoothSourceFail(null, 7000013, 0);
                }
            }
        }
    }

    /**
     * 暂停后是否停止数据的请求
     */
    public boolean shouldPauseLoadData() {
        return true;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isAutoRestart() {
        return autoRestart;
    }

    public void setAutoRestart(boolean restart) {
        this.autoRestart = restart;
    }

    public boolean isError() {
        return errorOccurred;
    }

    /**
     * errorCostMs is the time since the current source was started; if no source was ever started,
     * startTimeMs is 0 and the value is the current clock in milliseconds.
     */
    public void setErrorState(int errorCodeWhat, int errorCodeExtra) {
        errorOccurred = true;
        errorWhat = errorCodeWhat;
        errorExtra = errorCodeExtra;
        //保存出错时间
        errorCostMs = System.currentTimeMillis() - startTimeMs;
        if (outerErrorListener != null) {
            outerErrorListener.onError(errorCodeWhat, errorCodeExtra);
        }
    }

    public int getErrorCodeWhat() {
        return errorWhat;
    }

    public int getErrorCodeExtra() {
        return errorExtra;
    }

    @Override
    public String getErrorMsg() {
        // Without a child view the last cached text is returned, which is empty after each start.
        if (videoView == null) {
            return errorMsgText;
        }
        errorMsgText = videoView.getErrorMsg();
        return errorMsgText;
    }

    public long getPrepareCostMs() {
        return prepareCostMs;
    }

    @Override
    public int getDuration() {
        // In preview mode the preview length is reported instead of the child's duration.
        if (isPreviewMode()) {
            return getPreviewDuration();
        }
        return videoView.getDuration();
    }

    @Override
    public int getCurrentPosition() {
        //试看时返回加上试看起点后的位置
        if (isInTryWatch()) {
            return getRealCurrentPosition() + previewStartTime;
        }
        return videoView.getCurrentPosition();
    }

    /**
     * The network monitor's listener is cleared too, so setOuterNetStatusChangedListener must be
     * called again after a reset.
     */
    public void clearListeners() {
        outerPreparedListener = null;
        outerSuperPreparedListener = null;
        outerCompletionListener = null;
        outerSeekCompleteListener = null;
        outerErrorListener = null;
        outerStartListener = null;
        outerPauseListener = null;
        outerInfoListener = null;
        outerBufferListener = null;
        outerWarningListener = null;
        outerUpdateStatusListener = null;
        outerSmoothSourceListener = null;
        viewCallback = null;
        outerTryWatchListener = null;
        outerTickListener = null;
        if (netMonitor != null) {
            netMonitor.setListener(null);
        }
    }

    @WithTryCatchRuntime
    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public void setBufferTimeout(int bufferTimeout) {
        this.bufferTimeout = bufferTimeout;
    }

    @Override
    public boolean isHardware() {
        // Reports true when there is no child view.
        return videoView == null || videoView.isHardware();
    }

    public void setNetAddrInfo(int realIP, int port) {
        if (videoView != null) {
            videoView.setNetAddrinfo(realIP, port);
        }
    }

    public void setNetAddrInfoWithProxy(String proxyIp, int realPort, boolean isIpv6Agent) {
        if (videoView != null) {
            videoView.setNetAddrinfo(proxyIp, realPort, isIpv6Agent);
        }
    }

    public void saveBreakPoint() {
    }

    /**
     * Timers, the ticker and every queued handler message are stopped before the child is
     * released, so no delayed buffering or speed message reaches a released player. The expand
     * layer is dropped after its bitmaps are recycled, and the next initUIExpandLayer builds a new
     * one.
     */
    public void cleanUp() {
        saveBreakPoint();
        breakPointSaved = false;
        cpuUsageMonitor.stop();
        smoothSwitchOn = false;
        endBuffering(1);
        if (ticker != null) {
            ticker.stop();
        }
        handler.removeCallbacksAndMessages(null);
        // A failure while releasing is only printed, so the rest of the cleanup still runs.
        try {
            videoView.release();
            LogController.logDebug("10", getLogTag(), "Videoview release");
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogController.logDebug("10", getLogTag(), "PlayerVideoView cleanUp");
        netMonitor.stop(context);
        if (viewCallback != null) {
            viewCallback.onCleanUp();
        }
        recycleBitmaps();
        expandLayer = null;
    }

    public boolean isDataLoadPaused() {
        if (videoView != null) {
            return videoView.isDataLoadPaused();
        }
        return false;
    }

    public void seekTo(int msec) {
        LogController.logDebug("10", getLogTag(), "seekTo position: " + PlayerUtil.stringForTime2(msec) + "(" + msec + ")ms");
        // Negative positions are ignored.
        if (msec < 0) {
            return;
        }
        //试看模式
        if (isInTryWatch()) {
            // msec is absolute and is converted to a clip-relative position. With start 60000 and
            // end 120000, seeking to 90000 sends 30000 to the child, while seeking to 130000 or
            // 50000 pauses and fires onActionStart.
            int startTime = previewStartTime;
            int relativeTime = msec - startTime;
            if (msec < startTime || msec >= previewEndTime || relativeTime >= getRealDuration()) {
                pause();
                if (outerTryWatchListener != null) {
                    outerTryWatchListener.onActionStart();
                }
                return;
            }
            videoView.seekTo(relativeTime);
            return;
        }
        // Seeking past a positive preview length pauses and runs completion with what 0, which
        // also calls onCompletionHook.
        if (isPreviewMode() && msec > getPreviewDuration() && getPreviewDuration() > 0) {
            pause();
            onInnerCompletion(0, 0);
            return;
        }
        videoView.seekTo(msec);
    }

    @Override
    public IVideoView getVideoView() {
        return videoView;
    }

    public IVideoView getPlayerCore() {
        return videoView;
    }

    public boolean isPrepared() {
        return videoView.isPrepared();
    }

    @Override
    @WithTryCatchRuntime
    public void initUIExpandLayer() {
        // A second call does not rebuild the layer: it clears the layer's views and recycles
        // cached bitmaps. The bitmap set is created only together with the layer.
        if (videoView == null) {
            return;
        }
        if (expandLayer != null) {
            expandLayer.removeAllViews();
            recycleBitmaps();
            return;
        }
        // The layer uses the currently resumed activity as its context and copies the video view's
        // layout parameters. It is added after the video view, so it is drawn on top.
        expandLayer = new UIExpandLayer(ImgoApplication.getApplication().getResumeActivity());
        ViewUtils2.addViewSafely(this, expandLayer, videoView.getLayoutParams());
        expandLayer.attachToVideoView(this, videoView);
        videoView.getRenderView().requestLayout();
        bitmapCache = new HashSet<>();
    }

    @Override
    @WithTryCatchRuntime
    public void addLogo(Bitmap bitmap, OverseaLogoEntity logoEntity) {
        if(expandLayer == null) {
            return;
        }
        expandLayer.addLogo(bitmap, logoEntity);
    }

    public void setOuterNetStatusChangedListener(NetChangeListener listener) {
        netMonitor.setListener(listener);
    }

    @Override
    public String getCdnLastIP() {
        if (videoView != null) {
            return videoView.getLastIP();
        }
        return "";
    }

    public void setOuterOnPreparedListener(MgtvPlayer.PrepareOnlyListener l) {
        outerPreparedListener = l;
    }

    public void setOuterOnSuperPreparedListener(MgtvPlayer.PreparedStatusListener l) {
        outerSuperPreparedListener = l;
    }

    public void setOuterOnCompletionListener(MgtvPlayer.CompletionListener l) {
        outerCompletionListener = l;
    }

    public void setOuterOnErrorListener(MgtvPlayer.ErrorListener l) {
        outerErrorListener = l;
    }

    public void setOuterOnStartListener(MgtvPlayer.StartListener l) {
        outerStartListener = l;
    }

    public void setOuterOnPauseListener(MgtvPlayer.PauseListener l) {
        outerPauseListener = l;
    }

    public void setOuterOnInfoListener(MgtvPlayer.InfoListener l) {
        outerInfoListener = l;
    }

    public void setOuterOnBufferListener(MgtvPlayer.BufferingListener l) {
        outerBufferListener = l;
    }

    public void setOuterOnWarningListener(MgtvPlayer.TsSkipListener l) {
        outerWarningListener = l;
    }

    public void setOuterOnUpdateStatusListener(MgtvPlayer.UpdateStatusListener l) {
        outerUpdateStatusListener = l;
    }

    public void setOuterOnSeekCompleteListener(MgtvPlayer.SeekCompleteListener l) {
        outerSeekCompleteListener = l;
    }

    public void setOuterOnSwitchSmoothSourceListener(IVideoView.OnSwitchSmoothSourceListener outerSmoothSourceListener) {
        this.outerSmoothSourceListener = outerSmoothSourceListener;
    }

    public void setOuterOnTickListener(MgtvPlayer.TickListener outerTickListener) {
        this.outerTickListener = outerTickListener;
    }

    public MgtvPlayer.TickListener getOuterOnTickListener() {
        return outerTickListener;
    }

    public void setAuthInfo(ClipEditState info) {
        this.authInfo = info;
    }

    public void setOuterOnTryWatchListener(MgtvPlayer.ActionListener l) {
        outerTryWatchListener = l;
    }

    public void setStartPosMs(int ms) {
        LogController.logDebug("0", LOG_TAG, "setStartPosMs() ms = " + ms);
        this.startPosMs = ms;
        // Stored and forwarded to the child immediately.
        videoView.setStartPosMs(ms);
    }

    public void setReportParams(ReportParams params) {
        // Also re-applied to the child at each start, so values set before the child exists are
        // not lost.
        reportParams = params;
        if (videoView != null) {
            videoView.setReportParams(reportParams);
        }
    }

    @Override
    public ReportParams getReportParams() {
        return reportParams;
    }

    @Override
    public int getRenderType() {
        // Any render mode other than 1 reports 0.
        if (renderMode != 1) {
            return 0;
        }
        return 1;
    }

    public int getPreviewDuration() {
        return previewDuration;
    }

    public int getPreviewStartTime() {
        return previewStartTime;
    }

    public int getPreviewEndTime() {
        return previewEndTime;
    }

    public int getRealCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    /**
     * A negative duration is only logged and is returned unchanged; callers such as
     * checkPreviewTime treat values of 0 or below as unknown.
     */
    public int getRealDuration() {
        int d = videoView.getDuration();
        if (d < 0) {
            LogController.logInfo("10", getLogTag(), "getRealDuration: invalid=" + d);
        }
        return d;
    }

    @Override
    public int getStartPosMs() {
        return startPosMs;
    }

    public boolean isPreviewMode() {
        // checkPreviewTime runs first, so this call may clamp previewDuration and previewEndTime
        // as a side effect.
        checkPreviewTime();
        return previewStartTime >= 0;
    }

    /*是否处于试看时长内*/
    public final boolean isInTryWatch() {
        // True only when all of these hold: preview scene, authInfo present and enabled, positive
        // preview length, positive end, and an end after the start.
        if (sceneFrom == SCENE_PREVIEW) {
            if (authInfo != null && authInfo.enabled) {
                if (previewDuration > 0 && previewEndTime > 0) {
                    return previewEndTime > previewStartTime;
                }
            }
        }
        return false;
    }

    public void setBufferLoadingListener(MgtvPlayer.BufferLoadingListener listener) {
        bufferLoadingListener = listener;
    }

    public void attachRenderView() {
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithPipe("attachRenderView ,isPrepared=") + isPrepared());
        // Does nothing until the child is prepared; the attach time is recorded only before the
        // first frame.
        if (!isPrepared()) {
            return;
        }
        if (beforeFirstFrame) {
            renderAttachMs = System.currentTimeMillis();
        }
        videoView.attachRenderView();
    }

    public void detachRenderView() {
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithPipe("detachRenderView"));
        if (!isPrepared()) {
            return;
        }
        videoView.detachRenderView();
    }

    public static String getVersion() {
        return MgtvVideoView.getVersion();
    }

    public boolean isTextureRenderEnabled() {
        // Reads the value stored by the global layout listener and defaults to true before the
        // first layout.
        return PrefsKeys.getBoolean("pref_player_hardware_render_open", true);
    }

    @Override
    public boolean isAccurateSeekEnable() {
        return accurateSeek;
    }

    /**
     * Unlike endBuffering, this runs even when no buffering is active and always tells the loading
     * listener false; the speed poll is left to stop by itself.
     */
    public void stopBuffering() {
        handler.removeMessages(MSG_BUFFER_LOADING);
        bufferingActive = false;
        if (bufferLoadingListener != null) {
            bufferLoadingListener.onBufferLoadingStatus(false);
        }
    }

    public void initPlayer(Context context) {
        this.context = context;
        // In the layout editor nothing is built and videoView stays null.
        if (isInEditMode()) {
            return;
        }
        // Mode 1 is requested unless the play config selects a surface view; attachVideoView may
        // still lower it to 0.
        attachVideoView(!NetPlayConfigV3.isJBPSurfaceView() ? 1 : 0);
        netMonitor = new NetStatusMonitor();
        initGlobalLayoutListener();
        initTickListener();
    }

    @WithTryCatchRuntime
    private void initTickListener() {
        // Stops any previous ticker before replacing it. The new one is not started here; onStart
        // starts it.
        if (ticker != null) {
            ticker.stop();
        }
        ticker = new ExTicker(TICK_INTERVAL_MS);
        ticker.setTickListener(tick -> handleTick(tick));
    }

    @WithTryCatchRuntime
    private void checkPreviewTime() {
        // Skipped while try-watching, whose bounds come from setPreviewTime.
        if (isInTryWatch()) {
            return;
        }
        // Because && binds tighter than ||, this clamps when the preview length is unset or
        // non-positive, or when it exceeds a known positive real duration. For example, start 0,
        // length 600000 and real 300000 give length 300000 and end 300000; a length of -1 with an
        // unknown duration gives length 0 and end equal to start.
        if (previewStartTime >= 0 && (previewDuration <= 0 || previewDuration > getRealDuration()
                && getRealDuration() > 0)) {
            LogController.logInfo("10", getLogTag(), "checkPreviewTime: "
                    + "previewStartTime=" + previewStartTime
                    + ", previewDuration=" + previewDuration
                    + ", realDuration=" + getRealDuration());
            previewDuration = Math.max(getRealDuration(), 0);
            previewEndTime = previewStartTime + previewDuration;
        }
    }

    public final void handleTick(int tick) {
        checkPreviewTime();
        // In try-watch mode playback stops when the clip reaches its own end or the absolute
        // position reaches previewEndTime; ticks are not forwarded in this branch.
        if (isInTryWatch() && (getRealCurrentPosition() >= getRealDuration()
                || getCurrentPosition() >= previewEndTime)) {
            pause();
            if (outerTryWatchListener != null) {
                outerTryWatchListener.onActionStart();
            }
        } else {
            // In plain preview mode, reaching a positive preview length pauses and runs completion
            // with what 0, and that tick is not forwarded.
            if (isPreviewMode() && getCurrentPosition() >= getPreviewDuration() && getPreviewDuration() > 0) {
                pause();
                onInnerCompletion(0, 0);
                return;
            }
            if (outerTickListener != null) {
                // The outer listener receives the position (offset in try-watch mode), the tick
                // value and the ticker's running count.
                outerTickListener.onTick(getCurrentPosition(), tick, ticker.getTickCount());
            }
        }
    }

    public final void resetPreviewTimes() {
        previewStartTime = -1;
        previewEndTime = -1;
        previewDuration = -1;
    }

    /**
     * Empty here and called only for completions with what equal to 0.
     */
    public void onCompletionHook() {
    }

    public void enableSmoothSwitchMode() {
        if (videoView != null) {
            videoView.setSmoothSwitchMode(1);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only after preparation; back, volume, menu and call keys always go to the superclass
        // untouched.
        if (videoView.isPrepared() && keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_VOLUME_UP
                && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_MENU
                && keyCode != KeyEvent.KEYCODE_CALL && keyCode != KeyEvent.KEYCODE_ENDCALL) {
            // The headset hook and play-pause keys toggle playback and show or hide the controller
            // to match, and they are consumed.
            if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                if (isPlaying()) {
                    pause();
                    if (viewCallback != null) {
                        viewCallback.onShowController();
                    }
                } else {
                    LogController.logDebug("10", getLogTag(), "onKeyDown play");
                    play();
                    if (viewCallback != null) {
                        viewCallback.onHideController();
                    }
                }
                return true;
            }
            // The stop key pauses only while playing and still passes the event to the superclass.
            if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP && isPlaying()) {
                pause();
                if (viewCallback != null) {
                    viewCallback.onShowController();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 视频准备结束
     */
    public IVideoView.OnPreparedListener preparedListener = new IVideoView.OnPreparedListener() {

        @Override
        public void onPrepared() {
            // prepareCostMs is measured from startTimeMs, and only before the first frame.
            if (beforeFirstFrame) {
                prepareCostMs = System.currentTimeMillis() - startTimeMs;
            }
            if (outerPreparedListener != null) {
                outerPreparedListener.onPrepared();
            }
            LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow(CALLBACK_LOG_TAG, "onPrepared", "OUT"));
        }
    };

    /**
     * 视频准备结束
     */
    public final IVideoView.OnSuperPreparedListener superPreparedListener = new IVideoView.OnSuperPreparedListener() {

        @Override
        public void onAVPrepared() {
            if (outerSuperPreparedListener != null) {
                outerSuperPreparedListener.onAVPrepared();
            }
            LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow(CALLBACK_LOG_TAG,
                    "onAVPrepared", "OUT"));
        }

        @Override
        public void onFramePrepared(final int position) {
            if (outerSuperPreparedListener != null) {
                outerSuperPreparedListener.onFramePrepared(position);
            }
            LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow(CALLBACK_LOG_TAG,
                    "onFramePrepared", "OUT"));
        }

        @Override
        public void onSurfacePrepared(final int rotate) {
            // Measured from the last renderAttachMs, which attachRenderView sets only before the
            // first frame; the rotation value is not forwarded.
            if (beforeFirstFrame) {
                surfacePrepareCostMs = System.currentTimeMillis() - renderAttachMs;
            }
            if (outerSuperPreparedListener != null) {
                outerSuperPreparedListener.onSurfacePrepared();
            }
            LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow(CALLBACK_LOG_TAG,
                    "onSurfacePrepared", "OUT"));
        }
    };

    /**
     * renderview状态监听回调
     */
    public IVideoView.SurfaceHolderListener surfaceHolderListener = new IVideoView.SurfaceHolderListener() {

        @Override
        public void surfaceChanged() {
            LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow(CALLBACK_LOG_TAG, "surfaceChanged"));
        }

        @Override
        public void surfaceCreated() {
            LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow(CALLBACK_LOG_TAG, "surfaceCreated"));
        }

        @Override
        public void surfaceDestroyed() {
            // This callback only logs; any failure while building the message is printed and
            // ignored.
            try {
                StringBuilder sb = new StringBuilder();
                sb.append(" saveBreakPoint:");
                sb.append(breakPointSaved && !videoView.isCompletion());
                LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow(CALLBACK_LOG_TAG, "surfaceDestroyed ", sb.toString()));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 视频开播回调
     */
    public final IVideoView.OnStartListener startListener = new IVideoView.OnStartListener() {

        @Override
        public void onStart() {
            // The ticker starts here, so ticks run only while playing.
            if (ticker != null) {
                ticker.start();
            }
            // Clearing beforeFirstFrame here freezes every first-start timing and lets onTsSkip
            // warnings through from now on.
            if (beforeFirstFrame) {
                beforeFirstFrame = false;
                playStartCostMs = System.currentTimeMillis() - playStartMs;
            }
            if (outerStartListener != null) {
                outerStartListener.onStart();
            }
            if (viewCallback != null) {
                viewCallback.onPrepareRequested();
            }
        }
    };

    /**
     * 视频暂停
     */
    public final IVideoView.OnPauseListener pauseListener = new IVideoView.OnPauseListener() {

        @Override
        public void onPause() {
            // Stopping the ticker here means no preview or try-watch checks run while paused.
            if (ticker != null) {
                ticker.stop();
            }
            if (outerPauseListener != null) {
                outerPauseListener.onPause();
            }
        }
    };

    /**
     * 视频播完回调
     */
    public final IVideoView.OnCompletionListener completionListener = new IVideoView.OnCompletionListener() {

        @Override
        public void onCompletion(int what, int extra) {
            onInnerCompletion(what, extra);
        }
    };

    public final IVideoView.OnSeekCompleteListener seekCompleteListener = new IVideoView.OnSeekCompleteListener() {

        @Override
        public void onSeekComplete() {
            LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow(CALLBACK_LOG_TAG, "onSeekComplete", "IN"));
            // seekCostMs is not changed here; only the count grows.
            seekCount++;
            if (outerSeekCompleteListener != null) {
                outerSeekCompleteListener.onSeekComplete();
            }
            isPaused = false;
            LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow(CALLBACK_LOG_TAG, "onSeekComplete", "OUT"));
        }
    };

    /**
     * 视频错误
     */
    public final IVideoView.OnErrorListener errorListener = new IVideoView.OnErrorListener() {

        @Override
        public boolean onError(int what, int extra) {
            LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow(CALLBACK_LOG_TAG,
                    "onError.what,extra", String.valueOf(what), String.valueOf(extra), "IN"));
            // Goes through setErrorState, so the outer error listener gets the same codes and
            // errorCostMs is recorded; returning true marks the error as handled.
            setErrorState(what, extra);
            netMonitor.stop(context);
            if (ticker != null) {
                ticker.stop();
            }
            LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow(CALLBACK_LOG_TAG,
                    "onError.what,extra", String.valueOf(what), String.valueOf(extra), "OUT"));
            return true;
        }
    };

    public final IVideoView.OnInfoListener infoListener = new IVideoView.OnInfoListener() {

        @Override
        public boolean onInfo(int what, int extra) {
            LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow(CALLBACK_LOG_TAG,
                    "onInfo.what,extra", String.valueOf(what), String.valueOf(extra), "IN"));
            if (outerInfoListener != null) {
                outerInfoListener.onInfo(what, extra);
            }
            LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow(CALLBACK_LOG_TAG,
                    "onInfo.what,extra", String.valueOf(what), String.valueOf(extra), "OUT"));
            return true;
        }
    };

    /**
     * 片源异常回调
     */
    public final MgtvPlayerListener.OnWarningListener warningListener = new MgtvPlayerListener.OnWarningListener() {

        @Override
        public void onTsSkip(final String url, final int statusCode, final int dnsType) {
            // Segment-skip warnings are dropped until the first frame has started.
            if (isBeforeFirstFrame()) {
                return;
            }
            if (outerWarningListener != null) {
                outerWarningListener.onTsSkip(url, statusCode, dnsType);
            }
        }

        @Override
        public void onWarning(final int eventID, final String cdn, final String ip, final Object arg) {
            if (outerWarningListener != null) {
                // Every warning, whatever its event ID, is passed on as onTsSkipStart with the CDN
                // and IP; the extra argument is dropped.
                outerWarningListener.onTsSkipStart(eventID, cdn, ip);
            }
        }
    };

    /**
     * 视频无缝切换回调
     */
    public final IVideoView.OnSwitchSmoothSourceListener smoothSourceListener = new IVideoView.OnSwitchSmoothSourceListener() {
        @Override
        public void onSwitchSmoothSourceError(final SmoothMediaSource source, final int errorType, final int vid) {
            if (outerSmoothSourceListener != null) {
                outerSmoothSourceListener.onSwitchSmoothSourceFail(
                        source, errorType, vid);
            }
        }

        @Override
        public void onSwitchSmoothSourceFail(final SmoothMediaSource source, final int errorType, final int vid) {
            if (outerSmoothSourceListener != null) {
                outerSmoothSourceListener.onSwitchSmoothSourceFail(
                        source, errorType, vid);
            }
        }

        @Override
        public void onSwitchSmoothSourceInfo(final SmoothMediaSource source, final int infoType) {
            if (outerSmoothSourceListener != null) {
                outerSmoothSourceListener.onSwitchSmoothSourceInfo(
                        source, infoType);
            }
        }

        @Override
        public void onSwitchSmoothSourceSuccess(final SmoothMediaSource source) {
            if (outerSmoothSourceListener != null) {
                outerSmoothSourceListener.onSwitchSmoothSourceSuccess(source);
            }
        }

        @Override
        public boolean onSwitchSmoothSourceWillUpdate(final SmoothMediaSource source) {
            // Without an outer listener the update is refused.
            if (outerSmoothSourceListener != null) {
                return outerSmoothSourceListener.onSwitchSmoothSourceWillUpdate(source);
            }
            return false;
        }
    };

    /**
     * 状态更新回调
     */
    public IVideoView.OnUpdateStatusListener updateStatusListener = new IVideoView.OnUpdateStatusListener() {

        @Override
        public void onUpdateStatus() {
            if (outerUpdateStatusListener != null) {
                outerUpdateStatusListener.onUpdateStatus();
            }
        }
    };

    public final void attachVideoView(int modeTag) {
        // Any previous child is removed first, so at most one video view is attached.
        if (videoView != null) {
            ViewUtils2.removeViewSafely(this, videoView);
        }
        // When texture rendering is disabled the requested mode is overridden with 0.
        if (!isTextureRenderEnabled()) {
            modeTag = 0;
        }
        MgtvSuperVideoView newView;
        if (debugMode) {
            newView = new MgtvSuperVideoView(context, modeTag, true, true);
            newView.showDebugPanel(DebugSettings.p2pReportEnabled);
        } else {
            newView = new MgtvSuperVideoView(context, modeTag);
        }
        renderMode = modeTag;
        LogController.logDebug("10", getLogTag(), "new MgtvVideoView : isHardwareAccelerated=" + isHardwareAccelerated()
                + ", renderType=" + renderMode + ", textureValid=" + isTextureRenderEnabled());
        // Every internal listener is registered before the view is stored and added, so no event
        // from the new view bypasses them.
        newView.setOnCompletionListener(completionListener);
        newView.setOnPreparedListener(preparedListener);
        newView.setOnSuperPreparedListener(superPreparedListener);
        newView.setOnStartListener(startListener);
        newView.setOnPauseListener(pauseListener);
        newView.setOnSeekCompleteListener(seekCompleteListener);
        newView.setSurfaceHolderListener(surfaceHolderListener);
        newView.setOnInfoListener(infoListener);
        newView.setOnErrorListener(errorListener);
        newView.setOnWarningListener(warningListener);
        newView.setOnSwitchSmoothSourceListener(smoothSourceListener);
        newView.setOnUpdateStatusListener(updateStatusListener);
        newView.enableTsSkipError(true);
        videoView = newView;
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        // Fills this layout and is centred; views added later, such as the ad container and the
        // expand layer, are drawn above it.
        ViewUtils2.addViewSafely(this, videoView, layoutParams);
    }

    public void setSmoothKeyFrame(byte[] keyInfo, int preVid, int updateVid, boolean isSmooth) {
        if (videoView == null) {
            return;
        }
        LogController.logDebug("00", LOG_TAG, "[SmoothSwitch]"+"setKeyInfoData: " + "vid=" + preVid + ", def=" + updateVid + ", smooth=" + isSmooth);
        // Smooth switching passes both video IDs as strings; the other path passes them as ints.
        // Either return value is only logged.
        if (isSmooth) {
            int ret = videoView.setSmoothKeyFrameInfo(keyInfo, String.valueOf(preVid),
                    String.valueOf(updateVid));
            LogController.logDebug("00", LOG_TAG, "[SmoothSwitch]" + "setKeyInfoData: 无缝切换关键帧设置 ret=" + ret);
        } else {
            int ret = videoView.setKeyInfoData(keyInfo, preVid, updateVid);
            LogController.logDebug("00", LOG_TAG, "[SmoothSwitch]"+"setKeyInfoData: 关键帧设置 ret=" + ret);
        }
    }

    public int getPlayerType() {
        return playerType;
    }

    @Override
    public boolean isBeforeFirstFrame() {
        return beforeFirstFrame;
    }

    public Object getPlayerData() {
        return playerData;
    }

    public void setPlayerData(Object playerData) {
        this.playerData = playerData;
    }

    public boolean isSamePlayerData(Object playerData) {
        // Identity comparison; a null argument or unset playerData never matches.
        return this.playerData != null && this.playerData == playerData;
    }

    public int getPlayerPosition() {
        return playerPosition;
    }

    public void setPlayerPosition(int playerPosition) {
        this.playerPosition = playerPosition;
    }

    public void setPlayerViewCallback(PlayerViewCallback playerViewCallback) {
        this.viewCallback = playerViewCallback;
    }

    @Override
    public BufferingInfo getBufferingInfo() {
        BufferingInfo bufferingInfo = new BufferingInfo();
        bufferingInfo.count = bufferCount;
        bufferingInfo.durationMs = bufferingCostMs;
        return bufferingInfo;
    }

    @Override
    public MgtvMediaPlayer.PlayerExtraInfo getPlayerExtraInfo() {
        if (videoView != null) {
            return videoView.getPlayerExtraInfo();
        } else {
            return null;
        }
    }

    public int getTotalBuffering() {
        if (videoView != null) {
            return videoView.getTotalBuffering();
        } else {
            return 0;
        }
    }

    public String getVideoId() {
        return videoId;
    }

    @Override
    public PerformanceInfo getPerformanceInfo() {
        PerformanceInfo info = new PerformanceInfo();
        // For example, sums of 300 and 20 over a count of 10 give a frame rate of 30 and 2 dropped
        // frames; with a count of 0 the defaults are left.
        if (performanceCount != 0) {
            info.frameRate = costSumA / performanceCount;
            info.droppedFrames = costSumB / performanceCount;
        }
        // videoBitrate is set to 1 for hardware decoding and 0 otherwise, not to a bitrate.
        if (hardwareDecoded) {
            info.videoBitrate = 1;
        }  else {
            info.videoBitrate = 0;
        }
        return info;
    }

    @Override
    public SeekingInfo getSeekingInfo() {
        SeekingInfo info = new SeekingInfo();
        info.seekCount = seekCount;
        info.seekTimeMs = seekCostMs;
        return info;
    }

    @Override
    public StreamInfo getStreamInfo() {
        StreamInfo info = new StreamInfo();
        // Without a child view an empty info object is returned.
        if (videoView == null) {
            return info;
        }
        info.videoWidth =  videoView.getVideoWidth();
        info.videoHeight =  videoView.getVideoHeight();
        info.bitrate = videoView.getBitRate();
        info.fps = videoView.getFPS();
        return info;
    }

    @Override
    public TimeCostInfo getTimeCostInfo() {
        TimeCostInfo info = new TimeCostInfo();
        // costMs carries errorCostMs, the time from start to the last error.
        info.startMs = playStartCostMs;
        info.costMs = errorCostMs;
        return info;
    }

    @Override
    public LastBufferTimeInfo getLastBufferTime() {
        return lastBufferTimeInfo;
    }

    @WithTryCatchRuntime
    private void onInnerCompletion(int what, int extra) {
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow(CALLBACK_LOG_TAG, "onInnerCompletion", "IN"));
        // onCompletionHook runs only for what equal to 0, which is also what the preview limit
        // paths pass.
        if (what == 0) {
            onCompletionHook();
        }
        pendingCompletion = null;
        if (outerCompletionListener != null) {
            outerCompletionListener.onCompletion(what, extra);
        }
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithArrow(CALLBACK_LOG_TAG, "onInnerCompletion", "OUT"));
        // The network monitor and ticker stop only after the outer listener has been told.
        netMonitor.stop(context);
        if (ticker != null) {
            ticker.stop();
        }
        // With auto-restart, a callback is asked to restart; without one, autoResume rewinds in
        // preview mode and plays again. Without auto-restart, the callback is told playback ended.
        if (autoRestart) {
            if (viewCallback != null) {
                viewCallback.onRestartRequested();
            } else {
                autoResume();
            }
        } else if (!isAutoRestart()) {
            if (viewCallback != null) {
                viewCallback.onCompletionEnded();
            }
        }
    }

    private String getLogTag() {
        return videoView != null ? "[" + videoView.getLogTagKey() + "]" + LOG_TAG : LOG_TAG;
    }

    public void setPreviewTime(int previewStartTime, int previewEndTime, int previewDuration) {
        LogController.logInfo("10", getLogTag(), "setPreviewTime: "
                + "previewStartTime=" + previewStartTime
                + ", previewEndTime=" + previewEndTime
                + ", serverFullDuration=" + previewDuration);
        // A negative start is ignored and leaves earlier bounds in place.
        if (previewStartTime < 0) {
            return;
        }
        this.previewStartTime = previewStartTime;
        this.previewEndTime = previewEndTime;
        // A non-positive length is derived from the bounds. For example, start 30000, end 90000
        // and length 0 give 60000.
        if (previewDuration > 0) {
            this.previewDuration = previewDuration;
        } else {
            this.previewDuration = previewEndTime - previewStartTime;
        }
    }

    public long getSurfacePrepareCostMs() {
        return surfacePrepareCostMs;
    }

    public long getFramePrepareCostMs() {
        return framePrepareCostMs;
    }

    /**
     * Callbacks to the host: restart and completion come from onInnerCompletion, reset and cleanup
     * from their methods, controller visibility from media keys, the prepare request from onStart,
     * and the play request from togglePlayPause.
     */
    public interface PlayerViewCallback {
        void onRestartRequested();

        void onCleanUp();

        void onCompletionEnded();

        void onPrepareRequested();

        void onShowController();

        void onHideController();

        void onNotifyAiAdContainer(Object[] objs);

        void onReset();

        void onPlayRequested();
    }

    @WithTryCatchRuntime
    public void shiftP2pCachePolicy(String vid, int def, boolean isCurrentPlaying) {
        // Reads the field once into a local so the null check and the call use the same view.
        MgtvSuperVideoView view = videoView;
            if (view != null) {
            view.shiftP2pCachePolicy(vid, def, isCurrentPlaying);
        }
    }

    @WithTryCatchRuntime
    public void setP2pLoadDataStatus(String vid, int def, boolean isNeedLoad) {
        MgtvSuperVideoView view = videoView;
            if (view != null) {
            view.setP2pLoadDataStatus(vid, def, isNeedLoad);
        }
    }

    public void stop() {
        // Only stops the child; hasSource, the ticker and timing state are left as they are.
        LogController.logDebug("10", getLogTag(), StringUtils2.joinWithPipe("player stop"));
        videoView.stop();
    }

    public void switchSmoothSource(final SmoothMediaSource mediaSource) {
        // Gated only by the child's smooth-switch flag; forceDisableSmooth is not consulted here.
        if (videoView.isSmoothSwitchOpen()) {
            LogController.logInfo("00", LOG_TAG, "[SmoothSwitch]switchSmoothSource: exec");
            videoView.switchSmoothSource(mediaSource);
        }
    }

    @Override
    public int getTryWatchStartTime() {
        return 0;
    }

    /**
     * Iterates bitmapCache directly. Does nothing until initUIExpandLayer has created the set.
     */
    public final void recycleBitmaps() {
        if (bitmapCache == null) {
            return;
        }
        // Every cached bitmap is recycled and the set is then emptied, so a later call does not
        // recycle the same bitmaps again.
        for (Bitmap bitmap : bitmapCache) {
            bitmap.recycle();
        }
        if (!CollectionUtils.isEmpty(bitmapCache)) {
            bitmapCache.clear();
        }
    }
}
