/*
 * Shows a closable VIP promotion over the player, inside a full-size container that is attached
 * hidden. A qualifying auth event in onChanged marks the promotion running, announces its start
 * and requests the promotion. showVipRecommend then builds an image with a control panel and
 * countdown, and the layer becomes visible once the image loads. The helper listener and timer
 * classes share this layer's package-visible views, player and volume fields. The countdown
 * finish, the close tap, and load or playback errors go through skipToNextProcess, which clears
 * the running flag, removes the views and announces the end.
 */
package com.rallerel.oversea.play.player.layer;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.media.config.NetPlayConfig;
import com.rallerel.media.report.ReportParams;
import com.rallerel.oversea.play.vod.entity.VipRecommendEntity;
import com.rallerel.oversea.lansaza.MGCommonPlayer;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;

import com.unicom.traffic.free.FreeManager;
import app.http.trace.HttpClient;
import app.http.trace.CollectCallExecutor;
import app.glide.ImageLoader;
import download.observer.BusEvent;
import download.observer.EventBus;
import download.observer.TaskObservable;
import app.log4.LogController;
import notch.NotchHelper;
import app.util.DateFormatUtils;
import app.util.DeviceInfo;
import app.util.NetworkUtil;
import app.util.ScreenUtils;
import app.flowreport.FlowReportHelper;
import app.main.play.media.net.NetAddrConfig;
import app.report.aspect.VodTracker;
import app.report.session.ReportSession;
import app.main.play.vod.PlaybackEvent;
import app.main.play.vod.PlayerConfigManager;
import app.main.play.vod.R;
import app.player.util.CountDownTimer2;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

// 广告
public class VipRecommendLayer extends BaseLayer {

    // 推广流程是否正在进行
    public static boolean isRunning = false;

    private static final String TAG = "VipRecommendLayer";
    private static final boolean ENABLED = true;

    /**
     * Report codes select the tracking list in report: 0 picks exposure list A, 1 click list B, 2
     * close list C; ClickHandler passes the raw values 1 and 2.
     */
    private static final int REPORT_SHOW = 0;        // 曝光
    private static final int REPORT_CLICK = 1;       // 点击
    /**
     * Values of jump_url_type: jumpTo logs H5 targets, does nothing for the app type and logs any
     * other value as unknown.
     */
    private static final int JUMP_TYPE_H5 = 0;       // H5
    private static final int JUMP_TYPE_APP = 1;
    /**
     * Values of material_type: showVipRecommend renders only MATERIAL_IMAGE and ends the promotion
     * for any other value.
     */
    private static final int MATERIAL_IMAGE = 0;     // 图片
    private static final int MATERIAL_VIDEO = 1;     // 视频
    private static final int REPORT_CLOSE = 2;       // 关闭

    private Context context;
    private FrameLayout container;
    private ImageView imageView;
    /**
     * Promotion video player; clearView nulls it after cleanup, so the timer checks it before
     * reading the volume.
     */
    MGCommonPlayer player;

    /**
     * Seconds first, then the close label, matching the tick text written by PlayCountDownTimer.
     */
    private final String timeFormat = "%1$s %2$s";
    /**
     * Control-panel views, set by addVipController and compared by identity in ClickHandler.
     */
    TextView timeText;
    TextView titleText;
    ImageView voiceIcon;
    ImageView fullscreenIcon;
    RelativeLayout controlPanel;

    /**
     * Gates the extra VodTracker records kept for VIP-lost user statistics.
     */
    boolean vipLost;

    /**
     * volumeOn mirrors whether the player is audible; volumeLevel keeps the last nonzero volume,
     * which is restored on unmute and before cleanup.
     */
    boolean volumeOn = true;
    int volumeLevel;

    /**
     * Created in attach; requestVipRecommend and report return early while it is null.
     */
    private HttpClient requester;
    private CountDownTimer2 countDownTimer;
    /**
     * Tracking URLs for exposure (A), click (B) and close (C), each sent as a plain GET by report.
     */
    List<String> urlListA, urlListB, urlListC;

    /**
     * Set when a promotion request begins; showVipRecommend measures the skip timing from it.
     */
    long startTime;

    TaskObservable<PlaybackEvent> eventObservable;
    private PlayStartInfo playStartInfo;

    @Override
    public void attach(ViewGroup parent) {
        context = parent.getContext();
        container = new FrameLayout(parent.getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1);
        parent.addView(container, lp);
        requester = new HttpClient(context, new CollectCallExecutor(ThreadManager.getSystemExecutorServiceForVod(), false), null);
        eventObservable = EventBus.get(PlaybackEvent.class);
        // A fresh PlayStartInfo is the fallback, so the field is non-null, but its auth entity can
        // still be null and is checked before use.
        playStartInfo = PlayerConfigManager.getInstance().get("KEY_PLAY_START_INFO", new PlayStartInfo());
        // Starts hidden until a load or info callback calls show.
        hide();
    }

    @WithTryCatchRuntime
    void show() {
        // Visibility is toggled through alpha, so the container stays in the layout; the panel's
        // clickable flag follows it.
        container.setAlpha(1);
        if (controlPanel != null) {
            controlPanel.setClickable(true);
        }
    }

    @WithTryCatchRuntime
    private void hide() {
        container.setAlpha(0);
        if (controlPanel != null) {
            controlPanel.setClickable(false);
        }
    }

    @WithTryCatchRuntime
    private void requestVipRecommend() {
        // Stamped before the early returns, so the timing base moves even when no request is made.
        startTime = System.currentTimeMillis();
        if (requester == null) {
            return;
        }
        PlayAuthEntity authEntity = playStartInfo.mAuthEntity;
        if (authEntity == null) {
            return;
        }
        requester.cancel(null);

        HttpParams params = new ImgoHttpParams();
        params.put("source", "closable_vip_promotion");
        params.put("ip", DeviceInfo.getIp());
        params.put("invoker", "mobile-android");                                                                    // 客户端标识
        params.put("version", DeviceInfo.getVersionName());                                                         // 版本号
        // A 14-digit local timestamp, year to second, formatted with Locale.CHINA.
        params.put("t", DateFormatUtils.formatNow(new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA)));    // 时间戳
        params.put("net", NetworkUtil.getNetworkType());     // 当前网络状态
        // 1 when FreeManager reports VOD enabled, else 0.
        params.put("ml", FreeManager.isVodEnabled() ? 1 : 0);
        params.put("video_id", authEntity.videoId);
        params.put("clip_id",authEntity.clipId );
        params.put("pl_id", authEntity.plId);
        params.put("channel_id", authEntity.fstlvlId);
        if (vipLost) {
            // 上报vip流失用户统计
            VodTracker.Events.record("VIP-LOST", "start");
        }

        String originalUrl = "https://vip.service.example/client/dynamic_entry";
        // The endpoint goes through FlowReportHelper before use; the response is handed to
        // VipRecommendRequestCallback with retries enabled.
        String url = FlowReportHelper.packSecondLayerUrl(originalUrl);
        requester
                .setRetry(true)
                .get(url, params, new VipRecommendRequestCallback(this));
    }

    @WithTryCatchRuntime
    private void clearView() {
        log("clearView: IN");
        // Only views still attached to a parent are cleaned and their fields nulled. The player
        // gets volumeLevel back first, so a mute set through the voice icon is not left on it.
        if (player != null && player.getParent() != null) {
            player.setVolumeLevel(volumeLevel, false);
            player.cleanUp();
            ((ViewGroup) player.getParent()).removeView(player);
            player = null;
            log("clearView: remove old player.");
        }
        if (imageView != null && imageView.getParent() != null) {
            ((ViewGroup) imageView.getParent()).removeView(imageView);
            imageView = null;
            log("clearView: remove old image.");
        }
        if (controlPanel != null && controlPanel.getParent() != null) {
            ((ViewGroup) controlPanel.getParent()).removeView(controlPanel);
            controlPanel = null;
            log("clearView: remove old control panel.");
        }
    }

    @WithTryCatchRuntime
    private void releaseTimer() {
        // Cancels and drops the countdown; a null timer is left alone, so repeated calls do
        // nothing extra.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @WithTryCatchRuntime
    void skipToNextProcess() {
        log("skipToNextProcess");
        isRunning = false;
        PlayerConfigManager.getInstance().put("KEY_IS_VIP_RECOMMEND_RUNNING", false);
        hide();
        releaseTimer();
        clearView();
        eventObservable.cancel(BusEvent.create(PlaybackEvent.class, "VOD_VIP_RECOMMEND_END"));
        if (vipLost) {
            // 上报vip流失用户统计
            VodTracker.Events.record("VIP-LOST", "complete");
        }
    }

    @WithTryCatchRuntime
    private void initPlayerConfig(@NonNull MGCommonPlayer player) {
        // Uses software decoding with debug off; tuning comes from the global NetPlayConfig or,
        // when none is set, a default one.
        player.setPlayerHardwareMode(false);
        player.setPlayerDebug(false);
        NetPlayConfig config;
        if (NetPlayConfig.getsGlobalNetPlayConfig() != null) {
            config = NetPlayConfig.getsGlobalNetPlayConfig();
        } else {
            config = new NetPlayConfig();
        }
        // Config flags are ints; only the value 1 turns a feature on.
        player.setAccurateSeekEnable(config.getAccurate_seek() == 1);
        player.configTsNotSkip(config.getTs_not_skip() == 1);
        player.configLoadMaxRetryTime(config.getLoad_retry_time());
        player.configWeakNetSpeed(config.getWeak_net_speed());
        // All touch gestures are off, so the promotion player does not react to the player's usual
        // gestures.
        player.setLongClickable(false);
        player.setDoubleClickSlideGesture(false);
        player.setBrightnessSlideGesture(false);
        player.setProgressSlideGesture(false);
        player.setVolumeSlideGesture(false);
        // 配置中的超时单位为秒
        int openTimeout = config.getOpen_timeout() * 1000;
        int readTimeout = config.getRw_timeout() * 1000;
        int bufferTimeout = config.getBuffer_timeout() * 1000;
        // Config timeouts are in seconds. Non-positive values fall back to 10000 ms connect, 10000
        // ms read and 180000 ms buffer; e.g. open_timeout 5 gives 5000 ms, and 0 gives 10000 ms.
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
        if (bufferTimeout > 0) {
            player.setBufferTimeout(bufferTimeout);
        } else {
            player.setBufferTimeout(180000);
        }
        player.setNetAddrinfo(NetAddrConfig.getPrimaryAddr(), NetAddrConfig.getSecondaryAddr(), true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Timer and player pause together, so the countdown does not expire while the promotion is
        // in the background.
        if (countDownTimer != null) {
            countDownTimer.pause();
        }
        if (player != null) {
            player.setBackground(true);
            player.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mirror of onPause: resumes the countdown and marks the player as foreground before
        // playing.
        if (countDownTimer != null) {
            countDownTimer.resume();
        }
        if (player != null) {
            player.setBackground(false);
            player.play();
        }
    }

    @Override
    public void onScreenOrientationChange(int orientation) {
        // The orientation argument is unused and KEY_IS_FULLSCREEN decides the layout. Nothing
        // happens before a control panel has been built.
        if (fullscreenIcon == null) {
            return;
        }
        if (PlayerConfigManager.getInstance().getBoolean("KEY_IS_FULLSCREEN")) {
            fullscreenIcon.setVisibility(View.GONE);
            onLandscape();
        } else {
            fullscreenIcon.setVisibility(View.VISIBLE);
            onPortrait();
        }
    }

    @WithTryCatchRuntime
    private void addVipController(final VipRecommendEntity entity) {
        // Inflated without attaching, then added so that it fills the container.
        controlPanel = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_player_vip_recommend, container, false);
        container.addView(controlPanel, -1, -1);

        timeText = controlPanel.findViewById(R.id.tv_display_time);
        // Shows the full disp_tm until the first timer tick rewrites it.
        timeText.setText(String.format(timeFormat, entity.data.disp_tm, entity.data.closable_btn_text));
        titleText = controlPanel.findViewById(R.id.tv_title);
        titleText.setText(entity.data.title);
        voiceIcon = controlPanel.findViewById(R.id.iv_voice);
        voiceIcon.setVisibility(entity.data.material_type == MATERIAL_IMAGE ? View.GONE : View.VISIBLE); // 图片模式不支持
        fullscreenIcon = controlPanel.findViewById(R.id.iv_fullscreen);
        // Only the portrait padding is applied here; onScreenOrientationChange sets the landscape
        // padding.
        if (PlayerConfigManager.getInstance().getBoolean("KEY_IS_FULLSCREEN")) {
            fullscreenIcon.setVisibility(View.GONE);
        } else {
            fullscreenIcon.setVisibility(View.VISIBLE);
            onPortrait();
        }

        // One handler serves all five views and tells them apart by identity.
        ClickHandler clickHandler = new ClickHandler(this, entity);
        controlPanel.setOnClickListener(clickHandler);
        titleText.setOnClickListener(clickHandler);
        timeText.setOnClickListener(clickHandler);
        voiceIcon.setOnClickListener(clickHandler);
        fullscreenIcon.setOnClickListener(clickHandler);
    }

    @WithTryCatchRuntime
    void showVipRecommend(VipRecommendEntity entity) {
        log("showVipRecommend: IN");
        // Removes any earlier promotion views first, so a new one does not stack on them.
        clearView();
        if (entity.data.material_type == MATERIAL_IMAGE) {
            showImageView(entity);
        } else {
            // Any non-image material ends the promotion at once, and for VIP-lost users records
            // how long the skip took since startTime.
            log("showVipRecommend: unknown material type: " + entity.data.material_type);
            skipToNextProcess();
            if (vipLost) {
                // 上报vip流失用户统计
                VodTracker.Timings.record("VIP-Skip-Consume", (int) (System.currentTimeMillis() - startTime));
            }
            return;
        }
        addVipController(entity);
        log("showVipRecommend: add a new control panel.");
        // Exposure is reported when the views are built, before the image has loaded and made the
        // layer visible.
        report(REPORT_SHOW);
    }

    @WithTryCatchRuntime
    private void showVideoView(VipRecommendEntity entity) {
        // Builds a player with report params typed VIP_RECOMMEND and the current session id, adds
        // it full-size, then configures it.
        player = new MGCommonPlayer(context, 1);
        player.setPlayBreakPoint(false);
        ReportParams reportParams = new ReportParams()
                .setVideoType(ReportParams.VideoType.VIP_RECOMMEND);
        reportParams.setVideoSession(ReportSession.getInstance().sessionUuid);
        player.setReportParams(reportParams);
        container.addView(player, -1, -1);
        initPlayerConfig(player);
        // Listeners and videoShowTime are set before playback starts, so InfoListener's time cost
        // covers the whole startup.
        setPlayerListener(player, entity);
        videoShowTime = System.currentTimeMillis();
        // For VIP-lost users the start event name depends on KEY_VIDEO_MODE: 1 or less records
        // VOD-VIP, and a higher value records VOD-Portrait-VIP.
        if (vipLost) {
            // 上报vip流失用户统计
            if (PlayerConfigManager.getInstance().getInt("KEY_VIDEO_MODE") <= 1) {
                VodTracker.Events.record("VOD-VIP", "start");
            } else {
                VodTracker.Events.record("VOD-Portrait-VIP", "start");
            }
        }
        String originalUrl = entity.data.material_url;
        // FlowReportHelper wraps the material URL, and its TS flow tag is set before playback
        // starts.
        String url = FlowReportHelper.packThirdLayerUrl(originalUrl);
        player.setTsFlowTag(FlowReportHelper.getTsFlowTag(url));
        player.startPlayerWithProxy("", url, url, null);
        log("showVideoView: add a new player.");
    }

    long videoShowTime;
    boolean bufferPreloaded;

    @WithTryCatchRuntime
    private void setPlayerListener(@NonNull final MGCommonPlayer player, final VipRecommendEntity entity) {
        // Each listener holds this layer and drives it from the player's callbacks.
        player.setOnPreparedListener(new PreparedListener(this, player));
        player.setOnInfoListener(new InfoListener(this, player, entity));
        player.setOnCompletionListener(new CompletionListener(this));
        player.setOnErrorListener(new ErrorListener(this));
        player.setOnBufferListener(new BufferListener(this));
    }

    @WithTryCatchRuntime
    private void showImageView(VipRecommendEntity entity) {
        imageView = new MgFrescoImageView(context);
        container.addView(imageView, -1, -1);
        VipRecommendEntity.DataBean data = entity.data;
        // The countdown starts before the image loads, so loading time counts against disp_tm; if
        // the load fails, ImageLoadCallback ends the promotion.
        newCountDownTimer(data.disp_tm, data.closable_btn_text);
        ImageLoader.loadImage(imageView, entity.data.material_url, ImageLoader.defaultOptions, new ImageLoadCallback(this));
        log("showImageView: add a new image.");
    }

    @WithTryCatchRuntime
    void report(int type) {
        if (requester == null) {
            return;
        }
        List<String> list = null;
        // Picks the list for the type; a null or empty list, or an unknown type, sends nothing.
        // E.g. REPORT_CLOSE with two URLs in urlListC sends two GETs.
        if (type == REPORT_SHOW) {
            if (urlListA != null && urlListA.size() > 0) {
                list = urlListA;
            }
        } else if (type == REPORT_CLICK) {
            if (urlListB != null && urlListB.size() > 0) {
                list = urlListB;
            }
        } else if (type == REPORT_CLOSE) {
            if (urlListC != null && urlListC.size() > 0) {
                list = urlListC;
            }
        }
        if (list == null) {
            return;
        }
        for (String url : list) {
            requester.get(url, new HttpParams(), new HttpResultCallback(this));
        }
    }

    @WithTryCatchRuntime
    void newCountDownTimer(int time, String text) {
        releaseTimer();
        // Any earlier timer is released first, so only one runs. Seconds become milliseconds with
        // a one-second tick, e.g. 15 gives 15000; the product is computed in int before widening
        // to long.
        countDownTimer = new PlayCountDownTimer(this, time * 1000, 1000, text).start();
    }

    @WithTryCatchRuntime
    void jumpTo(VipRecommendEntity entity) {
        // No navigation happens here: H5 only logs the URL, the app type does nothing, and other
        // values are logged as unknown.
        int jumpType = entity.data.jump_url_type;
        if (jumpType == JUMP_TYPE_H5) {
            log("jumpTo: H5, url=" + entity.data.jump_url);
        } else if (jumpType != JUMP_TYPE_APP) {
            log("jumpTo: unknown jump type: " + entity.data.jump_url_type);
        }
    }

    void log(String content) {
        LogController.logInfo("00", TAG, content);
    }

    @Override
    public String observerType() {
        // Identifies this layer as an event observer.
        return "type_layer_vip_recommend";
    }

    @WithTryCatchRuntime
    private void onPortrait() {
        // Portrait uses a fixed 10 dp horizontal padding on both sides.
        int marginH = ScreenUtils.dp2px(context, 10);
        if (controlPanel != null) {
            controlPanel.setPadding(marginH, 0, marginH, 0);
        }
    }

    @WithTryCatchRuntime
    private void onLandscape() {
        // With a notch, the larger of the notch's left and right insets pads both sides equally;
        // without one, the padding is 10 dp.
        int marginH = NotchHelper.NotchInfo.hasNotch
                ? Math.max(NotchHelper.NotchInfo.safeLeft, NotchHelper.NotchInfo.safeRight)
                : ScreenUtils.dp2px(context, 10);
        if (controlPanel != null) {
            controlPanel.setPadding(marginH, 0, marginH, 0);
        }
    }

    @Override
    public void onChanged(PlaybackEvent args) {
        // Events with no action are ignored.
        if (args == null || TextUtils.isEmpty(args.action)) {
            return;
        }
        switch (args.action) {
            case "ACTION_BASE_PLAY_AUTH_SUCCESS":
            case "VOD_AUTH_FAIL_JUST_LOOK":
                // The promotion starts only when the cast status is 0, an auth entity exists, the
                // user is VIP and the auth entity's time exceeds 180. The START event and running
                // flag are set before the request is sent.
                if (PlayerConfigManager.getInstance().getInt("KEY_CAST_STATUE") == 0
                        && playStartInfo.mAuthEntity != null
                        && SessionManager.isCurrentUserVip()
                        && playStartInfo.mAuthEntity.time > 180) {
                    eventObservable.cancel(BusEvent.create(PlaybackEvent.class, "VOD_VIP_RECOMMEND_START"));
                    isRunning = true;
                    PlayerConfigManager.getInstance().put("KEY_IS_VIP_RECOMMEND_RUNNING", true);
                    requestVipRecommend(); // 请求vip推广接口
                }
                break;
            case "ACTION_VOD_REQUEST_PLAY":
                // A new play request drops any promotion on screen; unlike skipToNextProcess, it
                // does not reset the running flag or send the END event.
                hide();
                releaseTimer();
                clearView();
                break;
            default:
                break;
        }
    }

}
