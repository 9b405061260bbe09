/*
 * Turns a page-view collector into the flat string map sent as a report. The public format entry
 * runs inside the try-catch runtime aspect. It builds a join point from the static signature
 * prepared when the class loads, then hands the aspect a closure made from this formatter, the
 * collector and that join point. buildPvMap takes those same three values and builds the map from
 * the collector, its lob object and session and device values. The static initializer must set the
 * signature before format is first called.
 */
package com.rallerel.oversea.report.data.pv;

import android.text.TextUtils;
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

import closure.PvFormatterClosure;

public class PvFormatter implements ParamFormatter<PvCollector> {
    public static JoinPoint.StaticPart joinPointSignature;

    @Override
    @WithTryCatchRuntime
    public ArrayMap<String, String> format(PvCollector data) {
        try {
            // the body runs through the try-catch aspect as an around closure
            JoinPoint thisJoinPoint = JoinPointFactory.makeJP(joinPointSignature, this, this, data);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] closureArgs = {this, data, thisJoinPoint};
            return (ArrayMap<String, String>) aspect.excuteWithTryCatch(new PvFormatterClosure(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the aspect, checked or not, is rethrown unchanged through
            // sneakyThrow, so callers get the original exception rather than a wrapper.
            throw sneakyThrow(throwable);
        }
    }

    public static final ArrayMap buildPvMap(PvFormatter pvFormatter, PvCollector data, JoinPoint thisJoinPoint) throws Throwable {
        ArrayMap<String, String> result = new ArrayMap();
        result.put("logtype", data.getLogType());
        // Missing cntp and lastp values become empty strings so those keys are always present,
        // while agemod is left out entirely when null.
        result.put("cntp", data.getCntp() != null ? data.getCntp() : "");
        result.put("lastp", data.getLastp() != null ? data.getLastp() : "");
        if (data.getAgemod() != null) {
            result.put("agemod", data.getAgemod());
        }
        // The lob map is flattened into one string by LobStringUtil; a null lob or a null map from
        // toMap both yield an empty lob value.
        String lobArrMapStr = null;
        ILob lob = data.getLob();
        if (lob != null) {
            Map<String, String> lobMap = lob.toMap();
            if (lobMap != null) {
                lobArrMapStr = LobStringUtil.arrayMapToString(lobMap);
            }
        }
        result.put("lob", lobArrMapStr != null ? lobArrMapStr : "");
        result.put("ch", DeviceInfo.getChannel());
        result.put("rch", AppSession.getInstance().getRch());
        result.put("rdc", AppSession.getInstance().getRdc());
        result.put("bid", "55.1.2");
        result.put("patver", DeviceInfo.getPatchVersion());
        result.put("gaid", DeviceInfo.getGaid());
        // svid is only added when non-empty, so a null or empty session value drops the key rather
        // than sending a blank.
        String svid = AppSession.getInstance().getSvid();
        if (!TextUtils.isEmpty(svid)) {
            result.put("svid", svid);
        }
        Log.d("NewPV", "format: " + result.toString());
        return result;
    }

    private static void ajc$preClinit() {
        JoinPointFactory factory = new JoinPointFactory("PvFormatter.java", PvFormatter.class);
        joinPointSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "format", "com.rallerel.oversea.report.data.pv.PvFormatter", "com.rallerel.oversea.report.data.pv.PvCollector", "data", "", "android.util.ArrayMap"), 30);
    }

    static {
        ajc$preClinit();
    }

    /**
     * T is inferred as RuntimeException at the call site, which lets a checked throwable escape
     * without a throws clause; the declared return type allows callers to write throw
     * sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
