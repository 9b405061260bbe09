/*
 * Wraps the FlowReporter library so that playback URLs and TS segments get traffic-report tags
 * only when NetPlayConfigV3 enables a flow report mode. The static flowReportMode starts at 0.
 * While it is 0, every wrapper short-circuits and returns the input URL, returns an empty string
 * or does nothing. Only initFlowReporter reads the config and can move the mode off 0. Once the
 * mode is active, each wrapper lazily initializes the library and pushes the global config before
 * its first real call. configureGlobal builds that global config as one JSON object of user,
 * device, app and network fields.
 */
package com.mirevio.caltebex.player.utils;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.rallerel.media.config.NetPlayConfigV3;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.easydatasource.FlowReporter;

import runtime.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

import app.util7.DeviceInfo;
import app.util7.NetworkUtils;

import app.player2.FlowReportInvoker;

/**
 * FlowReporter落地工具类
 */
public class FlowReporterHelper {

    // 0: 未开启流量上报
    public static int flowReportMode = 0;

    /**
     * No-op while reporting is off; otherwise makes sure the library is initialized and configured
     * before toggling HTTPS reporting.
     */
    public static void setHttpsReportEnabled(boolean enable) {
        if (flowReportMode == 0) {
            return;
        }
        if (!isFlowReporterInited()) {
            initFlowReporter();
            setFlowReporterGlobalConfig();
        }
        FlowReporter.enableHttpsReport(enable);
    }

    public static String getFlowReporterVersion() {
        if (flowReportMode == 0) {
            return "";
        }
        if (!isFlowReporterInited()) {
            initFlowReporter();
            setFlowReporterGlobalConfig();
        }
        // A null or empty version is normalized to an empty string.
        String version = FlowReporter.getVersion();
        if (!TextUtils.isEmpty(version)) {
            return version;
        }
        return "";
    }

    public static String getTsFlowTag(String url) {
        if (flowReportMode == 0) {
            return "";
        }
        if (!isFlowReporterInited()) {
            initFlowReporter();
            setFlowReporterGlobalConfig();
        }
        // Passes the mode freshly read from NetPlayConfigV3, not the cached flowReportMode field.
        String flowReport = FlowReporter.getTsFlowTagWithUrl(url, NetPlayConfigV3.getFlowReportMode());


        if (!TextUtils.isEmpty(flowReport)) {
            return flowReport;
        }
        return "";
    }


    /**
     * This is the only method that refreshes flowReportMode from config. When the mode is 0 it
     * returns false without touching the library; otherwise it returns the library's own init
     * result.
     */
    public static boolean initFlowReporter() {
        flowReportMode = NetPlayConfigV3.getFlowReportMode();
        if (flowReportMode == 0) {
            return false;
        }
        boolean ut = FlowReporter.init();
        return ut;
    }

    public static boolean isFlowReporterInited() {
        if (flowReportMode == 0) {
            return false;
        }
        return FlowReporter.isInited();
    }

    /**
     * Falls back to the input URL both when reporting is off and when the library returns null or
     * empty, so callers get back either the packed URL or the one they passed.
     */
    public static String packSecondLayerUrl(final String url) {
        if (flowReportMode == 0) {
            return url;
        }
        if (!isFlowReporterInited()) {
            initFlowReporter();
            setFlowReporterGlobalConfig();
        }
        String superPlayListUrl = FlowReporter.packSecondLayerUrl(url, NetPlayConfigV3.getFlowReportMode());
        if (!TextUtils.isEmpty(superPlayListUrl)) {
            return superPlayListUrl;
        }
        return url;
    }

    /**
     * Same fallback rules as packSecondLayerUrl, applied to the third-layer playlist URL.
     */
    public static String packThirdLayerUrl(final String url) {
        if (flowReportMode == 0) {
            return url;
        }
        if (!isFlowReporterInited()) {
            initFlowReporter();
            setFlowReporterGlobalConfig();
        }
        String playListUrl = FlowReporter.packThirdLayerUrl(url, NetPlayConfigV3.getFlowReportMode());
        if (!TextUtils.isEmpty(playListUrl)) {
            return playListUrl;
        }
        return url;
    }

    /**
     * flowreporter  jointpoint
     */
    public static JoinPoint.StaticPart joinPointStaticPart;

    /**
     * init joint points
     */
    public static void initJoinPoints() {
        // Runs from the static initializer, so joinPointStaticPart exists before any call to
        // setFlowReporterGlobalConfig reads it.
        JoinPointFactory factory = new JoinPointFactory("FlowReporterHelper.java", FlowReporterHelper.class);
        joinPointStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("9", "setFlowReporterGlobalConfig", "com.mirevio.caltebex.player.utils.FlowReporterHelper", "", "", "", "void"), 52);
    }

    static {
        initJoinPoints();
    }

    @WithTryCatchRuntime
    public static void setFlowReporterGlobalConfig() {
        // 经切面在异常捕获中执行全局配置
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(joinPointStaticPart, null, null);
        try {
            // Wraps the join point in a FlowReportInvoker closure and hands it to the aspect's
            // try-catch runner; a Throwable that still escapes is printed, not rethrown.
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch((new FlowReportInvoker(new Object[]{joinPoint})).linkClosureAndJoinPoint(65536));
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static final void configureGlobal(JoinPoint joinPoint) {
        if (flowReportMode == 0) {
            return;
        }
        if (!isFlowReporterInited()) {
            initFlowReporter();
        }

        JsonObject globalProperties = new JsonObject();
        UserInfo userInfo = SessionManager.getInstance().getUserInfoCopy();
        // uuid is filled only for a logged-in user with a non-null copy of user info; otherwise an
        // empty uuid is still added, so the key is always present.
        if (SessionManager.isLoggedIn() && userInfo != null) {
            globalProperties.addProperty("uuid", userInfo.uuid);
        } else {
            globalProperties.addProperty("uuid", ""); // 没有登录不赋值
        }
        globalProperties.addProperty("did", DeviceInfo.getDeviceId());
        globalProperties.addProperty("aver", DeviceInfo.getAppVersion());
        globalProperties.addProperty("termid", "9");
        globalProperties.addProperty("mf", DeviceInfo.getManufacturer());
        globalProperties.addProperty("model", Build.MODEL);
        globalProperties.addProperty("os", "android");
        globalProperties.addProperty("osver", DeviceInfo.getOsVersion());
        globalProperties.addProperty("channel", DeviceInfo.getChannel());
        String networkType = NetworkUtils.getNetworkTypeName();
        String netType = "0";
        // Maps the network type name to a numeric string, e.g. "4G" becomes "5"; "None" and any
        // unlisted name keep the default "0".
        switch (networkType) {
            case "WIFI":
                netType = "1";
                break;
            case "2G":
                netType = "3";
                break;
            case "3G":
                netType = "4";
                break;
            case "4G":
                netType = "5";
                break;
            case "5G":
                netType = "6";
                break;
            case "None":
                netType = "0";
                break;
        }
        globalProperties.addProperty("netType", netType);
        globalProperties.addProperty("appid", DeviceInfo.getAppId());
        String config = globalProperties.toString();

        // The whole object goes to the library as one JSON string, rebuilt from the current
        // session and network state on each call.
        FlowReporter.setGlobalConfig(config);
    }
}
