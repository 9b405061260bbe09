/*
 * Handles the page-level JS bridge calls that steer the hosting web view and its fragment: touch
 * handling, closing, reload requests, the title, back-button handling, status-bar icon colour,
 * notch safe areas, toasts, and a message pushed back to the page. invoke maps each name listed by
 * apis() to a private handler that takes the raw JSON string and the callback. Handlers reach the
 * host through getFragment(), getWebView(), getActivity() and getContext() from BaseApi, and cast
 * the fragment to XWebViewFragment only after an instanceof check. Several handlers only write a
 * field on the fragment or web view, such as pendingReload, quitMode or fullScreenMode, and then
 * resolve with an empty string.
 */
package com.rallerel.oversea.xweb.jsapi.view;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.auto.service.AutoService;
import com.rallerel.oversea.xweb.XWebViewFragment;
import com.rallerel.oversea.xweb.entity.JsParameterCutout;
import com.rallerel.oversea.xweb.entity.JsParameterCutoutResult;
import com.rallerel.oversea.xweb.entity.JsParameterSetWebview;
import com.rallerel.oversea.xweb.entity.JsParameterShareResult;
import com.rallerel.oversea.xweb.entity.JsParameterWebTitle;
import com.rallerel.oversea.xweb.jsapi.BaseApi;
import com.rallerel.oversea.xweb.jsapi.IApi;
import com.rallerel.oversea.xweb.jsapi.JsApiCallback;
import com.rallerel.oversea.xweb.jsbridge.BridgeWebView;
import com.rallerel.oversea.xweb.web.WebQuitMode;
import com.rallerel.oversea.xweb.web.XWebView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import notch.NotchHelper;

import json.JsonUtils;

import jsbridge.StringCallback;

import app.xweb.WebLogger;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui2.StatusBarHelper;

import app.util7.ScreenUtil;
import app.util7.ToastUtils;

@AutoService(IApi.class)
public class XWebViewModule extends BaseApi {
    /**
     * These constants are the method names the page sends; the same constants feed apis() and the
     * switch in invoke, so a name is changed in one place.
     */
    private static final String METHOD_ALLOW_TOUCH_EVENT = "isAllowTouchEvent";
    private static final String METHOD_REQUEST_TOUCHEVENT = "requestTouchEvent";
    private static final String METHOD_CLOSE_WEBVIEW = "closeWebView";
    private static final String METHOD_REFRESH_PAGE = "refreshPage";
    private static final String METHOD_SET_WEBVIEW_TITLE = "setWebviewTitle";
    private static final String METHOD_CLOSE_ENTRANCE = "closeEntrance";
    private static final String METHOD_REGISTER_CLICKBACK = "registerClickBack";
    private static final String METHOD_GET_SCREEN_CUTOUTINFO = "getScreenCutoutInfo";
    private static final String METHOD_SET_WEBVIEW = "setWebview";
    private static final String METHOD_INVOKE_H5CALLBACK = "invokeH5Callback";
    private static final String METHOD_IS_HALFWEBVIEW = "isHalfWebview";

    private static final String METHOD_SHOW_TOAST = "showToast";

    @Override
    public String[] apis() {
        // A name listed here that has no case in invoke reaches the default branch there and gets
        // no callback.
        return new String[]{
                METHOD_ALLOW_TOUCH_EVENT,
                METHOD_REQUEST_TOUCHEVENT,
                METHOD_CLOSE_WEBVIEW,
                METHOD_REFRESH_PAGE,
                METHOD_SET_WEBVIEW_TITLE,
                METHOD_CLOSE_ENTRANCE,
                METHOD_REGISTER_CLICKBACK,
                METHOD_GET_SCREEN_CUTOUTINFO,
                METHOD_SET_WEBVIEW,
                METHOD_IS_HALFWEBVIEW,
                METHOD_INVOKE_H5CALLBACK,
                METHOD_SHOW_TOAST
        };
    }

    @Override
    public void invoke(String method, String json, JsApiCallback callback, Bundle arguments) {
        switch (method) {
            case METHOD_ALLOW_TOUCH_EVENT:
                isAllowTouchEvent(json, callback);
                break;
            case METHOD_REQUEST_TOUCHEVENT:
                requestTouchEvent(json, callback);
                break;
            case METHOD_CLOSE_WEBVIEW:
                closeWebView(json, callback);
                break;
            case METHOD_REFRESH_PAGE:
                refreshPage(json, callback);
                break;
            case METHOD_SET_WEBVIEW_TITLE:
                setWebviewTitle(json, callback);
                break;
            case METHOD_CLOSE_ENTRANCE:
                closeEntrance(json, callback);
                break;
            case METHOD_REGISTER_CLICKBACK:
                registerClickBack(json, callback);
                break;
            case METHOD_GET_SCREEN_CUTOUTINFO:
                getScreenCutoutInfo(json, callback);
                break;
            case METHOD_SET_WEBVIEW:
                setWebview(json, callback);
                break;
            case METHOD_IS_HALFWEBVIEW:
                isHalfWebview(json, callback);
                break;
            case METHOD_INVOKE_H5CALLBACK:
                invokeH5Callback(json, callback);
                break;
            case METHOD_SHOW_TOAST:
                showToast(json, callback);
                break;
            // Unknown names fall through without resolving or rejecting the callback.
            default:
                break;
        }
    }

    /**
     * closeEntrance and closeWebView do the same thing: ask the fragment to close its page, then
     * resolve "" whether or not such a fragment was present.
     */
    private void closeEntrance(String json, JsApiCallback callback) {
        if (getFragment() != null && getFragment() instanceof XWebViewFragment) {
            ((XWebViewFragment) getFragment()).closePage();
        }
        callback.resolve("");
    }

    private void closeWebView(String json, JsApiCallback callback) {
        if (getFragment() != null && getFragment() instanceof XWebViewFragment) {
            ((XWebViewFragment) getFragment()).closePage();
        }
        callback.resolve("");
    }

    /**
     * Reads touchEvent as an int, defaulting to 0 when the key is missing or not numeric, and
     * hands it to the web view; unlike most handlers here, it rejects with an error when there is
     * no web view.
     */
    private void isAllowTouchEvent(String json, JsApiCallback callback) {
        XWebView webView = getWebView();
        if (webView == null) {
            callback.onError("webView == null");
            return;
        }
        try {
            JSONObject jObj = new JSONObject(json);
            int allowTouchEvent = jObj.optInt("touchEvent", 0);
            webView.setTouchEvent(allowTouchEvent);
        } catch (JSONException e) {
            // Malformed JSON is only printed: setTouchEvent is skipped, yet the callback still
            // resolves with "".
            e.printStackTrace();
        }
        callback.resolve("");
    }

    /**
     * Answers "1" when the fragment reports half-screen mode and "0" when it does not; "" means
     * the host is not an XWebViewFragment and could not be asked.
     */
    private void isHalfWebview(String json, JsApiCallback callback) {
        if (getFragment() != null && getFragment() instanceof XWebViewFragment) {
            callback.resolve(String.valueOf(((XWebViewFragment) getFragment()).isHalfScreenMode() ? 1 : 0));
        } else {
            callback.resolve("");
        }
    }

    /**
     * Pushes a message named invokeH5Callback back to the page carrying code 200 and the method
     * name, ignores the page's reply, then resolves "". With no web view it returns early and the
     * callback is never called.
     */
    private void invokeH5Callback(String json, JsApiCallback callback) {
        BridgeWebView webView = getWebView();
        if (webView == null) {
            return;
        }
        JsParameterShareResult parameterShareResult = new JsParameterShareResult();
        parameterShareResult.code = 200;
        parameterShareResult.methodName = METHOD_INVOKE_H5CALLBACK;
        webView.sendMessage(METHOD_INVOKE_H5CALLBACK, JsonUtils.toJson(parameterShareResult, JsParameterShareResult.class), new StringCallback() {
            @Override
            public void onResult(String json) {

            }
        });
        callback.resolve("");
    }

    /**
     * Only sets pendingReload on the web view; this method starts no reload itself, and it
     * resolves "" even when there is no web view.
     */
    private void refreshPage(String json, JsApiCallback callback) {
        if (getWebView() != null) {
            getWebView().pendingReload = true;
        }
        callback.resolve("");
    }

    /**
     * Chooses the back-button mode and the stack-interception flag. Traces: an empty body or "{}"
     * gives ALWAYS; {"enable":1} gives ALWAYS; {"enable":1,"auto_disable":1} gives ONCE;
     * {"enable":0} keeps DEFAULT; "interceptStack":1 sets interception to true.
     */
    private void registerClickBack(String json, JsApiCallback callback) {
        WebQuitMode registerClickBackType = WebQuitMode.DEFAULT;
        boolean interceptStack = false;
        if (TextUtils.isEmpty(json) || "{}".equals(json)) {
            registerClickBackType = WebQuitMode.ALWAYS;
        } else {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // getInt throws when enable is missing, so a body such as {"interceptStack":1}
                // lands in the catch with the mode still DEFAULT and interceptStack still false,
                // because the throw happens before interceptStack is read.
                int enable = jsonObject.getInt("enable");
                int autoDisable = jsonObject.has("auto_disable") ? jsonObject.getInt("auto_disable") : 0;
                if (enable == 1) {
                    if (autoDisable == 1) {
                        registerClickBackType = WebQuitMode.ONCE;
                    } else {
                        registerClickBackType = WebQuitMode.ALWAYS;
                    }
                }
                int interceptStackParam = jsonObject.has("interceptStack") ? jsonObject.getInt("interceptStack") : 0;
                if (interceptStackParam == 1) {
                    interceptStack = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Both fields are written together on each call, replacing any earlier registration;
        // quitOnBackEnabled receives the interceptStack value, not the enable flag.
        if (getFragment() != null && getFragment() instanceof XWebViewFragment) {
            ((XWebViewFragment) getFragment()).quitOnBackEnabled = interceptStack;
            ((XWebViewFragment) getFragment()).quitMode = registerClickBackType;
        }
        callback.resolve("");
    }

    /**
     * Resolves, rather than rejecting, with a text pointing to isAllowTouchEvent; nothing on the
     * web view changes.
     */
    private void requestTouchEvent(String json, JsApiCallback callback) {
        callback.resolve("Error!!!, please use isAllowTouchEvent to replace requestTouchEvent");
    }

    /**
     * A body that does not parse into JsParameterSetWebview resolves "" at once, leaving both
     * full-screen mode and the status bar untouched.
     */
    private void setWebview(String json, JsApiCallback callback) {
        WebLogger.infoWithTag("BaseApi", "setWebview() json = " + json);
        JsParameterSetWebview jswebview = JsonUtils.fromJson(json, JsParameterSetWebview.class);
        if (jswebview == null) {
            callback.resolve("");
            return;
        }
        try {
            boolean isHalfWebView = false;
            if (getFragment() != null && getFragment() instanceof XWebViewFragment) {
                ((XWebViewFragment) getFragment()).fullScreenMode = jswebview.fullScreenRuler == 1;
                // Half-screen mode is read after the write above; with no XWebViewFragment it
                // stays false, so the status bar may still be styled.
                isHalfWebView = ((XWebViewFragment) getFragment()).isHalfScreenMode();
            }
            // Status-bar icons change only when a style is given and the view is not half-screen;
            // white asks for light icons, black for dark, and any other style changes nothing.
            if (!TextUtils.isEmpty(jswebview.navigationBarTextStyle) && !isHalfWebView) {
                if (jswebview.isWhiteNaviBar()) {
                    StatusBarHelper.setLightStatusBarIcons(getActivity().getWindow(), true);
                } else if (jswebview.isBlackNaviBar()) {
                    StatusBarHelper.setLightStatusBarIcons(getActivity().getWindow(), false);
                }
            }
        } catch (Exception e) {
            // Any exception, such as getActivity() returning null, is only logged, and the call
            // still resolves "".
            WebLogger.errorWithTag("BaseApi", "getWebView() Exception: " + e.getMessage());
        }
        callback.resolve("");
    }

    /**
     * Builds the safe-area answer: the title-bar-hidden and full-screen flags come from the
     * fragment when it is an XWebViewFragment, and the notch flag and four insets come from the
     * static NotchHelper.NotchInfo values.
     */
    private void getScreenCutoutInfo(String json, JsApiCallback callback) {
        JsParameterCutout jsonParameterCutout = JsonUtils.fromJson(json, JsParameterCutout.class);
        JsParameterCutoutResult parameterCutoutResult = new JsParameterCutoutResult();
        if (getFragment() != null && getFragment() instanceof XWebViewFragment) {
            parameterCutoutResult.isHideNavBar = ((XWebViewFragment) getFragment()).isTitleBarHidden() ? 1 : 0;
            parameterCutoutResult.fullScreenRuler = ((XWebViewFragment) getFragment()).fullScreenMode ? 1 : 0;
        }
        parameterCutoutResult.hasNotch = NotchHelper.NotchInfo.hasNotch ? 1 : 0;
        parameterCutoutResult.safeLeft = NotchHelper.NotchInfo.safeLeft;
        parameterCutoutResult.safeTop = NotchHelper.NotchInfo.safeTop;
        // Runs after safeTop was copied from NotchInfo: when the request reports isFromXM and the
        // device has no notch, safeTop is replaced by the status-bar height. A null or unparsable
        // request keeps the NotchInfo value.
        if (jsonParameterCutout != null && jsonParameterCutout.isFromXM() && !NotchHelper.NotchInfo.hasNotch) {
            parameterCutoutResult.safeTop = ScreenUtil.getStatusBarHeight(getContext());
        }
        parameterCutoutResult.safeRight = NotchHelper.NotchInfo.safeRight;
        parameterCutoutResult.safeBottom = NotchHelper.NotchInfo.safeBottom;
        callback.resolve(JsonUtils.toJson(parameterCutoutResult, JsParameterCutoutResult.class));
    }

    /**
     * A failed parse or an empty title resolves "" without touching the fragment's title.
     */
    private void setWebviewTitle(String json, JsApiCallback callback) {
        WebLogger.infoWithTag("BaseApi", "setWebviewTitle() json:" + json);
        JsParameterWebTitle jsWebTitle = null;
        try {
            jsWebTitle = JsonUtils.fromJson(json, JsParameterWebTitle.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsWebTitle == null || TextUtils.isEmpty(jsWebTitle.title)) {
            callback.resolve("");
            return;
        }
        if (getFragment() != null && getFragment() instanceof XWebViewFragment) {
            ((XWebViewFragment) getFragment()).setWebTitle(jsWebTitle.title);
        }
        callback.resolve("");
    }

    @WithTryCatchRuntime
    private void showToast(String json, JsApiCallback callback) {
        // An empty body skips straight to resolving; getString throws when content is absent,
        // which is caught, so the page always gets "" back and sees no error.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jObj = new JSONObject(json);
                if (!TextUtils.isEmpty(jObj.getString("content"))) {
                    ToastUtils.showBottomToast(jObj.getString("content"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        callback.resolve("");
    }
}
