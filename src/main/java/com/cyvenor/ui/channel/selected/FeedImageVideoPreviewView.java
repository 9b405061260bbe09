/*
 * An inline feed video preview that stacks a player, a control overlay and an error overlay, loads
 * a playable address in two network steps, and handles play, pause, completion, mute and collect
 * actions. startPlay registers the view with PreviewManager and calls requestGetSource; its
 * response picks a route by screen width and hands it to requestRealUrl, which builds a CDN
 * address and retries other domains on unknown errors, and on success setDataSource gives the
 * final URL to the player. The attached and userPaused flags are checked at each asynchronous
 * step, so a view that left the list or was paused from outside drops late responses and falls
 * back to idle. A static map keeps playback progress per video id across recycled views.
 * PreviewManager keeps one weakly held view per page and pauses the old one when another starts.
 */
package com.cyvenor.ui.channel.selected;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.database.dao3.VideoCollect;
import com.rallerel.imgo.entity.AppConfig;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.net.NetworkObserver;
import com.rallerel.imgo.util.CollectDbHelper;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.util.UrlParamUtils;
import com.rallerel.imgo.util.UserVideoCollectUtil;
import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.media.report.ReportParams;
import com.rallerel.media.widget.IVideoView;
import com.rallerel.media.widget.MgtvVideoView;
import com.rallerel.mpdt.statistics.play.PlaySessionStatistics;
import com.rallerel.player.bean.PlayerSourceEntity;
import com.rallerel.player.bean.PlayerSourceRouterEntity;
import com.rallerel.player.bean.PlayerUrlEntity;
import com.rallerel.player.utils.ExTicker;
import com.rallerel.player.utils.PlayerUtil;
import com.rallerel.player.widget.PlayerSeekBar;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.HttpCallback;
import com.cyvenor.task.HttpExecutor;
import com.cyvenor.task.HttpTask;
import com.rallerel.imgo.AppContext;
import com.cyvenor.ui.channel.utils.LiveHostView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * FeedImageVideoPreviewView
 * <p>媒体预览播放。
 */
public class FeedImageVideoPreviewView extends FrameLayout implements View.OnClickListener, NetworkObserver.OnNetworkChangeListener {
    // 最大重试次数
    private final int                           maxRetryCount      = 2;
    /**
     * Created in initView with render type 1 when an earlier instance was attached without
     * hardware acceleration, and type 2 otherwise. It stays invisible (alpha 0) until onPrepared
     * sets alpha 1.
     */
    protected       MgtvVideoView               videoView;

    /**
     * 请求管理器(控制所有请求的释放)
     */
    private HttpExecutor                             requestManager;
    /**
     * Http网络请求Task
     */
    private HttpTask                                 httpRequest;

    /**
     * Holds the result of the source request. It supplies the domain list for the router URL and
     * the plId, clipId and videoId used by every collect call. The collect click returns early
     * while it is null.
     */
    PlayerSourceEntity sourceEntity;
    // 视频路由信息
    PlayerSourceRouterEntity routerInfo;
    // 播放url
    String                   playUrl;
    /**
     * Set by setData. Its videoId is the request parameter in requestGetSource and the key into
     * savedPositions, so setData must run before startPlay or onRemoveFromList.
     */
    VideoPreviewManager.PreviewData    previewData;
    VideoPreviewManager.ReportConfig   reportConfig;
    /**
     * The same object is handed to videoView in initView and filled in over time: vid in setData,
     * the session in requestRealUrl, and the CDN host in setDataSource.
     */
    private ReportParams       reportParams       = new ReportParams().setVideoType(ReportParams.VideoType.HOME_PREVIEW);
    /**
     * When false, onClick returns before any action, so feedCallback is not told about the click
     * either.
     */
    public  boolean            clickEnabled       = true;
    // 当前重试次数
    private int                retryCount         = 0;
    /**
     * Index into the source's videoDomains. It is advanced on unrecognised router errors, wrapped
     * back to 0 by getRouterUrl once it passes the end, and reset by resetRetryState.
     */
    int                        domainIndex;
    /**
     * Suffix appended to every router URL. While it is empty the URL is just domain plus route
     * path. resetRetryState clears it, and appendSvrIp grows it.
     */
    private String             svrIpParam         = "";
    /**
     * Stored by startPlay and passed on to feedCallback.firstPlay.
     */
    boolean autoPlay = false;

    /**
     * isVivoY66Device requires all three of these to equal the Build fields exactly
     * (case-sensitive String.equals).
     */
    private static final String VIVO_MANUFACTURER = "vivo";
    private static final String VIVO_BRAND        = "vivo";
    private static final String VIVO_MODEL_Y66    = "vivo Y66";

    /**
     * The constructor's context, used for inflation, resources, strings and the AudioManager
     * lookup.
     */
    Context context;

    /**
     * 收藏数据缓存管理
     */
    CollectDbHelper deviceHelper;

    /**
     * 统计
     */
    LiveHostView playStatistics;

    /**
     * Optional listener. Every use is null-checked, so the view works without one.
     */
    FeedImageVideoCallback feedCallback;

    private TextView        titleView;
    private TextView        videoButton;
    private TextView        collectButton;
    private TextView        replayView;
    private LinearLayout    completionLayout;
    //静音
    ImageView       muteButton;
    private View controllerView;
    private FrameLayout     errorView;
    private View            retryView;
    private TextView        vipText;
    private ImageView       playButton;
    View            loadingView;
    TextView        durationView;
    private PlayerSeekBar seekBar;
    private TextView        videoTimeView;
    TextView currentTimeView;
    private View progressLayout;
    /**
     * 网络状态监听
     */
    private NetworkObserver networkMonitor;
    // 当前网络类型
    int networkType;
    // 当前静音状态
    private boolean muted;
    /**
     * Music stream volume read in refreshMute and applied to the player whenever the preview is
     * unmuted.
     */
    private int     volume           = 0;
    /**
     * Resume point in milliseconds. Each tick with a positive position refreshes it, onPrepared
     * seeks to it when it is above 0, and completion or the retry button reset it to 0.
     */
    int                    savedPosition;
    /**
     * Bound to the looper of the thread that builds the view. It carries both the control
     * auto-hide and the delayed collect check, and removeCallbacksAndMessages(null) drops every
     * pending runnable posted here at once.
     */
    Handler handler          = new Handler();
    /**
     * 1秒钟执行一次，刷新播放进度
     */
    ExTicker ticker = new ExTicker(1000);

    /**
     * 播放态
     */
    private static final int STATE_IDLE      = 0;
    /**
     * PLAYING hides the whole overlay. PAUSED is also what changeControlVisible uses for "controls
     * shown" while the video keeps running, so it does not by itself mean the player is paused.
     */
    private static final int STATE_PLAYING   = 1;
    private static final int STATE_PAUSED    = 2;
    private static final int STATE_COMPLETED = 3;
    /**
     * Only refreshControlVisible turns this into overlay visibility. pauseFromOutSide changes it
     * without calling that method.
     */
    int             playState    = STATE_IDLE;
    /**
     * Set true by the player's start callback and false by its pause and completion callbacks, so
     * it tracks whether playback is running. onClick uses it to choose between pausing and
     * starting.
     */
    boolean controlsShown = false;
    /**
     * Set by pauseFromOutSide, and by onRemoveFromList on API 22 and below. Only a click on the
     * video, play button or replay clears it, not startPlay. Every asynchronous step returns to
     * idle while it is set.
     */
    boolean userPaused    = false;
    /**
     * True from onPrepared until setData or onRemoveFromList. It gates the tick updates, and in
     * onClick it decides between toggling the running player and starting a fresh load.
     */
    boolean loaded;
    /**
     * Starts true, is cleared on detach and is set again on attach. Callbacks that arrive while it
     * is false abandon the load.
     */
    boolean attached = true;

    /**
     * Static, so progress survives a view being recycled for another item. onRemoveFromList writes
     * it by video id and setData reads it back.
     */
    private static HashMap<String, Integer> savedPositions = new HashMap<>();

    /**
     * Cleared in onPrepared and then set by the delayed collect query. It picks between add and
     * remove on the collect button.
     */
    boolean isCollected = false;
    /**
     * Created anew in each setDataSource. onRemoveFromList reports its end only if it has started.
     */
    PlaySessionStatistics videoStatistics;

    /**
     * 视图硬件加速状态
     * -1 视图未开启硬件加速，1 已开启，0 尚未挂载到窗口
     */
    private static int hardwareMode = 0;

    public FeedImageVideoPreviewView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The layout is inflated first, so its children are drawn beneath the player and overlays
        // that initView adds afterwards.
        LayoutInflater.from(context).inflate(R.layout.layout_video_preview, this);
        initView();
        // Used only by the guest path of addToCollect to store a local record.
        deviceHelper = CollectDbHelper.getInstance(context);
    }

    @WithTryCatchRuntime
    protected void initView() {
        // An instance built before any preview has attached sees 0 here and gets render type 2.
        if (hardwareMode == -1) {
            videoView = new MgtvVideoView(context, 1);
        } else {
            videoView = new MgtvVideoView(context, 2);
        }
        videoView.setId(R.id.video_preview_videoview);
        videoView.setReportParams(reportParams);
        videoView.setAlpha(0);
        videoView.setBackgroundColor(0);
        // Hardware decoding is switched off here, but configVideoView runs next and sets the final
        // mode.
        videoView.setPlayerHardwareMode(false);
        videoView.setOnClickListener(this);
        videoView.setAspectRatio(1);
        addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams
                .MATCH_PARENT));

        // Order matters for drawing: the player is added first, then the controller layer, then
        // the error view, so the error view covers everything else.
        configVideoView();
        setPlayerListeners();
        addControlLayer();
        addErrorView();
        // httpRequest is bound to requestManager, so requestManager.cancel in onRemoveFromList
        // drops every request sent through it, including collect calls.
        requestManager = new HttpExecutor();
        httpRequest = new HttpTask(context, requestManager, null);

        /**
         * 注册网络实时监听
         */
        networkMonitor = new NetworkObserver(AppContext.getContext());
        networkMonitor.setListener(this);
    }

    @WithTryCatchRuntime
    private void refreshMute() {
        // Called from setDataSource before each new path. It reads the current music volume, then
        // the shared preference, which defaults to true, so previews start muted until the user
        // turns sound on in any preview.
        AudioManager am = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if(am != null){
            volume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        muted = PrefUtils.getBoolean("sp_key_preview_mute", true);
        if (muted) {
            muteButton.setSelected(true);
            videoView.setVolume(0, 0);
        } else {
            muteButton.setSelected(false);
            videoView.setVolume(volume, volume);
        }
    }

    @WithTryCatchRuntime
    protected void addControlLayer() {
        // inflate with attachToRoot true returns the root, so controllerView is this FrameLayout
        // itself. Its lookups search the whole view, and the background colours set in
        // refreshControlVisible apply to the entire preview.
        controllerView = LayoutInflater.from(context).inflate(R.layout
                .layout_feed_video_preview_controller, this, true);
        loadingView = controllerView.findViewById(com.cyvenor.apm.R.id.progressWheel);
        playButton = controllerView.findViewById(com.rallerel.player.R.id.ivPlayerPauseNormal);
        playButton.setOnClickListener(this);

        completionLayout = controllerView.findViewById(R.id.ll_completion);
        replayView = controllerView.findViewById(R.id.tv_feed_replay);
        videoButton = controllerView.findViewById(R.id.tv_feed_video);
        collectButton = controllerView.findViewById(R.id.tv_feed_kandan);
        replayView.setOnClickListener(this);
        collectButton.setOnClickListener(this);

        muteButton = controllerView.findViewById(R.id.mute_button);
        muteButton.setOnClickListener(this);
        titleView = controllerView.findViewById(butterknife.R.id.title);
        currentTimeView = controllerView.findViewById(com.rallerel.player.R.id.tvCurrentPosition);
        durationView = controllerView.findViewById(com.rallerel.player.R.id.tvDuration);
        seekBar = controllerView.findViewById(R.id.seekbar);
        progressLayout = controllerView.findViewById(R.id.progress_layout);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Restarts the 2 s auto-hide when a drag begins, so the controls do not vanish in
                // the middle of a drag.
                hideControlWithDelay();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                hideControlWithDelay();

                // Maps progress to milliseconds, using long to avoid overflow. For example,
                // progress 500 of max 1000 on a 120000 ms clip gives 60000.
                long seekPos = ((long) seekBar.getProgress() * videoView.getDuration()) / seekBar.getMax();
                videoView.seekTo((int) seekPos);
            }
        });

        videoTimeView = controllerView.findViewById(R.id.videoTime);
    }

    /**
     * Converts a millisecond position into seek-bar units. For example, max 1000, position 30000
     * and duration 120000 give progress 250. A duration of 0 or less leaves the progress
     * unchanged.
     */
    @WithTryCatchRuntime
    final void refreshSeekBar(int position, int duration) {
        if (seekBar == null) {
            return;
        }
        if (duration > 0) {
            // use long to avoid overflow
            long pos = (long) seekBar.getMax() * position / duration;
            seekBar.setProgress((int) pos);
        }
        int percent = videoView.getTotalBuffering();
        // The buffered value is treated as a percent: percent * 10 * max / 1000 equals percent *
        // max / 100, so 40 with max 1000 gives 400.
        seekBar.setSecondaryProgress((int) (percent * 10L * seekBar.getMax() / 1000));
    }

    @WithTryCatchRuntime
    protected void refreshControlVisible() {
        // The single place that maps playState to the overlay. Every case also resets the
        // background of the whole view.
        switch (playState) {
            case STATE_IDLE:
                completionLayout.setVisibility(GONE);
                progressLayout.setVisibility(GONE);
                titleView.setVisibility(VISIBLE);
                playButton.setVisibility(VISIBLE);
                loadingView.setVisibility(GONE);
                playButton.setImageResource(com.rallerel.player.R.drawable.icon_common_video_play);
                // getColor(int, Theme) needs API 23, and older devices use the deprecated
                // single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    controllerView.setBackgroundColor(context.getResources().getColor(com.teltenix.R.color.transparent,
                            null));
                } else {
                    controllerView.setBackgroundColor(context.getResources().getColor(com.teltenix.R.color.transparent));
                }
                // 默认时长控件显示
                videoTimeView.setVisibility(VISIBLE);
                break;
            case STATE_PLAYING:
                progressLayout.setVisibility(GONE);
                playButton.setVisibility(GONE);
                titleView.setVisibility(GONE);
                videoTimeView.setVisibility(GONE);
                completionLayout.setVisibility(GONE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    controllerView.setBackgroundColor(context.getResources().getColor(com.teltenix.R.color.transparent,
                            null));
                } else {
                    controllerView.setBackgroundColor(context.getResources().getColor(com.teltenix.R.color.transparent));
                }

                break;
            case STATE_PAUSED:
                progressLayout.setVisibility(VISIBLE);
                playButton.setVisibility(VISIBLE);
                titleView.setVisibility(VISIBLE);
                videoTimeView.setVisibility(GONE);

                // Running playback shows the pause icon so the next tap pauses, and stopped
                // playback shows the play icon.
                if (controlsShown) {
                    playButton.setImageResource(R.drawable.icon_common_video_pause);
                } else {
                    playButton.setImageResource(com.rallerel.player.R.drawable.icon_common_video_play);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    controllerView.setBackgroundColor(context.getResources().getColor(com.teltenix.R.color.transparent,
                            null));
                } else {
                    controllerView.setBackgroundColor(context.getResources().getColor(com.teltenix.R.color.transparent));
                }

                break;
            case STATE_COMPLETED:
                // The collect label is refreshed before the completion panel appears, and this
                // state uses a different background colour resource from the other states.
                updateCollectStatus();
                progressLayout.setVisibility(GONE);
                playButton.setVisibility(GONE);
                loadingView.setVisibility(GONE);
                titleView.setVisibility(GONE);
                videoTimeView.setVisibility(GONE);

                completionLayout.setVisibility(VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    controllerView.setBackgroundColor(context.getResources().getColor(com.teltenix.R.color.color_000000_50, null));
                } else {
                    controllerView.setBackgroundColor(context.getResources().getColor(com.teltenix.R.color.color_000000_50));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Forwards the player's start callback values to the statistics object, but only after setData
     * has created it.
     */
    @WithTryCatchRuntime
    final void endBuffering(int type, long time) {
        if (playStatistics != null) {
            playStatistics.setBufferTime(time);
            playStatistics.onEndBuffer(type);
        }
    }

    @WithTryCatchRuntime
    private void addErrorView() {
        // Inflated without a parent, then added full-size and centred as the topmost child.
        errorView = (FrameLayout) inflate(context, R.layout.immersive_item_media_controller_error_view, null);

        retryView = errorView.findViewById(R.id.ll_retry);
        retryView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying starts the clip from the beginning and goes straight to
                // requestGetSource, so domainIndex and retryCount keep the values left by the
                // previous attempts.
                savedPosition = 0;
                requestGetSource();
            }
        });
        vipText = errorView.findViewById(R.id.tv_vip);
        LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        lp.gravity = Gravity.CENTER;
        addView(errorView, lp);
        errorView.setVisibility(GONE);
    }

    @WithTryCatchRuntime
    final void showErrorView(boolean isVip, String msg) {
        loadingView.setVisibility(GONE);
        playButton.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
        retryView.setVisibility(isVip ? GONE : VISIBLE);
        vipText.setVisibility(isVip ? VISIBLE : GONE);
        // Pausing the player here keeps an errored preview from continuing in the background.
        videoView.pause();

        if (TextUtils.isEmpty(msg)) {
            String vip_fail_retry_remind = String.format(
                    "<font color='#FFFFFF'>%1$s</font><font color='#FF4500'><u>%2$s</u></font>",
                    context.getString(com.rallerel.player.R.string.vip_fail_retry_remind1),
                    context.getString(com.rallerel.player.R.string.vip_fail_retry_remind2));

            vipText.setText(Html.fromHtml(vip_fail_retry_remind));
            vipText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (feedCallback != null) {
                        feedCallback.onClick(v);
                    }
                }
            });
        } else {
            vipText.setTextColor(context.getResources().getColor(com.teltenix.R.color.color_FFFFFF));
            vipText.setText(msg);
            vipText.setOnClickListener(null);
        }

    }

    @WithTryCatchRuntime
    final void hideErrorView() {
        // Only changes visibility when the view is actually showing.
        if (errorView.getVisibility() != GONE) {
            errorView.setVisibility(GONE);
        }
    }

    /**
     * Called by startPlay before each fresh load, so domain rotation starts at the first domain
     * with an empty svrip suffix and a zero retry count.
     */
    final void resetRetryState() {
        retryCount = 0;
        domainIndex = 0;
        svrIpParam = "";
    }

    @WithTryCatchRuntime
    final void requestGetSource() {
        // Needs playStatistics and previewData from setData. The source request has a 5000 ms
        // timeout, and a successful response goes through route selection into requestRealUrl.
        playStatistics.onLoadStart();
        loadingView.setVisibility(VISIBLE);
        // 请求播放地址
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("videoId", previewData.videoId);
        params.put("playType", 11);
        params.put("source", 1);
        ImmersiveControlPanel.recordEvent(6);
        httpRequest.setTimeout(5000).request("http://mobile.api.example/v8/video/getSource", params, new
                BaseModel<>(PlayerSourceEntity.class, new IResponse<PlayerSourceEntity>() {
                    @Override
                    public void onResponse(PlayerSourceEntity response) {
                        // The response is dropped if the view left the window, was paused from
                        // outside, or got a null body. The overlay returns to idle instead of
                        // playback starting.
                        if (!attached || userPaused || response == null) {
                            resetToIdle();
                            return;
                        }
                        sourceEntity = response;
                        routerInfo = getRouteInfo(response.videoSources);
                        requestRealUrl(sourceEntity);
                    }
                }, new IHttpErrorListener() {
                    @Override
                    public void onErrorResponse(HttpError error) {
                        try {
                            // The error body is read as JSON of the form {"error":{"code":n}}.
                            // Code 20010000 shows the retryable error view, while any other code
                            // or an unparseable body quietly returns to idle.
                            int data = new JSONObject(error.errorParsing).getJSONObject("error").getInt("code");
                            if (data == 20010000) {
                                showErrorView(false, null);
                            } else {
                                resetToIdle();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            resetToIdle();
                        }
                    }
                }));
    }

    @WithTryCatchRuntime
    final void requestRealUrl(PlayerSourceEntity authDataEntity) {
        // Checked again because this method is also re-entered from retryRealUrl after an
        // asynchronous error.
        if (!attached || userPaused) {
            resetToIdle();
            return;
        }

        List<String> videoDomains = authDataEntity.videoDomains;
        if (playStatistics != null) {
            playStatistics.setRouterInfo(routerInfo);
        }
        // The URL is built as domain at domainIndex + route path + svrIpParam. An empty result
        // shows the error view without sending a request.
        final String routerUrl = getRouterUrl(videoDomains, routerInfo);

        if (TextUtils.isEmpty(routerUrl)) {
            showErrorView(false, null);
            return;
        }

        ImgoHttpParams params = new ImgoHttpParams();
        params.put("did", DeviceUtil.getDeviceId());
        params.put("oaid", DeviceUtil.getOaid());
        params.put("suuid", GlobalConfig3.getInstance().sessionId);
        // The same session id goes into the request parameters and into reportParams, so playback
        // reports carry it too.
        reportParams.setVideoSession(GlobalConfig3.getInstance().sessionId);
        // Sent as a raw request with device id, OAID and session id. The response is parsed into
        // PlayerUrlEntity, whose info field holds the final media URL.
        httpRequest.setRawRequest(true).request(routerUrl, params, new BaseModel<>(PlayerUrlEntity.class,
                 new IResponse<PlayerUrlEntity>() {
            @Override
            public void onResponse(PlayerUrlEntity response) {
                // A response is acted on only while routerInfo is set.
                if (routerInfo != null) {
                    setDataSource(response);
                }
            }
        }, new IHttpErrorListener() {
            @Override
            public void onErrorResponse(HttpError error) {
                try {
                    int data = new JSONObject(error.errorParsing).getJSONObject("error").getInt("code");
                    // 20010000 shows the retryable error, 20010001 shows the VIP error without a
                    // retry control, and 20010002 returns to idle. Any other code rotates to the
                    // next domain.
                    switch (data) {
                        case 20010000:
                            showErrorView(false, null);
                            break;
                        case 20010001:
                            showErrorView(true, null);
                            break;
                        case 20010002:
                            resetToIdle();
                            break;
                        default:
                            // 换下一个域名重试
                            domainIndex++;
                            retryRealUrl(authDataEntity);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Also catches anything thrown from the retry path, since retryRealUrl runs
                    // inside this try.
                    resetToIdle();
                }
            }
        }));
    }

    /**
     * 判断是否超过重试次数
     */
    final boolean hasExceededRetries() {
        //超过最大重试次数不再重试
        return retryCount + 1 > maxRetryCount;
    }

    /**
     * 播放失败走到重试流程
     */
    private void retryRealUrl(PlayerSourceEntity authDataEntity) {
        // retryCount starts at 0 and maxRetryCount is 2, so at most two retries follow the first
        // router request, three in all. Once they are used up, the error view with retry is
        // shown.
        if (hasExceededRetries()) {
            showErrorView(false, null);
            return;
        }
        // The count is raised before re-requesting, so the next error handler already sees the new
        // value.
        retryCount = retryCount + 1;
        requestRealUrl(authDataEntity);
    }

    @WithTryCatchRuntime
    final PlayerSourceRouterEntity getRouteInfo(List<PlayerSourceRouterEntity> videoSources) {
        if (videoSources == null || videoSources.size() == 0) {
            // 播放失败
            resetToIdle();
            return null;
        }

        PlayerSourceRouterEntity selectRouterInfo = null;
        //获取手机屏幕宽度
        int screenWidth = ScreenUtil.getScreenWidth(AppContext.getContext());

        //按屏幕宽度确定可用的最高清晰度，选取第一个不超过该清晰度的路由
        int definition = 0;
        // Width 1080 or more allows definition 2, 720 to 1079 allows 1, and anything narrower
        // allows 0.
        if (screenWidth >= 1080) {
            definition = 2;
        } else if (screenWidth >= 720) {
            definition = 1;
        }
        for (PlayerSourceRouterEntity info : videoSources) {
            if (!TextUtils.isEmpty(info.url)) {
                if (info.definition > definition) {
                    continue;
                } else {
                    selectRouterInfo = info;
                    break;
                }
            }
        }

        return selectRouterInfo;
    }

    @WithTryCatchRuntime
    final void setDataSource(PlayerUrlEntity urlEntity) {
        if (!attached || userPaused) {
            resetToIdle();
            return;
        }

        // The only caller checks routerInfo first, so this branch and routerInfo.definition below
        // are reached with it set.
        if (routerInfo != null) {
            MgtvMediaPlayer.DataSourceInfo dataSourceInfo = new MgtvMediaPlayer.DataSourceInfo()
                    .setVideoFormat(
                            routerInfo.videoFormat)
                    .setFileFormat(routerInfo.fileFormat)
                    .setBitRate(routerInfo.filebitrate);
            videoView.setDataSourceInfo(dataSourceInfo);
        } else {
            videoView.setDataSourceInfo(null);
        }

        Map<String, String> headers = new HashMap<>();
        headers.put("did", DeviceUtil.getDeviceId());
        headers.put("oaid", DeviceUtil.getOaid());
        headers.put("suuid", GlobalConfig3.getInstance().sessionId);

        URL url = null;
        try {
            // Used only to report the CDN host. A malformed URL just leaves cdnip unset while
            // playback still proceeds.
            url = new URL(urlEntity.info);
            reportParams.setCdnip(url.getHost());
        } catch (Exception e) {
            e.printStackTrace();
        }

        playUrl = UrlParamUtils.appendParams(urlEntity.info, headers);
        refreshMute();
        videoStatistics = new PlaySessionStatistics(playUrl, false, 0, routerInfo.definition, "", "", "4");
        videoView.setVideoPath(playUrl);
    }

    /**
     * 从cdn域名列表和路由中获取路由地址
     */
    @WithTryCatchRuntime
    private String getRouterUrl(List<String> videoDomains, PlayerSourceRouterEntity routerInfo) {
        // Wraps the index back to the first domain. For example, index 2 with two domains becomes
        // 0.
        if (domainIndex >= videoDomains.size()) {
            domainIndex = 0;
        }
        return getCdnAuthPackUrl(videoDomains.get(domainIndex), routerInfo) + svrIpParam;
    }

    @WithTryCatchRuntime
    private String getCdnAuthPackUrl(String curDomain, PlayerSourceRouterEntity routerInfo) {
        // Plain concatenation: no separator is added between domain and route path.
        return curDomain + routerInfo.url;
    }

    private void appendSvrIp(String curUrl) {
        if (curUrl != null) {
            String url = curUrl;
            int start = url.indexOf("//");
            if (start >= 0 && start + 2 < url.length()) {
                url = url.substring(start + 2);
                int end = url.indexOf("/");
                if (end >= 0) {
                    url = url.substring(0, end);
                }
            }
            if (TextUtils.isEmpty(svrIpParam)) {
                // 没有值 仅拼接svrip参数
                svrIpParam = "&svrip=" + url;
            } else {
                // 有值 在svrip=后面的值继续添加ip
                svrIpParam = svrIpParam + "," + url;
            }
        }
    }

    @WithTryCatchRuntime
    private void configVideoView() {
        // Hardware decoding is on only when the CPU type is 0 and the app-wide mode is not
        // SOFTWARE, and off in every other case.
        if (DeviceInfo.getCpuType() == 0) {
            if (AppConfig.hardwareMode == AppConfig.HardwareMode.SOFTWARE) {
                videoView.setPlayerHardwareMode(false);
            } else {
                videoView.setPlayerHardwareMode(true);
            }
        } else {
            videoView.setPlayerHardwareMode(false);
        }
        videoView.setPlayerDebug(false);
        // Timeouts come in seconds and are passed on in milliseconds. A value of 0 falls back to
        // 10 s, or to 180 s for the buffer timeout.
        int connectTimeout = PlayerUtil.getConnectTimeout() * 1000;
        // For example, a configured read timeout of 5 becomes 5000 ms.
        int readTimeout = PlayerUtil.getReadTimeout() * 1000;
        int bufferTimeout = PlayerUtil.getBufferTimeout() * 1000;
        if (connectTimeout == 0) {
            connectTimeout = 10 * 1000;
        }
        if (readTimeout == 0) {
            readTimeout = 10 * 1000;
        }
        if (bufferTimeout == 0) {
            bufferTimeout = 180 * 1000;
        }
        videoView.setTimeout(connectTimeout, readTimeout);
        videoView.setBufferTimeout(bufferTimeout);
        /**
         * 1秒钟执行一次，刷新播放进度
         */
        ticker.setTickListener(new ExTicker.ExTickListener() {
            @Override
            public void onTick(long left) {
                // Ticks before onPrepared are ignored. A position of 0 is skipped, so
                // savedPosition keeps its last positive value and the listener only hears real
                // progress.
                if(loaded){
                    int pos = (int) videoView.getCurrentPosition();
                    int dur = (int) videoView.getDuration();
                    if (pos > 0) {
                        savedPosition = pos;
                        refreshSeekBar(pos, dur);

                        if (feedCallback != null) {
                            feedCallback.progress(pos, dur, previewData);
                        }
                    }
                }
            }
        });
    }

    @WithTryCatchRuntime
    final void resetToIdle() {
        playState = STATE_IDLE;
        hideErrorView();
        refreshControlVisible();
    }

    @WithTryCatchRuntime
    private void setPlayerListeners() {
        videoView.setOnPreparedListener(new MgtvVideoView.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // A prepare that arrives after detach or an outside pause halts the player at
                // once, instead of showing a playing preview.
                if (!attached || userPaused) {
                    videoView.pause();
                    resetToIdle();
                    return;
                }
                loaded = true;
                isCollected = false;
                // Posted through handler, so a hideControlWithDelay call in the next 20 ms cancels
                // this collect check. The check reads sourceEntity, which is set before the player
                // is prepared.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkVideoAddedCollect();
                    }
                }, 20);
                playState = STATE_PLAYING;

                videoView.setAlpha(1);
                ticker.start();
                refreshControlVisible();

                // The seek happens after the ticker starts, restoring progress saved in
                // savedPositions or from a previous tick.
                if (savedPosition > 0) {
                    videoView.seekTo(savedPosition);
                }
                hideErrorView();
                loadingView.setVisibility(GONE);
                playButton.setImageResource(R.drawable.icon_common_video_pause);
            }
        });

        videoView.setOnInfoListener(infoListener);

        videoView.setOnStartListener(new MgtvVideoView.OnStartListener() {

            @Override
            public void onStart(int what, long extra) {
                // Marks playback as running, which makes the next tap on the play button pause.
                controlsShown = true;
                loadingView.setVisibility(GONE);
                endBuffering(what, extra);
            }
        });
        videoView.setOnPauseListener(new MgtvVideoView.OnPauseListener() {

            @Override
            public void onPause(int what, long extra) {
                controlsShown = false;
                if (feedCallback != null) {
                    feedCallback.pauseVideo(previewData);
                }
            }
        });

        videoView.setOnCompletionListener(new MgtvVideoView.OnCompletionListener() {

            @Override
            public void onCompletion() {
                // A completion after detach or an outside pause changes no state.
                if (!attached || userPaused) {
                    return;
                }
                // 播放结束
                loadingView.setVisibility(GONE);
                controlsShown = false;
                playState = STATE_COMPLETED;
                ticker.stop();
                // The URI is cleared and savedPosition set to 0, so the next play begins from the
                // start.
                videoView.cleanUri();

                refreshControlVisible();
                savedPosition = 0;
                if (feedCallback != null) {
                    feedCallback.nextVideo();
                }
            }
        });

        videoView.setOnErrorListener(new MgtvVideoView.OnErrorListener() {

            @Override
            public boolean onError(int what, int extra) {
                // Returning true marks every player error as handled, and the retryable error view
                // appears.
                showErrorView(false, null);
                return true;
            }
        });

    }

    @WithTryCatchRuntime
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Screen state is restored only when the context is an Activity.
        if (getContext() instanceof Activity) {
            ScreenUtil.restoreScreenState((Activity) getContext());
        }
        // 不在列表 预览销毁
        if (attached) {
            attached = false;
            onRemoveFromList();
        }

        if (networkMonitor != null) {
            networkMonitor.unregister();
        }

        // The player is released here, so a view that is detached and then reattached holds a
        // released player.
        if (videoView != null) {
            videoView.cleanUri();
            videoView.release();
        }
    }

    @Override
    @WithTryCatchRuntime
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // INVISIBLE and GONE, for this view or an ancestor, both pause through pauseFromOutSide.
        if (visibility != VISIBLE) {
            pauseFromOutSide();
        }
    }

    private boolean isVivoY66Device() {
        return VIVO_MANUFACTURER.equals(Build.MANUFACTURER) && VIVO_BRAND.equals(Build.BRAND) && VIVO_MODEL_Y66.equals(Build.MODEL);
    }

    @Override
    @WithTryCatchRuntime
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Losing window focus pauses the preview only on this one device model.
        if (isVivoY66Device() && !hasWindowFocus) {
            pauseFromOutSide();
        }
    }

    @WithTryCatchRuntime
    protected void onRemoveFromList() {
        PreviewManager.remove(this);
        handler.removeCallbacksAndMessages(null);
        // 记录播放进度，播放结束则从头开始
        if (playState == STATE_COMPLETED) {
            savedPositions.put(previewData.videoId, 0);
        } else {
            savedPositions.put(previewData.videoId, savedPosition);
        }
        // 之前的请求无用
        requestManager.cancel((HttpCallback) null);
        videoView.setAlpha(0f);
        videoView.pause();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            userPaused = true;
        }

        if(videoStatistics != null && videoStatistics.isStarted()) {
            videoStatistics.reportEnd("",false);
        }

        ticker.stop();
        resetToIdle();
        loaded = false;
        if (playStatistics != null) {
            playStatistics.onPreviewStop();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onChange(int networkType) {
        // The network type is stored even when the event is otherwise ignored.
        this.networkType = networkType;

        if (!attached || userPaused) {
            return;
        }

        // Type 2 pauses and goes idle. Any other type resumes playback only if the clip is loaded
        // and the ticker status is not 0.
        if (networkType == 2) {
            videoView.pause();
            resetToIdle();
        } else {
            if (loaded && ticker.getStatus() != 0) {
                videoView.start();
                playState = STATE_PLAYING;
                refreshControlVisible();
                hideErrorView();
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    protected void onAttachedToWindow() {
        // Records whether hardware acceleration is on in the static hardwareMode, which later
        // instances read in initView, then starts network listening.
        super.onAttachedToWindow();
        attached = true;
        if (isHardwareAccelerated()) {
            hardwareMode = 1;
        } else {
            hardwareMode = -1;
        }
        if (networkMonitor != null) {
            networkMonitor.register();
        }
    }

    @WithTryCatchRuntime
    public void setData(final VideoPreviewManager.PreviewData data, final VideoPreviewManager.ReportConfig reportConfig) {
        loaded = false;
        previewData = data;
        this.reportConfig = reportConfig;
        playStatistics = new LiveHostView(reportConfig == null ? "" : reportConfig.pageName, reportConfig);
        playStatistics.setReferPageId(GlobalConfig3.getInstance().referPageId);
        playStatistics.setPageId(GlobalConfig3.getInstance().pageId);
        playStatistics.setVideoView(videoView);
        playStatistics.setVideoId(data.videoId);
        playStatistics.setTrackingId(data.trackingId);
        reportParams.setVid(data.videoId);

        titleView.setText(data.title);
        durationView.setText(data.duration);
        videoTimeView.setText(data.duration);
        resetToIdle();

        Integer pos = savedPositions.get(data.videoId);

        if (pos != null) {
            savedPosition = pos;
        } else {
            savedPosition = 0;
        }
    }

    public void setFeedImageVideoCallback(FeedImageVideoCallback callback) {
        this.feedCallback = callback;
    }

    @Override
    @WithTryCatchRuntime
    public void onClick(final View v) {
        if (!clickEnabled) {
            return;
        }
        int viewId = v.getId();
        switch (viewId) {
            case R.id.video_preview_videoview:
            case com.rallerel.player.R.id.ivPlayerPauseNormal:
            case R.id.tv_feed_replay:
                userPaused = false;
                if (loaded) {
                    // A tap on the video while playing only toggles the controls. Any other case
                    // toggles playback: pause and leave PreviewManager, or show, start, register
                    // (pausing another view on the page) and schedule the auto-hide.
                    if (!controlsShown || viewId != R.id.video_preview_videoview) {
                        if (controlsShown) {
                            videoView.pause();
                            PreviewManager.remove(this);
                            handler.removeCallbacksAndMessages(null);
                        } else {
                            videoView.setAlpha(1f);
                            videoView.start();
                            PreviewManager.put(this);
                            hideControlWithDelay();
                        }
                    } else {
                        changeControlVisible();
                    }
                } else {
                    // Warns on a metered mobile network without free traffic, then starts a fresh
                    // load.
                    if (NetworkUtil.isNetworkAvailable() && NetworkUtil.isMobile() && !NetworkUtil.isFreeTraffic()) {
                        ToastUtils.show(com.teltenix.R.string.network_mobile_playing);
                    }
                    startPlay(false);
                }
                break;
            case R.id.mute_button:
                // The new state comes from the button's selected flag rather than the muted field,
                // and is stored in the shared preference for all previews.
                muted = !muteButton.isSelected();
                PrefUtils.putBoolean("sp_key_preview_mute", muted);
                muteButton.setSelected(muted);
                if (muted) {
                    videoView.setVolume(0, 0);
                } else {
                    videoView.setVolume(volume, volume);
                }
                if (controlsShown) {
                    hideControlWithDelay();
                }
                break;
            case R.id.tv_feed_kandan:
                // Collect actions are ignored until the source response has arrived.
                if (sourceEntity == null) {
                    return;
                }
                if (isCollected) {
                    removeFromCollect();
                } else {
                    addToCollect();
                }
                break;
            default:
                if (controlsShown) {
                    changeControlVisible();
                }
                break;
        }
        if (feedCallback != null) {
            feedCallback.onClick(v);
        }
    }

    @WithTryCatchRuntime
    public void startPlay(boolean isAutoPlay) {
        // Registering first pauses any other preview on the same page before this one requests its
        // source. userPaused is not cleared here.
        PreviewManager.put(this);
        resetRetryState();
        requestGetSource();
        playButton.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        autoPlay = isAutoPlay;
        if (feedCallback != null) {
            feedCallback.firstPlay(previewData, autoPlay);
        }
    }

    @WithTryCatchRuntime
    public void releaseVideo() {
        if (videoView != null) {
            videoView.cleanUri();
            videoView.release();
        }
    }

    @WithTryCatchRuntime
    final void checkVideoAddedCollect() {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        //查询视频是否收藏过
        if (userInfo != null && userInfo.isLogined()) {
            UserVideoCollectUtil.queryCollect(httpRequest, new UserVideoCollectUtil.CheckAddLocalCollectionState() {
                @Override
                public void result(boolean isCollectedResult) {
                    isCollected = isCollectedResult;
                    updateCollectStatus();
                }
            }, sourceEntity.plId, sourceEntity.clipId, sourceEntity.videoId);
        } else {
            UserVideoCollectUtil.guestCollect(httpRequest, new UserVideoCollectUtil.CheckAddLocalCollectionState() {
                @Override
                public void result(boolean isCollectedResult) {
                    isCollected = isCollectedResult;
                    updateCollectStatus();
                }
            }, sourceEntity.plId, sourceEntity.clipId, sourceEntity.videoId);
        }

    }

    @WithTryCatchRuntime
    private void addToCollect() {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null && userInfo.isLogined()) {
            UserVideoCollectUtil.addCollect(httpRequest, new UserVideoCollectUtil.CheckAddLocalCollectionState() {
                @Override
                public void result(boolean success) {
                    if (success) {
                        isCollected = true;
                        updateCollectStatus();
                    } else {
                        ToastUtils.show(R.string.video_detail_model_error);
                    }
                    hideControlWithDelay();
                }
            }, sourceEntity.plId, sourceEntity.clipId, sourceEntity.videoId);

        } else {
            UserVideoCollectUtil.guestCollect(httpRequest, new UserVideoCollectUtil.CheckAddLocalCollectionState() {
                @Override
                public void result(boolean success) {
                    if (success) {
                        deviceHelper.save(getVideoCollectData());
                        isCollected = true;
                        updateCollectStatus();
                    } else {
                        ToastUtils.show(R.string.video_detail_model_error);
                    }
                }
            }, sourceEntity.plId, sourceEntity.clipId, sourceEntity.videoId);
        }

    }

    @WithTryCatchRuntime
    private void removeFromCollect() {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null && userInfo.isLogined()) {
            // 渠道，媒资号，视频号
            UserVideoCollectUtil.removeCollect(httpRequest, new UserVideoCollectUtil.CheckAddLocalCollectionState() {
                @Override
                public void result(boolean success) {
                    if (success) {
                        isCollected = false;
                        updateCollectStatus();
                    } else {
                        ToastUtils.show(R.string.video_detail_model_error);
                    }
                    hideControlWithDelay();
                }
            }, sourceEntity.plId, sourceEntity.clipId, sourceEntity.videoId);


        } else {
            UserVideoCollectUtil.guestCollect(httpRequest, new UserVideoCollectUtil.CheckAddLocalCollectionState() {
                @Override
                public void result(boolean success) {
                    if (success) {
                        isCollected = false;
                        updateCollectStatus();
                    } else {
                        ToastUtils.show(R.string.video_detail_model_error);
                    }
                }
            }, sourceEntity.plId, sourceEntity.clipId, sourceEntity.videoId);
        }

    }

    @WithTryCatchRuntime
    final VideoCollect getVideoCollectData() {
        VideoCollect videoCollect = new VideoCollect();

        videoCollect.videoId = sourceEntity.videoId;
        if (TextUtils.isEmpty(sourceEntity.plId) && TextUtils.isEmpty(sourceEntity.clipId)) {
            videoCollect.collectionId = "";
        } else if (!TextUtils.isEmpty(sourceEntity.plId)) {
            videoCollect.collectionId = sourceEntity.plId;
        } else if (!TextUtils.isEmpty(sourceEntity.clipId)) {
            videoCollect.collectionId = sourceEntity.clipId;
        }
        return videoCollect;
    }

    @WithTryCatchRuntime
    final void updateCollectStatus() {
        if (isCollected) {
            collectButton.setText(com.cyvenor.personalcenter.R.string.added_collect);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                collectButton.setCompoundDrawablesWithIntrinsicBounds(null, context.getDrawable(R.drawable
                        .icon_feedplayer_kandan), null, null);
            } else {
                collectButton.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R
                        .drawable.icon_feedplayer_kandan), null, null);
            }
        } else {
            collectButton.setText(com.cyvenor.personalcenter.R.string.add_collect);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                collectButton.setCompoundDrawablesWithIntrinsicBounds(null, context.getDrawable(R.drawable
                        .icon_feedplayer_pre_kandan), null, null);
            } else {
                collectButton.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R
                        .drawable.icon_feedplayer_pre_kandan), null, null);
            }
        }
    }

    @WithTryCatchRuntime
    private void pauseFromOutSide() {
        if (!userPaused) {
            userPaused = true;
            if (!loaded) {
                resetToIdle();
            } else {
                playState = STATE_IDLE;
                videoView.pause();
            }
        }
    }

    @WithTryCatchRuntime
    private void changeControlVisible() {
        if (playState == STATE_IDLE) {
            return;
        }
        if (playState == STATE_PAUSED) {
            playState = STATE_PLAYING;
        } else {
            playState = STATE_PAUSED;
            // 延时隐藏操作条
            hideControlWithDelay();
        }
        refreshControlVisible();
    }

    @WithTryCatchRuntime
    final void hideControlWithDelay() {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (playState == STATE_PAUSED) {
                    playState = STATE_PLAYING;
                    refreshControlVisible();
                }
            }
        }, 2000);
    }

    /**
     * Shows the loading wheel while the player buffers and hides it when buffering ends. It
     * returns true for every info event.
     */
    private IVideoView.OnInfoListener infoListener = new IVideoView.OnInfoListener() {

        @Override
        public boolean onInfo(int what, int extra) {
            if (IVideoView.MEDIA_INFO_BUFFERING_START == what) {
                loadingView.setVisibility(VISIBLE);
            } else if (IVideoView.MEDIA_INFO_BUFFERING_END == what) {
                loadingView.setVisibility(GONE);
            }
            return true;
        }
    };

    @Nullable
    public View getRenderView() {
        return videoView != null ? videoView.getRenderView() : null;
    }

    /**
     * It also acts as a click listener, so it receives the clicks onClick forwards and the click
     * on the VIP prompt text.
     */
    public interface FeedImageVideoCallback extends View.OnClickListener {
        /**
         * @param autoPlay    是否自动点击播放 第一次播放是否是自动播放的
         */
        void firstPlay(@Nullable VideoPreviewManager.PreviewData previewData, boolean autoPlay);

        /**
         * Called on each ticker tick with position and duration in milliseconds, only while the
         * position is above 0.
         */
        void progress(int pos, int duration, VideoPreviewManager.PreviewData previewData);

        /**
         * Called after a clip completes.
         */
        boolean nextVideo();

        /**
         * Called from the player's pause callback with the current preview data.
         */
        void pauseVideo(@Nullable VideoPreviewManager.PreviewData previewData);

    }

    /**
     * Static registry from page number to the preview currently playing on that page. Weak
     * references let a detached view be collected while still listed.
     */
    public static class PreviewManager {
        private static SimpleArrayMap<Integer, WeakReference<FeedImageVideoPreviewView>> pageViews = new SimpleArrayMap<>();
        /**
         * Set by changePage. While it is 0, put and remove do nothing.
         */
        static  int                                                                      currentPage;

        @WithTryCatchRuntime
        public static void put(FeedImageVideoPreviewView feedImageVideoPreviewView) {
            if (currentPage == 0) {
                return;
            }
            WeakReference<FeedImageVideoPreviewView> previewViewWeakReference = pageViews.get(currentPage);
            FeedImageVideoPreviewView oldPlayer;
            if (previewViewWeakReference != null && (oldPlayer = previewViewWeakReference.get()) != null) {
                // Putting the view that is already registered does not pause it.
                if(oldPlayer != feedImageVideoPreviewView) {
                    oldPlayer.pauseFromOutSide();
                }
            }
            // Replaces the entry, so the newest view owns the page.
            pageViews.put(currentPage, new WeakReference<>(feedImageVideoPreviewView));
        }

        @WithTryCatchRuntime
        public static void remove(FeedImageVideoPreviewView feedImageVideoPreviewView) {
            if (currentPage == 0) {
                return;
            }
            WeakReference<FeedImageVideoPreviewView> previewViewWeakReference = pageViews.get(currentPage);
            if (previewViewWeakReference != null && previewViewWeakReference.get() == feedImageVideoPreviewView) {
                pageViews.remove(currentPage);
            }
        }

        @WithTryCatchRuntime
        public static void releaseAll() {
            // Clears every page's entry without pausing any view.
            if (pageViews != null) {
                pageViews.clear();
            }
        }

        @WithTryCatchRuntime
        static void changePage(int page) {
            if (currentPage != page) {
                WeakReference<FeedImageVideoPreviewView> previewViewWeakReference = pageViews.get(currentPage);
                if (previewViewWeakReference != null) {
                    FeedImageVideoPreviewView oldPlayer = previewViewWeakReference.get();
                    if (oldPlayer != null) {
                        oldPlayer.pauseFromOutSide();
                    }
                }
            }
            currentPage = page;
        }

        @WithTryCatchRuntime
        static void destroyPage(int page) {
            pageViews.remove(page);
        }

        @WithTryCatchRuntime
        static void judgeCurrentVideoViewPause(int position) {
            //当前页面
            if (currentPage == position) {
                WeakReference<FeedImageVideoPreviewView> previewViewWeakReference = pageViews.get(currentPage);
                if (previewViewWeakReference != null) {
                    FeedImageVideoPreviewView previewView = previewViewWeakReference.get();
                    if (previewView != null) {
                        int height = previewView.getHeight();
                        ViewParent parent = previewView.getParent();
                        View item = null;
                        View listView = null;
                        while (parent instanceof ViewGroup) {
                            if (parent instanceof RecyclerView) {
                                listView = (View) parent;
                                break;
                            }
                            item = (ViewGroup) parent;
                            parent = parent.getParent();
                        }

                        // 列表项已滑出可见区域则暂停
                        if (item != null && listView != null
                                && (item.getTop() < -height || item.getTop() > listView.getHeight())) {
                            previewView.pauseFromOutSide();
                            pageViews.remove(position);
                        }

                    }
                }
            }
        }

    }

}
