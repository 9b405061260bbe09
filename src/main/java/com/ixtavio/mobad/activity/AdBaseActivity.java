/*
 * Shows an ad landing page in a web view built from the launching intent, and serves the page's
 * download, instant-app and lookup callbacks. handleAction reads the intent extras into fields,
 * rejects anything but action type 1 with a non-empty URL, builds the web view engine once with
 * the JS engine registered as "mobad", and loads the URL. The callbacks later read those same
 * fields, so they reflect the most recent intent. Show and close events are forwarded to a proxy
 * listener looked up by landing page id, and the listener registration is dropped on close.
 * onNewIntent closes and resets the existing engine, then runs handleAction again on the same
 * engine.
 */
package com.ixtavio.mobad.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ixtavio.cmn.an.log.LogTool;
import com.ixtavio.cmn.an.text.StringTool;
import com.ixtavio.cmn.module.ui.webview.widget.WebViewActionListener;
import com.ixtavio.cmn.module.ui.webview.widget.WebViewKeyHandler;
import com.ixtavio.cmn.module.ui.webview.widget.WebViewWidget;
import com.ixtavio.cmn.module.ui.webview.WebViewConfig;
import com.ixtavio.cmn.module.ui.webview.WebViewEngine;
import com.ixtavio.cmn.module.ui.webview.js.IJSEngine;
import com.ixtavio.mobad.app.download.AppDownloader;
import com.ixtavio.mobad.listener.AdActionListener;
import com.ixtavio.mobad.biz.tasks.manager.TaskManager;
import com.ixtavio.mobad.biz.ui.data.AdItemData;
import com.ixtavio.mobad.biz.ui.data.MaterialData;
import com.ixtavio.mobad.report.AdReporter;
import com.ixtavio.mobad.action.ActionHandler;
import com.ixtavio.mobad.action.DefaultActionHandler;
import com.ixtavio.mobad.helper.AdHelper;
import com.ixtavio.mobad.helper.LandingPageManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告页面的Activity抽象类
 */
public abstract class AdBaseActivity extends Activity implements WebViewActionListener, WebViewKeyHandler, AdActionListener {
    /**
     * Log tag for most messages here; the status bar catches log under "WebViewEngine" instead.
     */
    private static final String TAG = "AdActivity";
    // 动作类型
    private int actionType = -1;
    // 请求链接地址
    private String loadUrl;
    // 广告位ID
    private String posId;
    //js标识
    private String jsSign;
    // 是否强制js初始化
    private boolean forceJsInit = true;
    // 广告数据
    private AdItemData adItemData;
    // 素材数据
    private MaterialData materialData;
    // 广告是否有效
    private boolean adValid = false;
    // 落地页ID
    private String landingPageId = "";
    // WebView控件
    private WebViewWidget webViewWidget;
    // WebView引擎接口
    private WebViewEngine webViewEngine;
    // JS引擎接口
    private IJSEngine jsEngine;
    // 处理广告行为接口
    private ActionHandler actionHandler;
    // 代理WebView接口回调
    private WebViewKeyHandler proxyListener;
    // WebView是否初始化完成
    private boolean webViewInited = false;
    // 应用下载
    private AppDownloader appDownloader;
    
    /**
     * All three factories are called at the start of every handleAction run, so a rerun from
     * onNewIntent replaces the task manager, downloader and JS engine fields.
     */
    protected abstract TaskManager createTaskManager(); 
    protected abstract IJSEngine createJsEngine();
    protected abstract AppDownloader createAppDownloader();
    
    /**
     * 创建时调用
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // handleAction runs here before any content view is set, which requestWindowFeature in the
        // first web view setup needs.
        super.onCreate(savedInstanceState);
        LogTool.debug(TAG, "onCreate");
        Intent intent = getIntent();
        handleAction(intent);
    }

    /**
     * 处理动作
     */
    private void handleAction(Intent intent) {
        // The collaborators are created before the null-intent check, so they exist even when the
        // method returns early.
        TaskManager taskManager = createTaskManager();
        appDownloader = createAppDownloader();
        jsEngine = createJsEngine();
        actionHandler = new DefaultActionHandler(getApplicationContext(), taskManager);
        if (intent == null) {
            return;
        }
        try {
            // A missing extra yields -1, which takes the finish branch below just like any other
            // value that is not 1.
            actionType = intent.getIntExtra("actionType", -1);
            //只处理网页展示请求
            if (actionType != 1) {
                finish();
                return;
            }

            // 获取请求链接
            loadUrl = intent.getStringExtra("loadUrl");

            // 获取广告数据
            adItemData = (AdItemData) intent.getParcelableExtra("adItemData");
            // Only the first material entry is used, and its flag overrides forceJsInit. When the
            // list is null or empty, materialData and forceJsInit are left as they were.
            if (adItemData != null && adItemData.getMaterialDataList() != null && adItemData.getMaterialDataList().size() > 0) {
                materialData = adItemData.getMaterialDataList().get(0);
                if (materialData != null) {
                    forceJsInit = materialData.isForceJsInit();
                }
            }

            // 获取广告位ID
            posId = intent.getStringExtra("posId");
            //获取js标识
            jsSign = intent.getStringExtra("jsSign");

            // 广告是否有效
            adValid = intent.getBooleanExtra("adValid", false);

            // 获取落地页ID
            String newLandingPageId = intent.getStringExtra("landingPageId");
            // Drops the previous registration when the id changes. For example, an old "A" with a
            // new "B", or with a new null, removes "A". On the first run landingPageId is "", so
            // nothing is removed.
            if (!StringTool.isNullOrEmpty(landingPageId) && !landingPageId.equals(newLandingPageId)) {
                LandingPageManager.removeListener(landingPageId);
            }
            landingPageId = newLandingPageId;
            // Cleared first so a listener tied to the previous id is not kept when the new id is
            // empty.
            proxyListener = null;
            if (!StringTool.isNullOrEmpty(landingPageId)) {
                // 获取代理WebView接口回调
                proxyListener = LandingPageManager.getListener(landingPageId);
            }

            LogTool.debug(TAG, "mLoadUrl=" + (loadUrl != null ? loadUrl : "null")
                    + ",mPosId=" + (posId != null ? posId : "null")
                    + ",mJsSign=" + (jsSign != null ? jsSign : "null")
                    + ",mForceJsInit=" + forceJsInit
                    + ",mAdItemData=" + (adItemData != null ? adItemData.toString() : "null")
                    + ",mAdValid=" + adValid
                    + ",mLandingPageId=" + (landingPageId != null ? landingPageId : "null")
                    + ",mProxyIWebActionListener=" + (proxyListener != null ? proxyListener : "null"));
            // An empty URL finishes the activity before any window or web view setup.
            if (StringTool.isNullOrEmpty(loadUrl)) {
                finish();
                return;
            }
            // 初始化web view
            if (!webViewInited) {
                try {
                    // Must come before any content is added to the window, which holds on the
                    // first run from onCreate.
                    requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // 设置白色状态栏
                    try {
                        Window window = getWindow();
                        // On API 23 and above, layout extends under the status bar and the bar
                        // gets a fixed background colour.
                        if (Build.VERSION.SDK_INT >= 23) {
                            window.getDecorView().setSystemUiVisibility(
                                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            window.setStatusBarColor(Color.parseColor("#F5EEEEEE"));
                        }
                        // ORs the light-status-bar flag into the current visibility, so the
                        // fullscreen and stable flags set above are kept. A failure here is logged
                        // and the outer setup carries on.
                        try {
                            Window winConfig = getWindow();
                            winConfig.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            int vis = winConfig.getDecorView().getSystemUiVisibility();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                            }
                            winConfig.getDecorView().setSystemUiVisibility(vis);
                        } catch (Exception e) {
                            LogTool.debug("WebViewEngine", "", e);
                        }
                    } catch (Exception e) {
                        // Any status bar failure is only logged, and web view creation still
                        // proceeds.
                        LogTool.debug("WebViewEngine", "setWhiteStatusBar", e);
                    }
                    Map<String, Object> mapProxyObj = new HashMap<String, Object>();
                    // The JS engine is registered under the key "mobad" in the interface map
                    // passed to WebViewConfig.
                    mapProxyObj.put("mobad", jsEngine);
                    // 创建WebView配置
                    WebViewConfig webViewConfig = new WebViewConfig.Builder().setContext(this).setJsInterfaces(mapProxyObj).build();
                    // 创建WebView引擎接口
                    webViewEngine = new WebViewEngine(this, webViewConfig);
                    webViewWidget = webViewEngine.getWidget();
                    // Set only after both the engine and the widget are obtained. A failure
                    // finishes the activity and leaves the flag false.
                    webViewInited = true;
                } catch (Exception e) {
                    LogTool.debug(TAG, "initWebView", e);
                    finish();
                    return;
                }

            }
            // A load failure is only logged; the activity stays open.
            try {
                // 访问链接
                webViewEngine.loadUrl(loadUrl);
            } catch (Exception e) {
                LogTool.debug(TAG, "showWebView", e);
            }
        } catch (Exception e) {
            // Any other failure while reading extras finishes the activity.
            LogTool.debug(TAG, "handleAction", e);
            finish();
        }
    }

    /**
     * 下载应用程序
     */
    private void downloadApk(String appPkgName, String posId, String channelPkgName) {
        // An empty package name does nothing. The material's extra info is passed, or "" when
        // there is no material.
        if (!StringTool.isNullOrEmpty(appPkgName)) {
            LogTool.debug(TAG, "downloadApk pkgName=" + appPkgName
                    + ",posId=" + posId
                    + ",channelPkg=" + (channelPkgName != null ? channelPkgName : "null"));
            boolean result = appDownloader.downloadApp(getApplicationContext(), appPkgName, posId, channelPkgName,
                    materialData != null ? materialData.getExtraInfo() : "");
            // The download is reported only when the downloader returns true. The report uses the
            // field posId, and both callers pass that same field as the posId argument.
            if (result) {
                // 广告上报
                AdReporter.getInstance(getApplicationContext()).reportDownload(
                        this.posId,
                        materialData != null ? materialData.getReportInfo() : null,
                        AdHelper.getDownloadSource(), adItemData);
                LogTool.debug(TAG, "downloadApk pkgName" + appPkgName + " = true");
                return;
            }
            LogTool.debug(TAG, "downloadApk pkgName=" + appPkgName + " = false");
        }
    }

    @Override
    public final int getPosType() {
        return AdHelper.getPosType();
    }

    /**
     * 处理下载请求
     */
    @Override
    public final void onDownloadRequest(String pkgName) {
        // Nothing happens without ad data. Any exception is logged at warn level and never reaches
        // the caller.
        try {
            // 广告数据不为空才进行操作
            if (adItemData != null) {
                String appSrc = adItemData.getAppSource();
                // The match is case-insensitive: a "third_cpd" source goes to the action handler,
                // and any other value, including null, takes the direct download path with the
                // material's channel package.
                if ("third_cpd".equalsIgnoreCase(appSrc)) {
                    // 第三方CPD类型
                    actionHandler.handleDownload(pkgName, this);
                } else {
                    // 下载应用
                    downloadApk(pkgName, posId, materialData.getChannelPkgName());
                }
            }
        } catch (Exception e) {
            LogTool.warn(TAG, "", e);
        }
    }

    /**
     * 拉起即时应用
     * @param instantUrl 即时应用地址
     * @param downUrl 拉起失败时加载的网页地址
     */
    @Override
    public final void launchInstant(String instantUrl, final String downUrl) {
        try {
            LogTool.debug(TAG, "launchInstant instantUrl=" + (instantUrl != null ? instantUrl : "null"));
            // The instant app is launched only when the URL, the ad data, the material data and
            // the instant app id and key are all present. Otherwise the else branch loads downUrl
            // as a fallback.
            if (!StringTool.isNullOrEmpty(instantUrl) && adItemData != null && materialData != null
                    && !StringTool.isNullOrEmpty(adItemData.getInstantAppId())
                    && !StringTool.isNullOrEmpty(adItemData.getInstantAppKey())) {
                AppDownloader.InstantCallback instantCallback = new AppDownloader.InstantCallback() {

                    @Override
                    public void onSuccess() {
                        LogTool.debug(TAG, "launchInstant open instant success.");
                    }

                    @Override
                    public void onFail(int reason, String msg) {
                        // Failure is handled on the UI thread whatever thread reports it, because
                        // it touches the web view.
                        AdBaseActivity.this.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                try {
                                    LogTool.debug(TAG, "loadUrl=" + (downUrl != null ? downUrl : "null"));
                                    // The fallback loads only when downUrl is non-empty and an
                                    // engine exists. The message after it is logged in either
                                    // case.
                                    if (!StringTool.isNullOrEmpty(downUrl) && webViewEngine != null) {
                                        webViewEngine.loadUrl(downUrl);
                                    }
                                } catch (Exception e) {
                                    LogTool.debug(TAG, "", e);
                                }
                                LogTool.debug(TAG, "launchInstant open instant fail.open web");
                            }
                        });
                    }
                };
                appDownloader.launchInstant(getApplicationContext(), adItemData.getInstantAppId(),
                        adItemData.getInstantAppKey(), instantUrl, instantCallback,
                        materialData.getExtraInfo());
            } else {
                // Same fallback as onFail, reached when the launch preconditions are not met.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            LogTool.debug(TAG, "loadUrl=" + (downUrl != null ? downUrl : "null"));
                            if (!StringTool.isNullOrEmpty(downUrl) && webViewEngine != null) {
                                webViewEngine.loadUrl(downUrl);
                            }
                        } catch (Exception e) {
                            LogTool.debug(TAG, "", e);
                        }
                        LogTool.debug(TAG, "launchInstant open instant fail.open web");
                    }
                });
            }
        } catch (Exception e) {
            LogTool.debug(TAG, "", e);
        }

    }

    /**
     * 获取包名
     */
    @Override
    public final String getPkgName() {
        return AdHelper.getPkgName();
    }

    /**
     * 带渠道下载应用
     */
    @Override
    public final void downloadApkWithChannel(String pkgName, String channelPkg) {
        downloadApk(pkgName, posId, channelPkg);
    }

    /**
     * 停止WebView
     */
    @Override
    public final void stopWebView() {
        // Closes the engine but keeps the reference, which onNewIntent then resets. A close
        // failure is logged at warn level.
        if (webViewEngine != null) {
            try {
                webViewEngine.close();
            } catch (Exception e) {
                LogTool.warn(TAG, "", e);
            }
        }
    }

    /**
     * 获取广告位ID
     */
    @Override
    public final String getPosId() {
        // This and the two getters below return values from the latest handleAction run. They are
        // null before it runs or when the extra was absent.
        return posId;
    }

    /**
     * 获取js标识
     */
    @Override
    public final String getJsSign(){
        return jsSign;
    }

    /**
     * 是否强制js初始化
     */
    @Override
    public final boolean isForceJsInit() {
        // Defaults to true unless the first material entry supplied a value.
        return forceJsInit;
    }

    /**
     * WebView显示回调
     */
    @Override
    public final void onWebViewShow() {
        LogTool.debug(TAG, "onWebViewShow");
        // Forwarded only when a listener was found for the current landing page id.
        if (proxyListener != null) {
            proxyListener.onWebViewShow();
        }
    }

    /**
     * WebView关闭回调
     */
    @Override
    public final void onWebViewClose() {
        LogTool.debug(TAG, "onWebViewClose");
        if (proxyListener != null) {
            proxyListener.onWebViewClose();
        }
        // After forwarding, the registration for this id is removed and the activity finishes. The
        // proxyListener field itself is not cleared.
        if (!StringTool.isNullOrEmpty(landingPageId)) {
            LandingPageManager.removeListener(landingPageId);
        }
        finish();
    }

    /**
     * 销毁时调用
     */
    @Override
    protected void onDestroy() {
        LogTool.debug(TAG, "onDestroy");
        // Closes only when the last intent was a web display request. Unlike stopWebView, this
        // close has no try/catch.
        if (actionType == 1) {
            LogTool.debug(TAG, "closeWebWidget");
            if (webViewEngine != null) {
                webViewEngine.close();
            }
        }
        super.onDestroy();
    }

    /**
     * 监听按钮事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogTool.debug(TAG, "onKeyDown");
        // In web display mode every key goes to the widget, and its return value decides whether
        // the event is consumed.
        if (actionType == 1 && webViewWidget != null) {
            return webViewWidget.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 重新调用
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogTool.debug(TAG, "onNewIntent");
        // Replaces the stored intent so later getIntent calls see the new one.
        setIntent(intent);
        actionType = intent.getIntExtra("actionType", -1);
        // Any action type other than 1 finishes the activity, even when a page is already showing.
        if (actionType != 1) {
            finish();
        } else {
            LogTool.debug(TAG, "reInitWebView");
            // Reruns only when an engine exists. The order is close, reset, then handleAction,
            // which skips creation because webViewInited is true and loads the new URL into the
            // reset engine.
            if (webViewEngine != null) {
                stopWebView();
                webViewEngine.reset();
                handleAction(intent);
            }
        }
    }

    /**
     * 暂停调用
     */
    @Override
    protected void onPause() {
        // Pause, resume, start and stop only log after calling through to the superclass.
        super.onPause();
        LogTool.debug(TAG, "onPause");
    }

    /**
     * 重新回到前台调用
     */
    @Override
    protected void onResume() {
        super.onResume();
        LogTool.debug(TAG, "onResume");
    }

    /**
     * 由不可见变可见调用
     */
    @Override
    protected void onStart() {
        super.onStart();
        LogTool.debug(TAG, "onStart");
    }

    /**
     * 变得完全不可见调用
     */
    @Override
    protected void onStop() {
        super.onStop();
        LogTool.debug(TAG, "onStop");
    }
}
