/*
 * Plays one feed item's video inside a frame: a black container holds the player and its control
 * panel, and loading, error and network-tip overlays are stacked above it. Playback is fetched in
 * three steps: startPlay or a retry tap calls getVideoInfo, which requests the source data;
 * executeSecondStep then asks a routed domain for the final address; executeThirdStep gives that
 * address to the player and starts it. Second-step failures and player play errors go through
 * retrySecondStep, which counts attempts, collects failed hosts in svrIps and asks the second step
 * again until MAX_RETRY_COUNT. The requesting flag, the retry counters and the source and router
 * entities are shared by these steps, and getVideoInfo clears them through resetData. Events go
 * out through a PlaybackCallback, and watch records are saved on release, on reset and when
 * switching away from a playing item.
 */
package com.cyvenor.ui.channel.immersive.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.rallerel.imgo.database.dao3.WatchRecord;
import com.rallerel.imgo.entity.AppConfig;
import com.rallerel.imgo.global.GlobalConfig;
import com.rallerel.imgo.global.GlobalParams;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.net.EmptyHttpCallback;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.NumberUtil;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.util.UrlParamUtils;
import com.rallerel.imgo.widget.CommonLoadingFrame;
import com.rallerel.media.player.IMediaPlayer;
import com.rallerel.media.player.IRequestNotifyListener;
import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.media.report.ReportParams;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataEventReporter;
import com.rallerel.mpdt.statistics.bigdata.PVSourceEvent;
import com.rallerel.player.bean.ImgoErrorInfo;
import com.rallerel.player.bean.PlayerSourceEntity;
import com.rallerel.player.bean.PlayerSourceRouterEntity;
import com.rallerel.player.bean.PlayerUrlEntity;
import com.rallerel.player.listener.IOnBufferListener;
import com.rallerel.player.listener.IOnCompletionListener;
import com.rallerel.player.listener.IOnErrorListener;
import com.rallerel.player.listener.IOnHeartbeatListener;
import com.rallerel.player.listener.IOnInfoListener;
import com.rallerel.player.listener.IOnPauseListener;
import com.rallerel.player.listener.IOnPreparedListener;
import com.rallerel.player.report.reporter.BigDataReporter;
import com.rallerel.player.utils.PlayerUtil;
import com.rallerel.player.utils.tracker.StepTracker;
import com.rallerel.player.widget.ImgoPlayer;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.personalcenter.record.LocalPlayRecordHelper;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.BasePvLob;
import com.cyvenor.reporter.data.pv.lob.VodPvLob;
import com.cyvenor.task.HttpCallback;
import com.cyvenor.task.HttpExecutor;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.channel.immersive.ImmersivePlayerManager;
import com.cyvenor.ui.channel.immersive.entity.ClipInfo;
import com.cyvenor.ui.channel.immersive.entity.FeedListEntity;
import com.cyvenor.ui.channel.immersive.report.ImmersiveHelper;
import com.cyvenor.ui.channel.selected.VideoPreviewManager;
import com.cyvenor.ui.channel.utils.ChannelPreviewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频播放器视图
 */
public class ImmersiveVideoView extends FrameLayout {
    /**
     * Wait in milliseconds between onPrepared and the delayed start call.
     */
    private static final int DELAY_MS = 500;
    /**
     * retrySecondStep gives up once retryCount reaches this value. With 3, the second step is sent
     * at most three times per getVideoInfo call: the first request plus two retries.
     */
    private static final int MAX_RETRY_COUNT = 3;
    private static final String TAG = "ImmersiveVideoView";
    public static final String VIDEO_ID = "videoId";
    public static final String PLAY_TYPE = "playType";
    public static final String CLIP_ID = "clipId";
    public static final String EMPTY_STRING = "";
    Context context;
    /**
     * 沉浸式列表
     */
    ArrayList<FeedListEntity.DataBean.RowBean> feedList;
    /**
     * Receives start, source, error, completion, item-change and rotation events; it is set
     * through setCallback.
     */
    PlaybackCallback callback;
    /**
     * 信息流列表位置
     */
    int feedIndex;
    /**
     * The current item's ids, filled by startPlay. Cover, retry and network-tip taps reuse them to
     * request the same video again.
     */
    String currentVideoId;
    String playlistId;
    String currentClipId;
    /**
     * Final playback address built by executeThirdStep. retrySecondStep reads the failing host
     * from it, and resetData clears it.
     */
    private String videoUrl;
    /**
     * 视频源数据
     */
    PlayerSourceEntity sourceEntity;
    /**
     * 路由接口数据
     */
    PlayerSourceRouterEntity routerEntity;
    /**
     * 当前域名
     */
    String currentDomain;
    /**
     * 兜底二级接口域名
     */
    String fallbackDomain;
    /**
     * Index into sourceEntity.videoDomains that getRouterUrl reads; resetData sets it back to 0.
     */
    int secondUrlIndex;
    /**
     * 二级接口失败后的重试次数
     */
    int retryCount;
    /**
     * 故障节点IP列表
     */
    String svrIps = EMPTY_STRING;
    /**
     * Position value copied from the feed row by startPlay.
     */
    int position;
    float speed;
    /**
     * 请求中标识
     */
    boolean requesting = false;
    /**
     * Set to null by release, which is why the public playback methods check it before use.
     */
    ImgoPlayer player;
    ImageView coverImage;
    /**
     * Passed unchanged to callback.onGetSource together with feedIndex.
     */
    boolean autoPlay;
    ImmersiveControlPanel controlPanel;
    ChannelPreviewHelper channelPreviewHelper;
    private PVSourceEvent pvReporter;
    BigDataEventReporter statisticsReporter;
    private EventClickData clickData;
    ImmersiveHelper immersiveStatReporter;
    private BigDataReporter bigDataReporter;
    private FrameLayout playerContainer;
    private CommonLoadingFrame loadingFrame;
    private FrameLayout errorView;
    private LinearLayout retryView;
    private TextView vipView;
    private RelativeLayout networkTipsView;
    /**
     * Created lazily by the first getVideoInfo call that passes validation. saveRemotePlayRecord
     * sends nothing while it is still null.
     */
    private HttpTask httpTaskManager;
    /**
     * The handles of the last first-step and second-step requests are kept so that a new request
     * of the same step can cancel the previous one first.
     */
    private HttpCallback firstStepTask;
    private HttpCallback secondStepTask;
    long createTime;
    long firstStepStartTime;
    long secondStepStartTime;
    /**
     * Set just before the source is handed to the player; onPrepared reads it to log the prepare
     * time and then clears it.
     */
    long playStartTime;

    /**
     * Only calls the superclass; the player, overlays and reporters are built by the list
     * constructor.
     */
    public ImmersiveVideoView(@NonNull Context context) {
        super(context);
    }

    /**
     * Only calls the superclass, like the one-argument constructor; nothing from init runs here.
     */
    public ImmersiveVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stores the context and feed list before init, because every init step builds its views from
     * this.context. The reporters are created afterwards.
     */
    public ImmersiveVideoView(@NonNull Context context, @NonNull ArrayList<FeedListEntity.DataBean.RowBean> feedList) {
        this(context);
        this.context = context;
        this.feedList = feedList;
        init();
        // Preview options with all three flags set; the helper built from them is attached to the
        // player in each first step.
        VideoPreviewManager.PreviewOptions options = new VideoPreviewManager.PreviewOptions(true, true, true);
        this.channelPreviewHelper = new ChannelPreviewHelper("22", options);
        pvReporter = PVSourceEvent.getInstance(this.context);
        statisticsReporter = BigDataEventReporter.getInstance(this.context);
        clickData = new EventClickData();
        clickData.setAct("");
        clickData.setPos("1");
        immersiveStatReporter = ImmersiveHelper.getInstance(this.context);
        // Created after init so that it wraps the player instance that init just built.
        bigDataReporter = new BigDataReporter(player);
    }

    /**
     * Order matters: the container must exist before the player is added to it, and the player
     * before it is configured and given listeners and a controller. The loading, error and tip
     * overlays are added last, so the frame draws them above the player.
     */
    @WithTryCatchRuntime
    private void init() {
        initContainer();
        initPlayer();
        configPlayer(player);
        setPlayerListeners(player);
        addMediaController(player);
        addBufferingView(player);
        addLoadingView();
        addErrorView();
        addNetworkTips();
    }

    /**
     * Leaves fullscreen and hides every overlay; used by reset so the view can be reused for
     * another item.
     */
    @WithTryCatchRuntime
    private void resetUI() {
        controlPanel.setFullscreen(false);
        hideLoadingView();
        hideErrorView();
        hideNetworkTips();
    }

    /**
     * Full-size black container; the player and the control panel live inside it.
     */
    @WithTryCatchRuntime
    private void initContainer() {
        playerContainer = new FrameLayout(context);
        playerContainer.setBackgroundColor(Color.BLACK);
        ViewGroup.LayoutParams player_container_lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(playerContainer, player_container_lp);
    }

    /**
     * Resuming from a breakpoint is turned off, and playback reports are tagged with the immersive
     * video type.
     */
    @WithTryCatchRuntime
    private void initPlayer() {
        player = new ImgoPlayer(context, 2);
        player.setPlayBreakPoint(false);
        player.setReportParams(new ReportParams().setVideoType(ReportParams.VideoType.IMMERSIVE));
        ViewGroup.LayoutParams player_lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        playerContainer.addView(player, player_lp);
    }

    /**
     * Applies decoding, seek, option, gesture, timeout and pre-decode settings from global
     * configuration before the player is used.
     */
    @WithTryCatchRuntime
    private void configPlayer(ImgoPlayer player) {
        // 根据配置设置硬解
        if (DeviceInfo.getHardwareDecodeBlock() == 0) {
            // Hardware decoding is enabled only when the device block value is 0 and the app mode
            // is not DISABLED; any other block value forces software decoding.
            if (AppConfig.hardwareMode == AppConfig.HardwareMode.DISABLED) {
                player.setPlayerHardwareMode(false);
            } else {
                player.setPlayerHardwareMode(true);
            }
        } else {
            player.setPlayerHardwareMode(false);
        }
        player.setImgoPlayerDebug(false);
        // 获取精准seek开关
        player.setAccurateSeekEnable(PlayerUtil.getAccurateSeekSwitch() == 1);
        player.setPlayerOption(PlayerUtil.getPlayerOptionSwitch() == 1);
        player.setPlayerOption(PlayerUtil.getPlayerOptionValue());
        player.setExtraOption(PlayerUtil.getExtraOptionValue());
        player.setLongClickable(false);
        // 关闭双击、亮度、进度、音量手势
        player.setDoubleClickSlideGesture(false);
        player.setBrightnessSlideGesture(false);
        player.setProgressSlideGesture(false);
        player.setVolumeSlideGesture(false);
        // 获取超时参数配置
        int net_work_connect_timeout = PlayerUtil.getConnectTimeout() * 1000;
        int data_receive_timeout = PlayerUtil.getReceiveTimeout() * 1000;
        int buffer_receive_timeout = PlayerUtil.getBufferTimeout() * 1000;
        // 设置连接超时时间
        if (net_work_connect_timeout > 0) {
            player.setNetWorkConnectTimeout(net_work_connect_timeout);
        } else {
            player.setNetWorkConnectTimeout(10 * 1000);
        }
        // 设置数据超时时间
        if (data_receive_timeout > 0) {
            player.setDataReceiveTimeout(data_receive_timeout);
        } else {
            player.setDataReceiveTimeout(10 * 1000);
        }
        // 设置缓冲超时时间
        if (buffer_receive_timeout > 0) {
            player.setBufferTimeout(buffer_receive_timeout);
        } else {
            player.setBufferTimeout(3 * 60 * 1000);
        }
        // 获取预解码参数
        if (DeviceUtil.isPreDecodeForced()) {
            player.setPreDecode(
                    PlayerUtil.getPreDecodeType(),
                    PlayerUtil.getPreDecodeValue(),
                    true);
        } else {
            player.setPreDecode(
                    PlayerUtil.getPreDecodeType(),
                    PlayerUtil.getPreDecodeValue());
        }
    }

    @WithTryCatchRuntime
    private void setPlayerListeners(ImgoPlayer player) {
        // Listeners close over the player parameter, log with both hash codes and forward state
        // changes to the callback.
        player.setOnPreparedListener(new IOnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                logMessage("ImmersiveVideoView.onPrepared: player=" + player.hashCode()
                        + ", item=" + ImmersiveVideoView.this.hashCode());
                // playStartTime is positive only for the first prepare after executeThirdStep.
                // Clearing it makes this branch log the prepare time and call onStart once per
                // started source.
                if (playStartTime > 0) {
                    long now = System.currentTimeMillis();
                    logMessage("ImmersiveVideoView.onPrepared: prepare time = " + (now - playStartTime) + "ms");
                    playStartTime = 0;

                    if (callback != null) {
                        callback.onStart();
                    }
                }
                // Starts playback DELAY_MS after prepare, unless the player is already playing by
                // then.
                player.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (player == null || player.isPlaying()) {
                            return;
                        }
                        player.start();
                    }
                }, DELAY_MS);
            }
        });
        player.setOnInfoListener(new IOnInfoListener() {
            @Override
            public void onInfo(IMediaPlayer iMediaPlayer, int what, int extra, IRequestNotifyListener iRequestNotifyListener) {
                logMessage("ImmersiveVideoView.onInfo: what=" + what + ", extra=" + extra + ", iRequestNotifyListener=" + iRequestNotifyListener + ", player=" + player.hashCode() + ", item=" + ImmersiveVideoView.this.hashCode());

                // The first rendered frame hides the loading overlay and notifies the callback
                // again.
                if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    hideLoadingView();
                    if (callback != null) {
                        callback.onStart();
                    }
                }
            }
        });
        player.setOnPauseListener(new IOnPauseListener() {
            @Override
            public void onPause(IMediaPlayer iMediaPlayer) {
                logMessage("ImmersiveVideoView.onPause: player=" + player.hashCode() + ", item=" + ImmersiveVideoView.this.hashCode());
            }
        });
        player.setOnCompletionListener(new IOnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                logMessage("ImmersiveVideoView.onCompletion: player=" + player.hashCode() + ", item=" + ImmersiveVideoView.this.hashCode());
                // On completion the view leaves fullscreen, pauses, hides the controls, finishes
                // the preview report and then tells the callback.
                setOrientation(false);
                player.pause();
                hideController();
                reportPlayCompletion();

                if (callback != null) {
                    callback.onCompletion();
                }
            }
        });
        player.setOnErrorListener(new IOnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, @NonNull ImgoErrorInfo errorInfo) {
                logMessage("ImmersiveVideoView.onError: player=" + player.hashCode()
                        + ", item=" + ImmersiveVideoView.this.hashCode()
                        + ", isHandler=" + errorInfo.isHandled()
                        + ", errorType=" + errorInfo.getErrorType());
                // Errors already marked handled are consumed without any UI change.
                if (errorInfo.isHandled()) {
                    return true;
                }
                // Play errors go back to the second step for a new address, with the error type
                // and code passed on for reporting. Any other error shows the generic retry
                // overlay and reports onError.
                if (errorInfo.isPlayErr()) {
                    // 播放失败由第三层发起重试
                    retrySecondStep(errorInfo.getErrorType(), errorInfo.getBuildErrorCode(), true);
                } else {
                    showErrorView(false, null, false);
                    if (callback != null) {
                        callback.onError();
                    }
                }
                return true;
            }
        });
        // The start of buffering is also forwarded as callback.onStart; the finish is only logged.
        player.setOnBufferListener(new IOnBufferListener() {
            @Override
            public void onStart(long t) {
                if (callback != null) {
                    callback.onStart();
                }
                logMessage("player-start:" + t);
            }

            @Override
            public void onFinish(long t) {
                logMessage("player-finish:" + t);
            }
        });

        player.setOnHeartbeatListener(new IOnHeartbeatListener() {
            @Override
            public void onHeartbeat(int type, int pos) {
                logMessage("ImmersiveVideoView.onHeartbeat: type=" + type + ", pos=" + pos + ", player=" + player.hashCode() + ", item=" + ImmersiveVideoView.this.hashCode());
                // Heartbeat positions arrive in milliseconds and are cut to whole seconds; for
                // example 15400 becomes 15.
                reportHb(pos / 1000);
            }
        }, 1000);
    }

    @WithTryCatchRuntime
    final void reportHb(int pos) {
        if (pos == 3) {
            immersiveStatReporter.reportPlayPoint(pos, 0);
        } else if (pos == 5) {
            immersiveStatReporter.reportPlayPoint(pos, 1);
        } else if (pos == 15) {
            immersiveStatReporter.reportPlayPoint(pos, 3);
        } else if (pos == 45) {
            immersiveStatReporter.reportPlayPoint(pos, 4);
        } else if (pos == 60) {
            immersiveStatReporter.reportPlayPoint(pos, 5);
        } else if ((pos - 60) % 120 == 0) {
            immersiveStatReporter.reportPlayPoint(pos, 6);
        }
    }

    @WithTryCatchRuntime
    private void addMediaController(ImgoPlayer player) {
        // The panel is built around the container and player, and its orientation requests go to
        // setOrientation.
        controlPanel = new ImmersiveControlPanel(context, playerContainer, player);
        controlPanel.setListener(new ImmersiveControlPanel.OnImmersiveControlPanelListener() {
            @Override
            public void orientation(boolean landscape) {
                setOrientation(landscape);
            }
        });
        player.setControlPanel(controlPanel.getControlView());
        coverImage = controlPanel.getCoverImage();
        if (coverImage != null) {
            coverImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the cover requests the current item again through the full
                    // three-step path.
                    getVideoInfo(currentVideoId, playlistId, currentClipId);
                }
            });
        }
        if (controlPanel.getPrimaryActionView() != null) {
            // An empty click listener still makes the view clickable, so taps stop here and
            // trigger nothing else.
            controlPanel.getPrimaryActionView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        if (controlPanel.getSecondaryActionView() != null) {
            controlPanel.getSecondaryActionView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    @WithTryCatchRuntime
    private void addBufferingView(ImgoPlayer player) {
        @SuppressLint("InflateParams")
        View buffering_view = View.inflate(context, com.rallerel.imgo.activity.R.layout.layout_player_bufferring_view, null);
        final TextView bufferring_text = (TextView) buffering_view.findViewById(com.rallerel.imgo.activity.R.id.tvBufferringText);
        player.setBufferingView(buffering_view, new ImgoPlayer.OnBufferingUpdateListener() {
            @Override
            public void onUpdate(long value) {
                bufferring_text.setText(String.valueOf(value));
            }
        });
    }

    @WithTryCatchRuntime
    private void addLoadingView() {
        // Full-size loading overlay, hidden until getVideoInfo shows it.
        loadingFrame = new CommonLoadingFrame(context);
        ViewGroup.LayoutParams loading_lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(loadingFrame, loading_lp);
        loadingFrame.setVisibility(View.GONE);
    }

    @WithTryCatchRuntime
    private void showLoadingView() {
        loadingFrame.setVisibility(View.VISIBLE);
    }

    @WithTryCatchRuntime
    /* package */ final void hideLoadingView() {
        loadingFrame.setVisibility(View.GONE);
    }

    @WithTryCatchRuntime
    private void addErrorView() {
        // Error overlay with two modes: a retry row for generic and network errors, and a text
        // line for play errors.
        errorView = (FrameLayout) View.inflate(this.context, com.rallerel.imgo.activity.R.layout.immersive_item_media_controller_error_view, null);
        retryView = (LinearLayout) errorView.findViewById(com.rallerel.imgo.activity.R.id.ll_retry);
        // Retry taps are reported as clicks, then hide the overlay and start a fresh request for
        // the current ids.
        retryView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reportClick();
                hideErrorView();
                getVideoInfo(currentVideoId, playlistId, currentClipId);
            }
        });
        vipView = (TextView) errorView.findViewById(com.rallerel.imgo.activity.R.id.tv_vip);
        ViewGroup.LayoutParams errorLp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ((FrameLayout.LayoutParams) errorLp).gravity = Gravity.CENTER;
        addView(errorView, errorLp);
        errorView.setVisibility(View.GONE);
    }

    @WithTryCatchRuntime
    /* package */ final void reportClick() {
        statisticsReporter.sendClick(clickData);
    }

    /**
     * With isPlayErr true, the text line is shown instead of the retry row. Without a message it
     * shows tappable retry text that requests again; with a message it shows that text with no tap
     * action. With isPlayErr false, the retry row is shown, and isNetErr picks the network or play
     * wording.
     */
    @WithTryCatchRuntime
    public void showErrorView(boolean isPlayErr, String err, boolean isNetErr) {
        hideLoadingView();
        errorView.setVisibility(View.VISIBLE);
        if (isPlayErr) {
            retryView.setVisibility(View.GONE);
            vipView.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(err)) {
                // Builds white lead text followed by an underlined accent-colored link. The second
                // reminder string is replaced by the third when the clip id is present and not
                // "0".
                String clipId = !TextUtils.isEmpty(currentClipId) && !"0".equals(currentClipId) ? String.format("<font color='#FFFFFF'>%1$s</font><font color='#FF4500'><u>%2$s</u></font>",
                        context.getString(com.rallerel.player.R.string.vip_fail_retry_remind1),
                        context.getString(com.rallerel.player.R.string.vip_fail_retry_remind3)) :
                        String.format("<font color='#FFFFFF'>%1$s</font><font color='#FF4500'><u>%2$s</u></font>",
                                context.getString(com.rallerel.player.R.string.vip_fail_retry_remind1),
                                context.getString(com.rallerel.player.R.string.vip_fail_retry_remind2));
                vipView.setText(Html.fromHtml(clipId));
                vipView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideErrorView();
                        getVideoInfo(currentVideoId, playlistId, currentClipId);
                    }
                });
            } else {
                // A custom message also removes any click handler left from an earlier display.
                vipView.setTextColor(context.getResources().getColor(com.teltenix.R.color.color_FFFFFF));
                vipView.setText(err);
                vipView.setOnClickListener(null);
            }
        } else {
            retryView.setVisibility(View.VISIBLE);
            vipView.setVisibility(View.GONE);
            if (isNetErr) {
                ((TextView) retryView.findViewById(com.rallerel.imgo.activity.R.id.tv_retry_tips)).setText(com.rallerel.player.R.string.network_fail_retry_remind);
            } else {
                ((TextView) retryView.findViewById(com.rallerel.imgo.activity.R.id.tv_retry_tips)).setText(com.rallerel.player.R.string.play_fail_retry_remind);
            }
        }
    }

    @WithTryCatchRuntime
    /* package */ final void hideErrorView() {
        errorView.setVisibility(View.GONE);
    }

    @WithTryCatchRuntime
    private void addNetworkTips() {
        // Tip overlay whose play button re-requests the current item, but only when a network is
        // available; otherwise it shows a toast and stays visible.
        networkTipsView = (RelativeLayout) View.inflate(this.context, com.rallerel.imgo.activity.R.layout.immersive_item_media_controller_netwotk_tips_view, null);
        TextView netWorkPlay = (TextView) networkTipsView.findViewById(com.rallerel.imgo.activity.R.id.immersive_item_tv_network_play);
        netWorkPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetworkUtil.isNetworkAvailable()) {
                    ToastUtils.show(com.teltenix.R.string.network_unavailable);
                    return;
                }
                hideNetworkTips();
                getVideoInfo(currentVideoId, playlistId, currentClipId);
            }
        });
        ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ((FrameLayout.LayoutParams) lp).gravity = Gravity.CENTER;
        addView(networkTipsView, lp);
        networkTipsView.setVisibility(View.GONE);
    }

    @WithTryCatchRuntime
    /* package */ final void showNetworkTips() {
        networkTipsView.setVisibility(View.VISIBLE);
    }

    @WithTryCatchRuntime
    /* package */ final void hideNetworkTips() {
        networkTipsView.setVisibility(View.GONE);
    }

    /**
     * Entry point of the three-step fetch. The requesting flag blocks overlapping calls until the
     * first step answers or validation fails. Retry, cover and tip taps all come through here.
     */
    @WithTryCatchRuntime
    /* package */ final void getVideoInfo(String vid, String pid, String targetId) {
        if (requesting) {
            return;
        }

        requesting = true;
        showLoadingView();

        // 数据校验
        if (TextUtils.isEmpty(vid) || "0".equals(vid)) {
            showErrorView(false, null, false);
            if (callback != null) {
                callback.onError();
            }
            requesting = false;
            return;
        }

        // Without a network only a toast is shown; the flag is cleared so the user can try again.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.show(com.teltenix.R.string.network_unavailable);
            requesting = false;
            return;
        }

        // One request task is shared by all three steps and by the remote watch-record request.
        if (httpTaskManager == null) {
            HttpExecutor executor = new HttpExecutor(ThreadManager.getSystemExecutorServiceForVod(), false);
            httpTaskManager = new HttpTask(ImgoApplication.getContext(), executor, null);
        }
        // Clears preview reporting and the retry state, so host lists and counters from the
        // previous video do not leak into this one.
        channelPreviewHelper.resetReport();
        resetData();
        // 首先调用接口1获取源数据信息
        executeFirstStep(vid, pid, targetId);
        // The mobile-data toast is shown after the request is sent, so it does not block playback.
        if (NetworkUtil.isNetworkAvailable() && NetworkUtil.isMobileNetwork() && !NetworkUtil.isWifi()) {
            ToastUtils.show(com.teltenix.R.string.network_mobile_playing);
        }
    }

    @WithTryCatchRuntime
    private void executeFirstStep(String videoId, String playlistId, String clipId) {
        Log.i("[trace]", "ImmersiveVideoView.executeFirstStep: IN");
        logMessage("ImmersiveVideoView.executeFirstStep: IN");
        channelPreviewHelper.attachPlayer(player);
        ImgoHttpParams params = new ImgoHttpParams();
        params.put(VIDEO_ID, videoId);
        params.put("", playlistId);
        params.put(CLIP_ID, clipId);
        // Play type 6 is sent with every source request.
        params.put(PLAY_TYPE, 6);

        // Cancels a first-step request that is still pending, so only the newest one counts.
        if (firstStepTask != null) {
            httpTaskManager.cancel(firstStepTask);
        }
        // 开始准备播放的统计打点
        StepTracker.mark("VOD-Focus", "start");
        firstStepStartTime = System.currentTimeMillis();
        // The source request times out after 5000 ms.
        firstStepTask = httpTaskManager.setTimeout(5000)
                .request("http://mobile.api.example/feed/source", params, new HttpCallback() {
                    @Override
                    public void onSuccess(final Object result) {
                        Log.i("[trace]", "ImmersiveVideoView.executeFirstStep: SUCCEEDED Response!");
                        logMessage("ImmersiveVideoView.executeFirstStep: SUCCEEDED Response!");
                        ImmersivePlayerManager.sLastPlayTime = System.currentTimeMillis();
                        // 取消请求后依然回调，做安全校验
                        if (!requesting) {
                            return;
                        }
                        requesting = false;
                        PlayerSourceEntity entity = JSON.parseObject((String) result, PlayerSourceEntity.class);
                        // A response counts only when it parses and has at least one video source;
                        // otherwise the generic error is shown.
                        if (entity != null && entity.videoSources != null && !entity.videoSources.isEmpty()) {
                            sendPvReport(entity);
                            sourceEntity = entity;
                            // The first source becomes the router entity; its url and formats
                            // drive the second and third steps.
                            routerEntity = entity.videoSources.get(0);
                            if (callback != null) {
                                callback.onGetSource(entity, feedIndex, autoPlay);
                            }

                            // 准备好sourceEntity之后获取
                            executeSecondStep();
                            return;
                        }
                        showErrorView(false, null, false);
                        if (callback != null) {
                            callback.onError();
                        }
                    }

                    @Override
                    public void onFailure(int code, String desc) {
                        logMessage("ImmersiveVideoView.executeFirstStep: FAILED Status code = " + code);
                        requesting = false;
                        showErrorView(false, null, true);
                        if (callback != null) {
                            callback.onError();
                        }
                    }
                });
    }

    @WithTryCatchRuntime
    /* package */ final void executeSecondStep() {
        Log.i("[trace]", "ImmersiveVideoView.executeSecondStep: IN");
        logMessage("ImmersiveVideoView.executeSecondStep: IN");

        // Without source data or domains there is nothing to route, so the generic error ends the
        // attempt.
        if (sourceEntity == null || sourceEntity.videoDomains == null ||
                sourceEntity.videoSources.get(0) == null) {
            showErrorView(false, null, false);
            if (callback != null) {
                callback.onError();
            }
            return;
        }

        if (channelPreviewHelper != null) {
            channelPreviewHelper.setRouterEntity(routerEntity);
        }
        // The definition choices are refreshed from the current router entity before each address
        // request.
        controlPanel.setDefinitions(routerEntity.definition, sourceEntity.videoSources);

        String url = getRouterUrl();
        Log.d("[trace]", "ImmersiveVideoView.executeSecondStep: url=" + url);
        logMessage("ImmersiveVideoView.executeSecondStep: url=" + url);

        if (TextUtils.isEmpty(url)) {
            showErrorView(false, null, false);
            if (callback != null) {
                callback.onError();
            }
            return;
        }

        // Device id, oaid and suuid are sent as request parameters.
        HttpParams params = new HttpParams();
        params.put("did", DeviceUtil.getDeviceId());
        params.put("oaid", DeviceUtil.getOaid());
        params.put("suuid", GlobalConfig.getInstance().suuid);
        // Only the newest second-step request is allowed to answer.
        if (secondStepTask != null) {
            httpTaskManager.cancel(secondStepTask);
        }
        secondStepStartTime = System.currentTimeMillis();
        secondStepTask = httpTaskManager.setOption(true).request(url, params, new HttpCallback() {
            @Override
            public void onSuccess(final Object result) {
                Log.i("[trace]", "ImmersiveVideoView.executeSecondStep: SUCCEEDED Response: result = " + result);
                logMessage("ImmersiveVideoView.executeSecondStep: SUCCEEDED Response: result = " + result);
                PlayerUrlEntity entity = JSON.parseObject((String) result, PlayerUrlEntity.class);
                // A non-empty info field is taken as the playback address and passed on; anything
                // else shows the generic error without retrying.
                if (entity != null && entity.info != null && !entity.info.isEmpty()) {
                    executeThirdStep(entity);
                    return;
                }
                showErrorView(false, null, false);
                if (callback != null) {
                    callback.onError();
                }
            }

            @Override
            public void onFailure(final int code, String desc) {
                logMessage("ImmersiveVideoView.executeSecondStep: FAILED Status code = " + code);
                ImmersivePlayerManager.sLastPlayTime = System.currentTimeMillis();
                // Network failures retry with fromThird false, so no failed host is added to
                // svrIps.
                retrySecondStep(0, 0, false);
            }
        });
    }

    @WithTryCatchRuntime
    /* package */ final void executeThirdStep(PlayerUrlEntity urlEntity) {
        Log.i("[trace]", "ImmersiveVideoView.executeThirdStep: IN");
        logMessage("ImmersiveVideoView.executeThirdStep: IN");

        if (player == null) {
            return;
        }
        // 设置playerDataSouceInfo
        if (routerEntity != null) {
            // Video format, file format and bitrate come from the router entity; without one the
            // player gets null.
            player.setDataSourceInfo(new MgtvMediaPlayer.DataSourceInfo().setVideoFormat(routerEntity.videoFormat).setFileFormat(routerEntity.fileFormat).setBitRate(routerEntity.filebitrate));
        } else {
            player.setDataSourceInfo(null);
        }

        Map<String, String> appInfo = new HashMap<>(2);
        appInfo.put("did", DeviceUtil.getDeviceId());
        appInfo.put("oaid", DeviceUtil.getOaid());
        appInfo.put("suuid", GlobalConfig.getInstance().suuid);
        // The same three device values are appended to the returned address; the result is kept so
        // retrySecondStep can read its host.
        videoUrl = UrlParamUtils.appendParams(urlEntity.info, appInfo);
        Log.d("[trace]", "ImmersiveVideoView.executeThirdStep: videoUrl=" + videoUrl);
        logMessage("ImmersiveVideoView.executeThirdStep: videoUrl=" + videoUrl);

        // The timestamp is set before the source is handed over, so onPrepared can measure the
        // prepare time.
        playStartTime = System.currentTimeMillis();
        // The same address is passed twice, together with the current video id.
        player.setVideoSource(sourceEntity.videoName, videoUrl, videoUrl, currentVideoId);

        player.start();

        // The preview helper is marked started and given the page context, id and address for its
        // reports.
        if (channelPreviewHelper != null) {
            channelPreviewHelper.setSourcePage(GlobalConfig.getInstance().sourcePage);
            channelPreviewHelper.setRefererPage(GlobalConfig.getInstance().refererPage);
            channelPreviewHelper.setStarted(true);
            channelPreviewHelper.setVideoId(currentVideoId);
            channelPreviewHelper.setVideoUrl(videoUrl);
        }
    }

    @WithTryCatchRuntime
    private String getRouterUrl() {
        // 重试次数不小于3时使用兜底二级接口域名
        String url = null;
        currentDomain = null;
        List<String> domains = sourceEntity.videoDomains;
        if (secondUrlIndex < domains.size() && retryCount < MAX_RETRY_COUNT) {
            currentDomain = domains.get(secondUrlIndex);
        } else if (!TextUtils.isEmpty(fallbackDomain)) {
            currentDomain = fallbackDomain;
        }
        Log.d("[trace]", "ImmersiveVideoView.getRouterUrl: secondUrlIndex=" + secondUrlIndex);
        logMessage("ImmersiveVideoView.getRouterUrl: secondUrlIndex=" + secondUrlIndex);
        url = currentDomain + routerEntity.url + svrIps;
        return url;
    }

    /**
     * Clears the failed hosts, retry counter, domain index, fallback domain and last address
     * before a new video is requested.
     */
    private void resetData() {
        Log.d("[trace]", "ImmersiveVideoView.resetData: =========================");
        logMessage("ImmersiveVideoView.resetData: =========================");

        svrIps = EMPTY_STRING;
        retryCount = 0;
        secondUrlIndex = 0;
        fallbackDomain = null;
        videoUrl = null;
    }

    /**
     * 三层失败判断更换地址，三层成功判断失败，回到二层获取新的地址
     *
     * @param fromThird 是否由第三层失败发起
     */
    private void retrySecondStep(int errorType, int errorCode, boolean fromThird) {
        ImmersivePlayerManager.sLastPlayTime = System.currentTimeMillis();
        retryCount++;
        Log.e("[trace]", "ImmersiveVideoView.retrySecondStep: retryCount=" + retryCount
                + (fromThird ? ", 由三层失败发起" : ", 由二层失败发起"));
        logMessage("ImmersiveVideoView.retrySecondStep: retryCount=" + retryCount
                + (fromThird ? ", 由三层失败发起" : ", 由二层失败发起"));

        if (retryCount >= MAX_RETRY_COUNT) {
            Log.e("[trace]", "ImmersiveVideoView.retrySecondStep: retryCount=" + retryCount + ", 重试次数过多，不再重试");
            logMessage("ImmersiveVideoView.retrySecondStep: retryCount=" + retryCount + ", 重试次数过多，不再重试");
            showErrorView(false, null, false);
            if (callback != null) {
                callback.onError();
            }
            return;
        }

        if (fromThird) {
            if (channelPreviewHelper != null) {
                // The last flag is true when retryCount is 2, the final attempt that still retries
                // with MAX_RETRY_COUNT at 3.
                channelPreviewHelper.reportError(errorType, errorCode, retryCount == MAX_RETRY_COUNT - 1);
            }
            // 第三层失败的统计打点
            StepTracker.mark("VOD-Focus", "error-3");
            // 从播放地址中取出故障节点的host
            String ip = videoUrl;
            if (ip != null) {
                int start = ip.indexOf("//");
                if (start >= 0 && start + 2 < ip.length()) {
                    ip = ip.substring(start + 2);
                    int end = ip.indexOf("/");
                    if (end >= 0) {
                        ip = ip.substring(0, end);
                    }
                }
                // The first retry starts the list and later retries append with commas; two
                // failures give "host-a,host-b".
                if (retryCount == 1) {
                    svrIps = EMPTY_STRING + ip;
                } else {
                    svrIps = svrIps + "," + ip;
                }
                Log.d("[trace]", "ImmersiveVideoView.retrySecondStep: svrip=" + svrIps);
                logMessage("ImmersiveVideoView.retrySecondStep: svrip=" + svrIps);

            }
        }
        executeSecondStep();
    }

    /**
     * 上报播放完成事件
     */
    @WithTryCatchRuntime
    public void reportPlayCompletion() {
        if (channelPreviewHelper != null) {
            channelPreviewHelper.finishReport();
        }
    }

    @WithTryCatchRuntime
    public int getCurrentPosition() {
        // Returns 0 once release has cleared the player.
        return player != null ? player.getCurrentPosition() : 0;
    }

    @WithTryCatchRuntime
    public void hideController() {
        if (player != null) {
            player.hideControlPanel();
        }
    }

    @WithTryCatchRuntime
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    @WithTryCatchRuntime
    public void play() {
        if (player != null) {
            player.start();
        }
    }

    @WithTryCatchRuntime
    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    /**
     * Saves the watch record and reports play-point type 2 at the current second before stopping
     * and releasing. The player is then null, so later playback calls do nothing.
     */
    @WithTryCatchRuntime
    public void release() {
        if (player != null) {
            savePlayRecord();
            immersiveStatReporter.reportPlayPoint(player.getCurrentPosition() / 1000, 2);
            player.stop(false);
            player.release();
            player = null;
        }
    }

    @WithTryCatchRuntime
    public void reset() {
        if (player != null) {
            savePlayRecord();
            player.stop(true);
        }

        resetUI();
    }

    @Override
    @WithTryCatchRuntime
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (channelPreviewHelper != null) {
            channelPreviewHelper.finishReport();
        }
    }

    @WithTryCatchRuntime
    public void startPlay(int feedIndex) {
        this.feedIndex = feedIndex;
        // The index is stored even when there is no list; nothing else happens then.
        if (feedList == null) {
            return;
        }
        if (player != null && player.isPlaying()) {
            savePlayRecord();
        }

        currentVideoId = feedList.get(feedIndex).videoId;
        // The playlist and clip ids are overwritten only when the row has them; otherwise the
        // values from the previous item remain.
        if (feedList.get(feedIndex).playlist != null) {
            playlistId = feedList.get(feedIndex).playlist.plId;
        }
        // The video id string is turned into an int for the ad request.
        requestAd(NumberUtil.toInt(currentVideoId));
        if (feedList.get(feedIndex).clip != null) {
            currentClipId = feedList.get(feedIndex).clip.clipId;
        }
        position = feedList.get(feedIndex).pos;
        if (callback != null) {
            callback.play(feedIndex);
        }

        getVideoInfo(currentVideoId, playlistId, currentClipId);
        controlPanel.bindCurrent(feedList.get(feedIndex));
        // 跳过空项和 metaType 为 2 的项，绑定下一个可播放项
        if (feedIndex < feedList.size() - 2) {
            int next = feedIndex;
            do {
                next++;
            } while (next < feedList.size() - 1
                    && (feedList.get(next) == null || feedList.get(next).metaType == 2));
            if (next < feedList.size() - 1) {
                controlPanel.bindNext(feedList.get(next));
            } else {
                controlPanel.bindNext(null);
            }
        } else {
            controlPanel.bindNext(null);
        }

        // Clears per-item report state once the new item is set up.
        bigDataReporter.reset();
    }

    /**
     * Builds ad parameters from two stored preference values and the video id, adds them to a
     * request strategy, and sends the request only if the platform returns a controller.
     */
    public void requestAd(int index) {
        com.teltenix.request.AdRequestParams params = new com.teltenix.request.AdRequestParams();
        params.setRdc(PrefUtils.getString("pref_key_rdc", ""));
        params.setRch(PrefUtils.getString("pref_key_rch", ""));

        com.teltenix.ads.api.strategy.AdRequestStrategy requestStrategy = new com.teltenix.ads.api.strategy.AdRequestStrategy();
        requestStrategy.addParams(
                params.setVideoId(index)
                        .withGlobalParams(GlobalParams.get()));
        requestStrategy.addParams(params.setVideoId(index));
        com.teltenix.ads.api.strategy.AdController mAdsLruUiController = com.teltenix.platform.core.AdPlatform.getInstance().createController(context, requestStrategy);
        if (mAdsLruUiController != null) {
            mAdsLruUiController.request(requestStrategy);
        }
    }


    @WithTryCatchRuntime
    public void setClipInfo(ClipInfo info) {
        if (controlPanel != null) {
            controlPanel.setClipInfo(info);
        }
    }

    @WithTryCatchRuntime
    public void onBackPressed() {
        if (controlPanel.isFullscreen) {
            callback.rotateScreen();
            callback.releaseFullscreen();
            return;
        }
        if (callback != null) {
            controlPanel.setFullscreen(callback.rotateScreen());
        }
        if (player != null) {
            player.hideControlPanel();
        }
    }

    /**
     * Only changes the panel's fullscreen flag; completion passes false here.
     */
    public void setOrientation(boolean isLandscape) {
        controlPanel.setFullscreen(isLandscape);
    }

    /* package */ final void savePlayRecord() {
        // Logged-in users send the record to the server; everyone else stores it locally.
        if (UserManager.isLogin()) {
            saveRemotePlayRecord();
        } else {
            saveLocalPlayRecord();
        }
    }

    @WithTryCatchRuntime
    private void saveRemotePlayRecord() {
        int duration = player.getDuration();
        int currentPosition = player.getCurrentPosition();
        boolean isEnd = player.isCompleted();
        int isVideoEnd = 0;
        int watchTime;
        if (isEnd) {
            watchTime = duration / 1000;
            isVideoEnd = 1;
        } else {
            watchTime = currentPosition > 0 && currentPosition < duration ? currentPosition / 1000 : duration / 1000;
        }
        HttpParams params = new ImgoHttpParams();
        params.put("", currentVideoId);
        params.put("pid", playlistId);
        params.put("", currentClipId);
        if (sourceEntity != null) {
            params.put("", sourceEntity.seriesId);
            params.put("", sourceEntity.fstlvlId);
        }

        // 秒为单位
        params.put("watchTime", watchTime);
        params.put("from", 2);
        params.put("isEnd", isVideoEnd);
        if (httpTaskManager != null) {
            httpTaskManager.request("http://history.example/playHistory/v2/heartbeat", params, new EmptyHttpCallback());
        }
    }

    @WithTryCatchRuntime
    private void saveLocalPlayRecord() {
        WatchRecord record = new WatchRecord();
        if (sourceEntity != null) {
            record.setVideoId(NumberUtil.toInt(currentVideoId));
            record.setVideoName(sourceEntity.videoName);
            if (TextUtils.isEmpty(playlistId)) {
                record.setCollectionId(NumberUtil.toInt(currentClipId));
            } else {
                record.setCollectionId(NumberUtil.toInt(playlistId));
            }
            record.setSeriesId(NumberUtil.toInt(sourceEntity.seriesId));
        }
        if (player != null) {
            int duration = player.getDuration();
            int currentPosition = player.getCurrentPosition();
            if (duration > 0 && currentPosition > 0) {
                // 秒
                int sum = duration / 1000;
                record.setDuration(sum);
                if (player.isCompleted()) {
                    record.setWatchTime(sum);
                } else {
                    // A position at or past the duration counts as fully watched.
                    if (currentPosition < duration) {
                        record.setWatchTime(currentPosition / 1000);
                    } else {
                        record.setWatchTime(sum);
                    }
                }

                record.setUpdateTime(System.currentTimeMillis());
                try {
                    LocalPlayRecordHelper.save(record);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setCallback(PlaybackCallback callback) {
        this.callback = callback;
    }

    /**
     * Events from this view to its owner. rotateScreen returns the new fullscreen state, which
     * onBackPressed writes into the panel.
     */
    public interface PlaybackCallback {
        void onStart();

        void onGetSource(PlayerSourceEntity entity, int index, boolean flag);

        void onError();

        void onCompletion();

        void play(int index);

        boolean rotateScreen();

        void releaseFullscreen();
    }

    /**
     * Sends a player PV and a VOD PV built from the source ids. When the last PV was also a VOD
     * one, its ctl and pt are carried into ftl and fpt.
     */
    private void sendPvReport(PlayerSourceEntity entity) {
        String cmsId = GlobalConfig.getInstance().cmsId;
        pvReporter.sendPlayerPVData("1101", entity.videoId, entity.fstlvlId, null, null, null, null,
                null, null, null, null, null, null, 0, 0, false);
        VodPvLob vodPvLob = new VodPvLob();
        vodPvLob.cpid = entity.videoId;
        vodPvLob.cid = entity.fstlvlId;
        vodPvLob.plid = entity.clipId;
        vodPvLob.fpa = cmsId;
        vodPvLob.bdid = entity.plId;
        vodPvLob.bsid = entity.seriesId;
        BasePvLob basePvLob = ReportManager.getInstance().getLastPvLob();
        if (basePvLob instanceof VodPvLob) {
            VodPvLob preVodPvLob = (VodPvLob) basePvLob;
            vodPvLob.ftl = preVodPvLob.ctl;
            vodPvLob.fpt = preVodPvLob.pt;
        }
        ReportManager.getInstance().reportPv("v_immerse", vodPvLob);
    }

    /**
     * All view logs go through one tagged debug channel.
     */
    private void logMessage(String message) {
        MLog.d("190", TAG, message);
    }
}
