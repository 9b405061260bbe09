/*
 * Hosts one web view fragment as a full screen or as a half-height screen. The static launchers
 * put a URL and options into an Intent. onIntentAction copies the extras into fields, or routes
 * schema URLs elsewhere and finishes. onInitializeUI then passes those fields to a new
 * WebViewFragment as arguments and places it in the container. The activity forwards the back key,
 * permission results and activity results to that fragment. While the activity is resumed, it
 * subscribes to an MQTT topic after a delay, delivers messages to the fragment through a weakly
 * held callback, and unsubscribes on pause.
 */
package com.cyvenor.ui.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.FieldMeta;
import com.rallerel.imgo.manager.RedPacketManager2;
import com.rallerel.imgo.net.WebUrls;
import com.rallerel.imgo.redpacket.callback.RedPacketCallbacks;
import com.rallerel.imgo.redpacket.manager.RedPacketManager;
import com.rallerel.imgo.util.UrlParams;
import com.rallerel.imgo.util.UrlUtils;
import com.rallerel.imgo.util.ToastUtil;
import com.rallerel.imgo.util.ContextUtils;
import com.rallerel.mpdt.statistics.bigdata.RedPocketClickReporter;
import com.rallerel.player.bean.YeahPetInfoEntity;
import route.Router;
import com.teltenix.R;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgmqtt.MgMqttCallback;
import com.cyvenor.mgmqtt.MgMqttUtils;
import com.cyvenor.mqtt.MgmqttProcess;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.login.compat.ImgoLoginDataProvider;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.ui.search.bean.SearchResultRenderData;

import java.lang.ref.WeakReference;

/**
 * The route path lets the router open this activity by path as well as through the static
 * launchers.
 */
@Route(path = "/mgtv/WebActivity")
public class WebActivity extends BaseActivity {

    protected static final String TAG = "WebActivity";
    /**
     * 半屏展示标志
     */
    private boolean halfWebView = false;

    /**
     * Only the url and white_list extras are set, so every other option keeps its default in
     * onIntentAction. NEW_TASK is added for a non-Activity context because Android requires a new
     * task when starting an activity from outside one.
     */
    public static void startWithModuleData(@NonNull Context context, @NonNull SearchResultRenderData.ModuleData moduleData) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", moduleData.url);
        intent.putExtra("white_list", moduleData.openApp);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * A request code of 0 takes the plain startActivity branch, so no result comes back.
     */
    public static void start(@NonNull Context context, String url) {
        startForResult(context, url, 0);
    }

    /**
     * A result is only delivered when requestCode > 0 and ContextUtils can resolve an Activity
     * from the context; otherwise it falls back to a plain start.
     */
    public static void startForResult(Context context, String url, int requestCode) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (requestCode > 0) {
            Activity activity = ContextUtils.getActivity(context);
            if (null != activity) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        } else {
            context.startActivity(intent);
        }
    }

    public static void startWithCertification(Context context) {
        // The query is appended with "?", so with certification enabled the URL ends in
        // "?isCertification=1", and with it disabled it ends in "=0".
        start(context, WebUrls.getBindPhoneUrl() + String.format("?isCertification=%s", ImgoLoginDataProvider.isCertificationEnabled() ? 1 : 0));
    }

    /**
     * Returns the same bind-phone URL that startWithCertification opens, without launching
     * anything.
     */
    public static String onLoginRequired() {
        return WebUrls.getBindPhoneUrl() + String.format("?isCertification=%s", ImgoLoginDataProvider.isCertificationEnabled() ? 1 : 0);
    }

    /**
     * Unlike startForResult, NEW_TASK is added even when the context is an Activity.
     */
    public static void startInNewTask(Context context, String url, int requestCode) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (requestCode > 0) {
            Activity activity = ContextUtils.getActivity(context);
            if (null != activity) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * The request code that onRequestPermissionsResult matches to show the denial toast or notify
     * the fragment.
     */
    public static final int STORAGE_PERMISSION_REQUEST_CODE = 0x1020;

    private WebViewFragment webViewFragment;

    @FieldMeta
    private String targetUrl;
    /**
     * Read from the "away_app_type" extra (default 0) and forwarded unchanged to the fragment.
     */
    public int awayAppType;
    /**
     * Read from the "white_list" extra (default 0) and forwarded as the fragment's "white_list"
     * argument.
     */
    private int whiteList;
    protected boolean alipaySign;//是否支付宝签约
    @FieldMeta
    @Nullable
    private String payResultUrl;   //支付结果查询url

    private boolean webviewTransparent;

    @FieldMeta
    private boolean singlePay;

    @FieldMeta
    private String adUuid;
    @FieldMeta
    private String roomId;
    @FieldMeta
    private String clientLocation;

    //红包
    RedPacketCallbacks.ActionListener redPacketListener = new RedPacketCallbacks.ActionListener() {
        // Each callback reports a click with its own code string and the same second argument;
        // open and game-over choose the code from their boolean.
        @Override
        @WithTryCatchRuntime
        public void closeJumper() {
            RedPocketClickReporter.getInstance(AppContextHolder.getContext()).reportClick("1", 7000);
        }

        @Override
        @WithTryCatchRuntime
        public void openRedPacket(boolean isNullRedPacket) {
            //红包开启上报
            RedPocketClickReporter.getInstance(AppContextHolder.getContext()).reportClick(isNullRedPacket ? "3" : "2", 7000);
        }

        @Override
        @WithTryCatchRuntime
        public void redPacketGameOver(boolean hasPrize) {
            //红包游戏关闭上报
            RedPocketClickReporter.getInstance(AppContextHolder.getContext()).reportClick(hasPrize ? "4" : "5", 7000);
        }

        @Override
        @WithTryCatchRuntime
        public void clickReceive() {
            //红包点击获得上报
            RedPocketClickReporter.getInstance(AppContextHolder.getContext()).reportClick("6", 7000);
        }

        @Override
        @WithTryCatchRuntime
        public void closeRePacketView() {
            //关闭红包视图上报
            RedPocketClickReporter.getInstance(AppContextHolder.getContext()).reportClick("7", 7000);
        }

        @Override
        @WithTryCatchRuntime
        public void login() {
            // The red packet flow asks for login through the shared login entry.
            LoginEntry.showLoginFrom(0);
        }
    };

    /**
     * Field initialisers run in textual order, so redPacketListener is already assigned when this
     * manager is built.
     */
    private RedPacketManager2 redPacketManager = new RedPacketManager(redPacketListener);

    @Nullable
    @Override
    public RedPacketManager2 getRedPacketManager() {
        return this.redPacketManager;
    }

    public boolean enabled = false;

    @FieldMeta
    private String pvExpVer;
    @FieldMeta
    private boolean alipayResult;

    /**
     * The last non-empty topic returned by subscribe. onPause unsubscribes it, and subscribeToMqtt
     * compares against it to detect a topic change.
     */
    private String mqttTopic;

    /**
     * Set in onPause so that a delayed subscription posted by onResume does nothing if it fires
     * after the pause.
     */
    private boolean mqttPaused;


    @Override
    protected int getLayoutId() {
        return com.rallerel.imgo.activity.R.layout.activity_new_webview;
    }

    @Override
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);
        // In super launch mode the application reloads before the fragment is built.
        if (ImgoApplication.getsApplicationLike().isSuperLaunchMode) {
            ImgoApplication.getsApplicationLike().reloadAfterSuperLaunch();
        }
        // The fragment is created from the fields filled by onIntentAction; any field not read
        // there reaches the fragment as its default.
        webViewFragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("url", targetUrl);
        args.putBoolean("webview_transparent", webviewTransparent);
        args.putInt("away_app_type", awayAppType);
        args.putInt("white_list", whiteList);
        args.putBoolean("singlepay", singlePay);
        // transparentStatus is an inherited field, set from the "isad" extra.
        args.putBoolean("isad", transparentStatus);
        args.putString("adUUID", adUuid);
        args.putBoolean("isAlipaySign", alipaySign);
        args.putString("payResult_url", payResultUrl);
        args.putString("roomid", roomId);
        args.putString("clocation", clientLocation);
        args.putString("pv_expver", pvExpVer);
        args.putBoolean("alipay_result", alipayResult);
        args.putBoolean("half_webview", halfWebView);
        // Only the exact value "1" hides the bar: "...?isHideNavBar=1" gives true, while "true" or
        // a missing parameter gives false. If the URL is empty, the argument is not set at all.
        if (!TextUtils.isEmpty(targetUrl)) {
            String isHideStr = UrlParams.getParam(targetUrl, "isHideNavBar");
            boolean isHideNavBar = (!TextUtils.isEmpty(isHideStr) && "1".equals(isHideStr));
            args.putBoolean("force_hide_titlebar", isHideNavBar);
        }

        webViewFragment.setArguments(args);
        // The activity turns off the fragment's own title bar and progress indicator.
        webViewFragment.setTitleBarVisible(false);
        webViewFragment.setProgressVisible(false);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (halfWebView) {
            transaction.setCustomAnimations(R.anim.fragment_slide_in_bottom, R.anim.fragment_slide_out_up);
        } else {
            transaction.setCustomAnimations(com.rallerel.imgo.activity.R.anim.fragment_slide_in_right,
                    com.rallerel.imgo.activity.R.anim.fragment_slide_out_left);
        }
        transaction.replace(com.rallerel.imgo.activity.R.id.flWebviewContainer, webViewFragment);
        // commitAllowingStateLoss lets the transaction proceed even after state has been saved, at
        // the risk of losing it on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onIntentAction(Intent intent, Bundle savedInstanceState) {
        // The "url" extra wins; when it is absent, the intent's data URI string is used, and the
        // URL stays null if neither exists.
        targetUrl = intent.getStringExtra("url");
        awayAppType = intent.getIntExtra("away_app_type", 0);
        whiteList = intent.getIntExtra("white_list", 0);

        if (targetUrl == null) {
            Uri uri = intent.getData();
            targetUrl = uri == null ? null : uri.toString();
        }
        webviewTransparent = intent.getBooleanExtra("webview_transparent", false);
        //处理schema链接
        if (this.handleSchemaUrl(targetUrl)) {
            return;
        }
        singlePay = intent.getBooleanExtra("singlepay", false);
        transparentStatus = intent.getBooleanExtra("isad", false);
        adUuid = intent.getStringExtra("adUUID");

        alipaySign = intent.getBooleanExtra("isAlipaySign", false);
        payResultUrl = intent.getStringExtra("payResult_url");
        roomId = intent.getStringExtra("roomid");
        clientLocation = intent.getStringExtra("clocation");
        pvExpVer = intent.getStringExtra("pv_expver");
        alipayResult = intent.getBooleanExtra("alipay_result", false);

        halfWebView = intent.getBooleanExtra("half_webview", false);
    }

    public void refresh() {
        if (webViewFragment != null) {
            webViewFragment.reloadPage();
        }
    }

    /**
     * schema链接交给ImgoOpenActivity打开，并关闭当前页面
     */
    private boolean handleSchemaUrl(String targetUrl) {
        // A schema URL is handed to ImgoOpenActivity as "schema_url" and this activity finishes,
        // so no web page stays behind. Returning true tells onIntentAction to stop.
        if (UrlUtils.isSchemaUrl(targetUrl)) {
            new Router.RouterBuilder().withPath("/mgtv/ImgoOpenActivity")
                    .withString("schema_url", targetUrl)
                    .build2()
                    .navigateFrom(this);
            finish();
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDownEvent(int keyCode, KeyEvent event) {
        // Returning true stops the base class from handling back while a fragment exists; what
        // back does is decided by handleBack.
        if (keyCode == KeyEvent.KEYCODE_BACK && webViewFragment != null) {
            webViewFragment.handleBack();
            return true;
        }
        return super.onKeyDownEvent(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //储存卡支持权限
        if (null != webViewFragment) {
            webViewFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        if (requestCode == STORAGE_PERMISSION_REQUEST_CODE) {
            // An empty grantResults array, as when the request is interrupted, counts as denied.
            // Only the first permission's result is checked.
            if (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_DENIED) {
                ToastUtil.show(getString(R.string.storage_permission_denied_toast));
            } else {
                if (null != webViewFragment) {
                    webViewFragment.onStoragePermissionGranted();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded regardless of request code, so the fragment must ignore codes it
        // did not issue.
        if (webViewFragment != null) {
            webViewFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Static and holding only a weak reference, so a callback kept by the MQTT registry does not
     * stop the fragment from being collected.
     */
    private static class MqttCallbackInnerYeahPet implements MgMqttCallback<YeahPetInfoEntity> {
        private WeakReference<WebViewFragment> mReference;
        private String mCpn;

        public MqttCallbackInnerYeahPet(WebViewFragment fragment, String cpn) {
            mReference = new WeakReference<>(fragment);
            mCpn = cpn;
        }

        @Override
        public void onSuccess(@Nullable String topic, @Nullable YeahPetInfoEntity petInfoEntity) {
            // Once the fragment has been collected, incoming pet info is dropped.
            if (null != mReference.get()) {
                mReference.get().onReceiveYeahPetInfo(petInfoEntity, mCpn, "mgkid_zhuanlan_show");
            }
        }

        /**
         * Failures are ignored; no retry or message is shown.
         */
        @Override
        public void onFail(@Nullable String message) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mqttPaused = false;
        if (this.webViewFragment != null) {
            // The 500 ms delay runs only when a fragment exists. If onPause happens first,
            // mqttPaused makes the runnable return without subscribing.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mqttPaused) {
                        return;
                    }
                    subscribeToMqtt("qt_webview", targetUrl);
                }
            }, 500L);
        }
    }

    @Override
    protected void onPause() {
        // The flag is set before unsubscribing so a still-pending delayed runnable cannot
        // subscribe again after this pause.
        mqttPaused = true;
        MgMqttUtils.unsubscribe(this.mqttTopic);
        MgmqttProcess.unregisterYetCallback();
        super.onPause();
    }

    @WithTryCatchRuntime
    private void subscribeToMqtt(@Nullable String cpn, String cpid) {
        // An empty cpn skips everything, including registering the callback.
        if (TextUtils.isEmpty(cpn)) {
            return;
        }
        // The callback is registered before subscribing, so it stays registered even when
        // subscribe returns an empty topic, until onPause unregisters it.
        MgmqttProcess.registerYetCallback(new MqttCallbackInnerYeahPet(webViewFragment, cpn));
        String newTopic = MgMqttUtils.subscribe(cpn, cpid);
        if (TextUtils.isEmpty(newTopic)) {
            return;
        }
        // The red packet state resets only when the topic changes. The first subscription
        // (mqttTopic null, newTopic non-empty) resets it, while resuming onto the same topic does
        // not, because onPause never clears mqttTopic.
        if (!TextUtils.equals(newTopic, mqttTopic) && getRedPacketManager() != null) {
            getRedPacketManager().reset();
        }
        mqttTopic = newTopic;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        // Swipe-back is enabled unconditionally for this screen.
        return true;
    }
}
