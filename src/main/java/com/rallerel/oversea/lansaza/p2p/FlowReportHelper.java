/*
 * Wraps the FlowReporter SDK behind a cached mode read from NetPlayConfigV3, so that url wrapping,
 * tag lookup and version reporting can be switched off as a whole. Only initFlowReporter writes
 * flowReportMode, so until it runs the field's initial 0 makes every other method return its
 * input, an empty string, false or nothing without calling the SDK. Once a non-zero mode is
 * cached, each wrapper initializes the SDK and pushes the global config lazily before delegating.
 * Each wrapper falls back to the unwrapped url or an empty string when the SDK answers empty.
 */
package com.rallerel.oversea.lansaza.p2p;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.rallerel.media.config.NetPlayConfigV3;
import com.cyvenor.easydatasource.FlowReporter;

import app.util7.DeviceInfo;
import app.util7.NetworkUtils;

public class FlowReportHelper {

    /**
     * Cached mode where 0 disables all SDK calls; the wrappers below test this field, not the
     * current config.
     */
    public static int flowReportMode = 0;

    /**
     * Refreshes the cached mode on every call, and returns the SDK's init result only when that
     * mode is non-zero.
     */
    public static boolean initFlowReporter() {
        // flowReportMode 为 0，表示不工作（不调用 SDK 的任何方法）
        flowReportMode = NetPlayConfigV3.getFlowReportMode();
        if (flowReportMode == 0) {
            return false;
        }
        boolean ret = FlowReporter.init();

        return ret;
    }

    public static void initGlobalConfig() {

        if (flowReportMode == 0) {
            return;
        }

        // The init result is not checked here, so the config below is built and passed either way.
        if (!FlowReporter.isInited()) {
            initFlowReporter();
        }

        JsonObject globalConfig = new JsonObject();

        String uuid = DeviceInfo.getUuid();
        // Gson stores a null String as JSON null; only uuid is turned into an empty string, while
        // did, aver and appid pass through as returned.
        globalConfig.addProperty("uuid", uuid != null ? uuid : "");
        globalConfig.addProperty("did" , DeviceInfo.getDeviceId());
        globalConfig.addProperty("aver", DeviceInfo.getAppVersion());
        globalConfig.addProperty("termid", "9");

        String netType;

        // Maps the name to a code: WIFI 1, 2G 3, 3G 4, 4G 5, 5G 6, and "None" or any other name 0.
        // A String switch throws NullPointerException on null, so the name must be non-null.
        switch (NetworkUtils.getNetworkTypeName()) {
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

            default:
                netType = "0";
                break;
        }

        globalConfig.addProperty("netType", netType);

        globalConfig.addProperty("appid", DeviceInfo.getAppId());

        // The SDK receives one JSON string, e.g.
        // {"uuid":"","did":...,"aver":...,"termid":"9","netType":"1","appid":...} on WIFI.
        FlowReporter.setGlobalConfig(globalConfig.toString());
    }

    public static boolean isFlowReporterInited() {
        // Reports false while disabled, whatever the SDK's own state.
        if (flowReportMode == 0) {
            return false;
        }
        return FlowReporter.isInited();
    }

    public static String wrapSecondLayerUrl(String url) {
        if (flowReportMode == 0) {
            return url;
        }
        if (!isFlowReporterInited()) {
            initFlowReporter();
            initGlobalConfig();
        }

        // Passes the mode freshly read from config, which can differ from the cached field if the
        // config changed after initFlowReporter. A null or empty result leaves the original url.
        String s = FlowReporter.packSecondLayerUrl(url, NetPlayConfigV3.getFlowReportMode());
        if (!TextUtils.isEmpty(s)) {
            url = s;
        }
        return url;
    }

    public static String wrapThirdLayerUrl(String url) {
        if (flowReportMode == 0) {
            return url;
        }
        if (!isFlowReporterInited()) {
            initFlowReporter();
            initGlobalConfig();
        }

        String s = FlowReporter.packThirdLayerUrl(url, NetPlayConfigV3.getFlowReportMode());
        if (!TextUtils.isEmpty(s)) {
            url = s;
        }
        return url;
    }

    public static String getTsFlowTag(String url) {
        if (flowReportMode == 0) {
            return "";
        }
        if (!isFlowReporterInited()) {
            initFlowReporter();
            initGlobalConfig();
        }
        String result = "";
        // Null or empty tags become "", so callers never get null while enabled.
        String tag = FlowReporter.getTsFlowTagWithUrl(url, NetPlayConfigV3.getFlowReportMode());
        if (!TextUtils.isEmpty(tag)) {
            result = tag;
        }
        return result;
    }

    public static String getFlowVersion() {
        if (flowReportMode == 0) {
            return "";
        }
        if (!isFlowReporterInited()) {
            initFlowReporter();
            initGlobalConfig();
        }
        String result = "";
        String version = FlowReporter.getVersion();
        if (!TextUtils.isEmpty(version)) {
            result = version;
        }
        return result;
    }

    public static void setHttpsReportEnabled(boolean enabled) {
        if (flowReportMode == 0) {
            return;
        }
        if (!isFlowReporterInited()) {
            initFlowReporter();
            initGlobalConfig();
        }
        // Also runs the lazy init first, so enabling or disabling HTTPS reporting can be the first
        // SDK call.
        FlowReporter.enableHttpsReport(enabled);
    }
}
