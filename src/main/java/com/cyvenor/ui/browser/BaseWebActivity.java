/*
 * Hosts an embedded web page in an activity and bridges it to native features: page lifecycle and
 * load errors, links that leave the app, APK downloads, several payment flows, in-app billing,
 * screenshots, sharing and statistics. onIntentAction reads the intent and settles mUrl, then
 * onInitializeUI builds the title bar and the web view and attaches one callback object per
 * feature to the web view. Payment callbacks store the order id and result page in shared fields
 * (mOrderId, payResultUrl, mPayCompleted), which broadcast receivers, handler messages and bus
 * events later read to load a result page. Lifecycle methods start and stop reporting, screenshots
 * and receivers, and subclasses supply the layout and loadPage.
 */
package com.cyvenor.ui.browser;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.rallerel.imgo.TrackedField;
import com.rallerel.imgo.activity.MainActivity;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.net.entity.UserLoginEntity;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.GlobalConstants;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.h5.H5JsCallback;
import com.rallerel.imgo.h5.ImgoWebView;
import com.rallerel.imgo.h5.JumpAction;
import com.rallerel.imgo.h5.ScreenShotHelper;
import com.rallerel.imgo.h5.callback.H5ApmCallback;
import com.rallerel.imgo.h5.callback.H5Callback2;
import com.rallerel.imgo.h5.callback.H5DownloadCallback;
import com.rallerel.imgo.h5.callback.H5PayCallback;
import com.rallerel.imgo.h5.callback.H5PersonLineCallback;
import com.rallerel.imgo.h5.callback.H5ReportCallback;
import com.rallerel.imgo.h5.callback.H5ScreenShotCallback;
import com.rallerel.imgo.h5.callback.param.JsParameterCheckReceipt;
import com.rallerel.imgo.h5.callback.param.JsParameterGetSkuDetail;
import com.rallerel.imgo.h5.callback.param.JsParameterIap;
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.imgo.net.ApiUrls;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.net.NetworkObserver;
import com.rallerel.imgo.net.PurchaseBodyCache;
import com.rallerel.imgo.net.UrlConfig;
import com.rallerel.imgo.receiver.CCBNotifyReceiver;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.IntentUtils;
import com.rallerel.imgo.util.LogUtil;
import com.rallerel.imgo.util.PermissionUtils;
import com.rallerel.imgo.util.ReceiverUtils;
import com.rallerel.imgo.util.StringUtil2;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.util.UrlParamUtils;
import com.rallerel.imgo.vod.ImgoErrorStatisticsData;
import com.rallerel.imgo.widget.CommonDialog;
import com.rallerel.mpdt.PageRecorder;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.data.VipClickData;
import com.rallerel.mpdt.report.ErrorReporter;
import com.rallerel.mpdt.report.ErrorStatistics;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.mpdt.statistics.vip.VipBuyEvent;
import com.rallerel.mpdt.statistics.vip.VipEventReporter;
import com.rallerel.mpdt.statistics.vip.VipPageTracker;
import com.rallerel.mpdt.statistics.vip.VipStatistics;
import com.rallerel.player.utils.stat.TimeStatistics;
import route.Router.RouterBuilder;
import com.teltenix.platform.event.AdEventData;
import com.teltenix.platform.event.message.AdMessage;
import com.teltenix.reporter.ConvertionReporter;
import com.teltenix.reporter.ConvertionType;
import com.cyvenor.apm.FrameDetector;
import com.cyvenor.apm.page.PageInfo;
import com.cyvenor.common.jump.PayJumper;
import com.cyvenor.common.share.NewShareActionHandler;
import com.cyvenor.common.share.NewShareHelper;
import com.cyvenor.common.share.ShareTypes;
import com.cyvenor.common.utils.TempStateHolder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.event.BraroTroEvent;
import com.cyvenor.h5.ImgoWebJavascriptImpl;
import com.cyvenor.iab.IabHelper;
import com.cyvenor.iab.IabResult;
import com.cyvenor.iab.Inventory;
import com.cyvenor.iab.model.Purchase;
import json.JsonUtils;
import com.cyvenor.offline.DownloaderManager;
import com.cyvenor.personalcenter.config.VipUrls;
import com.cyvenor.push.PushAlertHelper;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.VodPvLob;
import com.cyvenor.share.MGShareActivity;
import com.cyvenor.share.bean.ShareInfo;
import com.cyvenor.task.HttpCallback;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.ConfigRequestCallback;
import com.cyvenor.task.http.HttpParams;
import com.rallerel.imgo.AppContext;
import com.cyvenor.ui.answer.data.AnswerDataManager;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.browser.bean.GoogleNotify;
import com.cyvenor.ui.browser.bean.GoogleParameter;
import com.cyvenor.ui.browser.bean.OrderStatus;
import com.cyvenor.ui.browser.bean.RetentionTips;
import com.cyvenor.ui.browser.dialog.ScreenshotDialog;
import com.cyvenor.ui.channel.colum.WebViewStayTimeReporter;
import com.cyvenor.ui.login.compat.ImgoLoginDataProvider;
import com.cyvenor.ui.login.compat.LoginUtil;
import com.cyvenor.ui.me.CustomizeWebTitleBar;
import com.cyvenor.update.config.ConfigProvider;
import com.tencent.mm.opensdk.modelbiz.OpenWebview;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Base activity for the in-app browser screens; subclasses provide the content layout and decide
 * how loadPage opens a follow-up page with a request code.
 */
public abstract class BaseWebActivity extends BaseActivity {
    protected static final String TAG = "BaseWebActivity";

    /**
     * Request codes passed through to the web view's activity-result handling: login refreshes the
     * page's login state, reload reloads the page, and activity-result forwards the result
     * intent's extras to the page.
     */
    public static final int REQUEST_LOGIN = 200;
    public static final int REQUEST_RELOAD = 201;
    public static final int REQUEST_ACTIVITY_RESULT = 202;
    public static final String APK_MIME_TYPE = "application/vnd.android.package-archive";
    public static final String ALIPAY_IFRAME_URL_PREFIX = "http://d.alipay.com/i/index.htm?iframeSrc=";

    /**
     * Handler message codes: a pay result comes from the background payment thread, and the order
     * dialog is posted by the screenshot listener so it is shown on the handler's thread.
     */
    private static final int MSG_PAY_RESULT = 1;
    private static final int MSG_PAY_SUCCESS = 2;
    private static final int MSG_SHOW_ORDER_DIALOG = 3;

    private static final String ORDER_SUCCESS_URL = "https://order.cyvenor.com/mobile/success?";
    /**
     * Format arguments in order are the login ticket, the order id and the app version name, as
     * filled in by the pay receiver and handleAlipayResult.
     */
    private static final String ORDER_SUCCESS_URL_TEMPLATE = ORDER_SUCCESS_URL +
            "ticket=%s&boid=%s&appVersion=%s&osType=android";
    private static final String CCB_RETURN_URL = "https://pay2.cyvenor.com/return/front/ccb?";

    /**
     * Shared across all instances: counts open pages whose URL contains the answer index page. It
     * goes up in onIntentAction and down in onDestroy, and onResume reloads such a page when more
     * than one is open.
     */
    private static int sPageCount = 0;
    /**
     * Created in initWebView and set to null at the end of onDestroy, so callbacks that can fire
     * after destruction check it for null first.
     */
    @Nullable
    protected ImgoWebView mWebView;
    /**
     * The page to open. It can be replaced in onIntentAction (VIP pay page, Alipay result page)
     * and in shouldOverrideUrlLoading (Alipay fallback), and the no-network retry reloads it.
     */
    @TrackedField
    protected String mUrl;
    /**
     * Page loaded once a payment completes. It comes from the intent's payResult_url extra or from
     * the completed_url of the page's last pay request; when empty, the order success URL is built
     * from the order id instead.
     */
    @TrackedField
    @Nullable
    private String payResultUrl;
    @BindView(com.rallerel.imgo.activity.R.id.titleBar)
    protected CustomizeWebTitleBar titleBar;
    /**
     * Order id of the last payment started by the page, or the id reported back by the
     * payment-result broadcast. When it is set, closing the screen first asks the server for the
     * order status.
     */
    @TrackedField
    @Nullable
    protected String mOrderId;
    /**
     * Set from the isAlipaySign extra; when true, closing sets RESULT_OK, an Alipay app link
     * finishes this screen, and onRestart loads payResultUrl.
     */
    protected boolean mIsAlipaySign;
    private ScreenshotDialog orderDialog;

    // 跳转外部 app 的类型
    public int mAwayAppType;
    /**
     * Retention dialog built lazily in checkOrderStatus and reused on later checks, so its button
     * listeners are attached only once.
     */
    private taskStarter retentionDialog;

    /**
     * Billing helper created in onCreate; every billing path first checks isSetupDone, because
     * setup finishes asynchronously and may never succeed.
     */
    @Nullable
    private IabHelper mIabHelper;

    @BindView(com.cyvenor.personalcenter.R.id.webViewLayout)
    ViewGroup webViewLayout;

    @BindView(com.cyvenor.personalcenter.R.id.no_network)
    View mNoNetwork;

    // 跳转的白名单
    private int whiteList;
    private CommonDialog mDialog;

    private BroadcastReceiver mPayReceiver;
    /**
     * Read from the singlepay extra; the web view receives its negation as the last argument of
     * onActivityResult.
     */
    @TrackedField
    private boolean mSinglePay;
    /**
     * Set when the WeChat result broadcast reports success; finish then adds pay_success to the
     * result intent and clears the flag.
     */
    @TrackedField
    private boolean mPaySuccess;
    /**
     * Marks the page as an ad. Ad pages ask before leaving for another app, start ad-tracked
     * downloads and send a stay-duration message when they finish.
     */
    @TrackedField
    private boolean mIsAd;
    @TrackedField
    private String mAdUuid;
    /**
     * Set by retryGoogleNotify only when a cached purchase body was parsed and resent, so a
     * successful resend reloads the page once.
     */
    private boolean mNeedReload = false;

    /**
     * Mirrors the page's own title bar request; error and resume handling show the title bar again
     * only while this is false.
     */
    private boolean mTitleBarHidden = false;

    private IWXAPI wxApi;
    private ScreenShotHelper mScreenshotHelper;
    /**
     * Raw WeChat pay string of the current payment, attached to every pay-result error report sent
     * by the pay receiver.
     */
    @TrackedField
    private String wxPayInfo;
    private BroadcastReceiver mShareReceiver;

    private VipStatistics vipStatistics = VipStatistics.getInstance(AppContext.getContext());
    /**
     * One HTTP task shared by the order, retention tips and billing notify requests; its callback
     * is cleared in onDestroy so late responses do not reach a dead screen.
     */
    private final HttpTask mHttpTask = new HttpTask(null);
    private WebViewStayTimeReporter mStayTimeReporter;

    /**
     * Lets the close and back buttons check the order status before leaving. checkOrderStatus sets
     * it to false at once, so a second press during or after the check finishes right away.
     */
    protected boolean mAllowFinish = true;

    /**
     * Set when a payment or the person line starts; a finishing onStop then refreshes the user
     * info from the server.
     */
    private boolean mPayCompleted;

    // 是否点击了物理返回键
    private boolean isBackKeyEvent = false;
    //从player跳转进入
    private boolean mFromPlayer;
    /**
     * Set when the intent URL used the browser deep-link form; finish then brings the main
     * activity to the front.
     */
    private boolean mNeedOpenMain;
    public boolean mPayFlag = false;
    /**
     * Set by an HTTP error on the main URL after the page started; onPageFinished reads it to swap
     * in the no-network view and then clears it.
     */
    boolean mLoadError = false;

    /**
     * Set in onCreate, -1 in onPause and 0 after one report, so reportStayTime measures only a
     * first exit that comes before any pause.
     */
    private long mResumeTime;
    /**
     * Set by the page's exit report and used by getStayDuration for the ad stay message; 0 means
     * never set.
     */
    private long mStartTime;

    /**
     * True when the start URL equals the bind-mobile page, ignoring case; the web view is then put
     * into bind-mobile mode.
     */
    private boolean mIsHomeUrl;
    /**
     * Set when startApmMonitor matched the URL; onPause then stops frame monitoring for this page
     * and reports it.
     */
    private boolean mApmEnabled;
    /**
     * Set once a CCB payment starts, so only this screen reacts to the CCB return event in
     * onEventMessage.
     */
    private boolean mCcbPaying;
    /**
     * Last URL that finished loading, added to share statistics as last_h5_url.
     */
    private String mLastLoadUrl;

    @Nullable
    public String getPayResultUrl() {
        return payResultUrl;
    }

    public boolean isAlipaySign() {
        return mIsAlipaySign;
    }

    /**
     * Runs before the UI is built, so every URL change made here is seen by initWebView. The order
     * of steps matters: payResultUrl must be read before handleAlipayResult, which builds mUrl
     * from it.
     */
    @Override
    @WithTryCatchRuntime
    protected void onIntentAction(Intent intent, @Nullable Bundle savedInstanceState) {
        super.onIntentAction(intent, savedInstanceState);

        // An explicit url extra wins; the intent data URI is only used when that extra is absent.
        mUrl = intent.getStringExtra("url");
        mAwayAppType = intent.getIntExtra("away_app_type", 0);
        whiteList = intent.getIntExtra("white_list", 0);

        // A malformed URL only loses the from-player flag; the exception is logged and the rest of
        // the setup continues.
        if (!TextUtils.isEmpty(mUrl)) {
            try {
                Uri uri = Uri.parse(mUrl);
                mFromPlayer = TextUtils.equals("player", uri.getQueryParameter("sourceFrom"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (mUrl == null) {
            final Uri data = intent.getData();
            mUrl = data == null ? null : data.toString();
        }

        LogUtil.i(TAG, "onIntentAction loadUrl:" + mUrl + " sPageCount:" + sPageCount);
        // The counter is based on the URL as it stands here, while onDestroy decrements based on
        // mUrl at destruction time; onDestroy clamps the value at zero.
        if (!TextUtils.isEmpty(mUrl)) {
            if (mUrl.contains("https://app.hitv.com/answer/index.html")) {
                sPageCount++;
            }
        }

        mSinglePay = intent.getBooleanExtra("singlepay", false);
        mIsAd = intent.getBooleanExtra("isad", false);
        mAdUuid = intent.getStringExtra("adUUID");
        mIsAlipaySign = intent.getBooleanExtra("isAlipaySign", false);
        payResultUrl = intent.getStringExtra("payResult_url");

        // Compares against the bind-mobile URL ignoring case; a null mUrl simply gives false.
        mIsHomeUrl = UrlConfig.getBindMobileUrl().equalsIgnoreCase(mUrl);

        String liveId = intent.getStringExtra("roomid");
        String Clocation = intent.getStringExtra("clocation");
        String pv_expver = intent.getStringExtra("pv_expver");

        // Live id and click location come from the extras first and fall back to the URL's
        // mgliveLiveId and Clocation query parameters.
        if (!TextUtils.isEmpty(mUrl)) {
            Uri uri = Uri.parse(mUrl);
            if (TextUtils.isEmpty(liveId)) {
                liveId = uri.getQueryParameter("mgliveLiveId");
            }
            if (TextUtils.isEmpty(Clocation)) {
                Clocation = uri.getQueryParameter("Clocation");
            }
            // Only with a live id and an open-VIP or VIP-center URL (exact match or contained) is
            // the page swapped for the VIP pay page built with tracking parameters.
            if (!TextUtils.isEmpty(liveId) && (VipUrls.getOpenVipUrl().equalsIgnoreCase(mUrl) || mUrl.contains(VipUrls.getOpenVipUrl())
                    || VipUrls.getVipCenterUrl().equalsIgnoreCase(mUrl) || mUrl.contains(VipUrls.getVipCenterUrl()))) {
                // Example: no Clocation in the extra or the URL gives location 80401. The second
                // last flag is 1 only when the click location equals 20402.
                String loc = TextUtils.isEmpty(Clocation) ? "80401" : Clocation;
                String pvtp = "4";
                VipStatistics.setClocation(loc);
                VipStatistics.setSourceType(4);
                vipStatistics.setPvtp(pvtp);
                vipStatistics.setExpVer(pv_expver);
                mUrl = vipStatistics.buildUrl(VipUrls.getVipPayUrl(), GlobalConstants.PLATFORM,
                        DeviceUtil.getUuid(), DeviceUtil.getChannel(), "MH", "", "", "", "", "", "", liveId,
                        "vip", "20402".equals(Clocation) ? "1" : "0", "", "");
            }
        }

        // Runs last, so an Alipay result intent overrides any URL chosen above.
        handleAlipayResult(intent);
    }

    // 初始化UI，该方法用于显式Activity的各个元素
    @Override
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        // The title bar must exist first because the web view callbacks change its title and
        // visibility; the user listener is added last and removed in onDestroy.
        initTitleBar();
        initWebView(savedInstanceState);
        UserManager.getInstance().addListener(mUserInfoListener);
    }

    /**
     * Called again on every onPageFinished, so the click listener is replaced each time and the
     * title bar is brought back in front of the web view.
     */
    private void initTitleBar() {
        titleBar.bringToFront();

        titleBar.setOnComponentClickListener(new CustomizeWebTitleBar.OnComponentClickListener() {
            @Override
            public void onComponentClick(View view, byte what) {
                // Codes 1 and 3 close the screen, code 2 goes back in history and code 4 opens the
                // share dialog; other codes are ignored.
                switch (what) {
                    case 1:
                    case 3:
                        if (mIsAlipaySign) {
                            setResult(RESULT_OK);
                        }
                        // With no order id, or once a status check has started, the screen closes
                        // directly; otherwise the order status check decides whether to show the
                        // retention dialog.
                        if (IntentUtils.isNull(mOrderId) || !mAllowFinish) {
                            finish();
                        } else {
                            checkOrderStatus();
                        }
                        break;
                    // Goes back in the page history when possible and hides the close button once
                    // no earlier entry is left; with no history it closes the same way as codes 1
                    // and 3.
                    case 2:
                        if (mWebView != null) {
                            if (mWebView.canGoBack()) {

                                mWebView.goBack();
                                if (!mWebView.canGoBack()) {
                                    titleBar.hideCloseButton();
                                }
                            } else {
                                if (IntentUtils.isNull(mOrderId) || !mAllowFinish) {
                                    finish();
                                } else {
                                    checkOrderStatus();
                                }
                            }
                        }
                        break;
                    case 4: {
                        showNewShareDialog();
                        break;
                    }
                }
            }
        });
        initExtraViews();
    }

    /**
     * Remembers whether the last key pressed was back, so onPageStarted can tell a back navigation
     * on the answer page; onPageStarted clears the flag again.
     */
    @Override
    public boolean onKeyDownEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isBackKeyEvent = true;
        } else {
            isBackKeyEvent = false;
        }
        return super.onKeyDownEvent(keyCode, event);
    }

    /**
     * Builds the web view once and wires the lifecycle, pay, person line, APM, report, download
     * and screenshot callbacks before loading the first URL. If construction throws, the method
     * returns at once and the screen stays without a web view.
     */
    private void initWebView(@Nullable Bundle savedInstanceState) {
        if (mWebView == null) {
            try {
                mWebView = new ImgoWebView(this, new ImgoWebJavascriptImpl() {
                });
            } catch (Exception e) {
                LogUtil.e(TAG, e.toString());
                return;
            }
        }
        LogUtil.i(TAG, "initWebView loadUrl:" + mUrl);
        // Answer pages get cache mode 2 on the web view before anything is loaded.
        if (!TextUtils.isEmpty(mUrl)) {
            if (mUrl.contains("https://app.hitv.com/answer")) {
                mWebView.setCache(2);
            }
        }
        mWebView.setH5LifeCycleCallback(
                new H5Callback2() {

                    // Start time per URL, used both to measure load time in onPageFinished and to
                    // tell that a second page has started.
                    private Map<String, Long> pageStartTimes = new HashMap<String, Long>();

                    // Falls back to the app name for an empty title, and shows the close button
                    // only while the page can go back.
                    @Override
                    public void onReceivedTitle(@Nullable String title) {
                        if (titleBar == null) {
                            return;
                        }
                        if (TextUtils.isEmpty(title)) {
                            titleBar.setTitleText(com.rallerel.imgo.activity.R.string.mg_app_name);
                        } else {
                            titleBar.setTitleText(title);
                        }
                        if (mWebView.canGoBack()) {
                            titleBar.showCloseButton();
                        } else {
                            // 如果不可以在返回，则不再显示
                            titleBar.hideCloseButton();
                        }
                    }

                    // Only RESULT_OK results are handled. isDebug carries the negated single-pay
                    // flag passed in by the activity's onActivityResult and by the user listener.
                    @Override
                    public void onActivityResult(int requestCode, int resultCode, Intent intent, boolean isDebug) {
                        if (resultCode == RESULT_OK) {
                            if (mWebView == null) {
                                return;
                            }
                            switch (requestCode) {
                                case REQUEST_LOGIN:
                                    // A pending pay success or failure flag swallows this login
                                    // result once and is cleared, so the page is not reloaded in
                                    // the middle of a payment.
                                    if (mWebView.paySuccessPending) {
                                        mWebView.paySuccessPending = false;
                                        return;
                                    } else if (mWebView.payFailPending) {
                                        mWebView.payFailPending = false;
                                        return;
                                    }
                                    boolean reloaded = false;

                                    LogUtil.d("WebActivity", "onActivityResult");

                                    // Coming from the player after a successful login with isDebug
                                    // set, the screen finishes with RESULT_OK instead of
                                    // refreshing the page.
                                    if (UserManager.isLogin() && isFromPlayer() && isDebug) {
                                        setResult(RESULT_OK);
                                        finish();
                                        reloaded = true;
                                    }

                                    if (!reloaded) {
                                        ImgoWebView.sWebDebug = true;
                                        UserInfo info = UserManager.getInstance().getUserInfo();
                                        // If the page registered a login callback it gets the user
                                        // info as JSON, or null when there is none. Otherwise the
                                        // current page is reloaded with a fresh ticket.
                                        H5JsCallback callback = mWebView.getLoginCallBackFun();
                                        if (null == callback) {
                                            final String currentUrl = mWebView.getUrl();
                                            if (!TextUtils.isEmpty(currentUrl)) {
                                                // Example: a URL holding ticket=old&x=1 becomes
                                                // ticket=NEW&x=1; every ticket parameter is replaced
                                                // and history is cleared so back does not return to
                                                // the stale page.
                                                final String newUrl = currentUrl.replaceAll("(ticket=[^&]*)", "ticket=" + (info != null ? info.ticket : null));
                                                mWebView.clearHistory();
                                                loadUrl(newUrl);
                                            }
                                        } else {
                                            callback.callback(info != null
                                                    ? JsonUtils.toJson((Object) info, (Type) UserInfo.class)
                                                    : null);
                                        }
                                    }
                                    break;
                                // Reload and activity-result requests are simple pass-throughs to
                                // the web view.
                                case REQUEST_RELOAD:
                                    mWebView.reload();
                                    break;
                                case REQUEST_ACTIVITY_RESULT:
                                    mWebView.applyIntentParams(intent);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                    // Returns true when the link was handled natively and false to let the web
                    // view load it. Checks run in order: third-party schema, then app schema, and
                    // everything else loads in the page.
                    @Override
                    public boolean shouldOverrideUrlLoading(String url) {
                        if (mIsDestroyed) {
                            return false;
                        }
                        // Third-party schema links are handed to the router with the link as
                        // schema_url and never load in the page.
                        if (StringUtil2.isThirdPartySchema(url)) {
                            new RouterBuilder()
                                    .withPath("/mgtv/ImgoOpenActivity")
                                    .withString("schema_url", url)
                                    .build()
                                    .navigateFrom(BaseWebActivity.this);
                            return true;
                        }

                        // App schema links: non-ad pages leave without asking, ad pages go through
                        // the intent parsing and confirmation dialog below.
                        if (StringUtil2.isAppSchema(url)) {
                            if (!mIsAd) {
                                // Alipay app links open through a VIEW intent; if no app takes it,
                                // startActivity throws and the page falls back to Alipay's web
                                // page instead.
                                if (url.startsWith("alipays://platformapi/startapp?")) {
                                    try {
                                        openUri(BaseWebActivity.this, null, url);
                                        if (isAlipaySign()) {
                                            finish();
                                        }
                                        return true;
                                    } catch (Exception e) {
                                        // Example: a link ending in ...&url=abc gives
                                        // ALIPAY_IFRAME_URL_PREFIX followed by abc; without an
                                        // &url= part only the prefix is stored. Returning false
                                        // lets the web view carry on with the link.
                                        String[] iframeSrcs = url.split("&url=");
                                        if (iframeSrcs.length > 1) {
                                            mUrl = ALIPAY_IFRAME_URL_PREFIX + iframeSrcs[1];
                                        } else {
                                            mUrl = ALIPAY_IFRAME_URL_PREFIX;
                                        }
                                        return false;
                                    }
                                } else {
                                    IntentUtils.openUrl(BaseWebActivity.this, url);
                                    return true;
                                }
                            }
                            // For ad pages a link that parses to an intent either opens right away
                            // (away type 1) or after the user confirms leaving.
                            Intent intent = IntentUtils.parseIntent(url);
                            if (null != intent) {
                                // Away-app type 1 skips the confirmation dialog.
                                if (mAwayAppType == 1) {
                                    IntentUtils.openUrl(BaseWebActivity.this, url);
                                    return true;
                                }
                                try {
                                    // Any earlier dialog is dismissed first, since mDialog is
                                    // shared with the download prompt.
                                    DialogUtils.dismissDialog(mDialog);
                                    mDialog = new CommonDialog(BaseWebActivity.this);
                                    mDialog.setContent((CharSequence) getString(com.teltenix.R.string.confim_leave_mgtv))
                                            .setLeftButton(com.teltenix.R.string.me_setting_confirm_dialog_btn_cancel)
                                            .setRightButton(com.teltenix.R.string.reboot_app_dlg_btn_ok)
                                            .setCancelableOnBack(true).setCancelableOnTouchOutside(true)
                                            .setButtonListener(new CommonDialog.DialogButtonListener(mDialog) {
                                                @Override
                                                public void onRightButtonClicked() {
                                                    super.onRightButtonClicked();
                                                    mDialog.dismiss();
                                                    IntentUtils.openUrl(BaseWebActivity.this, url);
                                                }

                                                @Override
                                                public void onLeftButtonClicked() {
                                                    super.onLeftButtonClicked();
                                                    mDialog.dismiss();
                                                }
                                            });
                                    mDialog.showSafely();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return false;
                                }
                            }
                            // App schema links are always consumed on this path, even when no
                            // intent could be parsed, so the web view never loads them.
                            return true;

                        }
                        return false;
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        if (mNoNetwork != null && !mIsDestroyed) {
                            mNoNetwork.setVisibility(View.GONE);
                        }
                        // Page start times feed the load-time statistic; once a second URL has
                        // started, the stay time of the earlier page is sent.
                        if (!TextUtils.isEmpty(url)) {
                            pageStartTimes.put(url, System.currentTimeMillis());
                            if (mStayTimeReporter == null) {
                                mStayTimeReporter = new WebViewStayTimeReporter();
                            }
                            if (pageStartTimes.size() > 1) {
                                mStayTimeReporter.postStayTime();
                            }
                        }
                        LogUtil.i(TAG, "onPageStarted loadUrl:" + url + " isBackKeyEvent:" + isBackKeyEvent);
                        // Compares against the original intent URL, not mUrl. A back press that
                        // lands on another URL while the intent opened the answer index page
                        // closes the screen instead of showing the previous page.
                        String loadUrl = getIntent().getStringExtra("url");
                        if (isBackKeyEvent && !TextUtils.isEmpty(loadUrl)
                                && loadUrl.contains("https://app.hitv.com/answer/index.html")
                                && !loadUrl.contains(url)) {
                            //点击了物理返回键，并且不是首页
                            isBackKeyEvent = false;
                            finish();
                        }
                        isBackKeyEvent = false;

                        if (!TextUtils.isEmpty(url)) {
                            if (url.contains("https://app.hitv.com/answer")) {
                                PageRecorder.record(getFpn(), url);
                            }
                        }

                        // Every page start sends a page view with the URL as cpid; the channel id
                        // is added only when the current content type is ch_channel.
                        VodPvLob oPlayPvLob = new VodPvLob();
                        oPlayPvLob.cpid = url == null ? "" : url;
                        if (TextUtils.equals(ReportManager.getInstance().cntp, "ch_channel")) {
                            oPlayPvLob.cid = GlobalConfig3.getInstance().cid;
                        }

                        if (!TextUtils.isEmpty(url) && url.contains(VipUrls.getOpenVipUrl())) {
                            ReportManager.getInstance().reportPv("qt_webviewOpenVip", oPlayPvLob);
                        } else {
                            ReportManager.getInstance().reportPv("qt_webview", oPlayPvLob);
                        }

                        // The error flag is reset here, before any HTTP error for this load can
                        // arrive; answer index and PK pages also reset the answer state on each
                        // start.
                        mLoadError = false;
                        if (!TextUtils.isEmpty(url)) {
                            if (url.contains("https://app.hitv.com/answer/index.html") || url.contains("https://app.hitv.com/answer/pk.html")) {
                                AnswerDataManager.getInstance().resetAnswerState();
                            }
                        }
                    }

                    // Skipped once the screen is destroyed; otherwise records stay and load time,
                    // then shows either the page or the no-network view.
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        if (mWebView == null || mIsDestroyed) {
                            return;
                        }
                        if (mStayTimeReporter != null) {
                            mStayTimeReporter.refreshStayTimeData(url, "", System.currentTimeMillis());
                        }

                        // Load time is start-to-finish for the same URL. Example: started at 1000
                        // ms and finished at 1850 ms gives 850 ms under H5-Consume; a non-positive
                        // duration is not recorded.
                        Long startTime = pageStartTimes.get(url);
                        if (startTime != null) {
                            int duration = (int) (System.currentTimeMillis() - startTime);
                            if (duration > 0) {
                                TimeStatistics.record("H5-Consume", duration);
                            }
                        }

                        LogUtil.i(TAG, "onPageFinished mLoadError:" + mLoadError + " loadUrl:" + url);
                        mLastLoadUrl = url;
                        // An HTTP error on the main URL during this load swaps the page for the
                        // no-network view and shows the title bar unless the page hid it; the flag
                        // is cleared for the next load.
                        if (mLoadError) {
                            mNoNetwork.setVisibility(View.VISIBLE);
                            mLoadError = false;
                            if (!mTitleBarHidden) {
                                titleBar.setVisibility(View.VISIBLE);
                            }
                            webViewLayout.setVisibility(View.GONE);
                        } else {
                            webViewLayout.setVisibility(View.VISIBLE);
                        }
                        // Rebuilding the title bar listener here keeps it in front after the page
                        // layout has changed.
                        initTitleBar();
                    }

                    // Only an error whose request URL equals mUrl exactly counts; errors of
                    // sub-resources or other pages are logged and ignored.
                    @RequiresApi(api = 21)
                    @Override
                    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                        LogUtil.i(TAG, "onReceivedHttpError getStatusCode:" + errorResponse.getStatusCode());
                        LogUtil.i(TAG, "onReceivedHttpError loadUrl:" + mUrl);
                        if (request != null && request.getUrl() != null) {
                            if (request.getUrl().toString().equals(mUrl)) {
                                mLoadError = true;
                                webViewLayout.setVisibility(View.GONE);
                                mNoNetwork.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    // Only makes the title bar visible again, unless the page hid it, so the user
                    // can still close the screen.
                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        LogUtil.i(TAG, "onReceivedError errorCode:" + errorCode + " failingUrl:" + failingUrl);
                        LogUtil.i(TAG, "onReceivedError errorCode:" + errorCode + " loadUrl:" + mUrl);
                        if (!mTitleBarHidden) {
                            titleBar.setVisibility(View.VISIBLE);
                        }
                    }

                    // The page can hide or show the native title bar; the choice is kept in
                    // mTitleBarHidden so later error and resume handling respect it.
                    @Override
                    public void onTitleBarHidden(boolean hide) {
                        super.onTitleBarHidden(hide);
                        mTitleBarHidden = hide;
                        if (mTitleBarHidden) {
                            titleBar.setVisibility(View.GONE);
                        } else {
                            titleBar.setVisibility(View.VISIBLE);
                        }
                    }

                    // Each URL change within the page updates the stay-time data with the new URL
                    // and an end time of 0.
                    @Override
                    public void onUrlChanged(@NonNull WebView view, String url) {
                        super.onUrlChanged(view, url);
                        refreshStayTime(url, 0L);
                    }
                }
        );

        // Passes the white_list extra on to the web view.
        mWebView.setOpenApp(whiteList);
        // 支付回调
        mWebView.setH5PayCallback(new H5PayCallback() {
            // Needs both sdkData and offerId; the order is recorded before paying, so the pay
            // result message can build a result page from mOrderId.
            @Override
            public void onAliPay(@Nullable JsParameterIap jsParameterIap) {
                if (jsParameterIap == null) {
                    return;
                }
                String sdkData = jsParameterIap.sdkData;
                String productId = jsParameterIap.offerId;
                if (TextUtils.isEmpty(sdkData) || TextUtils.isEmpty(productId)) {
                    return;
                }
                recordPay(jsParameterIap);
                try {
                    // 这里要执行支付
                    payByAlipay(sdkData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPayStart(@Nullable JsParameterIap jsParameterIap) {
                if (jsParameterIap == null) {
                    return;
                }
                recordPay(jsParameterIap);
            }

            // Checks that WeChat is installed before anything else, so a missing app is toasted
            // and reported as a failed pay event. Returns true only when a payment request was
            // attempted.
            @Override
            public boolean onWeixinPay(@Nullable JsParameterIap jsParameterIap) {
                initWxApi();
                if (!wxApi.isWXAppInstalled()) {
                    String tip = AppContext.getContext().getString(com.rallerel.imgo.activity.R.string.no_weixin_remind);
                    ToastUtils.show(tip);
                    sendPayEvent(jsParameterIap, tip);
                    return false;
                }
                if (jsParameterIap == null) {
                    return false;
                }
                String sdkData = jsParameterIap.sdkData;
                String productId = jsParameterIap.offerId;
                if (TextUtils.isEmpty(sdkData) || TextUtils.isEmpty(productId)) {
                    return false;
                }
                // Kept for the pay receiver, which attaches it to every result report.
                wxPayInfo = sdkData;
                recordPay(jsParameterIap);
                try {
                    payByWeixin(sdkData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public boolean onWeixinH5Pay(@Nullable JsParameterIap jsParameterIap) {
                initWxApi();
                if (!wxApi.isWXAppInstalled()) {
                    String tip = AppContext.getContext().getString(com.rallerel.imgo.activity.R.string.no_weixin_remind);
                    ToastUtils.show(tip);
                    sendPayEvent(jsParameterIap, tip);
                    return false;
                }
                if (jsParameterIap == null) {
                    return false;
                }
                String payUrl = jsParameterIap.payUrl;
                if (TextUtils.isEmpty(payUrl)) {
                    return false;
                }
                recordPay(jsParameterIap);
                try {
                    OpenWebview.Req req = new OpenWebview.Req();
                    req.url = payUrl;
                    prepareWxPay();
                    wxApi.sendReq(req);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            // Starts a CCB payment: mCcbPaying lets onEventMessage accept the return, and the
            // notify task runs off the UI thread with the pay URL and sdk data.
            @Override
            public boolean onBraroTro(@Nullable JsParameterIap jsParameterIap) {
                if (jsParameterIap == null) {
                    return false;
                }
                mCcbPaying = true;
                recordPay(jsParameterIap);
                ThreadManager.getCommonExecutorService().execute(new CCBNotifyReceiver.NotifyTask(
                        BaseWebActivity.this,
                        jsParameterIap.payUrl,
                        jsParameterIap.sdkData));
                return true;
            }

            // Hands the whole pay parameter to PayJumper and reports it as handled.
            @Override
            public boolean onJumpPay(@Nullable JsParameterIap jsParameterIap) {
                if (jsParameterIap == null) {
                    return false;
                }
                PayJumper.jump(BaseWebActivity.this, jsParameterIap);
                return true;
            }

            // Shared by the pay paths: sends a successful pay event and stores order id, result
            // page and completed flag for the result handlers and onStop.
            private void recordPay(@Nullable JsParameterIap jsParameterIap) {
                if (jsParameterIap == null) {
                    return;
                }
                sendPayEvent(jsParameterIap, null);
                mOrderId = jsParameterIap.offerId;
                payResultUrl = jsParameterIap.completed_url;
                mPayCompleted = true;
            }

            // Status is 0 with no reason and 1 when a failure reason is given; the payload is
            // sdkData, or payUrl when sdkData is empty.
            private void sendPayEvent(@Nullable JsParameterIap jsParameterIap, @Nullable String reason) {
                if (jsParameterIap == null) {
                    return;
                }
                VipBuyEvent.getInstance(AppContext.getContext()).reportPay(
                        TextUtils.isEmpty(reason) ? 0 : 1,
                        reason,
                        String.valueOf(jsParameterIap.payType),
                        jsParameterIap.channelCode,
                        TextUtils.isEmpty(jsParameterIap.sdkData) ? jsParameterIap.payUrl : jsParameterIap.sdkData,
                        jsParameterIap.offerId);
            }

            // Clears the page's WeChat check flag through JavaScript first, then, if a result page
            // is known, refreshes the user info and loads that page.
            @Override
            public void onWeixinPayCompleted() {
                if (mWebView == null) {
                    return;
                }
                // 加载javascript，清除检查微信支付的标志
                String javascript = "javascript:AphonePay.clearCheckWeixinSign();";
                mWebView.loadUrl(javascript);

                String payCompletedUrl = getPayResultUrl();
                LogUtil.d("BaseWebActivity", "支付完成payCompleted_url=" + payCompletedUrl);
                if (TextUtils.isEmpty(payCompletedUrl)) {
                    return;
                }
                refreshUserInfo();
                mWebView.loadUrl(payCompletedUrl);
            }

            // Same as the WeChat completion without the JavaScript step; nothing happens when no
            // result page is known.
            @Override
            public void onPayCompleted() {
                if (mWebView == null) {
                    return;
                }
                String payCompletedUrl = getPayResultUrl();
                LogUtil.d("BaseWebActivity", "支付完成payCompleted_url=" + payCompletedUrl);
                if (TextUtils.isEmpty(payCompletedUrl)) {
                    return;
                }
                refreshUserInfo();
                mWebView.loadUrl(payCompletedUrl);
            }

            // Builds the VIP page from the pay URL with click location 1 and lets the subclass
            // open it with the reload request code, so the page reloads when it returns OK.
            @Override
            public void onOpenVip(JsParameterIap iap) {
                if (vipStatistics == null) {
                    return;
                }
                VipStatistics.setClocation("1");
                String url = vipStatistics.buildUrl(iap.payUrl, GlobalConstants.PLATFORM,
                        DeviceUtil.getUuid(), DeviceUtil.getChannel(), "ACT_D", "", "", "", "", "", "", "",
                        "vip", "0", "", "");

                loadPage(url, REQUEST_RELOAD);
            }

            // Starts a billing purchase with request code 10001; the result comes back through
            // onActivityResult, which hands it to the helper. flagEndAsync first clears a stale
            // in-progress flag so the launch is not refused.
            @Override
            public boolean onGooglePay(@Nullable final JsParameterIap jsParameterIap) {
                if (jsParameterIap == null) {
                    return false;
                }
                String productType = jsParameterIap.payType;
                final String completedUrl = jsParameterIap.completed_url;
                String productId = jsParameterIap.offerId;

                // Nothing happens until billing setup has finished.
                if (mIabHelper == null || !mIabHelper.isSetupDone()) {
                    return false;
                }
                mIabHelper.flagEndAsync();
                try {
                    mIabHelper.launchPurchaseFlow(
                            BaseWebActivity.this,
                            productType,
                            10001,
                            new IabHelper.OnIabPurchaseFinishedListener() {
                                @Override
                                public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
                                    Log.d("IAB", "Purchase Finish result: " + result + " info: " + purchase);

                                    // A successful purchase is consumed right away so it can be
                                    // bought again, and the server is told about it; the request
                                    // body is cached first so onCheckReceipt can resend it.
                                    if (result.isSuccess()) {

                                        // 消费掉
                                        try {
                                            mIabHelper.consumeAsync(purchase, new IabHelper.OnConsumeFinishedListener() {
                                                @Override
                                                public void onConsumeFinished(Purchase purchase, IabResult result) {
                                                    if (result.isSuccess()) {
                                                        Log.d("IAB", "consume ok");
                                                    } else {
                                                        Log.d("IAB", "consume fail");
                                                    }
                                                }
                                            });
                                        } catch (IabHelper.IabAsyncInProgressException e) {
                                            e.printStackTrace();
                                        }

                                        // 通知服务器CP事件。
                                        notifyGooglePurchase(purchase.getOriginalJson(), purchase.getSignature(), productType, new ImgoHttpCallBack<GoogleNotify>() {
                                            @Override
                                            public void previewCache(GoogleNotify notify) {
                                            }

                                            @Override
                                            public void success(GoogleNotify notify) {
                                                Log.d("IAB", "notify: " + notify.toString());
                                                // Errno 0, 500, 503, 504 and 505 all drop the cached
                                                // body, so only other answers leave it for a later
                                                // resend.
                                                if (notify.errno().equals("0") || notify.errno().equals("500") || notify.errno().equals("503") || notify.errno().equals("504") || notify.errno().equals("505")) {
                                                    Log.d("IAB", "remove body: " + notify.errno());
                                                    PurchaseBodyCache.getInstance().remove(DeviceUtil.getUuid());
                                                }
                                                if (!TextUtils.isEmpty(completedUrl)) {
                                                    WebActivity.open(BaseWebActivity.this, completedUrl);
                                                }
                                            }

                                            @Override
                                            public void failed(@Nullable GoogleNotify googleNotify, int flag, int errno, @Nullable String desc, @Nullable Throwable t) {
                                                super.failed(googleNotify, flag, errno, desc, t);
                                                ToastUtils.show(AppContext.getContext().getString(com.rallerel.imgo.activity.R.string.failed_open_vip));
                                            }
                                        });
                                        refreshUserInfo();
                                    } else if (result.getResponse() == -1005) {    // 用户主动取消支付
                                        ToastUtils.show(AppContext.getContext().getString(com.rallerel.player.R.string.pay_cancel));
                                    } else {
                                        ToastUtils.show(AppContext.getContext().getString(com.rallerel.imgo.activity.R.string.failed_open_vip));
                                    }
                                }
                            }, productId);
                } catch (IabHelper.IabAsyncInProgressException e) {
                    e.printStackTrace();
                }
                // Returns false on every path, including after a purchase was launched.
                return false;
            }

            // Consumes every purchase the store still owns, then resends the cached notify body
            // for the given uuid; if that resend succeeds the page reloads once.
            @Override
            public boolean onCheckReceipt(@Nullable JsParameterCheckReceipt receipt) {
                try {
                    if (mIabHelper != null && mIabHelper.isSetupDone()) {
                        mIabHelper.queryInventoryAsync(new IabHelper.QueryInventoryFinishedListener() {

                            @Override
                            public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                                if (result.isSuccess()) {
                                    Log.d("IAB", "query ok: " + inventory.toString());
                                    List<Purchase> purchases = inventory.getAllPurchases();
                                    if (purchases != null) {
                                        // Each purchase is consumed separately with flagEndAsync
                                        // before each call, so a still-running consume does not
                                        // block the next one.
                                        for (Purchase p : purchases) {
                                            if (p != null) {
                                                try {
                                                    mIabHelper.flagEndAsync();
                                                    Log.d("IAB", "try to consume: " + p.getSku());
                                                    mIabHelper.consumeAsync(p, new IabHelper.OnConsumeFinishedListener() {
                                                        @Override
                                                        public void onConsumeFinished(Purchase purchase, IabResult result) {
                                                            Log.d("IAB", "consume: " + result.isSuccess());
                                                        }
                                                    });
                                                } catch (IabHelper.IabAsyncInProgressException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                }


                            }
                        });
                    }
                } catch (IabHelper.IabAsyncInProgressException e) {
                    e.printStackTrace();
                }

                // The resend runs at once and does not wait for the inventory query above.
                final String uuid = receipt.uuid;
                if (!TextUtils.isEmpty(uuid)) {
                    retryGoogleNotify(uuid, new ImgoHttpCallBack<GoogleNotify>() {
                        @Override
                        public void previewCache(GoogleNotify notify) {
                        }

                        @Override
                        public void success(GoogleNotify notify) {
                            Log.d("IAB", "check receipt: " + notify.toString() + " isNeedReload:" + mNeedReload);
                            if (notify.errno().equals("0")) {
                                Log.d("IAB", "check receipt ok");
                                PurchaseBodyCache.getInstance().remove(uuid);
                            }
                            // mNeedReload is true only when retryGoogleNotify actually resent a
                            // cached body.
                            if (mWebView != null && mNeedReload) {
                                mWebView.reload();
                                mNeedReload = false;
                            }
                        }
                    });
                }
                return false;
            }

            // Answers the page through its SKU-detail callback, either with the details as a
            // string or with an error code.
            @Override
            public boolean onGetSkuDetail(@Nullable JsParameterGetSkuDetail params) {
                final H5JsCallback callback = mWebView.getSkuDetailCallBackFun();
                // Error code -1011 means no helper. With a helper that is not set up, or with both
                // product lists empty, the code is -1005 when billing is supported and -1006
                // otherwise.
                if (null == mIabHelper || !mIabHelper.isSetupDone() ||
                        ((null == params.normalProduct || params.normalProduct.size() <= 0)
                                && (null == params.renewProduct || params.renewProduct.size() <= 0))) {
                    ImgoWebJavascriptImpl.onIABSkuDetailError(callback,
                            null == mIabHelper
                                    ? -1011
                                    : mIabHelper.isBillingSupported(AppContext.getContext())
                                    ? -1005 : -1006);
                } else {
                    try {
                        mIabHelper.queryInventoryAsync(true, true, params.normalProduct, params.renewProduct, new IabHelper.QueryInventoryFinishedListener() {

                            @Override
                            public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                                // On success the async flag is cleared and the details are
                                // returned; a failed query sends -1007 with the response text, and
                                // a busy helper sends -1012.
                                if (result.isSuccess()) {
                                    Log.d("IAB sku", "query ok: " + inventory.getSkuDetails().toString());
                                    mIabHelper.flagEndAsync();
                                    if (null != inventory) {
                                        callback.callback(inventory.getSkuDetails().toString());
                                    } else {
                                        ImgoWebJavascriptImpl.onIABSkuDetailError(callback, -1008);
                                    }
                                } else {
                                    ImgoWebJavascriptImpl.onIABSkuDetailError(callback, -1007, IabHelper.getResponseDesc(result.getResponse()));
                                }
                            }
                        });
                    } catch (IabHelper.IabAsyncInProgressException e) {
                        mIabHelper.flagEndAsync();
                        e.printStackTrace();
                        ImgoWebJavascriptImpl.onIABSkuDetailError(callback, -1012, e.getMessage());
                    }
                }
                return false;
            }
        });

        // Opening the person line counts as a payment for onStop's user info refresh.
        mWebView.setH5PersonLineCallback(new H5PersonLineCallback() {

            @Override
            public void onOpen() {
                mPayCompleted = true;
            }

            @Override
            public void onClose() {
                super.onClose();
            }
        });

        // Frame data is only collected while the web view is marked share-pending, which
        // startApmMonitor sets for monitored URLs.
        mWebView.setH5ApmCallback(new H5ApmCallback() {
            @Override
            public void onFrame(long value) {
                if (mWebView == null || !mWebView.isSharePending()) {
                    return;
                }
                FrameDetector.getInstance().addFrameTime(Long.valueOf(value));
            }

            @Override
            public void onFinish(Object key) {
                if (mWebView == null || !mWebView.isSharePending()) {
                    return;
                }
                FrameDetector.getInstance().finishFrame(null);
            }
        });

        // Pay reports are forwarded only for the fixed pay-page address; the code goes in as the
        // order id argument and the URL as the channel code.
        mWebView.setReportCallback(new H5ReportCallback() {
            @Override
            public void onReportPay(String code, String url) {
                if (!StringUtil2.isEmpty((CharSequence) url)) {
                    if (url.contains("https://club.cyvenor.com/intelmgtv/pay/index.html")) {
                        reportVipPayEvent(code, url);
                    }
                }
            }

            // The page's exit sets the ad stay start time and reports the time since creation with
            // the same timestamp.
            @Override
            public void onExit() {
                long endTime = System.currentTimeMillis();
                setStartTime(endTime);
                reportStayTime(endTime);
            }
        });

        // Only APK downloads are handled: a forbidden device closes the screen, otherwise the user
        // confirms before the download starts.
        mWebView.setDownloadCallback(new H5DownloadCallback() {
            @Override
            public void onDownloadStart(final String url, String mimetype) {
                if (mIsDestroyed) {return;}
                if (!isApkDownload(url, mimetype)) {
                    return;
                }

                // When downloads are forbidden on the device the whole screen closes instead of
                // showing a prompt.
                if (DeviceUtil.isDownloadForbidden()) {
                    BaseWebActivity.this.finish();
                    return;
                }

                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }

                mDialog = new CommonDialog(BaseWebActivity.this);
                mDialog.setContent((CharSequence) getString(com.teltenix.R.string.confirm_download))
                        .setLeftButton(com.teltenix.R.string.me_setting_confirm_dialog_btn_cancel)
                        .setRightButton(com.teltenix.R.string.reboot_app_dlg_btn_ok)
                        .setCancelableOnBack(true).setCancelableOnTouchOutside(true)
                        .setButtonListener(new CommonDialog.DialogButtonListener(mDialog) {
                            @Override
                            public void onRightButtonClicked() {
                                super.onRightButtonClicked();
                                // Ad pages start an ad-tracked download; canceling on an ad page
                                // reports a user-cancel conversion.
                                if (mIsAd) {
                                    DownloaderManager.getInstance().startAdApkDownload(BaseWebActivity.this, mAdUuid, url);
                                } else {
                                    DownloaderManager.getInstance().startApkDownload(BaseWebActivity.this, mAdUuid, url);
                                }
                            }

                            @Override
                            public void onLeftButtonClicked() {
                                super.onLeftButtonClicked();
                                if (mIsAd) {
                                    ConvertionReporter.getInstance().report(AppContext.getContext(), mAdUuid, ConvertionType.CONVERTION_TYPE_USER_CANCEL_DOWNLOAD, null, null);
                                }
                            }
                        });
                mDialog.showSafely();
            }
        });

        // Both screenshot paths end in an order dialog posted through the handler.
        mWebView.setH5ScreenShotCallback(new H5ScreenShotCallback() {
            @Override
            public void onScreenShot() {
                startScreenshot();
            }

            @Override
            public void onScreenShotWithPermission() {
                startScreenshotWithPermission();
            }
        });

        // A fresh start loads the URL; a recreated activity restores the saved history instead of
        // loading again.
        if (savedInstanceState == null) {
            if (mUrl != null && !mUrl.trim().equals("")) {
                // Third-party schema URLs open through the router and this screen closes without
                // loading anything.
                if (mUrl.startsWith("imgotv://thirdparty")) {
                    new RouterBuilder().withPath("/mgtv/ImgoOpenActivity").withString("schema_url", mUrl).build().navigateFrom(this);
                    finish();
                } else if (mUrl.startsWith("lbscomhunantvimgoactivity")) {
                    // The deep-link prefix is cut off and the rest URL-decoded. Example: prefix
                    // followed by an encoded page address loads that page, and finish later opens
                    // the main activity.
                    mNeedOpenMain = true;
                    mWebView.loadUrl(URLDecoder.decode(mUrl.replace("lbscomhunantvimgoactivity://browser?loadUrl=", "")));
                } else {
                    startApmMonitor(mUrl);
                    mWebView.loadUrl(mUrl);
                }
            }
        } else {
            // Saved web view state replaces the normal load, so onSaveInstanceState must store it.
            mWebView.restoreState(savedInstanceState);
        }


        // The web view is added only after all callbacks are set, filling the layout.
        webViewLayout.addView(mWebView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (mIsHomeUrl) {
            mWebView.setBindMobile(true);
        }

        // Retry from the no-network view: network type 2 only reports an error, any other type
        // hides the view and reloads mUrl.
        mNoNetwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int status = NetworkObserver.getNetworkType();
                if (status == 2) {
                    ErrorReporter.report("WebActivity nonetwork", "310901", ErrorReporter.getExtraInfo());
                } else {
                    mNoNetwork.setVisibility(View.GONE);
                    mWebView.loadUrl(mUrl);
                }
            }
        });
    }

    /**
     * Starts watching for screenshots only when no helper is already running; each capture is
     * posted as a message, so the dialog is opened on the handler's thread.
     */
    private void startScreenshot() {
        if (!ScreenShotHelper.sIsRunning) {
            if (mScreenshotHelper == null) {
                mScreenshotHelper = ScreenShotHelper.create((Context) this);
            }
            mScreenshotHelper.setListener(new ScreenShotHelper.OnScreenShotListener() {
                @Override
                public void onScreenShot(String url) {
                    sendMessage(MSG_SHOW_ORDER_DIALOG, url);
                }
            });
            mScreenshotHelper.start();
        }
    }

    /**
     * Runs in onPause, so screenshots are only watched while the screen is visible.
     */
    private void stopScreenshot() {
        if (mScreenshotHelper != null && ScreenShotHelper.sIsRunning) {
            mScreenshotHelper.stop();
        }
    }

    /**
     * Reuses one dialog: it is dismissed first, then given the new image and share action before
     * being shown again.
     */
    private void showOrderDialog(final String url) {
        if (isFinishing() || mIsDestroyed) {
            return;
        }
        if (orderDialog == null) {
            orderDialog = new ScreenshotDialog(this);
        }
        DialogUtils.dismiss(orderDialog);
        orderDialog.setImagePath(url);
        orderDialog.setOnShareListener(new ScreenshotDialog.OnShareListener() {
            @Override
            public void onShare() {
                shareScreenshot(url);
            }
        });
        orderDialog.show();
    }

    /**
     * Uses the application context for the helper and captures at once when permission is granted;
     * otherwise it asks for permission with request code 0, and the result goes to the web view.
     */
    private void startScreenshotWithPermission() {
        if (mScreenshotHelper == null) {
            mScreenshotHelper = ScreenShotHelper.create(AppContext.getContext());
        }
        mScreenshotHelper.setListener(new ScreenShotHelper.OnScreenShotListener() {
            @Override
            public void onScreenShot(String url) {
                sendMessage(MSG_SHOW_ORDER_DIALOG, url);
            }
        });
        if (PermissionUtils.hasPermission(this)) {
            mScreenshotHelper.capture(this);
        } else {
            PermissionUtils.requestPermission(this, 0);
        }
    }

    /**
     * Turns on frame monitoring when the URL contains any address in the list; only the first
     * match counts, and the web view is marked share-pending so the APM callbacks collect frames.
     */
    private void startApmMonitor(String url) {
        for (String apmUrl : new String[]{
                VipUrls.getOpenVipUrl(),
                UrlConfig.getSecurityUrl(),
                UrlConfig.getAccountUrl(),
                UrlConfig.getBindMobileUrl(),
                UrlConfig.getH5Url("feedback"),
                UrlConfig.getHelpUrl(),
                "https://app.hitv.com/uc/index.html",
                "https://app.hitv.com/uc/voucher.html",
                "https://app.hitv.com/uc/record.html",
                "https://app.hitv.com/uc/tip.html",
                "https://app.cyvenor.com",
                "https://app.hitv.com/answer/index.html"
        }) {
            if (url.contains(apmUrl)) {
                mApmEnabled = true;
                if (mWebView != null) {
                    mWebView.setSharePending();
                }
                FrameDetector.getInstance().startPage(new PageInfo.PageConfig(
                        ImgoWebView.class.getSimpleName(), getFpn()));
                FrameDetector.getInstance().setUrl(url);
                break;
            }
        }
    }

    /**
     * Saves the web view history so a recreated screen can restore it in initWebView.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mWebView != null) {
            mWebView.saveState(outState);
        }
    }

    @Override
    protected abstract int getContentLayoutId();

    /**
     * Handles messages sent from the payment thread and the screenshot listener.
     */
    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            // An empty Alipay result is treated as a cancel: it is reported and the page reloads.
            case MSG_PAY_RESULT:
                String payResult = null;
                Bundle bundle = msg.getData();
                if (bundle != null) {
                    String result = bundle.getString("Result");
                    payResult = result;
                }
                if (TextUtils.isEmpty(payResult)) {
                    VipBuyEvent.getInstance(AppContext.getContext()).reportCancel(mOrderId);
                    mWebView.reload();
                } else {
                    String url;
                    // Without a result page the order success URL is built with the order id as
                    // boid; otherwise the stored result page is loaded.
                    if (TextUtils.isEmpty(payResultUrl)) {
                        HttpParams params = new ImgoHttpParams();
                        params.put("boid", mOrderId);
                        url = UrlParamUtils.appendParams(ORDER_SUCCESS_URL, params.getParams());
                    } else {
                        url = payResultUrl;
                    }
                    mWebView.loadUrl(url);
                }
                break;
            // Finishes with pay_success in the result intent.
            case MSG_PAY_SUCCESS:
                Intent intent = new Intent();
                intent.putExtra("pay_success", true);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case MSG_SHOW_ORDER_DIALOG:
                showOrderDialog((String) msg.obj);
                break;
            default:
                break;
        }
    }

    /**
     * The resume time is taken before super.onCreate, so stay time counts from creation. Billing
     * setup runs in the background with a public key from config, and every billing call waits for
     * isSetupDone.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mResumeTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        setScreenOrientationFlags(65281);
        registerShareReceiver();
        Log.d("IAB", "start to setup iab");
        mIabHelper = new IabHelper(AppContext.getContext(), ConfigProvider.getString("IABPUBLICKEY"));
        if (mIabHelper != null) {
            mIabHelper.enableDebugLogging(false, "IAB");
            mIabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                @Override
                public void onIabSetupFinished(IabResult result) {
                    Log.d("IAB", "onIabSetupFinished:");
                }
            });
        }
    }

    /**
     * Refreshes the page state on each return: WeChat binding, screenshot watching, title bar,
     * page views and a possible reload of the answer page.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshStayTime("", System.currentTimeMillis());
        if (mWebView != null) {
            // Hands the current login ticket to the page so a finished WeChat binding can be
            // picked up.
            mWebView.callbackBindWeChat(ImgoLoginDataProvider.getLoginTicket());
            if (mWebView.mIsEnabled) {
                startScreenshot();
            }
        }

        final String fpn = GlobalConfig3.getInstance().fpn;
        final String pvFpid = GlobalConfig3.getInstance().pvFpid;

        // Answer index, PK and result pages always hide the title bar on resume; other pages show
        // it unless the page hid it.
        if (null != titleBar && !mTitleBarHidden) {
            titleBar.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mUrl) && (mUrl.contains("https://app.hitv.com/answer/index.html")
                    || mUrl.contains("https://app.hitv.com/answer/pk.html")
                    || mUrl.contains("https://app.hitv.com/answer/result.html"))) {
                titleBar.setVisibility(View.GONE);
            }
        }

        if (!TextUtils.isEmpty(mUrl)) {
            if (mUrl.contains("https://app.hitv.com/answer/result.html")) {
                AnswerDataManager.getInstance().showResult(this);
            }
        }

        // 统计
        PageRecorder.record(getFpn(), mUrl == null ? "" : mUrl);

        VodPvLob oPlayPvLob = new VodPvLob();
        oPlayPvLob.cpid = mUrl == null ? "" : mUrl;
        if (TextUtils.equals(ReportManager.getInstance().cntp, "ch_channel")) {
            oPlayPvLob.cid = GlobalConfig3.getInstance().cid;
        }

        if (!TextUtils.isEmpty(mUrl) && mUrl.contains(VipUrls.getOpenVipUrl())) {
            ReportManager.getInstance().reportPv("qt_webviewOpenVip", oPlayPvLob);
        } else {
            ReportManager.getInstance().reportPv("qt_webview", oPlayPvLob);
        }

        if (mWebView != null) {
            mWebView.onResume();
        }
        LogUtil.i(TAG, "onResume fpn:" + fpn + " pvFpid:" + pvFpid
                + " sPageCount:" + sPageCount + "loadUrl:" + mUrl);
        // The answer index page is reloaded only when more than one is open or the current page
        // name is one of two given values, and then only if the previous page id is empty, not a
        // web address, or itself an answer page.
        if (!TextUtils.isEmpty(mUrl) &&
                mUrl.contains("https://app.hitv.com/answer/index.html") && (sPageCount > 1 || TextUtils.equals(fpn, "56") || TextUtils.equals(fpn, "7105"))) {
            boolean isReload = false;
            if (mUrl.contains("https://app.hitv.com/answer/index.html")) {
                AnswerDataManager.getInstance().setNeedRefresh(false);
            }
            if (TextUtils.isEmpty(pvFpid) || !pvFpid.contains("http") || pvFpid.contains("https://app.hitv.com/answer/index.html") || pvFpid.contains("https://app.hitv.com/answer/result.html")) {
                isReload = true;
            }
            LogUtil.i(TAG, "onResume isReload:" + isReload);
            if (mWebView != null && isReload) {
                mWebView.reload();
            }
        }

        PushAlertHelper.onPageResume();
    }

    /**
     * Coming back from the Alipay app after an Alipay sign flow loads the result page and
     * refreshes the user info.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // 如果是支付宝客户端返回
        if (mIsAlipaySign && !TextUtils.isEmpty(payResultUrl)) {
            refreshUserInfo();
            if (mWebView != null) {
                mWebView.loadUrl(payResultUrl);
            }
        }
    }

    @Override
    public void onPause() {
        // Marks the screen as paused so reportStayTime ignores later exit reports.
        mResumeTime = -1;
        hideKeyboard();
        if (mApmEnabled) {
            FrameDetector.getInstance().stopPage(new PageInfo.PageConfig(ImgoWebView.class.getSimpleName(), getFpn()));
            if (FrameDetector.getInstance().getCurrentMonitor() != null) {
                FrameDetector.getInstance().getCurrentMonitor().report();
            }
        }
        // Frame monitoring, stay time and screenshot watching all stop here, before the web view
        // is paused.
        if (mStayTimeReporter != null) {
            mStayTimeReporter.postStayTime();
        }
        if (mWebView != null) {
            mWebView.onPause();
        }
        stopScreenshot();
        super.onPause();
    }

    /**
     * Only a finishing screen that took part in a payment refreshes the user info.
     */
    @Override
    protected void onStop() {
        if (isFinishing() && mPayCompleted) {
            refreshUserInfo();
        }
        if (mWebView != null) {
            mWebView.initWebView();
        }
        super.onStop();
    }

    public boolean isFromPlayer() {
        return mFromPlayer;
    }

    /**
     * Releases in order: the page counter, HTTP callbacks, listeners, receivers and billing, then
     * the web view after super.onDestroy; nulling it lets late callbacks see that it is gone.
     */
    @Override
    protected void onDestroy() {
        LogUtil.i(TAG, "onDestory sPageCount:" + sPageCount + " loadUrl:" + mUrl);
        if (!TextUtils.isEmpty(mUrl)) {
            if (mUrl.contains("https://app.hitv.com/answer/index.html")) {
                sPageCount--;
            }
        }
        // The counter is clamped at zero, and VIP page tracking is reset once no answer page is
        // left.
        if (sPageCount <= 0) {
            if (sPageCount < 0) {
                sPageCount = 0;
            }
            VipPageTracker.reset();
        }
        mHttpTask.setCallback((HttpCallback) null);
        if (mWebView != null) {
            mWebView.initJoinPoints();
        }
        unregisterUserInfoListener();
        unregisterPayReceiver();
        unregisterShareReceiver();
        if (mIabHelper != null) {
            try {
                mIabHelper.dispose();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        PushAlertHelper.getInstance().release();
        super.onDestroy();
        // The web view is destroyed last and set to null so later callbacks take their null
        // branches.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }

    /**
     * Hides the soft keyboard only when a view has focus.
     */
    private void hideKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * The web view gets every result with the negated single-pay flag, and the billing helper gets
     * the same result to finish a purchase flow.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mWebView != null) {
            mWebView.onActivityResult(requestCode, resultCode, data, !mSinglePay);
        }
        //google支付
        if (mIabHelper != null) {
            mIabHelper.handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 支付宝支付
     *
     * @param payInfo
     */
    public void payByAlipay(@Nullable final String payInfo) {
        LogUtil.d("WebActivity", "pay with payInfo:" + payInfo);
        if (TextUtils.isEmpty(payInfo)) {
            return;
        }

        // The Alipay pay call blocks, so it runs on a worker thread and posts its result to the
        // handler as MSG_PAY_RESULT; if no message can be obtained the result is dropped.
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(BaseWebActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo, true);
                Message msg = obtainMessage(MSG_PAY_RESULT);
                Bundle bundle = new Bundle();
                bundle.putString("Result", result);
                bundle.putString("PayInfo", payInfo);
                if (msg != null) {
                    msg.setData(bundle);
                    sendMessage(msg);
                }
            }
        });
    }

    /**
     * 上报支付错误日志
     *
     * @param code   错误码
     * @param errmsg 错误消息
     * @param url    支付URL
     */
    public void reportPayError(String code, String errmsg, String url) {
        // Error codes get the 13. prefix; example: code 104000 is sent as 13.104000, with the
        // message as both error message and response.
        ImgoErrorStatisticsData statisticsData = new ImgoErrorStatisticsData.Builder()
                .setErrorCode("13." + code)
                .addParam("errorMessage", errmsg)
                .addParam("loadUrl", url)
                .addParam("response", errmsg).build();
        ErrorStatistics.getInstance().send(statisticsData);
    }

    /**
     * Asks the server about the current order before closing. A failed request, missing data or
     * status 1 finishes; any other status fetches retention tips, which either show the retention
     * dialog or finish.
     */
    protected void checkOrderStatus() {
        // Cleared first so that any later close press finishes directly instead of starting a
        // second check.
        mAllowFinish = false;
        queryOrder(mOrderId, new ImgoHttpCallBack<OrderStatus>() {
            @Override
            public void previewCache(OrderStatus orderStatus) {
            }

            @Override
            public void success(OrderStatus orderStatus) {
                if (IntentUtils.isNull(orderStatus)) {
                    finish();
                } else {
                    OrderStatus.DataBean data = orderStatus.getData();
                    if (IntentUtils.isNull(data)) {
                        finish();
                    } else {
                        // Status 1 closes the screen; any other status may keep the user here with
                        // the retention dialog.
                        if (data.getStatus() == 1) {
                            finish();
                        } else {
                            requestRetentionTips(new ImgoHttpCallBack<RetentionTips>() {
                                @Override
                                public void previewCache(RetentionTips Retentiontips) {
                                }

                                @Override
                                public void success(RetentionTips Retentiontips) {
                                    LogUtil.e(TAG, "两次请求在一秒内,则弹出弹框引导用户----success");
                                    if (IntentUtils.isNull(Retentiontips)) {
                                        finish();
                                    } else {
                                        RetentionTips.MsgBean tip = Retentiontips.getMsg();
                                        if (IntentUtils.isNull(tip)) {
                                            finish();
                                        } else {
                                            // Only isShowTips equal to 1 shows the dialog; any
                                            // other value finishes the screen.
                                            if (tip.getIsShowTips().equals("1")) {
                                                if (!isFinishing() && !mIsDestroyed) {
                                                    if (IntentUtils.isNull(retentionDialog)) {
                                                        retentionDialog = new taskStarter(BaseWebActivity.this);
                                                        //点击拒绝完成按钮
                                                        retentionDialog.setOnRefuseClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                reportClick("click_refuse");
                                                                retentionDialog.dismiss();
                                                                finish();
                                                            }
                                                        });
                                                        //点击领礼包加入任务
                                                        retentionDialog.setOnJoinClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                reportClick("click_join");
                                                                //并非调用activity，应该加载对应的url
                                                                final String url = tip.getPromotionUrl();
                                                                if (IntentUtils.isNotNull(mWebView) && !TextUtils.isEmpty(url)) {
                                                                    mWebView.loadUrl(url);
                                                                }
                                                                retentionDialog.dismiss();
                                                            }
                                                        });
                                                    }
                                                    retentionDialog.setTips(tip);
                                                    retentionDialog.show();
                                                    reportClick("pv");
                                                    // Stays false while the dialog is shown, so the next
                                                    // close press finishes directly.
                                                    mAllowFinish = false;
                                                }
                                            } else {
                                                finish();
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void failed(@Nullable RetentionTips tips, int flag, int errno, @Nullable String desc, @Nullable Throwable t) {
                                    super.failed(tips, flag, errno, desc, t);
                                    LogUtil.e(TAG, "两次请求在一秒内,则弹出弹框引导用户----failed");
                                    finish();
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void failed(@Nullable OrderStatus orderStatus, int flag, int errno, @Nullable String desc, @Nullable Throwable t) {
                super.failed(orderStatus, flag, errno, desc, t);
                finish();
            }
        });
    }

    /**
     * Click reports carry the current page URL, or an empty string once the web view is gone.
     */
    private void reportClick(String eid) {
        String url = IntentUtils.isNull(mWebView) ? "" : mWebView.getUrl();
        VipClickData eventClickData = new VipClickData(url, eid);
        VipEventReporter.getInstance(this).report(eventClickData);
    }

    /**
     * Order status request with device and app details; the millisecond timestamp makes each
     * request distinct.
     */
    private void queryOrder(String orderId, ImgoHttpCallBack<OrderStatus> callBack) {
        HttpParams params = new ImgoHttpParams();
        params.put("order_id", orderId);
        params.put("invoker", "mobile-android");
        params.put("version", DeviceUtil.getVersionName());
        params.put("deviceid", DeviceUtil.getDeviceId());
        params.put("os", "android");
        params.put("t", Long.valueOf(System.currentTimeMillis()));
        params.put("uuid", DeviceUtil.getUuid());
        mHttpTask.setCacheable(true).setRetryDelay(500).request(ApiUrls.ORDER_STATUS, params, callBack);
    }

    /**
     * Sends the purchase JSON and signature as body fields; the same body is cached under the
     * device UUID before sending, and only certain errno answers remove it.
     */
    private void notifyGooglePurchase(String originalJson, String signature, String productType, ImgoHttpCallBack<GoogleNotify> callBack) {
        HttpParams params = new HttpParams();
        params.put("purchase", originalJson, HttpParams.Type.BODY);
        params.put("signatrue", signature, HttpParams.Type.BODY);
        params.put("buy_time", Long.valueOf(System.currentTimeMillis()), HttpParams.Type.BODY);
        params.put("ticket", DeviceUtil.getTicket(), HttpParams.Type.BODY);
        params.put("pay_account", DeviceUtil.getUuid(), HttpParams.Type.BODY);

        params.put("channel_id", "GOOGLEPAYI18", HttpParams.Type.BODY);
        params.put("platform", "1036", HttpParams.Type.BODY);

        // Without a UUID nothing is cached, so no later resend is possible.
        if (!TextUtils.isEmpty(DeviceUtil.getUuid())) {
            Log.d("IAB", "save body: " + DeviceUtil.getUuid());
            JSONObject jsonObject = new JSONObject(params.getParams(HttpParams.Type.BODY));
            PurchaseBodyCache.getInstance().save(DeviceUtil.getUuid(), jsonObject.toString());
        }
        mHttpTask.setCacheable(true).setRetryDelay(500).request(ApiUrls.GOOGLE_PAY_NOTIFY, params, callBack);
    }

    /**
     * Resends the cached notify body for the given uuid. Nothing is sent and the callback is not
     * called when no body is cached or it cannot be parsed.
     */
    private void retryGoogleNotify(String uuid, ImgoHttpCallBack<GoogleNotify> callBack) {
        Log.d("IAB", "payNotifyGoogleCheck");
        String body = PurchaseBodyCache.getInstance().get(uuid);
        // Reset before parsing, so only a real resend leaves the reload flag set.
        mNeedReload = false;
        if (body != null && !TextUtils.isEmpty(body)) {
            Log.d("IAB", "payNotifyGoogleCheck need try: " + body);
            HttpParams params = new HttpParams();
            GoogleParameter googleParameter = com.alibaba.fastjson.JSONObject.parseObject(body, GoogleParameter.class);
            Log.d("IAB", "payNotifyGoogleCheck GoogleParameter : " + googleParameter);
            if (googleParameter == null) {
                return;
            }
            mNeedReload = true;
            params.put("purchase", googleParameter.purchase, HttpParams.Type.BODY);
            params.put("signatrue", googleParameter.signatrue, HttpParams.Type.BODY);
            params.put("buy_time", googleParameter.buy_time, HttpParams.Type.BODY);
            params.put("ticket", googleParameter.ticket, HttpParams.Type.BODY);
            params.put("pay_account", googleParameter.pay_account, HttpParams.Type.BODY);

            params.put("channel_id", googleParameter.channel_id, HttpParams.Type.BODY);
            params.put("platform", googleParameter.platform, HttpParams.Type.BODY);

            Log.i("IAB", " getParams2:" + params.getParams(HttpParams.Type.BODY));
            mHttpTask.setCacheable(true).setRetryDelay(500).request(ApiUrls.GOOGLE_PAY_NOTIFY, params, callBack);
        } else {
            Log.d("IAB", "payNotifyGoogleCheck empty");
        }
    }

    /**
     * Requests the retention tips shown when the user leaves an unpaid order.
     */
    private void requestRetentionTips(ImgoHttpCallBack<RetentionTips> callBack) {
        HttpParams params = new ImgoHttpParams();
        params.put("invoker", "mobile-android");
        params.put("version", DeviceUtil.getVersionName());
        params.put("deviceid", DeviceUtil.getDeviceId());
        params.put("uuid", DeviceUtil.getUuid());
        mHttpTask.setCacheable(true).setRetryDelay(500).request(ApiUrls.RETENTION_TIPS, params, callBack);
    }

    /**
     * 微信支付
     *
     * @param payInfo
     */
    public void payByWeixin(@Nullable String payInfo) {
        // Parses the pay string as ampersand-separated key=value pairs and sends them to WeChat.
        // Example: appid=a&sign gives appId a and an empty sign; unknown keys are ignored.
        LogUtil.d("WebActivity", "pay with payInfo:" + payInfo);
        if (TextUtils.isEmpty(payInfo)) {
            return;
        }

        Map<String, String> orderMap = new HashMap<String, String>();
        String[] pairs = payInfo.split("&");
        for (String pair : pairs) {
            if (pair != null) {
                String[] keyValue = pair.split("=");
                if (keyValue.length > 1) {
                    orderMap.put(keyValue[0], keyValue[1]);
                } else if (keyValue.length == 1) {
                    orderMap.put(keyValue[0], "");
                }
            }
        }
        // A string that yields no pairs shows an order-parse-failure toast and sends nothing.
        PayReq request;
        if (orderMap.size() > 0) {
            request = new PayReq();
            for (Map.Entry<String, String> entry : orderMap.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                switch (key) {
                    case "appid":
                        request.appId = value;
                        break;
                    case "noncestr":
                        request.nonceStr = value;
                        break;
                    case "package":
                        request.packageValue = value;
                        break;
                    case "partnerid":
                        request.partnerId = value;
                        break;
                    case "prepayid":
                        request.prepayId = value;
                        break;
                    case "timestamp":
                        request.timeStamp = value;
                        break;
                    case "sign":
                        request.sign = value;
                        break;
                }
            }
            // The result receiver is registered before the request is sent, so the WeChat result
            // broadcast is not missed.
            prepareWxPay();
            wxApi.sendReq(request);
        } else {
            ToastUtils.showMessage("订单解析失败");
        }
    }

    /**
     * The WeChat API is created lazily with the app key from config, and unregisterPayReceiver
     * discards it again.
     */
    private void initWxApi() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, ConfigProvider.getString("weixin.apk.key"));
        }
    }

    private void prepareWxPay() {
        initWxApi();
        registerPayReceiver();
    }

    /**
     * Registers the WeChat result receiver at most once; it stays registered until onDestroy.
     */
    private void registerPayReceiver() {
        if (mPayReceiver != null) {
            return;
        }
        if (mPayReceiver == null) {
            mPayReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String boid = intent.getStringExtra("orderid");
                    if (!TextUtils.isEmpty(boid)) {
                        mOrderId = boid;
                    }
                    // State -2 is a cancel and reloads the page; any other state loads the result
                    // page, or the success URL built from ticket, order id and version with
                    // result=success.
                    int state = intent.getIntExtra("payResultState", -1);
                    if (mWebView != null) {
                        if (state == -2) {
                            VipBuyEvent.getInstance(AppContext.getContext()).reportCancel(mOrderId);
                            mWebView.reload();
                        } else {
                            String url = TextUtils.isEmpty(payResultUrl)
                                    ? String.format(ORDER_SUCCESS_URL_TEMPLATE + "&result=success",
                                    DeviceUtil.getTicket(), mOrderId, DeviceUtil.getVersionName())
                                    : payResultUrl;
                            mWebView.loadUrl(url);
                        }
                    }

                    Context context2 = AppContext.getContext();
                    // States 0, -1 and -2 each show a toast and send an error report with their
                    // own code; other states only do the page step above.
                    switch (state) {
                        case 0:
                            Toast.makeText(context2, com.rallerel.player.R.string.pay_suc, Toast.LENGTH_SHORT).show();
                            mPaySuccess = true;
                            reportPayError("109000", "", wxPayInfo);
                            break;
                        case -1:
                            Toast.makeText(context2, com.rallerel.player.R.string.pay_fail, Toast.LENGTH_SHORT).show();
                            reportPayError("104000", "", wxPayInfo);
                            break;
                        case -2:
                            Toast.makeText(context2, com.rallerel.player.R.string.pay_cancel, Toast.LENGTH_SHORT).show();
                            reportPayError("106001", "", wxPayInfo);
                            break;
                        default:
                            break;
                    }
                }
            };
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.rallerel.imgo.activity.pay.weixin.result");
        registerReceiver(mPayReceiver, intentFilter);
    }

    /**
     * Also drops the WeChat API, so the next payment creates it again.
     */
    private void unregisterPayReceiver() {
        wxApi = null;
        if (mPayReceiver != null) {
            unregisterReceiver(mPayReceiver);
            mPayReceiver = null;
        }
    }

    public void unregisterUserInfoListener() {
        UserManager.getInstance().removeListener(mUserInfoListener);
    }

    /**
     * A user change is handled on the UI thread like a login result, so the page gets fresh login
     * data; VIP users may also get a push alert dialog.
     */
    private UserManager.UserInfoListener mUserInfoListener = new UserManager.UserInfoListener() {
        @Override
        public void onUserInfoChanged(@Nullable UserInfo userInfo) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mIsDestroyed) {
                        return;
                    }
                    if (mWebView != null) {
                        mWebView.onActivityResult(REQUEST_LOGIN, RESULT_OK, null, !mSinglePay);
                    }
                    if (userInfo != null && userInfo.isVIP()) {
                        PushAlertHelper.getInstance().checkPushAlertDialogShow(BaseWebActivity.this, 2, getFpn(), "qt_webview");
                    }
                }
            });
        }
    };

    /**
     * Share results come from the app's own share action or from Twitter composer broadcasts and
     * are passed to the page through onShareResult.
     */
    private void registerShareReceiver() {
        if (mShareReceiver == null) {
            mShareReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = null;
                    int result = 0;
                    // Result values: the app action carries its own channel and result; Twitter
                    // success is 1, failure 0 and cancel 2.
                    if ("com.rallerel.imgo.activity.action.EXTRA_SHARE_ACTION".equals(intent.getAction())) {
                        action = intent.getStringExtra("extra_mgtv_share_channel");
                        result = intent.getIntExtra("extra_mgtv_share_result", 0);
                    } else if ("com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS".equals(intent.getAction())) {
                        action = "twitter";
                        result = 1;
                    } else if ("com.twitter.sdk.android.tweetcomposer.UPLOAD_FAILURE".equals(intent.getAction())) {
                        action = "twitter";
                    } else if ("com.twitter.sdk.android.tweetcomposer.TWEET_COMPOSE_CANCEL".equals(intent.getAction())) {
                        action = "twitter";
                        result = 2;
                    }
                    if (!TextUtils.isEmpty(action)) {
                        onShareResult(action, result);
                    }
                }
            };
        }

        IntentFilter filter = new IntentFilter("com.rallerel.imgo.activity.action.EXTRA_SHARE_ACTION");
        filter.addAction("com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS");
        filter.addAction("com.twitter.sdk.android.tweetcomposer.UPLOAD_FAILURE");
        filter.addAction("com.twitter.sdk.android.tweetcomposer.TWEET_COMPOSE_CANCEL");
        registerReceiver(mShareReceiver, filter);
        LogUtil.e(TAG, "registShareResultReceiver: ");
    }

    /**
     * Skipped when no receiver was created.
     */
    private void unregisterShareReceiver() {
        if (mShareReceiver == null) {
            return;
        }
        ReceiverUtils.safeUnregister(this, mShareReceiver);
        LogUtil.e(TAG, "unregistShareResultReceiver: ");
    }

    /**
     * Passes the channel and result to the page's share menu handler; nothing happens once the web
     * view is gone.
     */
    protected void onShareResult(String channel, int result) {
        if (mWebView != null) {
            mWebView.callShareMenus(channel, result);
            LogUtil.e(TAG, " ShareResultReceiver onReceive: " + channel + ":" + result);
        }
    }

    /**
     * Builds the result before closing: pay success, a login flag and a voucher marker are added
     * when they apply, and the original intent is reused as the result intent when present.
     */
    @Override
    public void finish() {
        LogUtil.d(BaseWebActivity.class,
                "mWebView.isShouldPassLogin()="
                        + (mWebView == null ? "mWebView = null" : mWebView.isWebDebug()));
        // A result is set only after a WeChat pay success, a web-debug login, or when the page is
        // a cash coupon page.
        if (mPaySuccess || (null != mWebView && mWebView.isWebDebug()) ||
                (null != mWebView && null != mWebView.getUrl() && mWebView.getUrl().contains("/v/m/v/2017/cash_coupon/"))) {
            Intent intent = getIntent();
            if (null == intent) {
                intent = new Intent();
            }
            if (mPaySuccess) {
                intent.putExtra("pay_success", true);
                mPaySuccess = false;
            }
            if (null != mWebView && mWebView.isWebDebug()) {
                intent.putExtra("login", true);
                mWebView.setWebDebug(false);
            }

            if (mWebView != null && mWebView.getUrl() != null && mWebView.getUrl().contains("/v/m/v/2017/cash_coupon/")) {
                intent.putExtra("extra_backpage_setparams", "voucher");
            }
            setResult(RESULT_OK, intent);
        }
        // Deep-link starts bring the main activity back when the browser closes.
        if (mNeedOpenMain) {
            startMainActivity();
        }

        TempStateHolder.clear();

        // Ad pages send stay duration in seconds with ad message type 2.
        if (mIsAd && !TextUtils.isEmpty(mUrl)) {
            AdMessage m = new AdMessage(2);
            m.setData(new AdEventData("", String.valueOf(getStayDuration())));
            sendAdMessage(m);
        }
        super.finish();
    }

    /**
     * 从服务器上更新用户信息
     */
    public void refreshUserInfo() {
        // Runs on the shared executor, so the network request never blocks the UI thread.
        ThreadManager.getCommonExecutorService().execute(new UserInfoRefreshTask());
    }

    /**
     * 从服务器上更新用户信息
     */
    private static class UserInfoRefreshTask implements Runnable {

        /**
         * Does nothing without a login ticket; otherwise fetches the user info with its own HTTP
         * task and stores the result through LoginUtil. Being a static class, it holds no
         * reference to the activity.
         */
        @Override
        public void run() {
            String ticket = DeviceUtil.getTicket();
            if (TextUtils.isEmpty(ticket)) {
                return;
            }
            HttpTask mHttpTask = new HttpTask(AppContext.getContext());
            HttpParams params = new ImgoHttpParams();
            params.put("invoker", "hunantvphone");
            mHttpTask.setCacheable(true).request("https://nuc.api.cyvenor.com/GetUserInfo", params, new ConfigRequestCallback<UserLoginEntity>() {

                @Override
                public void previewCache(UserLoginEntity previewEntity) {
                }

                @Override
                public void success(UserLoginEntity result) {
                    LoginUtil.update(result);
                }
            });
        }
    }

    /**
     * CLEAR_TOP brings an existing main activity forward and removes screens above it.
     */
    private void startMainActivity() {
        Intent intent = new Intent(BaseWebActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("extra_boot_outside", true);
        startActivity(intent);
    }

    /**
     * Only intents marked as an Alipay result with a jump action change the URL, to the stored
     * result page or to the order success page for the action's boid.
     */
    private void handleAlipayResult(Intent intent) {
        boolean isAlipayResult = intent.getBooleanExtra("alipay_result", false);
        if (isAlipayResult) {
            JumpAction jumpAction = intent.getParcelableExtra("key_jump_action");
            if (jumpAction != null) {
                mUrl = TextUtils.isEmpty(payResultUrl)
                        ? String.format(ORDER_SUCCESS_URL_TEMPLATE,
                        DeviceUtil.getTicket(), jumpAction.params.get("boid"), DeviceUtil.getVersionName())
                        : payResultUrl;
            }
        }
    }

    /**
     * Shares the page's own share parameters when it gave any, otherwise a plain web share; both
     * add the current and last loaded URL to the statistics.
     */
    @WithTryCatchRuntime
    public void showNewShareDialog() {
        //分享
        if (mWebView != null) {
            String shareInfo = mWebView.getShareParameter();
            if (!TextUtils.isEmpty(shareInfo)) {
                MGShareActivity.goShare(this, shareInfo, 0, new NewShareActionHandler.AdvanceShare(this) {
                    @NonNull
                    @Override
                    public Map<String, String> getStatParams() {
                        Map<String, String> params = super.getStatParams();
                        if (mWebView != null) {
                            params.put("h5_url", mWebView.getUrl());
                        }
                        if (!TextUtils.isEmpty(mLastLoadUrl)) {
                            params.put("last_h5_url", mLastLoadUrl);
                        }
                        return params;
                    }
                });
            } else {
                ShareInfo shareInfoBean = new ShareInfo();
                shareInfoBean.setWebShare(true);
                MGShareActivity.goShare(this, shareInfoBean, 0, new NewShareActionHandler.AdvanceShare(this) {
                    @NonNull
                    @Override
                    public Map<String, String> getStatParams() {
                        Map<String, String> params = super.getStatParams();
                        if (mWebView != null) {
                            params.put("h5_url", mWebView.getUrl());
                        }
                        if (!TextUtils.isEmpty(mLastLoadUrl)) {
                            params.put("last_h5_url", mLastLoadUrl);
                        }
                        return params;
                    }
                });
            }
        }
    }

    /**
     * Shares only the screenshot image, with the page URL as link and fixed title and text.
     */
    private void shareScreenshot(String shareUrl) {
        ShareInfo shareInfo = new ShareInfo(shareUrl,
                getString(com.rallerel.imgo.activity.R.string.web_screenshot_share_title),
                mUrl,
                getString(com.rallerel.imgo.activity.R.string.web_screenshot_share_desc));
        shareInfo.setIsOnlyImage(true).setTypeList(ShareTypes.getImageOnlyTypes());
        MGShareActivity.goShare(this, shareInfo, 0, NewShareHelper.getInstance().createShareDialog(this));
    }

    /**
     * Subclasses open the given URL and handle the returning request code.
     */
    protected abstract void loadPage(String url, int requestCode);

    /**
     * Only events of category 196608 with code 1 are handled, and only while a CCB payment from
     * this screen is running.
     */
    @Override
    public void onEventMessage(@NonNull BaseEvent event) {
        if (196608 != event.getCategory()) {
            return;
        }
        if (1 == event.getEventCode()) { //ccb返回
            if (!mCcbPaying) {
                return;
            }
            BraroTroEvent ccbEvent = (BraroTroEvent) event;
            String params = ccbEvent.getParams();
            String url;
            // Empty parameters count as a cancel and open the result page or the CCB return URL.
            // Example: parameters a=1 without a result page give the CCB return URL followed by
            // a=1; with a result page they are added as its ccb parameter.
            if (TextUtils.isEmpty(params)) {
                url = TextUtils.isEmpty(payResultUrl) ? CCB_RETURN_URL : payResultUrl;
                VipBuyEvent.getInstance(AppContext.getContext()).reportCancel(mOrderId);
            } else {
                url = TextUtils.isEmpty(payResultUrl) ? (CCB_RETURN_URL + params) :
                        UrlParamUtils.appendParam(payResultUrl, "ccb", params);
            }
            if (mWebView != null) {
                mWebView.loadUrl(url);
            }
        }
    }

    public void setStartTime(long t) {
        mStartTime = t;
    }

    /**
     * Sends a stay event only when the screen has not been paused. Example: created at 1000 and
     * exit at 6000 gives 5000 ms and is sent; 25000 ms or more is dropped. The resume time is then
     * reset so it is sent at most once.
     */
    public void reportStayTime(long exitTime) {
        if (mResumeTime > 0) {
            long rtime = exitTime - mResumeTime;
            mResumeTime = 0;
            if (rtime > 0 && rtime < 20 * 1000) {
                EventClickData data = new EventClickData("st", "2", "");
                data.setRtime((int) rtime);

                BigDataReporter2.getInstance().sendEvent(data);
            }
        }
    }

    /**
     * Returns whole seconds since the page's exit time was set; example: start 10000 and now 73500
     * gives 63. Returns 0 if never set.
     */
    private long getStayDuration() {
        LogUtil.d(BaseWebActivity.class, "//////--------mStartTime" + mStartTime);
        if (0 == mStartTime) {
            return 0;
        }
        return (System.currentTimeMillis() - mStartTime) / 1000;
    }

    /**
     * 上报支付事件
     *
     * @param orderId
     * @param channelCode
     */
    private void reportVipPayEvent(final String orderId, final String channelCode) {
        // Reports the pay event with its last argument set to false.
        VipBuyEvent.getInstance(AppContext.getContext()).reportPayEvent(orderId, channelCode, false);
    }

    /**
     * 打开第三方 uri
     */
    public static void openUri(Activity activity, ResolveInfo info, String url) {
        // Opens the URL in whatever app handles a VIEW intent; startActivity throws when none
        // does, which shouldOverrideUrlLoading relies on for its Alipay fallback.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * 判断是否为 apk 下载
     *
     * @param url  下载的地址
     * @param mime 下载的 mimeType
     * @return true :需要 false:不需要
     */
    public boolean isApkDownload(String url, String mime) {
        // Empty URL or mime type never counts. Otherwise the APK mime type counts, or a last path
        // segment containing .apk; example: a URL ending /dl/app.apk?x=1 with a generic mime type
        // gives true.
        if (StringUtil2.isEmpty((CharSequence) url) || StringUtil2.isEmpty((CharSequence) mime)) {
            return false;
        }
        if (isApkMimeType(mime)) {
            return true;
        }

        String fileName = "";
        if (url.contains("/")) {
            fileName = url.substring(url.lastIndexOf("/") + 1);
        }
        return fileName.contains(".apk");
    }

    /**
     * Exact comparison with APK_MIME_TYPE.
     */
    private boolean isApkMimeType(String mime) {
        return TextUtils.equals(mime, APK_MIME_TYPE);
    }

    /**
     * Updates stay-time data for mUrl with the current URL and end time; the reporter is created
     * on the first call, so that call only creates it.
     */
    private void refreshStayTime(String currentUrl, long endTime) {

        if (mStayTimeReporter != null) {
            mStayTimeReporter.refreshStayTimeData(mUrl, currentUrl, endTime);
        }
        if (mStayTimeReporter == null) {
            mStayTimeReporter = new WebViewStayTimeReporter();
        }
    }

    /**
     * Passes permission results on to the web view, including the screenshot permission request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mWebView != null) {
            mWebView.onPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void initExtraViews() {
    }

    private String getFpn() {
        return "56";
    }

}
