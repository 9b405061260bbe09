/*
 * Sends analytics events as broadcasts through AppContext's context, with one action per reporting
 * channel: MGDC, PV and Umeng. Each sender builds an Intent with its action and the shared extra
 * keys; delivery and reporting are left to receivers registered for those actions. The TAG, RESULT
 * and LOCATION constants are event names and values that callers pass in.
 */
package app.xweb;

import android.content.Intent;
import android.text.TextUtils;

import app.core.AppContext;

import org.json.JSONObject;

/** 上报埋点广播工具 **/
public class ReportBroadcasts {

    /** 包下载 **/
    public static final String TAG_PACKAGE_DOWNLOAD = "XWeb-Package-Donwload";
    /** 包解压 **/
    public static final String TAG_PACKAGE_UNZIP = "XWeb-Package-Unzip";
    /** 应用信息更新 **/
    public static final String TAG_APP_INFO_UPDATE = "XWeb-AppInfo-Update";
    /** 应用入口 **/
    public static final String TAG_APP_ENTRANCE = "XWeb-App-Entrance";
    /** WebView Load 结果 **/
    public static final String TAG_WEBVIEW_LOAD = "XWeb-Webview-Load";

    /** 成功结果 **/
    public static final String RESULT_SUCCESS = "success";
    /** 失败结果 **/
    public static final String RESULT_FAIL = "fail";

    /** 本地离线包 **/
    public static final String LOCATION_LOCAL = "local";
    /** 远程包 **/
    public static final String LOCATION_REMOTE = "remote";

    public static final String ACTION_REPORT_PV = "com.cyvenor.offline.action.report_pv"; // PV事件
    public static final String ACTION_REPORT_UMENG = "com.cyvenor.offline.action.report_umeng"; // Umeng事件
    public static final String ACTION_REPORT_MGDC = "com.cyvenor.offline.action.report_mgdc"; // MGDC事件

    /**
     * Extra keys shared by the senders. EXTRA_EVENT_NAME carries an int for MGDC but a String for
     * Umeng, so a receiver must read it with the matching type.
     */
    public static final String EXTRA_PARAMS = "params";
    public static final String EXTRA_EVENT_NAME = "eventName";
    public static final String EXTRA_RESULT = "result";
    public static final String EXTRA_APP_ID = "appid";

    /**
     * 发送MGDC埋点
     *
     * @param eventNameId 事件id
     */
    public static void sendMgdcEvent(int eventNameId) {
        // Any exception while building or sending is swallowed, so a failed report never reaches
        // the caller.
        try {
            Intent intent = new Intent(ACTION_REPORT_MGDC);
            intent.putExtra(EXTRA_EVENT_NAME, eventNameId);
            AppContext.getContext().sendBroadcast(intent);
        } catch (Exception e) {
            /**ignore**/
        }
    }

    /**
     * 发送PV埋点
     *
     * @param cpn      业务标识
     * @param cpnValue 作为url上报的值
     */
    public static void sendPvEvent(String cpn, String cpnValue) {
        JSONObject object = new JSONObject();
        try {
            object.put("cpn", cpn);
            // A null or empty cpnValue is sent as an empty url, so the JSON carries a url key in
            // both cases.
            if (TextUtils.isEmpty(cpnValue)) {
                object.put("url", "");
            } else {
                object.put("url", cpnValue);
            }
            Intent intent = new Intent(ACTION_REPORT_PV);
            // The JSON travels as a single string under EXTRA_PARAMS, not as separate extras.
            intent.putExtra(EXTRA_PARAMS, object.toString());
            AppContext.getContext().sendBroadcast(intent);
        } catch (Exception e) {
            /**ignore**/
        }
    }

    /**
     * 发送Umeng埋点
     *
     * @param event  事件名
     * @param result 结果
     * @param appId  应用id
     */
    public static void sendUmengEvent(String event, String result, String appId) {
        // If the event or the result is null or empty, nothing is sent. Unlike the other senders
        // this one has no catch, so an exception from sendBroadcast reaches the caller.
        if (TextUtils.isEmpty(event) || TextUtils.isEmpty(result)) {
            return;
        }
        Intent intent = new Intent(ACTION_REPORT_UMENG);
        intent.putExtra(EXTRA_EVENT_NAME, event);
        intent.putExtra(EXTRA_RESULT, result);
        // appid is attached only when XWebHelper.isValidAppId accepts it; otherwise the broadcast
        // goes out without that extra.
        if (XWebHelper.isValidAppId(appId)) {
            intent.putExtra(EXTRA_APP_ID, appId);
        }
        AppContext.getContext().sendBroadcast(intent);
    }

}
