/*
 * Receives the result of the play-URL request made for a PlayAsyncDefinitionTorrent and writes the
 * outcome into that torrent's shared state through its static accessors: start info, error info,
 * task data and the task callback. On success, device and session parameters are appended to the
 * returned URL. The URL then passes through FlowReportHelper and is stored as both the async URL
 * and the proxy URL before notifySuccess is called. A failure with a server code of 620–629, or
 * any business error, ends the task with onFinish(false). Any other failure goes to
 * retryGetUrlStatic and also posts a fail report event.
 */
package com.rallerel.oversea.lansaza.task;

import static com.rallerel.oversea.lansaza.task.PlayAsyncDefinitionTorrent.getErrorInfo;
import static com.rallerel.oversea.lansaza.task.PlayAsyncDefinitionTorrent.getRequestParams;
import static com.rallerel.oversea.lansaza.task.PlayAsyncDefinitionTorrent.getStartInfo;
import static com.rallerel.oversea.lansaza.task.PlayAsyncDefinitionTorrent.getTaskCallback;
import static com.rallerel.oversea.lansaza.task.PlayAsyncDefinitionTorrent.getTaskData;
import static com.rallerel.oversea.lansaza.task.PlayAsyncDefinitionTorrent.logThrough;
import static com.rallerel.oversea.lansaza.task.PlayAsyncDefinitionTorrent.notifySuccess;
import static com.rallerel.oversea.lansaza.task.PlayAsyncDefinitionTorrent.retryGetUrlStatic;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.log4.LogController;
import app.util.DeviceInfo;
import app.util.StringUtils;
import app.util.UrlBuilder;
import app.flowreport.FlowReportHelper;
import lansaza.torrent.bridge.TorrentTaskKeys;
import app.tracking.StatEvent;
import app.report.session.ReportSession;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.lansaza.entity.PlayerUrlEntity;
import com.rallerel.oversea.lansaza.entity.ReportPlayerRequestInfo;
import com.cyvenor.task.http.HttpResponseObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles the response of the second-layer play URL request.
 */
public class UrlRequestCallback extends ImgoHttpCallBack<PlayerUrlEntity> {
    /**
     * Task whose shared start info, error info and task data every callback reads and writes;
     * fixed at construction.
     */
    public final PlayAsyncDefinitionTorrent torrent;
    public long startTime;

    public UrlRequestCallback(@NonNull PlayAsyncDefinitionTorrent current) {
        torrent = current;
    }

    @Override
    public void onStart() {
        startTime = System.currentTimeMillis();
    }

    @Override
    @StatEvent(step = "16", isPublic = true, bid = "01")
    public void success(PlayerUrlEntity result) {
        logThrough(torrent, "无缝二层success");
        try {
            // A null result or empty info is handled like the exception path, with errorType 11
            // and onFinish(false), so no URL is ever built from missing data.
            if (result == null || TextUtils.isEmpty(result.info)) {
                getErrorInfo(torrent).errorType = 11;
                getTaskData(torrent).put("KEY_ERROR_INFO", getErrorInfo(torrent));
                getTaskCallback(torrent).onFinish(false);
                return;
            }
            // A fresh ReportPlayerRequestInfo replaces any earlier one, holding the step-1
            // duration and final URL from this request's trace data.
            getStartInfo(torrent).mAsyncRequestInfo = new ReportPlayerRequestInfo();
            getStartInfo(torrent).mAsyncRequestInfo.requestTime = getTraceData().getStepDuration(1);
            getStartInfo(torrent).mAsyncRequestInfo.finalUrl = getTraceData().getFinalUrl();
            getStartInfo(torrent).mAsyncIngUrlEntity = result;
            // Sized for exactly the three parameters added below.
            Map<String, String> params = new HashMap<>(3);
            params.put("did", DeviceInfo.getDid());
            params.put("oaid", DeviceInfo.getOaid());
            params.put("suuid", ReportSession.getInstance().sessionUuid);
            // The order matters: parameters are appended to the raw URL first, the packed result
            // overwrites mAsyncUrl, and only then is it copied to mAsyncProxyUrl, so both fields
            // hold the same final URL.
            getStartInfo(torrent).mAsyncUrl = UrlBuilder.appendParams(result.info, params);
            getStartInfo(torrent).mAsyncUrl = FlowReportHelper.packThirdLayerUrl(getStartInfo(torrent).mAsyncUrl);
            getStartInfo(torrent).mAsyncProxyUrl = getStartInfo(torrent).mAsyncUrl;
            // Called only after every start-info field above is set.
            notifySuccess(torrent);
        } catch (Exception e) {
            e.printStackTrace();
            logThrough(torrent, "无缝二层 Exception e:" + e.getMessage());
            getErrorInfo(torrent).errorType = 11;
            getErrorInfo(torrent).throwable = e;
            getTaskData(torrent).put("KEY_ERROR_INFO", getErrorInfo(torrent));
            getTaskCallback(torrent).onFinish(false);
        }
    }

    /**
     * Cached previews are ignored; only live results drive the task.
     */
    @Override
    public void previewCache(PlayerUrlEntity result) {

    }

    @Override
    public void failed(PlayerUrlEntity reqBean, int httpStatus, int code, @Nullable String msg, @Nullable Throwable e) {
        logThrough(torrent, "无缝二层failed: httpStatus:" + httpStatus + " code:" + code + " msg:" + msg);
        // Timing is recorded before branching, so every failure path below has request info set.
        getStartInfo(torrent).mAsyncRequestInfo = new ReportPlayerRequestInfo();
        getStartInfo(torrent).mAsyncRequestInfo.requestTime = getTraceData().getStepDuration(1);
        getStartInfo(torrent).mAsyncRequestInfo.finalUrl = getTraceData().getFinalUrl();

        ErrorType errorType = getErrorType();
        // Server codes 620 through 629 end the task at once with no retry, whatever the error
        // type; unlike the business branch, msg is not stored here.
        if (code >= 620 && code <= 629) {
            getErrorInfo(torrent).errorType = 11;
            getErrorInfo(torrent).httpCode = httpStatus;
            getErrorInfo(torrent).httpErrorType = errorType;
            getErrorInfo(torrent).serverCode = code;
            getErrorInfo(torrent).throwable = e;
            getTaskData(torrent).put("KEY_ERROR_INFO", getErrorInfo(torrent));
            getTaskCallback(torrent).onFinish(false);
            return;
        }

        // Business errors also finish the task without a retry, and this branch keeps the server
        // message in the error info.
        if (getErrorType() == ErrorType.BUSINESS_ERROR) {
            LogController.logError("00", this.getClass().getName(),
                    StringUtils.concat("[SmoothSwitch]execSecondStep: failed, BUSINESS_ERROR", "httpStatus:" + httpStatus + ",code:" + code));
            getErrorInfo(torrent).errorType = 11;
            getErrorInfo(torrent).httpCode = httpStatus;
            getErrorInfo(torrent).httpErrorType = errorType;
            getErrorInfo(torrent).serverCode = code;
            getErrorInfo(torrent).throwable = e;
            getErrorInfo(torrent).message = msg;

            getTaskData(torrent).put("KEY_ERROR_INFO", getErrorInfo(torrent));
            getTaskCallback(torrent).onFinish(false);
        } else {
            LogController.logError("00", this.getClass().getName(),
                    StringUtils.concat("[SmoothSwitch]execSecondStep: failed, HTTP_ERROR", "httpStatus:" + httpStatus + ",code:" + code));
            // Other errors hand off to the retry path instead of calling onFinish, and a separate
            // PlayErrorInfo2 is built for the fail event rather than reusing the torrent's shared
            // error info.
            retryGetUrlStatic(torrent, code, msg, httpStatus, e, errorType);
            TorrentTaskKeys.PlayErrorInfo2 errorInfo = new TorrentTaskKeys.PlayErrorInfo2();
            errorInfo.httpCode = httpStatus;
            errorInfo.httpErrorType = errorType;
            errorInfo.serverCode = code;
            errorInfo.throwable = e;
            getRequestParams(torrent).postObjectEvent("ACTION_BASE_REPORT_PLAY_ASYNC_FAIL", errorInfo);
        }
    }

    /**
     * Adds nothing beyond the parent's post-execute handling.
     */
    @Override
    public void onPostExecute(HttpResponseObject response, @Nullable Object reqBean, @Nullable Throwable e) {
        super.onPostExecute(response, reqBean, e);
    }

}
