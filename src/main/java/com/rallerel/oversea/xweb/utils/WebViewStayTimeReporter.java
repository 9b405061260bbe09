/*
 * Measures how long a WebView page stays open and reports each interval as a custom stay event.
 * startTracking stores the force flag and pass-through params, then calls refreshStayTimeData.
 * That method decides whether the URL is tracked and builds a StayTimeData from its last path
 * segment and query string. postStayTime sends the time elapsed since startTime and then moves
 * startTime forward, so repeated posts report back-to-back intervals. All of this state lives in
 * instance fields, and a refresh must run first: post does nothing while stayTimeData is null or
 * tracking is false.
 */
package com.rallerel.oversea.xweb.utils;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.mpdt.data.StayTimeData;
import com.rallerel.oversea.report.ReportManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import channel.AppSession;

import app.paramcheck.DeviceInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

import com.cyvenor.data.aphone.reporter.PlayerStatisticReporter;

/**
 * Track stay time on WebView page.
 */
public class WebViewStayTimeReporter {
    public static final String EVENT_STAY = "event_stay";
    public static final String ARTICLE_URL_MARKER = "zl.video.example/article";

    public boolean tracking = false; // 整个页面停留时长是否被标记统计
    /**
     * When true, any non-empty URL is tracked whether or not it contains the article marker.
     */
    public boolean forceTrack = false;
    /**
     * Pass-through params appended to lob by appendParams; null or empty appends nothing.
     */
    public String extraParams = null;
    /**
     * Start of the current interval in epoch milliseconds; it is only moved forward by a post or
     * by a refresh with a positive time.
     */
    public long startTime;
    public StayTimeData stayTimeData;

    public void startTracking(String startUrl, String forceTrack, String params) {
        // Only the exact string "1" turns forcing on; null or any other value turns it off.
        this.forceTrack = TextUtils.equals("1", forceTrack);
        this.extraParams = params;
        refreshStayTimeData(startUrl, "", System.currentTimeMillis());
    }

    /**
     * 刷新当前页面停留时长的上报数据。
     *
     * @param url         当前页面的 url
     * @param overrideUrl override url，可以为空
     * @param startTime   上报数据的初始时间，大于 0 时生效
     */
    @WithTryCatchRuntime
    public void refreshStayTimeData(@Nullable String url, String overrideUrl, long startTime) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Reassigned on every refresh, so moving to an untracked URL stops later posts.
        tracking = shouldTrack(url);
        if (!tracking) {
            return;
        }
        // This is null when the URL has no '?' or no last path segment, which also makes
        // postStayTime a no-op.
        stayTimeData = generateReportMap(url);
        // A zero or negative value keeps the earlier start, so a refresh with 0 keeps timing from
        // the previous start.
        if (startTime > 0) {
            this.startTime = startTime;
        }

        if (!TextUtils.isEmpty(overrideUrl) && overrideUrl.contains("//" + ARTICLE_URL_MARKER)) {
            // 设置 lastNonWebviewCntp 为 colum_detail
            ReportManager.getInstance().setLastNonWebviewCntp("colum_detail");
        }
    }

    public final boolean shouldTrack(@NonNull String url) {
        // This is a plain substring test, so the marker matches anywhere in the URL, including in
        // the query.
        return forceTrack || url.contains(ARTICLE_URL_MARKER);
    }

    @WithTryCatchRuntime
    public void postStayTime() {
        if (stayTimeData != null && tracking) {
            long now = System.currentTimeMillis();
            long duration = now - startTime;
            // A zero or negative duration, e.g. two posts in the same millisecond, sends nothing
            // and leaves startTime unchanged.
            if (duration <= 0) {
                return;
            }
            stayTimeData.sptime = duration;
            reportH5Data(stayTimeData);
            // 上次上报时间点作为本次页面停留时长上报起点
            startTime = System.currentTimeMillis();
        }
    }

    @WithTryCatchRuntime
    private void reportH5Data(StayTimeData data) {
        // Channel values are read at send time, not when the data object was built.
        data.setRdc(AppSession.getInstance().getRdc());
        data.setRch(AppSession.getInstance().getRch());
        appendParams(data);
        Map<String, String> reqMap = data.createRequestParams().getParamsMap();
        // These two keys are added to the map after createRequestParams has built it.
        reqMap.put("bdsv", DeviceInfo.getSdkVersionName());
        reqMap.put("bid", "55.1.13");
        PlayerStatisticReporter.getInstance().setEnabled(false)
                .reportCustomEvent(EVENT_STAY, reqMap, null);
    }

    /**
     * 扩展字段，上报之前赋值给 data 对象的 lob 字段，用于上报一些透传下来的自定义参数
     * 透传参数通过 {@link #startTracking(String, String, String)} 传给 WebViewStayTimeReporter
     */
    public final void appendParams(StayTimeData data) {
        if (data == null || TextUtils.isEmpty(this.extraParams)) {
            return;
        }
        String lob = data.lob;
        try {
            // The separator is encoded along with the params, so with an empty lob and extraParams
            // "a" the result is "params%3Da".
            data.lob = lob + (TextUtils.isEmpty(lob) ? URLEncoder.encode("params=" + extraParams, "UTF-8") :
                    URLEncoder.encode("&params=" + extraParams, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @WithTryCatchRuntime
    private StayTimeData generateReportMap(String url) {
        // With no query string, no data is built even if tracking is true.
        if (!url.contains("?")) {
            return null;
        }
        Uri uri = Uri.parse(url);
        // For ".../article/123.html?fpid=7" the last segment is "123.html", which gives cid "123";
        // a segment without a dot leaves cid empty.
        String path = uri.getLastPathSegment();
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        String cid = "";
        if (path.contains(".")) {
            String[] split = path.split("\\.");
            cid = split.length > 0 ? split[0] : "";
        }

        String fpid = null;
        String fpa = null;
        String isHalf = null;
        Set<String> paramNames = uri.getQueryParameterNames();
        // Names match case-insensitively; if a name appears in several casings, the one iterated
        // last wins.
        for (String key : paramNames) {
            if (key.equalsIgnoreCase("fpid")) {
                fpid = uri.getQueryParameter(key);
            } else if (key.equalsIgnoreCase("fpa")) {
                fpa = uri.getQueryParameter(key);
            } else if (key.equalsIgnoreCase("isHalf")) {
                isHalf = uri.getQueryParameter(key);
            }
        }
        String lob = "";
        try {
            // Missing params are printed as "null", e.g. with no query values:
            // "fpa=null&colid=123&isHalf=null", then URL-encoded.
            lob = URLEncoder.encode(String.format("fpa=%1$s&colid=%2$s&isHalf=%3$s", fpa, cid, isHalf), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String ctp = url.contains(ARTICLE_URL_MARKER) ? "colum_detail" : "qt_webview";
        // The last non-WebView cntp is captured when the data is built, not when it is posted.
        return new StayTimeData(ctp, cid, ReportManager.getInstance().getLastNonWebviewCntp(), fpid, -1L, lob);
    }

}
