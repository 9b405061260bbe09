/*
 * Shows a closable VIP promotion inside the player: handleMsg starts a request for promotion data,
 * and showVipRecommend builds an image or video view with a control panel on top. The container
 * stays transparent (alpha 0) until the image loads or the video sends info code 900. The timer
 * running out, a tap on the countdown label, video completion and any error all end in
 * skipToNextProcess, which hides the layer, releases the timer and views, and sends
 * vip_recommend_done to the player. The helper classes numbered 2 to 11 read and write this
 * layer's package-private fields and call back into show, skipToNextProcess and report.
 */
package com.rallerel.player.viprecommend;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.entity.AppConfig;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.screen.config.FoldScreenConfig;
import com.rallerel.imgo.util.DateUtil;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.StringUtil2;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.media.report.ReportParams;
import com.rallerel.player.R;
import com.rallerel.player.bean.PlayerSourceEntity;
import com.rallerel.player.bean.VipRecommendEntity;
import com.rallerel.player.center.MsgResponseCallback;
import com.rallerel.player.center.PlayerCenter;
import com.rallerel.player.interfaces.IPlayCenter;
import com.rallerel.player.interfaces.PlayerLayer2;
import com.rallerel.player.msg.MsgEntity;
import com.rallerel.player.msg.listener.PlayerEventListener;
import com.rallerel.player.utils.CountDownTimer2;
import com.rallerel.player.utils.PlayerUtil;
import com.rallerel.player.utils.stats.ApiConsumeReporter;
import com.rallerel.player.utils.stats.EventStats;
import com.rallerel.player.widget.ImgoPlayer;
import route.Router.RouterBuilder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.BroadcastActions;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.task.HttpCallback;
import com.cyvenor.task.HttpExecutor;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpParams;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * 展示可关闭的VIP推广（图片或视频）的播放层
 */
public class VipRecommendLayer implements PlayerLayer2 {

    private static final boolean enabled = true;
    private static final String TAG = "VipRecommendLayer";

    private static final int TYPE_RESET = 0;
    private static final int TYPE_REQUEST = 1;

    private static final int MATERIAL_IMAGE = 0;
    private static final int MATERIAL_VIDEO = 1;

    /**
     * Report types that select which tracking list report sends; the close click sends
     * REPORT_COMPLETE.
     */
    private static final int REPORT_START = 0;
    private static final int REPORT_CLICK = 1;
    private static final int REPORT_COMPLETE = 2;

    private final String layerId;
    /**
     * Promotion video player; it stays null for image promotions and is set back to null by
     * clearView.
     */
    ImgoPlayer player;
    private ImageView imageView;

    /**
     * Views of the inflated control panel; they are package-private so the click handler can
     * compare the clicked view against each of them.
     */
    RelativeLayout controlPanel;
    TextView titleView;
    TextView displayTimeView;
    ImageView voiceView;
    ImageView fullscreenView;

    private Context context;
    IPlayCenter playCenter;
    private FrameLayout parentLayout;
    /**
     * Created in attach; requestVipRecommend and report return early while it is null.
     */
    private HttpTask httpTask;

    PlayerSourceEntity sourceEntity;

    /**
     * Tracking URL lists for start, click and completion; report sends nothing for a list that is
     * null or empty.
     */
    List<String> startReportUrls;
    List<String> clickReportUrls;
    List<String> completeReportUrls;

    /**
     * The running countdown; newCountDownTimer releases the old timer before it creates a new one,
     * so only one runs at a time.
     */
    CountDownTimer2 countDownHelper;

    /**
     * 用于标记vip推荐是否已经播控
     */
    public static boolean vipRecommendSkipped = false;

    /**
     * volumeOn tracks whether the promotion video is audible; savedVolume keeps the last positive
     * volume, which unmuting and clearView restore.
     */
    boolean volumeOn = true;
    int savedVolume;

    /**
     * requestTime dates the request for the skip-time report; playStartTime dates video start for
     * the time-cost log.
     */
    long requestTime;
    long playStartTime;
    /**
     * Set on the first buffering start so the preload event is reported only once.
     */
    boolean preloaded;

    public VipRecommendLayer() {
        this.layerId = "";
    }

    @Override
    @WithTryCatchRuntime
    public void attach(IPlayCenter playCenter, FrameLayout parent) {
        this.playCenter = playCenter;
        this.context = this.playCenter.provideContext();
        this.httpTask = new HttpTask(context, new HttpExecutor(ThreadManager.getSystemExecutorServiceForVod(), false), null);
        this.parentLayout = parent;
        // The layer starts hidden; the container stays transparent until content is ready.
        this.hide();
    }

    @Override
    @WithTryCatchRuntime
    public void handleMsg(String source, MsgEntity msg, MsgResponseCallback callback) {
        switch (msg.type) {
            case "request_recommend":
                // Data of any other type is ignored, and no request is sent.
                if (msg.data instanceof PlayerSourceEntity) {
                    sourceEntity = (PlayerSourceEntity) msg.data;
                    requestVipRecommend();
                }
                break;
            case "reset_data":
                // A reset clears the skipped flag, so msg_outside_playing can skip the next
                // promotion, and tears down without sending vip_recommend_done.
                VipRecommendLayer.vipRecommendSkipped = false;
                hide();
                releaseTimer();
                clearView();
                break;
            case "msg_outside_playing":
                // Playing elsewhere skips the promotion only when the message flag is set and no
                // skip has happened since the last reset.
                if (!VipRecommendLayer.vipRecommendSkipped && msg.flag) {
                    skipToNextProcess();
                }
                break;
            default:
                break;
        }
    }

    @Override
    @WithTryCatchRuntime
    public void detach() {
    }

    @Override
    @WithTryCatchRuntime
    public void onOrientationChange(int angle) {
        // fullscreenView exists only after the first control panel is built, so orientation
        // changes before that are ignored.
        if (fullscreenView == null) {
            return;
        }
        // 90 and 270 degrees count as landscape: the fullscreen button is hidden and the side
        // padding is recomputed.
        if (angle == 90 || angle == 270) {
            fullscreenView.setVisibility(View.GONE);
            onLandscape();
        } else {
            fullscreenView.setVisibility(View.VISIBLE);
            onPortrait();
        }
    }

    @WithTryCatchRuntime
    private void onLandscape() {
        int margin;
        if (FoldScreenConfig.enabled) {
            // On fold screens the larger margin is used on both sides; margins of 24 and 0 give a
            // padding of 24 left and right.
            margin = Math.max(FoldScreenConfig.leftMargin, FoldScreenConfig.rightMargin);
        } else {
            // Otherwise the padding is 10 dp converted to pixels, the same as in portrait.
            margin = ScreenUtil.dip2px(context, 10.0F);
        }
        if (controlPanel != null) {
            controlPanel.setPadding(margin, 0, margin, 0);
        }
    }

    @WithTryCatchRuntime
    private void onPortrait() {
        int margin = ScreenUtil.dip2px(context, 10.0F);
        if (controlPanel != null) {
            controlPanel.setPadding(margin, 0, margin, 0);
        }
    }

    @WithTryCatchRuntime
    private boolean isPortrait() {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @WithTryCatchRuntime
    final void show() {
        parentLayout.setAlpha(1.0F);
        if (controlPanel != null) {
            controlPanel.setClickable(true);
        }
        playCenter.dispatchMsg(this, new MsgEntity("is_from_vip_recommend", true), "control", null);
    }

    @WithTryCatchRuntime
    private void hide() {
        // Counterpart of show: the container turns transparent, the panel itself stops taking
        // clicks, and the control layer is told the promotion is hidden.
        parentLayout.setAlpha(0.0F);
        if (controlPanel != null) {
            controlPanel.setClickable(false);
        }
        playCenter.dispatchMsg(this, new MsgEntity("hide_vip_recommend"), "control", null);
    }

    @WithTryCatchRuntime
    private void requestVipRecommend() {
        // requestTime is set before the httpTask check, so the skip time is measured from this
        // call.
        requestTime = System.currentTimeMillis();
        if (httpTask == null) {
            return;
        }
        httpTask.setHttpCallback((HttpCallback) null);
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("source", "closable_vip_promotion");
        params.put("", DeviceUtil.getClientId());
        params.put("invoker", "mobile-android");
        params.put("version", DeviceUtil.getVersionName());
        params.put("", DateUtil.formatCurrentTime(new SimpleDateFormat("", Locale.CHINA)));
        params.put("net", NetworkUtil.getNetworkType());
        params.put("", BroadcastActions.isEnabled() ? 1 : 0);
        // sourceEntity must be non-null here; handleMsg sets it just before calling.
        params.put("video_id", sourceEntity.videoId);
        params.put("clip_id", sourceEntity.clipId);
        params.put("", sourceEntity.plId);
        params.put("channel_id", sourceEntity.fstlvlId);
        String url = "https://vip.service.example/client/dynamic_entry";
        EventStats.report("VIP-LOST", "start");
        httpTask.setRequestFlag(true).request(url, params, new VipRecommendLayer$1(this));
    }

    @WithTryCatchRuntime
    private void clearView() {
        // Each promotion view is removed only if it is still attached, then set to null so later
        // checks see no content.
        log("clearView: IN");
        if (player != null && player.getParent() != null) {
            // savedVolume is put back on the player before the player is released and removed.
            player.setVolume(savedVolume, false);
            player.release();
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
    final void showVipRecommend(VipRecommendEntity entity) {
        log("showVipRecommend: IN");
        // Old views are cleared first, so the new image or player replaces any earlier one instead
        // of stacking on it.
        clearView();
        switch (entity.data.material_type) {
            case 0:
                // 图片
                showImageView(entity);
                break;
            case 1:
                // 视频
                showVideoView(entity);
                break;
            default:
                // An unknown material type skips at once and reports the time since the request: a
                // request at t and a skip at t+350 ms reports 350.
                log("showVipRecommend: unknown material type: " + entity.data.material_type);
                skipToNextProcess();
                ApiConsumeReporter.report("VIP-Skip-Consume", (int) (System.currentTimeMillis() - requestTime));
                break;
        }
        // A lifecycle listener is added on each call; each listener pauses and resumes whatever
        // timer and player the layer holds at that moment.
        playCenter.addLifecycleListener(new VipRecommendLayer$2(this));
        addVipController(entity);
        log("showVipRecommend: add a new control panel.");
        // Start tracking is sent as soon as the panel exists, before the image or video has
        // necessarily become visible.
        report(REPORT_START);
    }

    @WithTryCatchRuntime
    private void showImageView(VipRecommendEntity entity) {
        imageView = new MgFrescoImageView(context);
        // -1 is MATCH_PARENT, so the image fills the container.
        parentLayout.addView(imageView, -1, -1);
        // The countdown starts before the image has loaded, so load time counts against disp_tm.
        newCountDownTimer(entity.data.disp_tm, entity.data.closable_btn_text);
        ImageLoader.load(imageView, entity.data.material_url, ImageLoader.defaultOptions, new VipRecommendLayer$3(this));
        log("showImageView: add a new image.");
    }

    @WithTryCatchRuntime
    private void showVideoView(VipRecommendEntity entity) {
        player = new ImgoPlayer(context, 2);
        player.setPlayBreakPoint(false);
        player.setReportParams(new ReportParams().setVideoType(ReportParams.VideoType.VIP_RECOMMEND));
        parentLayout.addView(player, -1, -1);
        setPlayerConfig(player);
        setPlayerListener(player, entity);
        // playStartTime is set just before playback starts and feeds the time-cost log written
        // when info code 900 arrives.
        playStartTime = System.currentTimeMillis();
        // A PlayerCenter.state of 1 or below reports under one stats category; above 1 it reports
        // under the portrait VIP category.
        if (PlayerCenter.state <= 1) {
            EventStats.report("", "start");
        } else {
            EventStats.report("VOD-Portrait-VIP", "start");
        }
        player.startPlay("", entity.data.material_url, entity.data.material_url, null);
        log("showVideoView: add a new player.");
    }

    @WithTryCatchRuntime
    final void skipToNextProcess() {
        log("skipToNextProcess");
        // The flag is set first, so a later msg_outside_playing does not start a second skip.
        VipRecommendLayer.vipRecommendSkipped = true;
        hide();
        releaseTimer();
        clearView();
        playCenter.dispatchMsg(this, new MsgEntity("vip_recommend_done"), "player", null);
        EventStats.report("VIP-LOST", "complete");
    }

    @WithTryCatchRuntime
    private void addVipController(VipRecommendEntity entity) {
        // The panel is inflated without attaching it, then added last, so it is drawn above the
        // image or player added earlier.
        controlPanel = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_player_vip_recommend, parentLayout, false);
        parentLayout.addView(controlPanel, -1, -1);
        displayTimeView = controlPanel.findViewById(R.id.tv_display_time);
        // Initial label before the first tick; it uses the same format as the ticks with the full
        // disp_tm.
        displayTimeView.setText(String.format("", entity.data.disp_tm, entity.data.closable_btn_text));
        titleView = controlPanel.findViewById(R.id.tv_title);
        titleView.setText(entity.data.title);
        voiceView = controlPanel.findViewById(R.id.iv_voice);
        // The mute button shows only for video; type 0 is an image.
        voiceView.setVisibility(entity.data.material_type == 0 ? View.GONE : View.VISIBLE);
        fullscreenView = controlPanel.findViewById(R.id.iv_fullscreen);
        // Portrait shows the fullscreen button and sets 10 dp padding; landscape only hides the
        // button, and its padding is set later by onOrientationChange.
        if (isPortrait()) {
            fullscreenView.setVisibility(View.VISIBLE);
            onPortrait();
        } else {
            fullscreenView.setVisibility(View.GONE);
        }
        // One listener serves all five views and tells them apart by identity.
        VipRecommendLayer$5 clickListener = new VipRecommendLayer$5(this, entity);
        controlPanel.setOnClickListener(clickListener);
        titleView.setOnClickListener(clickListener);
        displayTimeView.setOnClickListener(clickListener);
        voiceView.setOnClickListener(clickListener);
        fullscreenView.setOnClickListener(clickListener);
    }

    @WithTryCatchRuntime
    final void jumpTo(VipRecommendEntity entity) {
        // jump_url_type 0 opens jump_url in a web page; type 1 opens it as a schema only if it
        // passes validation; any other type is only logged.
        switch (entity.data.jump_url_type) {
            case 0: // H5
                new RouterBuilder()
                        .withPath("/mgtv/WebActivity")
                        .withString("url", entity.data.jump_url)
                        .build()
                        .navigateFrom(context);
                log("jumpTo: H5, url=" + entity.data.jump_url);
                break;
            case 1: // VOD
                if (StringUtil2.isValidSchema(entity.data.jump_url)) {
                    new RouterBuilder()
                            .withPath("/mgtv/ImgoOpenActivity")
                            .withString("schema_url", entity.data.jump_url)
                            .build()
                            .navigateFrom(context);
                    log("jumpTo: VOD, schema=" + entity.data.jump_url);
                } else {
                    log("jumpTo: VOD failed, wrong schema=" + entity.data.jump_url);
                }
                break;
            default:
                log("jumpTo: unknown jump type: " + entity.data.jump_url_type);
                break;
        }
    }

    @WithTryCatchRuntime
    private void setPlayerListener(@NonNull ImgoPlayer player, VipRecommendEntity entity) {
        // Each listener holds this layer; both error and completion end the promotion through
        // skipToNextProcess.
        player.setOnPreparedListener(new VipRecommendLayer$6(this, player));
        player.setOnInfoListener(new VipRecommendLayer$7(this, player, entity));
        player.setOnCompletionListener(new VipRecommendLayer$8(this));
        player.setOnErrorListener(new VipRecommendLayer$11(this));
        player.setOnBufferListener(new VipRecommendLayer$9(this));
    }

    @WithTryCatchRuntime
    final void newCountDownTimer(int seconds, final String text) {
        // Seconds become milliseconds with a one-second tick: 5 gives a 5000 ms timer that ticks
        // about every 1000 ms.
        releaseTimer();
        countDownHelper = new VipRecommendLayer$10(this, seconds * 1000, 1000L, text).start();
    }

    @WithTryCatchRuntime
    private void releaseTimer() {
        // Does nothing when no timer exists, so it can be called more than once.
        if (countDownHelper != null) {
            countDownHelper.cancel();
            countDownHelper = null;
        }
    }

    /**
     * 播放器初始属性
     *
     * @param videoView 播放器实例
     */
    @WithTryCatchRuntime
    private void setPlayerConfig(@NonNull ImgoPlayer videoView) {
        // Decode mode 0 follows the app-wide hardware setting; any other decode mode turns
        // hardware mode off.
        if (DeviceInfo.getDecodeMode() == 0) {
            if (AppConfig.hardwareMode == AppConfig.HardwareMode.SOFTWARE) {
                videoView.setPlayerHardwareMode(false);
            } else {
                videoView.setPlayerHardwareMode(true);
            }
        } else {
            videoView.setPlayerHardwareMode(false);
        }
        videoView.setImgoPlayerDebug(false);
        videoView.setAccurateSeekEnable(PlayerUtil.getAccurateSeekMode() == 1);
        videoView.setDownloadMode(PlayerUtil.getDownloadMode() == 1);
        videoView.setDownloadMode(PlayerUtil.getDownloadOption());
        videoView.setDownloadConfig(PlayerUtil.getDownloadConfig());
        videoView.setLongClickable(false);
        videoView.setDoubleClickSlideGesture(false);
        videoView.setBrightnessSlideGesture(false);
        videoView.setProgressSlideGesture(false);
        videoView.setVolumeSlideGesture(false);

        // The timeout settings are in seconds and are converted to milliseconds: a connect setting
        // of 3 gives 3000.
        int netWorkConnectTimeout = PlayerUtil.getConnectTimeout() * 1000;
        int dataReceiveTimeout = PlayerUtil.getReceiveTimeout() * 1000;
        int bufferTimeout = PlayerUtil.getBufferTimeout() * 1000;
        // A zero or negative setting falls back to a default: 10000 ms for connect and receive,
        // 180000 ms for buffering.
        if (netWorkConnectTimeout > 0) {
            videoView.setNetWorkConnectTimeout(netWorkConnectTimeout);
        } else {
            videoView.setNetWorkConnectTimeout(10000);
        }

        if (dataReceiveTimeout > 0) {
            videoView.setDataReceiveTimeout(dataReceiveTimeout);
        } else {
            videoView.setDataReceiveTimeout(10000);
        }

        if (bufferTimeout > 0) {
            videoView.setBufferTimeout(bufferTimeout);
        } else {
            videoView.setBufferTimeout(180000);
        }

        // The HLS-aware cache limits are used when the HLS cache is enabled and the plain limits
        // otherwise; both use the same min and max.
        if (DeviceUtil.isHlsCacheEnabled()) {
            videoView.setCacheLimitsWithHls(PlayerUtil.getCacheMin(), PlayerUtil.getCacheMax(), true);
        } else {
            videoView.setCacheLimits(PlayerUtil.getCacheMin(), PlayerUtil.getCacheMax());
        }
    }

    final void log(String msg) {
        // All layer logs go to info level under the layer's TAG.
        MLog.i("00", TAG, msg);
    }

    @WithTryCatchRuntime
    final void report(int type) {
        // A null httpTask means attach has not run, so nothing can be sent.
        if (httpTask == null) {
            return;
        }

        List<String> urls;

        switch (type) {
            case REPORT_START:
                urls = startReportUrls;
                break;
            case REPORT_COMPLETE:
                urls = completeReportUrls;
                break;
            case REPORT_CLICK:
                urls = clickReportUrls;
                break;
            default:
                return;
        }

        if (urls == null || urls.size() <= 0) {
            return;
        }

        for (String url : urls) {
            httpTask.request(url, new HttpParams(), new VipRecommendLayer$4(this));
        }
    }

    @Override
    public void receiveMsg(MsgEntity msg, String sender) {

    }

    @Override
    public PlayerEventListener getMsgState() {
        return null;
    }
}
