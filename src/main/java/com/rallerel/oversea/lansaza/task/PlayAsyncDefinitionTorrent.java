/*
 * Runs a seamless switch of playback definition: it checks that the target router entry can be
 * switched to, marks the switch as in progress in the shared PlayStartInfo, and requests a play
 * URL for the target. The URL is built from a video domain, the target router path and a request
 * tag. run validates the bundle, switchDefinition sets the switch state, and startRequest sends
 * the request. UrlRequestCallback either stores the resolved URL or sends the failure to
 * retryGetUrl, which moves to the next domain or finishes. Every failure path writes an error type
 * into the bundle before calling onFinished(false).
 */
package com.rallerel.oversea.lansaza.task;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import channel.AppSession;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.entity.PlayerUrlEntity;
import com.rallerel.oversea.lansaza.entity.ReportPlayerRequestInfo;
import com.rallerel.oversea.lansaza.p2p.FlowReportHelper;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpResponseObject;

import app.crossbow.AbstractTask;
import app.crossbow.TaskFinishListener;

import java.util.HashMap;
import java.util.Map;

import app.log4.LogController;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import report.StepLog;

import app.http.trace.ReservedStub;

import app.util7.CollectionUtils;
import app.util7.DeviceInfo;
import app.util7.NetworkUtils;
import app.util7.StringUtils2;
import app.util7.UrlUtils;

/**
 * Holds one switch attempt; its fields are set in run and then read by the callback and the static
 * request bodies below.
 */
public class PlayAsyncDefinitionTorrent extends AbstractTask<PlayTaskParams> {

    public static final String LOG_TAG = "PlayOnlineTorrent";
    /**
     * These static parts are built once in the static initializer and passed to Factory.makeJP
     * each time the matching private method runs.
     */
    public static JoinPoint.StaticPart startRequestJoinPoint;
    public static JoinPoint.StaticPart retryGetUrlJoinPoint;
    public static JoinPoint.StaticPart getRequestUrlJoinPoint;
    public final int maxRetry = 2;                           //失败重试次数
    /**
     * Taken from the router result's fromCache flag; when true, switchDefinition skips the
     * check-success report.
     */
    public boolean isSilent;
    /**
     * taskBundle and taskCallback are only assigned after run's checks pass, so the early failure
     * paths in run use the method parameters instead.
     */
    public PlayTaskParams taskBundle;
    public TaskFinishListener taskCallback;
    /**
     * Handle of the request in flight, used by cancel and by switchDefinition to cancel the
     * previous request before a new one starts.
     */
    public ReservedStub requestHandle;
    /**
     * Shared error record; the failure paths fill it and put it into the bundle under
     * KEY_ERROR_INFO.
     */
    public PlayTaskParams.TaskErrorInfo errorInfo;
    public int retryIndex;                               //当前url切换的index
    public PlayStartInfo startInfo;
    public PlayAuthRouterEntity targetRouterEntity;
    public PlayRequestParams<?> playRequest;

    @Override
    public void run(PlayTaskParams bundle, TaskFinishListener callback) {
        // Reuses an error record already in the bundle so earlier fields stay; only when none
        // exists is a new one created.
        errorInfo = (PlayTaskParams.TaskErrorInfo) bundle.get("KEY_ERROR_INFO");
        if (errorInfo == null) {
            errorInfo = new PlayTaskParams.TaskErrorInfo();
        }
        playRequest = (PlayRequestParams<?>) bundle.get("KEY_PLAY_REQUEST_PARAMS");
        // A missing request or service, and below a missing router entity, both end the task with
        // errorType 3 before any state is stored.
        if (playRequest == null || playRequest.service == null) {
            errorInfo.errorType = 3;
            bundle.put("KEY_ERROR_INFO", errorInfo);
            callback.onFinished(false);
            return;
        }
        PlayAuthResult playAuthResult = playRequest.routerResult;
        if (playAuthResult == null || playAuthResult.routerEntity == null) {
            errorInfo.errorType = 3;
            bundle.put("KEY_ERROR_INFO", errorInfo);
            callback.onFinished(false);
            return;
        }
        targetRouterEntity = playAuthResult.routerEntity;
        isSilent = playAuthResult.fromCache;
        taskCallback = callback;
        taskBundle = bundle;
        // Read from the bundle so that switch state written here is seen by whoever else holds the
        // same PlayStartInfo.
        startInfo = bundle.getOrDefault("KEY_RESULT_INFO", new PlayStartInfo());
        switchDefinition();
    }

    // Runs the request body through the try-catch aspect
    @StepLog(bid = "01", step = "29", isCompleteLog = false, isPublic = true)
    @WithTryCatchRuntime
    private void startRequest() {
        try {
            JoinPoint joinPoint = Factory.makeJP(startRequestJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new StartRequestClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Guards run in order, each ending the task: no network gives errorType 0, a switch that is
     * not allowed gives 12, and an unpaid definition gives 10.
     */
    public final void switchDefinition() {
        if (!NetworkUtils.isNetworkConnected()) {
            errorInfo.errorType = 0;
            taskBundle.put("KEY_ERROR_INFO", errorInfo);
            taskCallback.onFinished(false);
            return;
        }
        if (!this.checkSmoothSwitchAvailable(targetRouterEntity)) {
            LogController.logError("00", LOG_TAG, "[SmoothSwitch]switchDefinition: 不切换");
            errorInfo.errorType = 12;
            taskBundle.put("KEY_ERROR_INFO", errorInfo);
            taskCallback.onFinished(false);
            return;
        }
        // A paid definition only fails here when it also has no URL; if needPay is 1 but a URL is
        // present, the switch goes ahead.
        if ((targetRouterEntity.url == null || "".equals(targetRouterEntity.url.trim())) && targetRouterEntity.needPay == 1) {
            LogController.logInfo("00", LOG_TAG, "[SmoothSwitch]switchDefinition: 付费清晰度");
            errorInfo.errorType = 10;
            taskBundle.put("KEY_ERROR_INFO", errorInfo);
            taskCallback.onFinished(false);
            return;
        }
        //p2p
        if (startInfo.mPlayP2pHandler != null && startInfo.mAsyncIngRouterEntity != null) {
            startInfo.mPlayP2pHandler.removeTaskByVid(startInfo.mVideoId, startInfo.mAsyncIngRouterEntity.definition);
        }
        // 取消前一个未处理的请求
        if (requestHandle != null && playRequest != null && playRequest.service != null) {
            playRequest.service.cancel(requestHandle);
        }
        if (!isSilent) {
            playRequest.reportObject("ACTION_BASE_SWITCH_DEFINITION_CHECK_SUCCESS", targetRouterEntity);
        }
        // Marks a new switch as started: the target becomes the in-progress entry, and the
        // prepared and last-retry flags start false for this attempt.
        startInfo.mAsyncIngRouterEntity = targetRouterEntity;
        startInfo.mRouterEntityBeforeHDR = null;                                //无缝切换，重置HDR信息
        startInfo.mIsAsyncPrepared = false;                                     //无缝切换未准备好
        startInfo.mIsChangingSourceAsync = true;
        startInfo.mAsyncIsLastRetry = false;

        LogController.logDebug("00", LOG_TAG, "[SmoothSwitch]preExecSecondStep: 目标清晰度数据：" + targetRouterEntity);
        LogController.logDebug("00", LOG_TAG, "[SmoothSwitch]preExecSecondStep: 现有清晰度数据：" + startInfo.mCurrentRouterInfo);
        checkUrlAndRequest();
    }

    /**
     * When a switch is already in progress, the target is allowed only if its definition differs
     * from that one. When none is in progress, current router info must exist and have a different
     * definition. Example: current definition 2, nothing in progress, target 3 gives true; in
     * progress 3, target 3 gives false.
     */
    public final boolean checkSmoothSwitchAvailable(PlayAuthRouterEntity targetRouterEntity) {
        // Logging is wrapped so that a failure while building the log text cannot stop the check.
        try {
            LogController.logDebug("00", LOG_TAG, "[SmoothSwitch]checkSmoothSwitchAvailable: 目标清晰度数据：" + targetRouterEntity);
            LogController.logDebug("00", LOG_TAG, "[SmoothSwitch]checkSmoothSwitchAvailable: 现有清晰度数据：" + startInfo.mCurrentRouterInfo);
        } catch (Throwable e) {
            LogController.logError("00", LOG_TAG, "[SmoothSwitch]checkSmoothSwitchAvailable: error=" + e.getMessage());
        }
        if (targetRouterEntity == null) return false;

        // With no switch in progress and either no current info or the same definition as the
        // target, there is nothing to switch to.
        if (startInfo.mAsyncIngRouterEntity == null) {
            if (startInfo.mCurrentRouterInfo == null || startInfo.mCurrentRouterInfo.definition == targetRouterEntity.definition)
                return false;
        }
        if (startInfo.mAsyncIngRouterEntity != null) {
            if (startInfo.mAsyncIngRouterEntity.definition != targetRouterEntity.definition) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Also the re-entry point for each retry, so the router URL is checked again before every
     * request; an empty URL ends the task with errorType 11.
     */
    public final void checkUrlAndRequest() {
        if (TextUtils.isEmpty(targetRouterEntity.url)) {
            errorInfo.errorType = 11;
            taskBundle.put("KEY_ERROR_INFO", errorInfo);
            taskCallback.onFinished(false);
        } else {
            startRequest();
        }
    }

    // Runs the url building through the try-catch aspect
    @WithTryCatchRuntime
    private String getRequestUrl() throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(getRequestUrlJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        return (String) aspect.excuteWithTryCatch(new GetRequestUrlClosure(args).linkClosureAndJoinPoint(69648));
    }

    // Runs the retry handling through the try-catch aspect
    @WithTryCatchRuntime
    private void retryGetUrl(int serverCode, String errMsg, int httpStatus, Throwable throwable, ImgoHttpCallBack.ErrorType errorType) {
        try {
            JoinPoint joinPoint = Factory.makeJP(retryGetUrlJoinPoint, this, this, new Object[]{Conversions.intObject(serverCode), errMsg, Conversions.intObject(httpStatus), throwable, errorType});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(serverCode), errMsg, Conversions.intObject(httpStatus), throwable, errorType, joinPoint};
            aspect.excuteWithTryCatch(new RetryGetUrlClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public boolean cancel() {
        if (requestHandle != null && playRequest != null && playRequest.service != null) {
            playRequest.service.cancel(requestHandle);
        }
        return true;
    }

    public final void logInfo(String message) {
        LogController.logInfo("00", LOG_TAG, message);
    }

    /**
     * A response only counts as a success when mAsyncIngUrlEntity has status "ok"; any other
     * status goes through the retry path as a business error.
     */
    public final void handleRequestSuccess() {
        logInfo("无缝二层请求成功");
        PlayerUrlEntity urlEntity = startInfo.mAsyncIngUrlEntity;
        if (urlEntity != null && urlEntity.status != null && urlEntity.status.equals("ok")) {
            // Reports whether the success came within the retry limit. Example: 3 domains give
            // min(2, 2) = 2, so retryIndex 0 to 2 all report true.
            playRequest.reportBoolean("ACTION_BASE_REPORT_PLAY_ASYNC_SUCCESS",
                    retryIndex <= Math.min(maxRetry, PlayerUtil.getVideoDomains(startInfo.mAuthEntity).size() - 1));
            LogController.logInfo("00", getClass().getSimpleName(), "smoothPlayVideo");
            // Clears the stored error so that no earlier failure stays in the bundle after this
            // result.
            taskBundle.put("KEY_ERROR_INFO", null);
            taskCallback.onFinished(false);
            return;
        }
        // Uses serverCode 0, an empty message and HTTP 200 because the transport succeeded and
        // only the payload status was wrong.
        retryGetUrl(0, "", 200, null, ImgoHttpCallBack.ErrorType.BUSINESS_ERROR);
    }

    /**
     * Lets a checked Throwable escape without being declared: the cast to T is erased, so the
     * original object is thrown. Callers write "throw rethrow(...)" so the compiler sees the
     * method end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * ====================================内部类=======================================
     */

    public static class UrlRequestCallback extends ImgoHttpCallBack<PlayerUrlEntity> {
        public final PlayAsyncDefinitionTorrent torrent;
        /**
         * Set when the request starts, in onPreExecute.
         */
        public long startTime;

        public UrlRequestCallback(PlayAsyncDefinitionTorrent torrent) {
            this.torrent = torrent;
        }

        @Override
        public void previewCache(PlayerUrlEntity data) {
            //do nothing
        }

        @Override
        @StepLog(bid = "01", step = "16", isPublic = true)
        public void success(PlayerUrlEntity data) {
            torrent.logInfo("无缝二层success");
            try {
                if (data == null || TextUtils.isEmpty(data.info)) {
                    torrent.errorInfo.errorType = 11;
                    torrent.taskBundle.put("KEY_ERROR_INFO", torrent.errorInfo);
                    torrent.taskCallback.onFinished(false);
                    return;
                }
                // Request timing and the final URL come from the trace object and are stored
                // before the payload is used, for reporting.
                torrent.startInfo.mAsyncRequestInfo = new ReportPlayerRequestInfo();
                torrent.startInfo.mAsyncRequestInfo.requestTime = getTraceObject().getStepDuration(1);
                torrent.startInfo.mAsyncRequestInfo.finalUrl = getTraceObject().getFinalUrl();
                torrent.startInfo.mAsyncIngUrlEntity = data;
                // Device id, OAID and session UUID are added as query parameters to the returned
                // info URL before it is wrapped.
                Map<String, String> params = new HashMap<>(3);
                params.put("did", DeviceInfo.getDeviceId());
                params.put("oaid", DeviceInfo.getOaid());
                params.put("suuid", AppSession.getInstance().deviceUuid);
                // The wrapped third-layer URL is stored as both the async URL and the proxy URL.
                torrent.startInfo.mAsyncUrl = FlowReportHelper.wrapThirdLayerUrl(UrlUtils.setParams(data.info, params));
                torrent.startInfo.mAsyncProxyUrl = torrent.startInfo.mAsyncUrl;
                torrent.handleRequestSuccess();
            } catch (Exception e) {
                e.printStackTrace();
                torrent.logInfo("无缝二层 Exception e:" + e.getMessage());
                torrent.errorInfo.errorType = 11;
                torrent.taskBundle.put("KEY_ERROR_INFO", torrent.errorInfo);
                torrent.taskCallback.onFinished(false);
            }
        }


        @Override
        public void onPreExecute() {
            startTime = System.currentTimeMillis();
        }

        @Override
        public void failed(PlayerUrlEntity data, int httpStatus, int code, @Nullable String msg, @Nullable Throwable throwable) {
            torrent.logInfo("无缝二层failed: httpStatus:" + httpStatus + " code:" + code + " msg:" + msg);
            torrent.startInfo.mAsyncRequestInfo = new ReportPlayerRequestInfo();
            torrent.startInfo.mAsyncRequestInfo.requestTime = getTraceObject().getStepDuration(1);
            torrent.startInfo.mAsyncRequestInfo.finalUrl = getTraceObject().getFinalUrl();
            ImgoHttpCallBack.ErrorType errorType = getErrorType();
            // The range check runs before the error-type check, so codes 620 to 629 end the task
            // without retry whatever their error type.
            if (code >= 620 && code <= 629) {
                torrent.errorInfo.errorType = 11;
                torrent.errorInfo.httpCode = httpStatus;
                torrent.errorInfo.httpErrorType = errorType;
                torrent.errorInfo.serverCode = code;
                torrent.errorInfo.throwable = throwable;
                torrent.taskBundle.put("KEY_ERROR_INFO", torrent.errorInfo);
                torrent.taskCallback.onFinished(false);
                return;
            }
            // Unlike the range branch above, this branch also copies the server message into
            // errorInfo.
            if (getErrorType() == ErrorType.BUSINESS_ERROR) {
                //服务器失败不重试
                LogController.logError("00", this.getClass().getName(), StringUtils2.joinWithArrow("[SmoothSwitch]execSecondStep: failed, BUSINESS_ERROR",
                        "httpStatus:" + httpStatus + ",code:" + code));
                torrent.errorInfo.errorType = 11;
                torrent.errorInfo.httpCode = httpStatus;
                torrent.errorInfo.httpErrorType = errorType;
                torrent.errorInfo.serverCode = code;
                torrent.errorInfo.throwable = throwable;
                torrent.errorInfo.message = msg;
                torrent.taskBundle.put("KEY_ERROR_INFO", torrent.errorInfo);
                torrent.taskCallback.onFinished(false);
            } else {
                LogController.logError("00", this.getClass().getName(), StringUtils2.joinWithArrow("[SmoothSwitch]execSecondStep: failed, HTTP_ERROR",
                        "httpStatus:" + httpStatus + ",code:" + code));
                // retryGetUrl may already have started the next request or finished the task
                // before the fail report below is sent.
                torrent.retryGetUrl(code, msg, httpStatus, throwable, errorType);
                // A separate TaskErrorInfo is built so the report does not share the torrent's
                // errorInfo, which the retry path keeps changing.
                PlayTaskParams.TaskErrorInfo errorInfoBackup = new PlayTaskParams.TaskErrorInfo();
                errorInfoBackup.httpCode = httpStatus;
                errorInfoBackup.httpErrorType = errorType;
                errorInfoBackup.serverCode = code;
                errorInfoBackup.throwable = throwable;
                torrent.playRequest.reportObject("ACTION_BASE_REPORT_PLAY_ASYNC_FAIL", errorInfoBackup);
            }
        }

        @Override
        public void onPostExecute(HttpResponseObject response, Object callbackObj, Throwable throwable) {
            super.onPostExecute(response, callbackObj, throwable);
        }
    }

    static {
        // Describes the three private methods so their join points can be built in startRequest,
        // retryGetUrl and getRequestUrl.
        Factory factory = new Factory("PlayAsyncDefinitionTorrent.java", PlayAsyncDefinitionTorrent.class);
        startRequestJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "startRequest", "com.rallerel.oversea.lansaza.task.PlayAsyncDefinitionTorrent", "", "", "", "void"), 181);
        retryGetUrlJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "retryGetUrl", "com.rallerel.oversea.lansaza.task.PlayAsyncDefinitionTorrent", "int:java.lang.String:int:java.lang.Throwable:com.rallerel.imgo.net.ImgoHttpCallBack$ErrorType", "serverCode:errMsg:httpCode:throwable:errorType", "", "void"), 315);
        getRequestUrlJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "getRequestUrl", "com.rallerel.oversea.lansaza.task.PlayAsyncDefinitionTorrent", "", "", "", "java.lang.String"), 354);
    }

    /**
     * Request step for startRequest: it builds the URL, and an empty URL ends the task with
     * errorType 11.
     */
    public static final void startRequest_aroundBody1(PlayAsyncDefinitionTorrent torrent, JoinPoint joinPoint) throws Throwable {
        String url = torrent.getRequestUrl();
        if (TextUtils.isEmpty(url)) {
            torrent.errorInfo.errorType = 11;
            torrent.taskBundle.put("KEY_ERROR_INFO", torrent.errorInfo);
            torrent.taskCallback.onFinished(false);
            return;
        }
        // Only app version and OAID are sent as parameters; the domain, path and tag are already
        // in the URL.
        HttpParams urlParams = new ImgoHttpParams();
        urlParams.put("version", DeviceInfo.getAppVersion());
        urlParams.put("oaid", DeviceInfo.getOaid());
        // The built URL is wrapped as a second-layer URL before it is sent.
        String proxyUrl = FlowReportHelper.wrapSecondLayerUrl(url);
        // Keeps the returned handle so the request can be cancelled later; a 3000 ms timeout
        // applies, and a new callback instance is made for each attempt.
        torrent.requestHandle = torrent.playRequest.service.setHttpClient(PlayTaskParams.httpClient).setFlag(true).setTimeout(3000)
                .request(proxyUrl, urlParams, new UrlRequestCallback(torrent));
    }

    /**
     * Retry decision. retryMax is the smaller of maxRetry and the domain count minus one, so each
     * retry moves to the next domain.
     */
    public static final void retryGetUrl_aroundBody3(PlayAsyncDefinitionTorrent torrent, int serverCode, String errMsg, int httpCode, Throwable throwable, ImgoHttpCallBack.ErrorType errorType, JoinPoint joinPoint) {
        // Example: 3 domains give min(2, 2) = 2, so failures at index 0 and 1 retry and a failure
        // at index 2 is final, for three requests in all. With 1 domain, min(2, 0) = 0 and the
        // first failure is final. With none, the result is -1.
        int retryMax = Math.min(torrent.maxRetry, PlayerUtil.getVideoDomains(torrent.startInfo.mAuthEntity).size() - 1);
        torrent.logInfo("无缝二层错误重试code:" + serverCode + " msg:" + errMsg + " httpcode:" + httpCode + " retryIndex:" + torrent.retryIndex + " retryMax:" + retryMax);
        int currentIndex = torrent.retryIndex;
        // Retries are reported with a separate error record; the shared errorInfo is only marked
        // as not final.
        if (currentIndex < retryMax) {
            PlayTaskParams.TaskErrorInfo errorInfo = new PlayTaskParams.TaskErrorInfo();
            errorInfo.throwable = throwable;
            errorInfo.httpCode = httpCode;
            errorInfo.serverCode = serverCode;
            errorInfo.message = errMsg;
            // Marks this error as intermediate. Only the final branch sets maxRetryReached to true.
            torrent.errorInfo.maxRetryReached = false;
            torrent.playRequest.reportObject("ACTION_BASE_REPORT_PLAY_ASYNC_RETRY", errorInfo);
            // The index is raised before the next request, so getRequestUrl picks the next domain.
            torrent.retryIndex++;
            torrent.checkUrlAndRequest();
        } else if (currentIndex == retryMax || retryMax == -1) {
            torrent.startInfo.mAsyncIsLastRetry = true;
            torrent.errorInfo.errorType = 11;
            torrent.errorInfo.httpCode = httpCode;
            torrent.errorInfo.httpErrorType = errorType;
            torrent.errorInfo.serverCode = serverCode;
            torrent.errorInfo.message = errMsg;
            torrent.errorInfo.throwable = throwable;
            torrent.errorInfo.maxRetryReached = true;
            torrent.playRequest.reportObject("ACTION_BASE_REPORT_PLAY_ASYNC_RETRY_FAIL", torrent.errorInfo);
            torrent.taskBundle.put("KEY_ERROR_INFO", torrent.errorInfo);
            torrent.taskCallback.onFinished(false);
        }
    }

    /**
     * URL building. An empty string is returned when the auth entity, its domains or the current
     * router info is missing, and the request step treats that as failure.
     */
    public static final String getRequestUrl_aroundBody5(PlayAsyncDefinitionTorrent torrent, JoinPoint joinPoint) {
        String videoUrl = "";
        if (torrent.startInfo.mAuthEntity != null && !CollectionUtils.isEmpty(torrent.startInfo.mAuthEntity.videoDomains) && torrent.startInfo.mCurrentRouterInfo != null) {
            String domainUrl = null;
            // An index past the end of the domain list leaves domainUrl null, which also gives an
            // empty result.
            if (torrent.retryIndex < torrent.startInfo.mAuthEntity.videoDomains.size()) {
                domainUrl = torrent.startInfo.mAuthEntity.videoDomains.get(torrent.retryIndex);
            }
            String routerUrl = torrent.targetRouterEntity.url;
            // Example: with retryIndex 1, the URL is the second domain, then the target router
            // path, then the request tag, joined with nothing between them.
            if (!TextUtils.isEmpty(domainUrl) && !TextUtils.isEmpty(routerUrl)) {
                StringBuilder sb = new StringBuilder();
                sb.append(domainUrl);
                sb.append(routerUrl);
                sb.append(torrent.playRequest.requestTag);
                videoUrl = sb.toString();
            }
        }
        return videoUrl;
    }
}
