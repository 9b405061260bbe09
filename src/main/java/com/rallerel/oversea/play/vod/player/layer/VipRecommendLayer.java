/*
 * Shows a closable VIP promotion overlay above VOD playback. An auth success or auth failure
 * message starts it only when the player is not casting, auth info exists, the user is logged in
 * and the auth time is over 180. Starting sets the running flag both in a static field and in the
 * shared VodPlayerState store, sends a start beacon and fetches the promotion material. A usable
 * response builds an image, a control panel and a countdown, then fires the show-tracking URLs.
 * Countdown finish, a tap on the close text, player completion or error and bad responses all end
 * through skipToNextProcess, which clears the flags, tears down the views and sends the matching
 * end beacon.
 */
package com.rallerel.oversea.play.vod.player.layer;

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
import com.rallerel.media.config.NetPlayConfigV3;
import com.rallerel.media.report.ReportParams;
import com.rallerel.oversea.play.vod.entity.VipRecommendEntity;
import com.rallerel.oversea.play.vod.report.VodReportManager;
import com.rallerel.oversea.lansaza.MGCommonPlayer;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.p2p.FlowReportHelper;
import com.rallerel.oversea.report.ReportEvents.VodConsumeReport;
import com.rallerel.oversea.report.ReportEvents.VodReport;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.unicom.traffic.free.FreeManager;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconCore;
import com.cyvenor.mgfp.beacon.BeaconDispatcher;
import com.cyvenor.mgfp.beacon.BeaconSender;
import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpParams;

import app.image.callback.BaseCallback;
import app.log4.LogController;
import player3.MgtvPlayer;
import app.brightness.PlayerConstants;
import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;
import app.res.ResourceIds;
import notch.NotchHelper.NotchInfo;
import channel.AppSession;
import app.common.CountDownTimer2;
import app.util7.DeviceInfo;
import app.util7.NetworkUtils;
import app.util7.ScreenUtil;
import app.util7.TimeUtil;
import app.vod.VodMessage;
import app.vod.VodPlayerState;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Layer whose whole content lives in one FrameLayout added to the player root; it is hidden and
 * shown by alpha, so the container stays attached from attach onward.
 */
public class VipRecommendLayer extends BaseLayer {

    public static final boolean ENABLED = true;

    public static final int DEFAULT_VALUE = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_ALT = 1;
    public static final int TYPE_CLICK = 2;
    public static final int TYPE_NONE = 0;

    public static final String TAG = "VipRecommendLayer";

    /**
     * Static, so it is shared by every instance of this layer; it is kept in step with
     * KEY_IS_VIP_RECOMMEND_RUNNING in the shared store, and both are written together at start and
     * at end.
     */
    public static boolean vipRecommendRunning = false;

    public Context context;
    public FrameLayout containerLayout;
    public MGCommonPlayer player;
    public RelativeLayout controlPanel;
    public ImageView imageView;
    public TextView displayTimeView;
    public TextView titleView;
    public ImageView voiceView;
    public ImageView fullscreenView;
    /**
     * Mirrors whether the ad player's volume is above zero; it drives the selected state of the
     * voice icon, which is selected when muted.
     */
    public boolean voiceOn = true;
    public HttpClient requestManager;
    public CountDownTimer2 countDownTimer;
    /**
     * Tracking URL lists copied from the response: show, close and click lists, read by
     * report(int) through the types 0, 1 and 2.
     */
    public List<String> startUrls;
    public List<String> endUrls;
    public List<String> clickUrls;

    /**
     * Set at the top of requestVipRecommend, so the skip-consume duration covers the network round
     * trip plus view setup.
     */
    public long requestStartTime;
    public long playerStartTime;
    /**
     * Last non-zero volume seen; it is restored when unmuting and when the player is torn down in
     * clearView.
     */
    public int savedVolume;
    /**
     * Ensures the preloaded report fires once; clearView does not reset it.
     */
    public boolean preloaded;
    /**
     * Gates every VodReport and VodConsumeReport call in this layer.
     */
    public boolean vipFlag;

    /**
     * Positional format: the first argument is the seconds count and the second is the button
     * text, so 5 and a button label give "5 " followed by the label.
     */
    public final String timeFormat = "%1$s %2$s";

    public BeaconSender<VodMessage> beaconSender;
    public PlayStartInfo playStartInfo;

    @Override
    public void attach(ViewGroup root) {
        this.context = root.getContext();
        this.containerLayout = new FrameLayout(root.getContext());
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        root.addView(containerLayout, params);
        // Tracking GETs and the promotion request share this one client, running on the VOD system
        // executor.
        this.requestManager = new HttpClient(context, new CollectCallExecutor(ThreadManager.getSystemExecutorServiceForVod(), false), null);
        this.beaconSender = BeaconCore.getInstance().getChannelByClass(VodMessage.class);
        // Read once here, with an empty PlayStartInfo as the fallback; onChanged later reads
        // mAuthEntity from this same reference.
        this.playStartInfo = (PlayStartInfo) VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo());
        hide();
    }


    @Override
    public String observerType() {
        return "type_layer_vip_recommend";
    }

    @Override
    public void onChanged(VodMessage change) {
        // Messages with no action are ignored, since the switch needs a non-empty action string.
        if (change == null || TextUtils.isEmpty(change.mAction)) {
            return;
        }
        switch (change.mAction) {
            case "VOD_AUTH_FAIL_JUST_LOOK":
            case "ACTION_BASE_PLAY_AUTH_SUCCESS":
                // A non-zero cast status means the video is being cast, so no overlay is started.
                if (VodPlayerState.getMoonbox().getIntOrZero("KEY_CAST_STATUE") != 0) {
                    // 当前为投屏状态，不展示
                    break;
                }
                if (playStartInfo.mAuthEntity == null) {
                    // 无鉴权信息
                    break;
                }
                // Only a logged-in user with an auth time above 180 triggers the request;
                // otherwise the message is dropped with no beacon.
                if (SessionManager.isLoggedIn() && playStartInfo.mAuthEntity.time > 180) {
                    beaconSender.send(BeaconBuilder.create(VodMessage.class, "VOD_VIP_RECOMMEND_START").build());
                    vipRecommendRunning = true;
                    VodPlayerState.getMoonbox().put("KEY_IS_VIP_RECOMMEND_RUNNING", true);
                    requestVipRecommend();
                }
                break;
            // A new play request hides the overlay, stops the countdown and removes its views; it
            // does not touch the running flags or send the end beacon.
            case "ACTION_VOD_REQUEST_PLAY":
                hide();
                releaseTimer();
                clearView();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        // Pausing the countdown keeps the remaining time from running out while the app is in the
        // background.
        super.onPause();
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
        if (countDownTimer != null) {
            countDownTimer.resume();
        }
        if (player != null) {
            player.setBackground(false);
            player.play();
        }
    }

    @Override
    public void onScreenOrientationChange(int toOrientation) {
        // The fullscreen button exists only after the control panel is built; before that,
        // orientation changes do nothing here.
        if (fullscreenView == null) {
            return;
        }
        // In fullscreen the button is hidden and landscape padding is applied; otherwise the
        // button shows and portrait padding is applied.
        if (VodPlayerState.getMoonbox().getFlag("KEY_IS_FULLSCREEN")) {
            fullscreenView.setVisibility(View.GONE);
            onLandscape();
        } else {
            fullscreenView.setVisibility(View.VISIBLE);
            onPortrait();
        }
    }

    private void log(String msg) {
        LogController.logInfo("00", TAG, msg);
    }

    /**
     * 显示 vip 推荐浮层
     */
    @WithTryCatchRuntime
    private void show() {
        // The alpha switch is paired with clickable, so a hidden panel cannot take taps meant for
        // the player below.
        containerLayout.setAlpha(1.0F);
        if (controlPanel != null) {
            controlPanel.setClickable(true);
        }
    }

    /**
     * 隐藏 vip 推荐浮层
     */
    @WithTryCatchRuntime
    private void hide() {
        // Called from attach before any panel exists, hence the null check on controlPanel.
        containerLayout.setAlpha(0.0F);
        if (controlPanel != null) {
            controlPanel.setClickable(false);
        }
    }

    /**
     * 横屏
     */
    @WithTryCatchRuntime
    private void onLandscape() {
        int padding;
        // On notched screens the larger safe inset is used on both sides; for example safeLeft 80
        // and safeRight 0 give 80 px on each side, and other screens get 10 dp.
        if (NotchInfo.hasNotch) {
            padding = Math.max(NotchInfo.safeLeft, NotchInfo.safeRight);
        } else {
            padding = ScreenUtil.toPixelsFromDp(context, 10);
        }
        if (controlPanel != null) {
            controlPanel.setPadding(padding, 0, padding, 0);
        }
    }

    /**
     * 竖屏
     */
    @WithTryCatchRuntime
    private void onPortrait() {
        int padding = ScreenUtil.toPixelsFromDp(context, 10);
        if (controlPanel != null) {
            controlPanel.setPadding(padding, 0, padding, 0);
        }
    }

    /**
     * 发送无参追踪上报
     *
     * @param type 类型
     */
    @WithTryCatchRuntime
    private void report(int type) {
        // Sends each URL in the list chosen by type as a parameterless GET: 0 picks the show list,
        // 1 the close list and 2 the click list, and any other type sends nothing.
        if (requestManager == null) {
            return;
        }
        List<String> targetUrls = null;
        switch (type) {
            case TYPE_DEFAULT:
                // A null or empty list leaves targetUrls null, so nothing is sent.
                if (startUrls != null && startUrls.size() > 0) {
                    targetUrls = startUrls;
                }
                break;
            case TYPE_ALT:
                if (endUrls != null && endUrls.size() > 0) {
                    targetUrls = endUrls;
                }
                break;
            case TYPE_CLICK:
                if (clickUrls != null && clickUrls.size() > 0) {
                    targetUrls = clickUrls;
                }
                break;
            default:
                break;
        }
        if (targetUrls == null) {
            // 没有可上报的地址
            return;
        }
        for (String url : targetUrls) {
            // One request goes out per URL, so duplicate URLs are hit more than once; responses
            // are ignored by TrackingCallback.
            requestManager.get(url, new HttpParams(), new TrackingCallback(this));
        }
    }

    /**
     * 加载 vip 播投浮层内容
     */
    @WithTryCatchRuntime
    private void requestVipRecommend() {
        // The timestamp is taken before the guards, so even an aborted request resets the duration
        // baseline.
        requestStartTime = System.currentTimeMillis();
        if (requestManager == null) {
            return;
        }
        final PlayAuthEntity auth = playStartInfo.mAuthEntity;
        if (auth == null) {
            return;
        }
        requestManager.cancel(null);
        // 请求参数
        HttpParams params = new ImgoHttpParams();
        params.put("source", "closable_vip_promotion");
        params.put("ip", DeviceInfo.getIp());
        params.put("invoker", "mobile-android");
        params.put("version", DeviceInfo.getVersion());
        // Client time as a 14-digit yyyyMMddHHmmss string, formatted with the China locale.
        params.put("t", TimeUtil.formatCurrentTime(new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA)));
        params.put("net", NetworkUtils.getCurrentNetworkType());
        // ml is sent as 1 or 0 from FreeManager.isVodEnabled().
        params.put("ml", FreeManager.isVodEnabled() ? 1 : 0);
        // Video, clip, playlist and channel ids come from the auth entity checked above, so none
        // of these reads can throw on a null auth.
        params.put("video_id", auth.videoId);
        params.put("clip_id", auth.clipId);
        params.put("pl_id", auth.plId);
        params.put("channel_id", auth.fstlvlId);
        // The VIP-LOST start report here pairs with the complete report sent from
        // skipToNextProcess or a panel click.
        if (vipFlag) {
            VodReport.reportType("VIP-LOST", "start");
        }
        // 请求 url
        String url = FlowReportHelper.wrapSecondLayerUrl("https://dynamic.service.example/client/dynamic_entry");
        requestManager.setRetryEnabled(true).get(url, params, new HttpCallBack<VipRecommendEntity>() {

            @Override
            public void previewCache(VipRecommendEntity model) {
            }

            @WithTryCatchRuntime
            @Override
            public void success(VipRecommendEntity model) {
                // A null model, null data or empty material URL ends the overlay at once, clearing
                // the flags and sending the end beacon.
                if (model == null || model.data == null || TextUtils.isEmpty(model.data.material_url)) {
                    // 数据错误
                    skipToNextProcess();
                    return;
                }
                // The tracking lists must be stored before showVipRecommend, because it calls
                // report(TYPE_DEFAULT) at its end.
                startUrls = model.data.show_report_urls;
                endUrls = model.data.close_report_urls;
                clickUrls = model.data.click_report_urls;
                showVipRecommend(model);
            }
        });
    }

    /**
     * 展示 vip 浮层
     *
     * @param model 数据
     */
    @WithTryCatchRuntime
    private void showVipRecommend(VipRecommendEntity model) {
        // Views left from an earlier response are removed first, so a repeated response does not
        // stack overlays.
        log("showVipRecommend: IN");
        // 销毁组件视图
        clearView();
        // 创建全新视图
        if (model.data.material_type != TYPE_NONE) {
            log("showVipRecommend: unknown material type: " + model.data.material_type);
            skipToNextProcess();
            if (vipFlag) {
                // 上报「VIP 广告投放，跳过消耗」
                VodConsumeReport.report("VIP-Skip-Consume", (int) (System.currentTimeMillis() - requestStartTime));
            }
            return;
        } else {
            // 图片素材
            showImageView(model);
        }
        // 创建新的控制面板
        addVipController(model);
        log("showVipRecommend: add a new control panel.");
        report(TYPE_DEFAULT);
    }

    /**
     * 创建 vip 推荐组件控制面板
     *
     * @param model 数据
     */
    @WithTryCatchRuntime
    private void addVipController(VipRecommendEntity model) {
        // The panel is inflated without attaching, so the container's layout params resolve, and
        // is then added explicitly at full size.
        controlPanel = (RelativeLayout) LayoutInflater.from(context)
                .inflate(ResourceIds.LayoutIds.layout_player_vip_recommend, containerLayout, false);
        containerLayout.addView(controlPanel, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        displayTimeView = controlPanel.findViewById(ResourceIds.ViewIds.tv_display_time);
        // The first text shows the full disp_tm until the first countdown tick rewrites it.
        displayTimeView.setText(String.format(timeFormat, model.data.disp_tm, model.data.closable_btn_text));
        titleView = controlPanel.findViewById(ResourceIds.ViewIds.tv_title);
        titleView.setText(model.data.title);
        voiceView = controlPanel.findViewById(ResourceIds.ViewIds.iv_voice);
        voiceView.setVisibility(model.data.material_type == TYPE_NONE ? View.GONE : View.VISIBLE);
        fullscreenView = controlPanel.findViewById(ResourceIds.ViewIds.iv_fullscreen);
        // Portrait padding is applied only when not in fullscreen; landscape padding waits for
        // onScreenOrientationChange.
        if (VodPlayerState.getMoonbox().getFlag("KEY_IS_FULLSCREEN")) {
            fullscreenView.setVisibility(View.GONE);
        } else {
            fullscreenView.setVisibility(View.VISIBLE);
            onPortrait();
        }
        // One listener serves all five views and tells them apart by comparing identity with the
        // layer's current fields.
        View.OnClickListener listener = new ControllerClickListener(this, model);
        controlPanel.setOnClickListener(listener);
        titleView.setOnClickListener(listener);
        displayTimeView.setOnClickListener(listener);
        voiceView.setOnClickListener(listener);
        fullscreenView.setOnClickListener(listener);
    }

    /**
     * 清除视图
     */
    @WithTryCatchRuntime
    private void clearView() {
        log("clearView: IN");
        // Each view is removed only if it is still attached, and its field is then nulled so later
        // null checks see it as gone.
        if (player != null && player.getParent() != null) {
            // The saved volume is restored before cleanUp, so a mute done on the ad player does
            // not outlive it.
            player.setSystemVolume(savedVolume, false);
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

    /**
     * 显示 vip 浮层图片素材内容
     *
     * @param model 数据
     */
    @WithTryCatchRuntime
    private void showImageView(VipRecommendEntity model) {
        // The image is added before the control panel, so it sits beneath the panel.
        imageView = new MgFrescoImageView(context);
        containerLayout.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The countdown starts as soon as the image view is created, before the image load reports
        // back.
        newCountDownTimer(model.data.disp_tm, model.data.closable_btn_text);
        ImageLoader.load(imageView, model.data.material_url, ImageLoader.DEFAULT_OPTIONS, new BaseCallback() {

            @WithTryCatchRuntime
            @Override
            public void onSuccess() {
                skipToNextProcess();
            }

            @WithTryCatchRuntime
            @Override
            public void onError() {
                show();
                VodReportManager.getInstance().reportStartUmengAnalytics("VIP-Image-Consume");
            }
        });
        log("showImageView: add a new image.");
    }

    /**
     * 显示 vip 浮层视频素材内容
     *
     * @param model 数据
     */
    @WithTryCatchRuntime
    private void showVideoView(VipRecommendEntity model) {
        // 播放器配置
        player = new MGCommonPlayer(context, 1);
        // 关闭断点播放功能
        player.setPlayBreakPoint(false);
        // 配置播放信息
        ReportParams reportParams = new ReportParams()
                .setVideoType(ReportParams.VideoType.VIP_RECOMMEND);
        reportParams.setVideoSession(AppSession.getInstance().sessionId);
        player.setReportParams(reportParams);
        containerLayout.addView(player, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initPlayerConfig(player);
        setPlayerListener(player, model);
        playerStartTime = System.currentTimeMillis();
        if (vipFlag) {
            if (VodPlayerState.getMoonbox().getIntOrZero("KEY_VIDEO_MODE") <= 1) {
                VodReport.reportType("VOD-VIP", "start");
            } else {
                VodReport.reportType("VOD-Portrait-VIP", "start");
            }
        }
        String url = FlowReportHelper.wrapThirdLayerUrl(model.data.material_url);
        player.setTsFlowTag(FlowReportHelper.getTsFlowTag(url));
        try {
            player.startPlayerWithProxy("", url, url, null);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
        log("showVideoView: add a new player.");
    }

    /**
     * 视频素材配置为「视频」类型时，创建播放器的参数配置。
     *
     * @param player 播放器
     */
    @WithTryCatchRuntime
    private void initPlayerConfig(@NonNull MGCommonPlayer player) {
        // Hardware decoding and debug are turned off, and the touch gestures below are disabled,
        // so taps reach the control panel.
        player.setPlayerHardwareMode(false);
        player.setPlayerDebug(false);
        // Falls back to a default NetPlayConfigV3 when no global config is set.
        NetPlayConfigV3 config = NetPlayConfigV3.getsGlobalNetPlayConfig();
        if (config != null) {
            config = NetPlayConfigV3.getsGlobalNetPlayConfig();
        } else {
            config = new NetPlayConfigV3();
        }
        player.setAccurateSeekEnable(config.accurate_seek == 1);
        player.configTsNotSkip(config.ts_not_skip == 1);
        player.configLoadMaxRetryTime(config.load_retry_time);
        player.configWeakNetSpeed(config.weak_net_speed);
        player.setLongClickable(false);
        player.setDoubleClickSlideGesture(false);
        player.setBrightnessSlideGesture(false);
        player.setProgressSlideGesture(false);
        player.setVolumeSlideGesture(false);

        // Config timeouts are in seconds and are turned into ms; zero or negative values fall back
        // to defaults, for example open_timeout 0 gives 10000 ms and open_timeout 5 gives 5000 ms.
        int openTimeout = config.open_timeout * 1000;
        int rwTimeout = config.rw_timeout * 1000;
        int bufferTimeout = config.buffer_timeout * 1000;
        if (openTimeout > 0) {
            player.setNetWorkConnectTimeout(openTimeout);
        } else {
            player.setNetWorkConnectTimeout(10 * 1000);
        }
        if (rwTimeout > 0) {
            player.setDataReceiveTimeout(rwTimeout);
        } else {
            player.setDataReceiveTimeout(10 * 1000);
        }
        if (bufferTimeout > 0) {
            player.setBufferTimeout(bufferTimeout);
        } else {
            // The buffer default is 3 × 60 × 1000 = 180000 ms.
            player.setBufferTimeout(3 * 60 * 1000);
        }
        player.setNetAddrinfo(PlayerConstants.getPendingConfigValue(), PlayerConstants.getPendingConfigInt(), true);
    }

    /**
     * 设置播放器监听
     *
     * @param player 播放器
     * @param model  数据
     */
    @WithTryCatchRuntime
    private void setPlayerListener(@NonNull MGCommonPlayer player, VipRecommendEntity model) {
        player.setOnPreparedListener(new PreparedListener(this, player));
        player.setOnInfoListener(new InfoListener(this, player, model));
        player.setOnCompletionListener(new CompletionListener(this));
        player.setOnErrorListener(new ErrorListener(this));
        player.setOnBufferListener(new MgtvPlayer.BufferingListener() {

            @WithTryCatchRuntime
            @Override
            public void onStartBuffer(int i) {
                // The first buffer start for a VIP user sends one preloaded report; the flag
                // blocks any repeat.
                if (!preloaded && vipFlag) {
                    VodReport.reportType("VOD-VIP-VV", "preloaded");
                    preloaded = true;
                }
            }

            @Override
            public void onBufferUpdate(String playRatio) {
            }

            @Override
            public void onEndBuffer(int i) {
            }
        });
    }

    /**
     * 释放计时器
     */
    @WithTryCatchRuntime
    private void releaseTimer() {
        // Nulling the field after cancel turns onPause and onResume into no-ops for the timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 开启倒计时
     *
     * @param time 以秒为单位的时长
     */
    @WithTryCatchRuntime
    private void newCountDownTimer(int time, final String text) {
        // Any earlier timer is cancelled first, so only one countdown ever rewrites the time text.
        releaseTimer();
        // Seconds are turned into ms with a 1000 ms tick; for example disp_tm 5 gives a 5000 ms
        // countdown.
        countDownTimer = new CountDownTimer2(time * 1000, 1000L) {

            @WithTryCatchRuntime
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down, so 3999 ms left shows as 3.
                displayTimeView.setText(String.format("%1$s %2$s", millisUntilFinished / 1000, text));
                // With image material there is no player, so a tick only updates the text.
                if (player == null) {
                    return;
                }
                // Polling each tick picks up volume changes made outside the voice button;
                // savedVolume keeps the last non-zero value, so an unmute can restore it.
                int volume = player.getVolume();
                voiceOn = volume > 0;
                if (voiceOn) {
                    savedVolume = volume;
                }
                if (voiceView != null) {
                    voiceView.setSelected(!voiceOn);
                }
            }

            @WithTryCatchRuntime
            @Override
            public void onFinish() {
                log("CountDownTimer -> onFinish");
                // When the countdown runs out, the overlay ends through the same path as a tap on
                // the close text.
                skipToNextProcess();
            }
        }.start();
    }

    /**
     * 跳转至目标 h5 或活动
     *
     * @param model 数据
     */
    @WithTryCatchRuntime
    private void jumpTo(VipRecommendEntity model) {
        switch (model.data.jump_url_type) {
            case TYPE_ALT:
                break;
            case TYPE_DEFAULT:
                // h5
                log("jumpTo: H5, url=" + model.data.jump_url);
                break;
            default:
                // 未知的跳转类型
                log("jumpTo: unknown jump type: " + model.data.jump_url_type);
                break;
        }
    }

    /**
     * 跳过这个浮层
     */
    @WithTryCatchRuntime
    private void skipToNextProcess() {
        log("skipToNextProcess");
        // The flags are cleared before teardown, so anything reading them during teardown sees the
        // overlay as finished.
        vipRecommendRunning = false;
        VodPlayerState.getMoonbox().put("KEY_IS_VIP_RECOMMEND_RUNNING", false);
        hide();
        releaseTimer();
        clearView();
        // The end beacon pairs with the start beacon sent in onChanged.
        beaconSender.send(BeaconBuilder.create(VodMessage.class, "VOD_VIP_RECOMMEND_END").build());
        if (vipFlag) {
            VodReport.reportType("VIP-LOST", "complete");
        }
    }

    /**
     * Response sink for tracking GETs; both callbacks drop their result.
     */
    public static class TrackingCallback extends HttpCallBack<Object> {

        private final VipRecommendLayer layer;

        public TrackingCallback(VipRecommendLayer layer) {
            this.layer = layer;
        }

        @Override
        public void success(Object model) {
            // 不处理
        }

        @Override
        public void previewCache(Object model) {
            // 不处理
        }
    }

    public static class ControllerClickListener implements View.OnClickListener {

        private final VipRecommendLayer layer;
        private final VipRecommendEntity entity;

        public ControllerClickListener(VipRecommendLayer layer, VipRecommendEntity entity) {
            this.layer = layer;
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            // A tap on the panel or title calls jumpTo, reports and clears both running flags, but
            // does not remove the views or stop the timer.
            if (v == layer.controlPanel || v == layer.titleView) {
                layer.jumpTo(entity);
                layer.report(1);
                if (layer.vipFlag) {
                    VodReport.reportType("VIP-LOST", "complete");
                }
                VipRecommendLayer.vipRecommendRunning = false;
                VodPlayerState.getMoonbox().put("KEY_IS_VIP_RECOMMEND_RUNNING", false);
            } else if (v == layer.displayTimeView) {
                // A tap on the time text ends the overlay, then sends the reports.
                layer.skipToNextProcess();
                layer.report(2);
            } else if (v == layer.voiceView) {
                // Mute sets the system volume to 0; unmute restores savedVolume, and voiceOn stays
                // false if that saved value is 0.
                if (layer.voiceOn) {
                    layer.player.setSystemVolume(0, false);
                    layer.voiceOn = false;
                } else {
                    layer.player.setSystemVolume(layer.savedVolume, false);
                    layer.voiceOn = layer.savedVolume > 0;
                }
                layer.voiceView.setSelected(!layer.voiceOn);
            } else if (v == layer.fullscreenView) {
                // Asks the player layer, as the named target, to switch orientation, with the flag
                // set to true.
                layer.beaconSender.send((VodMessage) BeaconBuilder
                        .newBuilder(VodMessage.class, "VOD_CHANGE_SCREEN_ORIENTATION")
                        .setFlag(true)
                        .setTarget("type_layer_player")
                        .build());
            }
        }
    }

    public static class PreparedListener implements MgtvPlayer.PrepareOnlyListener {

        private final VipRecommendLayer layer;
        private final MGCommonPlayer player;

        public PreparedListener(VipRecommendLayer layer, MGCommonPlayer player) {
            this.layer = layer;
            this.player = player;
        }

        @Override
        public void onPrepared() {
            // Playback starts as soon as the player is prepared, with no user action.
            player.play();
        }
    }

    public static class InfoListener implements MgtvPlayer.InfoListener {

        private final VipRecommendLayer layer;
        private final MGCommonPlayer player;
        private final VipRecommendEntity entity;

        public InfoListener(VipRecommendLayer layer, MGCommonPlayer player, VipRecommendEntity entity) {
            this.layer = layer;
            this.player = player;
            this.entity = entity;
        }

        @Override
        public boolean onInfo(int i, int i1) {
            // Only info code 900 is handled; on it the layer logs the startup time, syncs the
            // voice icon, shows itself and starts the countdown.
            if (i == 900) {
                long endTime = System.currentTimeMillis();
                layer.log("setPlayerListener -> onInfo: [video] time cost " + (endTime - layer.playerStartTime) + "ms");
                layer.savedVolume = player.getVolume();
                layer.voiceOn = layer.savedVolume > 0;
                layer.voiceView.setSelected(!layer.voiceOn);
                layer.show();
                // For video the countdown starts at this event, not when the player view is
                // created.
                layer.newCountDownTimer(entity.data.disp_tm, entity.data.closable_btn_text);
                VodReportManager.getInstance().reportStartUmengAnalytics("VOD-VIP-Consume");
                if (layer.vipFlag) {
                    VodReport.reportType("VOD-VIP-VV", "play");
                }
            }
            // Returns false for every info code.
            return false;
        }
    }

    public static class CompletionListener implements MgtvPlayer.CompletionListener {

        private final VipRecommendLayer layer;

        public CompletionListener(VipRecommendLayer layer) {
            this.layer = layer;
        }

        @Override
        public void onCompletion(int i, int i1) {
            // Completion of the material ends the overlay.
            layer.skipToNextProcess();
        }
    }

    public static class ErrorListener implements MgtvPlayer.ErrorListener {

        private final VipRecommendLayer layer;

        public ErrorListener(VipRecommendLayer layer) {
            this.layer = layer;
        }

        @Override
        public boolean onError(int i, int i1) {
            // Any player error ends the overlay before the VIP error report is sent.
            layer.skipToNextProcess();
            if (layer.vipFlag) {
                VodReport.reportType("VOD-VIP-VV", "error-3");
            }
            return false;
        }
    }

    /** Throws a checked throwable of the player's woven methods on unchecked, as the woven form does. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the same throwable is thrown unchanged without a
        // checked-exception declaration; the RuntimeException return type only lets callers write
        // throw.
        throw (T) thrown;
    }
}
