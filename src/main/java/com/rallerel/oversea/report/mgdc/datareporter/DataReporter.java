/*
 * Adds device, app and user fields to event maps, turns them into JSON and queues each one as a
 * form post to a fixed logging address. onEvent takes maps from the event callback, drops those
 * whose app_valid time is not positive, adds APM fields and posts to the APM address;
 * reportInternalImpl adds a larger set of track fields and posts to the GJ address. postEvent and
 * reportInternal do not do the work inline: they pack their arguments and a join point into an
 * invoker run through the try-catch aspect, and the matching Impl methods take that same argument
 * list. The static parts behind those join points are set once, in a static initializer.
 */
package com.rallerel.oversea.report.mgdc.datareporter;

import android.text.TextUtils;
import android.util.Log;

import aop.JoinPointFactory;
import channel.AppSession;
import conversion.ArgConverter;
import app.core.AppContext;
import app.util7.DeviceInfo;
import app.util7.NetworkUtils;
import app.util7.ScreenUtil;
import json.JsonUtils;
import logging.LogPrinter;
import report.stat.BigDataReportInvoker;
import report.stat.ReportMapInvoker;
import app.report6.StatisticsReporter;
import app.tracking2.EventCallback;
import report2.ReportRouterProxy;

import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.imgo.global.PlayerSettings;
import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.statistics.bigdata.AbstractLogger;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.Map;
import java.util.Set;

import org.aspectj.lang.JoinPoint;

/**
 * 大数据上报
 */
public class DataReporter implements EventCallback {

    public static final String TAG = "MGDCManager";

    @Override
    public void reportEvent(String eventId, Map<String, String> oriMap, Map<String, String> newMap) {
        // Only the original map is forwarded; newMap is not passed on.
        handleEvent(eventId, oriMap);
    }

    @Deprecated
    public void handleEvent(String eventId, Map<String, String> map) {
    }

    @Override
    public void onEvent(String eventId, Map<String, String> map) {
        // A null map is only logged, and nothing is posted.
        if (map == null) {
            LogPrinter.log(Log.DEBUG, TAG, "onEvent map is null, return");
            return;
        }
        // Each key and value is printed only in debug builds, and the whole map is printed once
        // more at error level.
        if (DeviceInfo.isDebugMode()) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                LogPrinter.log(Log.DEBUG, TAG, "onEvent() Key = " + entry.getKey() + ", Value = " + entry.getValue());
            }
            Log.e(TAG, "eventId = " + eventId + ", map = " + map);
        }
        //过滤无效app耗时事件
        if (map.containsKey("app_valid")) {
            // An app_valid time of 0 or below drops the event: "0" or "-30" returns here and "120"
            // goes on. A value that is not a number, null included, throws inside the try, is only
            // printed, and the event is still reported.
            String appValid = map.get("app_valid");
            try {
                long time = Long.parseLong(appValid);
                if (time <= 0) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A failure part way through adding fields is only printed, so the event is still posted
        // with whatever fields were added before the throw.
        try {
            addApmParams(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //上报埋点数据
        String json = JsonUtils.toJson(map);
        // An empty or null JSON string means there is nothing to send.
        if (!TextUtils.isEmpty(json)) {
            LogPrinter.log(Log.DEBUG, TAG, "reportInternal() json = " + json);
            // useHighLevel and isPackage are both false, so postEventImpl sends the JSON under the
            // "data" key.
            postEvent(getApmUrl(), json, false, false, new NoOpRequestListener());
        }
    }

    /**
     * Adds APM fields to the given map in place, replacing any keys with the same names. The map
     * is raw, so non-string values go in as well: $time is a Long and agemod is the age-mode
     * enum's ordinal int, even when the caller's map is typed Map<String, String>. Any getter that
     * throws stops the remaining puts, and the exception reaches the caller.
     */
    public final void addApmParams(Map map) {
        //新事件模型
        map.put("$event_type", "apm");
        //设备id
        map.put("$device_id", DeviceInfo.getDeviceId());
        //用户设备id
        map.put("$uuid", DeviceInfo.getUuid());
        //时间
        map.put("$time", System.currentTimeMillis());
        //客户端版本
        map.put("$app_version", DeviceInfo.getAppVersion());
        //lib类型
        map.put("$lib", "GJAndroid");
        //lib版本号
        map.put("$lib_version", "oversea-10.3.3");
        //设备制造商
        map.put("$manufacturer", DeviceInfo.getManufacturer());
        //设备型号
        map.put("$model", DeviceInfo.getModel());
        //操作系统
        map.put("$os", "Android");
        //操作系统版本
        map.put("$os_version", DeviceInfo.getOsVersion());
        //网络类型
        map.put("$network_type", NetworkUtils.getNetworkTypeName());
        //客户端渠道
        map.put("$channel", DeviceInfo.getChannel());
        //来源渠道
        map.put("$source_channel", "");
        map.put("oaid", DeviceInfo.getOaid());
        //请求ua
        map.put("$ua", DeviceInfo.getUserAgent());
        // 海外播放地区
        map.put("abroad", PlayerSettings.getSoftLimitText());
        // 海外播放地区-年龄模式
        map.put("agemod", AgeDataModel.getInstance().getAgeMode().ordinal());
    }

    /**
     * Track events from reportInternalImpl are posted to this address.
     */
    public final String getGjUrl() {
        return "https://gj.log.example/s.gif";
    }

    /**
     * APM events from onEvent are posted to this address.
     */
    public final String getApmUrl() {
        return "https://apm.log.example/s.gif";
    }

    /**
     * Both posts in this class pass this listener, so request time, error code and exception are
     * dropped instead of logged.
     */
    public static class NoOpRequestListener extends AbstractLogger {
        @Override
        public void log(int timeCost, int errorCode, String url, Throwable exception) {
            // do not log
        }
    }

    /**
     * Static description of reportInternal's signature, used to build a join point on each call;
     * it is null until initJoinPoints runs.
     */
    public static JoinPoint.StaticPart reportInternalJoinPoint;

    public static JoinPoint.StaticPart postEventJoinPoint;

    /**
     * Both static parts are built from method names, parameter types and parameter names written
     * as text, so these strings have to stay in step with the two methods' signatures.
     */
    public static void initJoinPoints() {
        JoinPointFactory joinPointFactory = new JoinPointFactory("DataReporter.java", DataReporter.class);
        reportInternalJoinPoint = joinPointFactory.makeStaticPart("method-execution", joinPointFactory.makeSignature("2", "reportInternal", "com.rallerel.oversea.report.mgdc.datareporter.DataReporter",
                "java.lang.String:java.util.Map",
                "eventId:map",
                "",
                "void"),
                156);
        postEventJoinPoint = joinPointFactory.makeStaticPart("method-execution", joinPointFactory.makeSignature("2", "postEvent", "com.rallerel.oversea.report.mgdc.datareporter.DataReporter",
                "java.lang.String:java.lang.String:boolean:boolean:com.rallerel.mpdt.statistics.bigdata.AbstractLogger",
                "url:unEncodedJson:useHighLevel:isPackage:listener",
                "",
                "void"),
                221);
    }

    static {
        // Runs on class load, so both static parts are set before any instance can call
        // reportInternal or postEvent.
        initJoinPoints();
    }

    /**
     * 上报事件
     * @param eventId eventId
     * @param map map
     */
    @WithTryCatchRuntime
    private void reportInternal(String eventId, Map map) throws Throwable {
        // The join point records this object as both this and target, with eventId and map as its
        // arguments.
        JoinPoint joinPoint = JoinPointFactory.makeCallWithArgs(reportInternalJoinPoint, this, this, eventId, map);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        // The closure order this, eventId, map, joinPoint matches the parameter order of
        // reportInternalImpl.
        Object[] closureArgs = {this, eventId, map, joinPoint};
        aspect.excuteWithTryCatch(new ReportMapInvoker(closureArgs).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void postEvent(String url, String unEncodedJson, boolean useHighLevel, boolean isPackage, AbstractLogger listener) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeCall(postEventJoinPoint, this, this,
                    new Object[]{url, unEncodedJson, ArgConverter.boxBoolean(useHighLevel), ArgConverter.boxBoolean(isPackage), listener});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The booleans are boxed because the closure is an Object array; the element order
            // matches postEventImpl's parameters.
            Object[] closureArgs = {this, url, unEncodedJson, ArgConverter.boxBoolean(useHighLevel), ArgConverter.boxBoolean(isPackage), listener, joinPoint};
            aspect.excuteWithTryCatch(new BigDataReportInvoker(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrowUnchecked throws the original exception itself and never returns; the throw
            // keyword here only satisfies the compiler.
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Adds the track field set and posts the result to the GJ address. These puts overwrite keys
     * the caller already set, for example a caller's $time is replaced by the current time. Any
     * exception while reading device data, serializing or posting is caught and logged at debug
     * level, so the event is dropped.
     */
    public static final void reportInternalImpl(DataReporter dataReporter, String eventId, Map map, JoinPoint joinPoint) {
        if (map == null) {
            LogPrinter.log(Log.DEBUG, "MGDCManager", "reportInternal() map is null, return");
        } else {
            try {
                if (DeviceInfo.isDebugMode()) {
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        LogPrinter.log(Log.DEBUG, "MGDCManager", "reportInternal() Key = " + (String) entry.getKey() + ", Value = " + entry.getValue());
                    }
                }

                map.put("$event_type", "track");
                map.put("$project", "sample-media");
                map.put("$device_id", DeviceInfo.getDeviceId());
                map.put("$uuid", DeviceInfo.getUuid());
                // VIP and login state are sent as 1 or 0, not as booleans.
                map.put("$is_vip", ReportRouterProxy.getInstance().isUserVip() ? 1 : 0);
                map.put("$is_login", ReportRouterProxy.getInstance().isUserLoggedIn() ? 1 : 0);
                map.put("$time", System.currentTimeMillis());
                map.put("$rch", AppSession.getInstance().getRch());
                map.put("$app_version", DeviceInfo.getAppVersion());
                map.put("$lib", "GJAndroid");
                map.put("$lib_version", "oversea-10.3.3");
                map.put("$manufacturer", DeviceInfo.getManufacturer());
                map.put("$model", DeviceInfo.getModel());
                map.put("$os", "Android");
                map.put("$os_version", DeviceInfo.getOsVersion());
                map.put("$screen_height", ScreenUtil.getScreenHeight(AppContext.getContext()));
                map.put("$screen_width", ScreenUtil.getScreenWidth(AppContext.getContext()));
                map.put("$network_type", NetworkUtils.getNetworkTypeName());
                map.put("$browser", "");
                map.put("$browser_version", "");
                map.put("$channel", DeviceInfo.getChannel());
                map.put("$source_channel", "");
                map.put("$carrier", DeviceInfo.getCarrier());
                map.put("androidid", DeviceInfo.getAndroidId());
                map.put("oaid", DeviceInfo.getOaid());
                map.put("$ua", DeviceInfo.getUserAgent());
                map.put("abroad", PlayerSettings.getSoftLimitText());
                map.put("agemod", AgeDataModel.getInstance().getAgeMode().ordinal());
                String json = JsonUtils.toJson(map);
                if (!TextUtils.isEmpty(json)) {
                    LogPrinter.log(Log.DEBUG, "MGDCManager", "reportInternal() json = " + json);
                    dataReporter.postEvent(dataReporter.getGjUrl(), json, false, false, new NoOpRequestListener());
                }
            } catch (Exception e) {
                LogPrinter.log(Log.DEBUG, "MGDCManager", "reportInternal() Exception = " + e.toString());
            }

        }
    }

    /**
     * Wraps the JSON in form parameters and queues it. The form key is "show_content" when
     * isPackage is true and "data" otherwise; both callers in this class pass false. useHighLevel
     * and the listener go to the queue unchanged.
     */
    public static final void postEventImpl(DataReporter dataReporter, String url, String unEncodedJson, boolean useHighLevel, boolean isPackage, AbstractLogger listener, JoinPoint joinPoint) {
        RequestParams params = new RequestParams();
        String key = isPackage ? "show_content" : "data";
        params.put(key, unEncodedJson);
        StatisticsReporter.getInstance().postFormOnQueue(url, params, useHighLevel, listener);
    }

    /**
     * The cast to the type variable is not checked at run time, so the throwable is thrown as it
     * is while the compiler treats it as unchecked. The RuntimeException return type only lets
     * callers write throw before the call.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
