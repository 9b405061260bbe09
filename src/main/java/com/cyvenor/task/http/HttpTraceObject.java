package com.cyvenor.task.http;

import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.cyvenor.task.http.data.NetworkTraceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.result.ErrorResult;
import okhttp3.Headers;
import okhttp3.Request;

/**
 * The record of one request as OkHttpTask ran it: what was sent, the final URL after host mapping
 * and retries, the HTTP status (negative for network failures, see OkHttpTask.handleException),
 * the raw response text, the last exception, one ErrorResult per failed attempt, and the start and
 * end time of each numbered step. Callbacks receive it as the extra of onPostExecute.
 */
public class HttpTraceObject {

    /**
     * One entry per failed attempt, in order.
     */
    public final ArrayList<ErrorResult> mRetryLogs = new ArrayList<>();
    /**
     * The request that OkHttp finally sent, after redirects; null until a response arrived.
     */
    @Nullable
    public Request finalRequest;

    private String url;
    private String finalUrl;
    private String method;
    private int httpStatus;
    private String response;
    private Exception exception;
    private Map<String, String> header = new HashMap<>();
    private Map<String, String> body;
    private String bodyText;
    private boolean bodyGZip;
    private String contentType;
    private MultiParts multiParts;
    private Headers responseHeader;
    private String analyzerId;
    private final Map<Integer, Long> stepStarts = new HashMap<>();
    private final Map<Integer, Long> stepEnds = new HashMap<>();

    /**
     * Stamps the start of each given step; a step started again restarts.
     */
    public synchronized void stepStart(int... steps) {
        long now = SystemClock.elapsedRealtime();
        for (int step : steps) {
            stepStarts.put(step, now);
            stepEnds.remove(step);
        }
    }

    public synchronized void stepEnd(int... steps) {
        long now = SystemClock.elapsedRealtime();
        for (int step : steps) {
            stepEnds.put(step, now);
        }
    }

    /**
     * Milliseconds of the step: end minus start, or up to now while it has not ended, or 0 when it
     * never started. OkHttpTask starts step 1 when it builds the request and leaves it open, so
     * step 1 measures the whole request up to the moment it is read.
     */
    public synchronized long getStepDuration(int step) {
        Long start = stepStarts.get(step);
        if (start == null) {
            return 0L;
        }
        Long end = stepEnds.get(step);
        return (end == null ? SystemClock.elapsedRealtime() : end) - start;
    }

    /**
     * The remote address of the last connection, known only for calls the HttpAnalyzer traced.
     */
    @Nullable
    public String getIp() {
        if (analyzerId == null) {
            return null;
        }
        NetworkTraceBean bean = HttpAnalyzer.getInstance().getTraceBean(analyzerId);
        return bean.getRemoteIp();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFinalUrl() {
        return finalUrl;
    }

    public void setFinalUrl(String finalUrl) {
        this.finalUrl = finalUrl;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public int getHttpStatus() {
        return httpStatus;
    }

    public void setHttpStatus(int httpStatus) {
        this.httpStatus = httpStatus;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    /**
     * The live header map: OkHttpTask adds If-Modified-Since to it and sends what it holds.
     */
    public Map<String, String> getHeader() {
        return header;
    }

    public void setHeader(Map<String, String> header) {
        this.header = header;
    }

    public void setBody(Map<String, String> body) {
        this.body = body;
    }

    /**
     * The text body that was sent, "" when there was none.
     */
    public String getBodyText() {
        return bodyText;
    }

    public void setBodyText(String bodyText) {
        this.bodyText = bodyText;
    }

    public void setBodyGZip(boolean bodyGZip) {
        this.bodyGZip = bodyGZip;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setMultiParts(MultiParts multiParts) {
        this.multiParts = multiParts;
    }

    public Headers getResponseHeader() {
        return responseHeader;
    }

    public void setResponseHeader(Headers responseHeader) {
        this.responseHeader = responseHeader;
    }

    public void setAnalyzerId(String analyzerId) {
        this.analyzerId = analyzerId;
    }

    @Override
    public String toString() {
        return method + " " + finalUrl + " -> " + httpStatus + (exception == null ? "" : " " + exception);
    }
}
