/*
 * Handles the response to the first-layer playback auth request that PlayAuthTorrent starts, and
 * writes timing, auth data and error details back into the owning task. onPreExecute stamps
 * startTime, and success and failed use it to compute the request's cost. success applies the
 * entity and finishes true only when it has video sources. failed either records the error or, for
 * non-business errors, moves to the next URL and asks the owner to resend. Each attempt gets a
 * fresh callback, so startTime belongs to one attempt.
 */
package com.rallerel.oversea.lansaza.task;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.ReportPlayerRequestInfo;
import com.rallerel.oversea.lansaza.utils.PlayProtectUtils;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpResponseObject;

import app.flags.DefaultFlags;
import app.util7.CollectionUtils;

class PlayAuthCallback extends ImgoHttpCallBack<PlayAuthEntity> {

    /**
     * Task that created this callback; every result and state change goes through its start info,
     * error info and task params.
     */
    private final PlayAuthTorrent owner;
    /**
     * Wall-clock millis set in onPreExecute; it stays 0 until then, so cost times mean something
     * only after that hook has run.
     */
    private long startTime;

    PlayAuthCallback(PlayAuthTorrent context) {
        super();
        owner = context;
    }

    @Override
    public void previewCache(PlayAuthEntity cache) {

    }

    @Override
    public void success(PlayAuthEntity result) {
        owner.logMessage("点播一层success");
        try {
            if (result == null) {
                owner.listener.onFinished(false);
                return;
            }
            // Elapsed millis since onPreExecute, narrowed to int; e.g. a start of 1000 and a now
            // of 1350 give 350.
            int costTime = (int) (System.currentTimeMillis() - startTime);
            // The protect check result is reported before it is acted on, so the report is sent
            // even when play is forbidden.
            DefaultFlags flags = PlayProtectUtils.checkForbiddenPlay(result);
            owner.getRequestParams().reportObject("ACTION_BASE_PLAY_CHECK_PROTECT_RESULT", flags);
            if (flags.flagTwo) {
                // 处于禁止播放策略中
                return;
            }

            owner.getStartInfo().mAuthRequestInfo = new ReportPlayerRequestInfo();
            owner.getStartInfo().mAuthRequestInfo.requestTime = getTraceObject().getStepDuration(1);
            owner.getStartInfo().mAuthRequestInfo.finalUrl = getTraceObject().getFinalUrl();
            owner.getStartInfo().mAuthRequestInfo.costTime = costTime;
            // 成功赋值
            owner.applyAuthEntity(result);
            // The auth data has already been applied above, so the entity stays in the start info
            // even with no video sources; the task then ends false with errorType 2.
            if (CollectionUtils.isEmpty(result.videoSources)) {
                owner.getErrorInfo().errorType = 2;
                owner.taskParams.put("KEY_ERROR_INFO", owner.getErrorInfo());
                owner.listener.onFinished(false);
                return;
            }
            owner.getRequestParams().reportObject("ACTION_BASE_PLAY_AUTH_SUCCESS", result);
            owner.listener.onFinished(true);
        } catch (Exception e) {
            e.printStackTrace();
            owner.listener.onFinished(false);
            owner.logMessage("点播一层 Exception e:" + e.getMessage());
        }
    }

    @Override
    public void onPreExecute() {
        startTime = System.currentTimeMillis();
        owner.getRequestParams().reportObject("ACTION_BASE_REPORT_PLAY_AUTH_ON_PRE_EXECUTE", null);
    }

    @WithTryCatchRuntime
    @Override
    public void failed(PlayAuthEntity resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable e) {
        owner.logMessage("点播一层鉴权failed: httpStatus = " + httpStatus + ", code = " + code + ", info = " + info);
        int costTime = (int) (System.currentTimeMillis() - startTime);
        owner.getStartInfo().mAuthRequestInfo = new ReportPlayerRequestInfo();
        owner.getStartInfo().mAuthRequestInfo.requestTime = getTraceObject().getStepDuration(1);
        owner.getStartInfo().mAuthRequestInfo.finalUrl = getTraceObject().getFinalUrl();
        owner.getStartInfo().mAuthRequestInfo.costTime = costTime;
        // Business errors keep any returned entity and finish the task without trying another URL;
        // other error types retry on the next URL until the last one is reached.
        ErrorType type = getErrorType();
        if (type == ErrorType.BUSINESS_ERROR) {
            if (resultData != null) {
                owner.applyAuthEntity(resultData);
            }
            owner.getErrorInfo().httpErrorType = type;
            owner.getErrorInfo().httpCode = httpStatus;
            owner.getErrorInfo().serverCode = code;
            owner.getErrorInfo().message = info;
            owner.getErrorInfo().throwable = e;
            owner.getErrorInfo().errorType = 1;
            owner.taskParams.put("KEY_ERROR_INFO", owner.getErrorInfo());
            owner.listener.onFinished(true);
        } else {
            // With two URLs, a failure at index 0 moves to index 1 and resends; a failure at index
            // 1 records the error instead.
            if (owner.getUrlIndex() < owner.getUrls().length - 1) {
                owner.incrementUrlIndex();
                owner.getRequestParams().reportObject("ACTION_BASE_REPORT_PLAY_AUTH_NOT_BUSINESS_RETRY", null);
                // restartRequest builds a new request with a new callback and first cancels the
                // handle of this one.
                owner.restartRequest();
            } else {
                owner.logMessage("sourceFail: httpCode = " + httpStatus + ", code = " + code + ", info = " + info + ", throwable = " + ((e != null) ? e.getMessage() : ""));
                owner.getErrorInfo().httpErrorType = type;
                owner.getErrorInfo().httpCode = httpStatus;
                owner.getErrorInfo().serverCode = code;
                owner.getErrorInfo().message = info;
                owner.getErrorInfo().throwable = e;
                owner.getErrorInfo().errorType = 1;
                owner.taskParams.put("KEY_ERROR_INFO", owner.getErrorInfo());
                owner.listener.onFinished(true);
            }
            // Reported after either branch, so it is sent on every non-business failure, whether
            // retried or not.
            owner.getRequestParams().reportObject("ACTION_BASE_REPORT_PLAY_AUTH_NOT_BUSINESS", null);
        }
    }

    @Override
    public void onPostExecute(HttpResponseObject obj, Object result, Throwable e) {
        super.onPostExecute(obj, result, e);
        owner.getRequestParams().reportLong("ACTION_BASE_REPORT_PLAY_AUTH_ON_POST_EXECUTE", startTime);
    }
}
