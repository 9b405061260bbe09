/*
 * Static SDK settings: a builder for a small JSON description of the SDK, plus feature switches
 * that are almost all fixed constants. Only isSdkAllowed and the sdkVer field read live state,
 * both through the MgmiSdk singleton.
 */
package app.config6;

import com.alibaba.fastjson.JSONObject;

import ads.sdk.MgmiSdk;

public final class SdkInfoJson {

    /**
     * 获取默认的 SDK 信息 JSON 字符串
     */
    public static String toJsonDefault() {
        return buildSdkInfoJson(false);
    }

    /**
     * 构建 SDK 信息的 JSON 字符串
     * @param preferPersistent 为 true 时 preCheck 字段写 1，否则写 0
     * @return JSON 字符串，如果发生异常则返回空字符串
     */
    public static String buildSdkInfoJson(boolean preferPersistent) {
        // Any failure, including one from MgmiSdk, is caught and turned into an empty string, so
        // callers must accept "" instead of JSON. For example, buildSdkInfoJson(true) yields an
        // object with iplay 25, preCheck 1 and sdkVer from the SDK; toJsonDefault gives the same
        // with preCheck 0.
        try {
            JSONObject json = new JSONObject();
            json.put("iplay", 25);
            json.put("preCheck", preferPersistent ? 1 : 0);
            json.put("sdkVer", MgmiSdk.getInstance().getSdkVersion());
            return json.toJSONString();
        } catch (Throwable t) {
            return "";
        }
    }

    /**
     * 测试模式开关
     */
    public static boolean isTestMode() {
        return false;
    }

    /**
     * This is fixed at true with no runtime input.
     */
    public static boolean isSupportPip() {
        return true;
    }

    /**
     * 弹幕广告开关
     */
    public static boolean isBarrageEnabled() {
        return true;
    }

    /**
     * 直播支持开关
     */
    public static boolean isLiveDisabled() {
        return false;
    }

    /**
     * 硬件解码器启用开关
     */
    public static boolean isHardwareDecodeAllowed() {
        return true;
    }

    /**
     * 是否允许启用 SDK 功能，未设置监听时默认允许
     */
    public static boolean isSdkAllowed() {
        // getInstance is read twice, so the result reflects whatever listener is present at the
        // second read.
        if (MgmiSdk.getInstance().getAdEventListener() == null) {
            return true;
        }
        return MgmiSdk.getInstance().getAdEventListener().isEnabled();
    }

    /**
     * 上报开关
     */
    public static boolean isTrackingEnabled() {
        return false;
    }

    /**
     * 下载开关
     */
    public static boolean isDownloadEnabled() {
        return false;
    }

    /**
     * 是否自动播放
     */
    public static boolean isAutoPlayEnabled() {
        return true;
    }

    /**
     * 是否使用自定义UI
     */
    public static boolean isCustomUi() {
        return false;
    }

    /**
     * 日志开关
     */
    public static boolean isLogEnabled() {
        return false;
    }

    /**
     * 缓存开关
     */
    public static boolean isCacheEnabled() {
        return false;
    }
}
