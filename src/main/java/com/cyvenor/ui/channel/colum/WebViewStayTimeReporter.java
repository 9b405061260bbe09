/*
 * Tracks the time between a start timestamp and each postStayTime call for web pages whose URL
 * contains the article marker, and sends it as a custom stay event. refreshStayTimeData classifies
 * the URL, builds a StayTimeData from its last path segment and query, and records the start time.
 * postStayTime then computes the elapsed span, sends it and restarts the clock. Every entry method
 * only packs its arguments with a JoinPoint into a closure for LibTryCatchRuntimeAspect, and the
 * matching static method holds the logic. The three instance fields carry state between those
 * calls.
 */
package com.cyvenor.ui.channel.colum;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rallerel.imgo.util.PreferenceHelper;
import com.rallerel.mpdt.data.StayTimeData;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.data.aphone.reporter.PlayerStatisticReporter;
import com.cyvenor.reporter.ReportManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import app.paramcheck.DeviceUtils;

public class WebViewStayTimeReporter {

    /**
     * isArticleUrl looks for this substring anywhere in a URL, while handleRefreshStayTime
     * requires it to follow "//" in overrideUrl.
     */
    private static final String ARTICLE_URL_MARKER = "column.example/article";

    /**
     * 页面停留统计事件
     */
    private static final String STAY_EVENT_ID = "event_stay";

    /**
     * Signatures for the four join points are filled once by the static initializer, before any
     * instance exists, and read by every makeJP call below.
     */
    private static JoinPoint.StaticPart refreshStayTimeDataPart = null;
    private static JoinPoint.StaticPart postStayTimePart = null;
    private static JoinPoint.StaticPart generateReportMapPart = null;
    private static JoinPoint.StaticPart reportH5DataPart = null;

    /**
     * This is rebuilt on each article refresh and may become null when the URL has no query or no
     * last segment. Each post overwrites its sptime and sends it again.
     */
    private StayTimeData stayTimeData;
    /**
     * Epoch milliseconds when the current span began. It is set only by a positive startTime or
     * after a post, and stays 0 before either.
     */
    private long stayStartTime;
    /**
     * Result of the last URL check. While it is false, postStayTime sends nothing, even if
     * stayTimeData still holds an earlier page's data.
     */
    private boolean isArticlePage = false;

    static {
        initJoinPointParts();
    }

    private static void initJoinPointParts() {
        Factory factory = new Factory("WebViewStayTimeReporter.java", WebViewStayTimeReporter.class);
        refreshStayTimeDataPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "refreshStayTimeData", "com.cyvenor.ui.channel.colum.WebViewStayTimeReporter",
                "java.lang.String:java.lang.String:long", "url:overrideUrl:startTime", "", "void"), 49);
        postStayTimePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "postStayTime", "com.cyvenor.ui.channel.colum.WebViewStayTimeReporter", "", "", "", "void"), 71);
        generateReportMapPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "generateReportMap", "com.cyvenor.ui.channel.colum.WebViewStayTimeReporter", "java.lang.String",
                "url", "", "com.rallerel.mpdt.data.StayTimeData"), 90);
        reportH5DataPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "reportH5Data", "com.cyvenor.ui.channel.colum.WebViewStayTimeReporter",
                "com.rallerel.mpdt.data.StayTimeData", "data", "", "void"), 142);
    }

    /**
     * Holds refreshStayTimeData's logic. A null or empty url changes nothing, not even
     * isArticlePage. A non-article url clears isArticlePage but leaves stayTimeData and
     * stayStartTime as they were.
     */
    static final void handleRefreshStayTime(WebViewStayTimeReporter reporter, String url, String overrideUrl,
            long startTime, JoinPoint joinPoint) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        reporter.isArticlePage = reporter.isArticleUrl(url);

        if (!reporter.isArticlePage) {
            return;
        }

        // The previous data is replaced even when the result is null, which then silences posts
        // until the next article refresh.
        reporter.stayTimeData = reporter.generateReportMap(url);

        // A zero or negative value keeps the previous start, so passing 0 does not restart the
        // clock.
        if (startTime > 0L) {
            reporter.stayStartTime = startTime;
        }

        // This runs after generateReportMap, whose getLastCntp read for this refresh has therefore
        // already happened.
        if (!TextUtils.isEmpty(overrideUrl) && overrideUrl.contains("//" + ARTICLE_URL_MARKER)) {
            ReportManager.getInstance().setLastCntp("colum_detail");
        }
    }

    /**
     * 刷新页面停留时间数据<br />
     * 传入对应的参数即可,不要在传入的时候进行值判断,该方法已经包含相关值的判定了
     *
     * @param url         实际返回的链接地址
     * @param overrideUrl 需要访问的链接地址
     * @param startTime   停留开始时间,大于0时才会更新
     */
    @WithTryCatchRuntime
    public void refreshStayTimeData(@Nullable String url, String overrideUrl, long startTime) {
        try {
            // The long is boxed with Conversions.longObject because the argument array holds
            // Objects.
            JoinPoint joinPoint = Factory.makeJP(refreshStayTimeDataPart, this, this,
                    new Object[]{url, overrideUrl, Conversions.longObject(startTime)});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // RefreshStayTimeClosure.run unpacks slots in the order this, url, overrideUrl,
            // startTime, joinPoint, so both sides must change together.
            Object[] state = {this, url, overrideUrl, Conversions.longObject(startTime), joinPoint};
            // handleRefreshStayTime runs only when the aspect proceeds through this closure, and
            // the void result is discarded.
            aspect.excuteWithTryCatch(new RefreshStayTimeClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets any Throwable, checked ones included, leave unchanged without a throws
            // clause.
            throw rethrow(throwable);
        }
    }

    /**
     * Holds postStayTime's logic. sptime is the wall-clock gap since stayStartTime: a start of
     * 10000 and a now of 15000 give 5000. The start is then reset, so the next post covers only
     * the following span.
     */
    static final void handlePostStayTime(WebViewStayTimeReporter reporter, JoinPoint joinPoint) {
        if (reporter.stayTimeData == null || !reporter.isArticlePage) {
            return;
        }
        long sptime = System.currentTimeMillis() - reporter.stayStartTime;

        // A zero or negative gap, as when the clock moved back or two posts fall in the same
        // millisecond, sends nothing and keeps the old start.
        if (sptime <= 0) {
            return;
        }
        // The same StayTimeData object is mutated each time, so every send carries only the latest
        // span.
        reporter.stayTimeData.sptime = sptime;

        reporter.reportH5Data(reporter.stayTimeData);

        // This is a second clock read after reporting, so the time spent sending falls into
        // neither span.
        reporter.stayStartTime = System.currentTimeMillis();
    }

    /**
     * post页面停留时间数据
     */
    @WithTryCatchRuntime
    public void postStayTime() {
        try {
            JoinPoint joinPoint = Factory.makeJP(postStayTimePart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // PostStayTimeClosure.run reads the reporter from slot 0 and the JoinPoint from slot
            // 1.
            Object[] state = {this, joinPoint};
            aspect.excuteWithTryCatch(new PostStayTimeClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Holds generateReportMap's logic. Example: a last segment 123.html with query fpid=7&fpa=x
     * gives colId 123, fpId 7, fpa x, isHalf null and yyd2 fpa%3Dx%26colid%3D123%26isHalf%3Dnull.
     */
    static final StayTimeData buildStayTimeData(WebViewStayTimeReporter reporter, String url, JoinPoint joinPoint) {
        // Without a '?' there is no query, so null is returned. url must be non-null, which
        // handleRefreshStayTime ensures before calling.
        if (!url.contains("?")) {
            return null;
        }


        Uri uri = Uri.parse(url);
        String lastStr = uri.getLastPathSegment();
        if (TextUtils.isEmpty(lastStr)) {
            return null;
        }

        String colId = "";
        // Only the text before the first dot becomes colId. A segment with no dot leaves colId
        // empty, and one made only of dots splits into an empty array, hence the length check.
        if (lastStr.contains(".")) {
            String[] splits = lastStr.split("\\.");
            if (splits.length > 0) {
                colId = splits[0];
            }
        }

        String fpa = null;
        String fpId = null;
        String isHalf = null;
        Set<String> querySet = uri.getQueryParameterNames();
        // Keys match case-insensitively. If one appears in two spellings, whichever the loop
        // visits last wins, and getQueryParameter returns the first value for that exact spelling.
        for (String key : querySet) {
            if (key.equalsIgnoreCase("fpid")) {
                fpId = uri.getQueryParameter(key);
            } else if (key.equalsIgnoreCase("fpa")) {
                fpa = uri.getQueryParameter(key);
            } else if (key.equalsIgnoreCase("isHalf")) {
                isHalf = uri.getQueryParameter(key);
            }
        }
        String yyd2 = "";
        try {
            // Missing parameters format as the text null, and the whole pair string is URL-encoded
            // so it travels as a single value.
            yyd2 = URLEncoder.encode(String.format("fpa=%1$s&colid=%2$s&isHalf=%3$s", fpa, colId, isHalf), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // getLastCntp is read at build time, and handlePostStayTime fills sptime later.
        return new StayTimeData("colum_detail", colId, ReportManager.getInstance().getLastCntp(), fpId, -1L, yyd2);
    }

    @WithTryCatchRuntime
    private StayTimeData generateReportMap(String url) {
        try {
            JoinPoint joinPoint = Factory.makeJP(generateReportMapPart, this, this, url);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, url, joinPoint};
            // Callers must expect null, which buildStayTimeData returns for URLs without a query
            // or path segment.
            return (StayTimeData) aspect.excuteWithTryCatch(new GenerateStayTimeDataClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Holds reportH5Data's logic. It stamps rdc and rch from preferences (empty when unset), turns
     * the data into a parameter map, adds bdsv and bid, and sends the map as a STAY_EVENT_ID
     * custom event.
     */
    static final void sendStayTimeData(WebViewStayTimeReporter reporter, StayTimeData data, JoinPoint joinPoint) {
        data.setRdc(PreferenceHelper.getString("pref_key_rdc", ""));
        data.setRch(PreferenceHelper.getString("pref_key_rch", ""));
        // The map is raw, so values of any type can be added beside the converted fields.
        Map map = data.createRequestParams().getParamsMap();
        map.put("bdsv", DeviceUtils.getBigDataSdkVersion());
        map.put("bid", "2.1.13");
        PlayerStatisticReporter.getInstance().setEnabled(false).reportCustomEvent(STAY_EVENT_ID, map, null);
    }

    @WithTryCatchRuntime
    private void reportH5Data(StayTimeData data) {
        try {
            JoinPoint joinPoint = Factory.makeJP(reportH5DataPart, this, this, data);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The slot order this, data, joinPoint matches ReportH5DataClosure.run.
            Object[] state = {this, data, joinPoint};
            aspect.excuteWithTryCatch(new ReportH5DataClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * 判断地址中是否包含文章地址标识
     *
     * @param url 检查的地址连接
     */
    private boolean isArticleUrl(@NonNull String url) {
        // This is a plain substring test, so the marker may appear anywhere, including inside a
        // query string. url must be non-null.
        return url.contains(ARTICLE_URL_MARKER);
    }

    // 原样抛出任意异常,无需声明受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown as is. The RuntimeException
        // return type lets callers write throw rethrow(t), and nothing is ever returned.
        throw (T) thrown;
    }
}
