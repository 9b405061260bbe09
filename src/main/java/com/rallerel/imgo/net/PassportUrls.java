/*
 * Builds the URLs of the account web pages, such as bind phone, password, device, agreement and
 * privacy pages, in a language chosen from the device region and the soft-limit setting. Each
 * getter fills a LocalizedUrls with simplified Chinese, traditional Chinese and English variants
 * and lets pickLocalized choose one. getTransferUrl instead puts a numeric abroad value into the
 * query string. Every result is built fresh on each call and is never null.
 */
package com.rallerel.imgo.net;

import com.rallerel.imgo.global.PlayerSettings;

import app.util7.DeviceInfo;

/*
 * 功能：Passport 模块所用到的URLs .
 *
 */
public class PassportUrls {
    /**
     * Appended after the abroad value, so pageName ends the query string exactly as passed, with
     * no encoding.
     */
    public static final String SRC_PAGE_PARAM = "&src=portal&page=";
    public static final String ABROAD_PARAM = "abroad=";

    /**
     * Holds one page's three language variants; if the chosen field is null, pickLocalized returns
     * an empty string.
     */
    public static class LocalizedUrls {
        public String cnUrl;
        public String chtUrl;
        public String enUrl;
    }

    public static String getBindPhoneUrl() {
        LocalizedUrls urls = new LocalizedUrls();
        urls.cnUrl = "https://node26.example/passport/cn/aphone/bindphone/index.html";
        urls.chtUrl = "https://node26.example/passport/abroad/aphone/bindphone/index.html";
        urls.enUrl = "https://node26.example/passport/en/aphone/bindphone/index.html";
        return pickLocalized(urls);
    }

    public static String getChangePwdUrl() {
        LocalizedUrls urls = new LocalizedUrls();
        urls.cnUrl = "https://node26.example/passport/cn/aphone/bindphone/changepwd.html";
        urls.chtUrl = "https://node26.example/passport/abroad/aphone/bindphone/changepwd.html";
        urls.enUrl = "https://node26.example/passport/en/aphone/bindphone/changepwd.html";
        return pickLocalized(urls);
    }

    public static String getForgetPhoneUrl() {
        LocalizedUrls urls = new LocalizedUrls();
        urls.cnUrl = "https://node26.example/passport/cn/aphone/forgetpwd/index.html?forgetphone";
        urls.chtUrl = "https://node26.example/passport/abroad/aphone/forgetpwd/index.html?forgetphone";
        urls.enUrl = "https://node26.example/passport/en/aphone/forgetpwd/index.html?forgetphone";
        return pickLocalized(urls);
    }

    public static String getForgetEmailUrl() {
        LocalizedUrls urls = new LocalizedUrls();
        urls.cnUrl = "https://node26.example/passport/cn/aphone/forgetpwd/index.html?forgetemail";
        urls.chtUrl = "https://node26.example/passport/abroad/aphone/forgetpwd/index.html?forgetemail";
        urls.enUrl = "https://node26.example/passport/en/aphone/forgetpwd/index.html?forgetemail";
        return pickLocalized(urls);
    }

    public static String getDeviceUrl() {
        LocalizedUrls urls = new LocalizedUrls();
        urls.cnUrl = "https://node26.example/passport/cn/aphone/device/index.html";
        urls.chtUrl = "https://node26.example/passport/abroad/aphone/device/index.html";
        urls.enUrl = "https://node26.example/passport/en/aphone/device/index.html";
        return pickLocalized(urls);
    }

    public static String getSetPwdUrl() {
        LocalizedUrls urls = new LocalizedUrls();
        urls.cnUrl = "https://node26.example/passport/cn/aphone/bindphone/index.html?setpwd";
        urls.chtUrl = "https://node26.example/passport/abroad/aphone/bindphone/index.html?setpwd";
        urls.enUrl = "https://node26.example/passport/en/aphone/bindphone/index.html?setpwd";
        return pickLocalized(urls);
    }

    public static String getTransferUrl(String pageName) {
        // A soft limit of 0 or more is used as the abroad value; a negative one falls back to 10
        // overseas or 0 otherwise. E.g. limit -1 on an overseas device with pageName "bind" gives
        // ...index.html?abroad=10&src=portal&page=bind.
        int abroad;
        int limit = PlayerSettings.getSoftLimit();
        if (limit >= 0) {
            abroad = limit;
        } else {
            abroad = DeviceInfo.isOverseas() ? 10 : 0;
        }
        return "https://node29.example/transfer/index.html?" + ABROAD_PARAM + abroad + SRC_PAGE_PARAM + pageName;
    }

    public static String getUserAgreementUrl() {
        LocalizedUrls urls = new LocalizedUrls();
        urls.cnUrl = "https://node29.example/protocol/zh-CHS/user.html";
        urls.chtUrl = "https://node29.example/protocol/zh-CHT/user.html";
        urls.enUrl = "https://node29.example/protocol/en-US/user.html";
        return pickLocalized(urls);
    }

    public static String getPrivacyUrl() {
        LocalizedUrls urls = new LocalizedUrls();
        urls.cnUrl = "https://node29.example/protocol/zh-CHS/privacy-protection-statement.html";
        urls.chtUrl = "https://node29.example/protocol/zh-CHT/privacy-protection-statement.html";
        urls.enUrl = "https://node29.example/protocol/en-US/privacy-protection-statement.html";
        return pickLocalized(urls);
    }

    /**
     * Devices not marked overseas always get cnUrl, whatever the soft limit. Overseas, limit 1
     * picks chtUrl, 0 picks cnUrl, and every other value picks enUrl, so the listed values 10, 18,
     * 6, 23 and 19 end the same way as the final else. E.g. overseas with limit 1 gives chtUrl. A
     * null urls or a null chosen field yields "".
     */
    public static String pickLocalized(LocalizedUrls urls) {
        String url = null;
        if (urls != null) {
            if (DeviceInfo.isOverseas()) {
                // 国际化地区
                if (PlayerSettings.getSoftLimit() == 10
                        || PlayerSettings.getSoftLimit() == 18
                        || PlayerSettings.getSoftLimit() == 6
                        || PlayerSettings.getSoftLimit() == 23
                        || PlayerSettings.getSoftLimit() == 19) {
                    // 英语地区
                    url = urls.enUrl;
                }else if( PlayerSettings.getSoftLimit() == 1 ){ // 繁体中文
                    url = urls.chtUrl;
                }else if(PlayerSettings.getSoftLimit()== 0){
                    url = urls.cnUrl;
                }else{
                    url = urls.enUrl;
                }

            }else{
                // 默认中国地区
                url = urls.cnUrl;
            }
        }
        return (url == null) ? "" : url;
    }
}
