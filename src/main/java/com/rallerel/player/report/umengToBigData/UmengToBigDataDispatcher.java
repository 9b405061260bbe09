/*
 * Forwards analytics events to an EventReporter, with the parameter map flattened to key=value
 * pairs joined by &. Every public send method ends in report, which hands LibTryCatchRuntimeAspect
 * a ReportClosure holding its arguments and a JoinPoint; the closure's run calls dispatch.
 * dispatch formats the map through toStringParams, which passes a ParamsClosure to the same aspect
 * to reach joinParams.
 */
package com.rallerel.player.report.umengToBigData;

import android.text.TextUtils;

import com.rallerel.imgo.AppContextHolder;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.data.aphone.core.report.EventReporter;

import java.util.Map;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * <p>desc:友盟数据分发上报大数据
 */

public class UmengToBigDataDispatcher {

    /**
     * Event type strings passed on to the reporter; TYPE_PLAIN also tells countOrEmpty to drop the
     * count.
     */
    private static final String TYPE_COUNTED = "1";
    private static final String TYPE_PLAIN = "2";
    /**
     * Count given to plain events; countOrEmpty discards it, so it never reaches the reporter.
     */
    private static final int DEFAULT_COUNT = 0;

    /**
     * Created on the first dispatch and reused afterwards; volatile so other threads see the
     * assigned instance.
     */
    private volatile static EventReporter reporter;

    private static JoinPoint.StaticPart reportJoinPoint;
    private static JoinPoint.StaticPart toStringParamsJoinPoint;

    static {
        initJoinPoints();
    }

    // Join point metadata used by the try/catch aspect around report and toStringParams.
    private static void initJoinPoints() {
        Factory factory = new Factory("UmengToBigDataDispatcher.java", UmengToBigDataDispatcher.class);
        reportJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("a", "report", "com.rallerel.player.report.umengToBigData.UmengToBigDataDispatcher",
                        "java.lang.String:java.lang.String:int:java.util.Map", "eventName:etype:count:params", "", "void"), 147);
        toStringParamsJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("a", "toStringParams", "com.rallerel.player.report.umengToBigData.UmengToBigDataDispatcher",
                        "java.util.Map", "params", "", "java.lang.String"), 170);
    }

    /**
     * All five sendPlain variants call sendPlainInternal the same way, so they send identical
     * reports.
     */
    public static void sendPlainA(String eventName, Map<String, String> params) {
        sendPlainInternal(eventName, params);
    }

    public static void sendPlainB(String eventName, Map<String, String> params) {
        sendPlainInternal(eventName, params);
    }

    /**
     * All five sendCounted variants pass name, TYPE_COUNTED, the given count and params straight
     * to report.
     */
    public static void sendCountedA(String eventName, Map<String, String> params, int count) {
        report(eventName, TYPE_COUNTED, count, params);
    }

    public static void sendCountedB(String eventName, Map<String, String> params, int count) {
        report(eventName, TYPE_COUNTED, count, params);
    }

    public static void sendCountedC(String eventType, Map<String, String> params, int weight) {
        report(eventType, TYPE_COUNTED, weight, params);
    }

    public static void sendPlainC(String eventName, Map<String, String> params) {
        sendPlainInternal(eventName, params);
    }

    public static void sendCountedD(String eventType, Map<String, String> params, int weight) {
        report(eventType, TYPE_COUNTED, weight, params);
    }

    public static void sendPlainD(String eventType, Map<String, String> params) {
        sendPlainInternal(eventType, params);
    }

    public static void sendPlainE(String eventType, Map<String, String> params) {
        sendPlainInternal(eventType, params);
    }

    public static void sendCountedE(String eventType, Map<String, String> params, int weight) {
        report(eventType, TYPE_COUNTED, weight, params);
    }

    private static void sendPlainInternal(String eventName, Map<String, String> params) {
        report(eventName, TYPE_PLAIN, DEFAULT_COUNT, params);
    }

    /**
     * Example: a counted event with count 3 and map {a=1} reaches reportEvent with type "1", count
     * "3" and params "a=1".
     */
    static final void dispatch(String eventName, String eventType, int count, Map params, JoinPoint joinPoint) {
        if (reporter == null) {
            reporter = new EventReporter();
        }
        reporter.reportEvent(AppContextHolder.getContext(), eventName, eventType, countOrEmpty(eventType, count), toStringParams(params));
    }

    @WithTryCatchRuntime
    private static void report(String eventName, String eventType, int count, Map<String, String> params) {
        try {
            // The closure's state repeats the boxed arguments plus this JoinPoint, in the index
            // order ReportClosure.run reads them.
            JoinPoint joinPoint = Factory.makeJP(reportJoinPoint, null, null,
                    new Object[]{eventName, eventType, Conversions.intObject(count), params});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {eventName, eventType, Conversions.intObject(count), params, joinPoint};
            aspect.excuteWithTryCatch(new ReportClosure(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    private static String countOrEmpty(String eventType, int count) {
        // Plain events send an empty count and others the decimal count: type "2" with 0 gives "",
        // type "1" with 3 gives "3".
        return TextUtils.equals(eventType, TYPE_PLAIN)
                ? "" : String.valueOf(count);
    }

    static final String joinParams(Map params, JoinPoint joinPoint) {
        // A null or empty map yields "" rather than null.
        if (params == null || params.isEmpty()) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        Set<Map.Entry<String, String>> entries = params.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            // The separator goes before every entry but the first, so there is no trailing &:
            // {a=1, b=2} iterated in that order gives "a=1&b=2".
            if (builder.length() > 0) {
                builder.append("&");
            }
            // Keys and values are appended without encoding, and a null one appears as the text
            // null.
            builder.append(entry.getKey());
            builder.append("=");
            builder.append(entry.getValue());
        }
        return builder.toString();
    }

    @WithTryCatchRuntime
    private static String toStringParams(Map<String, String> params) {
        try {
            // State holds the map and JoinPoint in the order ParamsClosure.run reads them; the
            // aspect's result is cast back to the joined String.
            JoinPoint joinPoint = Factory.makeJP(toStringParamsJoinPoint, null, null, params);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {params, joinPoint};
            return (String) aspect.excuteWithTryCatch(new ParamsClosure(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast is erased, so the original throwable leaves unchanged whether checked or not;
        // the RuntimeException return type lets callers write throw so the compiler sees the path
        // end.
        throw (T) thrown;
    }

}
