/*
 * Plays one row of a scrolling feed inside a full-size frame, in three steps: an auth request, a
 * request for the playable address, then starting the player on that address. startPlay picks the
 * row by index and calls getVideoInfo, which starts a task chain (auth, then online) and watches
 * its progress messages through onChanged. ImmersiveCrossbowFinishListener reads the chain's final
 * context and either starts playback through executeThirdStep or goes to error, trial or retry
 * handling. Player errors reset the player and re-run the second step through retrySecondStep,
 * which counts attempts in retryCount until resetData clears it for the next item. Loading,
 * buffering, error and network-tip overlays sit over a black container, and watch progress is
 * saved remotely when logged in or locally otherwise.
 */
package com.rallerel.oversea.immersive.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.net.JsonVoidCallBack;
import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.imgo.widget.CommonLoadingFrame;
import com.rallerel.media.player.MgtvMediaPlayer;
import player3.MgtvPlayer;
import com.rallerel.media.report.ReportParams;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.PVSourceEvent;
import com.rallerel.oversea.immersive.ImmersivePlayerManager;
import com.rallerel.oversea.immersive.ImmersiveResource;
import com.rallerel.oversea.immersive.entity.ClipInfo;
import com.rallerel.oversea.immersive.entity.FeedListEntity;
import com.rallerel.oversea.immersive.report.ImmersiveRecommendReporter;
import com.rallerel.oversea.play.report.videoPreview.VideoPreviewReporter;
import com.rallerel.oversea.lansaza.MGCommonPlayer;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.entity.PlayerUrlEntity;
import com.rallerel.oversea.lansaza.entity.ReportPlayerRequestInfo;
import com.rallerel.oversea.lansaza.p2p.FlowReportHelper;
import com.rallerel.oversea.lansaza.task.PlayAuthTorrent;
import com.rallerel.oversea.lansaza.task.PlayOnlineTorrent;
import com.rallerel.oversea.lansaza.task.PlayRequestParams;
import com.rallerel.oversea.lansaza.task.PlayTaskParams;
import com.rallerel.oversea.report.ReportManager;
import com.rallerel.oversea.report.data.pv.lob.BasePvLob;
import com.rallerel.oversea.report.data.pv.lob.VodPvLob;
import com.rallerel.oversea.report.ReportEvents;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconCore;
import com.cyvenor.mgfp.beacon.BeaconListener2;
import com.cyvenor.task.http.HttpParams;

import app.webconfig.PlaySettings;
import app.core.AppContext;
import app.crossbow.CrossbowBuilder;
import app.crossbow.listener.PostExecuteListener;
import app.player.config2.DebugSettings;
import clip.ClipParser;
import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;
import com.cyvenor.task.http.HttpTask;
import app.immersive.report.ImmersiveReporter;
import log.Logger;
import app.immersive.ImmersiveDownloadTask;
import app.brightness.PlayerConstants;
import app.data2.VideoPlayInfo;
import notch.NotchHelper.NotchInfo;
import channel.AppSession;
import app.util7.DeviceInfo;
import app.util7.NetworkUtils;
import app.util7.ParseUtils;
import app.util7.PrefsKeys;
import app.util7.ScreenUtil;
import app.util7.ToastUtils;
import app.util7.UrlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/***
 *  ImmersiveVideoView  沉浸式播放器
 *  第一层：鉴权接口
 *  第二层：获取播放地址
 *  第三层：起播
 */
public class ImmersiveVideoView extends SkinnableFrameLayout implements BeaconListener2<ImmersiveDownloadTask> {

    /**
     * Tag passed to Logger by log() for every trace line written by this view.
     */
    public static final String TAG = "ImmersiveVideoView";
    public static final String KEY_PLAY_TYPE = "playType";
    public static final String KEY_VIDEO_ID = "videoId";
    public static final String KEY_PL_ID = "plId";
    public static final String KEY_CLIP_ID = "clipId";

    //    最大重试次数
    public static final int MAX_RETRY_COUNT = 3;

    public static boolean enabled = true;
    public static float brightness = -1.0f;
    /**
     * The list's last scroll offset; each entry to the page starts it again at 0.
     */
    public static float sLastOffset;

    public ImageView errorBackButton;
    public ImageView networkTipsBackButton;
    public Activity activity;
    public MGCommonPlayer player;
    /**
     * Auth result for the current item. onChanged sets it on success, and the finish listener sets
     * it from playStartInfo on a business error. The second and third steps, definition switching,
     * PV reporting and watch records all read it.
     */
    public PlayAuthEntity playAuthEntity;
    /**
     * Source of the chosen definition, taken from playAuthEntity.videoSources. Its video format,
     * file format and bitrate feed the player's data source info, and its definition feeds the
     * report params. switchTo replaces it and can leave it null when no source matches.
     */
    public PlayAuthRouterEntity playAuthRouterEntity;

    /**
     * Created lazily by the first getVideoInfo call that has a valid id and a connection. After
     * that it is shared by every task chain and by remote watch records. Until it exists,
     * saveRemotePlayRecord posts nothing.
     */
    public HttpClient httpClient;
    public HttpTask authTask;
    public HttpTask onlineTask;

    /**
     * Created once and reused. getVideoInfo overwrites its ids and HTTP params for each item, and
     * the same instance is placed in the context of every task chain, including retries and trial
     * playback.
     */
    public PlayRequestParams<ImmersiveDownloadTask> playRequestParams;
    /**
     * Made new for each item in getVideoInfo and shared with previewReporter and the task context.
     * The tasks fill it with the auth entity, the URL entity and the request info that the finish
     * listener and the reporters read back.
     */
    public PlayStartInfo playStartInfo;
    /**
     * The task chain now running. cancelPlayTorrent stops it before each new chain is built, so a
     * late result from an earlier item cannot start playback.
     */
    public CrossbowBuilder playTorrentTask;
    /**
     * Final address given to the player. retrySecondStep reads its host to build serverIp, and
     * resetData clears it for each new item.
     */
    public String videoUrl;
    public ImmersiveMediaController mediaController;
    public FrameLayout errorView;
    public LinearLayout errorRetryLayout;
    public CommonLoadingFrame loadingFrame;
    public FrameLayout blackBackground;
    /**
     * 缓冲页面
     */
    public View bufferingView;
    public RelativeLayout networkTipsView;

    //  播放器控制暂停、播放
    public ImageView playerControlImage;

    //    回调接口
    public ViewCallback callback;
    //    参数
    public String videoId;
    public String plId;
    public String clipId;
    /**
     * Starting position from the feed row; switchTo overwrites it with the player position before
     * changing definition.
     */
    public int position;
    /**
     * Set to true only on the trial path after an auth business error. onChanged passes it to
     * onGetSource on a normal success.
     */
    public boolean fullScreen;
    /**
     * Second-step retries for the current item. resetData sets it to 0 when a new item loads, and
     * so does the retry button; retrySecondStep gives up once it reaches 3.
     */
    public int retryCount;
    public int retryIndex;
    public String retryUrl;
    public String sourceTag;
    /**
     * Query suffix listing the hosts that failed in the third step, for example "&svrip=a.b" and
     * then "&svrip=a.b,c.d". It is empty until the first failure and is cleared by resetData.
     */
    public String serverIp = "";
    public ImmersiveRecommendReporter recommendReporter;

    /**
     * Set when the player reports it is prepared.
     */
    public long startTime;
    public long lastHeartbeatTime;
    /**
     * Player id saved by sendPV. executeThirdStep hands it to previewReporter once and then clears
     * it to an empty string.
     */
    public String fpa;
    public VideoPreviewReporter previewReporter;
    /**
     * Time just before the player is started on the final address.
     */
    public long playStartMillis;

    /**
     * Index into feedList of the row being played. Replay, retry, the data-tip play button and
     * settings reporting all play or read this row again.
     */
    public int currentIndex;
    public ArrayList<FeedListEntity.DataBean.RowBean> feedList;
    public TextView vipTipView;

    public ReportParams reportParams;


    /**
     * This constructor does not run init, so the player, the controller and every overlay stay
     * null. Only the null-checked wrappers are usable on such an instance.
     */
    public ImmersiveVideoView(@NonNull Context context) {
        super(context);
    }

    /**
     * Same as the one-argument constructor: no init, so no player or overlays.
     */
    public ImmersiveVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Main constructor. The activity is stored before init because every view builder uses it as
     * its context. The reporters are created after init, so nothing in init may use them.
     */
    public ImmersiveVideoView(@NonNull Activity activity, @NonNull ArrayList<FeedListEntity.DataBean.RowBean> list) {
        this(activity);
        this.activity = activity;
        this.feedList = list;
        // Must come after the activity and feed are assigned, since initContainer and the rest
        // pass activity to every view they create.
        init();
        VideoPreviewReporter.ReportConfig2 config2 = new VideoPreviewReporter.ReportConfig2(true, true, true);
        previewReporter = new VideoPreviewReporter("22", config2);
        recommendReporter = ImmersiveRecommendReporter.create(this.activity);
        // The subscription happens only when the activity is a lifecycle owner. Without it no task
        // messages reach onChanged, so its success handling, PV and source callbacks do not
        // happen.
        if (activity instanceof LifecycleOwner) {
            BeaconCore.getInstance().getChannelByClass(ImmersiveDownloadTask.class).observe((LifecycleOwner) activity, this);
        }
    }

    /**
     * The order is fixed. The container must exist before the player is added into it. The player
     * must exist before the controller and buffering view attach to it. Overlays are added to this
     * view after the container so they draw above it. setListener runs last because it reads the
     * controller.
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
        setListener();
    }

    /**
     * Sets the controller to the non-fullscreen state and hides the loading, error and network
     * overlays. reset calls it after the player has been reset.
     */
    @WithTryCatchRuntime
    private void resetUI() {
        mediaController.setPlayerState(false);
        hideLoadingView();
        hideErrorView();
        hideNetworkTips();
    }

    /**
     * Black full-size frame that holds the player and the controller. The overlays are added to
     * this view itself, so they cover it.
     */
    @WithTryCatchRuntime
    private void initContainer() {
        blackBackground = new FrameLayout(activity);
        blackBackground.setBackgroundColor(Color.BLACK);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(blackBackground, params);
    }

    /**
     * The player fills the container and does not resume from a breakpoint. The same ReportParams
     * object stays attached, so executeThirdStep can later fill in definition, video id and
     * session on it.
     */
    @WithTryCatchRuntime
    private void initPlayer() {
        player = new MGCommonPlayer(activity, 1);
        player.setPlayBreakPoint(false);
        reportParams = new ReportParams().setVideoType(ReportParams.VideoType.IMMERSIVE);
        player.setReportParams(reportParams);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        blackBackground.addView(player, params);
    }

    /**
     * Hardware decoding is turned on only when play mode is 0 and drawMaskLevel is not the default
     * order; every other combination uses software decoding.
     */
    @WithTryCatchRuntime
    private void configPlayer(MGCommonPlayer player) {
        if (PlaySettings.getCurrentPlayMode() == 0) {
            if (DebugSettings.drawMaskLevel == DebugSettings.OrderMode.ORDER_DEFAULT) {
                player.setPlayerHardwareMode(false);
            } else {
                player.setPlayerHardwareMode(true);
            }
        } else {
            player.setPlayerHardwareMode(false);
        }

        // Every touch gesture of the player is turned off, so only the controller's own buttons
        // act on playback.
        player.setPlayerDebug(false);
        player.setAccurateSeekEnable(PlayerConstants.getAccurateSeek() == 1);
        player.configTsNotSkip(PlayerConstants.getTsNotSkip() == 1);
        player.configLoadMaxRetryTime(PlayerConstants.getLoadRetryTime());
        player.configWeakNetSpeed(PlayerConstants.getWeakNetSpeed());
        player.setLongClickable(false);
        player.setDoubleClickSlideGesture(false);
        player.setBrightnessSlideGesture(false);
        player.setProgressSlideGesture(false);
        player.setVolumeSlideGesture(false);
        // PlayerConstants gives timeouts in seconds, which are turned into milliseconds here. A
        // zero or negative value falls back to a fixed default: an open timeout of 0 gives 0 *
        // 1000 = 0, so 10000 ms is used, while 5 gives 5000 ms.
        int openTimeout = PlayerConstants.getOpenTimeout() * 1000;
        int readTimeout = PlayerConstants.readWriteTimeout() * 1000;
        int bufferTimeout = PlayerConstants.getBufferTimeout() * 1000;
        if (openTimeout > 0) {
            player.setNetWorkConnectTimeout(openTimeout);
        } else {
            player.setNetWorkConnectTimeout(10000);
        }

        if (readTimeout > 0) {
            player.setDataReceiveTimeout(readTimeout);
        } else {
            player.setDataReceiveTimeout(10000);
        }

        // The buffer timeout falls back to 180000 ms, much longer than the 10000 ms used for the
        // connect and receive timeouts.
        if (bufferTimeout > 0) {
            player.setBufferTimeout(bufferTimeout);
        } else {
            player.setBufferTimeout(180000);
        }

        // The retrying address-lookup call is used only when the system forces interception;
        // otherwise the no-retry variant gets the same type and timeout.
        if (DeviceInfo.isSystemForceIntercept()) {
            player.setNetAddrinfo(PlayerConstants.getAddrInfoType(), PlayerConstants.getAddrInfoTimeout(), true);
        } else {
            player.setNetAddrinfoNoTry(PlayerConstants.getAddrInfoType(), PlayerConstants.getAddrInfoTimeout());
        }
    }

    @WithTryCatchRuntime
    private void setPlayerListeners(MGCommonPlayer player) {
        // Each listener is an inner class, so it reads and changes this view's fields, such as the
        // overlays, callback and retry state.
        player.setOnPreparedListener(new PreparedListener());
        player.setOnInfoListener(new InfoListener());
        player.setOnPauseListener(new PauseListener());
        player.setOnCompletionListener(new CompletionListener());
        player.setOnErrorListener(new ErrorListener());
        player.setOnBufferListener(new BufferListener());
        // The ticker fires every 1000 ms with the position in ms and drives heartbeat reports
        // through reportHb.
        player.startTicker(new TickerListener(), 1000);
        player.setOnUpdateStatusListener(new UpdateStatusListener());
        player.setOnStartListener(new StartListener());
    }

    /**
     * Receives whole seconds from the ticker. Heartbeats go out at 3, 5, 15, 45 and 60 seconds,
     * then every 120 seconds after 60. For example, 300 gives (300 - 60) % 120 = 0 and is
     * reported, while 240 gives 60 and is not. For seconds below 60 other than the listed ones,
     * the remainder is negative or non-zero, so nothing is sent.
     */
    @WithTryCatchRuntime
    private void reportHb(int pos) {
        if (pos == 3) {
            recommendReporter.reportHeartBeat(pos, 0);
        } else if (pos == 5) {
            recommendReporter.reportHeartBeat(pos, 1);
        } else if (pos == 15) {
            recommendReporter.reportHeartBeat(pos, 3);
        } else if (pos == 45) {
            recommendReporter.reportHeartBeat(pos, 4);
        } else if (pos == 60) {
            recommendReporter.reportHeartBeat(pos, 5);
        } else if ((pos - 60) % 120 == 0) {
            recommendReporter.reportHeartBeat(pos, 6);
        }
    }

    /**
     * The controller draws into the black container and is bound to the same player. Its
     * voice-switch image gets a click handler that toggles play and pause, and its fullscreen
     * button rotates the screen.
     */
    @WithTryCatchRuntime
    private void addMediaController(MGCommonPlayer player) {
        mediaController = new ImmersiveMediaController(activity, blackBackground, player);
        mediaController.setListener(new ImmersiveMediaControllerListenerImp());
        player.setControlPanel(mediaController.getControlPanel());
        playerControlImage = mediaController.getVoiceSwitch();
        if (playerControlImage != null) {
            // The listener keeps this player instance, not the field, so later changes to the
            // player field do not reach it.
            playerControlImage.setOnClickListener(new StartVideoClickListener(player));
        }

        if (mediaController.getFullscreen() != null) {
            mediaController.getFullscreen().setOnClickListener(new ToggleScreenClickListener());
        }
    }

    /**
     * The buffering view is given to the player together with a listener that resizes its text
     * view. BufferListener and InfoListener show or hide it directly.
     */
    @WithTryCatchRuntime
    private void addBufferingView(MGCommonPlayer player) {
        bufferingView = View.inflate(activity, ImmersiveResource.Layout2.layout_player_bufferring_view, null);
        TextView bufferingText = (TextView) bufferingView.findViewById(ImmersiveResource.Id.tvBufferringText);
        player.setBufferingView(bufferingView, new BufferringViewListener(bufferingText));
    }

    /**
     * A full-size loading overlay that starts hidden. getVideoInfo shows it; prepare, start, info
     * code 40000 and any error hide it.
     */
    @WithTryCatchRuntime
    private void addLoadingView() {
        loadingFrame = new CommonLoadingFrame(activity);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(loadingFrame, params);
        loadingFrame.setVisibility(GONE);
    }

    @WithTryCatchRuntime
    private void showLoadingView() {
        if (loadingFrame != null) {
            loadingFrame.setVisibility(VISIBLE);
        }
    }

    @WithTryCatchRuntime
    private void hideLoadingView() {
        if (loadingFrame != null) {
            loadingFrame.setVisibility(GONE);
        }
    }

    /**
     * Error overlay with a retry row, a back button and a VIP tip line. It starts hidden until
     * showErrorView, and the back button's left margin is set to clear any notch.
     */
    @WithTryCatchRuntime
    private void addErrorView() {
        errorView = (FrameLayout) View.inflate(activity, ImmersiveResource.Layout2.immersive_item_media_controller_error_view, null);
        errorRetryLayout = (LinearLayout) errorView.findViewById(ImmersiveResource.Id.ll_retry);
        errorBackButton = (ImageView) errorView.findViewById(ImmersiveResource.Id.iv_error_tip_back);
        errorBackButton.setOnClickListener(new ErrorBackClickListener());
        errorRetryLayout.setOnClickListener(new ErrorViewRetryOnClickListener());
        vipTipView = (TextView) errorView.findViewById(ImmersiveResource.Id.tv_vip);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        addView(errorView, params);
        errorView.setVisibility(GONE);
        updateErrorBackMargin();
    }

    /**
     * There are three modes. With isPlayErr and no message, it shows a two-colour underlined hint.
     * With isPlayErr and a message, it shows that message in white with no click. Otherwise the
     * retry row shows a network or a generic failure text, depending on isNetErr. The retry
     * handler ignores taps while the VIP tip is visible, so the first two modes offer no retry.
     */
    @WithTryCatchRuntime
    public void showErrorView(boolean isPlayErr, String err, boolean isNetErr) {
        // Loading is hidden first so the spinner does not stay on top of the error.
        hideLoadingView();
        errorView.setVisibility(VISIBLE);
        if (isPlayErr) {
            errorRetryLayout.setVisibility(GONE);
            vipTipView.setVisibility(VISIBLE);
            if (TextUtils.isEmpty(err)) {
                String html;
                // The second part of the hint depends on whether the row has a real clip id,
                // meaning neither empty nor "0"; a null clip id counts as empty.
                if (!TextUtils.isEmpty(clipId) && !"0".equals(clipId)) {
                    html = String.format("<font color='#FFFFFF'>%1$s</font><font color='#FF4500'><u>%2$s</u></font>", activity.getString(ImmersiveResource.Strings.vip_fail_retry_remind1), activity.getString(ImmersiveResource.Strings.vip_fail_retry_remind3));
                } else {
                    html = String.format("<font color='#FFFFFF'>%1$s</font><font color='#FF4500'><u>%2$s</u></font>", activity.getString(ImmersiveResource.Strings.vip_fail_retry_remind1), activity.getString(ImmersiveResource.Strings.vip_fail_retry_remind2));
                }

                // The flag overload is used from API 24 on. The text is built from a fixed format
                // with two resource strings, so only those strings vary.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Before API 24 only the one-argument
                    // overload exists.
                    vipTipView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
                } else {
                    vipTipView.setText(Html.fromHtml(html));
                }

                vipTipView.setOnClickListener(new VipClickListener());
            } else {
                vipTipView.setTextColor(activity.getResources().getColor(ImmersiveResource.Color2.color_FFFFFF));
                vipTipView.setText(err);
                // Clears any click handler left from an earlier error that had no message, so a
                // plain server message cannot be tapped.
                vipTipView.setOnClickListener(null);
            }
        } else {
            errorRetryLayout.setVisibility(VISIBLE);
            vipTipView.setVisibility(GONE);
            if (isNetErr) {
                ((TextView) errorRetryLayout.findViewById(ImmersiveResource.Id.tv_retry_tips)).setText(ImmersiveResource.Strings.network_fail_retry_remind);
            } else {
                ((TextView) errorRetryLayout.findViewById(ImmersiveResource.Id.tv_retry_tips)).setText(ImmersiveResource.Strings.play_fail_retry_remind);
            }
        }

        // The back button follows the callback's answer. With no callback, it keeps whatever
        // visibility it had before.
        if (callback != null) {
            if (errorBackButton != null) {
                errorBackButton.setVisibility(callback.shouldShowBackButton() ? VISIBLE : GONE);
            }
        }
    }

    @WithTryCatchRuntime
    private void hideErrorView() {
        if (errorView != null) {
            errorView.setVisibility(GONE);
        }
    }

    @WithTryCatchRuntime
    private void addNetworkTips() {
        networkTipsView = (RelativeLayout) View.inflate(activity, ImmersiveResource.Layout2.immersive_item_media_controller_netwotk_tips_view, null);
        networkTipsBackButton = (ImageView) networkTipsView.findViewById(ImmersiveResource.Id.iv_net_tip_back);
        networkTipsBackButton.setOnClickListener(new NetTipsBackClickListener());
        TextView playButton = (TextView) networkTipsView.findViewById(ImmersiveResource.Id.immersive_item_tv_network_play);
        playButton.setOnClickListener(new NetTipsTrafficPlayListener());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        addView(networkTipsView, params);
        networkTipsView.setVisibility(GONE);
        updateNetTipsBackMargin();
    }

    /**
     * On notched screens the left margin is the larger of the two safe insets plus 10 dp in
     * pixels. For example, insets of 80 and 0 give 80 plus the pixel size of 10 dp. Without a
     * notch it is just the 10 dp.
     */
    @WithTryCatchRuntime
    private void updateNetTipsBackMargin() {
        if (networkTipsBackButton == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) networkTipsBackButton.getLayoutParams();
        if (NotchInfo.hasNotch) {
            layoutParams.leftMargin = Math.max(NotchInfo.safeLeft, NotchInfo.safeRight) + ScreenUtil.toPixelsFromDp(activity, 10.0F);
        } else {
            layoutParams.leftMargin = ScreenUtil.toPixelsFromDp(activity, 10.0F);
        }
        networkTipsBackButton.setLayoutParams(layoutParams);
    }

    /**
     * Same margin rule as the network tip. The cast requires the back button's params to be this
     * frame layout's LayoutParams type, which depends on the inflated error layout.
     */
    @WithTryCatchRuntime
    private void updateErrorBackMargin() {
        if (errorBackButton == null) {
            return;
        }
        LayoutParams layoutParams = (LayoutParams) errorBackButton.getLayoutParams();
        if (NotchInfo.hasNotch) {
            layoutParams.leftMargin = Math.max(NotchInfo.safeLeft, NotchInfo.safeRight) + ScreenUtil.toPixelsFromDp(activity, 10.0F);
        } else {
            layoutParams.leftMargin = ScreenUtil.toPixelsFromDp(activity, 10.0F);
        }
        errorBackButton.setLayoutParams(layoutParams);
    }

    /**
     * A back button shows only while its overlay is visible and the screen is full. A hidden
     * overlay always hides its back button. onScreenChanged calls this on each rotation.
     */
    @WithTryCatchRuntime
    public void updateTips(boolean isFullScreen) {
        if (networkTipsView != null && networkTipsBackButton != null) {
            if (networkTipsView.getVisibility() == VISIBLE) {
                networkTipsBackButton.setVisibility(isFullScreen ? VISIBLE : GONE);
            } else {
                networkTipsBackButton.setVisibility(GONE);
            }
        }
        if (errorView != null && errorBackButton != null) {
            if (errorView.getVisibility() == VISIBLE) {
                errorBackButton.setVisibility(isFullScreen ? VISIBLE : GONE);
            } else {
                errorBackButton.setVisibility(GONE);
            }
        }
    }

    /**
     * The back button here follows the callback, not the fullscreen flag; the next updateTips call
     * replaces that with the screen state.
     */
    @WithTryCatchRuntime
    private void showNetworkTips() {
        if (networkTipsView != null) {
            networkTipsView.setVisibility(VISIBLE);
        }

        if (callback != null && networkTipsView != null) {
            networkTipsBackButton.setVisibility(callback.shouldShowBackButton() ? VISIBLE : GONE);
        }
    }

    @WithTryCatchRuntime
    private void hideNetworkTips() {
        if (networkTipsView != null) {
            networkTipsView.setVisibility(GONE);
        }
    }

    /**
     * Entry point for each item. An empty or "0" video id shows the generic error, and a missing
     * connection shows the network error with a toast. Otherwise it fills the request params,
     * clears the retry state, creates a new playStartInfo and starts the auth-then-online chain
     * with request type 0. Each error path also tells the callback onError.
     */
    @WithTryCatchRuntime
    private void getVideoInfo(String vid, String plId, String clipId) {
        // Loading shows before any check runs, and showErrorView hides it again on both early
        // error paths.
        showLoadingView();
        if (!TextUtils.isEmpty(vid) && !"0".equals(vid)) {
            if (!NetworkUtils.isNetworkConnected()) {
                ToastUtils.showBottomResourceToast(ImmersiveResource.Strings.network_unavailable);
                showErrorView(false, null, true);
                if (callback != null) {
                    callback.onError();
                }
                return;
            }

            if (httpClient == null) {
                // Built once on the VOD executor; later items reuse the same client.
                CollectCallExecutor executor = new CollectCallExecutor(ThreadManager.getSystemExecutorServiceForVod(), false);
                httpClient = new HttpClient(AppContext.getContext(), executor, null);
            }

            if (playRequestParams == null) {
                playRequestParams = new PlayRequestParams<>(httpClient, ImmersiveDownloadTask.class);
            }

            // The ids go both onto the request object and, under the same names as the KEY_
            // constants, into the HTTP params the tasks send.
            playRequestParams.videoId = vid;
            playRequestParams.clipId = clipId;
            playRequestParams.plId = plId;
            ImgoHttpParams params = new ImgoHttpParams();
            params.put("videoId", vid);
            params.put("plId", plId);
            params.put("clipId", clipId);
            params.put("playType", 6);
            playRequestParams.httpParams = params;
            if (previewReporter != null) {
                previewReporter.refreshSuuid();
            }

            // Clears the retry count, serverIp and videoUrl before the new item, so failures of
            // the previous item do not count against it.
            resetData();
            // The new result holder is given to the reporter and the task context, so all of them
            // read the results of this item only.
            playStartInfo = new PlayStartInfo();
            if (previewReporter != null) {
                previewReporter.setPlayStartInfo(playStartInfo);
            }

            PlayTaskParams crossbowContext = new PlayTaskParams();
            crossbowContext.put("KEY_RESULT_INFO", playStartInfo);
            crossbowContext.put("KEY_PLAY_REQUEST_PARAMS", playRequestParams);
            crossbowContext.put("KEY_REQUEST_TYPE", 0);
            // Stops the previous item's chain before starting the next one, so its messages and
            // final context no longer arrive.
            cancelPlayTorrent();
            // The chain runs the auth task and then the online task. Progress messages reach
            // onChanged, and the final context reaches ImmersiveCrossbowFinishListener.
            playTorrentTask = CrossbowBuilder.create(crossbowContext).addTask(new PlayAuthTorrent()).addTask(new PlayOnlineTorrent()).startWithContext(activity).setPostExecuteListener(new ImmersiveCrossbowFinishListener()).execute();
            // The data-usage toast shows only when connected over mobile data without Wi-Fi.
            if (NetworkUtils.isNetworkConnected() && NetworkUtils.isMobileAvailable() && !NetworkUtils.isWifiAvailable()) {
                ToastUtils.showBottomResourceToast(ImmersiveResource.Strings.network_mobile_playing);
            }
            return;
        }

        showErrorView(false, null, false);
        if (callback != null) {
            callback.onError();
        }
    }

    @Override
    public String observerType() {
        return null;
    }

    /**
     * Handles progress messages from the task chain by their action string and ignores unknown
     * actions. On auth success it stores the entity and picks the default definition. If the
     * entity has domains and a non-null first source, it updates the controller, reports, calls
     * onGetSource and sends a PV. Otherwise it cancels the chain and shows the generic error.
     */
    @Override
    @WithTryCatchRuntime
    public void onChanged(ImmersiveDownloadTask playBaseMessage) {
        if (playBaseMessage == null) {
            return;
        }
        String action = playBaseMessage.mAction;
        switch (action) {
            case "ACTION_BASE_PLAY_AUTH_BEFORE_REQUEST":
                previewReporter.setPlayer(player);
                ReportEvents.VodReport.reportType("VOD-Focus", "start");
                break;
            case "ACTION_BASE_PLAY_AUTH_SUCCESS": {
                PlayAuthEntity entity = (PlayAuthEntity) playBaseMessage.mObjectValue;
                // An auth success with no entity is ignored and leaves the previous auth state
                // unchanged.
                if (entity == null) {
                    break;
                }
                if (previewReporter != null) {
                    ReportPlayerRequestInfo requestInfo = null;
                    if (playStartInfo != null) {
                        requestInfo = playStartInfo.mAuthRequestInfo;
                    }
                    previewReporter.authSuccess(entity, requestInfo);
                }

                playAuthEntity = entity;
                // The default source is chosen before the checks below, so the controller gets its
                // definition together with the whole source list.
                playAuthRouterEntity = DefinitionHelper.getDefaultDefinition(entity);
                Log.i("[devtrace]", "ImmersiveVideoView.executeSecondStep: IN");
                log("ImmersiveVideoView.executeSecondStep: IN");
                if (playAuthEntity != null && playAuthEntity.videoDomains != null
                        && playAuthEntity.videoSources != null && !playAuthEntity.videoSources.isEmpty()
                        && playAuthEntity.videoSources.get(0) != null) {
                    mediaController.setDefinitions(playAuthRouterEntity.definition, playAuthEntity.videoSources);
                    ReportEvents.VodReport.reportType("VOD-Focus", "complete");
                    if (callback != null) {
                        callback.onGetSource(playAuthEntity, currentIndex, fullScreen);
                    }
                    sendPV(playAuthEntity);
                    // Only the failure path below cancels the chain; on success it is left
                    // running.
                    break;
                }
                cancelPlayTorrent();
                showErrorView(false, null, false);
                if (callback != null) {
                    callback.onError();
                }
                ReportEvents.VodReport.reportType("VOD-Focus", "error");
                return;
            }
            case "ACTION_BASE_REPORT_PLAY_ONLINE_SUCCESS":
                if (previewReporter != null && playStartInfo != null) {
                    previewReporter.onGetPlayUrlSuccess(playStartInfo.mUrlEntity, playStartInfo.mCdnRequestInfo);
                }
                break;
            case "ACTION_BASE_REPORT_PLAY_ONLINE_FAIL":
                ReportEvents.VodReport.reportType("VOD-Focus", "error-2");
                break;
            case "ACTION_BASE_REPORT_PLAY_AUTH_ON_POST_EXECUTE":
                // The cost is the current time minus the time the message carries in mLongValue,
                // cast to int ms; the online cost below uses the same rule.
                ReportEvents.VodConsumeReport.report("Api-focusSource-consume", (int) (System.currentTimeMillis() - playBaseMessage.mLongValue));
                break;
            case "ACTION_BASE_REPORT_PLAY_ONLINE_ON_POST_EXECUTE":
                ReportEvents.VodConsumeReport.report("Api-focus2-consume", (int) (System.currentTimeMillis() - playBaseMessage.mLongValue));
                break;
            case "ACTION_BASE_REPORT_PLAY_ONLINE_RETRY_FAIL":
                // A final failure after the online task's own retries ends in the generic error
                // with no further retry from this view.
                showErrorView(false, null, false);
                if (callback != null) {
                    callback.onError();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Re-runs only the online task, with request type 1, using the existing playStartInfo and
     * request params. Player errors and definition switches use this path. It needs an earlier
     * auth result with domains and a non-null first source; without one it shows the generic error
     * and calls onError.
     */
    @WithTryCatchRuntime
    private void executeSecondStep() {
        Log.i("[devtrace]", "ImmersiveVideoView.executeSecondStep: IN");
        log("ImmersiveVideoView.executeSecondStep: IN");
        if (playAuthEntity != null && playAuthEntity.videoDomains != null
                && playAuthEntity.videoSources != null && !playAuthEntity.videoSources.isEmpty()
                && playAuthEntity.videoSources.get(0) != null) {
            mediaController.setDefinitions(playAuthRouterEntity.definition, playAuthEntity.videoSources);
            PlayTaskParams crossbowContext = new PlayTaskParams();
            crossbowContext.put("KEY_RESULT_INFO", playStartInfo);
            crossbowContext.put("KEY_PLAY_REQUEST_PARAMS", playRequestParams);
            crossbowContext.put("KEY_REQUEST_TYPE", 1);
            cancelPlayTorrent();
            playTorrentTask = CrossbowBuilder.create(crossbowContext).addTask(new PlayOnlineTorrent()).startWithContext(activity).setPostExecuteListener(new ImmersiveCrossbowFinishListener()).execute();
            return;
        }
        showErrorView(false, null, false);
        if (callback != null) {
            callback.onError();
        }
    }

    /**
     * Builds the final address and starts the player. The chosen source supplies video format,
     * file format and bitrate, or the data source info is cleared when none is chosen. The URL
     * entity's info gets did, oaid and suuid query params, and then FlowReportHelper wraps the
     * result. Nothing happens when the player was released or the URL entity is missing.
     */
    @WithTryCatchRuntime
    private void executeThirdStep(PlayerUrlEntity urlEntity) {
        Log.i("[devtrace]", "ImmersiveVideoView.executeThirdStep: IN");
        log("ImmersiveVideoView.executeThirdStep: IN");
        if (player != null && urlEntity != null) {
            if (playAuthRouterEntity != null) {
                player.setDataSourceInfo(new MgtvMediaPlayer.DataSourceInfo().setVideoFormat(playAuthRouterEntity.videoFormat).setFileFormat(playAuthRouterEntity.fileFormat).setBitRate(ParseUtils.parseInt(playAuthRouterEntity.filebitrate)));
            } else {
                player.setDataSourceInfo(null);
            }

            Map<String, String> urlParams = new HashMap<>(2);
            urlParams.put("did", DeviceInfo.getDid());
            urlParams.put("oaid", DeviceInfo.getOaid());
            urlParams.put("suuid", AppSession.getInstance().deviceUuid);
            // The device and session ids are added as query params before wrapping, so the wrapped
            // address carries them.
            videoUrl = FlowReportHelper.wrapThirdLayerUrl(UrlUtils.setParams(urlEntity.info, urlParams));
            Log.d("[devtrace]", "ImmersiveVideoView.executeThirdStep: videoUrl=" + videoUrl);
            log("ImmersiveVideoView.executeThirdStep: videoUrl=" + videoUrl);
            playStartMillis = System.currentTimeMillis();
            if (playAuthRouterEntity != null) {
                // The definition is reported only when a source was chosen; the video id and
                // session are set on every start.
                reportParams.setDef(String.valueOf(playAuthRouterEntity.definition));
            }
            reportParams.setVid(videoId);
            reportParams.setVideoSession(AppSession.getInstance().deviceUuid);
            // The flow tag comes from the final wrapped address, so it has to be set after
            // videoUrl is built.
            player.setTsFlowTag(FlowReportHelper.getTsFlowTag(videoUrl));
            // sneakyThrow rethrows any Throwable from the start call unchanged, whether checked or
            // not.
            try {
                player.startPlayerWithProxy(playAuthEntity.videoName, videoUrl, videoUrl, videoId);
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
            player.play();
            if (previewReporter != null) {
                previewReporter.setFpName(AppSession.getInstance().appVersion);
                previewReporter.setFpId(AppSession.getInstance().network);
                previewReporter.setNeedPostVV(true);
                previewReporter.setVid(videoId);
                // fpa is handed over once and then cleared, so a later start with no new PV passes
                // an empty value.
                previewReporter.setFpa(fpa);
                fpa = "";
            }
        }
    }

    /**
     * Called from the player error listener. Each call adds one to retryCount, and on the call
     * that reaches 3 it stops with the generic error. This allows at most two re-runs of the
     * second step per item. For third-step failures it first reports the error, flagging the call
     * where the count is 2, and records the failing host in serverIp.
     */
    @WithTryCatchRuntime
    private void retrySecondStep(int what, int extra, boolean isFromThird) {
        // Stores the retry time in the shared player manager before counting the attempt.
        ImmersivePlayerManager.lastPlayTime = System.currentTimeMillis();
        retryCount++;
        Log.e("[devtrace]", "ImmersiveVideoView.retrySecondStep: retryCount=" + retryCount + (isFromThird ? ", 由三层失败发起" : ", 由二层失败发起"));
        log("ImmersiveVideoView.retrySecondStep: retryCount=" + retryCount + (isFromThird ? ", 由三层失败发起" : ", 由二层失败发起"));
        if (retryCount >= 3) {
            Log.e("[devtrace]", "ImmersiveVideoView.retrySecondStep: retryCount=" + retryCount + ", 重试次数过多，不再重试");
            log("ImmersiveVideoView.retrySecondStep: retryCount=" + retryCount + ", 重试次数过多，不再重试");
            showErrorView(false, null, false);
            if (callback != null) {
                callback.onError();
            }
            return;
        }

        if (isFromThird) {
            if (previewReporter != null) {
                previewReporter.onError(what, extra, retryCount == 2);
            }

            ReportEvents.VodReport.reportType("VOD-Focus", "error-3");
            String host = videoUrl;
            if (host != null) {
                int schemeEnd = host.indexOf("//");
                if (schemeEnd >= 0 && schemeEnd + 2 < host.length()) {
                    host = host.substring(schemeEnd + 2);
                    int pathStart = host.indexOf("/");
                    if (pathStart >= 0) {
                        host = host.substring(0, pathStart);
                    }
                }

                // The first failure starts the suffix and the second appends to it, giving
                // "&svrip=a.b" and then "&svrip=a.b,c.d". The third call returns earlier, so at
                // most two hosts are listed.
                if (retryCount == 1) {
                    serverIp = "&svrip=" + host;
                } else {
                    serverIp = serverIp + "," + host;
                }

                Log.d("[devtrace]", "ImmersiveVideoView.retrySecondStep: svrip=" + serverIp);
                log("ImmersiveVideoView.retrySecondStep: svrip=" + serverIp);
                if (previewReporter != null) {
                    previewReporter.setUrlSuffix(serverIp);
                }
            }
        }

        // After a third-step failure the player was already reset by the error listener, so the
        // online step fetches a new address for the same auth result.
        executeSecondStep();
    }

    @WithTryCatchRuntime
    public int getCurrentPosition() {
        // Returns 0 once release has cleared the player.
        return player != null ? player.getCurrentPosition() : 0;
    }

    @WithTryCatchRuntime
    public void reportPlayCompletion() {
        if (previewReporter != null) {
            previewReporter.onPlayCompletion();
        }
    }

    @WithTryCatchRuntime
    public void hideController() {
        if (player != null) {
            player.hideController();
        }
    }

    @WithTryCatchRuntime
    public boolean isPlaying() {
        // Returns false once the player has been released.
        return player != null ? player.isPlaying() : false;
    }

    @WithTryCatchRuntime
    public void play() {
        if (player != null) {
            player.play();
        }
    }

    @WithTryCatchRuntime
    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    /**
     * Saves the watch record and sends a final heartbeat at the current second while the player is
     * still live, before reset and cleanUp. The field is then cleared, so the null-checked
     * wrappers such as play, pause and isPlaying do nothing afterwards.
     */
    @WithTryCatchRuntime
    public void release() {
        if (player != null) {
            saveWatchRecord();
            recommendReporter.reportHeartBeat(player.getCurrentPosition() / 1000, 2);
            player.reset(false);
            player.cleanUp();
            player = null;
        }

        if (mediaController != null) {
            // Pending controller messages are dropped even when the player was already released.
            mediaController.cancelPendingMessages();
        }
    }

    /**
     * Unlike release, this keeps the player instance for the next item. It saves progress, resets
     * the player and then hides all overlays.
     */
    @WithTryCatchRuntime
    public void reset() {
        if (player != null) {
            saveWatchRecord();
            player.reset(true);
        }

        resetUI();
    }

    /**
     * Reports playback completion whenever the view leaves the window, even in the middle of a
     * video.
     */
    @Override
    @WithTryCatchRuntime
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (previewReporter != null) {
            previewReporter.onPlayCompletion();
        }
    }

    /***
     * 播放某条
     */
    @WithTryCatchRuntime
    public void startPlay(int index) {
        currentIndex = index;
        if (feedList != null && index < feedList.size()) {
            // Saves the previous item's progress only while it is still playing; a paused item was
            // already saved by the pause listener.
            if (player != null && player.isPlaying()) {
                saveWatchRecord();
            }
            videoId = feedList.get(index).videoId;
            if (feedList.get(index).playlist != null) {
                plId = feedList.get(index).playlist.plId;
            } else {
                plId = null;
            }
            if (feedList.get(index).clip != null) {
                clipId = feedList.get(index).clip.clipId;
            } else {
                clipId = null;
            }
            position = feedList.get(index).pos;
            if (callback != null) {
                callback.play(index);
            }
            // Starts the three-step load before the controller shows the new row.
            getVideoInfo(videoId, plId, clipId);
            mediaController.setCurrentVideo(feedList.get(index));
            // 设置预跳转视频
            int nextIndex = index;
            if (nextIndex < feedList.size() - 2) {
                do {
                    nextIndex++;
                } while (nextIndex < feedList.size() - 1 && (feedList.get(nextIndex) == null || feedList.get(nextIndex).metaType == 2));
                if (nextIndex < feedList.size() - 1) {
                    mediaController.setNextVideo(feedList.get(nextIndex));
                } else {
                    mediaController.setNextVideo(null);
                }
            } else {
                mediaController.setNextVideo(null);
            }
            // A view report is sent for each accepted index, including replays and retries.
            ImmersiveReporter.getInstance().reportView();
        }
    }

    @WithTryCatchRuntime
    public void setClipInfo(ClipInfo info) {
        if (mediaController != null) {
            mediaController.setClipInfo(info);
        }
    }

    /**
     * When the replay overlay is showing, it rotates and leaves fullscreen. Otherwise it rotates,
     * sets the controller to the state that rotateScreen returns and hides the player controls.
     */
    @WithTryCatchRuntime
    public void onBackPressed() {
        if (mediaController.replayVisible) {
            callback.rotateScreen();
            callback.releaseFullscreen();
            return;
        }
        if (callback != null) {
            mediaController.setPlayerState(callback.rotateScreen());
        }
        if (player != null) {
            player.hideController();
        }
    }

    /**
     * Runs only for logged-in users. watchTime is in seconds: the full duration when playback has
     * finished or the position is out of range, and the position otherwise. For example, duration
     * 120000 ms and position 45500 ms give 45, while position 0 gives 120. isEnd is 1 only on
     * completion.
     */
    @WithTryCatchRuntime
    private void saveRemotePlayRecord() {
        int duration = player.getDuration();
        int currentPosition = player.getCurrentPosition();
        int watchTime;
        int isEnd;
        if (player.isCompletion()) {
            watchTime = duration / 1000;
            isEnd = 1;
        } else {
            watchTime = currentPosition > 0 && currentPosition < duration ? currentPosition / 1000 : duration / 1000;
            isEnd = 0;
        }

        HttpParams params = new ImgoHttpParams();
        params.put("vid", videoId);
        params.put("pid", plId);
        params.put("cid", clipId);
        // Series and first-level ids are added only after an auth result exists.
        if (playAuthEntity != null) {
            params.put("sid", playAuthEntity.seriesId);
            params.put("fstlvlType", playAuthEntity.fstlvlId);
        }

        params.put("watchTime", watchTime);
        params.put("from", 2);
        params.put("isEnd", isEnd);
        // Nothing is posted until getVideoInfo has created the client.
        if (httpClient != null) {
            httpClient.post("https://playhistory.example/playHistory/v2/heartbeat", params, new JsonVoidCallBack());
        }
    }

    /**
     * Fills a VideoPlayInfo whose setters carry other values here. Source type holds the parsed
     * video id, bitrate the playlist id, frame rate the clip id and audio channels the series id.
     * Height holds the duration in seconds, quality the watched seconds and duration the save time
     * in ms.
     */
    @WithTryCatchRuntime
    private void saveLocalPlayRecord() {
        VideoPlayInfo playInfo = new VideoPlayInfo();
        if (playAuthEntity != null) {
            playInfo.setVideoName(playAuthEntity.videoName);
            playInfo.setSourceType(ParseUtils.parseInt(videoId));
            playInfo.setBitrate(ParseUtils.parseInt(plId));
            playInfo.setFrameRate(ParseUtils.parseInt(clipId));
            playInfo.setAudioChannels(ParseUtils.parseInt(playAuthEntity.seriesId));
        }

        if (player != null) {
            int duration = player.getDuration();
            int currentPosition = player.getCurrentPosition();
            // A record is saved only when both duration and position are positive. For example,
            // 90000 and 30000 give a height of 90 and a quality of 30; a position at or past the
            // end gives the full 90.
            if (duration > 0 && currentPosition > 0) {
                int durationSeconds = duration / 1000;
                playInfo.setHeight(durationSeconds);
                if (player.isCompletion()) {
                    playInfo.setQuality(durationSeconds);
                } else if (currentPosition < duration) {
                    playInfo.setQuality(currentPosition / 1000);
                } else {
                    playInfo.setQuality(durationSeconds);
                }

                playInfo.setDuration(System.currentTimeMillis());

                // A failure while saving is printed and does not stop playback.
                try {
                    ClipParser.saveRecord(playInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Moves on to the next item only when this is not the first load, playback is not locked, and
     * no mobile-data warning applies. In each of those other cases it shows the fullscreen replay
     * button instead and skips the completion report.
     */
    @WithTryCatchRuntime
    private void processCompletion() {
        if (!ImmersivePlayerManager.isFirstLoad && !ImmersivePlayerManager.isPlaybackLocked) {
            // The warning case needs mobile data without Wi-Fi and the non-Wi-Fi warning setting
            // on, which defaults to true.
            if (!NetworkUtils.isWifiAvailable() && NetworkUtils.isMobileAvailable() && PrefsKeys.getBoolean("me_setting_play_warn_non_wifi", true)) {
                mediaController.showIvReplayFullscreen();
                return;
            }
            if (callback != null) {
                callback.onCompletion();
            }

            if (previewReporter != null) {
                previewReporter.onPlayCompletion();
            }
            return;
        }
        mediaController.showIvReplayFullscreen();
    }

    /**
     * Sends the PV twice: through PVSourceEvent and as a VodPvLob through ReportManager. fpa keeps
     * the player id for executeThirdStep. The lob's ftl and fpt fields are copied from the current
     * lob only when that lob is a VodPvLob.
     */
    @WithTryCatchRuntime
    private void sendPV(PlayAuthEntity data) {
        String playerId = AppSession.getInstance().getPlayerId();
        fpa = playerId;
        PVSourceEvent.getInstance(activity).sendPlayerPVData("v_immerse", data.videoId, data.fstlvlId, null, playerId, null, null, null, null, null, null, null, null, 0, 0, false, null);
        VodPvLob lob = new VodPvLob();
        lob.cpid = data.videoId;
        lob.cid = data.fstlvlId;
        lob.plid = data.clipId;
        lob.fpa = playerId;
        lob.bdid = data.plId;
        lob.bsid = data.seriesId;
        BasePvLob currentLob = ReportManager.getInstance().getCurrentLob();
        if (currentLob instanceof VodPvLob) {
            VodPvLob vodLob = (VodPvLob) currentLob;
            lob.ftl = vodLob.ctl;
            lob.fpt = vodLob.pt;
        }

        ReportManager.getInstance().reportPv("v_immerse", lob);
    }

    /**
     * Reports the page view of the video the auth step last answered again; nothing before that.
     */
    public void resendPv() {
        // Does nothing until the auth step has answered for some item.
        if (playAuthEntity != null) {
            sendPV(playAuthEntity);
        }
    }

    private void log(String msg) {
        Logger.i("190", TAG, msg);
    }

    /**
     * Clears all per-item retry state. getVideoInfo calls it before each new chain.
     */
    private void resetData() {
        Log.d("[devtrace]", "ImmersiveVideoView.resetData: =========================");
        log("ImmersiveVideoView.resetData: =========================");
        serverIp = "";
        retryCount = 0;
        retryIndex = 0;
        retryUrl = null;
        videoUrl = null;
    }

    /**
     * Does nothing when no chain is running. Otherwise it stops the chain through onDestroyCheck
     * and drops the reference, so a later call does not stop it twice.
     */
    public final void cancelPlayTorrent() {
        CrossbowBuilder task = playTorrentTask;
        if (task != null) {
            task.onDestroyCheck();
            playTorrentTask = null;
        }
    }

    public void onPlayStart() {
    }

    public void onPause(boolean showNetView) {
    }

    public void onScreenChanged(boolean isScreenFull) {
        // Keeps the overlay back buttons in step with the new screen state.
        updateTips(isScreenFull);
    }

    public void reportPV() {
        // Same as resendPv: nothing is sent before an auth result exists.
        if (playAuthEntity != null) {
            sendPV(playAuthEntity);
        }
    }

    /**
     * Logged-in users get a remote heartbeat record and others a local one. The pause listener,
     * startPlay, reset and release all call this.
     */
    public final void saveWatchRecord() {
        if (SessionManager.isLoggedIn()) {
            saveRemotePlayRecord();
        } else {
            saveLocalPlayRecord();
        }
    }

    public void setBackground(boolean isBackground) {
        if (player != null) {
            player.setBackground(isBackground);
        }
    }

    public void setCallback(ViewCallback callback) {
        this.callback = callback;
    }

    /**
     * The controller's fullscreen-back button only asks the host to leave fullscreen; it does not
     * rotate.
     */
    public final void setListener() {
        CloseLinkFullClickListener listener = new CloseLinkFullClickListener();
        if (mediaController.getFullscreenBack() != null) {
            mediaController.getFullscreenBack().setOnClickListener(listener);
        }
    }

    public void setOrientation(boolean fullscreen) {
        // Sets only the controller's layout state; the player and overlays are not touched.
        mediaController.setPlayerState(fullscreen);
    }

    /**
     * Host hooks. shouldShowBackButton drives the overlay back buttons, and rotateScreen returns
     * the fullscreen state the controller is then set to. onGetSource receives the auth result and
     * current index, with its third argument set to the fullScreen field on a normal success and
     * to true on the trial path.
     */
    public interface ViewCallback {
        boolean shouldShowBackButton();

        void onCompletion();

        void onError();

        void onGetSource(PlayAuthEntity data, int position, boolean fromAuth);

        void onStart();

        void play(int pos);

        void releaseFullscreen();

        boolean rotateScreen();
    }

    /**
     * Runs when a chain ends. With no error info, the URL entity is ready and playback starts.
     * Otherwise errorType picks a branch. Value 1 goes to auth handling, and 2 shows the generic
     * error and calls onError. Values 8 and 9 only report or log, and any other value does
     * nothing.
     */
    public class ImmersiveCrossbowFinishListener implements PostExecuteListener<PlayTaskParams> {

        private ImmersiveCrossbowFinishListener() {
        }

        @Override
        @WithTryCatchRuntime
        public void onPostExecute(PlayTaskParams playContext) {
            PlayTaskParams.TaskErrorInfo errorInfo = (PlayTaskParams.TaskErrorInfo) playContext.get("KEY_ERROR_INFO");
            int requestType = playContext.getOrDefault("KEY_REQUEST_TYPE", 0);
            if (errorInfo != null) {
                int errorCode = errorInfo.httpCode;
                ImgoHttpCallBack.ErrorType errorType = errorInfo.httpErrorType;
                int subCode = errorInfo.serverCode;
                String info = errorInfo.message;
                Throwable throwable = errorInfo.throwable;
                int failStage = errorInfo.errorType;
                if (failStage != 1) {
                    if (failStage != 2) {
                        if (failStage != 8) {
                            if (failStage == 9) {
                                Log.e("[devtrace]", "ImmersiveVideoView.failed: 二层失败，重试二层");
                                log("二层失败，重试二层");
                                if (previewReporter != null) {
                                    // A business error is reported with the URL entity, while any
                                    // other failure is reported with its throwable; both include
                                    // the online request info.
                                    if (errorType == ImgoHttpCallBack.ErrorType.BUSINESS_ERROR) {
                                        previewReporter.onGetPlayUrlError(errorCode, subCode, info, playStartInfo.mUrlEntity, playStartInfo.mCdnRequestInfo);
                                    } else {
                                        previewReporter.onGetPlayUrlFailed(errorCode, subCode, info, throwable, playStartInfo.mCdnRequestInfo);
                                    }
                                }
                            }
                        } else {
                            Log.d("[devtrace]", "二层地址为空" + info);
                            ReportEvents.VodReport.reportType("VOD-Focus", "error-2");
                        }
                    } else {
                        Log.d("[devtrace]", "ImmersiveVideoView.executeSecondStep: url=" + info);
                        log("ImmersiveVideoView.executeSecondStep: url=" + info);
                        showErrorView(false, null, false);
                        if (callback != null) {
                            callback.onError();
                        }

                        ReportEvents.VodReport.reportType("VOD-Focus", "error");
                    }
                } else if (errorType == ImgoHttpCallBack.ErrorType.BUSINESS_ERROR) {
                    playAuthEntity = playStartInfo.mAuthEntity;
                    if (previewReporter != null) {
                        previewReporter.onAuthError(errorCode, subCode, info, playAuthEntity, playStartInfo.mAuthRequestInfo);
                    }

                    if (playAuthEntity != null && playAuthEntity.videoSources != null && playAuthEntity.videoSources.size() > 0) {
                        Log.d("[devtrace]", "ImmersiveVideoView.executeFirstStep.failed: 进入试看流程");
                        playAuthRouterEntity = DefinitionHelper.getDefaultDefinition(playAuthEntity);
                        PlayTaskParams crossbowContext = new PlayTaskParams();
                        crossbowContext.put("KEY_RESULT_INFO", playStartInfo);
                        crossbowContext.put("KEY_PLAY_REQUEST_PARAMS", playRequestParams);
                        crossbowContext.put("KEY_REQUEST_TYPE", 1);
                        // The chain that reported the failure is cancelled before the online-only
                        // chain starts.
                        cancelPlayTorrent();
                        playTorrentTask = CrossbowBuilder.create(crossbowContext).addTask(new PlayOnlineTorrent()).startWithContext(activity).setPostExecuteListener(new ImmersiveCrossbowFinishListener()).execute();
                        fullScreen = true;
                        if (callback != null) {
                            callback.onGetSource(playAuthEntity, currentIndex, true);
                        }

                        return;
                    }

                    if (subCode == 10022) {
                        Log.d("[devtrace]", "ImmersiveVideoView.executeFirstStep.failed: 不存在试看流，进点播页");
                        showErrorView(true, null, false);
                        if (callback != null) {
                            callback.onError();
                        }
                    } else {
                        Log.d("[devtrace]", "ImmersiveVideoView.executeFirstStep.failed:  不存在试看流，" + info);
                        showErrorView(true, info, false);
                        if (callback != null) {
                            callback.onError();
                        }
                    }
                } else {
                    // Network or other non-business auth failures show the retryable generic
                    // error, not the VIP hint.
                    Log.d("[devtrace]", "ImmersiveVideoView.executeFirstStep.failed: httpStatus: " + errorInfo.httpCode + ", code: " + errorCode + ", info: " + info);
                    showErrorView(false, null, false);
                    if (callback != null) {
                        callback.onError();
                    }

                    if (previewReporter != null) {
                        previewReporter.onAuthFailed(errorCode, subCode, info, throwable, playStartInfo.mAuthRequestInfo);
                    }
                }
            } else {
                // Success: the online task left the address in playStartInfo.
                executeThirdStep(playStartInfo.mUrlEntity);
            }
        }
    }

    /**
     * 底部控制View 的Listener
     */
    private class ImmersiveMediaControllerListenerImp implements ImmersiveMediaController.PlayerCallback {
        @Override
        public void replayInFullscreen() {
            // Replay runs all three steps again for the same row, including a new auth request.
            startPlay(currentIndex);
        }

        /**
         * isPlay is the state the tap asks for: true starts playback, false pauses.
         */
        @Override
        public void clickPlayPause(boolean isPlay) {
            // A pause request does nothing here. A play request starts the player only when it is
            // not already playing, but onStart is sent to the callback either way.
            if (!isPlay) {
                return;
            }
            if (player != null && !player.isPlaying()) {
                play();
            }
            if (callback != null) {
                callback.onStart();
            }
        }

        /**
         * Takes the first source of the chosen definition (none leaves null), stores the choice
         * and restarts the second step from the saved position.
         */
        @Override
        public void switchTo(int def) {
            if (player != null) {
                position = player.getCurrentPosition();
            }
            PlayAuthRouterEntity source = null;
            for (PlayAuthRouterEntity next : playAuthEntity.videoSources) {
                if (next.definition == def) {
                    source = next;
                    break;
                }
            }
            // The chosen definition is saved under "video_definition" even when no source matches
            // it.
            PrefsKeys.putInt("video_definition", def);
            playAuthRouterEntity = source;
            executeSecondStep();
        }

        /**
         * Counts a click on the current row, then a share event.
         */
        @Override
        public void onSettingsClick() {
            // Reads the row at currentIndex, so the feed must still hold that index.
            FeedListEntity.DataBean.RowBean row = feedList.get(currentIndex);
            ImmersiveReporter.getInstance().reportClickDefault(row.videoId, "5", row.fdParams);
            ImmersiveReporter.getInstance().reportEvent(new EventClickData("share", "9", "10"));
        }
    }

    /**
     * The controller takes whatever fullscreen state rotateScreen returns, and the controls are
     * then hidden.
     */
    private class ToggleScreenClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (callback != null) {
                mediaController.setPlayerState(callback.rotateScreen());
            }
            if (player != null) {
                player.hideController();
            }
        }
    }

    /**
     * Toggles play and pause on the player captured at init, using its own reference rather than
     * the view's field.
     */
    private class StartVideoClickListener implements View.OnClickListener {
        private final MGCommonPlayer player;

        public StartVideoClickListener(MGCommonPlayer player) {
            this.player = player;
        }

        @Override
        public void onClick(View v) {
            if (this.player != null) {
                if (this.player.isPlaying()) {
                    this.player.pause();
                } else {
                    this.player.play();
                }
            }
        }
    }

    private class CloseLinkFullClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (callback != null) {
                callback.releaseFullscreen();
            }
        }
    }

    private class VipClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }

    private class ErrorBackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Goes back only while the activity is not already finishing.
            if (activity != null && !activity.isFinishing()) {
                activity.onBackPressed();
            }
        }
    }

    private class NetTipsBackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Same rule as the error back button: no back press once the activity is finishing.
            if (activity != null && !activity.isFinishing()) {
                activity.onBackPressed();
            }
        }
    }

    /**
     * 缓冲框监听器
     */
    private class BufferringViewListener implements MGCommonPlayer.SetIconsWrapper {

        private final TextView tvBufferringText;

        private BufferringViewListener(TextView tvBufferringText) {
            this.tvBufferringText = tvBufferringText;
        }

        @Override
        public void onBuffering(String str) {
        }

        /**
         * Uses the absolute value as the text width in pixels, so a distance of -40 gives a width
         * of 40.
         */
        public void onDistanceChanged(int distance) {
            android.view.ViewGroup.LayoutParams layoutParams = tvBufferringText.getLayoutParams();
            layoutParams.width = Math.abs(distance);
            tvBufferringText.setLayoutParams(layoutParams);
        }
    }

    /**
     * On prepare it records the start time, removes the loading overlay and hides the player
     * controls.
     */
    private class PreparedListener implements MgtvPlayer.PrepareOnlyListener {
        @Override
        public void onPrepared() {
            startTime = System.currentTimeMillis();
            hideLoadingView();
            player.hideController();
        }
    }

    private class InfoListener implements MgtvPlayer.InfoListener {
        @Override
        public boolean onInfo(int what, int extra) {
            // Codes 10306, 10308 and 10310 show the buffering view, 10509 hides it, 40000 hides
            // loading and 40002 shows it. Every code returns false.
            switch (what) {
                case 10306:
                case 10308:
                case 10310:
                    if (bufferingView != null) {
                        bufferingView.setVisibility(View.VISIBLE);
                    }
                    break;
                case 10509:
                    if (bufferingView != null) {
                        bufferingView.setVisibility(View.GONE);
                    }
                    break;
                case 40000:
                    if (loadingFrame != null) {
                        loadingFrame.setVisibility(View.GONE);
                    }
                    break;
                case 40002:
                    if (loadingFrame != null) {
                        loadingFrame.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    }

    private class PauseListener implements MgtvPlayer.PauseListener {
        @Override
        public void onPause() {
            // Saves progress on every pause, which covers leaving the app while playing.
            saveWatchRecord();
        }
    }

    private class CompletionListener implements MgtvPlayer.CompletionListener {
        @Override
        public void onCompletion(int step, int newStep) {
            // The step values are ignored; only the view's own completion rule decides what
            // happens next.
            processCompletion();
        }
    }

    /**
     * 点播错误监听器
     */
    private class ErrorListener implements MgtvPlayer.ErrorListener {
        @Override
        public boolean onError(int what, int extra) {
            // Resets the player before retrying so the new address starts from a clean player.
            if (player != null) {
                player.reset(true);
            }
            retrySecondStep(what, extra, true);
            return true;
        }
    }

    /**
     * 缓冲监听器
     */
    private class BufferListener implements MgtvPlayer.BufferingListener {
        @Override
        public void onStartBuffer(int scene) {
            if (bufferingView != null) {
                bufferingView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onEndBuffer(int scene) {
        }

        @Override
        public void onBufferUpdate(String message) {
        }
    }

    private class TickerListener implements MgtvPlayer.TickListener {
        @Override
        public void onTick(int currentPosMs, int durationMs, int bufferPercent) {
            int curPos = currentPosMs;
            // Passes whole seconds, so 3999 ms counts as 3; a position of 0 or less sends nothing.
            if (curPos > 0) {
                reportHb(curPos / 1000);
            }
        }
    }

    private class UpdateStatusListener implements MgtvPlayer.UpdateStatusListener {
        @Override
        public void onUpdateStatus() {
        }
    }

    private class StartListener implements MgtvPlayer.StartListener {
        @Override
        public void onStart() {
            // Loading is hidden again on start in case the prepare and info callbacks did not hide
            // it.
            hideLoadingView();
            if (callback != null) {
                callback.onStart();
            }
        }
    }

    private class NetTipsTrafficPlayListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The user accepted mobile data: the tip hides and the current row is played again
            // from the auth step.
            hideNetworkTips();
            startPlay(currentIndex);
        }
    }

    private class ErrorViewRetryOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The retry count is reset before the checks, so even an ignored tap clears it. Taps
            // are ignored while the VIP tip shows. Offline shows only a toast. Mobile without
            // Wi-Fi shows the data tip when the warning setting is on, which defaults to true.
            // Every other case plays the current row again.
            retryCount = 0;
            if (vipTipView.getVisibility() == View.VISIBLE) {
                return;
            }

            if (!NetworkUtils.isNetworkConnected()) {
                ToastUtils.showBottomResourceToast(ImmersiveResource.Strings.network_unavailable);
            } else if (!NetworkUtils.isWifiAvailable() && NetworkUtils.isMobileAvailable()) {
                if (PrefsKeys.getBoolean("me_setting_play_warn_non_wifi", true)) {
                    showNetworkTips();
                } else {
                    startPlay(currentIndex);
                }
            } else {
                startPlay(currentIndex);
            }
        }
    }

    /**
     * The cast to T is unchecked and erased at runtime, so the original Throwable is thrown as it
     * is. The RuntimeException return type only lets callers write "throw sneakyThrow(t)" so the
     * compiler sees the method end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
