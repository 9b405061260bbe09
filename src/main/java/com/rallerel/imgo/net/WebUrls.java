/*
 * Builds the web page URLs the app opens. buildTransferUrl puts an abroad flag and the target page
 * into the query of a fixed transfer page. Each passport or protocol getter fills a new
 * LocalizedUrls with Chinese, abroad and English variants and lets selectUrl pick one from
 * DeviceInfo.isAbroad and AppState.getStatus.
 */
package com.rallerel.imgo.net;

import com.rallerel.imgo.global.AppState;
import com.rallerel.imgo.util.DeviceInfo;

/**
 * All Urls ( html5 page url )
 *
 */
public class WebUrls {

    public static final String ABROAD_PARAM = "abroad=";
    /**
     * Starts with '&' because it follows the abroad value directly.
     */
    public static final String SRC_PAGE_PARAM = "&src=intlapp&page=";

    /**
     * 获取转场页的url
     *
     * @param pageUrl 目标页面
     * @return 对应版本的转场页url
     */
    public static String buildTransferUrl(String pageUrl) {
        int abroad = AppState.getStatus();
        // A negative status falls back to the device: 10 abroad, 0 otherwise.
        if (abroad < 0) {
            abroad = DeviceInfo.isAbroad() ? 10 : 0;
        }
        // For pageUrl "home" and status 0 this yields
        // "...index.html?abroad=0&src=intlapp&page=home".
        String transferUrl = "https://app.videosite.example/transfer/index.html?" + ABROAD_PARAM + abroad + SRC_PAGE_PARAM + pageUrl;
        return transferUrl;
    }

    public static String getBindPhoneUrl() {
        LocalizedUrls urls = new LocalizedUrls();
        urls.cnUrl = "https://app.videointl.example/passport/cn/aphone/bindphone/index.html";
        urls.abroadUrl = "https://app.videointl.example/passport/abroad/aphone/bindphone/index.html";
        urls.enUrl = "https://app.videointl.example/passport/en/aphone/bindphone/index.html";

        return selectUrl(urls);
    }

    public static String getForgetPhonePwdUrl() {
        LocalizedUrls urls = new LocalizedUrls();
        urls.cnUrl = "https://app.videointl.example/passport/cn/aphone/forgetpwd/index.html?forgetphone";
        urls.abroadUrl = "https://app.videointl.example/passport/abroad/aphone/forgetpwd/index.html?forgetphone";
        urls.enUrl = "https://app.videointl.example/passport/en/aphone/forgetpwd/index.html?forgetphone";

        return selectUrl(urls);
    }

    public static String getForgetEmailPwdUrl() {
        LocalizedUrls urls = new LocalizedUrls();
        urls.cnUrl = "https://app.videointl.example/passport/cn/aphone/forgetpwd/index.html?forgetemail";
        urls.abroadUrl = "https://app.videointl.example/passport/abroad/aphone/forgetpwd/index.html?forgetemail";
        urls.enUrl = "https://app.videointl.example/passport/en/aphone/forgetpwd/index.html?forgetemail";

        return selectUrl(urls);
    }

    public static String getChangePwdUrl() {
        LocalizedUrls urls = new LocalizedUrls();
        urls.cnUrl = "https://app.videointl.example/passport/cn/aphone/bindphone/changepwd.html";
        urls.abroadUrl = "https://app.videointl.example/passport/abroad/aphone/bindphone/changepwd.html";
        urls.enUrl = "https://app.videointl.example/passport/en/aphone/bindphone/changepwd.html";

        return selectUrl(urls);
    }

    public static String getDeviceUrl() {
        LocalizedUrls urls = new LocalizedUrls();
        urls.cnUrl = "https://app.videointl.example/passport/cn/aphone/device/index.html";
        urls.abroadUrl = "https://app.videointl.example/passport/abroad/aphone/device/index.html";
        urls.enUrl = "https://app.videointl.example/passport/en/aphone/device/index.html";

        return selectUrl(urls);
    }

    public static String getSetPwdUrl() {
        LocalizedUrls urls = new LocalizedUrls();
        urls.cnUrl = "https://app.videointl.example/passport/cn/aphone/bindphone/index.html?setpwd";
        urls.abroadUrl = "https://app.videointl.example/passport/abroad/aphone/bindphone/index.html?setpwd";
        urls.enUrl = "https://app.videointl.example/passport/en/aphone/bindphone/index.html?setpwd";

        return selectUrl(urls);
    }

    /**
     * 用户协议链接
     */
    public static String getUserAgreementUrl() {
        // The three variants differ only in the language segment of the path.
        LocalizedUrls urls = new LocalizedUrls();
        urls.cnUrl = "https://app.videosite.example/protocol/zh-CHS/user.html";
        urls.abroadUrl = "https://app.videosite.example/protocol/zh-CHT/user.html";
        urls.enUrl = "https://app.videosite.example/protocol/en-US/user.html";

        return selectUrl(urls);
    }

    /**
     * @return 选择对应的url
     */
    @SuppressWarnings("all")
    private static String selectUrl(LocalizedUrls localizedUrls) {
        // A null argument, or a selected field that was left null, ends as "" at the return.
        String url = null;
        if (localizedUrls != null) {
            // A device that is not abroad always gets the Chinese variant, whatever the status.
            if (DeviceInfo.isAbroad()) {
                // On an abroad device, statuses 10, 18, 6, 23 and 19 pick English, 1 picks abroad
                // and 0 picks Chinese; for example status 1 returns abroadUrl.
                if (AppState.getStatus() == 10 || AppState.getStatus() == 18 || AppState.getStatus() == 6 || AppState.getStatus() == 23 || AppState.getStatus() == 19) {
                    url = localizedUrls.enUrl;
                } else if (AppState.getStatus() == 1) {
                    url = localizedUrls.abroadUrl;
                } else if (AppState.getStatus() == 0) {
                    url = localizedUrls.cnUrl;
                } else {
                    // Any other status also falls back to English.
                    url = localizedUrls.enUrl;
                }
            } else {
                url = localizedUrls.cnUrl;
            }
        }

        return url == null ? "" : url;
    }

    /**
     * 隐私协议
     */
    public static String getPrivacyAgreementUrl() {
        // Returns the same URL whatever the device or status.
        return "https://app.videosite.example/protocol/zh-CHS/privacy-agreement.html";
    }

    /**
     * 封装的数据对象
     */
    private static class LocalizedUrls {

        /**
         * Plain holder filled field by field by each getter and read only by selectUrl.
         */
        private String abroadUrl;
        private String enUrl;
        private String cnUrl;
    }
}
