/*
 * Hosts a WebViewFragment inside an immersive activity and passes launch options and system events
 * through to it. The static launchers put a "url" and flags into an Intent. onIntentAction copies
 * the extras into fields, or sends schema URLs to the router and finishes. onInitializeUI must
 * then turn those fields into the fragment's argument Bundle and add the fragment with a slide
 * animation. Back presses, activity results and permission results go to the fragment; while
 * resumed, a delayed MQTT subscription keyed by the url feeds pet info to it, and red-packet
 * events are reported under type 7000.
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

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.TrackedField;
import com.rallerel.imgo.host.RedPacketHost;
import com.rallerel.imgo.net.UrlConfig;
import com.rallerel.imgo.redpacket.contract.RedPacketContract.RedPacketActionListener;
import com.rallerel.imgo.redpacket.manager.RedPacketManager;
import com.rallerel.imgo.util.IntentUtils;
import com.rallerel.imgo.util.StringUtil2;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter;
import com.rallerel.player.bean.YeahPetInfoEntity;
import route.Router.RouterBuilder;
import com.teltenix.R;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgmqtt.MgMqttUtils;
import com.cyvenor.mgmqtt.MqttCallback2;
import com.cyvenor.mqtt.MgmqttProcess;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.login.compat.ImgoLoginDataProvider;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.ui.search.bean.SearchResultRenderData;

public class WebActivityTransparent extends BaseActivity {
    protected static final String TAG = "WebActivity";
    /**
     * In onRequestPermissionsResult, a grant under this code starts the fragment's ad APK
     * download, and a denial shows a toast instead.
     */
    public static final int REQUEST_CODE_STORAGE_PERMISSION = 4128;
    @TrackedField
    private String url;
    @TrackedField
    private boolean singlePay;
    // 将该字段用于明示webview是否不蒙层
    private boolean webviewTransparent;
    /**
     * Read from the "away_app_type" extra (default 0) and passed to the fragment under the same
     * key.
     */
    public int awayAppType;
    /**
     * Set from the "half_webview" extra; true makes the fragment slide in from the bottom, false
     * from the right.
     */
    private boolean halfWebview = false;
    /**
     * Filled from the "white_list" extra, which startFromModule sets from the module's openApp
     * value; default 0.
     */
    private int whiteList;
    @TrackedField
    private String adUuid;
    @TrackedField
    @Nullable
    private String payResultUrl;//支付结果的返回URL,追踪支付
    @TrackedField
    private String roomId;
    @TrackedField
    private String location;
    @TrackedField
    private String pvExpver;
    @TrackedField
    private boolean alipayResult;
    /**
     * Null until onInitializeUI creates it, so every forwarding method checks it first.
     */
    WebViewFragment webViewFragment;
    /**
     * 代表隐藏titleBar的参数
     */
    private static final String PARAMS_FORCE_HIDE_TITLEBAR = "isHideNavBar";
    protected boolean alipaySign;

    /**
     * Passes request code 0, which startWebActivityForResult treats as a plain startActivity with
     * no result.
     */
    public static void startWebActivity(@NonNull Context context, String url, boolean transparent) {
        startWebActivityForResult(context, url, 0, transparent);
    }

    /**
     * Sets no "webview_transparent" extra, so onIntentAction reads it as false.
     */
    public static void startFromModule(@NonNull Context context, @NonNull SearchResultRenderData.ModuleData moduleData) {
        Intent intent = new Intent(context, WebActivityTransparent.class);
        intent.putExtra("url", moduleData.url);
        intent.putExtra("white_list", moduleData.openApp);
        // A non-Activity context such as the application has no task of its own, so the new
        // activity needs its own task to start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Only a requestCode above 0 asks for a result, and only when an Activity can be found from
     * the context; if none is found it falls back to a plain start and no result comes back.
     */
    public static void startWebActivityForResult(Context context, String url, int requestCode, boolean transparent) {
        Intent intent = new Intent(context, WebActivityTransparent.class);
        intent.putExtra("url", url);
        intent.putExtra("webview_transparent", transparent);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (requestCode > 0) {
            Activity activity = com.rallerel.imgo.util.IntentUtils.findActivity(context);
            if (activity != null) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        } else {
            context.startActivity(intent);
        }
    }

    public static void startDefault(Context context) {
        startWebActivity(context, buildDefaultUrl(), false);
    }

    /**
     * Appends the certification flag as a query string, e.g. the certification URL +
     * "?isCertification=1" when certification is enabled, "?isCertification=0" otherwise.
     */
    public static String buildDefaultUrl() {
        return UrlConfig.getCertificationUrl() + String.format("?isCertification=%s",
                ImgoLoginDataProvider.isCertificationEnabled() ? 1 : 0);
    }

    /**
     * Unlike startWebActivityForResult, it adds FLAG_ACTIVITY_NEW_TASK even for an Activity
     * context and sets no transparency extra.
     */
    public static void startNewTaskForResult(Context context, String url, int requestCode) {
        Intent intent = new Intent(context, WebActivityTransparent.class);
        intent.putExtra("url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (requestCode > 0) {
            Activity activity = IntentUtils.findActivity(context);
            if (activity != null) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (webViewFragment != null) {
            webViewFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onInitializeUI(@Nullable Bundle bundle) {
        super.onInitializeUI(bundle);
        if (ImgoApplication.getsApplicationLike().isSuperLaunchMode) {//如果当前开启了超级启动，则重新加载
            ImgoApplication.getsApplicationLike().reloadAfterSuperLaunch();
        }
        // A new fragment is built on each call, and the argument keys below must match the ones
        // WebViewFragment reads.
        webViewFragment = new WebViewFragment();
        Bundle b = new Bundle();
        b.putString("url", url);
        b.putBoolean("webview_transparent", webviewTransparent);
        b.putInt("away_app_type", awayAppType);
        b.putInt("white_list", whiteList);
        b.putBoolean("singlepay", singlePay);
        b.putBoolean("isad", adEnabled);
        b.putString("adUUID", adUuid);
        b.putBoolean("isAlipaySign", alipaySign);
        b.putString("payResult_url", payResultUrl);
        b.putString("roomid", roomId);
        b.putString("clocation", location);
        b.putString("pv_expver", pvExpver);
        b.putBoolean("alipay_result", alipayResult);
        b.putBoolean("half_webview", halfWebview);
        //如果链接有参设置
        String hideTitleBarStr = com.rallerel.imgo.util.UrlParamUtils.getQueryParameter(url, PARAMS_FORCE_HIDE_TITLEBAR);
        // Only the exact value "1" hides the title bar; a missing parameter, "true" or "0" leaves
        // it shown.
        boolean isParamHide = !TextUtils.isEmpty(hideTitleBarStr) && "1".equals(hideTitleBarStr);
        b.putBoolean("force_hide_titlebar", isParamHide);
        webViewFragment.setArguments(b);
        // The fragment must not finish the activity on back; onKeyDownEvent sends back presses to
        // handleBackPress instead.
        webViewFragment.setCanFinishOnBack(false);
        webViewFragment.setAdEnabled(false);
        FragmentTransaction ft = getSupportFragmentManager()
                .beginTransaction();

        if (halfWebview) {
            ft.setCustomAnimations(R.anim.fragment_slide_in_bottom,
                    R.anim.fragment_slide_out_up);
        } else {
            ft.setCustomAnimations(com.rallerel.imgo.activity.R.anim.fragment_slide_in_right,
                    com.rallerel.imgo.activity.R.anim.fragment_slide_out_left);
        }
        ft.replace(com.rallerel.imgo.activity.R.id.flWebviewContainer, webViewFragment);
        // Allows the commit even after state is saved; the transaction is then lost if the
        // activity is restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void onIntentAction(Intent intent, Bundle savedInstanceState) {
        // The url comes from the extra first; the intent data URI is used only when the extra is
        // absent.
        url = intent.getStringExtra("url");
        awayAppType = intent.getIntExtra("away_app_type", 0);
        whiteList = intent.getIntExtra("white_list", 0);
        if (url == null) { // 增加通过Scheme中转获取URL
            Uri uri = intent.getData();
            url = (uri == null ? null : uri.toString());
        }
        webviewTransparent = intent.getBooleanExtra("webview_transparent", false);
        // Once a schema URL is routed the activity finishes, so the remaining extras are not read.
        if (redirectToSchema(url)) {
            return;
        }
        singlePay = intent.getBooleanExtra("singlepay", false);
        adEnabled = intent.getBooleanExtra("isad", false);
        adUuid = intent.getStringExtra("adUUID");
        alipaySign = intent.getBooleanExtra("isAlipaySign", false);
        payResultUrl = intent.getStringExtra("payResult_url");
        roomId = intent.getStringExtra("roomid");
        location = intent.getStringExtra("clocation");
        pvExpver = intent.getStringExtra("pv_expver");
        alipayResult = intent.getBooleanExtra("alipay_result", false);
        halfWebview = intent.getBooleanExtra("half_webview", false);
    }

    /**
     * 是否全屏播放
     */
    public boolean fullScreen = false;

    /**
     * Only unregisters the fragment's user info listener; nothing is reloaded here.
     */
    public void refresh() {
        if (webViewFragment != null) {
            webViewFragment.unregisterUserInfoListener();
        }
    }

    // 内容跳转
    private boolean redirectToSchema(final String url) {
        // On a schema URL it opens ImgoOpenActivity through the router with "schema_url", then
        // finishes; true tells onIntentAction to stop.
        if (StringUtil2.isSchemaUrl(url)) {
            new RouterBuilder().withPath("/mgtv/ImgoOpenActivity").withString("schema_url", url).build().navigateFrom(this);
            finish();
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDownEvent(int keyCode, KeyEvent event) {
        // The back key is always consumed while a fragment exists, so the fragment decides whether
        // to go back in history or close.
        if (keyCode == KeyEvent.KEYCODE_BACK && webViewFragment != null) {
            webViewFragment.handleBackPress();

            return true;
        }
        return super.onKeyDownEvent(keyCode, event);
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The fragment gets the result first, so it and the storage-permission switch below both
        // see the same result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        if (webViewFragment != null) {
            webViewFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

        switch (requestCode) {
            case REQUEST_CODE_STORAGE_PERMISSION:
                // An empty grantResults array, as happens when the request is interrupted, counts
                // as a denial.
                if (grantResults.length == 0
                        || grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    ToastUtils.show(getString(R.string.storage_permission_denied_toast));
                    break;
                }
                if (webViewFragment != null) {
                    webViewFragment.startAdApkDownload2();
                }
        }
    }

    /**
     * Every callback except login reports a code string with type 7000: "1" close jumper, "2" or
     * "3" (empty packet) open, "4" prize or "5" no prize at game over, "6" receive, "7" close
     * view.
     */
    RedPacketActionListener redPacketListener = new RedPacketActionListener() {

        @Override
        @WithTryCatchRuntime
        public void closeJumper() {
            BigDataReporter.getInstance(AppContext.getContext()).report("1", 7000);
        }

        @Override
        @WithTryCatchRuntime
        public void openRedPacket(boolean isNullRedPacket) {
            BigDataReporter.getInstance(AppContext.getContext()).report(isNullRedPacket ? "3" : "2", 7000);
        }

        @Override
        @WithTryCatchRuntime
        public void redPacketGameOver(boolean hasPrize) {
            BigDataReporter.getInstance(AppContext.getContext()).report(hasPrize ? "4" : "5", 7000);
        }

        @Override
        @WithTryCatchRuntime
        public void clickReceive() {
            BigDataReporter.getInstance(AppContext.getContext()).report("6", 7000);
        }

        @Override
        @WithTryCatchRuntime
        public void closeRePacketView() {
            BigDataReporter.getInstance(AppContext.getContext()).report("7", 7000);
        }

        @Override
        @WithTryCatchRuntime
        public void login() {
            // Opens login with source 0 instead of reporting an event.
            LoginEntry.showLoginFrom(0);
        }
    };

    /**
     * The initializer runs after redPacketListener's, because that field is declared above, so the
     * manager gets a non-null listener.
     */
    private RedPacketHost redPacketManager = new RedPacketManager(redPacketListener);

    @Nullable
    @Override
    public RedPacketHost getRedPacketManager() {
        return redPacketManager;
    }

    /**
     * The last non-empty topic value from subscribeTopic; when it changes, the red-packet state is
     * reset.
     */
    private String mqttValue;
    /**
     * Set in onPause so a subscription still waiting on its delay is skipped.
     */
    private boolean mqttPaused;

    /**
     * Passes each received pet info payload to the fragment with fixed "qt_webview" labels;
     * failures are ignored.
     */
    private MqttCallback2<YeahPetInfoEntity> mqttCallback = new MqttCallback2<YeahPetInfoEntity>() {
        @Override
        @WithTryCatchRuntime
        public void onSuccess(@Nullable String topic, @Nullable YeahPetInfoEntity yeahPetInfoEntity) {
            if (webViewFragment != null) {
                webViewFragment.onReceiveYeahPetInfo(yeahPetInfoEntity, "qt_webview", "mgkid_zhuanlan_show");
            }
        }

        @Override
        public void onFail(@Nullable String topic) {
        }
    };

    /**
     * The cpid argument is the page url from onResume. The callback is registered on every call,
     * before subscribing.
     */
    @WithTryCatchRuntime
    private void subscribeToMqtt(String cpid) {
        MgmqttProcess.registerYetCallback(mqttCallback);
        String newValue = MgMqttUtils.subscribeTopic("qt_webview", cpid);
        // An empty subscription result leaves mqttValue unchanged and skips the reset.
        if (TextUtils.isEmpty(newValue)) return;
        // The first non-empty value differs from the initial null, so the first successful
        // subscribe also resets the red packet.
        if (!TextUtils.equals(newValue, mqttValue) && getRedPacketManager() != null) {
            getRedPacketManager().reset();
        }
        mqttValue = newValue;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mqttPaused = false;
        // The subscription waits 500 ms; if onPause runs during that time the runnable returns
        // without subscribing.
        if (webViewFragment != null) {//延迟500ms
            runDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mqttPaused) {
                        return;
                    }
                    subscribeToMqtt(url);
                }
            }, 500L);
        }
    }

    @Override
    protected void onPause() {
        // The flag is set before unregistering so a pending delayed runnable cannot register the
        // callback again.
        mqttPaused = true;
        MgmqttProcess.unregisterYetCallback();
        super.onPause();
    }

    @Override
    protected int getLayoutResId() {
        return com.rallerel.imgo.activity.R.layout.activity_new_webview;
    }
}
