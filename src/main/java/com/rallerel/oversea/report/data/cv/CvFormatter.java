/*
 * Turns a CvCollector into the flat string map sent for cv reports. format runs buildFormattedMap
 * through the try-catch aspect and casts the result back to ArrayMap. buildFormattedMap copies the
 * collector's fields, flattens the business payload into one string, and adds channel, session and
 * patch details.
 */
package com.rallerel.oversea.report.data.cv;

import android.util.ArrayMap;
import android.util.Log;

import com.rallerel.oversea.report.LobStringUtil;
import com.rallerel.oversea.report.data.ILob;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import weaving.JoinPointFactory;

import java.util.Map;

import report3.ParamFormatter;

import org.aspectj.lang.JoinPoint;

import app.util7.DeviceInfo;

import channel.AppSession;

import cvreport.FormatClosure;

public class CvFormatter implements ParamFormatter<CvCollector> {

    @Override
    @WithTryCatchRuntime
    public ArrayMap<String, String> format(CvCollector collector) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(formatPoint,this,this,collector);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objs = new Object[3];
            objs[0] = this;
            objs[1] = collector;
            objs[2] = joinPoint;
            // The aspect returns Object, so the result is cast to the map type without a check.
            return (ArrayMap<String, String>) aspect.excuteWithTryCatch(new FormatClosure(objs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    final static public ArrayMap<String, String> buildFormattedMap(CvFormatter cvFormatter, CvCollector collector, JoinPoint joinPoint) throws Throwable {
        ArrayMap<String, String> formatData = new ArrayMap<>();
        // logtype is copied as it is, without the empty-string fallback used for mod and cntp.
        // CvCollector sets it to cv.
        formatData.put("logtype", collector.getLogType());
        //模块
        formatData.put("mod", collector.getMod() != null ? collector.getMod() : "");
        formatData.put("cntp", collector.getCntp() != null ? collector.getCntp() : "");
        // When agemod is null it is left out of the map entirely rather than sent as an empty
        // value.
        if (null != collector.getAgemod()) {
            formatData.put("agemod", collector.getAgemod());
        }
        ILob lob = collector.getLob();
        Map<String, String> lobMap;
        String arrayMapStr=null;
        // lob becomes a single string only when both the payload and its toMap result are
        // non-null; otherwise the entry is an empty string. For example, a collector with mod set
        // to home and nothing else yields logtype cv, mod home, empty cntp and lob, and no agemod
        // key.
        if (null != lob && null != (lobMap = lob.toMap())) {
            arrayMapStr = LobStringUtil.arrayMapToString(lobMap);
        }
        formatData.put("lob",null!=arrayMapStr?arrayMapStr:"");
        //渠道和版本信息
        formatData.put("ch", DeviceInfo.getChannel());
        formatData.put("rch", AppSession.getInstance().getRch());
        formatData.put("rdc", AppSession.getInstance().getRdc());
        formatData.put("patver", DeviceInfo.getPatchVersion());
        // bid is a fixed literal; it is not read from the device or the session.
        formatData.put("bid", "55.2.1");
        // On every format, the whole map, session values included, is written to the debug log
        // under the tag NewCV.
        Log.d("NewCV", "format: "+formatData.toString());
        return formatData;
    }
    public static JoinPoint.StaticPart formatPoint ;
    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("CvFormatter.java",
                        CvFormatter.class);
        formatPoint = factory.makeStaticPart("method-execution",
                    factory.makeMethodSignature("1", "format",
                            "com.rallerel.oversea.report.data.cv.CvFormatter",
                            "com.rallerel.oversea.report.data.cv.CvCollector",
                            "data", "",
                            "android.util.ArrayMap"),
                    28);
        }
    static{
        initJoinPoints();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
