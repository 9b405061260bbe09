/*
 * Fetches a playable URL for a clip and switches its definition for a player that listens through
 * SmoothPlayerListener. startTask resets state and posts a source request through
 * VideoUrlRequestService, and TaskResultListener sends auth, final-URL and error results back into
 * the task. onTaskSuccess then fills in preview times and the p2p URL before it notifies the
 * listener. A definition switch goes either through the service with SwitchResultListener or
 * through a second-step request to one of the source's domains, which moves to the next domain on
 * failure and ends by handing a SmoothMediaSource to the player. The player later calls the
 * prepared, success or failed callbacks, which promote pendingVideo to currentVideo or restore the
 * current definition.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.media.player.smooth.SmoothMediaSource;
import com.rallerel.oversea.ralnotix.R;
import com.rallerel.oversea.ralnotix.clip.video.DefinitionUtil;
import com.rallerel.oversea.ralnotix.clip.video.data.VideoClipLoadState;
import com.rallerel.oversea.ralnotix.feed.entity.ClipEditState;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixVideoRequestParams;
import com.rallerel.oversea.ralnotix.feed.view.RalnotixDropToast;
import com.rallerel.oversea.play.report.entity.PlayerSourceEntity;
import com.rallerel.oversea.play.report.entity.PlayerSourceRouterEntity;
import com.rallerel.oversea.lansaza.entity.PlayerUrlEntity;
import app.model2.AuthInfo2;
import app.model2.VideoAuthRespData;
import app.model2.VideoSourcesItem;
import app.model2.VideoUrlRespData;
import com.rallerel.oversea.lansaza.p2p.FlowReportHelper;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpTraceObject;

import app.core.AppContext;
import app.log4.LogController;
import app.http.trace.HttpClient;
import app.http.trace.ReservedStub;
import video.model.PlayData;
import video.model.PlayerSourceInfo;
import video.model.VideoAuthResultData;
import video.model.VideoInfoData;
import video.model.VideoPlayErrorData;
import video.model.VideoPlayFinalData;
import playback.videourl.VideoUrlRequestService;
import channel.AppSession;
import app.util7.CollectionUtils;
import app.util7.DeviceInfo;
import app.util7.NetworkUtils;
import app.util7.ParseUtils;
import app.util7.TimeUtil;
import app.util7.UrlUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SuperVideoTask {

    public static final String LOCAL_DEFINITION_KEY = "local_definition",
            INIT_DEFINITION_KEY = "init_definition";

    public static final String TAG = "SuperVideoTask";

    /**
     * Highest domain index a second-step retry may reach, so at most domains 0, 1 and 2 are tried
     * even when the source lists more.
     */
    public static final int MAX_RETRY_DOMAIN_INDEX = 2;

    public static final int SWITCH_TYPE_SECOND_STEP = 1, SWITCH_TYPE_PREVIEW = 2;

    public HttpClient requestManager;
    public VideoUrlRequestService playerProxy;

    /* =============来源信息================ */
    //素材请求参数
    public RalnotixVideoRequestParams requestParams = new RalnotixVideoRequestParams();
    //码率信息
    public VideoSourcesItem currentVideo, pendingVideo, preparedVideo;
    //番剧数据实体信息
    public PlayerSourceEntity sourceEntity;
    public PlayerUrlEntity playerUrlEntity;
    public PlayerSourceRouterEntity.Disp dispInfo;
    //最终播放地址
    public String p2pUrl, routerUrl, secondStepUrl;
    public String videoDomain, fallbackUrl;
    //API响应
    public VideoAuthRespData currentRouterInfo;
    public VideoUrlRespData authResult, secondStepInfo;
    //业务相关id
    public String vodId;
    public ReservedStub startRequest, switchRequest, secondStepRequest;
    //请求任务时间戳
    public long taskStartTime, lastTaskTime;
    /* ================================== */

    /* ================状态和回调================= */
    //请求状态和计数
    public int currentDefinition, playedDefinition = 0;
    /**
     * domainIndex picks the entry of sourceEntity.videoDomains that getSecondStepUrl uses, and it
     * goes back to 0 at each new switch.
     */
    public int domainIndex = 0, retryCount = 0;
    public String errorTip;
    public int errorCode;
    public boolean isFirstRequest = true, isSecondStepRequested = false;
    public boolean definitionSwitched = false;
    public boolean switchingDefinition;
    public boolean isLoading = false;
    //播放层回调
    public SmoothPlayerListener playerListener;
    public ClipEditState previewState = new ClipEditState();
    public PlayerSourceInfo firstStepTimer, secondStepTimer;
    //鉴权与取地址结果待补报（播放层读取后清除）
    public boolean authReportPending, urlReportPending;
    /**
     * Starts at -1, so before the first startTask the task is neither idle nor pending and
     * retryTask does nothing. startTask sets it to 0 and resetTaskState raises it to 1. A final
     * result or an error brings it back down.
     */
    public final AtomicInteger pendingRequestCount;
    public VideoClipLoadState definitionInfo, backupDefinitionInfo, lastDefinitionInfo;
    /* ================================== */

    public SuperVideoTask(@NonNull HttpClient requestManager, Handler tryDelayHandler) {
        this.requestManager = requestManager;
        this.playerProxy = new VideoUrlRequestService(tryDelayHandler);
        // -1 marks "no task started yet", as distinct from 0, which means idle.
        this.pendingRequestCount = new AtomicInteger(-1);
    }

    /**
     * Always true, so selectRouter always tries getFastDefinition first.
     */
    public boolean isFastModeEnabled() {
        return true;
    }

    //自行选择最清晰的CDN
    public PlayerSourceRouterEntity selectRouter(@NonNull PlayerSourceEntity data) {
        PlayerSourceRouterEntity routerEntity;
        if (isFastModeEnabled()) {
            routerEntity = getFastDefinition(data.videoSources);
        } else {
            routerEntity = null;
        }
        // Falls back to a source that carries disp info when no source with a URL fits under the
        // definition cap.
        return routerEntity == null ? getDefaultDefinition(data.videoSources) : routerEntity;
    }

    public final int getLiveDefinition() {
        // In live mode the cap is fixed at 2. Otherwise it is the definition the user last stored
        // under "key_ralnotix_clip", or 2 if nothing is stored.
        return isLiveMode() ? 2 : DefinitionUtil.getUserLiveDefinition("key_ralnotix_clip", 2);
    }

    //计算final请求时添加的svrip
    @WithTryCatchRuntime
    private void contributeSvrip(String fullUrl) {
        if (fullUrl == null) {
            return;
        }
        String ip = fullUrl;
        final String double_slash = "//";
        int pos = ip.indexOf(double_slash);

        if (pos >= 0 && pos + double_slash.length() < ip.length()) {
            ip = ip.substring(pos + double_slash.length());

            final String slash = "/";
            pos = ip.indexOf(slash);

            if (pos >= 0) {
                ip = ip.substring(0, pos);
            }
        }

        requestParams.setTip((TextUtils.isEmpty(requestParams.getTip()) ? "&svrip=" + ip : requestParams.getTip() + "," + ip));
    }

    /**
     * 请求config服务器返回最终url
     */
    @WithTryCatchRuntime
    private void execSecondStep(VideoSourcesItem videoTargetInfo) {
        if (requestManager == null) {
            return;
        }

        // Cancels any earlier second-step request, so only the newest switch target can deliver a
        // URL.
        isSecondStepRequested = true;
        if (secondStepRequest != null) {
            requestManager.cancel(secondStepRequest);
        }

        String url = FlowReportHelper.wrapSecondLayerUrl(getSecondStepUrl(videoTargetInfo));
        HttpParams params = new HttpParams();
        params.put("fmd5", "1");
        // The response is handled by SecondStepUrlCallback, which either plays the URL or calls
        // retryOnSecondStepFailed through onRequestSecondUrlFailed.
        secondStepRequest = requestManager.prepare(true).get(url, params, new SecondStepUrlCallback(this));
    }

    @WithTryCatchRuntime
    private void onRequestSecondUrlSuccess(VideoUrlRespData entity) {
        // A response counts as good only if it has non-blank info text and the status text is
        // exactly "ok". Anything else, including null, moves on to the next domain.
        if (entity != null && entity.getInfoText() != null && !"".equals(entity.getInfoText().trim()) && "ok".equals(entity.getStatusText())) {
            playSmoothSource();
            return;
        }
        retryOnSecondStepFailed();
    }

    @WithTryCatchRuntime
    private void onRequestSecondUrlFailed(int httpStatus, Throwable throwable) {
        retryOnSecondStepFailed();
    }

    /**
     * Builds the media source from secondStepUrl, which must already be set, either by
     * SecondStepUrlCallback or by SwitchResultListener. Properties are filled in and the listener
     * is told only when pendingVideo is non-null. Any exception is logged and treated as a failed
     * domain.
     */
    public final void playSmoothSource() {
        try {
            String videoFileHash = getVideoFileHash();
            String backupUrlJson = getBackupUrlJson();
            SmoothMediaSource smoothSource = new SmoothMediaSource(0,
                    secondStepUrl,
                    secondStepUrl);
            smoothSource.setSwitchMod(0);
            smoothSource.setLastRetry(false);
            if (pendingVideo != null) {
                smoothSource.setAudioFormat(pendingVideo.getAudioFormat());
                smoothSource.setVfps(pendingVideo.getFramerate());
                int videoHeight = ParseUtils.parseInt(pendingVideo.getVideoHeight());
                int videoWidth = ParseUtils.parseInt(pendingVideo.getVideoWidth());
                // A missing or unparsable dimension parses to 0, which makes the product 0. For
                // example height 720 with width 0 sends 0×0, so the player never gets half a size.
                if (videoHeight * videoWidth <= 0) {
                    videoHeight = videoWidth = 0;
                }
                smoothSource.setVideoWidth(videoWidth);
                smoothSource.setVideoHeight(videoHeight);
                smoothSource.setFileFormat(pendingVideo.getFileFormat())
                        .setVid(requestParams.getId())
                        .setDef(String.valueOf(pendingVideo.getDefinitionValue()));
                String tsFlowTag = FlowReportHelper.getTsFlowTag(secondStepUrl);
                smoothSource.setTsFlowTag(tsFlowTag);
                smoothSource.setIsp2p(false);
                smoothSource.setVideoFileHash(videoFileHash);
                smoothSource.setBackupUrlJson(backupUrlJson);
                if (playerListener != null) {
                    playerListener.setSmoothSource(smoothSource);
                }
            }
        } catch (Exception e) {
            LogController.logError("00", TAG, "[SmoothSwitch]onRequestSecondUrlSuccess: error! e=" + e);
            retryOnSecondStepFailed();
        }
    }

    public String getVideoFileHash() {
        String videoFileHash;
        // Prefers the fmd5 returned by the server, then the file hash carried by the pending
        // source item, then "".
        if (secondStepInfo != null && !TextUtils.isEmpty(secondStepInfo.getFmd5Text())) {
            videoFileHash = secondStepInfo.getFmd5Text();
        } else {
            videoFileHash = pendingVideo != null ? pendingVideo.getFileHash() : "";
        }
        return videoFileHash;
    }

    public String getBackupUrlJson() {
        return secondStepInfo != null ? secondStepInfo.getPlayInfoText() : "";
    }

    public boolean isTaskIdle() {
        // 0 only after startTask has run and its request has finished, with either a final result
        // or an error.
        return pendingRequestCount.get() == 0;
    }

    public boolean hasPendingRequest() {
        return pendingRequestCount.get() > 0;
    }

    /**
     * 设置好免费试看的播放信息
     */
    public final void onTaskSuccess(VideoPlayFinalData data) {
        setCurrentDefinition(data.getSourceItem().getDefinitionValue());
        VideoAuthRespData videoAuthRespData = data.getVideoAuthRespData();
        VideoSourcesItem videoSourcesItem = data.getSourceItem();
        // Preview times are set only when the auth response enables preview and the task is not in
        // live mode.
        if (videoAuthRespData != null && videoAuthRespData.isPreviewEnabled() && !isLiveMode()) {
            previewState.enabled = true;
            // The field values are in seconds, so each is multiplied by 1000 to give milliseconds.
            // For example getPreviewEnd() 10 gives 10000.
            int previewStartPosition = videoAuthRespData.getPreviewEnd() * 1000;
            previewState.selectedIndex = ParseUtils.parseInt(videoSourcesItem.getFtime()) * 1000;
            previewState.setPreviewTime(previewStartPosition, videoAuthRespData.getPreviewStart() * 1000);

            if (requestParams != null && requestParams.getPoint() != null) {
                // When durationLimit is missing or unparsable this is -1 × 1000 = -1000, which is
                // not positive, so the server window set above is kept. With "30" and a start of
                // 10000, the window becomes 10000 to 40000.
                int previewDuration = ParseUtils.parseIntOrDefault(requestParams.getPoint().durationLimit, -1) * 1000;
                if (previewDuration > 0) {
                    previewState.setPreviewTime(previewStartPosition, previewDuration + previewStartPosition);
                }
            }
        }
        // The guard stops a switch result, which also arrives here, from pushing the count below
        // 0.
        if (pendingRequestCount.get() > 0) {
            pendingRequestCount.decrementAndGet();
        }

        Map<String, String> urlParams = new HashMap<>(3);
        urlParams.put("did", DeviceInfo.getDid());
        urlParams.put("oaid", DeviceInfo.getOaid());
        urlParams.put("suuid", AppSession.getInstance().deviceUuid);
        // did, oaid and suuid are added as query parameters before the third-layer wrapping.
        // getPlayUrl returns this value whenever it is non-empty.
        p2pUrl = FlowReportHelper.wrapThirdLayerUrl(UrlUtils.setParams(data.getVideoUrl(), urlParams));

        if (playerListener != null) {
            playerListener.onSuccess();
        }
    }

    public void setPlayerListener(SmoothPlayerListener listener) {
        this.playerListener = listener;
    }

    public final void setCurrentDefinition(int definition) {
        this.currentDefinition = definition;
        this.playedDefinition = definition;
    }

    public RalnotixVideoRequestParams getRequestParams() {
        return requestParams;
    }

    public String getPlayUrl() {
        // fallbackUrl is set only when changeTargetInfo promotes a second-step URL.
        return TextUtils.isEmpty(p2pUrl) ? fallbackUrl : p2pUrl;
    }

    public int getPlayedDefinition() {
        return playedDefinition;
    }

    public int getCurrentDefinition() {
        return currentDefinition;
    }

    public int getRequestIndex() {
        if (requestParams != null) {
            return requestParams.getIndex();
        }
        return 0;
    }

    //流程开始
    @WithTryCatchRuntime
    public void startTask(RalnotixVideoRequestParams params) {
        if (params == null) {
            return;
        }
        if (TextUtils.isEmpty(params.getId())) {
            return;
        }

        logTask(1, "startTask");
        this.requestParams = params;

        // 停止原来的请求
        if (startRequest != null) {
            requestManager.cancel(startRequest);
            startRequest = null;
        }

        if (switchRequest != null) {
            requestManager.cancel(switchRequest);
            switchRequest = null;
        }
        // Set to 0 here so that the increment in resetTaskState makes it exactly 1, whatever value
        // was left over.
        pendingRequestCount.set(0);

        this.resetTaskState();
        String videoTitle = null;
        int videoType = params.getType();

        VideoInfoData videoInfoData = new VideoInfoData(params.getId(), params.getLabel(), videoType);
        videoInfoData.setAuthRetryCount(params.getCount());
        videoInfoData.setAllowed(false);
        if (requestParams.getPoint() != null) {
            videoTitle = requestParams.getPoint().getPointId();
            if (!TextUtils.isEmpty(videoTitle)) {
                videoInfoData.setVideoTitle(videoTitle);
            }
            String clipTitle = requestParams.getPoint().getPointType();
            if (!TextUtils.isEmpty(clipTitle)) {
                videoInfoData.setClipTitle(clipTitle);
            }
        }
        // The share URL field carries the definition cap, for example "2" in live mode.
        videoInfoData.setShareUrl(String.valueOf(getLiveDefinition()));
        playerProxy.postVideoSourceRequest(videoInfoData, new TaskResultListener(SuperVideoTask.this));
    }

    //所有的新请求的初中化
    public final void resetTaskState() {
        this.errorCode = 0;
        this.errorTip = "";
        this.isFirstRequest = true;
        this.isSecondStepRequested = false;
        this.routerUrl = "";
        this.dispInfo = null;

        this.previewState.reset();

        this.pendingRequestCount.incrementAndGet();
        // Each start gets a new id made of the device id and the formatted current time.
        this.vodId = "VOD_" + DeviceInfo.getDid() + "_" + TimeUtil.formatTime(System.currentTimeMillis());

        // After the reset, the preview window is set to (-1, -1) until a result provides real
        // times.
        previewState.setPreviewTime(-1, -1);
    }

    // 清空正在切换的清晰度及其请求
    public final void clearPendingSwitch() {
        pendingVideo = null;
        secondStepRequest = null;
        secondStepUrl = null;
    }

    /**
     * 是否正在进行短视频预览（播放预览内容，未结束）
     */
    public boolean isPreviewing() {
        return this.previewState.hasPreview();
    }

    /**
     * 短视频预览开始，没有结束标志
     */
    public boolean hasPreviewStarted() {
        return previewState != null && this.previewState.enabled;
    }

    //预清空清晰度功能  第一步
    public final void prepareSecondStep(VideoSourcesItem item) {
        if (item == null || requestManager == null) {
            return;
        }
        if (pendingVideo == null) {
            if (currentVideo == null || currentVideo.getDefinitionValue() == item.getDefinitionValue()) {
                return;
            }
        } else if (pendingVideo.getDefinitionValue() == item.getDefinitionValue()) {
            return;
        }

        if (secondStepRequest != null) {
            requestManager.cancel(secondStepRequest);
        }
        pendingVideo = item;
        domainIndex = 0;
        retryCount = 0;
        definitionSwitched = false;
        this.playedDefinition = item.getDefinitionValue();
        if (playerListener != null) {
            playerListener.onError(1, pendingVideo.getBarName());
        }
        preExecSecondStep(item);
    }

    // 切换清晰度初始化  第二步
    @WithTryCatchRuntime
    private void preExecSecondStep(VideoSourcesItem targetInfo) {
        if (targetInfo != null && !TextUtils.isEmpty(targetInfo.getUrl())) {
            // A second step needs both a sub-URL on the item and at least one domain. Without
            // either, the switch is reported as failed at once.
            if (sourceEntity != null && sourceEntity.videoDomains != null && !sourceEntity.videoDomains.isEmpty()) {
                execSecondStep(targetInfo);
                return;
            }
            showToastOnSwitchDefFailed();
            return;
        }
        showToastOnSwitchDefFailed();
    }

    // SECOND_STEP 请求失败后，换备用域名重试
    @WithTryCatchRuntime
    private void retryOnSecondStepFailed() {
        // For 3 or more domains the limit is 2, so indexes 1 and 2 are retried. With 1 domain it
        // is 0 and the failure is shown at once. With none it is -1, and the second branch shows
        // the failure.
        int maxDomainIndex = Math.min(MAX_RETRY_DOMAIN_INDEX, sourceEntity.videoDomains.size() - 1);
        if (domainIndex < maxDomainIndex) {
            domainIndex++;
            preExecSecondStep(pendingVideo);
        } else if (domainIndex == maxDomainIndex || maxDomainIndex == -1) {
            showToastOnSwitchDefFailed();
        }
    }

    @WithTryCatchRuntime
    public void retryTask() {
        // Runs only when the previous task has finished (count 0). Before any start (count -1), or
        // while a request is running, it does nothing.
        if (!isTaskIdle()) {
            return;
        }
        logTask(4, "retryTask");
        requestParams.setHidden(false);
        // Starts again with the hidden flag cleared and an auth retry count of 3, which startTask
        // passes on as setAuthRetryCount.
        requestParams.setCount(3);
        startTask(requestParams);
    }

    @WithTryCatchRuntime
    public void onSwitchDefinitionFailed(int what, int extra) {
        // Only a lost network ends the switch here. Other player errors leave the pending switch
        // as it is.
        if (!NetworkUtils.isNetworkConnected()) {
            showToastOnSwitchDefFailed();
        }
    }

    // 切换失败，恢复到当前清晰度
    @WithTryCatchRuntime
    public void showToastOnSwitchDefFailed() {
        isLoading = false;
        if (playerListener != null) {
            if (pendingVideo != null) {
                playerListener.onError(3, pendingVideo.getBarName());
            } else if (currentVideo != null) {
                playerListener.onError(3, currentVideo.getBarName());
            }
        }
        if (currentVideo != null) {
            pendingVideo = null;
        }
        playedDefinition = currentDefinition;
        clearPendingSwitch();
    }

    // 将正在切换的清晰度设为当前清晰度
    @WithTryCatchRuntime
    public void changeTargetInfo() {
        if (pendingVideo != null) {
            isLoading = false;
            // The second-step request handle moves into switchRequest, so a later startTask or
            // switchLiveDefinition can cancel it.
            switchRequest = secondStepRequest;
            // Kept as fallbackUrl so that getPlayUrl still returns it while p2pUrl is empty.
            fallbackUrl = secondStepUrl;
            currentVideo = pendingVideo;
            setCurrentDefinition(pendingVideo.getDefinitionValue());
            // Stores the new definition so that the next getLiveDefinition outside live mode caps
            // at it.
            DefinitionUtil.setUserLiveDefinition("key_ralnotix_clip", pendingVideo.getDefinitionValue());
            clearPendingSwitch();
        }
    }

    @WithTryCatchRuntime
    public void onSwitchDefinitionPrepared() {
        if (pendingVideo != null) {
            changeTargetInfo();
            // Marks that the promotion has already happened, so onSwitchDefinitionSuccess does not
            // do it again.
            definitionSwitched = true;
        }
    }

    @WithTryCatchRuntime
    public void onSwitchDefinitionSuccess() {
        // If the prepared callback never arrived, the promotion happens here. The flag is then
        // cleared, so the next switch starts fresh.
        if (!definitionSwitched) {
            onSwitchDefinitionPrepared();
            definitionSwitched = false;
        }
        if (currentVideo != null && playerListener != null) {
            // Code 2 with the name of the definition that is now current.
            playerListener.onError(2, currentVideo.getBarName());
        }
    }

    //api的业务逻辑即清晰度后，获取域名，根据域名和业务参数拼接api
    @WithTryCatchRuntime
    private String getSecondStepUrl(VideoSourcesItem videoTargetInfo) {
        if (sourceEntity == null || CollectionUtils.isEmpty(sourceEntity.videoDomains)) {
            return "";
        }

        final String secondStepServer;
        // An index past the end of the list uses the last domain instead of throwing.
        if (domainIndex < sourceEntity.videoDomains.size()) {
            secondStepServer = sourceEntity.videoDomains.get(domainIndex);
        } else {
            secondStepServer = sourceEntity.videoDomains.get(sourceEntity.videoDomains.size() - 1);
        }
        final String secondStepSubUrl = videoTargetInfo != null ? videoTargetInfo.getUrl() : null;

        if (TextUtils.isEmpty(secondStepServer) || TextUtils.isEmpty(secondStepSubUrl)) {
            return "";
        }

        // Returns domain + item path + tip, or "" when the domain or path is missing. An empty URL
        // still goes to the request, and its failure leads to a retry.
        return secondStepServer + secondStepSubUrl + requestParams.getTip();
    }

    //api的业务逻辑
    @WithTryCatchRuntime
    private String getRouterUrl(PlayerSourceEntity data, PlayerSourceRouterEntity item) {
        videoDomain = "";
        // Uses only the first domain, or no domain when the list is empty.
        if (data.videoDomains.size() > 0) {
            videoDomain = data.videoDomains.get(0);
        }
        return videoDomain + item.url + requestParams.getTip();
    }

    public final void logTask(int debugLevel, String message) {
        SuperPlayerManager.logDebug(TAG, debugLevel, requestParams.getId(), message);
    }

    public VideoUrlRespData getAuthResult() {
        return authResult;
    }

    public VideoAuthRespData getCurrentRouterInfo() {
        return currentRouterInfo;
    }

    public VideoSourcesItem getPreparedVideo() {
        return preparedVideo;
    }

    @WithTryCatchRuntime
    public void preloadImage(String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageLoader.downloadFile(AppContext.getContext(), imgUrl, null);
        }
    }

    public final boolean isLiveMode() {
        // Level 1 in the request params means live mode, which fixes the definition cap at 2 and
        // turns off preview handling in onTaskSuccess.
        return this.requestParams.getLevel() == 1;
    }

    @WithTryCatchRuntime
    public void switchDefinition(VideoSourcesItem entity) {
        if (entity == null || requestManager == null) {
            return;
        }
        // During a seamless switch the current video stays as it is, and the item is only recorded
        // as pending. Otherwise the player is released and the item becomes current at once,
        // before any result arrives.
        if (switchingDefinition) {
            pendingVideo = entity;
            domainIndex = 0;
            retryCount = 0;
            definitionSwitched = false;
            playedDefinition = entity.getDefinitionValue();
            if (playerListener != null) {
                playerListener.onError(1, pendingVideo.getBarName());
            }
        } else {
            if (playerListener != null) {
                playerListener.onRelease();
            }
            if (playerListener != null) {
                playerListener.onError(1, entity.getBarName());
            }
            currentVideo = entity;
            setCurrentDefinition(entity.getDefinitionValue());
            DefinitionUtil.setUserLiveDefinition("key_ralnotix_clip", entity.getDefinitionValue());
        }
        // The service replies through SwitchResultListener with either a final URL or an error.
        playerProxy.postVideoRequest(entity, switchingDefinition, new SwitchResultListener(this));
    }

    public final void switchLiveDefinition(VideoSourcesItem entity) {
        if (entity == null) {
            return;
        }
        // Acts only when the definition really changes. It releases the player, commits and stores
        // the new definition, cancels outstanding requests and sets the preview window again.
        if (currentVideo == null || currentVideo.getDefinitionValue() != entity.getDefinitionValue()) {
            if (playerListener != null) {
                playerListener.onRelease();
            }
            if (playerListener != null) {
                playerListener.onError(1, entity.getBarName());
            }
            currentVideo = entity;
            setCurrentDefinition(entity.getDefinitionValue());
            DefinitionUtil.setUserLiveDefinition("key_ralnotix_clip", entity.getDefinitionValue());
            if (startRequest != null) {
                requestManager.cancel(startRequest);
            }

            if (switchRequest != null) {
                requestManager.cancel(switchRequest);
            }
            showPreviewTime(sourceEntity);
            HttpParams params = new ImgoHttpParams();
            params.put("version", DeviceInfo.getVersionName());
            params.put("oaid", DeviceInfo.getOaid());
        }
    }

    public final void showPreviewTime(PlayerSourceEntity data) {
        // Needs a preview type other than "0", a non-empty preview config and a point in the
        // request params. Only the first config entry is read.
        if (data != null && !"0".equals(data.playPreviewType) && !CollectionUtils.isEmpty(data.previewConfig)) {
            final int START = 0;
            PlayerSourceEntity.PreviewConfig previewConfig = data.previewConfig.get(START);
            if (previewConfig == null || requestParams.getPoint() == null) {
                return;
            }
            // For example st = 5 gives a start of 5000 ms. A negative start leaves the preview
            // window as it was.
            int heartStart = previewConfig.st * 1000;
            if (heartStart < 0) {
                return;
            }
            int payDuration = ParseUtils.parseIntOrDefault(requestParams.getPoint().durationLimit, -1) * 1000;
            int previewEnd = 0;
            // With durationLimit "20" the end is 5000 + 20000 = 25000. Without a positive limit
            // the end stays 0.
            if (payDuration > 0) {
                previewEnd = heartStart + payDuration;
            }
            previewState.setPreviewTime(heartStart, previewEnd);
            logTask(4, "setPreviewTime: previewStartTime=" + heartStart + ", previewEndTime=" + previewEnd);
        }
    }

    @WithTryCatchRuntime
    public void handleErrorString(int errorCode, String tip, String videoId) {
        if (TextUtils.isEmpty(tip)) {
            tip = AppContext.getContext().getString(R.string.noah_play_failed_click_retry);
        }
        this.errorCode = errorCode;
        // An empty tip is replaced by the localized retry text. The result has the form
        // tip[videoId], for example "Failed[abc]".
        this.errorTip = String.format("%1$s[%2$s]", tip, videoId);
    }

    @WithTryCatchRuntime
    private void doTryVip(PlayerSourceEntity entity, HttpTraceObject traceObject) {
        // Preview is marked enabled before anything else. When there are no sources it is also
        // marked modified and the listener gets onFailed.
        previewState.enabled = true;
        sourceEntity = entity;
        if (entity != null && !CollectionUtils.isEmpty(entity.videoSources)) {
            selectRouter(entity);
        } else {
            previewState.modified = true;
            if (playerListener != null) {
                playerListener.onFailed();
            }
        }
    }

    //快速模式下，以最清晰的为准，但要有url
    @WithTryCatchRuntime
    private PlayerSourceRouterEntity getFastDefinition(List<PlayerSourceRouterEntity> videoSources) {
        PlayerSourceRouterEntity entity = null;
        int m = 0;

        if (videoSources == null || videoSources.size() == 0) {
            return null;
        }
        final int liveDefinition = getLiveDefinition();
        for (PlayerSourceRouterEntity item : videoSources) {
            boolean hasUrl = !TextUtils.isEmpty(item.url);

            // Picks the highest definition that has a URL and does not exceed the cap. With
            // definitions 1, 3 and 2 and a cap of 2, the 2 entry wins. Because the test is >=, the
            // last of several equal entries wins.
            if (hasUrl && item.definition <= liveDefinition && item.definition >= m) {
                entity = item;
                m = item.definition;
            }
        }
        return entity;
    }

    //以最清晰的为准，但要有disp信息
    @WithTryCatchRuntime
    private PlayerSourceRouterEntity getDefaultDefinition(List<PlayerSourceRouterEntity> videoSources) {
        PlayerSourceRouterEntity entity = null;
        int finalDef = 0;

        if (videoSources == null || videoSources.size() == 0) {
            return null;
        }
        final int liveDefinition = getLiveDefinition();
        for (PlayerSourceRouterEntity item : videoSources) {
            boolean hasDisp = item.disp != null && !TextUtils.isEmpty(item.disp.info);

            // The same selection as getFastDefinition, but it requires non-empty disp info instead
            // of a URL.
            if (hasDisp && item.definition <= liveDefinition && item.definition >= finalDef) {
                entity = item;
                finalDef = item.definition;
            }
        }
        return entity;
    }

    @WithTryCatchRuntime
    public AuthInfo2 getAuthInfo() {
        return currentRouterInfo != null ? currentRouterInfo.getAuthInfo() : null;
    }

    /**
     * Receives results of the start request posted by startTask. Auth, final and error data are
     * each checked in turn.
     */
    static final class TaskResultListener implements Function1<PlayData, Unit> {
        private final SuperVideoTask owner;

        private TaskResultListener(SuperVideoTask taskIn) {
            owner = taskIn;
        }

        @Override
        public Unit invoke(PlayData data) {
            if (data instanceof VideoAuthResultData) {
                // The auth result is stored before onPrepared, so the listener can already read
                // getAuthInfo.
                owner.currentRouterInfo = (VideoAuthRespData) ((VideoAuthResultData) data).getResult().data;
                if (owner.playerListener != null) {
                    owner.playerListener.onPrepared();
                }
                RalnotixDropToast.loadAvatars(owner.currentRouterInfo.getAuthInfo());
            }
            if (data instanceof VideoPlayFinalData) {
                VideoPlayFinalData finalData = (VideoPlayFinalData) data;
                // Both report flags are raised before onTaskSuccess notifies the listener.
                owner.authReportPending = owner.urlReportPending = true;
                owner.authResult = finalData.getVideoUrlRespData();
                owner.preparedVideo = finalData.getSourceItem();
                owner.onTaskSuccess(finalData);
            }
            if (data instanceof VideoPlayErrorData) {
                VideoPlayErrorData videoPlayErrorData = (VideoPlayErrorData) data;
                // The error path always decrements. This takes the count from 1 to 0, so retryTask
                // is allowed again.
                owner.pendingRequestCount.decrementAndGet();
                owner.authReportPending = owner.urlReportPending = true;
                // A VIP auth error marks preview as both enabled and modified before the error is
                // reported.
                if (videoPlayErrorData.isVipAuthError()) {
                    ClipEditState previewState = owner.previewState;
                    previewState.enabled = true;
                    previewState.modified = true;
                }
                owner.handleErrorString(videoPlayErrorData.getTag(), videoPlayErrorData.getTip(), videoPlayErrorData.getError());
                if (owner.playerListener != null) {
                    owner.playerListener.onFailed();
                }
            }
            return null;
        }
    }

    /**
     * Receives results of switchDefinition. A smooth-switch result skips the second-step server
     * and plays the returned URL directly. Any other final result goes through the same success
     * path as a start.
     */
    static final class SwitchResultListener implements Function1<PlayData, Unit> {

        private final SuperVideoTask task;

        public SwitchResultListener(SuperVideoTask task) {
            this.task = task;
        }

        @Override
        public Unit invoke(PlayData data) {
            if (data instanceof VideoPlayFinalData) {
                VideoPlayFinalData finalData = (VideoPlayFinalData) data;
                if (finalData.isSmoothSwitch()) {
                    // 走smoothswitch 进行切换流程
                    task.pendingVideo = finalData.getSourceItem();
                    task.secondStepUrl = finalData.getVideoUrl();
                    task.playSmoothSource();
                } else {
                    task.onTaskSuccess(finalData);
                }
            }
            if (data instanceof VideoPlayErrorData) {
                VideoPlayErrorData videoPlayErrorData = (VideoPlayErrorData) data;
                // Every error restores the current definition. A full failure is reported to the
                // player only when this was not a seamless switch.
                task.showToastOnSwitchDefFailed();
                if (!task.switchingDefinition) {
                    task.handleErrorString(videoPlayErrorData.getTag(), videoPlayErrorData.getTip(), videoPlayErrorData.getError());
                    if (task.playerListener != null) {
                        task.playerListener.onFailed();
                    }
                }
            }
            return null;
        }
    }

    static class SecondStepUrlCallback extends ImgoHttpCallBack<PlayerUrlEntity> {

        private final SuperVideoTask owner;

        SecondStepUrlCallback(SuperVideoTask task) {
            this.owner = task;
        }

        @Override
        public void previewCache(PlayerUrlEntity data) {

        }

        @Override
        public void success(PlayerUrlEntity data) {
            if (TextUtils.isEmpty(data.info)) {
                if (owner.playerListener != null) {
                    owner.playerListener.onFailed();
                }
                return;
            }
            PlayerSourceInfo playerSourceInfo = new PlayerSourceInfo();
            // Records how long step 1 of the request took, for reporting.
            playerSourceInfo.requestTime = this.getTraceObject().getStepDuration(1);
            owner.secondStepTimer = playerSourceInfo;
            Map<String, String> urlParams = new HashMap<>(3);
            urlParams.put("did", DeviceInfo.getDid());
            urlParams.put("oaid", DeviceInfo.getOaid());
            urlParams.put("suuid", AppSession.getInstance().deviceUuid);
            // Adds did, oaid and suuid in the same way as onTaskSuccess, wraps the result, and
            // plays it as the pending definition.
            owner.secondStepUrl = FlowReportHelper.wrapThirdLayerUrl(UrlUtils.setParams(data.info, urlParams));
            owner.playSmoothSource();
        }

        @Override
        public void failed(PlayerUrlEntity data, int code, int errorCode, @Nullable String msg, @Nullable Throwable e) {
            PlayerSourceInfo playerSourceInfo = new PlayerSourceInfo();
            playerSourceInfo.requestTime = this.getTraceObject().getStepDuration(1);
            owner.secondStepTimer = playerSourceInfo;

            // A business error from the server ends the switch at once. Other failures, such as
            // network or parse errors, retry on the next domain.
            if (getErrorType() == ImgoHttpCallBack.ErrorType.BUSINESS_ERROR) {
                owner.showToastOnSwitchDefFailed();
            } else {
                owner.onRequestSecondUrlFailed(code, e);
            }
        }
    }
}
