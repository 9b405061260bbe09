/*
 * Builds the string map of device, app, network and session fields sent as common request
 * parameters. buildCommonParams reads every value afresh from DeviceInfo, NetworkUtils,
 * AppConstants, PlayerSettings and SkinManager on each call, so the map reflects current state.
 * getSessionId supplies the sid value and keeps it in AppSession, so repeated builds share one id.
 */
package app.xweb;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.util7.DeviceInfo;
import app.util7.NetworkUtils;
import app.util7.StringUtils2;
import channel.AppSession;
import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.global.PlayerSettings;
import com.rallerel.imgo.nightmode.SkinManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** 处理设备公共参数 **/
public final class CommonParams {

    @NonNull
    public static Map<String, String> buildCommonParams() {
        // A new HashMap is made on each call, so callers may modify the result freely; key order
        // is not kept.
        Map<String, String> params = new HashMap<>();
        params.put("device", DeviceInfo.getModel());
        params.put("osVersion", DeviceInfo.getOsVersion());
        // When a suffix exists it is joined with a hyphen, so version V and suffix S give V-S; a
        // null or empty suffix leaves the bare version.
        params.put("appVersion", TextUtils.isEmpty(DeviceInfo.getAppVersionSuffix()) ? DeviceInfo.getAppVersion() : DeviceInfo.getAppVersion() + "-" + DeviceInfo.getAppVersionSuffix());
        params.put("androidPatch", DeviceInfo.getAndroidPatch());
        params.put("ticket", DeviceInfo.getTicket());
        params.put("osType", "android");
        params.put("channel", DeviceInfo.getChannel());
        params.put("oaid", DeviceInfo.getOaid());
        params.put("imei", DeviceInfo.getDeviceId());
        params.put("mac", DeviceInfo.getDeviceId());
        params.put("cid", DeviceInfo.getCid());
        params.put("idfa", "");
        params.put("guid", DeviceInfo.getGuid());
        params.put("did", DeviceInfo.getDeviceId());
        params.put("oaid", DeviceInfo.getOaid());
        params.put("uuid", DeviceInfo.getUuid());
        params.put("sid", getSessionId());
        params.put("net", String.valueOf(NetworkUtils.getCurrentNetworkType()));
        params.put("isdebug", AppConstants.sIsPlaying ? "1" : "0");
        params.put("mf", DeviceInfo.getManufacturer());
        params.put("mod", DeviceInfo.getModel());
        params.put("sver", DeviceInfo.getSver());
        params.put("aver", DeviceInfo.getAver());
        params.put("gps", "");
        params.put("ch", DeviceInfo.getChannel());
        params.put("src", DeviceInfo.getSrc());
        params.put("abroad", String.valueOf(PlayerSettings.getSoftLimit()));
        params.put("skinId", SkinManager.getInstance().getCurrentSkin().skinId);
        params.put("platform", "aphone");
        return params;
    }

    /** 取会话id，为空时生成一个新的并保存 **/
    public static String getSessionId() {
        // The id is held in AppSession's vipStatus field. Empty text there triggers a fresh random
        // UUID that is written back, so later calls return that same id until the field changes.
        String sessionId = AppSession.getInstance().vipStatus;
        if (StringUtils2.isEmptyText(sessionId)) {
            sessionId = UUID.randomUUID().toString();
            AppSession.getInstance().vipStatus = sessionId;
        }
        return sessionId;
    }

}
