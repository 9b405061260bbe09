/*
 * Serves fifteen page methods, each dispatched by invoke to a private handler. Seven of them only
 * resolve with an empty string. The others build and send a feedback report from page fields plus
 * DeviceInfo data, copy text to the clipboard, open the app market from the top activity found
 * through an ARouter service, and forward login, logout, token, user and share events to the
 * XWebApiProxy singleton. Answers go back as strings: "" for most, "1" or "0" for the
 * certification check, and onError("") for the two handlers that forward JSON to onTokenUpdate and
 * onUserUpdate.
 */
package com.rallerel.oversea.xweb.jsapiserver.common;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.auto.service.AutoService;
import com.rallerel.imgo.log.entity.ReportParamsData;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.xweb.api.XWebApiProxy;
import com.rallerel.oversea.xweb.entity.JsParameterClipboard;
import com.rallerel.oversea.xweb.entity.JsParameterFeedback;
import com.rallerel.oversea.xweb.jsapi.BaseServerApi;
import com.rallerel.oversea.xweb.jsapi.IApi;
import com.rallerel.oversea.xweb.jsapi.JsApiCallback;

import json.JsonUtils;

import app.log.LogReporter;

import starter.StarterService;

import app.util7.ClipboardUtils;
import app.util7.DeviceInfo;
import app.util7.NetworkUtils;
import app.util7.SafeCalls;

@AutoService(IApi.class)
public class CommonModule extends BaseServerApi {

    private final String TAG = getClass().getSimpleName();

    @Override
    public String[] apis() {
        return new String[]{
                "handleVoteNum",
                "changeVideo",
                "feedback",
                "setParams",
                "sendToClipboard",
                "sendComment",
                "showMangoKid",
                "webviewVedioPlay",
                "sendZLComment",
                "checkAppUpdate",
                "captureVideo2gif",
                "requestAd",
                "mzBookCheckCertification",
                "mzBookPlayVideo",
                "mzBookEdit"
        };
    }

    @Override
    public void invoke(String method, String json, JsApiCallback callback, Bundle arguments) {
        switch (method) {
            case "handleVoteNum":
                handleVoteNum(json, callback);
                break;
            case "changeVideo":
                changeVideo(json, callback);
                break;
            case "feedback":
                feedback(json, callback);
                break;
            case "setParams":
                setParams(json, callback);
                break;
            case "sendToClipboard":
                sendToClipboard(json, callback);
                break;
            case "sendComment":
                sendComment(json, callback);
                break;
            case "showMangoKid":
                showMangoKid(json, callback);
                break;
            case "webviewVedioPlay":
                webviewVedioPlay(json, callback);
                break;
            case "sendZLComment":
                sendZLComment(json, callback);
                break;
            case "checkAppUpdate":
                checkAppUpdate(json, callback);
                break;
            case "captureVideo2gif":
                captureVideo2gif(json, callback);
                break;
            case "requestAd":
                requestAd(json, callback);
                break;
            case "mzBookCheckCertification":
                mzBookCheckCertification(json, callback);
                break;
            case "mzBookPlayVideo":
                mzBookPlayVideo(json, callback);
                break;
            case "mzBookEdit":
                mzBookEdit(json, callback);
                break;
            // Unknown names get no callback.
            default:
                break;
        }
    }

    /**
     * handleVoteNum, changeVideo, setParams, sendComment, showMangoKid, sendZLComment and
     * requestAd all ignore the JSON and just resolve "", so the page sees success.
     */
    private void handleVoteNum(String json, JsApiCallback callback) {
        callback.resolve("");
    }

    private void changeVideo(@Nullable String json, JsApiCallback callback) {
        callback.resolve("");
    }

    private void feedback(String json, JsApiCallback callback) {
        JsParameterFeedback jsFeedback = null;
        try {
            jsFeedback = JsonUtils.fromJson(json, JsParameterFeedback.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When parsing fails or data is missing, the method returns without resolving or
        // rejecting, so the page gets no callback.
        if (jsFeedback == null || jsFeedback.data == null) return;
        ReportParamsData params = new ReportParamsData();
        // For members the account is the nickname, left unset when no UserInfo is available; for
        // non-members it is set to "".
        if (XWebApiProxy.getInstance().isMember()) {
            UserInfo userInfo = XWebApiProxy.getInstance().getUserInfo();
            if (userInfo != null) {
                params.setAccount(userInfo.nickname);
            }
        } else {
            params.setAccount("");
        }
        // Appends the channel after a dash when one exists: version 6.1.0 with channel abc gives
        // "6.1.0-abc"; an empty channel gives "6.1.0".
        params.setAppVersion(TextUtils.isEmpty(DeviceInfo.getChannel()) ? DeviceInfo.getAppVersion() : DeviceInfo.getAppVersion() + "-" + DeviceInfo.getChannel());
        params.setCompany(DeviceInfo.getCompany());
        params.setDeviceId(DeviceInfo.getDeviceId());
        params.setModel(DeviceInfo.getModel());
        params.setNetworkType(NetworkUtils.getNetworkTypeName());
        params.setPlatformType("android");
        params.setPlatformVersion(DeviceInfo.getPlatformVersion());
        params.setCpuInfo(DeviceInfo.getCpuInfo());
        params.setUid(DeviceInfo.getUid());
        // Page-supplied fields are URL-decoded through SafeCalls before they are stored, while
        // device fields come straight from DeviceInfo and NetworkUtils.
        params.setContactInfo(SafeCalls.decodeUrl(jsFeedback.data.link));
        params.setQuestionDesc(SafeCalls.decodeUrl(jsFeedback.data.desc));
        params.setQuestionInfo(SafeCalls.decodeUrl(jsFeedback.data.type));
        params.setSubType(SafeCalls.decodeUrl(jsFeedback.data.ctype));
        params.setVideos(SafeCalls.decodeUrl(jsFeedback.data.videos));
        params.setImages(SafeCalls.decodeUrl(jsFeedback.data.images));
        params.setCountry(SafeCalls.decodeUrl(jsFeedback.data.country));

        params.setBoxBrands(SafeCalls.decodeUrl(jsFeedback.data.boxBrands));
        params.setBoxModel(SafeCalls.decodeUrl(jsFeedback.data.boxModel));
        // The SDK level is sent as a decimal string, for example 33 becomes "33".
        params.setSdk_version(String.valueOf(Build.VERSION.SDK_INT));
        params.setMp_type(String.valueOf(DeviceInfo.getMpType()));
        params.setMp_version(DeviceInfo.getMpVersion());
        params.setDecoder_type(DeviceInfo.getDecoderType());
        params.setIs_soft(String.valueOf(DeviceInfo.isSoft()));
        params.setChip(DeviceInfo.getChip());
        params.setSrc(DeviceInfo.getSrc());
        // The report is sent before the callback resolves "".
        LogReporter.reportParams(getContext(), params);
        callback.resolve("");
    }

    private void setParams(String json, JsApiCallback callback) {
        callback.resolve("");
    }

    /**
     * A failed parse or empty content returns with no callback; otherwise the content is
     * URL-decoded, then copied.
     */
    private void sendToClipboard(String json, JsApiCallback callback) {
        JsParameterClipboard jsClipboard = null;
        try {
            jsClipboard = JsonUtils.fromJson(json, JsParameterClipboard.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsClipboard == null || TextUtils.isEmpty(jsClipboard.content))
            return;

        ClipboardUtils.copyText(getContext(), SafeCalls.decodeUrl(jsClipboard.content));
        callback.resolve("");
    }

    private void sendComment(String json, JsApiCallback callback) {
        callback.resolve("");
    }

    private void showMangoKid(String json, JsApiCallback callback) {
        callback.resolve("");
    }

    /**
     * Calls onLogout on the proxy, then resolves "".
     */
    private void webviewVedioPlay(String json, JsApiCallback callback) {
        XWebApiProxy.getInstance().onLogout();
        callback.resolve("");
    }

    private static boolean IsBase64Decoding = false;

    private void sendZLComment(String json, JsApiCallback callback) {
        callback.resolve("");
    }

    /**
     * Looks up StarterService under the ARouter path "/starter/provider"; if the service or its
     * top activity is null, no market is opened, but the call still resolves "".
     */
    private void checkAppUpdate(String json, JsApiCallback callback) {
        StarterService service = (StarterService) ARouter.getInstance().build("/starter/provider").navigation();
        Activity currentActivity = null;
        if (service != null) {
            currentActivity = service.getTopActivity();
        }
        if (currentActivity != null) {
            XWebApiProxy.getInstance().openMarket(currentActivity);
        }
        callback.resolve("");
    }

    /**
     * Passes the raw JSON unchanged to onShareResult and resolves "".
     */
    private void captureVideo2gif(String json, JsApiCallback callback) {
        XWebApiProxy.getInstance().onShareResult(json);
        callback.resolve("");
    }

    private void requestAd(String json, JsApiCallback callback) {
        callback.resolve("");
    }


    /**
     * Answers with the string "1" when isLogin(40) is true and "0" otherwise.
     */
    private void mzBookCheckCertification(String json, JsApiCallback callback) {
        if (XWebApiProxy.getInstance().isLogin(40)) {
            callback.resolve("1");
        } else {
            callback.resolve("0");
        }
    }

    /**
     * Members get startLoginActivity with 56; every call then forwards the raw JSON to
     * onTokenUpdate and ends with onError("").
     */
    private void mzBookEdit(String json, JsApiCallback callback) {
        if (XWebApiProxy.getInstance().isMember()) {
            XWebApiProxy.getInstance().startLoginActivity(getContext(), 56);
        }
        XWebApiProxy.getInstance().onTokenUpdate(json);
        callback.onError("");
    }

    /**
     * Forwards the raw JSON to onUserUpdate, then ends with onError("").
     */
    private void mzBookPlayVideo(String json, JsApiCallback callback) {
        XWebApiProxy.getInstance().onUserUpdate(json);
        callback.onError("");
    }
}
