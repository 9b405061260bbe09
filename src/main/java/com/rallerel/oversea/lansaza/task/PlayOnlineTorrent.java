/*
 * Resolves the stream URL for on-demand playback as one step of a task chain. It reads the play
 * request and start info from the shared PlayTaskParams, asks one of the auth entity's video
 * domains for the real stream address, and stores the result in the shared start info. Control
 * runs from run into startPlayUrlRequest, which either sends the HTTP request through
 * sendUrlRequest or steps down to a lower definition. The asynchronous callback then either
 * finishes through handleUrlResponse or loops back through retryGetUrl using the next domain.
 * retryIndex and requestHandle are state kept across these attempts.
 */
package com.rallerel.oversea.lansaza.task;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.entity.PlayerUrlEntity;
import com.rallerel.oversea.lansaza.entity.ReportPlayerRequestInfo;
import com.rallerel.oversea.lansaza.p2p.PlayP2pHandler;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.rallerel.oversea.lansaza.p2p.FlowReportHelper;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpResponseObject;

import java.util.HashMap;
import java.util.Map;

import app.core.base.config.AppConfig;
import app.log4.LogController;
import com.rallerel.imgo.global.PlayerFlags;
import app.util7.CollectionUtils;
import app.util7.DeviceInfo;
import app.device.NetworkUtil;
import com.rallerel.imgo.util.ToastUtils;
import app.util7.UrlUtils;
import j.l.c.player.ResourceIds;
import app.p2p.StreamRequest;
import app.tracking.StatEvent;
import app.report.session.ReportSession;
import app.crossbow.AbstractTask;
import app.crossbow.TaskFinishListener;
import app.http.trace.ReservedStub;

public class PlayOnlineTorrent extends AbstractTask<PlayTaskParams> {
    private static final String TAG = "PlayOnlineTorrent";

    /**
     * Set by run only after the play request passes its check, and used by each later exit to
     * publish KEY_ERROR_INFO.
     */
    private PlayTaskParams taskContext;
    private TaskFinishListener callback;
    private PlayRequestParams<?> playRequest;
    private PlayStartInfo startInfo;
    /**
     * Handle of the in-flight URL request, kept so that a new attempt or cancel can abort the
     * previous request.
     */
    private ReservedStub requestHandle;
    /**
     * Index into the auth entity's video domains for the current attempt; each retry adds one, so
     * each retry targets the next domain.
     */
    private int retryIndex;
    /**
     * Caps retries: the retry ceiling is the smaller of this value and the domain count minus one.
     */
    private final int retryLimit = 2;

    /**
     * Shared error record, reused from the context when an earlier task left one, so its errorType
     * may already hold that task's result.
     */
    private PlayTaskParams.TaskErrorInfo errorInfo;

    public PlayOnlineTorrent() {
    }

    @Override
    public void run(PlayTaskParams context, TaskFinishListener finishListener) {

        errorInfo = (PlayTaskParams.TaskErrorInfo) context.get("KEY_ERROR_INFO");
        if (errorInfo == null) {
            errorInfo = new PlayTaskParams.TaskErrorInfo();
        }

        // Without a request or service no HTTP call is possible, so the task fails with errorType
        // 3 before any field is stored.
        playRequest = (PlayRequestParams<?>) context.get("KEY_PLAY_REQUEST_PARAMS");
        if (playRequest == null || playRequest.service == null) {
            errorInfo.errorType = 3;
            context.put("KEY_ERROR_INFO", errorInfo);
            finishListener.onFinished(false);
            return;
        }
        callback = finishListener;
        taskContext = context;
        // The default PlayStartInfo is kept only in the field and is not put back into the
        // context.
        PlayStartInfo info = context.getOrDefault("KEY_RESULT_INFO", new PlayStartInfo());
        startInfo = info;
        // errorType 1 left by an earlier task ends this task without sending any request.
        if (errorInfo.errorType == 1){
            taskContext.put("KEY_ERROR_INFO", errorInfo);
            callback.onFinished(false);
            return;
        }

        // true lets only the first attempt report the ad request; retries and definition fallbacks
        // pass false.
        startPlayUrlRequest(true);
    }

    private void startPlayUrlRequest(boolean isCallAd){
        // No network ends the task at once with errorType 0, before any URL is built.
        if (!NetworkUtil.isNetworkAvailable()) {
            errorInfo.errorType = 0;
            taskContext.put("KEY_ERROR_INFO", errorInfo);
            callback.onFinished(false);
            return;
        }
        // A router entry that has a URL is requested directly; otherwise the method looks for a
        // lower definition.
        if (startInfo.mCurrentRouterInfo != null && !TextUtils.isEmpty(startInfo.mCurrentRouterInfo.url)) {
            // 广告
            if (playRequest.autoSwitch && isCallAd) {
                playRequest.reportObject("ACTION_BASE_REQUEST_AD", startInfo);
            }
            // 取点播流url
            startRequest();
            // 获取关键帧
            playRequest.reportObject("ACTION_BASE_REQUEST_KEY_FRAME", startInfo);
        } else {
            PlayAuthEntity authEntity = startInfo.mAuthEntity;
            // 当前清晰度不可用，尝试降低清晰度
            startInfo.mIsUseBackUp = false;
            // Only routers with needPay of 1 try a lower definition; the recursion repeats until a
            // router with a URL is found or selectDefinition returns null.
            if (startInfo.mCurrentRouterInfo != null && startInfo.mCurrentRouterInfo.needPay ==1){
                PlayAuthRouterEntity lowerDefinitionObj = PlayerUtil.selectDefinition(authEntity.videoSources,
                        startInfo.mCurrentRouterInfo.definition);
                if (lowerDefinitionObj != null){
                    startInfo.mCurrentRouterInfo = lowerDefinitionObj;
                    // 切换清晰度上报
                    playRequest.reportObject("ACTION_BASE_PLAY_ONLINE_CHANGE_TO_LOWER_DEFINITION", startInfo);
                    startPlayUrlRequest(false);
                    return;
                }

            }
            // No usable router remains, so the task ends with errorType 8.
            ToastUtils.show(ResourceIds.string.player_fail_to_get_video_url);
            errorInfo.errorType = 8;
            taskContext.put("KEY_ERROR_INFO", errorInfo);
            callback.onFinished(false);
        }
    }

    /**
     * Thin entry point, so the stat and try/catch annotations wrap the whole request step.
     */
    @StatEvent(bid = "01", step = "12", isPublic = true, isCompleteLog = false)
    @WithTryCatchRuntime
    private void startRequest(){
        sendUrlRequest();
    }

    private void sendUrlRequest() {
        String url = getRequestUrl();
        // An empty URL means no auth entity, domain or router was usable, so the task fails with
        // errorType 8.
        if (TextUtils.isEmpty(url)) {
            errorInfo.errorType = 8;
            taskContext.put("KEY_ERROR_INFO", errorInfo);
            callback.onFinished(false);
            return;
        }
        // Cancels the previous request so a retry never runs alongside an earlier attempt.
        if (requestHandle != null && playRequest != null && playRequest.service != null){
            playRequest.service.cancel(requestHandle);
        }
        logMessage("点播在线二层，参数检查完毕，请求之前");
        HttpParams httpParams = new ImgoHttpParams();
        httpParams.put("version", DeviceInfo.getVersion());
        httpParams.put("oaid", DeviceInfo.getOaid());
        httpParams.put("sh", 1);

        // The request goes to the URL after second-layer wrapping, not to the bare built URL.
        String packUrl = FlowReportHelper.wrapSecondLayerUrl(url);
        // Timeout is 3000 ms with the client's own retry enabled; switching domains after a
        // failure is separate and done by retryGetUrl.
        requestHandle = playRequest.service.setHttpClient(PlayTaskParams.httpClient)
                .setFlag(true)
                .setRetryEnabled(true)
                .setTimeout(3000)
                .request(packUrl, httpParams, new ImgoHttpCallBack<PlayerUrlEntity>() {
                    // Set in onPreExecute and reported in onPostExecute to measure the whole
                    // request.
                    public long startTime;

                    @Override
                    public void onPreExecute() {
                        startTime = System.currentTimeMillis();
                        playRequest.reportObject("ACTION_BASE_REPORT_PLAY_ONLINE_ON_PRE_EXECUTE", null);
                    }

                    @Override
                    public void previewCache(PlayerUrlEntity resultData) {

                    }


                    @StatEvent(bid = "01", step = "16", isPublic = true)
                    @Override
                    public void success(PlayerUrlEntity mUrlEntity) {
                        logMessage("点播二层success");
                        try {
                            // A response with no info URL cannot be played, so the task fails with
                            // errorType 8 without retrying.
                            if (mUrlEntity == null || TextUtils.isEmpty(mUrlEntity.info)){
                                errorInfo.errorType = 8;
                                taskContext.put("KEY_ERROR_INFO", errorInfo);
                                callback.onFinished(false);
                                return;
                            }

                            startInfo.mCdnRequestInfo = new ReportPlayerRequestInfo();
                            // Step 1 of the trace object gives the request duration used for CDN
                            // reporting.
                            startInfo.mCdnRequestInfo.requestTime = getTraceObject().getStepDuration(1);
                            startInfo.mUrlEntity = mUrlEntity;

                            Map<String, String> params = new HashMap<>(3);
                            params.put("did", DeviceInfo.getDeviceId());
                            params.put("oaid", DeviceInfo.getOaid());
                            params.put("suuid", ReportSession.getInstance().sessionUuid);
                            // did, oaid and the session uuid are added as query parameters to the
                            // info URL before the third-layer wrap.
                            startInfo.mVideoUrl = UrlUtils.setParams(mUrlEntity.info, params);
                            startInfo.mVideoUrl = FlowReportHelper.wrapThirdLayerUrl(startInfo.mVideoUrl);

                            // The proxy URL defaults to the direct URL; handleUrlResponse replaces
                            // it only when P2P is chosen.
                            startInfo.mVideoProxyUrl = startInfo.mVideoUrl;

                            playRequest.reportObject("ACTION_BASE_REPORT_PLAY_ONLINE_SUCCESS_BEFORE", null);

                            handleUrlResponse();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            logMessage("点播二层 Exception e:" + e1.getMessage());
                        }

                    }

                    @WithTryCatchRuntime
                    @Override
                    public void failed(PlayerUrlEntity resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable e) {
                        logMessage("点播二层failed: httpStatus:" + httpStatus + " code:" + code + " msg:" + info);
                        // Clears the backup-stream flag so the next attempt builds its URL from
                        // the main router URL.
                        startInfo.mIsUseBackUp = false;
                        startInfo.mCdnRequestInfo = new ReportPlayerRequestInfo();
                        startInfo.mCdnRequestInfo.requestTime = getTraceObject().getStepDuration(1);
                        startInfo.mCdnRequestInfo.response = getTraceObject().getResponse();


                        playRequest.reportObject("ACTION_BASE_REPORT_PLAY_ONLINE_FAIL", null);

                        ImgoHttpCallBack.ErrorType errorType = getErrorType();

                        // 620~629 的错误码不重试
                        if (code >= 620 && code <= 629) {
                            errorInfo.errorType = 9;
                            errorInfo.httpCode = httpStatus;
                            errorInfo.httpErrorType = errorType;
                            errorInfo.serverCode = code;
                            errorInfo.throwable = e;
                            taskContext.put("KEY_ERROR_INFO", errorInfo);
                            callback.onFinished(false);
                        } else {
                            // Every other failure goes through retry counting and may move on to
                            // the next domain.
                            retryGetUrl(code, info, httpStatus, e, errorType);
                        }
                    }

                    @Override
                    public void onPostExecute(HttpResponseObject response, Object extraInfo, Throwable throwable) {
                        super.onPostExecute(response, extraInfo, throwable);
                        // Reports the start time taken in onPreExecute so the elapsed request time
                        // can be derived.
                        playRequest.reportLong("ACTION_BASE_REPORT_PLAY_ONLINE_ON_POST_EXECUTE", startTime);
                    }

                });
    }

    @WithTryCatchRuntime
    private String getRequestUrl() {

        // Returns empty when there is no auth entity, no video domain or no current router;
        // otherwise the URL comes from buildVideoUrl.
        String simulationUrl = startInfo.mAuthEntity != null ? (!CollectionUtils.isEmpty(startInfo.mAuthEntity.videoDomains) && startInfo.mCurrentRouterInfo != null) ? buildVideoUrl() : "" : "";
        return simulationUrl;
    }

    private String buildVideoUrl() {

        String host = null;
        // An out-of-range retryIndex leaves host null, which falls through to the empty-result
        // branch.
        if (retryIndex < startInfo.mAuthEntity.videoDomains.size()) {
            host = startInfo.mAuthEntity.videoDomains.get(retryIndex);
        }
        String url = startInfo.mCurrentRouterInfo.url;
        // With the backup flag set, the first backup stream's URL is used when it exists and is
        // non-empty; otherwise the main URL stays.
        if (startInfo.mIsUseBackUp) {
            url = (!CollectionUtils.isEmpty(startInfo.mCurrentRouterInfo.bakStreams)) ? (startInfo.mCurrentRouterInfo.bakStreams.get(0) != null && !TextUtils.isEmpty(startInfo.mCurrentRouterInfo.bakStreams.get(0).url)) ? startInfo.mCurrentRouterInfo.bakStreams.get(0).url : url : url;
        }

        if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(url)) {
            startInfo.mCurDomain = host;
            // Plain concatenation: host "H", path "/p" and request tag "T" give "H/pT".
            return host + url + playRequest.requestTag;
        } else {
            // Resets the backup flag so a later attempt does not reuse a backup path that failed
            // to build.
            startInfo.mIsUseBackUp = false;
            return "";
        }
    }


    private void handleUrlResponse() {
        logMessage("点播二层请求成功");
        // A body whose status is not "ok" counts as a business error and is retried like a failed
        // request, with code 0 and HTTP 200.
        if (startInfo.mUrlEntity == null || startInfo.mUrlEntity.status == null || !(startInfo.mUrlEntity.status.equals("ok"))) {
            retryGetUrl(0, "", 200, null, ImgoHttpCallBack.ErrorType.BUSINESS_ERROR);
            return;
        }

        boolean isOffline = AppConfig.mode == 1;

        // With three domains the ceiling is min(2, 2) = 2, so the flag is true for attempts at
        // index 0, 1 or 2.
        playRequest.reportBoolean("ACTION_BASE_REPORT_PLAY_ONLINE_SUCCESS", retryIndex <= Math.min(retryLimit, PlayerUtil.getVideoDomains(startInfo.mAuthEntity).size() - 1));
        // Without a P2P handler the proxy URL stays as success set it, equal to the direct URL.
        if (startInfo.mPlayP2pHandler != null) {
            // 运行模式为 1 时，或非试看、非DRM加密且网络条件允许时，使用P2P
            boolean isUseP2p = isOffline || (!startInfo.mIsInJustLook && startInfo.mAuthEntity.drmFlag != 1) && (!NetworkUtil.isMobileNetwork() || PlayerFlags.sIsLive)
                    && (!NetworkUtil.isWifi() || PlayerFlags.sAutoPlay);
            // By operator precedence the test is offline mode OR (not a trial and not DRM, and
            // mobile data only when sIsLive, and Wi-Fi only when sAutoPlay).
            if (isUseP2p) {
                int definition = startInfo.mCurrentRouterInfo != null ? startInfo.mCurrentRouterInfo.definition : 0;
                StreamRequest task = startInfo.mPlayP2pHandler.createP2pTask(startInfo.mVideoUrl, startInfo.mUrlEntity.isothercdn,
                        startInfo.mVideoId, definition, FlowReportHelper.getTsFlowTag(startInfo.mVideoUrl));
                String newUrl = startInfo.mVideoUrl;
                // 是否开启p2p
                newUrl = task != null ? startInfo.mPlayP2pHandler.getProxyUrl(startInfo.mVideoId, definition) : newUrl;
                // The primary task is set even when createP2pTask returned null; in that case the
                // proxy URL stays the direct URL.
                startInfo.mPlayP2pHandler.setPrimaryTask(task);
                startInfo.mVideoProxyUrl = newUrl;
            } else {
                startInfo.mVideoProxyUrl = startInfo.mVideoUrl;
            }
        }

        LogController.logInfo("00", getClass().getSimpleName(), "playVideo");
        // Success is marked by a null KEY_ERROR_INFO; the listener still gets false, as on every
        // other exit.
        taskContext.put("KEY_ERROR_INFO", null);
        callback.onFinished(false);
        return;
    }

    @WithTryCatchRuntime
    private void retryGetUrl(int code, String msg, int httpStatus, @Nullable Throwable e, @Nullable ImgoHttpCallBack.ErrorType errorType) {
        // Three domains give min(2, 2) = 2, so up to three attempts. One domain gives 0, so the
        // first failure is final. No domains give -1, which goes straight to the failure branch.
        int retryMax = Math.min(retryLimit, PlayerUtil.getVideoDomains(startInfo.mAuthEntity).size() - 1);
        logMessage("点播二层错误重试code:" + code + " msg:" + msg + " httpcode:" + httpStatus + " retryIndex:" + retryIndex + " retryMax:" + retryMax);
        if (retryIndex < retryMax) {
            // A separate local record carries this attempt's details to the retry report; on the
            // shared field only maxRetryReached is cleared.
            PlayTaskParams.TaskErrorInfo errorInfo = new PlayTaskParams.TaskErrorInfo();
            errorInfo.throwable = e;
            errorInfo.httpCode = httpStatus;
            errorInfo.serverCode = code;
            errorInfo.message = msg;
            this.errorInfo.maxRetryReached = false;
            playRequest.reportObject("ACTION_BASE_REPORT_PLAY_ONLINE_RETRY", errorInfo);
            retryIndex += 1;
            // Going through startPlayUrlRequest checks the network and router again; buildVideoUrl
            // then picks the domain at the new index.
            startPlayUrlRequest(false);
            return;
        } else if (retryIndex == retryMax || retryMax == -1) {
            ToastUtils.show(ResourceIds.string.player_fail_to_get_video_url);
            errorInfo.errorType = 9;
            errorInfo.httpCode = httpStatus;
            errorInfo.httpErrorType = errorType;
            errorInfo.serverCode = code;
            errorInfo.message = msg;
            errorInfo.throwable = e;

            errorInfo.maxRetryReached = true;
            playRequest.reportObject("ACTION_BASE_REPORT_PLAY_ONLINE_RETRY_FAIL", errorInfo);
            taskContext.put("KEY_ERROR_INFO", errorInfo);
            callback.onFinished(false);
        }
    }


    private void logMessage(String msg) {
        LogController.logInfo("00", TAG, msg);
    }

    @Override
    public boolean cancel() {
        // Aborts the request in flight, if any; true is returned whether or not a request was
        // pending.
        if (requestHandle != null && playRequest != null && playRequest.service != null) {
            playRequest.service.cancel(requestHandle);
        }
        return true;
    }
}
