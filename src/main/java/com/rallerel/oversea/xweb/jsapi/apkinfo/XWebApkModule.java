/*
 * Exposes named native actions to web pages: the bridge calls invoke with a method name, a JSON
 * parameter string and a callback, and invoke routes the name to one private handler. Most
 * handlers parse the JSON into a parameter entity or JSONObject, hand off to XWebApiProxy,
 * XWebManager, XWebNavigator or an Android Intent, and report back through resolve, resolveJson,
 * rejectRaw or onError. The handlers jumpController and canOpenApp run inside the try/catch
 * aspect. Their join-point descriptors are built once in the static initializer, before any call.
 * apis() lists the names the module claims, and each one needs a matching case in invoke.
 */
package com.rallerel.oversea.xweb.jsapi.apkinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.auto.service.AutoService;
import com.rallerel.imgo.base.RootActivity;
import com.rallerel.oversea.xweb.XWebManager;
import com.rallerel.oversea.xweb.api.XWebApiProxy;
import com.rallerel.oversea.xweb.entity.JsParameterApp;
import com.rallerel.oversea.xweb.entity.JsParameterChannel;
import com.rallerel.oversea.xweb.entity.JsParameterDslChannel;
import com.rallerel.oversea.xweb.entity.JsParameterJumpApp;
import com.rallerel.oversea.xweb.entity.JsParameterJumpPage;
import com.rallerel.oversea.xweb.jsapi.BaseApi;
import com.rallerel.oversea.xweb.jsapi.IApi;
import com.rallerel.oversea.xweb.jsapi.JsApiCallback;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import weaving.JoinPointFactory;

import hook.ImgoContextManager;

import app.jsapi.aspect.CanOpenAppAroundBody;
import app.jsapi.aspect.JumpControllerAroundBody;

import org.aspectj.lang.JoinPoint;
import org.json.JSONException;
import org.json.JSONObject;

import app.util7.AppInstallUtils;
import app.util7.DeviceInfo;
import app.util7.ToastUtils;

import app.xweb.AppInstallStatusHelper;
import app.xweb.WebLogger;

import app.xweb2.XWebNavigator;

import json.JsonUtils;

/**
 * AutoService registers this class as an IApi provider, so it can be found through ServiceLoader
 * without a direct reference.
 */
@AutoService({IApi.class})
public class XWebApkModule extends BaseApi {
    public static final int REQUEST_CODE_JUMP = 202;
    // Static join-point descriptor for jumpController. ajc$preClinit fills it when the class
    // loads, and every woven call passes it to JoinPointFactory.makeJP.
    private static JoinPoint.StaticPart ajc$tjp_0;
    // Static join-point descriptor for canOpenApp, filled in the same way as ajc$tjp_0.
    private static JoinPoint.StaticPart ajc$tjp_1;

    // Reached through the "networkCapture" name. It ignores the parameter string and resolves with
    // an empty string once the proxy call returns.
    private void jumpBackNetCapture(String str, JsApiCallback jsApiCallback) {
        XWebApiProxy.getInstance().openNetCapture(getContext());
        jsApiCallback.resolve("");
    }

    // Ignores its parameter and resolves with an empty string after the proxy opens the page for
    // the current context.
    private void backDoor(String str, JsApiCallback jsApiCallback) {
        XWebApiProxy.getInstance().openBackDoor(getContext());
        jsApiCallback.resolve("");
    }

    // Public, but reached from the page only through the "scanQRCode" case. The parameter string
    // is unused.
    public void scanQRCode(String str, JsApiCallback jsApiCallback) {
        XWebApiProxy.getInstance().openScan(getContext());
        jsApiCallback.resolve("");
    }

    // Reached through the "changeVersion" name. The name used in invoke differs from the method
    // name.
    private void jumpBackChangeVersion(String str, JsApiCallback jsApiCallback) {
        XWebApiProxy.getInstance().openChangeVersion(getContext());
        jsApiCallback.resolve("");
    }

    private void jumpToAppAuthoritySettings(String str, JsApiCallback jsApiCallback) {
        XWebApiProxy.getInstance().openPrivacySetting(getContext());
        jsApiCallback.resolve("");
    }

    // Woven by AspectJ: the body runs through the try/catch aspect.
    @WithTryCatchRuntime
    private void jumpController(String json, JsApiCallback callback) {
        // Builds a join point from the static descriptor and this call's arguments. The aspect
        // then runs the closure, which leads to jumpController_aroundBody0.
        try {
            JoinPoint queryOfThis = JoinPointFactory.makeJP(ajc$tjp_0, this, this, json, callback);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new JumpControllerAroundBody(new Object[]{this, json, callback, queryOfThis}).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // rethrow$ lets checked throwables from the aspect escape without a throws clause. The
            // leading "throw" satisfies the compiler's need for the method to end.
            throw rethrow$(undeclared$);
        }
    }


    // Holds the real body of jumpController. On empty or unparseable JSON it returns without
    // touching the callback, so the page gets no reply. On success it opens a dynamic channel of
    // type "dslchannel" using the parsed className, and forwards the whole raw JSON as the
    // payload.
    public static final void jumpController_aroundBody0(XWebApkModule xWebApkModule, String json, JsApiCallback callback, JoinPoint joinPoint) {
        JsParameterDslChannel jsParameterDslChannel = null;
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            jsParameterDslChannel = JsonUtils.fromJson(json, JsParameterDslChannel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsParameterDslChannel == null) {
            return;
        }
        XWebApiProxy.getInstance().openDynamicChannel(xWebApkModule.getContext(), "dslchannel", jsParameterDslChannel.className, json, 0, "", "");
        callback.resolve("");
    }

    // Unlike jumpController, this passes the parsed channelType, pre, libId and channelId, with an
    // empty className and payload. If parsing fails it returns without calling the callback.
    private void previewChannel(String json, JsApiCallback callback) {
        JsParameterChannel jsParameterChannel = null;
        try {
            jsParameterChannel = JsonUtils.fromJson(json, JsParameterChannel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsParameterChannel != null) {
            XWebApiProxy.getInstance().openDynamicChannel(getContext(), jsParameterChannel.channelType, "", "", jsParameterChannel.pre, jsParameterChannel.libId, jsParameterChannel.channelId);
            callback.resolve("");
        }
    }

    // Opens destinationUrl through a plain VIEW intent. It does nothing, and gives no callback,
    // when the JSON fails to parse or the URL is empty.
    private void openBrowser(String json, JsApiCallback callback) {
        JsParameterJumpPage jsParameterJumpPage = null;
        try {
            jsParameterJumpPage = JsonUtils.fromJson(json, JsParameterJumpPage.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsParameterJumpPage != null && !TextUtils.isEmpty(jsParameterJumpPage.destinationUrl)) {
            Uri parse = Uri.parse(jsParameterJumpPage.destinationUrl);
            Intent intent = new Intent("android.intent.action.VIEW", parse);
            Context context = getContext();
            ImgoContextManager.startActivity2(intent);
            context.startActivity(intent);
            callback.resolve("");
        }
    }

    // First tries jumpurl as a VIEW intent in a new task, and falls back to downloadurl only if
    // that did not start. For example, an empty jumpurl with a set downloadurl opens the download
    // page. A jumpurl whose launch throws also leaves bl false and opens the download page.
    private void jumpOtherApp(String str, JsApiCallback jsApiCallback) {
        JsParameterJumpApp jsParameterJumpApp = null;
        try {
            jsParameterJumpApp = JsonUtils.fromJson(str, JsParameterJumpApp.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsParameterJumpApp != null) {
            Context context = getContext();
            boolean bl = false;
            if (!TextUtils.isEmpty(jsParameterJumpApp.jumpurl)) {
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(jsParameterJumpApp.jumpurl));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ImgoContextManager.startActivity2(intent);
                    context.startActivity(intent);
                    // Set only after startActivity returns, so a thrown launch leaves the fallback
                    // enabled.
                    bl = true;
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            if (!(bl || TextUtils.isEmpty(jsParameterJumpApp.downloadurl))) {
                XWebNavigator.openWebUrl(context, jsParameterJumpApp.downloadurl);
            }
            // Resolves whenever the parameters parsed, even when neither URL opened anything.
            jsApiCallback.resolve("");
        }
    }

    // Reads the "name" key and appends it to a fixed URI. A missing key throws JSONException and
    // leaves str2 empty, which leads to the parse-error toast.
    private void joinQQGroup(String str, JsApiCallback jsApiCallback) {
        if (getContext() != null) {
            String str2 = "";
            try {
                str2 = new JSONObject(str).getString("name");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(str2)) {
                Intent intent = new Intent();
                intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + str2));
                try {
                    Context context = getContext();
                    ImgoContextManager.startActivity2(intent);
                    context.startActivity(intent);
                    // Returning here keeps the parse-error toast below for the empty-name case
                    // only.
                    return;
                } catch (Exception e2) {
                    // A failed launch, such as no app handling the URI, shows the not-installed
                    // toast instead.
                    ToastUtils.showBottomResourceToast(com.rallerel.oversea.xweb.R.string.xweb_qq_not_installed);
                    return;
                }
            }
            ToastUtils.showBottomResourceToast(com.rallerel.oversea.xweb.R.string.xweb_parse_error);
        }
    }

    private void isInstallCMBAPP(String str, JsApiCallback jsApiCallback) {
        if (getContext() != null) {
            // Checks a fixed package name and ignores the parameter string.
            boolean j = AppInstallUtils.isPackageInstalled(getContext(), "cmb.pb");
            // Sends a hand-built JSON payload with code 200 and data.value of 1 or 0. For example,
            // an installed package gives {"code":200,"data":{"value":1},...}.
            jsApiCallback.rejectRaw("{\"code\":200,\"data\":{\"value\":" + (j ? 1 : 0) + "},\"methodName\":\"isInstallCMBAPP\"}");
        }
    }

    private void isApkInstall(String str, JsApiCallback jsApiCallback) {
        // The raw parameter string goes straight to the helper, which builds the JSON that is
        // resolved.
        jsApiCallback.resolve(AppInstallStatusHelper.getEnableStateJson(getContext(), str));
    }

    // Parsing checks that "url" and "taskId" are present. The read values are discarded, and both
    // the success and failure paths resolve with an empty string.
    private void installApp(String str, JsApiCallback jsApiCallback) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            jSONObject.getString("url");
            jSONObject.getString("taskId");
        } catch (JSONException e) {
            e.printStackTrace();
            jsApiCallback.resolve("");
            return;
        }
        jsApiCallback.resolve("");
    }
    // Fields are read in order appId, orginId, path, and the first missing key stops the rest. For
    // example, JSON with appId and orginId but no path leaves path empty and still opens. Missing
    // orginId leaves it empty and reports an error. Empty input returns without a callback.
    private void openWXApplet(String json, JsApiCallback callback) {
        if (!TextUtils.isEmpty(json)) {
            String str = "";
            String str2 = "";
            String str4 = "";
            try {
                JSONObject jSONObject = new JSONObject(json);
                str = jSONObject.getString("appId");
                str2 = jSONObject.getString("orginId");
                str4 = jSONObject.getString("path");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2)) {
                WebLogger.errorWithTag("BaseApi", "jumpActivity appId  or originId null error");
                callback.onError("jumpActivity appId  or originId null error");
            } else if (getContext() == null) {
                WebLogger.errorWithTag("BaseApi", "jumpActivity context null error");
                callback.onError("jumpActivity context null error");
            } else {
                XWebApiProxy.getInstance().openWithParams(getContext(), str, str2, str4);
                callback.resolve("");
            }
        }
    }

    // Opens the settings page and ignores both arguments.
    private void openSettingPage(String json, JsApiCallback callback) {
        XWebApiProxy.getInstance().openSettingsPage(getContext());
    }
    // Woven by AspectJ: the body runs through the try/catch aspect.
    @WithTryCatchRuntime
    private void canOpenApp(String json, JsApiCallback callback) {
        try {
            JoinPoint queryOfThis = JoinPointFactory.makeJP(ajc$tjp_1, this, this, json, callback);
            // Same weaving pattern as jumpController, using the second descriptor. The closure
            // leads to canOpenApp_aroundBody2.
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new CanOpenAppAroundBody(new Object[]{this, json, callback, queryOfThis}).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Holds the real body of canOpenApp. It resolves the string "1" or "0", not a boolean, based
    // on DeviceInfo for the raw parameter string.
    public static final void canOpenApp_aroundBody2(XWebApkModule xWebApkModule, String str, JsApiCallback jsApiCallback, JoinPoint joinPoint) {
        jsApiCallback.resolve(DeviceInfo.canOpenApp(str) ? "1" : "0");
    }

    // Resolves a JSON object {"installed": true|false} for the pkg field. When parsing fails it
    // resolves nothing.
    private void checkAppInstalled(String json, JsApiCallback callback) {
        JsParameterApp jsParameterApp = null;
        try {
            jsParameterApp = JsonUtils.fromJson(json, JsParameterApp.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsParameterApp != null) {
            boolean j = AppInstallUtils.isPackageInstalled(getContext(), jsParameterApp.pkg);
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("installed", j);
            } catch (Exception e2) {
            }
            callback.resolveJson(jSONObject);
        }
    }

    // Loads destinationUrl inside XWeb. A RootActivity host passes on its isAd flag, and any other
    // host passes false.
    public void jumpPage(String json, JsApiCallback callback) {
        JsParameterJumpPage destinationUrl = null;
        try {
            destinationUrl = JsonUtils.fromJson(json, JsParameterJumpPage.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (destinationUrl != null && !TextUtils.isEmpty(destinationUrl.destinationUrl)) {
            Activity activity = getActivity();
            if (activity != null) {
                if (activity instanceof RootActivity) {
                    XWebManager.getInstance().loadWithXWeb(getActivity(), destinationUrl.destinationUrl, ((RootActivity) getActivity()).isAd);
                } else {
                    XWebManager.getInstance().loadWithXWeb(getActivity(), destinationUrl.destinationUrl, false);
                }
            }
            // Resolves whenever the URL is present, even when there is no activity and nothing was
            // loaded.
            callback.resolve("");
        }
    }

    @Override
    public String[] apis() {
        // Eighteen names, each matched by a case in invoke. Two map to methods with other names:
        // "changeVersion" goes to jumpBackChangeVersion and "networkCapture" goes to
        // jumpBackNetCapture.
        return new String[]{"checkAppInstalled", "jumpToAppAuthoritySettings", "jumpPage", "openBrowser", "jumpOtherApp", "previewChannel", "backDoor", "openSettingPage", "scanQRCode", "joinQQGroup", "jumpController", "openWXApplet", "canOpenApp", "isInstallCMBAPP", "installApp", "isApkInstall", "changeVersion", "networkCapture"};
    }

    // Runs from the static initializer, so both descriptors exist before the first woven call. The
    // signature strings give each method's modifiers, class, parameter types and names, and return
    // type.
    private static void ajc$preClinit() {
        JoinPointFactory factory = new JoinPointFactory("XWebApkModule.java", XWebApkModule.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "jumpController", "com.rallerel.oversea.xweb.jsapi.apkinfo.XWebApkModule", "java.lang.String:com.rallerel.oversea.xweb.jsapi.ICallback", "json:callback", "", "void"), 335);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "canOpenApp", "com.rallerel.oversea.xweb.jsapi.apkinfo.XWebApkModule", "java.lang.String:com.rallerel.oversea.xweb.jsapi.ICallback", "json:callback", "", "void"), 395);
    }

    @Override
    public void invoke(String method, String params, JsApiCallback callback, Bundle options) {
        // An unknown method name matches no case, so nothing runs and the callback is never
        // called. The options bundle is not used.
        switch (method) {
            case "checkAppInstalled":
                checkAppInstalled(params, callback);
                break;
            case "jumpPage":
                jumpPage(params, callback);
                break;
            case "canOpenApp":
                canOpenApp(params, callback);
                break;
            case "scanQRCode":
                scanQRCode(params, callback);
                break;
            case "jumpController":
                jumpController(params, callback);
                break;
            case "openBrowser":
                openBrowser(params, callback);
                break;
            case "previewChannel":
                previewChannel(params, callback);
                break;
            case "backDoor":
                backDoor(params, callback);
                break;
            case "jumpOtherApp":
                jumpOtherApp(params, callback);
                break;
            case "openSettingPage":
                openSettingPage(params, callback);
                break;
            case "joinQQGroup":
                joinQQGroup(params, callback);
                break;
            case "isInstallCMBAPP":
                isInstallCMBAPP(params, callback);
                break;
            case "installApp":
                installApp(params, callback);
                break;
            case "isApkInstall":
                isApkInstall(params, callback);
                break;
            case "networkCapture":
                jumpBackNetCapture(params, callback);
                break;
            case "changeVersion":
                jumpBackChangeVersion(params, callback);
                break;
            case "jumpToAppAuthoritySettings":
                jumpToAppAuthoritySettings(params, callback);
                break;
            case "openWXApplet":
                openWXApplet(params, callback);
                break;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so the original throwable, checked or not,
        // propagates unchanged.
        throw (T) thrown;
    }

    static {
        // Must run before any invoke reaches jumpController or canOpenApp, or their descriptors
        // would still be null.
        ajc$preClinit();
    }

}
