/*
 * Collects the calls a web container makes into the host app behind one shared instance: opening
 * pages by scheme URL or router path, reading and changing login state, sharing, locale and
 * settings. Each service is looked up through ARouter by path on every call (/login/provider,
 * /share/provider, /me/provider, /starter/provider). When that lookup yields null, the call does
 * nothing, writes a log line, or returns null, false or a fixed locale. showShareDialog runs
 * through the crash handler's try-catch aspect, using a join point description built once in the
 * static initializer.
 */
package com.rallerel.oversea.xweb.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.xweb.entity.JsParameterSession;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import joinpoint.JoinPointFactory;
import login.LoginProvider;
import sessionapi.OnSessionChangedListener;
import app.bridge.MeRouteProvider;
import org.aspectj.lang.JoinPoint;
import proxyclosure.AspectRunnable;
import route.Router;
import scheme.dispatch.SchemeOpener;
import app.share.ShareListener;
import com.rallerel.oversea.share_api.bean.ShareInfo;
import provider.ShareProvider;
import sharing.ShareEventListener;
import starter.StarterService;
import app.util7.DeviceInfo;
import app.util7.Logger2;
import app.util7.ToastUtils;

import java.util.Locale;

public class XWebApiProxy {

    /**
     * The three SHARE_RESULT ints encode cancel, success and failure as 0, 1 and 2. The TWITTER
     * strings are action names in the tweet composer's package namespace.
     */
    public static final class ShareConstants {
        public final static String SHARE_ACTION = "com.rallerel.imgo.activity.action.EXTRA_SHARE_ACTION";
        public final static String SHARE_CHANNEL_EXTRA = "extra_mgtv_share_channel";
        public final static String SHARE_RESULT_EXTRA = "extra_mgtv_share_result";
        public final static String TWITTER_CHANNEL = "twitter";
        public final static String TWITTER_COMPOSE_CANCEL = "com.twitter.sdk.android.tweetcomposer.TWEET_COMPOSE_CANCEL";
        public final static String TWITTER_UPLOAD_SUCCESS = "com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS";
        public final static String TWITTER_UPLOAD_FAILURE = "com.twitter.sdk.android.tweetcomposer.UPLOAD_FAILURE";
        public static final int SHARE_RESULT_CANCEL = 0;
        public static final int SHARE_RESULT_SUCCESS = 1;
        public static final int SHARE_RESULT_FAILURE = 2;
    }

    /**
     * INSTANCE is created when InstanceHolder is first touched, and the JVM runs that static
     * initializer once, so every getInstance call returns the same object. Calling new
     * XWebApiProxy() first initializes XWebApiProxy itself, so its static block has set staticPart
     * before this instance exists.
     */
    public static class InstanceHolder {
        public static XWebApiProxy INSTANCE;

        static {
            INSTANCE = new XWebApiProxy();
        }

        public static XWebApiProxy getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Delegating to the holder defers creating the instance until the first call here.
     */
    public static XWebApiProxy getInstance() {
        return InstanceHolder.getInstance();
    }

    //region base api

    public void openUrl(Context context, String url) {
        SchemeOpener.openInternalUrl(context, url);
    }

    public void openPrivacySetting(Context context) {
        SchemeOpener.openInternalUrl(context, "omgotv://privacysetting?");
    }

    public void openHome(Context context) {
        SchemeOpener.openUrl(context, "omgotv://home?tabID=home&jumpposition=0");
    }

    public void openMarket(Context context) {
        SchemeOpener.openInternalUrl(context, "omgotv://market");
    }

    public void openWithParams(Context context, String url, String params1, String params2) {
    }

    public void openWebPage(Context context, String url, String title) {
    }

    public void openSettingsPage(Context context) {
        SchemeOpener.openInternalUrl(context, "omgotv://ssetings?");
    }

    public void openDynamicChannel(Context context, String channelId, String token, String linkUrl, int pageType, String linkType, String title) {
        // linkUrl travels in the bundle under the key json, together with the dynamicChannel
        // scheme URL.
        Bundle bundle = new Bundle();
        bundle.putString("json", linkUrl);
        SchemeOpener.openInternalUrlWithBundle(context, "omgotv://dynamicChannel?", bundle);
    }

    public void openScan(Context context) {
        SchemeOpener.openInternalUrl(context, "omgotv://sscan?");
    }

    public void openNetCapture(Context context) {
        // These three methods navigate by router path instead of scheme URL; each builds a fresh
        // Router for its path and navigates from the given context.
        new Router.RouterBuilder()
                .withPath("/oversea/BackDoor/NetCaptureActivity")
                .build2()
                .navigateFrom(context);
    }

    public void openChangeVersion(Context context) {
        new Router.RouterBuilder()
                .withPath("/oversea/BackDoor/ChangeVersionActivity")
                .build2()
                .navigateFrom(context);
    }

    public void openBackDoor(Context context) {
        new Router.RouterBuilder()
                .withPath("/oversea/BackDoorActivity")
                .build2()
                .navigateFrom(context);
    }

    //endregion

    //region aspectj

    public static JoinPoint.StaticPart staticPart;
    /** The listener of the page that is showing; null before any page set one. */
    public ShareEventListener shareEventListener;

    static {
        // Runs during class initialization, which happens before the holder can construct an
        // instance, so staticPart is ready for any showShareDialog call.
        initAspectPointcut();
    }

    /**
     * Describes showShareDialog for the aspect: its name, declaring class, parameter types and
     * names joined by colons, and void return, wrapped as a method-execution static part.
     */
    public static void initAspectPointcut() {
        JoinPointFactory factory = new JoinPointFactory("XWebApiProxy.java", XWebApiProxy.class);
        staticPart = factory.makeMethodExecution("method-execution", factory.makeStaticPart("1", "showShareDialog", "com.rallerel.oversea.xweb.api.XWebApiProxy",
                "android.app.Activity:java.lang.String:app.share.ShareListener", "activity:data:callback", "", "void"), 299);
    }

    /**
     * A join point is built from staticPart, with this as both this and target plus the three
     * arguments. An AspectRunnable holding this, the arguments and that join point, in the same
     * order as doShowShareDialog's parameters, is then handed to excuteWithTryCatch with key
     * 69648.
     */
    @WithTryCatchRuntime
    public void showShareDialog(Activity activity, String data, final ShareListener callback) throws Throwable {
        JoinPoint point = JoinPointFactory.makeJoinPoint(staticPart, this, this, new Object[]{activity, data, callback});
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new AspectRunnable(new Object[]{this, activity, data, callback, point}).withKey(69648));
    }

    public static final void doShowShareDialog(XWebApiProxy proxy, Activity activity, final String shareData, final ShareListener callback, JoinPoint joinPoint) {
        // Resolves the share provider and passes it the JSON data, 0 as the third argument, and
        // the callback. With no provider it only logs, and the callback is not invoked here.
        ShareProvider iShareProvider = (ShareProvider) ARouter.getInstance().build("/share/provider").navigation();
        if (iShareProvider != null) {
            iShareProvider.goShareByJson(activity, shareData, 0, callback);
        } else {
            Logger2.info("MainActivity", "分享失败 iShareProvider 为空");
        }
    }

    // endregion

    public void logout() {
        // Like the other login helpers below, this resolves the provider at /login/provider on
        // every call and quietly does nothing when none is registered.
        LoginProvider iLoginProvider = (LoginProvider) ARouter.getInstance().build("/login/provider").navigation();
        if (iLoginProvider != null) {
            iLoginProvider.logout();
        }
    }

    /**
     * Has the same effect as addLoginListener: the listener joins the login provider's session
     * listeners.
     */
    public void setLoginListener(OnSessionChangedListener listener) {
        LoginProvider iLoginProvider = (LoginProvider) ARouter.getInstance().build("/login/provider").navigation();
        if (iLoginProvider != null) {
            iLoginProvider.addSessionListener(listener);
        }
    }

    public void syncUserInfo(UserInfo jsParameterUserInfo) {
        // Hands the user info to the provider as is; it is dropped when no provider resolves.
        LoginProvider iLoginProvider = (LoginProvider) ARouter.getInstance().build("/login/provider").navigation();
        if (iLoginProvider != null) {
            iLoginProvider.updateUserInfo(jsParameterUserInfo);
        }
    }

    public void checkNonEmpty(String value, String extra) {
        TextUtils.isEmpty(value);
    }

    public void clearLoginState() {
        LoginProvider iLoginProvider = (LoginProvider) ARouter.getInstance().build("/login/provider").navigation();
        if (iLoginProvider != null) {
            iLoginProvider.clearSession();
        }
    }

    public void refreshLoginState() {
        // With a provider present, the steps run in a fixed order: the current device token is
        // set, refresh is called, and then the session id is set to null after refresh returns.
        LoginProvider iLoginProvider = (LoginProvider) ARouter.getInstance().build("/login/provider").navigation();
        if (iLoginProvider != null) {
            iLoginProvider.setDeviceToken(DeviceInfo.getDeviceToken());
            iLoginProvider.refresh();
            iLoginProvider.setSessionId(null);
        }
    }

    public void addLoginListener(OnSessionChangedListener listener) {
        LoginProvider iLoginProvider = (LoginProvider) ARouter.getInstance().build("/login/provider").navigation();
        if (iLoginProvider != null) {
            iLoginProvider.addSessionListener(listener);
        }
    }

    public UserInfo getUserInfo() {
        // The queries here fall back when no login provider resolves: null for user info, and
        // false for isLogin, isMember and isPhoneBound. A missing login module therefore reads as
        // a signed-out, non-VIP user with no bound phone.
        LoginProvider iLoginProvider = (LoginProvider) ARouter.getInstance().build("/login/provider").navigation();
        if (iLoginProvider != null) {
            return iLoginProvider.getUserInfo();
        }
        return null;
    }

    public boolean isLogin(int selectPhonePlusData) {
        LoginProvider iLoginProvider = (LoginProvider) ARouter.getInstance().build("/login/provider").navigation();
        if (iLoginProvider != null) {
            return iLoginProvider.isLogin();
        }
        return false;
    }

    public String getLoginJson() {
        StringBuilder sb = new StringBuilder();
        sb.append("{\"phone\":\"");
        sb.append("");
        sb.append("\",\"code\":\"");
        sb.append("");
        sb.append("\"}");
        return sb.toString();
    }

    public boolean isMember() {
        LoginProvider iLoginProvider = (LoginProvider) ARouter.getInstance().build("/login/provider").navigation();
        if (iLoginProvider != null) {
            return iLoginProvider.isVip();
        }

        return false;
    }

    public boolean isPhoneBound() {
        LoginProvider iLoginProvider = (LoginProvider) ARouter.getInstance().build("/login/provider").navigation();
        if (iLoginProvider != null) {
            return iLoginProvider.isPhoneBound();
        }
        return false;
    }

    public void getOrderStatus(ResultCallback callback) {
        int orderStatus = 0;
        String orderTime = "";
        String canceltime = "";

        // Every value is quoted as a string, so with the fixed values above the callback gets
        // {"isOrder":"0","ordertime":"","canchltime":"","endtime":""}. Nothing is sent when
        // callback is null.
        StringBuilder sb = new StringBuilder();
        sb.append("{\"isOrder\":\"");
        sb.append(orderStatus);
        sb.append("\",\"ordertime\":\"");
        sb.append(orderTime);
        sb.append("\",\"canchltime\":\"");
        sb.append(canceltime);
        sb.append("\",\"endtime\":\"");
        sb.append("");
        sb.append("\"}");

        if (callback != null) {
            callback.onResult(sb.toString());
        }
    }

    public Locale getAppLocale() {
        // Falls back to Locale.TRADITIONAL_CHINESE (zh_TW) when the me module's provider does not
        // resolve.
        MeRouteProvider meRouteProvider = (MeRouteProvider) ARouter.getInstance().build("/me/provider").navigation();
        if (meRouteProvider != null) {
            return meRouteProvider.getLocale();
        }
        return Locale.TRADITIONAL_CHINESE;
    }

    public void openSettings() {
        StarterService starterService = (StarterService) ARouter.getInstance().build("/starter/provider").navigation();
        if (starterService != null) {
            try {
                // The settings activity is loaded by class name and started from the application
                // context. FLAG_ACTIVITY_NEW_TASK is required because that context is not an
                // Activity. Any exception, such as the class not being found, is swallowed, so
                // nothing opens and nothing is logged.
                Context app = starterService.getApplication();
                app.startActivity(new Intent(app, Class.forName("com.rallerel.oversea.me.ui.setting.MeSettingActivity")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Receives the JSON string built by getOrderStatus.
     */
    public interface ResultCallback {
        void onResult(String result);
    }

    public void startLoginActivity(Context context, int actionCode) {
        // actionCode goes to the provider's login call unchanged; without a provider nothing
        // starts.
        LoginProvider iLoginProvider = (LoginProvider) ARouter.getInstance().build("/login/provider").navigation();
        if (iLoginProvider != null) {
            iLoginProvider.login(context, actionCode);
        }
    }

    public void showShareUnavailable(String content) {
        ToastUtils.showBottomToast("分享功能暂不可用");
    }

    public void shareUrl(Activity activity, final String url) {
        // Shares a bare link; without a provider it logs and returns.
        ShareProvider iShareProvider = (ShareProvider) ARouter.getInstance().build("/share/provider").navigation();
        if (iShareProvider != null) {
            iShareProvider.shareLink(activity, url);
        } else {
            Logger2.info("MainActivity", "分享失败 iShareProvider 为空");
        }
    }

    /**
     * Opens the share panel for a screenshot of the page: the image alone.
     */
    public void handleScreenshot(String imagePath) {
        // The ShareInfo carries only the image path and the two flags; every other field keeps its
        // default.
        ShareInfo info = new ShareInfo();
        info.img = imagePath;
        info.isOnlyImage = true;
        info.isWebShare = true;
        shareToPlatform(info);
    }

    /**
     * The page that is showing hears the share events through listener.
     */
    public void setShareEventListener(ShareEventListener listener) {
        shareEventListener = listener;
    }

    public void shareToPlatform(ShareInfo callback) {
        // Both the provider and its share handler must be non-null; getShareHandler is called
        // twice, once to test it and once to use it. Otherwise the info is dropped after the same
        // log line the other share paths write.
        ShareProvider iShareProvider = (ShareProvider) ARouter.getInstance().build("/share/provider").navigation();
        if (iShareProvider != null && iShareProvider.getShareHandler() != null) {
            iShareProvider.getShareHandler().handle(callback);
        } else {
            Logger2.info("MainActivity", "分享失败 iShareProvider 为空");
        }
    }

    public void onSessionChanged(JsParameterSession session) {}

    public void onPageTitle(String pageTitle) {
    }

    public void onLogout() {
    }

    public void onTokenUpdate(String deviceToken) {
    }

    public void onUserUpdate(String userInfo) {
    }

    public void onShareResult(String json) {
    }

}
