/*
 * Gives many public static entry points, all of which end in report with an event name, a type, a
 * count and parameters: one-time events use type "2" with count 0, and counted events use type "1"
 * with the given number. report does not send inline; it packs its arguments and a join point into
 * an event task run through the try-catch aspect, and sendReport takes that same argument list.
 * sendReport passes the event to a shared CustomEventReporter, with the count turned to text by
 * getCountValue and the parameters flattened by toStringParams, which likewise runs a query task
 * through the aspect.
 */
package com.rallerel.oversea.report.umengToBigData;

import android.text.TextUtils;

import analytics.events.CustomEventReporter;
import aop.JoinPointFactory;
import conversion.ArgConverter;
import app.core.AppContext;
import app.report.umeng.UmengEventTask;
import app.report.umeng.UmengQueryTask;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.Map;
import java.util.Set;

import org.aspectj.lang.JoinPoint;

/**
 * @describe 用户行为统计自定义参数接口
 */
public class UmengToBigDataDispatcher {
    public static final String TYPE_ONCE = "2";//一次性上报
    public static final String TYPE_COUNTED = "1";//长期累计
    public static final int DEFAULT_COUNT = 0;//默认次数

    /**
     * One-time events send an empty count and any other type sends the number: ("2", 5) gives "",
     * ("1", 5) gives "5", and a null type also gives the number because it does not equal "2".
     */
    public static String getCountValue(String etype, int count) {
        if (TextUtils.equals(etype, TYPE_ONCE)) {
            return "";
        } else {
            return String.valueOf(count);
        }
    }

    /**
     * The one-time wrappers below only forward here, so each of them reports with type "2" and
     * count 0.
     */
    public static void reportOnceEvent(String eventName, Map<String, String> params) {
        report(eventName, TYPE_ONCE, DEFAULT_COUNT, params);
    }

    public static void reportOnceEventAlias(String eventName, Map<String, String> params) {
        reportOnceEvent(eventName, params);
    }

    /**
     * The counted wrappers differ only in parameter names or order; each passes type "1" and its
     * number unchanged.
     */
    public static void reportCountedEvent(String eventName, Map<String, String> params, int count) {
        report(eventName, TYPE_COUNTED, count, params);
    }

    /**
     * Passes null parameters, which buildQueryString turns into an empty string.
     */
    public static void reportCountOnly(String event, int count) {
        report(event, TYPE_COUNTED, count, null);
    }

    public static void reportPlainEvent(String eventName, Map<String, String> params) {
        reportOnceEvent(eventName, params);
    }

    public static void reportOnceEventB(String eventName, Map<String, String> params) {
        reportOnceEvent(eventName, params);
    }

    public static void reportMeasuredEvent(String event, java.util.Map<String, String> params, int count) {
        report(event, TYPE_COUNTED, count, params);
    }

    public static void reportCountedEventParams(String event, int count, java.util.Map<String, String> params) {
        report(event, TYPE_COUNTED, count, params);
    }

    public static void reportTimedEvent(String event, java.util.Map<String, String> params, int count) {
        report(event, TYPE_COUNTED, count, params);
    }

    public static void reportEventLog(String eventName, Map<String, String> params) {
        reportOnceEvent(eventName, params);
    }

    public static void reportUserEvent(String eventName, Map<String, String> params) {
        reportOnceEvent(eventName, params);
    }

    public static void reportSizedEvent(String eventName, Map<String, String> params, int size) {
        report(eventName, TYPE_COUNTED, size, params);
    }

    public static void reportRatedEvent(String eventName, Map<String, String> params, int param) {
        report(eventName, TYPE_COUNTED, param, params);
    }

    public static void reportClickEvent(String eventName, Map<String, String> params) {
        reportOnceEvent(eventName, params);
    }

    public static void reportValuedEvent(String eventName, Map<String, String> params, int value) {
        report(eventName, TYPE_COUNTED, value, params);
    }

    @WithTryCatchRuntime
    private static void report(String eventName, String type, int count, Map<String, String> params) {
        try {
            // The join point has no this or target because the method is static; count is boxed to
            // fit the Object array.
            JoinPoint joinPoint = JoinPointFactory.makeCall(reportJoinPoint, null, null, new Object[]{eventName, type, ArgConverter.boxInt(count), params});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The closure order eventName, type, count, params, joinPoint matches sendReport's
            // parameters.
            Object[] closureArgs = {eventName, type, ArgConverter.boxInt(count), params, joinPoint};
            aspect.excuteWithTryCatch(new UmengEventTask(closureArgs).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            // Any Throwable leaves unchanged, even checked ones, without being declared.
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Created on the first sendReport call and reused afterwards; it is volatile so other threads
     * see the assigned instance.
     */
    public static volatile CustomEventReporter sender;
    public static JoinPoint.StaticPart reportJoinPoint;
    public static JoinPoint.StaticPart toStringJoinPoint;

    /**
     * The static block runs this on class load, so both static parts are set before report or
     * toStringParams builds a join point from them.
     */
    public static void initJoinPoints() {
        JoinPointFactory joinPointFactory = new JoinPointFactory("UmengToBigDataDispatcher.java", UmengToBigDataDispatcher.class);
        reportJoinPoint = joinPointFactory.makeStaticPart("method-execution", joinPointFactory.makeSignature("a", "report", "com.rallerel.oversea.report.umengToBigData.UmengToBigDataDispatcher",
                "java.lang.String:java.lang.String:int:java.util.Map",
                "eventName:etype:count:params",
                "",
                "void"), 205);
        toStringJoinPoint = joinPointFactory.makeStaticPart("method-execution", joinPointFactory.makeSignature("a", "toStringParams", "com.rallerel.oversea.report.umengToBigData.UmengToBigDataDispatcher",
                "java.util.Map",
                "params",
                "",
                "java.lang.String"),
                230);
    }

    static {
        initJoinPoints();
    }

    /**
     * Creates the reporter on first use, then sends the event with the count as text and the
     * parameters flattened into one string.
     */
    public static final void sendReport(String eventName, String etype, int count, Map params, JoinPoint joinPoint) throws Throwable {
        if (sender == null) {
            sender = new CustomEventReporter();
        }
        sender.reportCustom(AppContext.getContext(), eventName, etype, getCountValue(etype, count), toStringParams(params));
    }

    /**
     * Joins entries as key=value pairs separated by &, in the map's iteration order, with no URL
     * encoding: {a=1, b=2} in that order gives "a=1&b=2". A null or empty map gives "". Keys and
     * values are cast to String, so other types throw ClassCastException, and a null value appears
     * as the text "null".
     */
    public static final String buildQueryString(Map params, JoinPoint joinPoint) {
        if (params != null && !params.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
                // The separator goes before each pair except the first, so the result has no
                // leading or trailing &.
                if (builder.length() > 0) {
                    builder.append("&");
                }
                builder.append((String) entry.getKey());
                builder.append("=");
                builder.append((String) entry.getValue());
            }
            return builder.toString();
        } else {
            return "";
        }
    }

    @WithTryCatchRuntime
    private static String toStringParams(Map<String, String> params) throws Throwable {
        // Returns the result of the query task run through the aspect; the cast needs that result
        // to be a String or null.
        JoinPoint joinPoint = JoinPointFactory.makeCallWithArg(toStringJoinPoint, null, null, params);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] closureArgs = {params, joinPoint};
        return (String) aspect.excuteWithTryCatch(new UmengQueryTask(closureArgs).linkClosureAndJoinPoint(65536));
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
