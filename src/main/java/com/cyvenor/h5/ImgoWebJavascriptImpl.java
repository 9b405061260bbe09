/*
 * Bridges calls from a hosted web page to native app actions and sends native events back to the
 * page. registerHandler attaches one JsHandler per method name to the web view. When the page
 * calls a name, the handler checks that the web view and its activity are alive, stores an
 * H5JsCallback under that name in mCallBackFunctionMap, and uses reflection to run the same-named
 * method of this class that takes one String. Each handler reads the web view through getWebView
 * and answers through callback(name, data), which removes the stored callback, so a request gets
 * at most one reply through that path. The web view is held weakly from init until destroy, and
 * messages the native side starts travel to the page through webView.sendMessage.
 */
package com.cyvenor.h5;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.MainActivity;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.entity.UserInfoEntity;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.h5.H5DataFilter;
import com.rallerel.imgo.h5.H5JsCallback;
import com.rallerel.imgo.h5.ImgoWebView;
import com.rallerel.imgo.h5.callback.ImgoWebJavascriptInterface;
import com.rallerel.imgo.h5.callback.H5ScreenShotCallback;
import com.rallerel.imgo.h5.callback.param.JsParameterCalenderResult;
import com.rallerel.imgo.h5.callback.param.JsParameterChannel;
import com.rallerel.imgo.h5.callback.param.JsParameterCheckReceipt;
import com.rallerel.imgo.h5.callback.param.JsParameterClipboard;
import com.rallerel.imgo.h5.callback.param.JsParameterFaceScan;
import com.rallerel.imgo.h5.callback.param.JsParameterFeedback;
import com.rallerel.imgo.h5.callback.param.JsParameterGetSkuDetail;
import com.rallerel.imgo.h5.callback.param.JsParameterIap;
import com.rallerel.imgo.h5.callback.param.JsParameterJumpApp;
import com.rallerel.imgo.h5.callback.param.JsParameterJumpPage;
import com.rallerel.imgo.h5.callback.param.JsParameterLoadTime;
import com.rallerel.imgo.h5.callback.param.JsParameterScreenshot;
import com.rallerel.imgo.h5.callback.param.JsParameterSession;
import com.rallerel.imgo.h5.callback.param.JsParameterShareResult;
import com.rallerel.imgo.h5.callback.param.JsParameterTouchRequest;
import com.rallerel.imgo.h5.callback.param.JsParameterTransport;
import com.rallerel.imgo.h5.callback.param.JsParameterWebTitle;
import com.rallerel.imgo.h5.jsbridge.DefaultJsCallback;
import com.rallerel.imgo.h5.jsbridge.JsCallback;
import com.rallerel.imgo.h5.jsbridge.JsHandler;
import com.rallerel.imgo.h5.utils.ScanFaceHelper;
import com.rallerel.imgo.log.FeedbackReporter;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.log.entity.ReportParamsData;
import com.rallerel.imgo.mgevent.bus.MgEventBus;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.BitmapUtils2;
import com.rallerel.imgo.util.DateUtil;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.IntentUtils;
import com.rallerel.imgo.util.LogUtil;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.NumberUtil;
import com.rallerel.imgo.util.PermissionUtils;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.util.StorageUtil;
import com.rallerel.imgo.util.StringUtil;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.util.VersionInfo;
import com.rallerel.mpdt.statistics.vip.VipBuyEvent;
import com.rallerel.mpdt.statistics.vip.VipStatistics;
import com.rallerel.player.bean.CommentEntity;
import com.rallerel.player.bean.YeahPetInfoEntity;
import com.rallerel.player.utils.FileUriUtil;
import route.Router.RouterBuilder;
import com.cyvenor.common.share.NewShareHelper;
import com.cyvenor.common.share.ShareResultListener;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.data.aphone.report.BigDataReporter;
import com.cyvenor.downloader.BroadcastActions;
import com.cyvenor.downloader.free.FreePhoneInfo;
import com.cyvenor.downloader.free.bean.response.OrderQueryV1Rep;
import com.cyvenor.event.AdEvent;
import com.cyvenor.event.PlayerEvent;
import com.cyvenor.h5.entity.UserInfoEntity2;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.listener.ImageLoadListener;
import json.JsonUtils;
import com.cyvenor.net.entity.BucketMac;
import com.cyvenor.net.entity.BucketMacEntity;
import com.cyvenor.personalcenter.capture.CapturePermissionRequestActivity;
import com.cyvenor.personalcenter.main.me.MainMeFragment;
import com.cyvenor.push.PushAlertHelper;
import com.cyvenor.share.MGShareActivity;
import com.cyvenor.share.bean.ShareInfo;
import com.cyvenor.task.HttpTask;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.answer.data.AnswerDataManager;
import com.cyvenor.ui.browser.BaseWebActivity;
import com.cyvenor.ui.browser.WebActivity;
import com.cyvenor.ui.browser.WebViewFragment;
import com.cyvenor.ui.channel.selected.ChannelBackyardActivity;
import com.cyvenor.ui.channel.utils.MgKidNetHelper;
import com.rallerel.imgo.util.ToastUtil;
import com.cyvenor.ui.fantuan.userhomepage.FantuanStarHomepageActivity;
import com.cyvenor.ui.login.compat.ImgoLoginDataProvider;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.ui.login.compat.LoginUtil;
import com.cyvenor.ui.login.task.WxLoginTask;
import com.cyvenor.ui.me.setting.MeSettingActivity;
import com.cyvenor.ui.other.BackDoorActivity;
import com.cyvenor.ui.player.CommentUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves one web view: the pending-callback map and the click-back flag belong to the
 * instance, while the picture-saving flag is static and shared.
 */
public class ImgoWebJavascriptImpl implements ImgoWebJavascriptInterface {

    private static final long serialVersionUID = -4921248320320732173L;

    /**
     * Error codes for SKU detail queries. onIABSkuDetailError pairs each code with a default
     * English message and sends both to the page as code and msg; the values run from -1000 down
     * to -1012.
     */
    public static final int IAB_SKU_ERROR_OTHER = -1000;
    public static final int IAB_SKU_ERROR_PARSE_JSON = -1001;
    public static final int IAB_SKU_ERROR_JSON_NULL = -1002;
    public static final int IAB_SKU_ERROR_EMPTY_WEBVIEW = -1003;
    public static final int IAB_SKU_ERROR_ACTIVITY_FINISHED = -1004;
    public static final int IAB_SKU_ERROR_NO_GOOGLE_PLAY = -1005;
    public static final int IAB_SKU_ERROR_CONNECT_GOOGLE_PLAY_FAILURE = -1006;
    public static final int IAB_SKU_ERROR_GOOGLE_PLAY_ERROR = -1007;
    public static final int IAB_SKU_ERROR_GOOGLE_PLAY_ERROR_DATA = -1008;
    public static final int IAB_SKU_ERROR_JSON_PARAM_NOT_GP = -1009;
    public static final int IAB_SKU_ERROR_JSON_PARAM_EMPTY_QUERY = -1010;
    public static final int IAB_SKU_ERROR_NOT_INIT = -1011;
    public static final int IAB_SKU_ERROR_ANOTHER_PROCESS = -1012;

    private static final String TAG = "ImgoWebJavascriptImpl";

    /**
     * Static busy flag for savePicture. It is set before the background job starts and cleared in
     * that job's finally block, so while one save runs, any bridge instance that gets a new
     * request only shows the saving toast.
     */
    private static boolean IsBase64Decoding = false;

    /*
     * 弱引用持有 WebView，destroy() 时清除
     */
    @Nullable
    private Reference<ImgoWebView> mWebViewRef;

    /**
     * Pending page callbacks keyed by JS method name. registerHandler adds one per call and
     * callback() removes it when answering. Because the key is the method name, a second call to
     * the same method before the first is answered replaces the earlier callback, and that earlier
     * callback then never gets a result.
     */
    private HashMap<String, H5JsCallback> mCallBackFunctionMap = new HashMap<>();
    /**
     * Set by registerClickBack and never reset in this class; once it is true, handerClickBack
     * sends back presses to the page and reports them as consumed.
     */
    private boolean isRegisterClickBack = false;

    @Override
    public void init(@Nullable ImgoWebView webView) {
        // Only a weak reference is kept, so the bridge does not keep the web view, and the
        // activity it points to, alive; a null argument is wrapped as well and just makes
        // getWebView return null.
        mWebViewRef = new WeakReference<>(webView);
    }

    @Override
    public void destroy() {
        // Clearing and dropping the reference means every later handler gets null from getWebView;
        // handlers that check for null then return without touching the page.
        if (mWebViewRef != null) {
            mWebViewRef.clear();
            mWebViewRef = null;
        }
    }

    @Override
    public void login(String json) {
        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }

        Activity activity = webView.activity;

        // The pending login callback is moved from the map onto the web view, so callback("login")
        // will no longer find it; any answer must then go through webView.loginCallBack.
        webView.loginCallBack = mCallBackFunctionMap.remove("login");

        // When the page was opened to bind a mobile number, the call only marks the view keepAlive
        // and sets RESULT_OK on the activity; no login screen is shown and nothing is answered
        // here.
        if (webView.bindMobile) {
            webView.keepAlive = true;
            activity.setResult(Activity.RESULT_OK);
        } else {
            // A logged-in user is serialized to JSON and returned at once. Otherwise the login
            // screen is opened with source 56 and the callback stays parked on the web view.
            if (UserManager.isLogin()) {
                UserInfo userInfo = UserManager.getInstance().getUserInfo();
                if (userInfo != null) {
                    String userStr = JsonUtils.toJson(userInfo, (Type) UserInfo.class);
                    webView.loginCallBack.onResult(userStr);
                }
            } else {
                LoginEntry.showLoginFrom(56);
            }
        }
    }

    @Override
    public void getUserInfo(@Nullable String json) {
        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }

        UserInfo userInfo = UserManager.getInstance().getUserInfo();

        // The filter is keyed on the current page URL and given a mapper that builds a reduced
        // user; whatever filter returns, full, reduced or null, is what the page receives.
        H5DataFilter<UserInfo> filter = new H5DataFilter<>(webView.getUrl());
        UserInfo filteredInfo = (UserInfo) filter.filter(new H5DataFilter.DataMapper<UserInfo>() {
            @Override
            public UserInfo map(UserInfo source) {
                // Builds a fresh UserInfo that carries only nickname, avatar and sex, leaving
                // every other field at its default.
                UserInfo info = new UserInfo();
                info.nickname = source.nickname;
                info.avatar = source.avatar;
                info.sex = source.sex;
                return info;
            }
        }, userInfo);

        // A null filter result goes to the page as null data, not as an empty JSON object.
        String data = filteredInfo != null ? JsonUtils.toJson(filteredInfo, (Type) UserInfo.class) : null;
        callback("getUserInfo", data);
    }

    @Override
    public void showShareMenus(String parameter) {
        ImgoWebView webView = getWebView();
        // Stores the page's share parameters on the web view, where showNewShareDialog later reads
        // them through getShareParameter, and sets loggedIn, which isCanShare checks.
        webView.loggedIn = true;
        webView.shareParameter = parameter;
        callback("showShareMenus", "");
    }

    @Override
    public void showShare(String data) {
        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }

        // The share dialog owner is chosen in this order: a hosting WebViewFragment, then a
        // BaseWebActivity, otherwise this class's own showNewShareDialog. Each branch answers
        // under the showCustomDialog name.
        Fragment fragment = webView.fragment;
        Activity activity = webView.activity;
        if (fragment instanceof WebViewFragment) {
            ((WebViewFragment) fragment).showNewShareDialog();
            callback("showCustomDialog", "");
        } else if (activity instanceof BaseWebActivity) {
            ((BaseWebActivity) activity).showNewShareDialog();
            callback("showCustomDialog", "");
        } else {
            showNewShareDialog(webView);
            callback("showCustomDialog", "");
        }

    }

    @Override
    public void shareTo(String shareJson) {
        // json参数需要注意
        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }

        Activity activity = webView.activity;
        // Hands the raw JSON to the share activity in mode 3 with a newly created share dialog.
        // The page is answered right away, before any share finishes.
        MGShareActivity.goShare(activity, shareJson, 3, NewShareHelper.getInstance().createShareDialog(activity));
        callback("shareTo", "");
    }

    @Override
    public void getDeviceInfo(@Nullable String data) {
        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }

        // Device fields are collected into a string map and passed through H5DataFilter.filterMap
        // for the current URL before serialization, so the page receives only the filtered map.
        Map<String, String> map = DeviceInfoCollector.collect();
        H5DataFilter<Map<String, String>> filter = new H5DataFilter<>(webView.getUrl());
        String report = JsonUtils.toJson(filter.filterMap(map));
        callback("getDeviceInfo", report);
    }

    @Override
    public void bindWeChat(@Nullable String data) {
        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }

        // Clears any earlier login callback before starting the WeChat login task; this method
        // sends no reply to the page.
        ImgoLoginDataProvider.setLoginCallback(null);

        WxLoginTask wxLoginTask = new WxLoginTask();
        wxLoginTask.start();
    }

    @Override
    public void getNetworkType(@Nullable String json) {
        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }

        // Returned as the plain string from NetworkUtil, not wrapped in JSON.
        String netType = NetworkUtil.getNetworkType();
        callback("getNetworkType", netType);
    }

    @Override
    public void closeWebView(String jsonString) {
        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }

        Activity activity = webView.activity;
        // The activity is closed only when the web view is set to close it on exit; otherwise the
        // host is told through lifeCycleCallback.onCloseH5 and decides what to do.
        if (webView.closeActivityOnExit) {
            // keepAlive, which login sets in bind-mobile mode, turns the close into a RESULT_OK
            // for the activity that started this one.
            if (webView.keepAlive) {
                activity.setResult(Activity.RESULT_OK);
            }

            // Hosts that show the page as a dialog or layer close only that part instead of
            // finishing the whole activity.
            if (activity instanceof FantuanStarHomepageActivity) {
                ((FantuanStarHomepageActivity) activity).closeWebDialog();
            } else if (activity instanceof MainActivity) {
                ((MainActivity) activity).closeH5Layer();
            } else {
                if (activity instanceof WebActivity) {
                    ((WebActivity) activity).closedByJs = true;
                }

                activity.finish();
            }
        } else {
            if (webView.lifeCycleCallback != null) {
                webView.lifeCycleCallback.onCloseH5();
            }
        }

        callback("closeWebView", "");
    }

    @Override
    public void jumpPage(String jsonString) {
        // Parse failures are only logged; a null result or an empty destinationUrl ends the call
        // without answering the page.
        JsParameterJumpPage parameter = null;
        try {
            parameter = JsonUtils.fromJson(jsonString, JsParameterJumpPage.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (parameter == null || TextUtils.isEmpty(parameter.destinationUrl)) {
            return;
        }

        ImgoWebView webView = getWebView();
        Activity activity = webView.activity;

        // Opens the URL in a new WebActivity through the router, started for a result with request
        // code 0xca, so the result arrives in the host activity's onActivityResult.
        RouterBuilder builder = new RouterBuilder();
        builder.withPath("/mgtv/WebActivity")
                .withString("url", parameter.destinationUrl)
                .build().navigateForResult(activity, 0xca);

        callback("jumpPage", "");
    }

    @Override
    public void openBrowser(String data) {
        JsParameterJumpPage parameter = null;
        try {
            parameter = JsonUtils.fromJson(data, JsParameterJumpPage.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (parameter == null || TextUtils.isEmpty(parameter.destinationUrl)) {
            return;
        }

        ImgoWebView webView = getWebView();
        Activity activity = webView.activity;
        // Starts an ACTION_VIEW intent on the URL. If no app can handle it, startActivity throws,
        // the exception reaches the reflective call in registerHandler, and the pending callback
        // is removed there without a reply.
        Uri uri = Uri.parse(parameter.destinationUrl);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(it);
        callback("openBrowser", "");
    }

    @Override
    public void getReportInfo(@Nullable String data) {
        try {
            // Builds a JSON object from the global runsid and stid, the push registration id and
            // two stored preferences that default to empty strings; any exception while building
            // skips the reply completely.
            JSONObject reportJson = new JSONObject();
            reportJson.put("runsid", GlobalConfig3.getInstance().runsid);
            reportJson.put("stid", GlobalConfig3.getInstance().stid);
            reportJson.put("spid", PushAlertHelper.getInstance().getPushRegistrationId(AppContext.getContext()));
            reportJson.put("rdc", PrefUtils.getString("pref_key_rdc", ""));
            reportJson.put("rch", PrefUtils.getString("pref_key_rch", ""));
            callback("getReportInfo", reportJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleVoteNum(@Nullable String json) {
        ImgoWebView webView = getWebView();
        // Passes the raw JSON to the video-change listener if one is attached; unlike changeVideo,
        // this method never answers the page.
        if (webView.changeVideoCallback != null) {
            webView.changeVideoCallback.onVoteNum(json);
        }
    }

    @Override
    public void changeVideo(@Nullable String data) {
        ImgoWebView webView = getWebView();
        if (webView.changeVideoCallback != null) {
            webView.changeVideoCallback.onChangeVideo(data);
        }
        // The page is answered even when no listener is attached.
        callback("changeVideo", "");
    }

    @Override
    public void getIap(String json) {
        Log.d("h5pay", "json:" + json);
        JsParameterIap iapParameter = null;
        try {
            iapParameter = JsonUtils.fromJson(json, JsParameterIap.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (iapParameter == null) {
            return;
        }

        ImgoWebView webView = getWebView();
        Activity activity = webView.activity;
        // Before any dispatch, payUrl and any non-empty page name, actid and clocation are
        // recorded on VipStatistics so later purchase statistics carry them.
        VipStatistics.setPayUrl(iapParameter.payUrl);
        // Optional fields are written only when non-empty, so an empty field leaves whatever
        // VipStatistics held before.
        if (!TextUtils.isEmpty(iapParameter.pagename)) {
            /* 页面方式 */
            VipStatistics.setPageName(iapParameter.pagename);
        }
        if (!TextUtils.isEmpty(iapParameter.actid)) {
            VipStatistics.setActId(iapParameter.actid);
        }
        if (!TextUtils.isEmpty(iapParameter.clocation)) {
            VipStatistics.setClocation(iapParameter.clocation);
        }

        try {
            // pay_order, pay_result and pay_enter all return before the final callback, so the
            // page gets no getIap reply for them; every other iapType goes on to the payment
            // routing below.
            if (TextUtils.equals("pay_order", iapParameter.iapType)) {
                // Only the value cmbpaysdk in t starts this SDK path. refreshPage then sets
                // reloadOnResume so the page reloads when the user comes back.
                if (TextUtils.equals("cmbpaysdk", iapParameter.t)
                        && webView.payCallback != null) {
                    webView.payCallback.payByCmbSdk(iapParameter);
                    refreshPage("");
                }
                return;
            } else if (TextUtils.equals("pay_result", iapParameter.iapType)) {
                // When r equals "1", the activity that opened this page gets RESULT_OK; any other
                // value leaves its result as it was.
                if (TextUtils.equals("1", iapParameter.r)) {
                    activity.setResult(Activity.RESULT_OK);
                }
                return;
            } else if (TextUtils.equals("pay_enter", iapParameter.iapType)) {
                return;
            } else {
                // The value of t picks the branch. Values that match nothing below fall through
                // quietly, and only the final callback runs.
                String payTitle = iapParameter.t;
                if (!TextUtils.isEmpty(payTitle)) {
                    if (TextUtils.equals("alipaysdk", payTitle)) {
                        if (!TextUtils.isEmpty(iapParameter.sdkData)
                                && webView.payCallback != null) {
                            webView.payCallback.payByAlipaySdk(iapParameter);
                        }
                    } else if (TextUtils.equals("wechat", payTitle)) {
                        // If sdkData is present the SDK path is used. Otherwise, when there is a
                        // payUrl, the H5 path runs, and a true return sets paySuccessPending on
                        // the web view for the host to read later.
                        if (!TextUtils.isEmpty(iapParameter.sdkData)) {
                            if (webView.payCallback != null) {
                                webView.payCallback.payByWechatSdk(iapParameter);
                            }
                        } else {
                            if (!TextUtils.isEmpty(iapParameter.payUrl)
                                    && webView.payCallback != null) {
                                // 微信支付H5类型
                                boolean success = webView.payCallback.payByWechatH5(iapParameter);
                                if (success) {
                                    webView.paySuccessPending = true;
                                }
                            }
                        }
                    } else if (TextUtils.equals("alipay", payTitle)) {
                        // 支付宝H5唤起
                        String alipayUrl = URLEncoder.encode(iapParameter.payUrl, "utf-8");
                        // payUrl is URL-encoded with UTF-8 before being added as a query value; a
                        // null payUrl makes encode throw, and the outer catch absorbs that before
                        // the final callback.
                        if (TextUtils.isEmpty(alipayUrl)) {
                            return;
                        }

                        // The encoded URL goes into a fixed deep link that opens in WebActivity,
                        // with isAlipaySign and completed_url passed as payResult_url, started for
                        // a result with request code 0xc9.
                        String sAlipayUrl = "alipays://platformapi/startapp?appId=20000067&url=" + alipayUrl;
                        RouterBuilder builder = new RouterBuilder();
                        builder.withPath("/mgtv/WebActivity")
                                .withString("url", sAlipayUrl)
                                .withBoolean("isAlipaySign", true)
                                .withString("payResult_url", iapParameter.completed_url)
                                .build().navigateForResult(activity, 0xc9);
                        // The pay callback is told that the H5 flow started, and payFailPending is
                        // set only when such a callback exists.
                        if (webView.payCallback != null) {
                            webView.payCallback.onAlipayH5Start(iapParameter);
                            webView.payFailPending = true;
                        }

                        // A purchase event is reported with 0 and null as its first two arguments,
                        // followed by the p, c, payUrl and o values from the request.
                        VipBuyEvent.getInstance(ImgoApplication.getContext()).reportPay(0, null, String.valueOf(iapParameter.p),
                                iapParameter.c, iapParameter.payUrl, iapParameter.o);
                    } else if (TextUtils.equals("brarotro", payTitle)) {
                        // 建行支付
                        webView.payCallback.payByCcb(iapParameter);
                    } else if (TextUtils.equals("googlepay", payTitle)) {
                        // This path hands the whole request to payByGooglePlay; the related SKU
                        // and receipt steps arrive separately through getIabSkuDetail and
                        // checkReceipt.
                        Log.d("IAB", "getIap: googlepay");
                        // 谷歌支付
                        webView.payCallback.payByGooglePlay(iapParameter);
                    }
                } else {
                    // 该字段为空或没有，则走默认逻辑
                    if (!TextUtils.isEmpty(iapParameter.payUrl)) {
                        // When t is empty, payUrl wins over sdkData, and sdkData goes to the same
                        // SDK method as the alipaysdk branch.
                        webView.payCallback.payByUrl(iapParameter);
                    } else if (!TextUtils.isEmpty(iapParameter.sdkData)
                            && webView.payCallback != null) {
                        webView.payCallback.payByAlipaySdk(iapParameter);
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions from any branch are logged and swallowed, so the getIap callback below
            // still runs.
            e.printStackTrace();
        }

        // Reached by every iapType except the three that return early above.
        callback("getIap", "");
    }

    /**
     * This method is not on the interface, yet the page can still reach it, because
     * registerHandler looks methods up by name with getDeclaredMethod. It replies right after
     * handing the receipt to payCallback; an empty uuid skips the hand-off but still replies.
     */
    public void checkReceipt(String json) {
        JsParameterCheckReceipt parameter = null;
        try {
            parameter = JsonUtils.fromJson(json, JsParameterCheckReceipt.class);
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

        Activity activity = webView.activity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Log.d("IAB", "checkReceipt " + json);

        if (!TextUtils.isEmpty(parameter.uuid)) {
            webView.payCallback.checkReceipt(parameter);
        }

        callback("checkReceipt", "");
    }

    /**
     * Shorthand form that lets the default message table supply the text.
     */
    public static void onIABSkuDetailError(H5JsCallback h5callback, int code) {
        onIABSkuDetailError(h5callback, code, null);
    }

    public static void onIABSkuDetailError(H5JsCallback h5callback, int code, String msg) {
        // 如果没有自定义信息，使用预设的信息
        if (TextUtils.isEmpty(msg)) {
            // The code-to-message table is rebuilt on every call. Example: code -1005 with no msg
            // yields "No google play."; a code missing from the table, such as a positive one,
            // yields an empty msg and a warning log.
            SparseArray<String> status_map = new SparseArray<>();
            status_map.put(IAB_SKU_ERROR_PARSE_JSON, "Parse Json failed.");
            status_map.put(IAB_SKU_ERROR_JSON_NULL, "Json is empty.");
            status_map.put(IAB_SKU_ERROR_EMPTY_WEBVIEW, "Webview is empty.");
            status_map.put(IAB_SKU_ERROR_ACTIVITY_FINISHED, "The page is out.");
            status_map.put(IAB_SKU_ERROR_NO_GOOGLE_PLAY, "No google play.");
            status_map.put(IAB_SKU_ERROR_CONNECT_GOOGLE_PLAY_FAILURE, "Establish a connection exception with google play.");
            status_map.put(IAB_SKU_ERROR_GOOGLE_PLAY_ERROR, "The connection with google play is normal but the result is returned as a fail.");
            status_map.put(IAB_SKU_ERROR_GOOGLE_PLAY_ERROR_DATA, "The connection with google play is normal but the result returns as the success content is empty.");
            status_map.put(IAB_SKU_ERROR_JSON_PARAM_NOT_GP, "Argument error: type is not gp.");
            status_map.put(IAB_SKU_ERROR_JSON_PARAM_EMPTY_QUERY, "Argument error: queryList is empty.");
            status_map.put(IAB_SKU_ERROR_NOT_INIT, "Not initialized.");
            status_map.put(IAB_SKU_ERROR_ANOTHER_PROCESS, "Another connection is running.");
            status_map.put(IAB_SKU_ERROR_OTHER, "Unknow.");

            msg = status_map.get(code);
            if (TextUtils.isEmpty(msg)) {
                Log.w("IAB", "Not find the right message!");
                msg = "";
            }
        }

        // Sends a JSON object with code and msg, for example {"code":-1010,"msg":"Argument error:
        // queryList is empty."}; when the callback is null, nothing is sent.
        if (h5callback != null) {
            JsonObject dataObj = new JsonObject();
            dataObj.addProperty("code", code);
            dataObj.addProperty("msg", msg);
            h5callback.onResult(dataObj.toString());
        }
    }

    public void getIabSkuDetail(String json) {

        // The callback is taken out of the map first, so every error path below answers through
        // onIABSkuDetailError, and callback("getIabSkuDetail") would find nothing.
        H5JsCallback h5callback = mCallBackFunctionMap.remove("getIabSkuDetail");

        JsParameterGetSkuDetail param = null;
        try {
            param = JsonUtils.fromJson(json, JsParameterGetSkuDetail.class);
        } catch (Exception e) {
            e.printStackTrace();
            onIABSkuDetailError(h5callback, IAB_SKU_ERROR_PARSE_JSON);
            return;
        }

        if (param == null) {
            onIABSkuDetailError(h5callback, IAB_SKU_ERROR_JSON_NULL);
            return;
        }

        ImgoWebView h5Webview = getWebView();
        if (h5Webview == null) {
            onIABSkuDetailError(h5callback, IAB_SKU_ERROR_EMPTY_WEBVIEW);
            return;
        }

        Activity activity = h5Webview.activity;
        // The callback is attached to the web view before the activity check. When querySkuDetails
        // later produces a result, skuDetailCallBack is the only stored route back to the page.
        h5Webview.skuDetailCallBack = h5callback;

        if (activity == null || activity.isFinishing()) {
            onIABSkuDetailError(h5callback, IAB_SKU_ERROR_ACTIVITY_FINISHED);
            return;
        }
        Log.d("IAB", "getIabSkuDetail " + json);

        // The query counts as empty only when both normalProduct and renewProduct are null or
        // empty; one non-empty list is enough to go on.
        boolean queryListEmpty = (param.normalProduct == null || param.normalProduct.size() <= 0) &&
                (param.renewProduct == null || param.renewProduct.size() <= 0);
        if (queryListEmpty) {
            onIABSkuDetailError(h5callback, IAB_SKU_ERROR_JSON_PARAM_EMPTY_QUERY);
            return;
        }

        // The empty-list check runs before the type check, so a request that fails both reports
        // -1010, not -1009.
        if (!TextUtils.equals("gp", param.type)) {
            onIABSkuDetailError(h5callback, IAB_SKU_ERROR_JSON_PARAM_NOT_GP);
            return;
        }

        // Nothing is sent from here on success; the callback parked in skuDetailCallBack is the
        // only way left for a reply.
        h5Webview.payCallback.querySkuDetails(param);
    }

    @Override
    public void feedback(String data) {
        JsParameterFeedback feedback = null;
        try {
            feedback = JsonUtils.fromJson(data, JsParameterFeedback.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (feedback == null) {
            return;
        }

        ReportParamsData reportParams = new ReportParamsData();
        // 账号信息
        if (UserManager.isLogin()) {
            UserInfo userInfo = UserManager.getInstance().getUserInfo();
            if (userInfo != null) {
                reportParams.setAccount(userInfo.nickname);
            }
        } else {
            reportParams.setAccount("");
        }

        // 有渠道标识时，把它拼进版本号
        String appVersion;
        // With a custom source, the source is placed before the build number. This requires the
        // version name to end with one separator followed by exactly the build number. Example:
        // 6.2.1.1234 with buildNumber 1234 and source abc has its last five characters cut to give
        // 6.2.1, which is rebuilt as 6.2.1-abc.1234.
        if (!TextUtils.isEmpty(DeviceUtil.getCustomSource())) {
            if (VersionInfo.buildNumber != 0) {
                String sBeforeSrc = DeviceUtil.getVersionName();
                StringBuilder t = new StringBuilder(sBeforeSrc);
                t.setLength(t.length() - String.valueOf(VersionInfo.buildNumber).length() - 1);
                appVersion = t.append("-").append(DeviceUtil.getCustomSource()).append(".").append(VersionInfo.buildNumber).toString();
            } else {
                // Without a build number the source is simply appended, for example 6.2.1-abc.
                appVersion = DeviceUtil.getVersionName() + "-" + DeviceUtil.getCustomSource();
            }
        } else {
            appVersion = DeviceUtil.getVersionName();
        }
        reportParams.setAppVersion(appVersion);

        reportParams.setCompany(DeviceUtil.getManufacturer());
        reportParams.setDeviceId(DeviceUtil.getDeviceId());
        reportParams.setModel(DeviceUtil.getModel());
        reportParams.setNetworkType(NetworkUtil.getNetworkType());
        reportParams.setPlatformType("android");
        reportParams.setPlatformVersion(DeviceUtil.getOsVersion());
        reportParams.setCpuInfo(DeviceUtil.getCpuInfo());
        reportParams.setUid(DeviceUtil.getUid());
        // Text fields supplied by the page go through StringUtil.decode before they are stored in
        // the report.
        reportParams.setContactInfo(StringUtil.decode(feedback.link));
        reportParams.setQuestionDesc(StringUtil.decode(feedback.desc));
        reportParams.setQuestionInfo(StringUtil.decode(feedback.type));
        reportParams.setSubType(StringUtil.decode(feedback.ctype));

        // Player and decoder details are stored as strings, with numbers and booleans converted
        // through String.valueOf or concatenation with an empty string.
        reportParams.setSdk_version(String.valueOf(Build.VERSION.SDK_INT));
        reportParams.setMp_type(DeviceUtil.getMpType() + "");
        reportParams.setMp_version(DeviceUtil.getMpVersion());
        reportParams.setDecoder_type(DeviceUtil.getDecoderType());
        reportParams.setIs_soft(DeviceUtil.isSoftDecode() + "");
        reportParams.setChip(DeviceUtil.getChip());
        reportParams.setSrc(DeviceUtil.getSrc());

        // The report is sent with the application context, so it does not depend on the page's
        // activity staying alive.
        FeedbackReporter.report(ImgoApplication.getContext(), reportParams);

        callback("feedback", "");
    }

    @Override
    public void setParams(String json) {

        // setParams never answers the page. Its effects are side effects keyed on type, followed
        // by an activity result and an optional finish.
        JsParameterTransport parameter = null;
        try {
            parameter = JsonUtils.fromJson(json, JsParameterTransport.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (parameter == null) {
            return;
        }

        if (!TextUtils.isEmpty(parameter.data)) {
            // The raw type is sanitized first. Only 1, 2 and 4 trigger extra work here; any other
            // value goes straight to packing the bundle.
            int type = JsParameterTransport.TransportMode.sanitizeMode(parameter.type);
            LogUtil.debug(ImgoWebJavascriptImpl.class,
                    "parameter.data=" + parameter.data + ",type=" + type);
            switch (type) {
                // Type 1 looks for loginType confirmPay in the data and flags it on VipStatistics;
                // bad JSON is logged and ignored.
                case 1:
                    try {
                        JSONObject jsonObj = new JSONObject(parameter.data);
                        String loginType = jsonObj.optString("loginType");
                        if (TextUtils.equals("confirmPay", loginType)) {
                            VipStatistics.setConfirmPay(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Type 2 parses the data into an OuterJson for VipBuyEvent. A parse exception here
                // is not caught locally; it leaves setParams and skips the bundle steps.
                case 2:
                    String data = parameter.data;
                    LogUtil.debug(ImgoWebJavascriptImpl.class, "parameter.data=" + data);
                    VipBuyEvent.OuterJson outerJson = JsonUtils.fromJson(parameter.data, VipBuyEvent.OuterJson.class);
                    VipBuyEvent.getInstance(ImgoApplication.getContext()).setOuterJson(outerJson);
                    break;
                case 4:
                    // 答题跳转相关
                    try {
                        // Type 4 sets up the answer data with the page's activity unless close is
                        // set, then opens the pairing activity by class name with the data and the
                        // current URL.
                        if (!parameter.close) {
                            AnswerDataManager.getInstance().init(getWebView().activity);
                        }
                        Intent intent = new Intent();
                        intent.setClassName(ImgoApplication.getContext().getPackageName(),
                                "com.cyvenor.ui.answer.activity.AnswerPairingActivity");
                        // NEW_TASK is needed because the activity is started from the application
                        // context, not from an activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("data", parameter.data);
                        if (getWebView() != null) {
                            intent.putExtra("url", getWebView().getUrl());
                        }
                        ImgoApplication.getContext().startActivity(intent);
                    } catch (Exception e) {
                        LogUtil.info("ImgoWebJavascriptImpl", "ANSWER_JUMPER   e: " + e.getMessage());
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }

        // Whatever the type, the whole parameter is packed into a bundle and set as the activity
        // result under extra_jscb_setparams, reusing the activity's own intent when it has one.
        try {
            ImgoWebView webView = getWebView();
            Activity activity = webView.activity;
            // pack parameter
            Bundle args = JsParameterTransport.toBundle(parameter);
            if (args != null) {
                Intent intent = activity.getIntent();
                if (intent == null) {
                    intent = new Intent();
                }
                intent.putExtra("extra_jscb_setparams", args);

                // Closing from a URL under the cash-coupon path also tags the result with
                // extra_backpage_setparams set to voucher.
                if (webView.getUrl() != null &&
                        webView.getUrl().contains("/v/m/v/2017/cash_coupon/") && parameter.close) {
                    intent.putExtra("extra_backpage_setparams", "voucher");
                }
                activity.setResult(Activity.RESULT_OK, intent);
            }

            // close finishes the hosting activity unless it is MainActivity, which is never
            // finished here.
            if (parameter.close && !(activity instanceof MainActivity)) {
                activity.finish();
            }
        } catch (Exception e) {
            // A null web view or activity throws inside this try and is only logged, so the call
            // ends without a result or a finish.
            LogUtil.info("ImgoWebJavascriptImpl", "getWebView   e: " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void jumpOtherApp(String data) {
        JsParameterJumpApp param = null;
        try {
            param = JsonUtils.fromJson(data, JsParameterJumpApp.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (param == null) {
            return;
        }

        // The application context is used, so the scheme intent needs FLAG_ACTIVITY_NEW_TASK.
        Context context = ImgoApplication.getContext();
        boolean jumped = false;

        // jumpurl is tried first as a deep link; any failure to start it, such as no matching app,
        // leaves jumped false.
        if (!TextUtils.isEmpty(param.jumpurl)) {
            // 如果可以打开其他程序内部指定界面就跳转
            try {
                Intent scheme = new Intent(Intent.ACTION_VIEW);
                scheme.setData(Uri.parse(param.jumpurl));
                scheme.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(scheme);
                jumped = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Falls back to opening downloadurl in WebActivity. When neither URL can be used, nothing
        // opens, but the page is still answered.
        if (!jumped) {
            // 否则查看是否有下载地址，没有就什么都不做
            if (!TextUtils.isEmpty(param.downloadurl)) {
                WebActivity.start(context, param.downloadurl);
            }
        }

        callback("jumpOtherApp", "");
    }

    @Override
    public void getMobileOrderStatus(String json) {
        JsParameterIap iapParameter = null;
        try {
            iapParameter = JsonUtils.fromJson(json, JsParameterIap.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (iapParameter == null) {
            return;
        }

        ImgoWebView webView = getWebView();
        Activity activity = webView.activity;
        if (activity != null && !activity.isFinishing()) {

        }
    }

    @Override
    public void previewChannel(String json) {
        JsParameterChannel parameter = null;
        try {
            parameter = JsonUtils.fromJson(json, JsParameterChannel.class);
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

        // When the web view has no activity, the app's top activity is used instead; with neither,
        // the call ends quietly.
        Activity activity = webView.activity;
        if (activity == null) {
            activity = ImgoApplication.getsApplicationLike().getTopActivity();
        }

        if (activity == null) {
            return;
        }

        // pre, libId, channelId and channelType are passed as the extras the channel backyard
        // screen reads.
        Intent intent = new Intent(activity, ChannelBackyardActivity.class);
        intent.putExtra("IsPre", parameter.pre);
        intent.putExtra("JumpId", parameter.libId);
        intent.putExtra("JumpChildId", parameter.channelId);
        intent.putExtra("ChannelType", parameter.channelType);
        activity.startActivity(intent);

        // The reply goes out under PreviewChannel with a capital P, so it is found only if that
        // exact name was registered and stored.
        callback("PreviewChannel", "");
    }

    @Override
    public void isUnicomFreeOrdered(@Nullable String json) {
        // An empty argument returns without a query. Otherwise the order query runs, and its
        // callback packs the outcome into a Message that goes straight to
        // handleMsgUnicomFreeOrder.
        if (TextUtils.isEmpty(json)) {
            return;
        }

        Activity activity = getWebView().activity;
        BroadcastActions.queryOrder("", false, true, new BroadcastActions.OrderQueryCallback() {
            @Override
            public void done(OrderQueryV1Rep rep) {
                Message msg = new Message();
                // arg1 holds the global ordered flag, not a field of the response, and a null
                // response is replaced by an empty one so the reply can still be built.
                msg.arg1 = BroadcastActions.isOrdered() ? 1 : 0;
                msg.obj = rep == null ? new OrderQueryV1Rep() : rep;
                msg.getData().putString("callback", "isUnicomFreeOrdered");
                handleMsgUnicomFreeOrder(msg);
            }
        });
    }

    @Override
    public void getSession(@Nullable String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }

        FreePhoneInfo info = BroadcastActions.getPhoneInfo();
        // The JSON is built by hand; with no stored phone info both fields become the quoted text
        // null, giving {"phone":"null","code":"null"}.
        String data = "{\"phone\":\"" + (info != null ? info.phone : null) + "\",\"code\":\"" + (info != null ? info.deviceId : null) + "\"}";
        callback("getSession", data);
    }

    @Override
    public void setSession(String json) {
        JsParameterSession parameter = null;
        try {
            parameter = JsonUtils.fromJson(json, JsParameterSession.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (parameter == null) {
            return;
        }

        // The page's code field is stored as deviceId, matching getSession, which reads deviceId
        // back as code.
        FreePhoneInfo info = new FreePhoneInfo();
        info.phone = parameter.phone;
        info.deviceId = parameter.code;

        BroadcastActions.savePhoneInfo(info);
        // Saves the info, then runs the order query again with no callback, so only the stored
        // order state is refreshed.
        BroadcastActions.queryOrder("", false, true, (BroadcastActions.OrderQueryCallback) null);
        callback("setSession", "");
    }

    @Override
    public void confirmLogin(String data) {
        ImgoWebView webView = getWebView();
        // Passes the call to personLineCallback and answers the page even when no callback is
        // attached.
        if (webView.personLineCallback != null) {
            webView.personLineCallback.confirmLogin();
        }
        callback("confirmLogin", "");
    }

    @Override
    public void updateUserInfo(String data) {
        ImgoWebView webView = getWebView();
        if (webView.personLineCallback != null) {
            // Unlike confirmLogin, this method never answers the page.
            webView.personLineCallback.updateUserInfo();
        }
    }

    @Override
    public void userCheckSucc(String json) {

        // Two JSON shapes are accepted. UserInfoEntity is tried first, and its userinfo field is
        // itself a JSON string that is parsed again. Only when that first parse returns null is
        // UserInfoEntity2 tried, where userinfo is already an object.
        UserInfo userInfo = null;
        try {
            // 支持新旧字段
            UserInfoEntity entity = JsonUtils.fromJson(json, UserInfoEntity.class);
            if (entity != null) {
                userInfo = JsonUtils.fromJson(entity.userinfo, UserInfo.class);
            } else {
                UserInfoEntity2 entity2 = JsonUtils.fromJson(json, UserInfoEntity2.class);
                if (entity2 != null) {
                    userInfo = entity2.userinfo;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (userInfo == null) {
            return;
        }

        // A WebActivity host is told first; then the user is logged in locally and the page is
        // answered.
        ImgoWebView webView = getWebView();
        Activity activity = webView.activity;
        if (activity instanceof WebActivity) {
            ((WebActivity) activity).onUserCheckSuccess();
        }
        LoginUtil.login(userInfo);
        callback("userCheckSucc", "");
    }

    @Override
    public final void sendToClipboard(@Nullable String data) {

        JsParameterClipboard parameter = null;
        try {
            parameter = JsonUtils.fromJson(data, JsParameterClipboard.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (parameter == null || TextUtils.isEmpty(parameter.content)) {
            return;
        }

        // The content is decoded before it is copied through the application context, and the page
        // is answered after the copy.
        DialogUtils.copyToClipboard(ImgoApplication.getContext(), StringUtil.decode(parameter.content));
        callback("sendToClipboard", "");
    }

    @Override
    public void setWebviewTitle(String data) {
        JsParameterWebTitle parameter = null;
        try {
            parameter = JsonUtils.fromJson(data, JsParameterWebTitle.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing or empty title is ignored with no reply.
        if (parameter == null || TextUtils.isEmpty(parameter.title)) {
            return;
        }

        ImgoWebView webView = getWebView();
        webView.setWebTitle(parameter.title);
        callback("setWebviewTitle", "");
    }

    /**
     * Builds the reply by string concatenation and takes the callback name from the message data.
     * Example: arg1 1 with ordertime T, canceltime C and endtime E gives
     * {"isOrder":"1","ordertime":"T","canchltime":"C","endtime":"E"}.
     */
    private void handleMsgUnicomFreeOrder(@NonNull Message msg) {
        String cb = msg.getData().getString("callback");
        if (msg.obj instanceof OrderQueryV1Rep) {
            OrderQueryV1Rep rep = (OrderQueryV1Rep) msg.obj;
            // 返回到网页上的数据放到data里
            callback(cb, "{\"isOrder\":\"" + msg.arg1 + "\",\"ordertime\":\"" + rep.getOrdertime() +
                    "\",\"canchltime\":\"" + rep.getCanceltime() + "\",\"endtime\":\"" + rep.getEndtime() + "\"}");
        }
    }

    @Override
    public void backDoor(String json) {
        ImgoWebView webView = getWebView();
        Activity activity = webView.activity;
        // Starts BackDoorActivity from the page's activity; no reply is sent.
        activity.startActivity(new Intent(activity, BackDoorActivity.class));
    }

    @Override
    public void refreshPage(String json) {
        ImgoWebView webView = getWebView();
        // Only sets a flag, so the reload happens when the web view next resumes. No reply is
        // sent, and getIap also calls this directly after its cmbpaysdk path.
        webView.reloadOnResume = true;
    }

    @Override
    public void reportLoadTime(String json) {
        JsParameterLoadTime parameter = null;
        try {
            parameter = JsonUtils.fromJson(json, JsParameterLoadTime.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (parameter == null || TextUtils.isEmpty(parameter.nowTimeStamp)) {
            return;
        }

        ImgoWebView webView = getWebView();
        // Zero doubles as the failure value: an unparsable timestamp stays 0 and is not reported,
        // so a real timestamp of 0 is dropped too.
        long nowTime = 0;
        try {
            nowTime = Long.parseLong(parameter.nowTimeStamp);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (nowTime != 0) {
            webView.setLoadTime(nowTime);
        }
    }

    @Override
    public void openSettingPage(String json) {
        ImgoWebView webView = getWebView();
        Activity activity = webView.activity;
        // Opens the settings screen from the page's activity without a reply.
        activity.startActivity(new Intent(activity, MeSettingActivity.class));
    }

    /**
     * Gate for every registered handler: a cleared web view, or a missing or finishing activity,
     * drops the JS call before any callback is stored.
     */
    private boolean checkContext() {
        ImgoWebView webView = getWebView();
        if (webView == null) {
            return false;
        }

        Activity activity = webView.activity;
        return !(activity == null || activity.isFinishing());
    }

    @Override
    public void callback(@Nullable String fname, @Nullable String data) {
        // Removing instead of reading makes each stored callback one-shot; a name with no pending
        // callback, or one already answered, is ignored.
        H5JsCallback callback = mCallBackFunctionMap.remove(fname);
        if (callback != null) {
            callback.onResult(data);
        }
    }

    @Override
    public void callback(@Nullable String fname, @Nullable JsonObject data) {
        // Same one-shot lookup, but passes a JsonObject to the page through onResultJson instead
        // of a string.
        H5JsCallback callback = mCallBackFunctionMap.remove(fname);
        if (callback != null) {
            callback.onResultJson(data);
        }
    }

    @Nullable
    private ImgoWebView getWebView() {
        // Returns null after destroy and also once the web view has been garbage-collected.
        return mWebViewRef == null ? null : mWebViewRef.get();
    }

    @Override
    public void registerHandler(final String methodName, final ImgoWebView webView) {
        // One handler per method name. methodName must match a method declared in this class that
        // takes a single String, or every call to it fails in the catch below.
        webView.registerHandler(methodName, new JsHandler() {
            @Override
            public void handle(String data, JsCallback jsCallback) {
                // Calls that arrive after destroy or while the activity finishes are dropped
                // before a callback is stored, so nothing is left waiting in the map.
                if (!checkContext()) {
                    return;
                }

                MLog.d("150", "ImgoWebJavascriptImpl", String.format("JS called method: %s()", methodName));

                // The callback is stored before the method runs, so the method can answer through
                // callback(methodName, ...) or take the callback for itself, as login and
                // getIabSkuDetail do.
                mCallBackFunctionMap.put(methodName, new H5JsCallback(jsCallback));
                try {
                    // getDeclaredMethod finds methods declared in this class, including ones not
                    // on the interface, but not inherited ones. An unknown name throws
                    // NoSuchMethodException, and exceptions from inside the target arrive wrapped
                    // in InvocationTargetException; both land in the catch.
                    ImgoWebJavascriptImpl.class.getDeclaredMethod(methodName, String.class)
                            .invoke(ImgoWebJavascriptImpl.this, data);
                } catch (Exception e) {
                    e.printStackTrace();
                    //调用反射对应的方法若出现任何异常，立即移除请求以免消耗内存
                    mCallBackFunctionMap.remove(methodName);
                }
            }
        });
    }

    @Override
    public void handleShowShareMenusCallback(String name, int value) {
        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }

        // Pushes the user's share choice to the page without being asked: code 200, a data object
        // with the chosen name and value, and methodName showShareMenusCallback. The page's reply
        // is ignored.
        JsParameterShareResult result = new JsParameterShareResult();
        result.code = 200;
        result.data = new JsParameterShareResult.JsShareResultData();
        result.data.name = name;
        result.data.value = value;
        result.methodName = "showShareMenusCallback";

        String json = JsonUtils.toJson(result, JsParameterShareResult.class);

        webView.sendMessage("showShareMenusCallback", json, new JsCallback() {
            @Override
            public void onCallBack(String data) {
            }
        });

        LogUtil.info("ImgoWebJavascriptImpl", "handleShowShareMenusCallback: " + json);
    }

    @Override
    public void onUserCaptureScreen(String data) {
        JsParameterScreenshot parameter = null;
        try {
            parameter = JsonUtils.fromJson(data, JsParameterScreenshot.class);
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

        // Without a screenshot callback on the web view, the request is dropped without a reply.
        H5ScreenShotCallback callback = webView.screenShotCallback;
        if (callback == null) {
            return;
        }

        //开启或关闭监听
        webView.mIsEnabled = parameter.screenshot == 1;

        //开始监听
        if (parameter.screenshot == 1) {
            // screenshot equal to 1 enables and starts listening; any other value only clears
            // mIsEnabled, and there is no stop call here.
            callback.startScreenShotListen();
        }

        //手动触发分享
        if (parameter.manual == 1) {
            // manual is independent of screenshot, so one call can both start listening and
            // trigger a share.
            callback.triggerManualShare();
        }

        callback("onUserCaptureScreen", "");
    }

    public void isInstallCMBAPP(String str) {
        Log.i("h5pay", "isInstallCMBAPP: json --> " + str);
        String cb = "isInstallCMBAPP";
        // Answers with a hand-built envelope through onRawResult, for example
        // {"code":200,"data":{"value":1},"methodName":"isInstallCMBAPP"} when the package is
        // installed and value 0 when it is not.
        String data = "{\"code\":200,\"data\":{\"value\":" + (IntentUtils.isAppInstalled(AppContext.getContext(), "cmb.pb") ? 1 : 0) + "},\"methodName\":\"" + cb + "\"}";
        H5JsCallback _cb = mCallBackFunctionMap.remove(cb);
        if (null != _cb) {
            Log.i("h5pay", "isInstallCMBAPP: response --> " + data);
            _cb.onRawResult(data);
        }
    }

    /**
     * 加入QQ群聊
     */
    @Override
    public void joinQQGroup(String jsonString) {
        ImgoWebView webView = getWebView();
        Activity activity = webView.activity;
        String key = "";
        // The group key comes from the name field; a missing field or bad JSON leaves it empty and
        // leads to the parse-error toast below.
        try {
            JSONObject json = new JSONObject(jsonString);
            key = json.getString("name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(key)) {
            Intent intent = new Intent();
            // The key is appended to a fixed, already URL-encoded deep link. A failure to start
            // it, such as no app to handle it, shows the not-installed toast; the page gets no
            // reply on either path.
            intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm" +
                    ".qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
                ToastUtil.show(R.string.feedback_qq_not_installed);
            }
        } else {
            ToastUtil.show(R.string.feedback_parse_error);
        }
    }

    @Override
    public void openWXApplet(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return;
        }


        // The three fields are read in order with getString, which throws when a field is missing.
        // For example, a request without path still keeps the appId and orginId read before it and
        // goes on to launch without a path.
        String appId = "";
        String orginId = "";
        String path = "";
        try {
            JSONObject json = new JSONObject(jsonString);
            appId = json.getString("appId");
            orginId = json.getString("orginId");
            path = json.getString("path");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(orginId)) {
            MLog.e("150", "ImgoWebJavascriptImpl", "jumpActivity appId  or originId null error");
            return;
        }

        ImgoWebView webView = getWebView();
        if (webView == null) {
            MLog.e("150", "ImgoWebJavascriptImpl", "jumpActivity ImgoWebView null error");
            return;
        }

        Activity activity = webView.activity;
        if (activity == null) {
            MLog.e("150", "ImgoWebJavascriptImpl", "jumpActivity context null error");
            return;
        }
        // The API object is created for each call with the appId from the page, and the request
        // always targets the release mini program type. The result of sendReq is not checked and
        // no reply is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = orginId; // 填小程序原始id
        if (!TextUtils.isEmpty(path)) {
            req.path = path;                  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
        }
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版

        api.sendReq(req);
    }

    @Override
    public void postBigData(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return;
        }

        // Passes the raw JSON string straight to BigDataReporter, with no parsing and no reply.
        BigDataReporter.getInstance().report(jsonString, null);
    }

    @Override
    public void showToast(String jsonString) {
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject json = new JSONObject(jsonString);
                // getString throws when content is missing, so a request without it shows nothing;
                // no reply is sent in any case.
                String content = json.getString("content");
                if (!TextUtils.isEmpty(json.getString("content"))) {
                    ToastUtil.show(content);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void savePicture(final String jsonData) {

        // Only one save runs at a time in the process; a second request while IsBase64Decoding is
        // set just shows the saving toast and gets no reply.
        if (IsBase64Decoding) {
            ToastUtil.show(R.string.picture_saving);
            return;
        }
        IsBase64Decoding = true;

        ImgoWebView webView = getWebView();
        if (webView == null) {
            // Each early return clears the flag again, so a save that fails to start does not
            // block later ones.
            IsBase64Decoding = false;
            return;
        }
        final Activity activity = webView.activity;
        if (activity == null) {
            IsBase64Decoding = false;
            return;
        }

        // Parsing and base64 decoding run on a ThreadManager worker, and all UI work is posted
        // back with runOnUiThread.
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String json = null;
                    try {
                        JSONObject jsonObject = new JSONObject(jsonData);
                        json = jsonObject.getString("imgUrl");
                    } catch (JSONException e) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(R.string.download_fail);
                            }
                        });
                        e.printStackTrace();
                    }

                    if (!TextUtils.isEmpty(json)) {
                        // Data URLs are recognized in plain or percent-encoded form. The encoded
                        // form is URI-decoded first; then only the text between the first and
                        // second comma is base64-decoded.
                        if (json.toLowerCase().contains("data:image")
                                || json.toLowerCase().contains("data%3aimage")) {
                            // base64图片
                            try {
                                String src = json.toLowerCase().contains("data%3aimage") ? Uri.decode(json) : json;
                                byte[] data = Base64.decode(src.split(",")[1], Base64.DEFAULT);
                                // An undecodable payload makes decodeByteArray return null, and
                                // savePictureToAlbum turns that into a failure toast.
                                Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
                                savePictureToAlbum(activity, bmp);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // 网络图片
                            final String imgUrl = json;
                            // Network images load through ImageLoader on the UI thread. The load
                            // finishes asynchronously, after this worker has already replied and
                            // cleared the busy flag.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ImageLoader.loadBitmap(ImgoApplication.getContext(), (Object) imgUrl, new ImageLoadListener() {
                                        @Override
                                        public void onSuccess(Bitmap bitmap) {
                                            savePictureToAlbum(activity, bitmap);
                                        }

                                        @Override
                                        public void onError() {
                                            ToastUtil.show(
                                                    R.string.download_fail);
                                        }
                                    });
                                }
                            });
                        }
                    }
                    // The page is answered once the work has started, not when the picture is
                    // saved, and also when imgUrl was missing.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback("savePicture", "");
                        }
                    });
                } finally {
                    // Cleared in finally so an exception during decoding cannot leave saving
                    // blocked for later requests.
                    IsBase64Decoding = false;
                }
            }
        });
    }

    @Override
    public boolean savePictureToAlbum(@NonNull final Activity activity, Bitmap bitmap) {
        // This can run on a worker thread, so each toast is posted through runOnUiThread.
        if (bitmap == null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show(R.string.download_fail);
                }
            });
            return false;
        }

        // Without storage permission, the permission is requested and this call fails at once; the
        // user has to save again after granting it.
        if (checkAndRequestStoragePermision(activity)) {

            if (StorageUtil.isExternalStorageAvailable()) {
                // 将图片保存到指定的文件夹
                String origin_file_name1 = String
                        .format("mgtv_save_h5_%1$s.jpg", DateUtil.getCurrentTime(DateUtil.PATTERN_FILE_NAME));
                // The file is named with the current time, as mgtv_save_h5_ followed by the time
                // and .jpg, and written to files/h5 under the parent of the cache directory.
                File targetFile = BitmapUtils2.saveBitmap(bitmap, StorageUtil.getCacheDirectory(activity).getParent() + "/files/h5",
                        origin_file_name1);

                if (targetFile != null) {
                    // 将保存的图片添加到系统相册
                    try {
                        // A copy is also inserted into the media store; a failure there is logged
                        // and the save still counts as successful.
                        MediaStore.Images.Media.insertImage(activity.getContentResolver(),
                                targetFile.getAbsolutePath(), origin_file_name1, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // 通知图库更新
                    Uri localUri = FileUriUtil.getUriForFile(activity, targetFile);
                    // A scan broadcast for the saved file's URI asks the media scanner to index
                    // it.
                    Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
                    activity.sendBroadcast(scannerIntent);
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(R.string.download_fail);
                        }
                    });
                    return false;
                }
            } else {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(R.string.download_fail);
                    }
                });
                return false;
            }
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show(com.teltenix.R.string.storage_permission_denied_toast);
                }
            });
            return false;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(R.string.screenshot_save_success);
            }
        });
        // Returns true only on the path where the bitmap file was written.
        return true;
    }

    @Override
    public void invokeH5Callback() {
        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }

        // Sends an envelope with code 200 and no data to the page's invokeH5Callback handler; the
        // page's reply is ignored.
        JsParameterShareResult result = new JsParameterShareResult();
        result.code = 200;
        result.methodName = "invokeH5Callback";

        String json = JsonUtils.toJson(result, JsParameterShareResult.class);
        webView.sendMessage("invokeH5Callback", json, new JsCallback() {
            @Override
            public void onCallBack(String data) {
            }
        });

        LogUtil.info("ImgoWebJavascriptImpl", "invokeH5Callback: " + json);
    }

    private boolean checkAndRequestStoragePermision(Context context) {
        // Returns true only when the permission is already held. Otherwise, for an Activity
        // context, it starts a request with code 1 and returns false at once, since the grant
        // arrives later through the activity.
        if (PermissionUtils.hasStoragePermission(context)) {
            return true;
        } else {
            if (context instanceof Activity) {
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1);
            }
        }
        return false;
    }

    private boolean isCanShare(ImgoWebView webView) {
        // True once showShareMenus has set loggedIn on a live web view.
        return webView != null && webView.loggedIn;
    }

    @Override
    public void closeEntrance(String json) {
        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }

        // Passes the call to the lifecycle callback and answers whether or not one is attached.
        if (webView.lifeCycleCallback != null) {
            webView.lifeCycleCallback.closeEntrance();
        }
        callback("closeEntrance", "");
    }

    @Override
    public void registerClickBack(String json) {
        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }

        // Only sets the flag. No reply is sent, and the flag stays set for the rest of this
        // instance's life.
        isRegisterClickBack = true;

    }

    public boolean handerClickBack(String data) {
        ImgoWebView webView = getWebView();
        if (webView == null) {
            return false;
        }

        // Once registered, a back press is sent to the page's registerClickBack handler and true
        // tells the caller it was consumed; otherwise false leaves the press to the caller.
        if (isRegisterClickBack) {
            webView.sendMessage("registerClickBack", data, new JsCallback() {
                @Override
                public void onCallBack(String data) {
                    //不需要回调
                }
            });
            return true;
        }
        return false;
    }

    @Override
    public void changeDeviceInfo(String data) {
        // Parsed with a plain Gson; malformed JSON throws, and registerHandler's catch handles it.
        Gson gson = new Gson();
        BucketMac bucketMac = gson.fromJson(data, BucketMac.class);
        if (bucketMac == null) {
            return;
        }

        // VALUE_PRE is written on every call, so a request without Preview sets it to 0.
        ImgoHttpParams.VALUE_PRE = bucketMac.Preview ? 1 : 0;
        if (!TextUtils.isEmpty(bucketMac.type)) {
            String bucketMacState = null;
            String bucket = null;
            // Only type mac uses data as the bucket for requestNewMacById. Any other non-empty
            // type, or an empty data value, shows an error toast with the raw request.
            if ("mac".equals(bucketMac.type)) {
                bucketMacState = bucketMac.data;
            }
            if (!TextUtils.isEmpty(bucketMacState)) {
                bucket = bucketMacState;
                requestNewMacById(bucket);
            } else {
                ToastUtils.showText("error: " + data);
            }
        }
        // adRefreshStrategy does not depend on type: a non-empty value is converted to an int and
        // posted in an AdEvent built with 4.
        if (!TextUtils.isEmpty(bucketMac.adRefreshStrategy)) {
            AdEvent event = new AdEvent(4);
            event.strategy = NumberUtil.toInt(bucketMac.adRefreshStrategy);
            MgEventBus.post(event);
        }
    }

    @Override
    public void handleCloseWebview() {
        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }

        // Asks the page to close by calling its closeWebView handler with no data; the reply is
        // ignored.
        webView.sendMessage("closeWebView", null, new JsCallback() {
            @Override
            public void onCallBack(String data) {
            }
        });
    }

    @Override
    public void sendComment(String jsonData) {
        if (TextUtils.isEmpty(jsonData)) {
            return;
        }

        final ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }

        // The cast below needs a FragmentActivity; any other host drops the request.
        if (!(webView.activity instanceof FragmentActivity)) {
            return;
        }

        final FragmentActivity activity = (FragmentActivity) webView.activity;
        String parentId = "";
        String parentTitle = "";
        String parentName = "";
        try {
            JsonParser parser = new JsonParser();
            // JSON that is not an object makes getAsJsonObject throw, which the final catch
            // handles like any other parse error.
            JsonObject json = parser.parse(jsonData).getAsJsonObject();
            if (json == null) {
                return;
            }

            JsonElement subjectTypeElement = json.get("subjectType");
            JsonElement subjectIdElement = json.get("subjectId");
            JsonElement parentIdElement = json.get("parentId");
            JsonElement titleElement = json.get("title");
            JsonElement nameElement = json.get("name");

            // subjectType and subjectId are required; missing or empty values end the call without
            // a reply.
            if (subjectTypeElement == null || subjectIdElement == null) {
                return;
            }
            String subjectType = subjectTypeElement.getAsString();
            String subjectId = subjectIdElement.getAsString();

            if (TextUtils.isEmpty(subjectType) || TextUtils.isEmpty(subjectId)) {
                return;
            }

            CommentUtil commentUtil = new CommentUtil(activity, subjectType, subjectId);
            // The page is answered only when CommentUtil reports the finished comment JSON, so the
            // reply is asynchronous.
            commentUtil.setCallback(new CommentUtil.CommentCallback() {
                @Override
                public void onCommentJsonReady(String jsonStr) {
                    callback("sendComment", jsonStr);
                }

                @Override
                public void onFragmentShown(Fragment fragment) {
                    if (fragment != null) {
                        // The shown fragment is connected to the web view's activity results, so
                        // results for screens it starts reach it; each new fragment replaces the
                        // previous listener.
                        webView.activityResultListener = new ImgoWebView.ActivityResultListener() {
                            @Override
                            public void onResult(int requestCode, int resultCode, Intent data) {
                                fragment.onActivityResult(requestCode, resultCode, data);
                            }
                        };
                    }
                }
            });

            // A reply is made only when parentId is non-empty and parses to a long other than -1.
            // For example, "123" replies to comment 123, while "abc" or "-1" opens the fragment
            // for a new comment.
            if (parentIdElement != null && !TextUtils.isEmpty(parentIdElement.getAsString())
                    && NumberUtil.parseLong(parentIdElement.getAsString(), -1L) != -1L) {
                parentId = parentIdElement.getAsString();
                parentTitle = titleElement == null ? "" : titleElement.getAsString();
                parentName = nameElement == null ? "" : nameElement.getAsString();

                // The parent comment is rebuilt with only its id, title and author nickname;
                // content is left empty.
                CommentEntity.Data.Comment replyComment = new CommentEntity.Data.Comment();
                replyComment.commentId = NumberUtil.toLong(parentId);
                replyComment.title = parentTitle;
                replyComment.content = "";
                replyComment.user = new CommentEntity.Data.Comment.User();
                replyComment.user.nickName = parentName;
                commentUtil.replyCommentFragment(replyComment);
            } else {
                commentUtil.sendCommentFragment();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void isHalfWebview(String data) {
        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }

        boolean isHalfWebview = false;
        if (webView.lifeCycleCallback != null) {
            isHalfWebview = webView.lifeCycleCallback.isHalfScreen();
        }
        // Answered as the string "1" or "0"; without a lifecycle callback it reports "0".
        int result = !isHalfWebview ? 0 : 1;
        callback("isHalfWebview", String.valueOf(result));
    }

    @Override
    public void handleWebViewBecomeActive() {
        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }

        // Tells the page it has become active; the reply is ignored.
        webView.sendMessage("webviewBecomeActive", null, new JsCallback() {
            @Override
            public void onCallBack(String data) {
            }
        });
    }

    @Override
    public void handleWebViewEnterBackground() {
        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }

        // Tells the page it has moved to the background; the reply is ignored.
        webView.sendMessage("webviewEnterBackground", null, new JsCallback() {
            @Override
            public void onCallBack(String data) {
            }
        });
    }

    @Override
    public void scanDiscern(String data) {
        JsParameterFaceScan parameter = null;
        try {
            parameter = JsonUtils.fromJson(data, JsParameterFaceScan.class);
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

        if (webView.activity == null) {
            return;
        }

        // Starts the scan. The image arrives later through handleActivityResult, which answers
        // under scanDiscern.
        ScanFaceHelper.scanFace(parameter, webView);
    }

    private void requestNewMacById(@NonNull final String bucket) {
        // A silent GET with the bucket and pre set to 1; each callback casts its response to
        // BucketMacEntity.
        HttpTask task = new HttpTask(AppContext.getContext());
        final ImgoHttpParams params = new ImgoHttpParams();
        params.put("bucket", bucket);
        params.put("pre", 1);
        task.setSilent(true).get("http://service.example/odin/c1/bucket/mac", params, new ImgoHttpCallBack() {
            @Override
            public void previewCache(Object o) {
                BucketMacEntity response = (BucketMacEntity) o;
                onMacPreviewCache(response);
            }

            @Override
            public void success(Object o) {
                BucketMacEntity macResponse = (BucketMacEntity) o;
                applyPreviewMac(macResponse);
            }

            @Override
            public void failed(@Nullable Object o, int i, int i1, @Nullable String s, @Nullable Throwable throwable) {
                BucketMacEntity macResponse = (BucketMacEntity) o;
                handleMacFailure(macResponse, i, i1, s, throwable);
            }

            // ---------------------------------------------------------------------------------------------------------

            public void onMacPreviewCache(BucketMacEntity response) {
            }

            public void applyPreviewMac(BucketMacEntity response) {
                // A response without data or mac only shows an error toast built from the
                // response's toString.
                if (response == null || response.data == null || TextUtils.isEmpty(response.data.mac)) {
                    ToastUtils.showText("error: " + response);
                    return;
                }

                // On success, the mac is applied through DeviceUtil.setMac and the bucket is kept
                // in MainMeFragment.bucketTip; the toast says the change lasts until the process
                // is killed.
                ToastUtils.showText("预览用6位Mac地址：" + response.data.mac + "\n杀进程后恢复");
                MainMeFragment.bucketTip = bucket;
                DeviceUtil.setMac(response.data.mac);
            }

            public void handleMacFailure(BucketMacEntity response, int errorType, int statusCode, @Nullable String body, @Nullable Throwable t) {
                // Runs the base failure handling before showing the error toast.
                super.failed(response, errorType, statusCode, body, t);
                ToastUtils.showText("error: " + response);
            }
        });
    }

    @Override
    public void sendZLComment(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }

        CommentEntity.Data.Comment comment = (CommentEntity.Data.Comment) JsonUtils.fromJson(data,
                (Type) CommentEntity.Data.Comment.class);
        if (comment == null) {
            return;
        }

        PlayerEvent flushEvent = null;
        // A parentId that parses to 0 posts PlayerEvent(6); any other value posts PlayerEvent(7).
        if (NumberUtil.parseInt(comment.parentId) == 0) {
            flushEvent = new PlayerEvent(6);
        } else {
            flushEvent = new PlayerEvent(7);

            // 用 parentName 传递被回复评论的作者
            comment.user = new CommentEntity.Data.Comment.User();
            // The new user object replaces any user already parsed from the JSON.
            comment.user.nickName = comment.parentName;
        }

        flushEvent.data = comment;
        // No reply is sent to the page; event bus listeners receive the comment.
        MgEventBus.post(flushEvent);
    }

    @Override
    public void handleFetchZLComment(String data) {
        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }

        // Passes data to the page's fetchZlComment handler with a default callback.
        webView.sendMessage("fetchZlComment", data, new DefaultJsCallback());
    }

    @Override
    public void handleWebViewVideoPause() {
        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }

        // The event name webviewVedioPause must match the page's handler name exactly.
        webView.sendMessage("webviewVedioPause", null, new DefaultJsCallback());
    }

    @Override
    public void webviewVedioPlay(String data) {
        // Plays nothing itself; it posts PlayerEvent(8) for player listeners and sends no reply.
        MgEventBus.post(new PlayerEvent(8));
    }

    /**
     * 扫码登录
     */
    public void scanQRCode(String data) {
        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }

        Activity activity = webView.activity;
        if (activity == null) {
            return;
        }

        // With camera permission, the capture screen opens through the router; otherwise a
        // separate permission activity is started. No reply is sent either way.
        if (PermissionUtils.hasPermission(activity, Manifest.permission.CAMERA)) {
            RouterBuilder builder = new RouterBuilder();
            builder.withPath("/mgtv/MeLoginCaptureActivity").build().navigateFrom(activity);
        } else {
            Intent i = new Intent(activity, CapturePermissionRequestActivity.class);
            activity.startActivity(i);
        }
    }

    public void requestTouchEvent(String data) {
        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }

        if (webView.activity == null) {
            return;
        }

        JsParameterTouchRequest parameter = null;
        try {
            parameter = JsonUtils.fromJson(data, JsParameterTouchRequest.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (parameter == null) {
            return;
        }

        // touchEvent equal to 1 turns setH5RequestTouchEvent on; any other value turns it off.
        webView.setH5RequestTouchEvent(parameter.touchEvent == 1);
    }

    @Override
    public void handleActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // One listener serves all three request codes and answers the page under scanDiscern with
        // a JSON object holding imageString.
        ScanFaceHelper.OnCallBackProcessResultListener listener = new ScanFaceHelper.OnCallBackProcessResultListener() {
            @Override
            public void onResult(String s) {
                JsonObject dataObj = new JsonObject();
                dataObj.addProperty("imageString", s);
                callback("scanDiscern", dataObj);
            }
        };

        // Codes 10000, 10001 and 10002 go to face, card and photo processing; the face and photo
        // paths also receive the current web view.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 10000: // 扫面部识别
                    ScanFaceHelper.processScanFace(data, getWebView(), listener);
                    break;
                case 10001: // 扫证件
                    ScanFaceHelper.processScanCard(data, listener);
                    break;
                case 10002: // 相册中选择
                    ScanFaceHelper.processSelectPhoto(data, getWebView(), listener);
                    break;
                default:
                    break;
            }
        } else {
            // A failed or cancelled photo pick still answers with an empty imageString; the other
            // codes send nothing on failure.
            if (requestCode == 10002) {
                listener.onResult("");
            }
        }
    }

    @Override
    public void showMangoKid(String jsonData) {
        LogUtil.verbose(TAG, "showMangoKid");

        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }

        Fragment fragment = webView.fragment;
        // Only a WebViewFragment host can receive the info; other hosts do nothing, and no reply
        // is sent.
        if (fragment != null && fragment instanceof WebViewFragment) {
            final WebViewFragment webViewFragment = (WebViewFragment) fragment;
            // request yeah pet info
            MgKidNetHelper.requestPetInfo(new HttpTask(AppContext.getContext()), "qt_webview",
                    "jifen", new ImgoHttpCallBack() {
                        @Override
                        public void previewCache(Object obj) {
                            YeahPetInfoEntity data = (YeahPetInfoEntity) obj;
                            onPetInfoPreviewCache(data);
                        }

                        @Override
                        public void success(Object obj) {
                            YeahPetInfoEntity data = (YeahPetInfoEntity) obj;
                            onPetInfoReceived(data);
                        }

                        public void onPetInfoReceived(YeahPetInfoEntity data) {
                            // Fresh results go to the fragment tagged qt_webview and
                            // mgkid_jifen_show; cached previews are ignored.
                            webViewFragment.onReceiveYeahPetInfo(data, "qt_webview",
                                    "mgkid_jifen_show");
                        }

                        public void onPetInfoPreviewCache(YeahPetInfoEntity data) {
                        }
                    });

        }
    }

    public void showNewShareDialog(ImgoWebView webView) {

        if (webView == null) {
            return;
        }

        final Activity activity = webView.activity;
        // A missing or destroyed activity ends the call before any dialog is shown.
        if (null == activity || activity.isDestroyed()) {
            return;
        }

        // The share parameters saved by showShareMenus decide the dialog. When present, they are
        // passed as JSON, with extra handling for the copy, browser and refresh items. When
        // absent, a bare web-share ShareInfo is used and only refresh is handled.
        final String shareJson = webView.getShareParameter();
        if (shareJson != null) {
            MGShareActivity.goShare(activity, shareJson, 0,
                    new ShareResultListener(activity) {
                        @Override
                        public void onShareItemClick(int type, ShareInfo shareInfo) {
                            super.onShareItemClick(type, shareInfo);
                            // The base class handles the click first; types 5, 14 and 9 then add
                            // copy-link, open-in-browser and reload, and other types get only the
                            // base handling.
                            switch (type) {
                                case 5: // 复制链接
                                    // Copies the current page URL and returns straight after its
                                    // result toast.
                                    boolean ok = DialogUtils.copyToClipboard(activity, webView.getUrl());
                                    if (ok) {
                                        ToastUtils.show(com.rallerel.player.R.string.share_copy_link_success);
                                    } else {
                                        ToastUtils.show(com.rallerel.player.R.string.share_copy_link_failed);
                                    }
                                    return;
                                case 14: // 外部浏览器打开
                                    Intent scheme = new Intent();
                                    scheme.setAction(Intent.ACTION_VIEW);
                                    scheme.setData(Uri.parse(webView.getUrl()));
                                    activity.startActivity(scheme);
                                    break;
                                case 9: // 刷新
                                    if (webView != null) {
                                        webView.reload();
                                    }
                                    break;
                            }
                        }
                    });
        } else {
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setWebShare(true);
            MGShareActivity.goShare(activity, shareInfo, 0,
                    new ShareResultListener(activity) {
                        @Override
                        public void onShareItemClick(int type, ShareInfo shareInfo) {
                            super.onShareItemClick(type, shareInfo);
                            // In the fallback dialog, only type 9 adds a reload of the page.
                            if (type == 9 && webView != null) {
                                webView.reload();
                            }
                        }
                    });
        }
    }

    @WithTryCatchRuntime
    public void addCalendarEvent(final String jsonData) {
        ImgoWebView webView = getWebView();
        if (webView == null) {
            // Only a result code is reported: 4 when the web view or its activity is gone, 3 when
            // both are alive.
            opCalendarCallback(4);
            return;
        }

        Activity activity = webView.activity;
        if (activity == null || activity.isDestroyed()) {
            opCalendarCallback(4);
            return;
        }

        opCalendarCallback(3);
    }

    @WithTryCatchRuntime
    private void opCalendarCallback(final int resultCode) {
        // Wraps the code in JsParameterCalenderResult and answers under addCalendarEvent; callback
        // ignores it when no request is pending.
        JsParameterCalenderResult parameter = new JsParameterCalenderResult();
        parameter.resultCode = resultCode;
        callback("addCalendarEvent", JsonUtils.toJson(parameter, JsParameterCalenderResult.class));
    }
}
