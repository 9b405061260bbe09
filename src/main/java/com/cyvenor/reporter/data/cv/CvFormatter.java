/*
 * Converts a CvCollector into the string map sent as a cv event. format builds an AspectJ join
 * point, passes a FormatClosure to LibTryCatchRuntimeAspect's excuteWithTryCatch and casts the
 * result to the map. buildMap does the actual work: it fills in the collector's fields plus
 * channel values from DeviceInfo and PreferenceHelper.
 */
package com.cyvenor.reporter.data.cv;

import android.util.ArrayMap;
import android.util.Log;

import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.PreferenceHelper;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.reporter.LobStringUtil;
import com.cyvenor.reporter.base.DataFormatter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CvFormatter implements DataFormatter<CvCollector> {

    // AspectJ 织入 format 时使用的连接点静态信息
    private static JoinPoint.StaticPart formatStaticPart = null;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory;
        formatStaticPart = (factory = new Factory("CvFormatter.java", CvFormatter.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "format", "com.cyvenor.reporter.data.cv.CvFormatter", "com.cyvenor.reporter.data.cv.CvCollector",
                "data", "", "android.util.ArrayMap"), 25);
    }

    @WithTryCatchRuntime
    @Override
    public ArrayMap<String, String> format(final CvCollector data) {
        try {
            JoinPoint joinPoint = Factory.makeJP(formatStaticPart, this, this, data);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The order must match FormatClosure.run's casts: formatter, then collector, then join
            // point.
            Object[] state = {this, data, joinPoint};
            return (ArrayMap<String, String>) aspect.excuteWithTryCatch(new FormatClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final ArrayMap buildMap(CvFormatter instance , final CvCollector data, final JoinPoint point){
        ArrayMap<String, String> map = new ArrayMap<>();

        // logtype is copied as is, so it is null only if the log type was never set; CvCollector
        // always sets "cv".
        map.put("logtype", data.getLogType());
        // mod and cntp are always present, with "" in place of null, while agemod below is added
        // only when it is set.
        map.put("mod", (data.getMod() != null) ? data.getMod() : "");  // 版块
        map.put("cntp", (data.getCntp() != null) ? data.getCntp() : "");  // 页面类型
        if (data.getAgemod() != null) {   //   年龄板块
            map.put("agemod", data.getAgemod());
        }
        // If the util returns null, the lob key is still written, as "".
        String lobString = LobStringUtil.objectToLobString(data.getLob());
        map.put("lob", (lobString != null) ? lobString : "");   //  lob封装
        map.put("ch", DeviceInfo.getChannel()); // 渠道
        // Both preference reads default to "", so the rch and rdc keys are always present.
        map.put("rch", PreferenceHelper.getString("pref_key_rch", ""));// 真实渠道名
        map.put("rdc", PreferenceHelper.getString("pref_key_rdc", "")); // 真实渠道码
        map.put("bid", "30.2.1");
        // Logs the whole map under the NewCV tag on every format call.
        Log.d(CvKeys.LOG_TAG, "format: " + map.toString());
        return map;
    }

    // 不经包装地重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
