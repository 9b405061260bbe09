package com.renvivel.brower;

import androidx.annotation.Nullable;

/**
 * What an ad web view's page may ask of its host through the JS bridge (see
 * ImgoAdWebView.registerJsHandlers). A host overrides the calls it serves; the others do nothing
 * and answer "".
 */
public abstract class JsBridgeApi {

    /**
     * A monitoring report (postADMonitor) or a message with an optional key.
     */
    public void showToast(@Nullable String key, String value) {
    }

    /**
     * Keeps a value the page hands over (jumpPage).
     */
    public void saveValue(@Nullable String key, String value) {
    }

    public String getStoredValue(String key) {
        return "";
    }

    public String getChannel() {
        return "";
    }

    /**
     * The size the ad is shown at, as JSON.
     */
    public String getDisplaySize() {
        return "";
    }

    public String getUserAgent() {
        return "";
    }

    /**
     * The signed-in user's info, as JSON.
     */
    public String getToken() {
        return "";
    }

    public String getDeviceId() {
        return "";
    }

    public String getAppVersion() {
        return "";
    }

    public String getLanguage() {
        return "";
    }

    public String getNetworkType() {
        return "";
    }

    public String getEncryptedParam(String data) {
        return "";
    }

    public void openPage(String url) {
    }

    /**
     * The page asks to be closed (closeWebView).
     */
    public void reload() {
    }

    public void startDownload(String data) {
    }

    public void playVideo(String data) {
    }

    public void login(String data) {
    }

    public void setTitleText(String title) {
    }

    public void navigateTo(String data) {
    }

    public void shareContent(String data) {
    }

    public void closePage() {
    }

    public void sendEvent(String data) {
    }
}
