/*
 * Dispatches calls from web-page JavaScript to native Android actions and sends each call's answer
 * back to the page. registerHandler binds a bridge handler name on the web view; when the page
 * calls it, the JavaScript reply function is stored under that name, and the method of the same
 * name taking one String is found by reflection and invoked with the page's data. Most handler
 * methods fetch the web view from a weak reference, check that its host activity is alive, parse
 * the data into a parameter object with JsonUtils, act, and then answer through callback, which
 * removes the stored reply so each page call is answered at most once. State passes between calls
 * through fields on ImgoWebView such as loginCallback, pendingFlag, shareParameter and
 * payInProgress. Once destroy has run, getWebView returns null and every handler that needs the
 * web view returns without acting.
 */
package com.cyvenor.h5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.rallerel.router.navigation.RouteBuilder;
import com.rallerel.imgo.activity.inter.R;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.GlobalConfig2;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.h5.JsParameterChannel;
import com.rallerel.imgo.log.ReportLogger;
import com.rallerel.imgo.log.entity.ReportParamsData;
import com.rallerel.imgo.login.LoginLauncher;
import com.rallerel.imgo.util.DeviceUtils;
import com.rallerel.imgo.util.Logger;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.StringUtils;
import com.rallerel.imgo.util.ToastUtil;
import com.rallerel.imgo.util.ViewUtils;
import com.rallerel.mpdt.statistics.vip.VipBuyEvent;
import com.rallerel.mpdt.statistics.vip.VipStatistics;
import com.cyvenor.common.crash.NativeCrashHelper;
import com.cyvenor.downloader.DownloadTaskHelper;
import com.cyvenor.downloader.free.FreePhoneInfo;
import com.cyvenor.downloader.free.bean.response.OrderQueryV1Rep;
import com.cyvenor.h5.callback.param.JsParameterCheckReceipt;
import com.cyvenor.h5.callback.param.JsParameterClipboard;
import com.cyvenor.h5.callback.param.JsParameterCrash;
import com.cyvenor.h5.callback.param.JsParameterFeedback;
import com.cyvenor.h5.callback.param.JsParameterIap;
import com.cyvenor.h5.callback.param.JsParameterJumpApp;
import com.cyvenor.h5.callback.param.JsParameterJumpPage;
import com.cyvenor.h5.callback.param.JsParameterSession;
import com.cyvenor.h5.callback.param.JsParameterShare;
import com.cyvenor.h5.callback.param.JsParameterShareResult;
import com.cyvenor.h5.callback.param.JsParameterTransport;
import com.cyvenor.h5.callback.param.JsParameterWebTitle;
import com.cyvenor.h5.jsbridge.JsBridgeHandler;
import com.cyvenor.h5.jsbridge.JsCallbackFunction;
import com.mg.mgdc.interfaces.JsonInterface;
import json.JsonUtils;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.browser.WebActivity;
import com.cyvenor.ui.login.helper.UserLoginHelper;
import com.cyvenor.ui.login.entity.UserInfoEntity;
import com.cyvenor.ui.other.BackDoorActivity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * JS调用本地方法分发点
 */

public final class ImgoWebJavascriptInterface implements JsonInterface {

    private static final String TAG = "ImgoWebJavascriptInterf";

    private static final long serialVersionUID = -4921248320320732173L;

    /**
     * Pending JavaScript replies, keyed by handler name. Each key holds one reply, so a second
     * call to the same handler before the first is answered overwrites the first reply. Entries
     * leave the map through callback, through login, or when reflective dispatch fails.
     */
    private HashMap<String, CallBackFunction> mCallBackFunctionMap = new HashMap<>();
    /**
     * Weak, so this dispatcher does not keep the web view alive; null after destroy, and
     * getWebView treats both a cleared and a null reference as no web view.
     */
    @Nullable
    private Reference<ImgoWebView> mWebViewRef;

    /**
     * Even a null argument is wrapped, so getWebView then returns null rather than throwing.
     */
    public ImgoWebJavascriptInterface(@Nullable ImgoWebView webView) {
        mWebViewRef = new WeakReference<>(webView);
    }

    /**
     * Can be called more than once; after the first call the reference is already null and nothing
     * happens.
     */
    public void destroy() {
        if (mWebViewRef != null) {
            mWebViewRef.clear();
            mWebViewRef = null;
        }
    }

    /**
     * Unlike the other handlers, this one does not answer through callback; the pending "login"
     * reply is moved onto the web view so it can be answered later, possibly after a login screen
     * returns. It has three paths: in mobile-binding mode it only marks the page and sets an OK
     * result, if a user is logged in it answers at once with the user serialized by
     * JSON.toJSONString, and otherwise it opens the login screen with the request codes shown.
     */
    protected void login(String url) {
        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }
        Activity activity = webView.hostActivity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Taken out of the map before branching, so a later callback("login", ...) finds nothing
        // and the web view field becomes the only holder of this reply.
        webView.loginCallback = mCallBackFunctionMap.remove("login");
        if (webView.bindMobile) {
            // closeWebView reads this flag and sets the OK result again before finishing the
            // activity.
            webView.pendingFlag = true;
            activity.setResult(Activity.RESULT_OK);
        } else if (UserManager.isLogin()) {
            UserInfo info = UserManager.getInstance().getUserInfo();
            // If the user counts as logged in but no user info is stored, no answer is sent now.
            if (info != null) {
                String userJson = JSON.toJSONString(info);
                webView.loginCallback.onCallBack(userJson);
            }
        } else {
            LoginLauncher.startLogin(activity, 200, 56);
        }
    }

    /**
     * The argument is ignored; the reply is the stored user serialized with JsonUtils, or null
     * when there is none.
     */
    protected void getUserInfo(@Nullable String url) {
        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }
        Activity activity = webView.hostActivity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        UserInfo info = UserManager.getInstance().getUserInfo();
        String userInfoJson = info != null ? JsonUtils.toJson(info, UserInfo.class) : null;
        callback("getUserInfo", userInfoJson);
    }

    /**
     * The data is parsed before the web view is checked, so bad JSON returns early without a reply
     * and the pending "showShareMenus" reply stays in the map.
     */
    protected void showShareMenus(String url) {
        JsParameterShare shareParam = null;
        try {
            shareParam = JsonUtils.fromJson(url, JsParameterShare.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (shareParam == null) {
            return;
        }

        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }
        Activity activity = webView.hostActivity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Marks the share data as ready and keeps it on the web view; the share menu itself is not
        // opened here.
        webView.ready = true;
        webView.shareParameter = shareParam;
        callback("showShareMenus", "");
    }

    protected void showShare(String url) {
        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }
        Activity activity = webView.hostActivity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Only a WebActivity host can show the share UI; for any other host no reply is sent.
        if (activity instanceof WebActivity) {
            ((WebActivity) activity).showShare();
            callback("showShare", "");
        }
    }

    /**
     * Needs only a live web view, not a live activity.
     */
    protected void getDeviceInfo(@Nullable String url) {
        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }
        callback("getDeviceInfo", JSON.toJSONString(DeviceInfoProvider.getDeviceInfo()));
    }

    protected void getNetworkType(@Nullable String url) {
        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }
        callback("getNetworkType", NetworkUtil.getNetworkType());
    }

    /**
     * With closeActivity set, the host activity is finished, and an OK result is set first when
     * login flagged pendingFlag; otherwise closing is passed to funcCallback. The reply is still
     * sent after finish is called, since finishing does not remove the web view reference.
     */
    @SuppressWarnings("unused")
    protected void closeWebView(String sparams) {
        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }
        Activity activity = webView.hostActivity;
        if (webView.closeActivity) {
            // This check sits inside the closeActivity branch, so the funcCallback path runs even
            // when the activity is gone.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if (webView.pendingFlag) {
                activity.setResult(Activity.RESULT_OK);
            }
            activity.finish();
        } else if (webView.funcCallback != null) {
            webView.funcCallback.onClose();
        }
        callback("closeWebView", "");
    }

    /**
     * Opens destinationUrl in a new WebActivity for a result with request code 202; missing or
     * empty destinationUrl ends the call with no reply.
     */
    protected void jumpPage(String url) {
        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }
        Activity activity = webView.hostActivity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        JsParameterJumpPage parameter = null;
        try {
            parameter = JsonUtils.fromJson(url, JsParameterJumpPage.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (parameter == null || TextUtils.isEmpty(parameter.destinationUrl)) {
            return;
        }
        WebActivity.startForResult(activity, parameter.destinationUrl, 202);
        callback("jumpPage", "");
    }

    /**
     * Hands destinationUrl to whatever app handles ACTION_VIEW for that URI. If none does,
     * startActivity throws, and the reflective dispatch in registerHandler catches it and drops
     * the pending reply.
     */
    protected void openBrowser(String url) {
        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }
        Activity activity = webView.hostActivity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        JsParameterJumpPage parameter = null;
        try {
            parameter = JsonUtils.fromJson(url, JsParameterJumpPage.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (parameter == null || TextUtils.isEmpty(parameter.destinationUrl)) {
            return;
        }
        Uri content_url = Uri.parse(parameter.destinationUrl);
        activity.startActivity(new Intent("android.intent.action.VIEW", content_url));
        callback("openBrowser", "");
    }

    /**
     * Forwards the raw argument string without parsing and never replies.
     */
    protected void handleVoteNum(@Nullable String url) {
        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }
        Activity activity = webView.hostActivity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (webView.perfectHolidayCallback != null) {
            webView.perfectHolidayCallback.onVoteNum(url);
        }
    }

    /**
     * Forwards the raw argument string and replies even when no perfectHolidayCallback is set.
     */
    protected void changeVideo(@Nullable String url) {
        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }
        Activity activity = webView.hostActivity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (webView.perfectHolidayCallback != null) {
            webView.perfectHolidayCallback.onChangeVideo(url);
        }
        callback("changeVideo", "");
    }

    /**
     * The iapType field is checked first: "pay_order" and "pay_enter" return at once, and
     * "pay_result" sets an OK result when referrer is "1", then returns. Those three early returns
     * skip the final reply. Otherwise a non-empty timestamp field picks the payment path, and
     * without one the payUrl or sdkData decides. Exceptions inside the try are printed and the
     * reply is still sent.
     */
    protected void getIap(String url) {
        JsParameterIap parameter = null;
        try {
            parameter = JsonUtils.fromJson(url, JsParameterIap.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (parameter == null) {
            return;
        }

        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }
        Activity activity = webView.hostActivity;
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // payUrl is stored even when empty, while the three fields below only overwrite earlier
        // values when non-empty.
        VipStatistics.setPayUrl(parameter.payUrl);
        if (!TextUtils.isEmpty(parameter.pagename)) {
            VipStatistics.setPageName(parameter.pagename);
        }
        if (!TextUtils.isEmpty(parameter.actid)) {
            VipStatistics.setActId(parameter.actid);
        }
        if (!TextUtils.isEmpty(parameter.clocation)) {
            VipStatistics.setClocation(parameter.clocation);
        }

        try {
            if (TextUtils.equals("pay_order", parameter.iapType)) {
                return;
            } else if (TextUtils.equals("pay_result", parameter.iapType)) {
                if (TextUtils.equals("1", parameter.referrer)) {
                    activity.setResult(Activity.RESULT_OK);
                }
                return;
            } else if (TextUtils.equals("pay_enter", parameter.iapType)) {
                return;
            } else if (!TextUtils.isEmpty(parameter.timestamp)) {
                // 通过timestamp区分支付方式
                if (TextUtils.equals("alipaysdk", parameter.timestamp)) {
                    if (!TextUtils.isEmpty(parameter.sdkData) && webView.payCallback != null) {
                        webView.payCallback.onAlipaySDK(parameter);
                    }
                } else if (TextUtils.equals("wechat", parameter.timestamp)) {
                    if (!TextUtils.isEmpty(parameter.sdkData)) {
                        if (webView.payCallback != null) {
                            webView.payCallback.onWeChatSDK(parameter);
                        }
                    } else if (!TextUtils.isEmpty(parameter.payUrl) && webView.payCallback != null
                            && webView.payCallback.onWeChatWebView(parameter)) {
                        webView.payInProgress = true;
                    }
                } else if (TextUtils.equals("alipay", parameter.timestamp)) {
                    // Takes this path only when the app with the package name shown is installed;
                    // otherwise the user gets a toast, the failure is reported and the page is
                    // reloaded.
                    if (DeviceUtils.isAppInstalled("com.eg.android.AlipayGphone")) {
                        String url2 = URLEncoder.encode(parameter.payUrl, "utf-8");
                        // The encoded string is empty only when payUrl was empty.
                        if (TextUtils.isEmpty(url2)) {
                            return;
                        }
                        url2 = "alipays://platformapi/startapp?appId=20000067&url=" + url2;
                        // Opens WebActivity through the router with request code 201, the same
                        // code the plain payUrl branch uses. It passes completed_url so the result
                        // page can be reported back.
                        new RouteBuilder().setPath("/mgtv/WebActivity")
                                .withString("url", url2)
                                .withBoolean("isAlipaySign", true)  // 告知WebActivity要调起alipays
                                .withString("payResult_url", parameter.completed_url)  // 通知支付结果
                                .build()
                                .navigate(activity, 201);
                        // Reports the request with status 0 and no message here, and with status 1
                        // and the tip text in the not-installed branch.
                        VipBuyEvent.getInstance(ImgoApplication.getContext()).reportPayRequest(0, null
                                , String.valueOf(parameter.price), parameter.channel, parameter.payUrl, parameter.orderId);
                    } else {
                        String tipString = ImgoApplication.getContext().getString(R.string.no_alipay_remind);
                        ToastUtil.show(tipString);
                        VipBuyEvent.getInstance(ImgoApplication.getContext()).reportPayRequest(1, tipString
                                , String.valueOf(parameter.price), parameter.channel, parameter.payUrl, parameter.orderId);
                        // The reload is followed by a return, so this path sends no reply.
                        webView.reload();  // 支付宝客户端未安装，刷新界面
                        return;
                    }
                } else if (TextUtils.equals("brarotro", parameter.timestamp)) {
                    // The "brarotro" value routes to onCCBSDK, and "googlepay" below routes to
                    // onGooglePlayIAB.
                    webView.payCallback.onCCBSDK(parameter);
                } else if (TextUtils.equals("googlepay", parameter.timestamp)) {
                    webView.payCallback.onGooglePlayIAB(parameter);
                }
            } else {
                if (!TextUtils.isEmpty(parameter.payUrl)) {
                    // Overwrites any clocation set from the parameter above with "1" before the
                    // pay page opens.
                    VipStatistics.setClocation("1");
                    // Appends the app source, device id, uuid and fixed values to payUrl and opens
                    // the result in WebActivity for a result.
                    WebActivity.startForResult(activity, webView.vipStatistics.appendPayParams(parameter.payUrl, GlobalConfig2.APP_SOURCE, DeviceUtils.getDeviceId()
                            , DeviceUtils.getUuid(), "ACT_D", "", "", "", "", "", "", "", "vip", "0", "", ""), 201);
                } else if (!TextUtils.isEmpty(parameter.sdkData) && webView.payCallback != null) {
                    webView.payCallback.onAlipaySDK(parameter);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback("getIap", "");
    }

    /**
     * Public, unlike most handlers, but dispatch uses getDeclaredMethod, so it is reached the same
     * way. The receipt is forwarded only when uuid is non-empty, and the reply is sent either way.
     */
    public void checkReceipt(String url) {
        JsParameterCheckReceipt parameter = null;
        try {
            parameter = JsonUtils.fromJson(url, JsParameterCheckReceipt.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (parameter == null) {
            return;
        }

        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }
        Activity activity = (WebActivity) webView.hostActivity;
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (!TextUtils.isEmpty(parameter.uuid)) {
            webView.payCallback.onGooglePlayIABCheckReceipt(parameter);
        }
        callback("checkReceipt", "");
    }

    /**
     * Builds a ReportParamsData from the page fields plus device, app and network details and
     * passes it to ReportLogger. It does not need the web view, so it still reports after destroy.
     */
    protected void feedback(String url) {
        JsParameterFeedback parameter = null;
        try {
            parameter = JsonUtils.fromJson(url, JsParameterFeedback.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (parameter == null) {
            return;
        }

        ReportParamsData reportParams = new ReportParamsData();
        // A logged-in user with no stored info leaves nickname unset, while a logged-out user gets
        // an empty nickname.
        if (UserManager.isLogin()) {
            UserInfo userInfo = UserManager.getInstance().getUserInfo();
            if (userInfo != null) {
                reportParams.setNickname(userInfo.nickname);
            }
        } else {
            reportParams.setNickname("");
        }
        reportParams.setAppVersion(DeviceUtils.getAppVersion());
        reportParams.setDeviceModel(DeviceUtils.getDeviceModel());
        reportParams.setOsVersion(DeviceUtils.getOsVersion());
        reportParams.setChannel(DeviceUtils.getChannel());
        reportParams.setNetworkType(NetworkUtil.getNetworkType());
        reportParams.setPlatform("android");
        reportParams.setBrand(DeviceUtils.getBrand());
        reportParams.setAndroidId(DeviceUtils.getAndroidId());
        reportParams.setDeviceId(DeviceUtils.getDeviceId());
        // Page fields pass through StringUtils.nonNull before being set.
        reportParams.setLink(StringUtils.nonNull(parameter.link));
        reportParams.setDesc(StringUtils.nonNull(parameter.desc));
        reportParams.setType(StringUtils.nonNull(parameter.type));
        reportParams.setCtype(StringUtils.nonNull(parameter.ctype));
        reportParams.setSdkVersion(String.valueOf(Build.VERSION.SDK_INT));
        reportParams.setScreenWidth(String.valueOf(DeviceUtils.getScreenWidth()));
        reportParams.setCpuInfo(DeviceUtils.getCpuInfo());
        reportParams.setMemoryInfo(DeviceUtils.getMemoryInfo());
        reportParams.setScreenHeight(String.valueOf(DeviceUtils.getScreenHeight()));
        reportParams.setStorageInfo(DeviceUtils.getStorageInfo());
        reportParams.setGpuInfo(DeviceUtils.getGpuInfo());

        ReportLogger.report(ImgoApplication.getContext(), reportParams);
        callback("feedback", "");
    }

    /**
     * Runs in two phases. The first needs no web view and updates statistics from data according
     * to its normalized type. The second needs a live activity and puts the parameters into the
     * activity result, finishing the activity when close is true. No reply is ever sent for
     * "setParams".
     */
    protected void setParams(String url) {
        JsParameterTransport parameter = null;
        try {
            parameter = JsonUtils.fromJson(url, JsParameterTransport.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (parameter == null) {
            return;
        }

        if (!TextUtils.isEmpty(parameter.data)) {
            final int toUIType = JsParameterTransport.TransportType.normalizeType(parameter.type);
            Logger.debug(ImgoWebJavascriptInterface.class, "parameter.data=" + parameter.data + ",type=" + toUIType);
            switch (toUIType) {
                // Type 1: data is parsed as a JSON object, e.g. {"loginType":"confirmPay"} sets
                // the confirm-pay flag. Parse errors are printed and ignored.
                case 1:
                    try {
                        JSONObject joData = new JSONObject(parameter.data);
                        String loginResult = joData.optString("loginType");
                        if (TextUtils.equals("confirmPay", loginResult)) {
                            VipStatistics.setConfirmPay(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2: {
                    Logger.debug(ImgoWebJavascriptInterface.class, "parameter.data=" + parameter.data);
                    // Type 2: data is parsed as VipBuyEvent.OuterJson and stored on the
                    // VipBuyEvent instance.
                    VipBuyEvent.OuterJson json = JsonUtils.fromJson(parameter.data, VipBuyEvent.OuterJson.class);
                    VipBuyEvent.getInstance(ImgoApplication.getContext()).setOuterJson(json);
                    break;
                }
                default:
                    break;
            }
        }
        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }
        Activity activity = webView.hostActivity;
        if (activity == null || activity.isFinishing()) {
            return;
        }

        Bundle bundle = JsParameterTransport.toBundle(parameter);
        if (bundle != null) {
            // Reuses the activity's launch intent, so the result carries the original extras plus
            // the new bundle; a new Intent is used only when there is none.
            Intent data = activity.getIntent();
            if (data == null) {
                data = new Intent();
            }
            data.putExtra("extra_jscb_setparams", bundle);

            // The "voucher" marker is added only when the page URL contains the coupon path shown
            // and the page also asks to close.
            if (webView.getUrl() != null && webView.getUrl().contains("/v/m/v/2017/cash_coupon/") && parameter.close) {
                data.putExtra("extra_backpage_setparams", "voucher");
            }
            activity.setResult(Activity.RESULT_OK, data);
        }

        // Finishing happens even when toBundle returned null and no result was set.
        if (parameter.close) {
            activity.finish();
        }
    }

    /**
     * The page's jumpurl is tried first as an ACTION_VIEW intent. If it is empty or starting it
     * throws, downloadurl, when present, is opened in WebActivity instead. The reply is sent
     * whenever the data parses.
     */
    protected void jumpOtherApp(String url) {

        JsParameterJumpApp parameter = null;
        try {
            parameter = JsonUtils.fromJson(url, JsParameterJumpApp.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }
        if (parameter == null) {
            return;
        }

        Context context = ImgoApplication.getContext();

        boolean isJumpSuccess = false;
        if (!TextUtils.isEmpty(parameter.jumpurl)) {
            try {
                Intent mIntent = new Intent("android.intent.action.VIEW");
                mIntent.setData(Uri.parse(parameter.jumpurl));
                // The application context is not an Activity, so the new activity needs
                // FLAG_ACTIVITY_NEW_TASK.
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mIntent);
                isJumpSuccess = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!isJumpSuccess && !TextUtils.isEmpty(parameter.downloadurl)) {
            WebActivity.start(context, parameter.downloadurl);
        }
        callback("jumpOtherApp", "");
    }

    protected void getMobileOrderStatus(String url) {
        JsParameterIap parameter = null;
        try {
            parameter = JsonUtils.fromJson(url, JsParameterIap.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (parameter == null) {
            return;
        }

        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }
        Activity activity = webView.hostActivity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
    }

    /**
     * Parses a channel parameter and passes it to funcCallback.previewChannel when one is set.
     */
    protected void previewChannel(String url) {

        JsParameterChannel parameter = null;
        try {
            parameter = JsonUtils.fromJson(url, JsParameterChannel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (parameter == null) {
            return;
        }

        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }
        Activity activity = webView.hostActivity;
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (webView.funcCallback != null) {
            webView.funcCallback.previewChannel(parameter);
        }
        callback("PreviewChannel", "");
    }

    /**
     * The argument only has to be non-empty; its content is not read. The order state is queried
     * asynchronously, and the reply comes from the query callback.
     */
    protected void isUnicomFreeOrdered(@Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }
        Activity activity = webView.hostActivity;
        if (activity == null || activity.isFinishing()) {
            return;
        }

        DownloadTaskHelper.queryOrder("", false, true, new DownloadTaskHelper.DownloadCallback() {
            @Override
            public void onResult(OrderQueryV1Rep orderInfo) {
                // The Message is only a carrier and is passed directly to
                // handleMsgUnicomFreeOrder, not posted to a Handler, so the reply runs on the
                // thread that delivers onResult.
                Message message = new Message();
                message.arg1 = (DownloadTaskHelper.isOrdered()) ? 1 : 0;
                // An empty OrderQueryV1Rep stands in for a missing result, so
                // handleMsgUnicomFreeOrder always finds one and the page always gets a reply.
                message.obj = (orderInfo != null) ? orderInfo : new OrderQueryV1Rep();
                message.getData().putString("callback", "isUnicomFreeOrdered");
                handleMsgUnicomFreeOrder(message);
            }
        });
    }

    /**
     * The reply JSON is built by string concatenation from the phone info saved by setSession.
     * Without saved info both fields become the text null in quotes:
     * {"phone":"null","code":"null"}.
     */
    protected void getSession(@Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }

        FreePhoneInfo phoneInfo = DownloadTaskHelper.getFreePhoneInfo();
        String resultJstring = "{\"phone\":\"" + ((phoneInfo != null) ? phoneInfo.phone : null)
                + "\",\"code\":\"" + ((phoneInfo != null) ? phoneInfo.deviceId : null) + "\"}";
        callback("getSession", resultJstring);
    }

    /**
     * Stores the page's phone and code (code into deviceId), where getSession reads them back. It
     * then starts an order query with no callback and replies at once without waiting for the
     * query.
     */
    protected void setSession(String url) {
        JsParameterSession parameter = null;
        try {
            parameter = JsonUtils.fromJson(url, JsParameterSession.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (parameter == null || getWebView() == null) {
            return;
        }

        FreePhoneInfo phoneInfo = new FreePhoneInfo();
        phoneInfo.phone = parameter.phone;
        phoneInfo.deviceId = parameter.code;
        DownloadTaskHelper.setFreePhoneInfo(phoneInfo);
        DownloadTaskHelper.queryOrder("", false, true, null);
        callback("setSession", "");
    }

    /**
     * Passes the event to funcCallback when one is set, then replies.
     */
    protected void confirmLogin(String url) {
        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }
        Activity activity = webView.hostActivity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (webView.funcCallback != null) {
            webView.funcCallback.onConfirmLogin();
        }
        callback("confirmLogin", "");
    }

    /**
     * Passes the event to funcCallback when one is set and sends no reply.
     */
    protected void updateUserInfo(String url) {
        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }
        Activity activity = webView.hostActivity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (webView.funcCallback != null) {
            webView.funcCallback.exitUpdateUserInfo();
        }
    }

    /**
     * The argument is parsed twice: first as UserInfoEntity, then its userinfo string as UserInfo.
     * Failure at either step leaves info null and ends the call without a reply.
     */
    protected void userCheckSucc(String url) {

        UserInfoEntity uie = null;
        UserInfo info = null;
        try {
            uie = JsonUtils.fromJson(url, UserInfoEntity.class);
            info = (uie == null) ? null : JsonUtils.fromJson(uie.userinfo, UserInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (info == null) {
            return;
        }

        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }
        Activity activity = webView.hostActivity;
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // A WebActivity host is notified before the user info is saved.
        if (activity instanceof WebActivity) {
            ((WebActivity) activity).onUserCheckSucc();
        }
        UserLoginHelper.saveUserInfo(info);
        callback("userCheckSucc", "");
    }

    /**
     * Needs no web view; only non-empty content is copied, and empty content gets no reply.
     */
    @SuppressWarnings("unused")
    public final void sendToClipboard(@Nullable String url) {

        JsParameterClipboard parameter = null;
        try {
            parameter = JsonUtils.fromJson(url, JsParameterClipboard.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (parameter == null || TextUtils.isEmpty(parameter.content)) {
            return;
        }

        ViewUtils.copyToClipboard(ImgoApplication.getContext(), StringUtils.nonNull(parameter.content));
        callback("sendToClipboard", "");
    }

    /**
     * Empty or missing titles are ignored without a reply.
     */
    protected void setWebviewTitle(String url) {
        JsParameterWebTitle parameter = null;
        try {
            parameter = JsonUtils.fromJson(url, JsParameterWebTitle.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (parameter == null || TextUtils.isEmpty(parameter.title)) {
            return;
        }

        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }
        Activity activity = webView.hostActivity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        webView.setWebTitle(parameter.title);
        callback("setWebviewTitle", "");
    }

    /**
     * The type field decides: "java" schedules a Java exception on the main looper, "so" calls
     * NativeCrashHelper.triggerCrash, and any other value does nothing. No reply is sent in any
     * case.
     */
    protected void testCrash(@Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        JsParameterCrash parameter = null;
        try {
            parameter = JsonUtils.fromJson(url, JsParameterCrash.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (parameter == null || TextUtils.isEmpty(parameter.type)) {
            return;
        }

        if (TextUtils.equals("java", parameter.type)) {
            // Posted with a 500 ms delay, so the ArithmeticException is thrown later on the main
            // thread, outside the reflective call's try, and is not caught here.
            new Handler(ViewUtils.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    int i = 1 / 0;
                }
            }, 500);
        } else if (TextUtils.equals("so", parameter.type)) {
            NativeCrashHelper.getInstance().triggerCrash();
        }
    }

    /**
     * Reads the reply key from the message bundle and formats the order times. isOrder is quoted
     * as text, e.g. {"isOrder":"1","ordertime":"...","canchltime":"...","endtime":"..."}.
     */
    private void handleMsgUnicomFreeOrder(@NonNull Message msg) {
        String callbackKey = msg.getData().getString("callback");
        if (msg.obj instanceof OrderQueryV1Rep) {
            OrderQueryV1Rep orderInfo = (OrderQueryV1Rep) msg.obj;
            String resultString = "{\"isOrder\":\"" + msg.arg1
                    + "\",\"ordertime\":\"" + orderInfo.getOrdertime()
                    + "\",\"canchltime\":\"" + orderInfo.getCanceltime()
                    + "\",\"endtime\":\"" + orderInfo.getEndtime() + "\"}";
            callback(callbackKey, resultString);
        }
    }

    /**
     * Opens BackDoorActivity from the host activity and sends no reply.
     */
    protected void backDoor(String subUrl) {
        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }
        Activity activity = webView.hostActivity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.startActivity(new Intent(activity, BackDoorActivity.class));
    }

    /**
     * Removing before invoking makes each stored reply single-use. If no reply is pending under
     * the name, nothing happens.
     */
    private void callback(@Nullable String method, @Nullable String value) {
        CallBackFunction cbf = mCallBackFunctionMap.remove(method);
        if (cbf != null) {
            cbf.onCallBack(value);
        }
    }

    @Nullable
    private ImgoWebView getWebView() {
        return mWebViewRef == null ? null : mWebViewRef.get();
    }

    /**
     * For each page call, the reply is stored before the method runs, because the target answers
     * through callback(handlerName) and must find it there. Only methods declared here that take a
     * single String can be reached. A name with no such method throws NoSuchMethodException, and
     * anything the target throws comes back wrapped in InvocationTargetException; both are caught
     * and the pending reply is dropped. The webView argument is used only to register, and
     * handlers reach the view through mWebViewRef.
     */
    public void registerHandler(final String handlerName, ImgoWebView webView) {

        webView.registerHandler(handlerName, new JsBridgeHandler() {

            @Override
            public void handle(String data, JsCallbackFunction jsCallbackFunction) {

                mCallBackFunctionMap.put(handlerName, new CallBackFunction(jsCallbackFunction));

                // 反射获取JSSDK定义的方法。
                Method theMethod;
                try {
                    theMethod = ImgoWebJavascriptInterface.class.getDeclaredMethod(handlerName, String.class);
                    theMethod.invoke(ImgoWebJavascriptInterface.this, data);
                } catch (Exception e) {
                    e.printStackTrace();
                    mCallBackFunctionMap.remove(handlerName);
                }
            }
        });
    }

    /**
     * Pushes a share result to the page through the "showShareMenusCallback" bridge handler,
     * always with code 200, instead of a stored reply. The page's answer is ignored.
     */
    public void handleShowShareMenusCallback(String name, int value) {
        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }

        JsParameterShareResult result = new JsParameterShareResult();
        result.code = 200;
        result.data = new JsParameterShareResult.JsShareResultData();
        result.data.name = name;
        result.data.value = value;
        result.methodName = "showShareMenusCallback";
        String json = JsonUtils.toJson(result, JsParameterShareResult.class);
        webView.callHandler("showShareMenusCallback", json, new JsCallbackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });

        Logger.info(TAG, "handleShowShareMenusCallback: " + json);
    }

}
