/*
 * String keys shared by the web client and the remote service. Each ActionName constant is the
 * function name sent across the binder or matched when a call comes back, and the two top-level
 * values are the empty payload and the success reply.
 */
package app.xweb3;

public class WebConstants {
    /**
     * Used both as an empty payload and as the reply when a synchronous call cannot reach the
     * service, so callers treat it as no result.
     */
    public static final String empty = "";
    /**
     * Returned by callForResult for calls it handles itself; it is the text "1", not "true".
     */
    public static final String resultOk = "1";

    /**
     * Each value is the exact func string passed to execute or invoke, or matched in the callback
     * switches. Renaming a constant changes nothing on the wire, but editing its string changes
     * what is sent.
     */
    public final static class ActionName {

        public static final String refreshPage = "refresh_page";
        public static final String getIap = "get_iap";
        public static final String mgoPay = "mgo_pay";
        public static final String checkReceipt = "check_receipt";
        public static final String setAlipaySign = "set_alipay_sign";
        public static final String setWechatSign = "set_wechat_sign";
        public static final String cancelVipbuyEvent = "cancle_vipbuy_event";
        public static final String reportLoadStart = "report_load_start";
        public static final String reportLoadFinish = "report_load_finish";
        public static final String reportLoadFail = "report_load_fail";
        public static final String reportClickCm = "report_click_cm";
        public static final String reportCvCm = "report_cv_cm";
        public static final String reportLoadTime = "report_load_time";
        public static final String apmLoadSuccess = "apm_load_success";
        public static final String apmLoadFail = "apm_load_fail";
        public static final String apmOnPause = "apm_on_pause";
        public static final String apmOnPageStart = "apm_on_page_start";
        public static final String getDomInteractiveTime = "get_domInteractive_time";
        public static final String reportH5Fallback = "report_h5_fallback";
        public static final String reportH5Consume = "report_h5_consume";
        public static final String reportH5OfflinepackStart = "report_h5_offlinepack_start";
        public static final String onUserinfoChanged = "on_userinfo_changed";
        /**
         * Queried synchronously; the reply goes through Boolean.parseBoolean, so anything other
         * than true, ignoring case, counts as false.
         */
        public static final String shouldOpenWithXweb = "should_open_withxweb";
        public static final String isGoogleplayChannel = "is_googleplay_channel";
        public static final String getUuid = "get_uuid";
        public static final String getTicket = "get_ticket";
        public static final String getVersionname = "get_versionname";
        /**
         * The reply is a Gson-serialised Locale; an empty or unparsable reply falls back to
         * traditional Chinese.
         */
        public static final String getCurrentLocale = "get_current_locale";
        public static final String mgdcEnterScene = "mgdc_enter_scene";
        public static final String mgdcSetUrl = "mgdc_set_url";
        public static final String getUserInfo = "get_user_info";
        /**
         * Unlike most keys, this one and isAppActive are camelCase rather than snake_case; copy
         * them exactly.
         */
        public static final String isAppRunning = "isAppRunning";
        public static final String sendMgmiEvent = "send_mgmi_event";
        public static final String finishWebActivity = "finish_web_activity";
        public static final String sendPvData = "send_pv_data";
        public static final String postStayTime = "post_stay_time";
        public static final String refreshStaytimeData = "refresh_staytime_data";
        public static final String callJs = "call_js";
        public static final String pendingResult = "pending_result";
        public static final String setActivityResult = "set_activity_result";
        /**
         * Handled locally in both callback paths. The Bundle must carry an Intent under intent and
         * an int under requestCode.
         */
        public static final String startActivityForResult = "start_activity_for_result";
        /**
         * In the one-way path this also needs path, bundle and requestCode in the extras, and the
         * call still reaches the common handler afterwards.
         */
        public static final String openForresultByRouter = "open_forresult_by_router";
        public static final String openImgoopenActivity = "open_imgoopen_activity";
        public static final String startAdApkDownload = "start_ad_apk_download";
        public static final String isAppActive = "isAppActive";
        /**
         * Result of an earlier JavaScript call coming back from the service; it is passed with its
         * extras to JsApiManager.handleResult.
         */
        public static final String callbackCallJs = "callback_call_js";
        public static final String getUrl = "get_url";
        public static final String getiabSkuDetail = "getiab_sku_detail";
        public static final String setParams = "set_params";
        public static final String resetVipeventHelper = "reset_vipevent_helper";
        public static final String postErrorJson = "post_error_json";
        public static final String setWebviewSchemejump = "set_webview_schemejump";
        public static final String failVipbuyEvent = "fail_vipbuy_event";
        public static final String reportVipbuyLoadurl = "report_vipbuy_loadurl";
        public static final String reportShareCv = "report_share_cv";
        public static final String updateUserInfo = "update_user_info";
        public static final String mgdcOnEvent = "mgdc_on_event";
        public static final String reportUeecData = "report_ueec_data";
        public static final String reportUeecFail = "report_ueec_fail";
        public static final String reportShareEvent = "report_share_event";
        public static final String retainNotpayUserReport = "retain_notpay_user_report";
        public static final String pullSdk = "pull_sdk";
        public static final String requestOldPayresult = "request_old_payresult";
        public static final String updateMgLivePage = "update_mglive_page";
        public static final String startApkDownload = "start_apk_download";
        public static final String attachConvertion = "attach_convertion";

    }
}
