/*
 * Sends named analytics events to a CustomEventReporter that is created on first use, through many
 * alias methods that all end in the private report. Event-style calls use type "2" with count 0,
 * and count-style calls use type "1" with the caller's count. Both report and toStringParams pack
 * their arguments, plus a join point built from a static part, into a call object. They run that
 * object through LibTryCatchRuntimeAspect.excuteWithTryCatch. reportInternal and joinParams take
 * those same arguments with a trailing JoinPoint. The static initializer must fill the static
 * parts before any report call builds a join point.
 */
package com.rallerel.oversea.play.report.umengToBigData;

import android.text.TextUtils;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import weaving.JoinPointFactory;

import analytics.events.CustomEventReporter;

import app.core.AppContext;

import app.report8.UmengDataCall;
import app.report8.UmengReportCall;

import boxing.ArgConverter;

import java.util.Iterator;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

public class UmengToBigDataDispatcher {

    /**
     * Created by reportInternal when still null and reused after that; public, so it can also be
     * preset from outside.
     */
    public static volatile CustomEventReporter sDispatcher = null;
    public static final int DEFAULT_COUNT = 0;

    public static final String TYPE_COUNT = "1";
    public static final String TYPE_EVENT = "2";

    /**
     * Event type yields "" whatever the count, and any other type, null included, yields the
     * decimal count: ("1", 5) gives "5", ("2", 5) gives "", (null, 5) gives "5".
     */
    public static String formatCount(String etype, int count) {
        return TextUtils.equals(etype, TYPE_EVENT) ? "" : String.valueOf(count);
    }

    /**
     * Count 0 is passed only to fill the slot, since formatCount turns it into "" for the event
     * type.
     */
    public static void reportEvent(String eventName, Map<String, String> params) throws Throwable {
        report(eventName, TYPE_EVENT, DEFAULT_COUNT, params);
    }

    public static void onEvent(String eventName, Map<String, String> params) throws Throwable {
        reportEvent(eventName, params);
    }

    /**
     * Every count variant below sends type "1" with the given count. reportCount sends null
     * params, and reportCountWithParams takes count before params.
     */
    public static void reportCountEvent(String eventName, Map<String, String> params, int count) throws Throwable {
        report(eventName, TYPE_COUNT, count, params);
    }

    public static void reportCount(String eventName, int count) throws Throwable {
        report(eventName, TYPE_COUNT, count, null);
    }

    public static void onEventMap(String eventName, Map<String, String> params) throws Throwable {
        reportEvent(eventName, params);
    }

    public static void onEventParams(String eventName, Map<String, String> params) throws Throwable {
        reportEvent(eventName, params);
    }

    public static void onEventValue(String eventName, Map<String, String> params, int count) throws Throwable {
        report(eventName, TYPE_COUNT, count, params);
    }

    public static void reportCountWithParams(String eventName, int count, Map<String, String> params)
            throws Throwable {
        report(eventName, TYPE_COUNT, count, params);
    }

    public static void logCountEvent(String eventName, Map<String, String> params, int count) throws Throwable {
        report(eventName, TYPE_COUNT, count, params);
    }

    public static void logEvent(String eventName, Map<String, String> params) throws Throwable {
        reportEvent(eventName, params);
    }

    public static void trackEvent(String eventName, Map<String, String> params) throws Throwable {
        reportEvent(eventName, params);
    }

    public static void trackCountEvent(String eventName, Map<String, String> params, int count) throws Throwable {
        report(eventName, TYPE_COUNT, count, params);
    }

    public static void sendCountEvent(String eventName, Map<String, String> params, int count) throws Throwable {
        report(eventName, TYPE_COUNT, count, params);
    }

    public static void sendEvent(String eventName, Map<String, String> params) throws Throwable {
        reportEvent(eventName, params);
    }

    public static void onCountEvent(String eventName, Map<String, String> params, int count) throws Throwable {
        report(eventName, TYPE_COUNT, count, params);
    }

    /**
     * Sends with the application context from AppContext. The parameter map goes through
     * toStringParams, so it passes through the try-catch aspect a second time.
     */
    public static final void reportInternal(String eventName, String etype, int count
            , Map params
            , JoinPoint joinPoint) throws Throwable {
        if (sDispatcher == null)
            sDispatcher = new CustomEventReporter();
        sDispatcher.reportCustom(AppContext.getContext(), eventName,etype, formatCount(etype, count)
        , toStringParams(params));
    }

    @WithTryCatchRuntime
    private static void report(String eventName,String etype, int count, Map<String,String> params) throws Throwable {
        // count is boxed with ArgConverter so it fits the Object array. The same four values go
        // both to the call object and to the join point made from reportJoinPoint, which must
        // already be set by the static initializer.
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new UmengReportCall(new Object[]{eventName, etype, ArgConverter.toObject(count), params, JoinPointFactory.makeJoinPoint(reportJoinPoint, null, null, new Object[]{eventName, etype, ArgConverter.toObject(count), params})}).linkJoinPoint(65536));
    }

    /**
     * A null or empty map gives "". Otherwise each entry is written as key=value, joined with '&'
     * in the map's iteration order, with no encoding: {a=1, b=2} in that order gives "a=1&b=2".
     * Keys and values are cast to String, and a null value is written as "null".
     */
    public static final String joinParams(Map params
            , JoinPoint joinPoint) {
        if (params == null || params.isEmpty())
            return "";
        StringBuilder sb = new StringBuilder();
        Iterator iterator = params.entrySet().iterator();
        Map.Entry entry;
        while (iterator.hasNext()) {
            entry = (Map.Entry) iterator.next();
            // The length test works as a first-entry check because each entry adds at least "=",
            // so the buffer is never empty after the first entry.
            if (sb.length()>0)
                sb.append("&");
            sb.append((String)entry.getKey())
                    .append("=")
                    .append((String)entry.getValue());
        }
        return sb.toString();
    }

    @WithTryCatchRuntime
    private static String toStringParams(Map<String,String> params) throws Throwable {
        return (String) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new UmengDataCall(new Object[]{params, JoinPointFactory.makeJoinPoint(toStringParamsJoinPoint, null, null, params)}).linkJoinPoint(65536));
    }

    static {
        // Runs when the class loads, so reportJoinPoint and toStringParamsJoinPoint are set before
        // report or toStringParams can use them.
        initJoinPoints();
    }

    /**
     * Describes report and toStringParams by name, declaring type, parameter types and names, and
     * return type, for the join points built per call. Calling it again replaces both static
     * parts.
     */
    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("UmengToBigDataDispatcher.java",
                UmengToBigDataDispatcher.class);
        reportJoinPoint = factory.makeStaticPart(
                "method-execution", factory.makeMethodSignature("a", "report"
                , "com.rallerel.oversea.play.report.umengToBigData.UmengToBigDataDispatcher"
                , "java.lang.String:java.lang.String:int:java.util.Map",
                "eventName:etype:count:params", "", "void")
                , 196
        );
        toStringParamsJoinPoint = factory.makeStaticPart(
                "method-execution", factory.makeMethodSignature("a", "toStringParams"
                , "com.rallerel.oversea.play.report.umengToBigData.UmengToBigDataDispatcher"
                , "java.util.Map",
                "params", "", "java.lang.String")
                , 221
        );
    }

    public static JoinPoint.StaticPart reportJoinPoint;
    public static JoinPoint.StaticPart toStringParamsJoinPoint;
}
