/*
 * Shows one video full-width on an overlay screen: it reads the video id and an optional
 * width*height size from the intent, sizes the player box, then runs a two-step load. requestVideo
 * checks its inputs and starts a source request; a successful answer is stored in sourceEntity and
 * passed to requestPlayUrl. requestPlayUrl asks each entry of videoDomains in turn, tracked by
 * domainIndex, for the real play address until one answers, and applyPlayUrl hands that address to
 * the player. Request and player events go to the FantuanPlayerHelper singleton, and playState
 * decides whether onResume restarts playback. A self-rescheduling handler message polls a credits
 * toast while the screen is resumed.
 */
package com.cyvenor.widget.magnifier;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.entity.NetWorkToastEntity;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.entity.AppConfig;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.AnimationUtil;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.util.UrlParamUtils;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.vod.CreditsTaskToastEntity;
import com.rallerel.imgo.widget.CommonLoadingFrame;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.player.bean.PlayerErrorInfo;
import com.rallerel.player.bean.PlayerSourceEntity;
import com.rallerel.player.bean.PlayerSourceRouterEntity;
import com.rallerel.player.bean.PlayerUrlEntity;
import com.rallerel.player.listener.PlayerEventHelper;
import com.rallerel.player.utils.PlayerUtil;
import com.rallerel.player.widget.ImgoPlayer;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.task.HttpCallback;
import com.cyvenor.task.HttpTask;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.fantuan.report.FantuanPlayerHelper;
import com.cyvenor.ui.player.layout.SimplePlayerControlPanel;
import com.cyvenor.widget.transition.MGTransitionOptions;
import com.cyvenor.widget.transition.TransitionHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

public class MagnifierVideoActivity extends BaseActivity {
    /**
     * Intent extra keys shared by launch, launchWithTransition and onIntentAction; KEY_PARAM_SIZE
     * carries a size string of the form width*height, such as 720*1280.
     */
    public static final String KEY_VIDEO_ID = "videoId";
    public static final String KEY_PLAY_TYPE = "playType";
    public static final String KEY_PARAM_SIZE = "param_size";
    public static final String KEY_FANTUAN_ID = "fantuanid";
    public static final String KEY_FEED_ID = "feedid";
    /**
     * Handler message id for the credits toast poll: sent in onResume, removed in onPause, and
     * re-sent with a delay by requestCreditsToast while the server asks for it.
     */
    public static final int MSG_CREDITS_TOAST = 17;
    private FrameLayout rootLayout;
    private RelativeLayout playerContainer;
    private View coverView;
    /**
     * Video size parsed from KEY_PARAM_SIZE by parseVideoSize; both stay 0 when no size is given,
     * which updateLayoutSize treats as a 16:9 video.
     */
    private int videoWidth;
    private int videoHeight;
    private ImgoPlayer player;
    private ImageView replayView;
    private ImageView closeView;
    /**
     * Set by requestVideo and cleared on its early exits and in the source request's
     * onPostExecute, so taps on replay or the error view are ignored while a source request runs.
     */
    private boolean isRequesting = false;
    /**
     * Values for playState; only STATE_PLAYING is ever tested, by onResume and onPause, so a user
     * pause or a finished video is not restarted on resume.
     */
    private static final int STATE_PLAYING = 1;
    private static final int STATE_PAUSED = 2;
    private static final int STATE_COMPLETED = 3;
    private static final int STATE_ERROR = 4;

    private HttpTask taskManager;

    /**
     * Handles of the pending source and play-URL requests, kept so that a new request of the same
     * kind can cancel the previous one first.
     */
    private HttpCallback sourceRequest;
    private HttpCallback urlRequest;
    private int playState;
    private String feedId;
    private String fantuanId;
    private String videoId;
    private PlayerSourceEntity sourceEntity;
    /**
     * Index into sourceEntity.videoDomains of the domain to try next; it is raised by one on each
     * failed play-URL request and reset to 0 on success. fallbackDomain keeps the last domain that
     * returned a play address, and currentDomain holds the one in use.
     */
    private int domainIndex;
    private String currentDomain;
    private String fallbackDomain;
    private FrameLayout errorView;
    private CommonLoadingFrame loadingFrame;

    /**
     * Starts this screen with the video extras; a caller that is a BaseActivity gets the scale-in
     * and scale-out animations, and any other Activity gets a plain start. For channel codes 7208
     * and 7209 the global pageSource is set to 521 before the start.
     */
    public static void launch(Activity context, String fantuanId, String feedId, @Nonnull String videoId, @Nullable String videoSize) {
        if (TextUtils.equals(GlobalConfig3.get().channelCode, "7208") || TextUtils.equals(GlobalConfig3.get().channelCode, "7209")) {
            GlobalConfig3.get().pageSource = "521";
        }
        Intent intent = new Intent(context, MagnifierVideoActivity.class);
        intent.putExtra(KEY_VIDEO_ID, videoId);
        intent.putExtra(KEY_PARAM_SIZE, videoSize);
        intent.putExtra(KEY_FEED_ID, feedId);
        intent.putExtra(KEY_FANTUAN_ID, fantuanId);
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).startActivityWithAnimation(intent, R.anim.scale_in_top, R.anim.scale_out_top);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Puts the same extras as launch, but when a view holder is given, the screen opens with a
     * shared-element scene transition from the holder's rlVideo view. A null holder falls back to
     * the animated or plain start used by launch.
     */
    public static void launchWithTransition(Activity context, CommonViewHolder viewHolder, String fantuanId, String feedId, @Nonnull String videoId, @Nullable String videoSize) {
        if (TextUtils.equals(GlobalConfig3.get().channelCode, "7208") || TextUtils.equals(GlobalConfig3.get().channelCode, "7209")) {
            GlobalConfig3.get().pageSource = "521";
        }
        Intent intent = new Intent(context, MagnifierVideoActivity.class);
        intent.putExtra(KEY_VIDEO_ID, videoId);
        intent.putExtra(KEY_PARAM_SIZE, videoSize);
        intent.putExtra(KEY_FEED_ID, feedId);
        intent.putExtra(KEY_FANTUAN_ID, fantuanId);
        if (viewHolder == null) {
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).startActivityWithAnimation(intent, R.anim.scale_in_top, R.anim.scale_out_top);
            } else {
                context.startActivity(intent);
            }
            return;
        }
        RelativeLayout root = (RelativeLayout) viewHolder.getView(R.id.rlVideo);
        TransitionHelper.startActivity(intent, MGTransitionOptions.makeSceneTransition(context, root));
    }

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.activity_magnifier_video;
    }

    @Override
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        // Sets the report type on the shared helper before any request or player event reaches it.
        FantuanPlayerHelper.getInstance().setReportType("19");
        rootLayout = findViewById(R.id.activity_magnifier_video_ll);
        playerContainer = findViewById(R.id.rlVideo);
        coverView = findViewById(R.id.ivCover);
        player = findViewById(R.id.fragment_player_vv_video_view);
        replayView = findViewById(R.id.fragment_player_video_view_iv_replay);
        closeView = findViewById(R.id.fragment_player_video_view_iv_close);
        // Tapping outside the video, on the root layout, releases the player, fades the screen out
        // over 300 ms and finishes with the return transition; closeView and onBackPressed run the
        // same three steps.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null) {
                    player.release();
                }
                rootLayout.startAnimation(AnimationUtil.createAlphaAnimation(1.0f, 0f, 300, null));
                TransitionHelper.finishWithTransition(MagnifierVideoActivity.this);
            }
        });
        rootLayout.startAnimation(AnimationUtil.createAlphaAnimation(0f, 1.0f, 300, null));
        // Replay runs the whole source and play-URL load again instead of restarting the current
        // stream, and hides the replay and close buttons that onCompletion showed.
        replayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestVideo(videoId);
                replayView.setVisibility(View.GONE);
                closeView.setVisibility(View.GONE);
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null) {
                    player.release();
                }
                rootLayout.startAnimation(AnimationUtil.createAlphaAnimation(1.0f, 0f, 300, null));
                TransitionHelper.finishWithTransition(MagnifierVideoActivity.this);
            }
        });
        // showLoading dereferences loadingFrame, so initLoadingFrame must have run before any
        // requestVideo call; the loading frame and error view are the last things added to
        // playerContainer.
        updateLayoutSize();
        configurePlayer(player);
        bindPlayerListeners(player);
        attachControlPanel(player);
        attachBufferingView(player);
        initLoadingFrame();
        initErrorView();
        TransitionHelper.runEnterTransition(this, new DecelerateInterpolator(), new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
    }

    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        // Starts the first load with the id read in onIntentAction.
        requestVideo(videoId);
    }

    @Override
    protected void onIntentAction(Intent intent, @Nullable Bundle savedInstanceState) {
        super.onIntentAction(intent, savedInstanceState);
        videoId = intent.getStringExtra(KEY_VIDEO_ID);
        String videoSize = intent.getStringExtra(KEY_PARAM_SIZE);
        fantuanId = intent.getStringExtra(KEY_FANTUAN_ID);
        feedId = intent.getStringExtra(KEY_FEED_ID);
        // The HttpTask is created lazily both here and in requestVideo, so either path leaves a
        // task manager in place for the later requests.
        if (taskManager == null) {
            taskManager = new HttpTask(this);
        }
        parseVideoSize(videoSize);
    }

    /**
     * Splits at '*', escaped because split takes a regex, so "720*1280" gives width 720 and height
     * 1280; null or empty input gives 0 and 0.
     */
    private void parseVideoSize(String videoSize) {
        if (TextUtils.isEmpty(videoSize)) {
            videoWidth = 0;
            videoHeight = 0;
        } else {
            String[] size = videoSize.split("\\*");
            videoWidth = Integer.parseInt(size[0]);
            videoHeight = Integer.parseInt(size[1]);
        }
    }

    /**
     * Entry point for every load: initial data, replay and error-view retry. It shows the loading
     * frame, stops with the error view for an empty id, the id "0" or no network, and otherwise
     * starts the source request.
     */
    private void requestVideo(String videoId) {
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        showLoading();
        if (TextUtils.isEmpty(videoId) || "0".equals(videoId)) {
            showError();
            isRequesting = false;
            return;
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showResource(com.teltenix.R.string.network_unavailable);
            showError();
            isRequesting = false;
            return;
        }
        if (taskManager == null) {
            taskManager = new HttpTask(this);
        }
        requestPlaySource(videoId);
        // The mobile-data notice appears only when the active network is mobile and not Wi-Fi,
        // after the source request has been started.
        if (NetworkUtil.isNetworkAvailable() && NetworkUtil.isMobileNetwork() && !NetworkUtil.isWifiNetwork()) {
            ToastUtils.showResource(com.teltenix.R.string.network_mobile_playing);
        }
    }

    /**
     * First step of the load: asks the source endpoint for the video's domains and routes with
     * playType 8 and a 5000 timeout, cancelling any source request still pending.
     */
    private void requestPlaySource(String videoId) {
        FantuanPlayerHelper.getInstance().onSourceRequestStart();
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("videoId", videoId);
        params.put("playType", 8);
        if (sourceRequest != null) {
            taskManager.cancel(sourceRequest);
        }
        sourceRequest = taskManager.setTimeout(5000).request("https://api.videoapp.example/v8/video/getSource", params, new ImgoHttpCallBack<PlayerSourceEntity>() {
            @Override
            public void success(PlayerSourceEntity data) {
                handleSuccess(data);
            }

            // Trace timing and the final URL are stored in the helper's sourceErrorInfo before the
            // data is checked, so they exist for both the empty and the success report. A null
            // response or an empty source list ends in the error view; otherwise the first
            // source's url is reported and sourceEntity is set before requestPlayUrl reads it.
            public void handleSuccess(PlayerSourceEntity data) {
                FantuanPlayerHelper.getInstance().onSourceResponse(data);
                PlayerErrorInfo errorInfo = new PlayerErrorInfo();
                errorInfo.stepDuration = getTraceData().getStepDuration(1);
                errorInfo.url = getTraceData().getFinalUrl();
                FantuanPlayerHelper.getInstance().sourceErrorInfo = errorInfo;
                if (data == null || data.videoSources == null || data.videoSources.size() == 0) {
                    showError();
                    FantuanPlayerHelper.getInstance().onSourceEmpty();
                    return;
                }
                FantuanPlayerHelper.getInstance().setSourceUrl(data.videoSources.get(0).url);
                FantuanPlayerHelper.getInstance().onSourceSuccess();
                sourceEntity = data;
                requestPlayUrl();
            }

            @Override
            public void failed(@Nullable PlayerSourceEntity errObj, int httpStatusCode, int code, @Nullable String errClassName, @Nullable Throwable tr) {
                handleFailure(errObj, httpStatusCode, code, errClassName, tr);
            }

            // Any failure at this step shows the error view and reports the request URL and step
            // duration; no retry is made here.
            public void handleFailure(@Nullable PlayerSourceEntity errObj, int httpStatusCode, int code, @Nullable String errClassName, @Nullable Throwable tr) {
                showError();
                PlayerErrorInfo errorInfo = new PlayerErrorInfo();
                errorInfo.stepDuration = getTraceData().getStepDuration(1);
                errorInfo.url = getTraceData().getUrl();
                FantuanPlayerHelper.getInstance().onSourceResponse(errObj);
                FantuanPlayerHelper.getInstance().onSourceFailed(errorInfo);
            }

            // Clears isRequesting once the source request completes, so the next requestVideo is
            // accepted; the play-URL request never changes this flag.
            @Override
            public void onPostExecute(HttpResponseObject rsp, Object resp, Throwable throwable) {
                super.onPostExecute(rsp, resp, throwable);
                isRequesting = false;
            }

            @Override
            public void previewCache(PlayerSourceEntity data) {
                handlePreview(data);
            }

            public void handlePreview(PlayerSourceEntity data) {

            }
        });
    }

    /**
     * Second step, entered again once per domain: builds the request URL from the domain at
     * domainIndex plus the chosen route path, cancels any earlier play-URL request and sends did,
     * oaid and suuid with it.
     */
    private void requestPlayUrl() {
        if (sourceEntity == null || sourceEntity.videoDomains == null || sourceEntity.videoSources.get(0) == null) {
            showError();
            return;
        }
        // Picks the first source with a non-empty url. If none has one, index 0 stays chosen,
        // joinUrl returns null for it and the error view is shown. Example: urls "" and "/v.m3u8"
        // select the second entry.
        List<String> domains = sourceEntity.videoDomains;
        PlayerSourceRouterEntity entity = sourceEntity.videoSources.get(0);
        for (int i = 0; i < sourceEntity.videoSources.size(); i++) {
            if (!TextUtils.isEmpty(sourceEntity.videoSources.get(i).url)) {
                entity = sourceEntity.videoSources.get(i);
                break;
            }
        }
        FantuanPlayerHelper.getInstance().setSourceRouter(entity);
        String url = buildCurrentUrl(domains, entity);
        if (TextUtils.isEmpty(url)) {
            showError();
            return;
        }
        HttpParams params = new HttpParams();
        params.put("did", DeviceUtil.getDeviceId());//播放-did
        params.put("oaid", DeviceUtil.getOaid());//播放-oaid
        params.put("suuid", GlobalConfig3.get().context);//播放-suuid
        if (urlRequest != null) {
            taskManager.cancel(urlRequest);
        }
        urlRequest = taskManager.setRetryEnabled(true).request(url, params, new ImgoHttpCallBack<PlayerUrlEntity>() {
            @Override
            public void success(PlayerUrlEntity data) {
                handleSuccess(data);
            }

            // Trace data is reported for every response. A null response or one without info
            // counts as a failed domain: domainIndex moves on, retryNextDomain asks the next
            // domain, and the last flag passed to onUrlFailed tells whether the domains are used
            // up.
            public void handleSuccess(PlayerUrlEntity data) {
                PlayerErrorInfo errorInfo = new PlayerErrorInfo();
                errorInfo.stepDuration = getTraceData().getStepDuration(1);
                errorInfo.url = getTraceData().getUrl();
                FantuanPlayerHelper.getInstance().onUrlResponse(data, errorInfo);
                if (data == null || TextUtils.isEmpty(data.info)) {
                    domainIndex++;
                    retryNextDomain("2.1|获取视频地址失败");
                    // retryNextDomain has already run by this point, so domainIndex is the
                    // incremented value. Example with 3 domains: a first miss makes it 1 and a
                    // second makes it 2 (not final), and a third makes it 3, where
                    // retryNextDomain shows the error and the final failure is reported.
                    if (domainIndex >= sourceEntity.videoDomains.size()) {
                        FantuanPlayerHelper.getInstance().onUrlFailed("2.1|获取视频地址失败", 200, errorInfo, null, true);
                    } else {
                        FantuanPlayerHelper.getInstance().onUrlFailed("2.1|获取视频地址失败", 200, errorInfo, null, false);
                    }
                } else {
                    // Success resets the domain walk to the start and keeps the working domain as
                    // fallbackDomain for buildCurrentUrl.
                    domainIndex = 0;
                    fallbackDomain = currentDomain;
                    applyPlayUrl(data);
                    FantuanPlayerHelper.getInstance().onUrlSuccess();
                }
            }

            @Override
            public void failed(@Nullable PlayerUrlEntity errObj, int httpStatusCode, int code, @Nullable String errClassName, @Nullable Throwable tr) {
                handleFailure(errObj, httpStatusCode, code, errClassName, tr);
            }

            // Follows the same domain walk as an empty answer, with the index raised and
            // retryNextDomain run before the report. errObj.info is replaced by the traced request
            // URL, so the reported object names the address that failed.
            public void handleFailure(@Nullable PlayerUrlEntity errObj, int httpStatusCode, int code, @Nullable String errClassName, @Nullable Throwable tr) {
                domainIndex++;
                retryNextDomain(errClassName);
                PlayerErrorInfo errorInfo = new PlayerErrorInfo();
                errorInfo.stepDuration = getTraceData().getStepDuration(1);
                errorInfo.url = getTraceData().getUrl();
                if (errObj != null) {
                    errObj.info = getTraceData().getUrl();
                }
                FantuanPlayerHelper.getInstance().onUrlResponse(errObj, errorInfo);
                if (domainIndex >= sourceEntity.videoDomains.size()) {
                    FantuanPlayerHelper.getInstance().onUrlFailed(errClassName, httpStatusCode, errorInfo, tr, true);
                } else {
                    FantuanPlayerHelper.getInstance().onUrlFailed(errClassName, httpStatusCode, errorInfo, tr, false);
                }
            }

            @Override
            public void previewCache(PlayerUrlEntity data) {
                handlePreview(data);
            }

            public void handlePreview(PlayerUrlEntity data) {

            }
        });
    }

    /**
     * Starts playback from the address in data.info. It picks the same route as requestPlayUrl,
     * the first source with a url or else index 0, and passes that route's video format, file
     * format and bit rate to the player, or null when the entry itself is null.
     */
    private void applyPlayUrl(PlayerUrlEntity data) {
        List<PlayerSourceRouterEntity> videoSources = sourceEntity.videoSources;
        PlayerSourceRouterEntity playerSource = videoSources.get(0);
        for (int i = 0; i < sourceEntity.videoSources.size(); i++) {
            if (!TextUtils.isEmpty(sourceEntity.videoSources.get(i).url)) {
                playerSource = sourceEntity.videoSources.get(i);
                break;
            }
        }
        if (playerSource != null) {
            MgtvMediaPlayer.DataSourceInfo dataSourceInfo = new MgtvMediaPlayer.DataSourceInfo()
                    .setVideoFormat(playerSource.videoFormat)
                    .setFileFormat(playerSource.fileFormat)
                    .setBitRate(playerSource.filebitrate);
            player.setDataSourceInfo(dataSourceInfo);
        } else {
            player.setDataSourceInfo(null);
        }
        // The did, oaid and suuid values sent with the play-URL request are also appended as query
        // parameters to the returned address; that full URL is what the helper records and the
        // player opens.
        Map<String, String> params = new HashMap<>();
        params.put("did", DeviceUtil.getDeviceId());//播放-did
        params.put("oaid", DeviceUtil.getOaid());//播放-oaid
        params.put("suuid", GlobalConfig3.get().context);//播放-suuid
        String videoUrl = UrlParamUtils.appendParams(data.info, params);
        // The helper is told prepare, then given channel, player limit, player, autoplay, video id
        // and URL, then told prepared, all before setVideoPath and start.
        FantuanPlayerHelper.getInstance().onPlayPrepare();
        FantuanPlayerHelper.getInstance().setChannelCode(GlobalConfig3.get().channelCode);
        FantuanPlayerHelper.getInstance().setMaxOnlinePlayer(GlobalConfig3.get().maxOnlinePlayer);
        FantuanPlayerHelper.getInstance().setPlayer(player);
        FantuanPlayerHelper.getInstance().setAutoPlay(true);
        FantuanPlayerHelper.getInstance().setVideoId(videoId);
        FantuanPlayerHelper.getInstance().setPlayUrl(videoUrl);
        FantuanPlayerHelper.getInstance().onPlayPrepared();
        player.setVideoPath(sourceEntity.videoName, videoUrl, videoUrl, videoId);
        player.start();
        // The loading frame hides as soon as start is called; the cover view stays until the
        // player's info callback hides it.
        hideLoading();
    }

    /**
     * Chooses the domain for this attempt: while domainIndex is inside the list, the domain at
     * that index is used. After every domain has failed, the index stays past the end until a
     * success resets it, so a later load through requestVideo uses fallbackDomain if one has
     * worked, or else keeps the previous currentDomain.
     */
    private String buildCurrentUrl(List<String> domains, PlayerSourceRouterEntity entity) {
        if (domainIndex < domains.size()) {
            currentDomain = domains.get(domainIndex);
        } else if (!TextUtils.isEmpty(fallbackDomain)) {
            currentDomain = fallbackDomain;
        }
        return joinUrl(currentDomain, entity);
    }

    /**
     * Continues the domain walk after the caller has raised domainIndex; each call makes at most
     * one new request through requestPlayUrl.
     */
    private void retryNextDomain(String errClassName) {
        // domainIndex equal to or past the domain count means every domain has been tried, so the
        // loop stops here with the error view.
        if (domainIndex >= sourceEntity.videoDomains.size()) {
            showError();
            return;
        }
        requestPlayUrl();
    }

    /**
     * Prefixes the route path with the domain, so domain "d1" and url "/p" give "d1/p". A route
     * without a url gives null, which requestPlayUrl turns into the error view.
     */
    public String joinUrl(String baseUrl, PlayerSourceRouterEntity entity) {
        if (TextUtils.isEmpty(entity.url)) {
            return null;
        }
        return baseUrl + entity.url;
    }

    /**
     * Makes the player box as wide as the screen and centres it vertically. A portrait size scales
     * the height by its aspect: a 1080-wide screen with 720*1280 gives 1080*1280/720 = 1920.
     * Landscape, square or an unknown 0*0 size use 16:9 with integer division: 1080*9/16 = 607.
     */
    private void updateLayoutSize() {
        int width = ScreenUtil.getScreenWidth(this);
        int height;
        if (videoWidth < videoHeight) {
            height = width * videoHeight / videoWidth;
        } else if (videoWidth >= videoHeight) {
            height = width * 9 / 16;
        } else {
            height = 0;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.gravity = Gravity.CENTER_VERTICAL;
        playerContainer.setLayoutParams(params);
    }

    /**
     * Hardware decoding is on only when DeviceInfo reports decoder type 0 and the app config is
     * not in SOFTWARE mode; any other decoder type forces software decoding. Debug mode, long
     * click and all four slide gestures are turned off, and the seek, feature, decode and render
     * options come from PlayerUtil.
     */
    private void configurePlayer(ImgoPlayer playerView) {
        int hardwareType = DeviceInfo.getDecoderType();
        if (hardwareType == 0) {
            if (AppConfig.hardwareMode == AppConfig.HardwareMode.SOFTWARE) {
                playerView.setPlayerHardwareMode(false);
            } else {
                playerView.setPlayerHardwareMode(true);
            }
        } else {
            playerView.setPlayerHardwareMode(false);
        }
        playerView.setImgoPlayerDebug(false);
        playerView.setAccurateSeekEnable(PlayerUtil.getAccurateSeekSwitch() == 1);
        playerView.setFeatureEnabled(PlayerUtil.getFeatureSwitch() == 1);
        playerView.setDecodeOption(PlayerUtil.getDecodeOption());
        playerView.setRenderOption(PlayerUtil.getRenderOption());
        playerView.setLongClickable(false);
        // 配置手势
        playerView.setDoubleClickSlideGesture(false);
        playerView.setBrightnessSlideGesture(false);
        playerView.setProgressSlideGesture(false);
        playerView.setVolumeSlideGesture(false);

        // The cover stays visible until onInfo receives code 900.
        coverView.setVisibility(View.VISIBLE);
        // Timeouts are configured in seconds and converted to milliseconds; a value of 0 or less
        // falls back to 10 s for connect and receive and 180 s for buffering. Example: 8 gives
        // 8000 ms, and 0 gives 10000 ms.
        int netConnectTimeout = PlayerUtil.getConnectTimeoutSeconds() * 1000;
        int dataReceiveTimeout = PlayerUtil.getReceiveTimeoutSeconds() * 1000;
        int bufferTimeout = PlayerUtil.getBufferTimeoutSeconds() * 1000;
        if (netConnectTimeout > 0) {
            playerView.setNetWorkConnectTimeout(netConnectTimeout);
        } else {
            playerView.setNetWorkConnectTimeout(10 * 1000);
        }
        if (dataReceiveTimeout > 0) {
            playerView.setDataReceiveTimeout(dataReceiveTimeout);
        } else {
            playerView.setDataReceiveTimeout(10 * 1000);
        }
        if (bufferTimeout > 0) {
            playerView.setBufferTimeout(bufferTimeout);
        } else {
            playerView.setBufferTimeout(180 * 1000);
        }
        // Devices flagged by DeviceUtil.isSpecialDevice get the same start and max buffer values
        // through the variant that takes an extra true flag.
        if (DeviceUtil.isSpecialDevice()) {
            playerView.setBufferConfigWithFlag(PlayerUtil.getStartBufferConfig(), PlayerUtil.getMaxBufferConfig(), true);
        } else {
            playerView.setBufferConfig(PlayerUtil.getStartBufferConfig(), PlayerUtil.getMaxBufferConfig());
        }
    }

    /**
     * Routes player events to the helper: the report listener with 1000, plus buffer start, end
     * and update. Start, completion and error also set playState, toggle the keep-screen-on flag
     * and show the replay, close or error views.
     */
    private void bindPlayerListeners(ImgoPlayer playerView) {
        playerView.setReportListener(FantuanPlayerHelper.getInstance(), 1000);
        playerView.setOnBufferListener(new PlayerEventHelper.PlayerBufferListener() {

            @Override
            public void onStartBuffer(int i) {
                FantuanPlayerHelper.getInstance().onStartBuffer(i);
            }

            @Override
            public void onEndBuffer(int i) {
                FantuanPlayerHelper.getInstance().onEndBuffer(i);

            }

            @Override
            public void onBufferUpdate(String s) {
                FantuanPlayerHelper.getInstance().onBufferUpdate(s);

            }
        });
        playerView.setOnStartListener(new PlayerEventHelper.PlayerStartListener() {


            // The task toast is requested on every start event when a fantuanId was passed, and
            // from here onResume and onPause treat the video as playing.
            @Override
            public void onStart() {
                FantuanPlayerHelper.getInstance().onStart();
                if (!TextUtils.isEmpty(fantuanId)) {
                    requestTaskToast(feedId, fantuanId);
                }
                playState = STATE_PLAYING;
                ScreenUtil.keepScreenOn(MagnifierVideoActivity.this);
            }
        });
        playerView.setOnCompletionListener(new PlayerEventHelper.PlayerCompletionListener() {

            // playState becomes STATE_COMPLETED, so onResume will not restart the video, and the
            // replay and close buttons appear.
            @Override
            public void onCompletion(int i, int i1) {
                FantuanPlayerHelper.getInstance().onPlayEnd();
                playState = STATE_COMPLETED;
                replayView.setVisibility(View.VISIBLE);
                closeView.setVisibility(View.VISIBLE);
                ScreenUtil.clearKeepScreenOn(MagnifierVideoActivity.this);
            }
        });
        playerView.setOnErrorListener(new PlayerEventHelper.PlayerErrorListener() {

            @Override
            public boolean onError(int i, int i1) {
                FantuanPlayerHelper.getInstance().onPlayError(i, i1);
                playState = STATE_ERROR;
                showError();
                ScreenUtil.clearKeepScreenOn(MagnifierVideoActivity.this);
                return false;
            }
        });


        playerView.setOnInfoListener(new PlayerEventHelper.PlayerInfoListener() {
            @Override
            public boolean onInfo(int i, int i1) {
                // Info code 900 hides the cover view that configurePlayer left visible; every info
                // event returns false.
                if (i == 900 && coverView != null) {
                    coverView.setVisibility(View.GONE);
                }
                return false;
            }
        });
    }

    /**
     * Posts did, platform, type 10, the fantuan and feed ids and the channel code to the task
     * toast endpoint, and shows the returned toast text when there is one. Nothing is sent when
     * there is no task starter or the user is not logged in; the params are built before that
     * check.
     */
    private void requestTaskToast(String feedId, String fantuanId) {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("did", DeviceUtil.getDeviceId());
        params.put("platform", "android");
        params.put("type", 10);
        params.put("fantuanId", fantuanId);
        params.put("feedId", feedId);
        params.put("cntp", GlobalConfig3.get().channelCode);
        if (getTaskStarter() == null || !UserManager.isLoggedIn()) {
            return;
        }
        getTaskStarter().setRetryEnabled(true).request("https://task.videoapp.example/task/toast", params, new ImgoHttpCallBack<NetWorkToastEntity>() {
            @Override
            public void success(NetWorkToastEntity data) {
                handleSuccess(data);
            }

            public void handleSuccess(NetWorkToastEntity data) {
                if (data != null && data.data != null && !TextUtils.isEmpty(data.data.toast)) {
                    ToastUtils.showText(data.data.toast);
                }
            }

            @Override
            public void previewCache(NetWorkToastEntity data) {
                handlePreview(data);
            }

            public void handlePreview(NetWorkToastEntity data) {

            }
        });
    }

    /**
     * Builds the control panel from layout_player_light_weight_media_controller and gives it the
     * ids of the seek bar, duration, current position and play/pause views.
     */
    private void attachControlPanel(ImgoPlayer playerView) {
        View container = LayoutInflater.from(this).inflate(com.rallerel.player.R.layout.layout_player_light_weight_media_controller, null);
        final SimplePlayerControlPanel controlPanel = new SimplePlayerControlPanel(this, container);
        controlPanel.initViews(null, com.rallerel.player.R.id.layout_player_light_weight_media_controller_vsb_seek_bar,
                com.rallerel.player.R.id.layout_player_light_weight_media_controller_tv_duration,
                com.rallerel.player.R.id.layout_player_light_weight_media_controller_tv_cur_pos,
                com.rallerel.player.R.id.layout_player_light_weight_media_controller_iv_play_pause);
        final ImageView iconPlayPause = controlPanel.getPlayPauseView();
        controlPanel.setPlayPauseIconClickingListener(new SimplePlayerControlPanel.PlayPauseClickingListener() {
            @Override
            public void onPlayPauseClicking(boolean isPlaying) {
                // isPlaying is the state at the moment of the tap. Tapping while playing shows the
                // play icon and records STATE_PAUSED, so onResume keeps the video paused; tapping
                // while paused shows the pause icon and records STATE_PLAYING.
                if (isPlaying) {
                    iconPlayPause.setImageResource(com.rallerel.player.R.drawable.icon_common_video_play);
                    playState = STATE_PAUSED;
                } else {
                    iconPlayPause.setImageResource(R.drawable.icon_common_video_pause);
                    playState = STATE_PLAYING;
                }
            }
        });

        playerView.setControlPanel(controlPanel);
        ImageView closeIcon = container.findViewById(com.rallerel.player.R.id.layout_player_light_weight_media_controller_iv_close);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This close path pauses, stops and releases the player, then finishes directly,
                // without the fade and return transition used by the other close paths.
                player.pause();
                player.stop();
                player.release();
                finish();
            }
        });
    }

    /**
     * Buffering messages from the player are written into the inflated text view; the null check
     * covers a layout without tvBufferringText.
     */
    private void attachBufferingView(ImgoPlayer playerView) {
        View bufferingFrame = View.inflate(this, R.layout.layout_player_bufferring_view, null);
        final TextView bufferingText = bufferingFrame.findViewById(R.id.tvBufferringText);
        playerView.setBufferingView(bufferingFrame, new ImgoPlayer.BufferingCallback() {

            @Override
            public void onBuffering(String msg) {
                if (bufferingText != null) {
                    bufferingText.setText(msg);
                }
            }
        });
    }

    /**
     * Adds a loading frame that fills playerContainer (match parent), hidden until showLoading.
     */
    private void initLoadingFrame() {
        loadingFrame = new CommonLoadingFrame(this);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1);
        playerContainer.addView(loadingFrame, lp);
        loadingFrame.setVisibility(View.GONE);
    }

    private void showLoading() {
        loadingFrame.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        loadingFrame.setVisibility(View.GONE);
    }

    /**
     * Returns false while the loading frame has not been added to playerContainer, and otherwise
     * whether it is visible.
     */
    private boolean isLoadingShown() {
        int i = playerContainer.indexOfChild(loadingFrame);
        if (i == -1) {
            return false;
        }
        return loadingFrame.getVisibility() == View.VISIBLE;
    }

    /**
     * Adds an error view that fills playerContainer, hidden at first. A tap retries the whole load
     * when a video id is known, hiding the error first; requestVideo then shows the loading frame.
     */
    private void initErrorView() {
        errorView = (FrameLayout) View.inflate(this, com.rallerel.player.R.layout.layout_player_light_weight_error_view, null);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(videoId)) {
                    hideError();
                    requestVideo(videoId);
                }
            }
        });
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1);
        lp.gravity = Gravity.CENTER;
        playerContainer.addView(errorView, lp);
        errorView.setVisibility(View.GONE);
    }

    /**
     * Swaps the loading frame for the error view; the null check lets this run before
     * initErrorView has created the view.
     */
    private void showError() {
        if (isLoadingShown()) {
            hideLoading();
        }
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    private void hideError() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * Resumes playback only in STATE_PLAYING, then sends the credits message at once;
     * onHandleMessage turns it into requestCreditsToast.
     */
    @Override
    protected void onResume() {
        if (player != null && playState == STATE_PLAYING) {
            player.start();
        }
        sendMessage(MSG_CREDITS_TOAST);
        super.onResume();
    }

    /**
     * Pauses only a playing video and leaves playState unchanged, so onResume can restart it. Any
     * pending credits message is dropped, so polling stops while the screen is hidden.
     */
    @Override
    protected void onPause() {
        if (player != null && playState == STATE_PLAYING) {
            player.pause();
        }
        removeMessage(MSG_CREDITS_TOAST);
        super.onPause();
    }

    /**
     * Reports the end of play to the helper when the screen is destroyed, in addition to the
     * report made on completion.
     */
    @Override
    protected void onDestroy() {
        FantuanPlayerHelper.getInstance().onPlayEnd();
        super.onDestroy();
    }

    /**
     * Back closes the screen like the close button: release, 300 ms fade and return transition,
     * without calling super.
     */
    @Override
    public void onBackPressed() {
        if (player != null) {
            player.release();
        }
        rootLayout.startAnimation(AnimationUtil.createAlphaAnimation(1.0f, 0f, 300, null));
        TransitionHelper.finishWithTransition(MagnifierVideoActivity.this);
    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        if (msg.what == MSG_CREDITS_TOAST) {
            requestCreditsToast();
        }
    }

    /**
     * Polls the credits toast for logged-in users only. A toast is shown when hasToast is true.
     */
    public void requestCreditsToast() {
        if (!UserManager.isLoggedIn()) {
            return;
        }
        HttpParams params = new ImgoHttpParams();
        params.put("type", 2);
        taskManager.setRetryEnabled(true).request("https://credits.videoapp.example/credits/toast", params, new ImgoHttpCallBack<CreditsTaskToastEntity>() {
            @Override
            public void success(CreditsTaskToastEntity data) {
                handleSuccess(data);
            }

            public void handleSuccess(CreditsTaskToastEntity data) {
                if (data == null || data.data == null) {
                    return;
                }
                if (data.hasToast()) {
                    ToastUtils.showText(data.data.toast);
                }
                // With status 0 and a positive duration in seconds, the message is posted again
                // after that delay, so 30 gives 30000 ms. Any other answer removes the pending
                // message, which ends the poll until the next onResume.
                if (data.data.status == 0 && data.data.duration > 0) {
                    long duration = data.data.duration * 1000L;
                    if (duration > 0) {
                        sendMessageDelayed(MSG_CREDITS_TOAST, duration);
                    }
                } else {
                    removeMessage(MSG_CREDITS_TOAST);
                }
            }

            @Override
            public void previewCache(CreditsTaskToastEntity data) {
                handlePreview(data);
            }

            public void handlePreview(CreditsTaskToastEntity data) {

            }
        });
    }
}
