/*
 * Handles the catch-all group of remote requests. handle switches on the function name, runs one
 * reporting, device-info or navigation action, and returns a string. Most actions parse params as
 * a JSON object, read named fields with opt getters and pass them to a reporter. Exceptions are
 * caught, and mostly logged, so the caller still gets the default result "1". Device, user, locale
 * and lookup queries return their own value instead. The constructor subscribes to AppConfig
 * events so that a "set_stay_record" action starts stay-time tracking, and onDestroy removes that
 * subscription. The same stayTimeReporter then serves the refresh and post stay-time requests.
 */
package com.rallerel.oversea.xweb.aidlserver.handler;

import eventbus.EventBus;
import eventbus.EventObserver;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.config11.AppConfig;
import app.config11.UrlChecker;
import app.core.AppContext;
import app.util7.DeviceInfo;
import app.util7.ParseUtils;
import app.vip.report.AuditExitReporter;
import app.vip.report.VipPlayReporter;
import app.xweb.UniqueStringLists;
import app.xweb.WebLogger;
import app.report6.StatisticsReporter;
import ads.event.AdEventNames;
import channel.AppSession;
import com.rallerel.imgo.global.AppConstants;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.data.ReportData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;
import com.rallerel.mpdt.statistics.vip.VipBuyEvent;
import com.rallerel.mpdt.statistics.vip.VipEventHelper;
import com.rallerel.mpdt.util.UeecReporterUtil;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.report.ReportEvents;
import com.rallerel.oversea.report.ReportManager;
import com.rallerel.oversea.report.data.cv.lob.BaseCvLob;
import com.rallerel.oversea.report.data.cv.lob.MgKidCvLob;
import com.rallerel.oversea.report.data.pv.lob.DefaultLob;
import com.rallerel.oversea.report.vod.ImgoErrorStatisticsData;
import com.rallerel.oversea.xweb.XWebManager;
import com.rallerel.oversea.xweb.api.XWebApiProxy;
import com.rallerel.oversea.xweb.entity.JsParameterIap;
import com.rallerel.oversea.xweb.utils.WebViewStayTimeReporter;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import json.JsonUtils;
import app.hidetime.PvSender;

// 业务handler处理
public class CommonAIDLHandler implements RequestHandler {
    public static final String logTag = CommonAIDLHandler.class.getSimpleName();

    /**
     * One shared builder per handler instance, used by requestOldPayResult2 to assemble the play
     * URL.
     */
    public VipPlayReporter vipPlayReporter;
    /**
     * Kept in a field so onDestroy can remove exactly the observer that was registered. An
     * anonymous observer that was never stored could not be removed.
     */
    public EventObserver<AppConfig> stayRecordObserver;
    /**
     * Created in the constructor and created again when set_stay_record arrives while it is null.
     * refreshStayTimeData2 and postStayTime skip their work whenever it is null.
     */
    public WebViewStayTimeReporter stayTimeReporter;

    public CommonAIDLHandler() {
        vipPlayReporter = VipPlayReporter.create(AppContext.getContext());
        stayTimeReporter = new WebViewStayTimeReporter();
        (stayRecordObserver = new EventObserver<AppConfig>() {
            @Override
            public void onChanged(AppConfig config) {
                // Every action other than set_stay_record is ignored. That action starts tracking
                // with the channel, name and version carried on the config.
                switch (config.action) {
                    case "set_stay_record":
                        //监听开始停留时间统计
                        if (stayTimeReporter == null) {
                            stayTimeReporter = new WebViewStayTimeReporter();
                        }
                        stayTimeReporter.startTracking(config.appChannel, config.appName, config.appVersion);
                        break;
                }
            }
        }).setFilter(new UrlChecker("MAIN_XWEB"));
        // Registered without any lifecycle owner; onDestroy is the matching removal.
        EventBus.get(AppConfig.class).observeForever(stayRecordObserver);
    }

    @Override
    public String handle(String appID, String func, String params, Bundle extra) {
        // Default result for every action that has no value of its own, including unknown function
        // names and calls whose parsing failed. The get_current_locale and get_user_info cases
        // return directly and never use it.
        String result = "1";
        WebLogger.infoWithTag(logTag, "onReceive() func = " + func + ", params = " + params + ", extra = " + extra);
        switch (func) {
            case "report_load_fail":
                reportLoadFail(params);
                break;
            case "get_uuid":
                result = DeviceInfo.getUuid();
                break;
            case "get_ticket":
                result = DeviceInfo.getTicket();
                break;
            case "get_versionname":
                result = DeviceInfo.getVersionName();
                break;
            case "should_open_withxweb":
                // The boolean is returned as the string "true" or "false", because the AIDL result
                // type is String.
                result = String.valueOf(XWebManager.getInstance().shouldOpenWithXWeb(params));
                break;
            case "post_error_json":
                postErrorJson2(params);
                break;
            case "report_load_finish":
                reportLoadFinish(params);
                break;
            case "is_googleplay_channel":
                result = String.valueOf(DeviceInfo.isGooglePlayChannel());
                break;
            case "open_imgoopen_activity":
                openImgoOpenActivity(params);
                break;
            case "report_load_time":
                reportLoadTime2(params);
                break;
            case "apm_on_page_start":
                apmPageStart(params);
                break;
            case "apm_on_pause":
                apmOnPause(params);
                break;
            case "apm_load_success":
                apmLoadSuccess(params);
                break;
            case "apm_load_fail":
                reportApmLoadFail();
                break;
            case "retain_notpay_user_report":
                retainNotPayUserReport2(params);
                break;
            case "update_user_info":
                updateUserInfo();
                break;
            case "report_load_start":
                reportLoadStart(params);
                break;
            case "report_cv_cm":
                reportCvCm(params);
                break;
            case "pull_sdk":
                pullSdk(params);
                break;
            case "cancle_vipbuy_event":
                cancelVipBuyEvent(params);
                break;
            case "report_click_cm":
                reportClickCm();
                break;
            case "get_current_locale":
                Locale locale = XWebApiProxy.getInstance().getAppLocale();
                // Returns an empty string, not "1", when the proxy has no locale; otherwise it
                // returns the locale serialized as JSON.
                return locale != null ? JsonUtils.toJson(locale) : "";
            case "set_webview_schemejump":
                setWebviewSchemeJump();
                break;
            case "attach_convertion":
                attachConvertion(params);
                break;
            case "start_apk_download":
                startApkDownload2(params);
                break;
            case "get_user_info":
                // Gives the serialized user, or an empty string when there is none, instead of the
                // default "1".
                return getUserInfo(params);
            case "fail_vipbuy_event":
                failVipBuyEvent2(params);
                break;
            case "update_mglive_page":
                updateMgLivePage();
                break;
            case "report_h5_offlinepack_start":
                reportH5OfflinePackStart(params);
                break;
            case "report_share_cv":
                reportShareCv(params, extra);
                break;
            case "request_old_payresult":
                // Replaces the default with the built URL. The URL is empty when params is empty
                // or when building it throws.
                result = requestOldPayResult2(params);
                break;
            case "report_h5_consume":
                reportH5Consume2(params);
                break;
            case "report_h5_fallback":
                reportH5Fallback(params);
                break;
            case "reset_vipevent_helper":
                resetVipEventHelper();
                break;
            case "report_vipbuy_loadurl":
                reportVipBuyLoadUrl(params, extra);
                break;
            case "post_stay_time":
                postStayTime(params);
                break;
            case "refresh_staytime_data":
                refreshStayTimeData2(params);
                break;
            case "get_domInteractive_time":
                reportDomInteractiveTime(params);
                break;
            case "report_ueec_fail":
                reportUeecFail(params, extra);
                break;
            case "report_ueec_data":
                reportUeecData2(params);
                break;
            case "send_mgmi_event":
                sendMgmiEvent(params);
                break;
            case "start_ad_apk_download":
                startAdApkDownload(params);
                break;
            case "send_pv_data":
                sendPvData(params);
                break;
            case "report_share_event":
                reportShareEvent(params, extra);
                break;
            default:
                break;
        }
        return result;
    }

    // 不处理
    public final void setWebviewSchemeJump() {
    }

    // 不处理
    public final void updateMgLivePage() {
    }

    /**
     * Expects JSON with adUUID and url fields, and both are passed to openWebPage. A missing key
     * becomes an empty string through optString. Null or empty input does nothing, and bad JSON is
     * logged.
     */
    public final void startAdApkDownload(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(json);
            String adUUID = jsonObject.optString("adUUID");
            String openId = jsonObject.optString("url");

            XWebApiProxy.getInstance().openWebPage(AppContext.getContext(), adUUID,openId);
        } catch (Exception e) {
            WebLogger.errorWithTag(logTag, "startApkDownload() Exception : " + e.toString());
        }

    }

    /**
     * 分享点击
     */
    public final void reportShareEvent(String source, Bundle extra) {
        // Nothing is reported without extra. Otherwise the act, result and value entries of the
        // Bundle make up the click event.
        if (extra != null) {
            String act = extra.getString("act");
            String result = extra.getString("result");
            String uuid = extra.getString("value");
            EventClickData eventClickData = new EventClickData(act,result,uuid);
            ClickEventReporter2.getInstance(AppContext.getContext()).sendClickParams(eventClickData);
        }

    }

    public final void sendPvData(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(json);
            String cpn = jsonObject.optString("cpn");
            String url = jsonObject.optString("url");

            DefaultLob defaultLob = new DefaultLob();
            // cid is filled only when the current page type is ch_channel; otherwise DefaultLob
            // keeps its default cid.
            if (TextUtils.equals(ReportManager.getInstance().currentCntp, "ch_channel")) {
                defaultLob.cid = AppSession.getInstance().cdnType;
            }

            if (url == null) {
                url = "";
            }

            defaultLob.cpid = url;

            //点击打开VIP页面
            if (!TextUtils.isEmpty(url) && url.contains("https://vip.example/pay/index.html")) {
                ReportManager.getInstance().reportPv("qt_webviewOpenVip", defaultLob);
            } else {
                ReportManager.getInstance().reportPv("qt_webview", defaultLob);
            }

            PvSender.sendPv(cpn, url);
        } catch (Exception e) {
            WebLogger.errorWithTag(logTag, "sendPVData() Exception : " + e.toString());
        }

    }

    /**
     * webview关闭事件上报
     */
    public final void sendMgmiEvent(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }

        try {
            // The whole argument is read as a number, not JSON: "1500" posts a close event whose
            // value is "1500". Any exception here is swallowed without logging.
            long webTime = ParseUtils.parseLong(json);
            String eventType = "MGADEVENT_WEBVIEW_CLOSE";

            AdEventNames typeEvent = new AdEventNames();
            typeEvent.type = eventType;
            typeEvent.value = String.valueOf(webTime);

            EventBus.get(AdEventNames.class).post(typeEvent);
        } catch (Exception e) {}

    }

    public final void reportUeecData2(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(json);
            String msg = jsonObject.optString("msg");
            String code = jsonObject.optString("code");
            // Reports with status fixed at 0, the msg and code from the JSON, and the system lob
            // map from UeecReporterUtil.
            HashMap<String, String> ex = UeecReporterUtil.systemLob();
            int status = 0;
            UeecReporterUtil.reportErrorWithLob(status, msg, code, ex);
        } catch (Exception e) {
            WebLogger.errorWithTag(logTag, "reportUeecData() Exception : " + e.toString());
        }

    }

    /**
     * Here msg is the page URL and goes into the map under "url". The Bundle's "code" and "msg"
     * become the status and the load URL. With a null extra they stay 0 and an empty string.
     */
    public final void reportUeecFail(String msg, Bundle extra) {
        int status = 0;
        String loadUrl = "";

        if (extra != null) {
            status = extra.getInt("code");
            loadUrl = extra.getString("msg");
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("url", msg);

        UeecReporterUtil.reportHtmlLoadFailed(status, loadUrl, map);
    }

    public final void refreshStayTimeData2(String json) {

        if (TextUtils.isEmpty(json)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(json);
            String pageName = jsonObject.optString("url");
            // optLong gives 0 when startTime is absent or not numeric.
            long startTime = jsonObject.optLong("startTime");
            String oldPageName = jsonObject.optString("overrideUrl");
            if (stayTimeReporter != null) {
                // The new page (url) and the page it replaces (overrideUrl) are passed in that
                // order, followed by the start time.
                stayTimeReporter.refreshStayTimeData(pageName, oldPageName, startTime);
            }
        } catch (Exception e) {
            WebLogger.errorWithTag(logTag, "refreshStayTimeData() Exception : " + e.toString());
        }
    }

    public final void postStayTime(String json) {
        // Posts the reporter's collected stay time; nothing happens while the reporter is null.
        if (stayTimeReporter != null) {
            stayTimeReporter.postStayTime();
        }
    }

    public final void reportVipBuyLoadUrl(String msg, Bundle extra) {
        // A null extra gives an empty description. Nothing is reported when msg, the loaded URL,
        // is empty. Passing false here, against true in failVipBuyEvent2, separates a normal load
        // from a failed one.
        String description = extra != null ? extra.getString("msg") : "";
        if (!TextUtils.isEmpty(msg)) {
            VipBuyEvent.getInstance(AppContext.getContext()).reportPageLoad(msg, description, false);
        }
    }

    public final String requestOldPayResult2(String json) {
        // The clocation is set before the empty check, so it changes even when no URL is built.
        VipPlayReporter.setClocation("1");
        String playUrl = "";
        if (TextUtils.isEmpty(json)) {
            return playUrl;
        }
        try {
            // The JSON string is passed through unchanged, together with the device uuid and
            // device id and fixed literals. If this throws, playUrl stays empty.
            playUrl = vipPlayReporter.buildPlayUrlSimple(json, AppConstants.isFlagH, DeviceInfo.getUuid(), DeviceInfo.getDeviceId(), "ACT_D", "", "", "", "", "", "", "", "vip", "0", "", "");
        } catch (Exception e) {
            WebLogger.errorWithTag(logTag, "requestOldPayResult() Exception : " + e.toString());
        }

        return playUrl;
    }

    public final void resetVipEventHelper() {
        VipEventHelper.reset();
    }

    public final void reportH5Fallback(String msg) {
        ReportEvents.ApiReport.reportTypeUrl("xWeb-Fallback", "start", msg);
    }

    public final void reportH5Consume2(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(json);
            String diffTime =  jsonObject.optString("diffTime");
            String url = jsonObject.optString("url");
            // diffTime arrives as a string and is converted with ParseUtils.parseInt;
            // {"diffTime":"320","url":"u"} reports 320 against u.
            ReportEvents.PageConsumeReport.reportConsumeWithUrl("xWeb-H5-Consume", ParseUtils.parseInt(diffTime), url);
        } catch (Exception e) {
            WebLogger.errorWithTag(logTag, "reportH5Consume() Exception : " + e.toString());
        }

    }

    public final void reportH5OfflinePackStart(String json) {
        ReportEvents.ApiReport.reportTypeUrl("xWeb-OfflinePack-Load", "start", json);
    }

    public final void reportShareCv(String json, Bundle extra) {
        try {
            HashMap<String, String> hashMap;
            if (extra != null) {
                //noinspection unchecked
                hashMap = (HashMap<String, String>) extra.getSerializable("lobMap");
            } else {
                hashMap = new HashMap<>();
            }

            // When asked for its parameters, the anonymous lob copies every entry of the captured
            // map into them.
            BaseCvLob baseCVLob = new BaseCvLob() {
                @Override
                public void appendLobParams(@NonNull Map<String, String> params) {
                    params.putAll(hashMap);
                }
            };

            // The argument itself is the event ID, and the report manager's current page type is
            // sent as the cntp.
            String eventId = json;
            String cntp = ReportManager.getInstance().currentCntp;
            ReportManager.getInstance().reportCv(eventId, cntp, baseCVLob);
        } catch (Exception e) {}

    }

    public final void updateUserInfo() {
        // update_user_info is handled by logging the user out through the proxy.
        XWebApiProxy.getInstance().logout();
    }

    public final void retainNotPayUserReport2(String json) {

        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String url = jsonObject.optString("url");
                String act = jsonObject.optString("act");

                // Reports an exit built from the url and act fields; an empty argument skips
                // everything.
                ReportData build = new ReportData(url, act);
                AuditExitReporter.create(AppContext.getContext()).reportExit(build);
            } catch (Exception e) {
                WebLogger.errorWithTag(logTag, "retainNotPayUserReport() Exception : " + e.toString());
            }

        }

    }

    public final void reportApmLoadFail() {
    }

    public final void apmLoadSuccess(String msg) {
    }

    public final void apmOnPause(String msg) {
    }

    public final void apmPageStart(String msg) {
    }

    public final void reportLoadTime2(String json) {
        try {
            // The argument is a bare integer, not JSON: "850" sets rtime 850 on an st event. A
            // non-number throws NumberFormatException, which is logged.
            int rtime = Integer.parseInt(json);
            EventClickData params = new EventClickData("st", "2", "");
            params.setRtime(rtime);

            ClickEventReporter2.getInstance(AppContext.getContext()).reportPlayTime(params);
        } catch (Exception e) {
            WebLogger.errorWithTag(logTag, "reportLoadTime() Exception : " + e.toString());
        }
    }

    public final void openImgoOpenActivity(String msg) {
        // Null or empty input is ignored; otherwise the string is opened as a URL through the
        // proxy.
        if (TextUtils.isEmpty(msg)) return;

        XWebApiProxy.getInstance().openUrl(AppContext.getContext(), msg);
    }

    public void postErrorJson2(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(json);
            String errorCode = jsonObject.optString("errorCode");
            String url = jsonObject.optString("url");
            String errorMsg = jsonObject.optString("errorMsg");
            ImgoErrorStatisticsData errorData = new ImgoErrorStatisticsData.ErrorDataBuilder()
                    .setErrorCode(13 + "." + errorCode)
                    .putString("errorMessage", errorMsg)
                    .putString("loadUrl", url)
                    .putString("response", errorMsg)
                    .build();
            StatisticsReporter.getInstance().reportError(errorData);
        } catch (Exception e) {
            WebLogger.errorWithTag(logTag, "postErrorJson() Exception : " + e.toString());
        }
    }

    public final void pullSdk(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(json);
            String msg = jsonObject.optString("msg");
            String param = jsonObject.optString("param");
            // Nothing is reported without a param object or when it fails to parse into
            // JsParameterIap.
            if (TextUtils.isEmpty(param))
                return;

            JsParameterIap jsParameterIap = JsonUtils.fromJson(param, JsParameterIap.class);
            if (jsParameterIap == null) {
                return;
            }

            // Status is 1 when msg is non-empty and 0 otherwise. sdkData is sent when present, and
            // payUrl is used in its place when sdkData is empty.
            VipBuyEvent.getInstance(AppContext.getContext()).reportPullSdk(!TextUtils.isEmpty(msg) ? 1: 0, msg, String.valueOf(jsParameterIap.t), jsParameterIap.p,
                    !TextUtils.isEmpty(jsParameterIap.sdkData) ? jsParameterIap.sdkData : jsParameterIap.payUrl, jsParameterIap.o);
        } catch (Exception e) {
            WebLogger.errorWithTag(logTag, "pullsdk() Exception : " + e.toString());
        }

    }

    public final void cancelVipBuyEvent(String json) {
        // The raw argument goes straight to reportCancel without any parsing.
        VipBuyEvent.getInstance(AppContext.getContext()).reportCancel(json);
    }

    public final void reportClickCm() {
        // A click with the fixed values cm and 3 and an empty third field; no input is read.
        EventClickData params = new EventClickData("cm", "3", "");
        ClickEventReporter2.getInstance(AppContext.getContext()).sendClickParams(params);
    }

    public final void reportCvCm(String cid) {
        if (TextUtils.isEmpty(cid)) {
            return;
        }
        try {
            // The argument is a JSON object. Its loadUrl becomes the lob's cpid and its cpn is
            // used as the page type for the fixed event c_mgsonpop.
            JSONObject jsonObject = new JSONObject(cid);
            String url = jsonObject.optString("loadUrl");
            String cpn = jsonObject.optString("cpn");
            String eventId = "c_mgsonpop";
            MgKidCvLob baseCVLob = new MgKidCvLob();
            baseCVLob.cpid = url;
            ReportManager.getInstance().reportCv(eventId, cpn, baseCVLob);
        } catch (Exception e) {
            WebLogger.errorWithTag(logTag, "reportCvCM() Exception : " + e.toString());
        }
    }

    public final void attachConvertion(String msg) {
    }

    /**
     * Parses the same adUUID and url fields as startAdApkDownload and makes the same openWebPage
     * call.
     */
    public final void startApkDownload2(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(json);
            String adUUID = jsonObject.optString("adUUID");
            String openId = jsonObject.optString("url");

            XWebApiProxy.getInstance().openWebPage(AppContext.getContext(), adUUID,openId);
        } catch (Exception e) {
            WebLogger.errorWithTag(logTag, "startApkDownload() Exception : " + e.toString());
        }

    }

    public final String getUserInfo(String msg) {
        // Returns the user serialized as JSON, or an empty string when the proxy has no user.
        UserInfo userInfo = XWebApiProxy.getInstance().getUserInfo();
        if (userInfo != null) {
            return JsonUtils.toJson(userInfo);
        }
        
        return "";
    }

    public final void failVipBuyEvent2(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(json);
            String description = jsonObject.optString("description");
            String failingUrl = jsonObject.optString("failingUrl");

            // Goes through the same page-load call as reportVipBuyLoadUrl, but with the failure
            // flag set to true.
            VipBuyEvent.getInstance(AppContext.getContext()).reportPageLoad(failingUrl, description, true);
        } catch (Exception e) {
            WebLogger.errorWithTag(logTag, "failVipBuyEvent() Exception : " + e.toString());
        }

    }

    public final void reportLoadStart(String msg) {
        ReportEvents.ApiReport.reportTypeUrl("xWeb-H5-Load", "start", msg);
    }

    public final void reportLoadFinish(String msg) {
        // Page init is reported before page state, with true for finish here and false in
        // reportLoadFail. The xWeb-H5-Load event for the matching step comes after.
        PageDurationReporter.reportPageInit();
        PageDurationReporter.reportPageState(true, msg);

        ReportEvents.ApiReport.reportTypeUrl("xWeb-H5-Load", "finish", msg);
    }

    public final void reportLoadFail(String msg) {
        // Same order as reportLoadFinish, with the page state marked as failed.
        PageDurationReporter.reportPageInit();
        PageDurationReporter.reportPageState(false, msg);

        ReportEvents.ApiReport.reportTypeUrl("xWeb-H5-Load", "fail", msg);
    }

    public final void reportDomInteractiveTime(String json) {

        if (TextUtils.isEmpty(json)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(json);
            String domInteractiveTime =  jsonObject.optString("diffTime");
            String url = jsonObject.optString("url");
            String type = "XWeb-onload";
            // The type changes to XWeb-onload-first whenever addUnique returns true for this url,
            // and stays XWeb-onload otherwise. diffTime is parsed as in reportH5Consume2.
            if (UniqueStringLists.addUnique(url, true)) {
                type = "XWeb-onload-first";
            }
            ReportEvents.PageConsumeReport.reportConsumeWithUrl(type, ParseUtils.parseInt(domInteractiveTime), url);
        } catch (Exception e) {
            WebLogger.errorWithTag(logTag, "reportH5Consume() Exception : " + e.toString());
        }

    }

    @Override
    public void onDestroy() {
        // Removes the observer registered in the constructor, so later AppConfig events no longer
        // reach this handler.
        EventBus.get(AppConfig.class).removeObserver(stayRecordObserver);
    }

}
