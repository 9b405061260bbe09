/*
 * Hosts an H5 page in a WebView inside a fragment that shows either as a normal page or as a
 * half-screen dialog that slides in and out. The page is also wired to payment, sharing,
 * screenshot, image-saving and reporting features. onIntentAction turns the arguments into fields
 * such as mLoadUrl, mIsDialogMode and mPayResultUrl, which initViews, initWebView and
 * onInitializeData read, so the code needs the arguments parsed before the UI is set up. Alipay
 * results, WeChat pay broadcasts and bank return events each end by loading a result page into the
 * same WebView. Back and close paths may first query order status and show a retention dialog. The
 * callbacks share mutable state such as mOrderId, mShouldCheckOrder and the animation flags, and
 * background work comes back to the UI through messages handled in onHandleMessage.
 */
package com.cyvenor.ui.browser;

import app.core.AppContext;
import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.TrackedField;
import com.rallerel.imgo.activity.MainActivity;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.net.entity.UserLoginEntity;
import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.GlobalConstants;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.h5.ImgoWebView;
import com.rallerel.imgo.h5.JumpAction;
import com.rallerel.imgo.h5.ScreenshotObserver;
import com.rallerel.imgo.h5.callback.DownloadCallback;
import com.rallerel.imgo.h5.callback.H5ApmCallback;
import com.rallerel.imgo.h5.callback.H5Callback2;
import com.rallerel.imgo.h5.callback.H5LifeCycleCallback;
import com.rallerel.imgo.h5.callback.H5PayCallback;
import com.rallerel.imgo.h5.callback.H5PersonLineCallback;
import com.rallerel.imgo.h5.callback.H5ReportCallback;
import com.rallerel.imgo.h5.callback.H5ScreenShotCallback;
import com.rallerel.imgo.h5.callback.ImgoWebJavascriptInterface;
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.imgo.mgkid.MgKidManager;
import com.rallerel.imgo.net.ApiUrls;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.net.PayBodyCache;
import com.rallerel.imgo.net.UrlConfig;
import com.rallerel.imgo.util.AnimationUtil;
import com.rallerel.imgo.util.BitmapUtils2;
import com.rallerel.imgo.util.ConfigUtil;
import com.rallerel.imgo.util.DateUtil;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.FileUtil;
import com.rallerel.imgo.util.IntentUtils;
import com.rallerel.imgo.util.LogUtil;
import com.rallerel.imgo.util.PermissionUtils;
import com.rallerel.imgo.util.ReceiverUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.StorageUtil;
import com.rallerel.imgo.util.StringUtil2;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.util.UrlParamUtils;
import com.rallerel.imgo.vod.ImgoErrorStatisticsData;
import com.rallerel.imgo.widget.CommonDialog;
import com.rallerel.mpdt.PvReporter;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.data.RetentionClickData;
import com.rallerel.mpdt.report.ErrorReporter;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.mpdt.statistics.vip.RetentionReporter;
import com.rallerel.mpdt.statistics.vip.VipBuyEvent;
import com.rallerel.mpdt.statistics.vip.VipPageTracker;
import com.rallerel.mpdt.statistics.vip.VipStatistics;
import com.rallerel.player.bean.YeahPetInfoEntity;
import com.rallerel.player.utils.MediaStoreUtil;
import com.rallerel.player.utils.stat.TimeStatistics;
import route.Router.RouterBuilder;
import com.teltenix.platform.ADActionParamEx;
import com.teltenix.platform.stat.action.ADStatActionEx;
import com.cyvenor.apm.FrameDetector;
import com.cyvenor.apm.config.ApmConfig;
import com.cyvenor.common.share.NewShareHelper;
import com.cyvenor.common.share.ShareTypes;
import com.cyvenor.common.utils.PageFlowHelper;
import com.cyvenor.crashhandler.CrashReporter;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.event.PayCallbackEvent;
import com.cyvenor.h5.ImgoWebJavascriptImpl;
import com.cyvenor.iab.IabHelper;
import com.cyvenor.iab.IabResult;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.callback.FileDownloadCallback;
import com.cyvenor.offline.DownloaderManager;
import com.cyvenor.personalcenter.config.UrlConfig1;
import com.cyvenor.push.PushAlertHelper;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.VodPvLob;
import com.cyvenor.share.MGShareActivity;
import com.cyvenor.share.bean.ShareInfo;
import com.cyvenor.task.HttpCallback;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.ConfigRequestCallback;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.ImgoApplication;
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
import com.cyvenor.ui.player.layout.ScreenTurnView;
import com.cyvenor.ui.search.bean.SearchResultRenderData;
import com.cyvenor.widget.magnifier.ImageActionSheet;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 【h5 的容器】
 * 用于半屏幕 H5的
 */
public class WebViewFragment extends BaseFragment2 {

    protected static final String TAG = "WebViewFragment";
    /**
     * Stays null until initWebView creates it and is set back to null in onDestroyView, so every
     * caller checks it before use.
     */
    @Nullable
    protected ImgoWebView mWebView;
    /**
     * When this holds an order id and mShouldCheckOrder is still true, the back and close paths
     * call queryOrderAndRetention instead of closing at once. The WeChat pay receiver overwrites
     * it with the order id from the result broadcast.
     */
    @TrackedField
    @Nullable
    protected String mOrderId;
    @TrackedField
    protected String mCurrentUrl;
    /**
     * Starts as the "url" argument. onIntentAction may rewrite it to a VIP pay URL,
     * applyAlipayResult may replace it with a result page, and setUrl changes it later. It also
     * decides title bar visibility, PV reporting and the answer-page logic.
     */
    @TrackedField
    protected String mLoadUrl;
    /**
     * Set from the "isAlipaySign" argument. When true, onStart refreshes the user and loads
     * mPayResultUrl, and the back paths set RESULT_OK on the activity before closing.
     */
    protected boolean mIsAlipaySign;
    @BindView(com.cyvenor.personalcenter.R.id.no_network)
    View mNoNetwork;
    @BindView(com.rallerel.imgo.activity.R.id.titleBar)
    CustomizeWebTitleBar titleBar;
    @BindView(com.rallerel.imgo.activity.R.id.rlRoot)
    ScreenTurnView rlRoot;
    @BindView(com.rallerel.imgo.activity.R.id.flPlaceHolder)
    FrameLayout flPlaceHolder;
    @BindView(com.rallerel.imgo.activity.R.id.llWebView)
    LinearLayout llWebView;
    @BindView(com.rallerel.imgo.activity.R.id.vPlaceHolder)
    View vPlaceHolder;
    @BindView(com.cyvenor.personalcenter.R.id.webViewLayout)
    ViewGroup webViewLayout;
    /**
     * Read from "away_app_type". A value of 1 opens a resolved third-party app straight away; any
     * other value asks first with a confirm dialog.
     */
    public int mAwayAppType;
    /**
     * Set false at the start of every checkGooglePayNotify call, and true only when a cached body
     * is found and parses.
     */
    boolean mIsGoogleRetry = false;
    /**
     * 判断是否是单点购买权益页面
     */
    @TrackedField
    private boolean mIsSinglePay;
    @TrackedField
    boolean mIsAd;

    @TrackedField
    String mAdUuid;

    VipStatistics mVipStatistics;
    IWXAPI mWxApi;

    @TrackedField
    String mPayUrl;
    /**
     * Read from the "white_list" argument and handed to ImgoWebView.setOpenApp during initWebView.
     */
    private int mOpenAppWhiteList;

    private ScreenshotDialog mScreenshotDialog;
    CommonDialog mLeaveDialog;
    @Nullable
    IabHelper mIabHelper;
    /**
     * Result page to load after a payment. When it is empty, each payment path builds its own
     * order success URL instead.
     */
    @TrackedField
    @Nullable
    String mPayResultUrl;
    /**
     * 是否支付过
     */
    @TrackedField
    private boolean mPaySuccess;
    private boolean mIsBindMobile;
    private boolean mOpenFromOutside;
    /**
     * Set when the page navigates to a URL containing "refresh_user" during an Alipay sign flow.
     * onStop then refreshes the user info.
     */
    boolean mNeedRefreshUser;
    private boolean mFromPlayer;
    /**
     * onEventMessage ignores pay callback events unless this is true.
     */
    boolean mWaitingPayResult;
    private boolean mApmTracking;
    /**
     * Time the current page started loading. Zero means no page has started, and getElapsedSeconds
     * then returns 0.
     */
    private long mStartTime;
    /**
     * One task object carries the order status, retention tips and Google pay notify requests.
     * onDestroyView detaches its listener.
     */
    private final HttpTask mHttpTask = new HttpTask(null);
    private TaskStarter mRetentionDialog;
    /**
     * Set at view creation and consumed once by reportLoadTime, which zeroes it. onPause sets it
     * to -1 so that a page finishing after the fragment is paused is not reported, because
     * reportLoadTime only reports while it is positive.
     */
    private long mCreateTime;
    private ScreenshotObserver mScreenshotObserver;
    String mExtraData;
    protected ImgoWebJavascriptImpl mJavascriptImpl;

    private BroadcastReceiver mShareReceiver;
    private BroadcastReceiver mWxPayReceiver;
    /**
     * Root size taken from rlRoot's layout params on the first layout and again on entering
     * landscape; onPortrait writes it back to restore the portrait size.
     */
    @TrackedField
    private int mRootHeight;
    @TrackedField
    private int mRootWidth;
    /**
     * True for the half-screen dialog layout. Rotation handling, the placeholder and the slide
     * animations only act in this mode.
     */
    boolean mIsDialogMode;
    @TrackedField
    private boolean mAutoScreen;
    /**
     * Becomes true on the first global layout; onConfigurationChanged ignores rotations until then
     * because the root size has not been captured yet.
     */
    @TrackedField
    private boolean mLayoutReady;
    @TrackedField
    private int mOrientation;
    boolean mForceHideTitleBar = false;

    H5Callback2 mCloseH5Callback;

    /**
     * When true, closeWebPage hands off to requestClose and returns early. When false, dismissPage
     * inside a web activity goes back to closeWebPage and finishes the activity.
     */
    private boolean mCanFinishOnBack = true;
    private boolean mCloseActivityOnExit = false;
    /**
     * Guards against starting a second show animation while one is running; it is cleared when the
     * animation finishes.
     */
    private boolean mShowAnimating = false;
    /**
     * Guards against starting a second dismiss animation; removeFragment clears it.
     */
    private boolean mDismissAnimating = false;
    /**
     * A value of 1 is the page layout and any other value is dialog mode. In landscape, 2 makes
     * the WebView 40% of the screen width and other dialog values make it 70%.
     */
    private int mLayoutMode = 2;
    private boolean mTransparent = false;
    private boolean mAutoResize = false;
    private boolean mPageVisible = true;
    private boolean mTitleBarHidden = false;
    /**
     * 是否需要重复检查订单支付结果
     */
    protected boolean mShouldCheckOrder = true;
    boolean mFromAnswerPage = false;
    public boolean needResetZoom = false;
    boolean mPageLoaded = false;
    boolean mOpenedApp = false;
    boolean mImmersive = false;
    private boolean mReportPv = true;
    WebViewStayTimeReporter mStayTimeReporter;
    /**
     * Start time of a timed load, or -1 when no load is pending. closeWebPage reports a "cancel"
     * duration and then resets it to -1.
     */
    long mLoadStartTime = -1L;
    String mApkUrl;

    private View mPetView;
    /**
     * Request code for the storage permission asked for when saving a long-pressed image.
     */
    public static final int REQUEST_CODE_STORAGE = 4128;
    public static final int PAY_TYPE_ALIPAY = 1;
    public static final int PAY_TYPE_WXPAY = 2;
    public static final int PAY_TYPE_GOOGLE = 3;
    /**
     * Codes for messages posted to the base fragment's handler and dispatched in onHandleMessage.
     */
    private static final int MSG_PAY_RESULT = 1;
    private static final int MSG_SAVE_IMAGE = 2;
    private static final int MSG_SCREENSHOT = 3;

    public static final int REQUEST_CODE_LOGIN = 200;

    private static final String ORDER_SUCCESS_URL = "https://order.tvapp.example/mobile/success?";
    private static final String ORDER_SUCCESS_URL_FORMAT = "https://order.tvapp.example/mobile/success?ticket=%s&boid=%s&appVersion=%s&osType=android";
    private static final String CCB_RETURN_URL = "https://pay2.tvapp.example/return/front/ccb?";
    /**
     * Count of live answer index pages, shared by all instances. onIntentAction increments it and
     * onDestroyView decrements it and clamps it at 0. onResume reloads an answer page when the
     * count is above 1.
     */
    private static int sPageCount;
    public static final int REQUEST_CODE_BIND = 201;
    public static final int REQUEST_CODE_PAY = 202;
    public static final String MIME_TYPE_APK = "application/vnd.android.package-archive";
    public static final String ALIPAY_IFRAME_URL = "http://d.alipay.com/i/index.htm?iframeSrc=";

    @Nullable
    public String getPayResultUrl() {
        return mPayResultUrl;
    }

    public boolean hasAlipaySign() {
        return mIsAlipaySign;
    }

    public static void openHomePage(Context context) {
        // Appends isCertification=1 when the user is certified and 0 otherwise to the bind mobile
        // URL, then opens that URL without a result code.
        openUrl(context, UrlConfig.getBindMobileUrl() + String.format("?isCertification=%s", ImgoLoginDataProvider.isCertified() ? 1 : 0));
    }

    /**
     * 通过半透明页面打开页面
     *
     * @param ctx
     * @param url
     */
    public static void openUrl(@NonNull Context ctx, String url) {
        // A request code of 0 means the page starts with startActivity and no result comes back.
        openUrlForResult(ctx, url, 0);
    }

    /**
     * 通过半透明页面打开页面
     *
     * @param context
     * @param data
     */
    public static void openModuleData(@NonNull Context context, @NonNull SearchResultRenderData.ModuleData data) {
        final Intent intent = new Intent(context, WebViewFragment.class);
        intent.putExtra("url", data.url);
        intent.putExtra("white_list", data.openApp);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 打开半透明页面
     */
    public static void openUrlForResult(Context ctx, String url, int requestCode) {
        // Activities started from a context that is not an Activity need FLAG_ACTIVITY_NEW_TASK. A
        // positive request code asks for a result through the Activity behind the context; when
        // none is found it falls back to startActivity, and no result is delivered.
        final Intent intent = new Intent(ctx, WebActivity.class);
        intent.putExtra("url", url);
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (requestCode > 0) {
            final Activity attachedActivity = IntentUtils.findActivity(ctx);
            if (attachedActivity != null) {
                attachedActivity.startActivityForResult(intent, requestCode);
            } else {
                ctx.startActivity(intent);
            }
        } else {
            ctx.startActivity(intent);
        }
    }

    /**
     * 另开Task打开半透明页面
     */
    public static void openUrlInNewTask(Context ctx, String url, int requestCode) {
        // Same dispatch as openUrlForResult, except that FLAG_ACTIVITY_NEW_TASK is always added so
        // the page opens in its own task.
        final Intent intent = new Intent(ctx, WebViewFragment.class);
        intent.putExtra("url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (requestCode > 0) {
            final Activity attachedActivity = IntentUtils.findActivity(ctx);
            if (attachedActivity != null) {
                attachedActivity.startActivityForResult(intent, requestCode);
            } else {
                ctx.startActivity(intent);
            }
        } else {
            ctx.startActivity(intent);
        }
    }

    {
        // Instance initializer. It runs before the constructor body, so mVipStatistics is ready
        // before any lifecycle callback or argument parsing uses it.
        mVipStatistics = VipStatistics.getInstance(AppContext.getContext());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Start point for the one-time load-time report in reportLoadTime.
        mCreateTime = System.currentTimeMillis();
        registerShareReceiver();
        initOrientation();
    }

    @Override
    protected void onInitializeUI(View v, @Nullable Bundle savedInstanceState) {
        initViews();
        initWebView(savedInstanceState);
        // Paired with unregisterUserInfoListener in onDestroyView, so login changes reach the page
        // only while the view exists.
        UserManager.getInstance().addListener(userInfoListener);
        mNoNetwork.setBackgroundResource(com.teltenix.R.color.color_v60_bg_primary);
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        //有Url
        if (!TextUtils.isEmpty(mLoadUrl) && null != mWebView) {
            mWebView.loadUrl(mLoadUrl);
        }
        //透明背景
        if (mTransparent && null != mWebView) {
            // Color 0 is fully transparent, so the hosting layout shows through the page.
            mWebView.setBackgroundColor(0);
        }
        mCurrentUrl = mLoadUrl;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first call only creates the stay-time reporter; later resumes refresh its data for
        // mLoadUrl.
        reportStayTime("", System.currentTimeMillis());
        if (mWebView != null) {
            // Hands the current login ticket to the page on every resume, so the page picks up a
            // login made in another screen.
            mWebView.callbackBindWeChat(ImgoLoginDataProvider.getLoginTicket());
            if (mWebView.mIsEnabled) {
                startOrientationListener();
            }
        }
        String pageId = GlobalConfig3.getInstance().pageId;
        String pvFpid = GlobalConfig3.getInstance().pvFpid;
        if (!TextUtils.isEmpty(mLoadUrl) && titleBar != null) {
            // Answer pages, dialog mode and the force_hide_titlebar argument all hide the native
            // title bar; every other page shows it.
            if (isAnswerPage(mLoadUrl) || mIsDialogMode || mForceHideTitleBar) {
                titleBar.setVisibility(View.GONE);
            } else {
                titleBar.setVisibility(View.VISIBLE);
            }
        }
        if (!TextUtils.isEmpty(mLoadUrl) && mLoadUrl.contains("https://app.tvweb.example/answer/result.html")) {
            AnswerDataManager.getInstance().checkResult(mActivity);
        }
        if (mImmersive) {
            ScreenUtil.setFullScreen(getActivity(), true);
        }
        // PV is reported only while the page counts as visible and the arguments allow reporting.
        // The channel id goes into the PV data only when the report manager's cntp is
        // "ch_channel".
        if (mPageVisible && mReportPv) {
            PvReporter.report(getChannelId(), mLoadUrl == null ? "" : mLoadUrl);
            VodPvLob vodPvLob = new VodPvLob();
            if (TextUtils.equals(ReportManager.getInstance().cntp, "ch_channel"))
                vodPvLob.cid = GlobalConfig3.getInstance().channelId;
            vodPvLob.cpid = mLoadUrl == null ? "" : mLoadUrl;
            if (!TextUtils.isEmpty(mLoadUrl) && mLoadUrl.contains(UrlConfig1.getVipOpenUrl())) {
                ReportManager.getInstance().reportPv("", vodPvLob);
            } else
                ReportManager.getInstance().reportPv("", vodPvLob);

        }
        if (mWebView != null)
            mWebView.onResume();
        LogUtil.i(TAG, "" + pageId + " pvFpid:" + pvFpid + " sPageCount:" + sPageCount + "loadUrl:" + mLoadUrl + "" + isFragmentActive() + " isFragmentVisible:" + mIsVisible + " isFragmentPageVisible:" + mPageVisible);
        // For the answer index page, a reload happens only when more than one answer page is alive
        // or the global page id matches one of the two listed ids. Even then it is skipped when
        // pvFpid is an http URL that is neither the answer index nor the answer result page. For
        // example, pvFpid pointing at the result page keeps isReload true.
        if (!TextUtils.isEmpty(mLoadUrl) && mLoadUrl.contains("https://app.tvweb.example/answer/index.html")) {
            if (sPageCount > 1 || TextUtils.equals(pageId, "56") || TextUtils.equals(pageId, "7105")) {
                if (mLoadUrl.contains("https://app.tvweb.example/answer/index.html")) {
                    AnswerDataManager.getInstance().setNeedRefresh(false);
                }
                boolean isReload = true;
                if (!TextUtils.isEmpty(pvFpid) && pvFpid.contains("http")) {
                    if (!pvFpid.contains("https://app.tvweb.example/answer/index.html")
                            && !pvFpid.contains("https://app.tvweb.example/answer/result.html"))
                        isReload = false;
                    else
                        isReload = true;
                }
                LogUtil.i(TAG, "onResume isReload:" + isReload);
                if (mWebView != null && isReload)
                    mWebView.reload();
            }
        }
        // Clears the push alert state on every resume.
        PushAlertHelper.resetAlertState();
    }

    @Override
    public void onStart() {
        super.onStart();
        // On return from an Alipay sign flow, refreshes the user in the background and loads the
        // result page.
        if (mIsAlipaySign && !TextUtils.isEmpty(mPayResultUrl)) {
            refreshUserInfo();
            if (mWebView != null) {
                mWebView.loadUrl(mPayResultUrl);
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    protected void onIntentAction(Bundle savedInstanceState) {
        super.onIntentAction(savedInstanceState);
        // Arguments may be null. An empty Bundle makes every read below fall back to its default.
        Bundle args = getArguments();
        if (args == null)
            args = new Bundle();
        //webView Url
        mLoadUrl = args.getString("url");
        if (!TextUtils.isEmpty(mLoadUrl) && mLoadUrl.contains("")) {
            mLoadStartTime = System.currentTimeMillis();
        }
        mAwayAppType = args.getInt("away_app_type", 0);
        mReportPv = args.getBoolean("", true);
        mOpenAppWhiteList = args.getInt("white_list", 0);
        mAutoScreen = args.getBoolean("isAnableAutoScreen", false);
        mForceHideTitleBar = args.getBoolean("force_hide_titlebar", false);
        mIsDialogMode = args.getBoolean("", false);
        mTransparent = args.getBoolean("webview_transparent", false);
        mAutoResize = args.getBoolean("port_land_auto_resize", false);
        if (args.containsKey("")) {
            mLayoutMode = args.getInt("", 2);
            //半透明对话框或者普通的url跳转两种模式
            mIsDialogMode = mLayoutMode != 1;
        }
        //判断是否从播放器打开
        if (!TextUtils.isEmpty(mLoadUrl)) {
            try {
                // Uri parsing can throw on malformed input; mFromPlayer then stays false.
                mFromPlayer = TextUtils.equals("player", Uri.parse(mLoadUrl).getQueryParameter("sourceFrom"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtil.i(TAG, "onIntentAction loadUrl:" + mLoadUrl + " sPageCount:" + sPageCount);
            // Balanced by the decrement in onDestroyView.
            if (mLoadUrl.contains("https://app.tvweb.example/answer/index.html")) {
                sPageCount++;
            }
        }
        //是否单点支付
        mIsSinglePay = args.getBoolean("singlepay", false);
        //是否为广告
        mIsAd = args.getBoolean("isad", false);
        // Marks the hosting activity as an ad page while this fragment lives; onDestroyView resets
        // the flag.
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).isAdPage = mIsAd;
        }
        mAdUuid = args.getString("adUUID");
        //是否是支付宝签约
        mIsAlipaySign = args.getBoolean("isAlipaySign", false);
        mPayResultUrl = args.getString("payResult_url");
        // Case-insensitive match against the bind mobile URL; a null mLoadUrl gives false.
        mIsBindMobile = UrlConfig.getBindMobileUrl().equalsIgnoreCase(mLoadUrl);
        String roomId = args.getString("roomid");
        String cLocation = args.getString("clocation");
        String ver = args.getString("pv_expver");

        // A third-party scheme inside an ad is never loaded in the WebView; the matching app is
        // opened instead. The early return also skips the billing setup and applyAlipayResult.
        // When no app resolves, nothing happens at all.
        if (StringUtil2.isThirdPartyScheme(mLoadUrl) && mIsAd && null != mActivity) {
            final ResolveInfo resolveInfo = IntentUtils.resolveActivity(mLoadUrl);
            if (null != resolveInfo) {
                mOpenedApp = true;
                if (mAwayAppType == 1) {
                    IntentUtils.startThirdApp(mActivity, resolveInfo, mLoadUrl, getActivity() instanceof WebActivity || getActivity() instanceof HalfWebActivity);
                } else {
                    try {
                        // Any earlier leave dialog is dismissed first, so at most one is showing.
                        DialogUtils.dismissDialog(mLeaveDialog);
                        mLeaveDialog = new CommonDialog(mActivity);
                        mLeaveDialog.setContent((CharSequence) getString(com.teltenix.R.string.confim_leave_mgtv))
                                .setLeftButton(com.teltenix.R.string.me_setting_confirm_dialog_btn_cancel)
                                .setRightButton(com.teltenix.R.string.reboot_app_dlg_btn_ok)
                                .setCancelableFlag(true)
                                .setCanceledOnOutside(true)
                                .setCallback(
                                        new CommonDialog.DialogListener(mLeaveDialog) {
                                            @Override
                                            public void onRightButtonClicked() {
                                                super.onRightButtonClicked();
                                                IntentUtils.startThirdApp(mActivity, resolveInfo, mLoadUrl, getActivity() instanceof WebActivity || getActivity() instanceof HalfWebActivity);
                                            }
                                        }
                                );
                        mLeaveDialog.showDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return;
        } else {
            if (!TextUtils.isEmpty(mLoadUrl)) {
                Uri uri = Uri.parse(mLoadUrl);
                // A room id or location missing from the arguments is taken from the URL query.
                if (TextUtils.isEmpty(roomId)) {
                    roomId = uri.getQueryParameter("mgliveLiveId");
                }
                if (TextUtils.isEmpty(cLocation)) {
                    cLocation = uri.getQueryParameter("Clocation");
                }
                // A page with a room id that is the VIP open or VIP live URL is swapped for the
                // VIP pay URL built by VipStatistics. For example, with no location at all
                // cLocation becomes "20401" and the flag argument is "0"; only "20402" gives "1".
                if (!TextUtils.isEmpty(roomId) && (UrlConfig1.getVipOpenUrl().equalsIgnoreCase(mLoadUrl) || mLoadUrl.contains(UrlConfig1.getVipOpenUrl())
                        || UrlConfig1.getVipLiveUrl().equalsIgnoreCase(mLoadUrl) || mLoadUrl.contains(UrlConfig1.getVipLiveUrl()))) {
                    if (TextUtils.isEmpty(cLocation)) {
                        cLocation = "20401";
                    }
                    VipStatistics.setClocation(cLocation);
                    VipStatistics.setRType(4);
                    mVipStatistics.setPayType("4");
                    mVipStatistics.setExpVer(ver);
                    mLoadUrl = mVipStatistics.buildUrl(
                            UrlConfig1.getVipPayUrl(), GlobalConstants.CLIENT_TYPE,
                            DeviceUtil.getUuid(), DeviceUtil.getUserType(),
                            "", "", "", "", "", "", "", roomId, "vip",
                            ("20402".equals(cLocation) ? "1" : "0"), "", ""
                    );
                }
            }
        }
        // On the Google Play channel the billing helper is set up asynchronously. onActivityResult
        // feeds it results and onDestroy disposes it.
        if (DeviceUtil.isGooglePlayChannel()) {
            Log.d("", "start to setup iab");
            mIabHelper = new IabHelper(AppContext.getContext(), ConfigUtil.getValue("IABPUBLICKEY"));
            if (mIabHelper != null) {
                mIabHelper.enableDebugLogging(false, "");
                mIabHelper.startSetup(
                        new IabHelper.OnIabSetupFinishedListener() {
                            @Override
                            public void onIabSetupFinished(IabResult result) {
                                Log.d("", "setup finished: " + result);
                            }
                        }
                );
            }
        }
        // Runs last so that an Alipay result can still override the mLoadUrl chosen above.
        applyAlipayResult(args);
    }

    @Override
    public void onPause() {
        // Stops any later page finish from producing a load-time report; see mCreateTime.
        mCreateTime = -1L;

        // Only stops frame detection that trackApmForUrl started.
        if (mApmTracking) {
            FrameDetector.getInstance().stop(new ApmConfig.PageConfig(ImgoWebView.class.getSimpleName(), getChannelId()));
            if (null != FrameDetector.getInstance().getMonitor()) {
                FrameDetector.getInstance().getMonitor().finish();
            }
        }
        if (null != mStayTimeReporter) {
            mStayTimeReporter.postStayTime();
        }
        if (null != mWebView) {
            mWebView.onPause();
        }
        // Pairs with the observer started in onResume, so screenshots are only watched while this
        // page is in front.
        stopOrientationListener();
        super.onPause();
    }

    @Override
    public void onStop() {
        // The flag is set in shouldIntercept when the page asked for a user refresh during Alipay
        // signing.
        if (mNeedRefreshUser) {
            refreshUserInfo();
        }
        if (null != mWebView) {
            mWebView.initWebView();
        }
        super.onStop();
    }

    private void applyAlipayResult(Bundle args) {
        // When the arguments carry an Alipay result and a jump action, the page to show becomes
        // mPayResultUrl. If that is empty, it is the order success URL filled with the ticket, the
        // jump action's "boid" and the app version.
        if (args.getBoolean("alipay_result", false)) {
            JumpAction ja = (JumpAction) args.getParcelable("key_jump_action");
            if (null != ja) {
                mLoadUrl = TextUtils.isEmpty(mPayResultUrl) ? String.format(ORDER_SUCCESS_URL_FORMAT, DeviceUtil.getTicket(), ja.params.get("boid"), DeviceUtil.getAppVersion()) : mPayResultUrl;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // WebView history is used first. Once history is empty, a pending order with checking
        // still enabled shows the retention flow instead of leaving. Because
        // queryOrderAndRetention clears mShouldCheckOrder, the next back press falls through to
        // super.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            if (IntentUtils.isNotNull(mOrderId) && mShouldCheckOrder) {
                queryOrderAndRetention();
            }
        } else {
            if (mIsAlipaySign && getActivity() != null)
                getActivity().setResult(Activity.RESULT_OK);
            if (!IntentUtils.isNull((Object) mOrderId) && mShouldCheckOrder) {
                queryOrderAndRetention();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ad pages report how many whole seconds the page was shown.
        if (mIsAd && !TextUtils.isEmpty(mLoadUrl)) {
            final ADStatActionEx actionEx = new ADStatActionEx(2);
            actionEx.addParam(new ADActionParamEx("", String.valueOf(getElapsedSeconds())));
            reportAdAction(actionEx);
        }
        LogUtil.i(TAG, "onDestroy sPageCount:" + sPageCount + " loadUrl:" + mLoadUrl);
        //答题页退出，计数减1
        if (!TextUtils.isEmpty(mLoadUrl) && mLoadUrl.contains("https://app.tvweb.example/answer/index.html")) {
            // Clamping keeps the count at 0 or more; VipPageTracker is reset once no answer page
            // is alive.
            sPageCount--;
        }
        if (sPageCount <= 0) {
            if (sPageCount < 0) {
                sPageCount = 0;
            }
            VipPageTracker.reset();
        }
        //取消之前的请求结果
        mHttpTask.setTaskListener((HttpCallback) null);
        if (mWebView != null) {
            // Releases WebView resources before the receivers and listeners are removed, and
            // destroys the WebView before the root views are cleared.
            mWebView.releaseResources();
        }
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).isAdPage = false;
        }
        unregisterUserInfoListener();
        unregisterWxPayReceiver();
        unregisterShareReceiver();
        PushAlertHelper.getInstance().clear();
        mPetView = null;
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        if (mRootView instanceof ViewGroup) {
            ((ViewGroup) mRootView).removeAllViews();
        }
        if (mCloseH5Callback != null) {
            mCloseH5Callback.release();
        }
        mRootView = null;
    }

    @Override
    public void onDestroy() {
        // Errors from disposing the billing helper are printed and swallowed so that
        // super.onDestroy still runs.
        if (mIabHelper != null) {
            try {
                mIabHelper.dispose();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mWebView != null) {
            // The WebView and the billing helper both see every activity result, so each must
            // ignore request codes it does not own.
            mWebView.onActivityResult(requestCode, resultCode, data, !mIsSinglePay);
        }
        if (null != mIabHelper) {
            mIabHelper.handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 初始化webview
     */
    @WithTryCatchRuntime
    private void initWebView(@Nullable Bundle savedInstanceState) {
        // A WebView must be created on the main thread. Off it, the error is reported and no
        // WebView is built, so later calls find mWebView null.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            CrashReporter.report("1", new Exception("WebViewFragment initWebView no main thread error!"), ImgoApplication.getsApplicationLike().getActivityStack());
            return;
        }
        if (mWebView == null) {
            try {
                // The JS bridge's login jump closes this page, or lets the close callback handle
                // it when one is set.
                mJavascriptImpl = new ImgoWebJavascriptImpl() {
                    @Override
                    public void showJumpLogin(String from) {
                        if (IntentUtils.isNull(mCloseH5Callback)) {
                            closeWebPage();
                        } else {
                            mCloseH5Callback.onCloseH5();
                        }
                    }
                };
                // If construction throws, mWebView stays null and the rest of setup is skipped.
                mWebView = new ImgoWebView(mActivity, mJavascriptImpl);
            } catch (Exception e) {
                LogUtil.e(TAG, e.toString());
                return;
            }
        }
        mWebView.closeActivityOnExit = mCloseActivityOnExit;
        mWebView.fragment = this;
        LogUtil.i(TAG, "initWebView loadUrl:" + mLoadUrl);
        if (!TextUtils.isEmpty(mLoadUrl) && mLoadUrl.contains("https://app.tvweb.example/answer")) {
            mWebView.setCache(2);
        }
        // Load start and finish feed the elapsed-time and load-time reports. shouldIntercept
        // always returns false, so navigation is never blocked; it only flags a user refresh.
        mWebView.setH5LifeCycleCallback(
                new H5LifeCycleCallback() {
                    @Override
                    public void pageStarted(ImgoWebView imgoWebView, String url) {
                        setStartTime(System.currentTimeMillis());
                    }

                    @Override
                    public void pageFinished(ImgoWebView imgoWebView, String url) {
                        reportLoadTime(System.currentTimeMillis());
                    }

                    @Override
                    public void receivedError(ImgoWebView imgoWebView, int errorCode, String description, String failingUrl) {
                        reportError("onReceivedError:" + errorCode + ":" + description, description, failingUrl);
                    }

                    @Override
                    public boolean shouldIntercept(ImgoWebView imgoWebView, String url) {
                        if (!TextUtils.isEmpty(url) && url.contains("refresh_user") && mIsAlipaySign) {
                            mNeedRefreshUser = true;
                        }
                        return false;
                    }
                }
        );
        mWebView.setOpenApp(mOpenAppWhiteList);
        // A paid order is reported as a VIP purchase; a failed one goes to the error reporter with
        // the order, result and content.
        mWebView.setH5PayCallback(new H5PayCallback() {
            @Override
            public void paySuccess(String orderId, String action, String payType) {
                reportVipBuy(orderId, payType);
            }

            @Override
            public void payFail(String order, String res, String content) {
                reportError(order, res, content);
            }
        });
        mWebView.setH5PersonLineCallback(
                new H5PersonLineCallback() {
                    @Override
                    public int onObtainVipType() {
                        return 0;
                    }
                }
        );
        mWebView.setH5ApmCallback(
                new H5ApmCallback() {
                    @Override
                    public void jsOnloadTime(String url, String jsOnloadTime) {
                        LogUtil.d(TAG, "jsOnloadTime:" + jsOnloadTime + " url:" + url);
                    }
                }
        );
        mWebView.setReportCallback(
                new H5ReportCallback() {
                    @Override
                    public void userInfoChange(String userInfo) {
                        refreshUserInfo();
                    }
                }
        );
        // Only APK downloads are handled, and they go to the ad downloader with mAdUuid; other
        // downloads are ignored.
        mWebView.setDownloadCallback(
                new DownloadCallback() {
                    @Override
                    public void interceptDownload(ImgoWebView imgoWebView, final String url, String userAgent, final String contentDisposition, final String mimeType, long contentLength) {
                        if (null == imgoWebView) {
                            return;
                        }
                        if (isApkUrl(url, mimeType)) {
                            mApkUrl = url;
                            startAdApkDownload();
                        }
                    }
                }
        );
        //长按图片存储
        mWebView.setOnLongClickListener(
                new View.OnLongClickListener() {
                    // A long press on an image posts MSG_SAVE_IMAGE with the image source.
                    // Returning false leaves the WebView's own long-press handling in place.
                    @Override
                    public boolean onLongClick(View view) {
                        if (mWebView != null && !mIsHidden) {
                            final WebView.HitTestResult result = mWebView.getHitTestResult();
                            if (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                                Message msg = obtainMessage(MSG_SAVE_IMAGE);
                                if (msg != null && result.getExtra() != null) {
                                    msg.obj = result.getExtra();
                                    sendMessage(msg);
                                }
                            }
                        }
                        return false;
                    }
                }
        );
        mWebView.setH5ScreenShotCallback(
                new H5ScreenShotCallback() {
                    @Override
                    public void takeScreenShot(final String path, String eutm, String fpos, String cpn, String cpt) {
                        postMessage(MSG_SCREENSHOT, path);
                    }
                }
        );
        // On a fresh start the URL scheme picks the route; after recreation the WebView restores
        // its saved state instead.
        if (null == savedInstanceState) {
            if (null != mLoadUrl && !mLoadUrl.trim().equals("")) {
                // App-internal third-party links go through the router and this page closes, so
                // nothing loads in the WebView.
                if (mLoadUrl.startsWith("imgotv://thirdparty")) {
                    new RouterBuilder().withPath("/mgtv/ImgoOpenActivity")
                            .withString("schema_url", mLoadUrl)
                            .build().navigateFrom(mActivity);
                    closeWebPage();
                } else if (mLoadUrl.startsWith("lbscomhunantvimgoactivity")) {
                    // External launches carry the target in loadUrl. The prefix is stripped and
                    // the rest percent-decoded, so "%2F" becomes "/". mOpenFromOutside makes
                    // closeWebPage reopen MainActivity.
                    mOpenFromOutside = true;
                    final String newUrl = mLoadUrl.replace("lbscomhunantvimgoactivity://browser?loadUrl=", "");
                    mWebView.loadUrl(URLDecoder.decode(newUrl));
                } else {
                    // Other URLs are only checked for APM tracking here; onInitializeData loads
                    // them.
                    trackApmForUrl(mLoadUrl);
                }
            }
        } else {
            mWebView.restoreState(savedInstanceState);
        }
        //半屏布局的时候
        if (!mIsDialogMode) {
            // In page mode with the title bar hidden, the WebView is inset by the status bar
            // height plus 48dp at the top and by 51dp at the bottom.
            if (mTitleBarHidden) {
                int topMargin = ScreenUtil.getStatusBarHeight(getContext()) + ScreenUtil.dip2px(getContext(), 48.0F);
                int bottomMargin = ScreenUtil.dip2px(getContext(), 51.0F);
                RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams) llWebView.getLayoutParams());
                params.topMargin = topMargin;
                params.bottomMargin = bottomMargin;
            }
        }
        webViewLayout.addView(mWebView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        webViewLayout.setVisibility(View.VISIBLE);
        if (mIsBindMobile) {
            mWebView.setBindMobile(true);
        }
        // The no-network view reloads the current page when tapped.
        mNoNetwork.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mWebView != null) {
                            mWebView.reload();
                        }
                    }
                }
        );
    }

    private void registerShareReceiver() {

        // The receiver is created once and reused. The app's share result action supplies a
        // channel key and an integer result, which reach the page through onShareResult only when
        // the key is non-empty.
        if (mShareReceiver == null && getActivity() != null) {
            mShareReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String key = "";
                    int state = 0;
                    //新版分享的回调
                    if ("com.rallerel.imgo.activity.action.EXTRA_SHARE_ACTION"
                            .equals(intent.getAction())
                            ) {
                        key = intent.getStringExtra("extra_mgtv_share_channel");
                        state = intent.getIntExtra("extra_mgtv_share_result", 0);
                        //分享Twitter的回调
                    } else if ("com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS"
                            .equals(intent.getAction())) {
                        key = "";
                        state = 1;
                    } else if ("com.twitter.sdk.android.tweetcomposer.UPLOAD_FAILURE"
                            .equals(intent.getAction())) {
                        key = "";
                    } else if ("com.twitter.sdk.android.tweetcomposer.TWEET_COMPOSE_CANCEL"
                            .equals(intent.getAction())) {
                        key = "";
                        state = 2;
                    }
                    if (!TextUtils.isEmpty(key)) {
                        onShareResult(key, state);
                    }
                }
            };
        }
        IntentFilter intentFilter = new IntentFilter(
                "com.rallerel.imgo.activity.action.EXTRA_SHARE_ACTION");
        intentFilter.addAction("com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS");
        intentFilter.addAction("com.twitter.sdk.android.tweetcomposer.UPLOAD_FAILURE");
        intentFilter.addAction("com.twitter.sdk.android.tweetcomposer.TWEET_COMPOSE_CANCEL");
        // Registration goes through the Activity, and unregisterShareReceiver removes it in
        // onDestroyView.
        getActivity().registerReceiver(mShareReceiver, intentFilter);
        LogUtil.e(TAG, "registShareResultReceiver: ");
    }

    private void unregisterShareReceiver() {
        if (null == mShareReceiver) {
            return;
        }
        ReceiverUtil.unregister(getActivity(), mShareReceiver);
    }

    protected void onShareResult(String key, int state) {
        if (mWebView != null) {
            // Tells the page's share menu which channel was used and how the share ended.
            mWebView.callShareMenus(key, state);
            LogUtil.e(TAG, " ShareResultReceiver onReceive: " + key + ":" + state);
        }
    }


    /**
     * Clears mShouldCheckOrder first so that a second back press closes directly. An order status
     * of 1, a missing body or a failed request closes the page. Any other status fetches retention
     * tips, and the dialog shows only when isShowTips is "1". Every other outcome closes the page.
     */
    protected void queryOrderAndRetention() {
        // 避免重复检查
        mShouldCheckOrder = false;
        queryOrderStatus(mOrderId, new ImgoHttpCallBack<OrderStatus>() {
            @Override
            public void previewCache(OrderStatus object) {
            }

            @Override
            public void success(OrderStatus object) {
                if (IntentUtils.isNull(object)) {
                    closeWebPage();
                    return;
                }
                OrderStatus.DataBean data = object.getData();
                if (IntentUtils.isNull(data)) {
                    closeWebPage();
                    return;
                }
                int orderStatus = data.getStatus();
                if (orderStatus == 1) {
                    closeWebPage();
                    return;
                }

                queryRetentionTips(
                        new ImgoHttpCallBack<RetentionTips>() {
                            @Override
                            public void previewCache(RetentionTips tips) {
                            }

                            @Override
                            public void success(RetentionTips tips) {
                                // The tips response can arrive after the activity is gone, and
                                // then it is dropped.
                                if (mActivity == null || mActivity.isFinishing()) {
                                    return;
                                }
                                LogUtil.e(TAG, "两次请求在一秒内,则弹出弹框引导用户----success");
                                if (IntentUtils.isNull(tips)) {
                                    closeWebPage();
                                    return;
                                }
                                final RetentionTips.MsgBean msg = tips.getMsg();
                                if (IntentUtils.isNull(msg)) {
                                    closeWebPage();
                                    return;
                                }
                                // 不需要弹出挽留提示，退出webview
                                boolean showTips = msg.getIsShowTips().equals("1");
                                if (!showTips) {
                                    closeWebPage();
                                    return;
                                }
                                // The dialog and its listeners are built once and reused; later
                                // calls only swap in new tips.
                                if (IntentUtils.isNull(mRetentionDialog)) {
                                    mRetentionDialog = new TaskStarter(mActivity);
                                    mRetentionDialog.setOnRefuseListener(
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    reportClickEvent("click_refuse");
                                                    mRetentionDialog.dismiss();
                                                    closeWebPage();
                                                }
                                            }
                                    );
                                    mRetentionDialog.setOnJoinListener(
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    reportClickEvent("click_join");
                                                    // Joining keeps the page open and loads the
                                                    // promotion URL when there is one; refusing closes
                                                    // the page.
                                                    String promotionUrl = msg.getPromotionUrl();
                                                    if (IntentUtils.isNotNull(mWebView) && !TextUtils.isEmpty(promotionUrl)) {
                                                        mWebView.loadUrl(promotionUrl);

                                                    }
                                                    mRetentionDialog.dismiss();
                                                }
                                            }
                                    );
                                }
                                mRetentionDialog.setTips(msg);
                                mRetentionDialog.show();
                                reportClickEvent("");
                                mShouldCheckOrder = false;
                            }

                            @Override
                            public void failed(@Nullable RetentionTips tips, int requestCode, int errorCode, @Nullable String errorMsg, @Nullable Throwable reason) {
                                super.failed(tips, requestCode, errorCode, errorMsg, reason);
                                LogUtil.e(TAG, "两次请求在一秒内,则弹出弹框引导用户----failed");
                                closeWebPage();
                            }
                        }
                );
            }

            @Override
            public void failed(@Nullable OrderStatus object, int requestCode, int errorCode, @Nullable String errorMsg, @Nullable Throwable reason) {
                super.failed(object, requestCode, errorCode, errorMsg, reason);
                closeWebPage();
            }
        });
    }


    /**
     * With no WebView nothing happens. The close callback fires first. When mCanFinishOnBack is
     * true, control passes to dismissPage(false); that method only calls back into here when
     * mCanFinishOnBack is false, so the two cannot recurse. Otherwise it reports a pending cancel
     * time, sets the activity result and finishes the activity.
     */
    final void closeWebPage() {
        if (mWebView == null) return;
        LogUtil.d(TAG, "mWebView.isShouldPassLogin()=" + mWebView.isWebDebug());
        if (mCloseH5Callback != null) {
            mCloseH5Callback.onCloseH5();
        }
        if (mCanFinishOnBack) {
            requestClose();
            return;
        }
        if (!TextUtils.isEmpty(mLoadUrl) && mLoadUrl.contains("") && mLoadStartTime != -1L) {
            // Milliseconds since the timed load began, cast to int. A value of zero or less is not
            // reported, and the start time is then kept.
            int amount = (int) (System.currentTimeMillis() - mLoadStartTime);
            if (amount > 0) {
                TimeStatistics.reportDuration("cancel", amount);
                mLoadStartTime = -1L;
            }
        }
        mWebView.notifyCloseWebView();
        // The result intent carries "pay_success" after a WeChat payment, "login" when the WebView
        // flag is set, and a voucher marker for cash coupon pages. The first two flags are cleared
        // as they are reported.
        if (mPaySuccess || mWebView.isWebDebug() || (mWebView.getUrl() != null && mWebView.getUrl().contains("/v/m/v/2017/cash_coupon/"))) {
            Intent intent = new Intent();
            if (mPaySuccess) {
                intent.putExtra("pay_success", true);
                mPaySuccess = false;
            }
            if (mWebView.isWebDebug()) {
                intent.putExtra("login", true);
                mWebView.setWebDebug(false);
            }
            if (mWebView.getUrl() != null && mWebView.getUrl().contains("/v/m/v/2017/cash_coupon/")) {
                intent.putExtra("extra_backpage_setparams", "voucher");
            }
            mActivity.setResult(Activity.RESULT_OK, intent);
        }
        // A page opened from outside the app goes back to MainActivity instead of leaving the user
        // outside it.
        if (mOpenFromOutside) {
            openMainActivity();
        }
        PageFlowHelper.reset();
        if (mActivity != null) {
            mActivity.finish();
        }
    }

    /**
     * Sends the order status query asynchronously on the shared task with a timeout of 500.
     */
    private void queryOrderStatus(String orderNo, ImgoHttpCallBack<OrderStatus> httpCallBack) {
        HttpParams params = new ImgoHttpParams();
        params.put("order_id", orderNo);
        params.put("version", DeviceUtil.getAppVersion());
        params.put("invoker", "mobile-android");
        params.put("deviceid", DeviceUtil.getDeviceId());
        params.put("", "android");
        params.put("", System.currentTimeMillis());
        params.put("uuid", DeviceUtil.getUuid());
        mHttpTask.setAsync(true)
                .setTimeout(500)
                .request(ApiUrls.ORDER_STATUS, params, httpCallBack);
    }

    /**
     * Builds the Google pay notify body. Before sending, the body is saved as JSON under the
     * device uuid, so checkGooglePayNotify can resend it later. Nothing is cached when the uuid is
     * empty.
     */
    final void notifyGooglePay(String purchase, String receipt, String orderNo, ImgoHttpCallBack<GoogleNotify> httpCallBack) {
        HttpParams params = new HttpParams();
        params.put("purchase", purchase, HttpParams.Type.BODY);
        params.put("signatrue", receipt, HttpParams.Type.BODY);
        params.put("buy_time", System.currentTimeMillis(), HttpParams.Type.BODY);
        params.put("ticket", DeviceUtil.getTicket(), HttpParams.Type.BODY);
        params.put("pay_account", DeviceUtil.getUuid(), HttpParams.Type.BODY);
        params.put("channel_id", "GOOGLEPAYI18", HttpParams.Type.BODY);
        params.put("platform", "1036", HttpParams.Type.BODY);
        Log.i("", " payNotifyGoogle params:" + params.getParams(HttpParams.Type.BODY).keySet());
        if (!TextUtils.isEmpty(DeviceUtil.getUuid())) {
            Log.d("", "save body: " + DeviceUtil.getUuid());
            JSONObject object = new JSONObject(params.getParams(HttpParams.Type.BODY));
            Log.d("", "payNotifyGoogle json length:" + object.length());
            PayBodyCache.getInstance().save(DeviceUtil.getUuid(), object.toString());
        }

        mHttpTask.setAsync(true)
                .setTimeout(500)
                .request(ApiUrls.GOOGLE_PAY_NOTIFY, params, httpCallBack);
    }

    /**
     * Resends a cached notify body. A missing or empty body only logs, a body that fails to parse
     * returns quietly, and only a parsed body sets mIsGoogleRetry and sends the request.
     */
    private void checkGooglePayNotify(String key, ImgoHttpCallBack<GoogleNotify> httpCallBack) {

        Log.d("", "payNotifyGoogleCheck" + key);
        final String body = PayBodyCache.getInstance().get(key);
        Log.d("", "payNotifyGoogleCheck savedBody exists:" + (body != null));
        mIsGoogleRetry = false;
        if (body != null && !TextUtils.isEmpty(body)) {
            Log.d("", "payNotifyGoogleCheck need try");
            HttpParams params = new HttpParams();
            GoogleParameter parameter = com.alibaba.fastjson.JSONObject.parseObject(body, GoogleParameter.class);
            Log.d("", "payNotifyGoogleCheck GoogleParameter : " + (parameter != null));
            if (parameter == null) return;
            mIsGoogleRetry = true;
            params.put("purchase", parameter.purchase, HttpParams.Type.BODY);
            params.put("signatrue", parameter.signatrue, HttpParams.Type.BODY);
            params.put("buy_time", parameter.buy_time, HttpParams.Type.BODY);
            params.put("ticket", parameter.ticket, HttpParams.Type.BODY);
            params.put("pay_account", parameter.pay_account, HttpParams.Type.BODY);
            params.put("channel_id", parameter.channel_id, HttpParams.Type.BODY);
            params.put("platform", parameter.platform, HttpParams.Type.BODY);

            Log.i("", " getParams2:" + params.getParams(HttpParams.Type.BODY).keySet());

            mHttpTask.setAsync(true)
                    .setTimeout(500)
                    .request(ApiUrls.GOOGLE_PAY_NOTIFY, params, httpCallBack);
        } else {
            Log.d("", "payNotifyGoogleCheck empty");
        }
    }

    /**
     * Fetches retention tips on the shared task; queryOrderAndRetention uses it after a status
     * other than 1.
     */
    private void queryRetentionTips(ImgoHttpCallBack<RetentionTips> httpCallBack) {
        HttpParams params = new ImgoHttpParams();
        params.put("invoker", "mobile-android");
        params.put("version", DeviceUtil.getAppVersion());
        params.put("deviceid", DeviceUtil.getDeviceId());
        params.put("uuid", DeviceUtil.getUuid());
        mHttpTask
                .setAsync(true)
                .setTimeout(500)
                .request(ApiUrls.RETENTION_TIPS, params, httpCallBack);
    }

    /**
     * 上报挽留点击事件
     *
     * @param eid
     */
    private void reportClickEvent(String eid) {
        // Reports the current page URL, or an empty string once the WebView is gone.
        String elogeng1 = IntentUtils.isNull(mWebView) ? "" : mWebView.getUrl();
        final RetentionClickData data = new RetentionClickData(elogeng1, eid);
        RetentionReporter.getInstance(getContext()).report(data);
    }

    private void openMainActivity() {
        Intent intent = new Intent(mActivity, MainActivity.class);
        // CLEAR_TOP brings an existing MainActivity to the front and finishes the activities above
        // it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // 告诉 MainActivity 当前为外部启动APP的入口
        intent.putExtra("extra_boot_outside", true);
        startActivity(intent);
    }

    protected void openUrlInActivity(String url, int requestCode) {
        WebViewFragment.openUrlForResult(mActivity, url, requestCode);
    }

    public void unregisterUserInfoListener() {
        UserManager.getInstance().removeListener(userInfoListener);
    }

    /**
     * A static nested class keeps no reference to the fragment, so the background request cannot
     * hold it alive. With no login ticket it does nothing; a successful response updates the
     * stored login data.
     */
    private static class RefreshUserInfoTask implements Runnable {

        @Override
        public void run() {
            if (TextUtils.isEmpty(DeviceUtil.getTicket())) {
                return;
            }
            HttpTask task = new HttpTask(AppContext.getContext());
            HttpParams params = new ImgoHttpParams();
            params.put("invoker", "hunantvphone");
            task.setAsync(true).request("https://nuc.api.tvapp.example/GetUserInfo", params, new ConfigRequestCallback<UserLoginEntity>() {
                @Override
                public void previewCache(UserLoginEntity result) {

                }

                @Override
                public void success(UserLoginEntity result) {
                    LoginUtil.update(result);
                }
            });
        }
    }

    /**
     * Runs on the common executor, so the request never starts on the UI thread.
     */
    public void refreshUserInfo() {
        ThreadManager.getCommonExecutorService().execute(new RefreshUserInfoTask());
    }

    /**
     * The user info callback.
     */
    private UserManager.UserInfoListener userInfoListener = new UserManager.UserInfoListener() {
        @Override
        public void onUserInfoChanged(@Nullable final UserInfo userInfo) {
            final boolean isSafeFragment = !isFragmentDestroyed();
            if (!isSafeFragment) {
                return;
            }
            mActivity.runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            if (mWebView != null) {
                                mWebView.onActivityResult(REQUEST_CODE_LOGIN, Activity.RESULT_OK, null, !mIsSinglePay);
                            }
                            if (null != userInfo) {
                                final boolean isVip = userInfo.isVIP();
                                if (isVip) {
                                    PushAlertHelper.getInstance().checkPushAlertDialogShow(mActivity,
                                            2, getChannelId(), "");
                                }
                            }
                        }
                    }
            );
        }
    };

    private void initViews() {
        // A one-shot layout listener. On the first layout it records the root size, marks the
        // layout ready and applies the current orientation. The finally block removes it even when
        // that work throws.
        rlRoot.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        try {
                            if (isFragmentDestroyed() || rlRoot == null) {
                                return;
                            }
                            mLayoutReady = true;
                            mRootWidth = rlRoot.getLayoutParams().width;
                            mRootHeight = rlRoot.getLayoutParams().height;
                            if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                                onLandScape();
                            } else {
                                onPortrait();
                            }
                        } finally {
                            if (rlRoot != null)
                                rlRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                }
        );
        // The placeholder height is 9/16 of the screen width in integer math; a 1080px width gives
        // 9720 / 16 = 607.
        flPlaceHolder.getLayoutParams().height = ScreenUtil.getScreenWidth(AppContext.getContext()) * 9 / 16;
        if (!mIsDialogMode) {
            flPlaceHolder.setVisibility(View.GONE);
        } else {
            flPlaceHolder.setVisibility(View.VISIBLE);
        }
        // Tapping the area outside the WebView closes the page, unless the title bar is hidden.
        vPlaceHolder.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mTitleBarHidden) {
                            return;
                        }
                        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                            resetOrientationState();
                        }
                        closeWebPage();
                    }
                }
        );
        titleBar.setOnComponentClickListener(
                new CustomizeWebTitleBar.OnComponentClickListener() {
                    @Override
                    public void onComponentClick(View v, byte type) {
                        // Code 4 opens sharing. Code 2 steps back in history and resets the back
                        // button once history runs out, and with no history it checks the order or
                        // closes. Codes 1 and 3 skip history and go straight to the order check or
                        // close.
                        switch (type) {
                            case 4:
                                showNewShareDialog();
                                break;
                            case 2:
                                if (mWebView != null) {
                                    if (mWebView.canGoBack()) {
                                        mWebView.goBack();
                                        if (!mWebView.canGoBack()) {
                                            titleBar.resetBackState();
                                        }
                                    } else {
                                        if (!IntentUtils.isNull((Object) mOrderId) && mShouldCheckOrder) {
                                            queryOrderAndRetention();
                                        } else {
                                            closeWebPage();
                                        }
                                    }
                                }
                                break;
                            case 1:
                            case 3:
                                if (mIsAlipaySign) {
                                    mActivity.setResult(Activity.RESULT_OK);
                                }
                                if (!IntentUtils.isNull((Object) mOrderId) && mShouldCheckOrder) {
                                    queryOrderAndRetention();
                                } else {
                                    closeWebPage();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
        );
        onSetupComplete();
    }

    private void resetOrientationState() {
    }

    private void onSetupComplete() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotations before the first layout are ignored, though the new orientation is still not
        // stored in that case. Layout is reapplied only when the port_land_auto_resize argument
        // was set.
        if (null == newConfig || !mLayoutReady) {
            return;
        }
        mOrientation = newConfig.orientation;
        if (mAutoResize) {
            if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                onLandScape();
            } else {
                onPortrait();
            }
        }
    }

    /**
     * 获取渠道id
     */
    public String getChannelId() {
        return "56";
    }

    @Override
    protected int obtainLayoutResourceId() {
        return com.rallerel.imgo.activity.R.layout.activity_imgo_halfweb;
    }

    /**
     * Sharing is blocked in teen mode. Otherwise a share parameter supplied by the page wins, and
     * without one a generic web share is opened.
     */
    @WithTryCatchRuntime
    public void showNewShareDialog() {
        if (AgeDataModel.getInstance().isTeenMode()) {
            ToastUtils.showText(AppContext.getApplication().getResources().getString(com.rallerel.imgo.activity.R.string.age_mode_unavailable_teen));
            return;
        }
        if (null != mWebView) {
            final String param = mWebView.getShareParameter();
            if (!TextUtils.isEmpty(param)) {
                MGShareActivity.goShare(mActivity, param, 0, new ShareInfoFetchAdapter(mActivity) {
                });
            } else {
                final ShareInfo shareInfoData = new ShareInfo();
                shareInfoData.setWebShare(true);
                MGShareActivity.goShare(getActivity(), shareInfoData, 0, new ShareInfoFetchAdapter(getActivity()) {
                });
            }
        }
    }

    /**
     * Starts the shared screenshot observer. Its static running flag prevents a second start from
     * another instance, and screenshots arrive as MSG_SCREENSHOT messages.
     */
    final void startOrientationListener() {
        if (ScreenshotObserver.isRunning) {
            return;
        }
        if (mScreenshotObserver == null) {
            mScreenshotObserver = ScreenshotObserver.getInstance(AppContext.getContext());
        }
        mScreenshotObserver.setCallback(
                new ScreenshotObserver.ScreenshotCallback() {
                    @Override
                    public void onScreenshot(String path) {
                        postMessage(MSG_SCREENSHOT, path);
                    }
                }
        );
        mScreenshotObserver.startObserve();
    }

    /**
     * Stops only an observer that this fragment obtained and that is still running.
     */
    private void stopOrientationListener() {
        if (null == mScreenshotObserver) {
            return;
        }
        if (!ScreenshotObserver.isRunning) {
            return;
        }
        mScreenshotObserver.stopObserve();
    }

    /**
     * 有存储权限时开始截屏监听，否则申请权限
     */
    final void startOrientationListenerWithPermission() {
        if (getActivity() == null) {
            return;
        }
        if (mScreenshotObserver == null) {
            mScreenshotObserver = ScreenshotObserver.getInstance(AppContext.getContext());
        }
        mScreenshotObserver.setCallback(
                new ScreenshotObserver.ScreenshotCallback() {
                    @Override
                    public void onScreenshot(String path) {
                        postMessage(MSG_SCREENSHOT, path);
                    }
                }
        );
        if (PermissionUtils.hasStoragePermission(getActivity())) {
            mScreenshotObserver.startObserveWithActivity(getActivity());
        } else {
            PermissionUtils.requestStoragePermission(getActivity(), 0);
        }
    }

    /**
     * Dialog mode only. The window goes fullscreen and the current root size is saved. The WebView
     * is resized to a share of the screen width and pinned right, and the placeholder is hidden.
     * For example, a 2400px width gives 960px in mode 2 and 1680px in other modes.
     */
    @WithTryCatchRuntime
    private void onLandScape() {
        if (null == mActivity || rlRoot == null) {
            return;
        }
        //不是半透明对话框
        if (!mIsDialogMode) {
            return;
        }
        resetOrientationState();
        Window win = mActivity.getWindow();
        win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mRootHeight = rlRoot.getLayoutParams().height;
        mRootWidth = rlRoot.getLayoutParams().width;

        llWebView.getLayoutParams().width = (int) (mLayoutMode == 2 ? ScreenUtil.getScreenWidth(AppContext.getContext()) * 0.4f : ScreenUtil.getScreenWidth(AppContext.getContext()) * 0.7f);
        RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams) (llWebView.getLayoutParams()));
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        flPlaceHolder.setVisibility(View.GONE);
        llWebView.requestLayout();
    }

    /**
     * Window.setFlags keeps only the bits inside the mask, so this clears FLAG_FULLSCREEN without
     * setting FLAG_FORCE_NOT_FULLSCREEN. The saved root size and the 16:9 placeholder come back,
     * and the WebView spans the full width below the placeholder.
     */
    @WithTryCatchRuntime
    private void onPortrait() {
        if (null == mActivity || rlRoot == null) {
            return;
        }
        //不是半透对话框
        if (!mIsDialogMode) {
            return;
        }

        Window win = mActivity.getWindow();
        win.setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        rlRoot.getLayoutParams().height = mRootHeight;
        rlRoot.getLayoutParams().width = mRootWidth;

        flPlaceHolder.setVisibility(View.VISIBLE);
        flPlaceHolder.getLayoutParams().height = ScreenUtil.getScreenWidth(AppContext.getContext()) * 9 / 16;
        llWebView.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
        RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams) (llWebView.getLayoutParams()));
        params.addRule(RelativeLayout.BELOW, com.rallerel.imgo.activity.R.id.flPlaceHolder);
        llWebView.requestLayout();
    }

    /**
     * Matches the answer index, PK and result pages by substring, so query strings do not matter.
     */
    private boolean isAnswerPage(@NonNull String loadUrl) {
        return loadUrl.contains("https://app.tvweb.example/answer/index.html")
                || loadUrl.contains("https://app.tvweb.example/answer/pk.html")
                || loadUrl.contains("https://app.tvweb.example/answer/result.html");

    }

    private void showScreenshotDialog(final String url) {
        // No dialog is shown while the fragment is hidden or the activity is finishing. The dialog
        // is reused and dismissed before it is rebound and shown again.
        if (null == mActivity || mActivity.isFinishing() || mIsHidden) {
            return;
        }
        if (null == mScreenshotDialog) {
            mScreenshotDialog = new ScreenshotDialog(mActivity);
        }
        DialogUtils.dismiss(mScreenshotDialog);
        mScreenshotDialog.setImageUrl(url);
        mScreenshotDialog.setOnShareClickListener(
                new ScreenshotDialog.OnShareClickListener() {
                    @Override
                    public void onShareClick() {
                        shareScreenshot(url);
                    }
                }
        );
        mScreenshotDialog.show();
    }

    /**
     * 分享截屏图片
     */
    private void shareScreenshot(String shareUrl) {
        // Shares only the screenshot image, using the current page URL as the link and using only
        // image-capable share types.
        final ShareInfo info = new ShareInfo(shareUrl, getString(com.rallerel.imgo.activity.R.string.web_screenshot_share_title), mLoadUrl, getString(com.rallerel.imgo.activity.R.string.web_screenshot_share_desc));
        info.setIsOnlyImage(true).setTypeList(ShareTypes.getImageShareTypes());
        MGShareActivity.goShare(mActivity, info, 0, NewShareHelper.getInstance().createShareListener(mActivity));
    }

    public void startAdApkDownload() {
        DownloaderManager.getInstance().startAdApkDownload(mActivity, mAdUuid, mApkUrl);
    }

    public boolean isFromPlayer() {
        return mFromPlayer;
    }

    /**
     * PayTask.pay blocks until the payment finishes, so it runs on a worker thread. The result and
     * pay info come back as MSG_PAY_RESULT.
     */
    public void payWithAlipay(@Nullable final String payInfo) {
        LogUtil.d("WebActivity", "pay with payInfo:" + payInfo);
        if (TextUtils.isEmpty(payInfo)) {
            return;
        }
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                String result = new PayTask(mActivity).pay(payInfo, true);
                Message message = obtainMessage(MSG_PAY_RESULT);
                Bundle bundle = new Bundle();
                bundle.putString("Result", result);
                bundle.putString("PayInfo", payInfo);
                if (message != null) {
                    message.setData(bundle);
                    sendMessage(message);
                }
            }
        });
    }

    /**
     * Created lazily, once per receiver registration cycle; unregisterWxPayReceiver clears it.
     */
    final void initWxApi() {
        if (mWxApi == null) {
            mWxApi = WXAPIFactory.createWXAPI(mActivity, ConfigUtil.getValue("weixin.apk.key"));
        }
    }

    public void payWithWeixin(@Nullable String payInfo) {
        LogUtil.d("WebActivity", "pay with payInfo:" + payInfo);
        if (TextUtils.isEmpty(payInfo)) {
            return;
        }
        // Parses "k=v&k2=v2" pairs. "sign=" splits to one part and maps to "", and "a=b=c" keeps
        // only "b". Keys the pay request does not know are ignored. An empty map shows a toast and
        // sends nothing.
        HashMap<String, String> map = new HashMap<>();
        for (String pair : payInfo.split("&")) {
            if (pair != null) {
                String[] parts = pair.split("=");
                if (parts.length > 1) {
                    map.put(parts[0], parts[1]);
                } else if (parts.length == 1) {
                    map.put(parts[0], "");
                }
            }
        }
        if (map.size() > 0) {
            PayReq req = new PayReq();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                switch (key) {
                    case "appid":
                        req.appId = value;
                        break;
                    case "prepayid":
                        req.prepayId = value;
                        break;
                    case "partnerid":
                        req.partnerId = value;
                        break;
                    case "noncestr":
                        req.nonceStr = value;
                        break;
                    case "timestamp":
                        req.timeStamp = value;
                        break;
                    case "package":
                        req.packageValue = value;
                        break;
                    case "sign":
                        req.sign = value;
                        break;
                    default:
                        break;
                }
            }
            // The result receiver must be registered before the request is sent, so the WeChat
            // result broadcast is not missed.
            prepareWxPay();
            mWxApi.sendReq(req);
        } else {
            ToastUtils.showText("");
        }
    }

    final void prepareWxPay() {
        initWxApi();
        registerWxPayReceiver();
    }

    private void registerWxPayReceiver() {
        // Registers at most once until unregisterWxPayReceiver clears it. The broadcast may update
        // mOrderId. State -2 reports a cancel and reloads the page; any other state loads the
        // result page. A missing state defaults to -1, which shows the failure toast.
        if (mWxPayReceiver != null) {
            return;
        }
        if (mWxPayReceiver == null) {
            mWxPayReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String orderId = intent.getStringExtra("orderid");
                    if (!TextUtils.isEmpty(orderId)) {
                        mOrderId = orderId;
                    }
                    int resultState = intent.getIntExtra("payResultState", -1);
                    if (mWebView != null) {
                        if (resultState == -2) {
                            VipBuyEvent.getInstance(AppContext.getContext()).reportCancel(mOrderId);
                            mWebView.reload();
                        } else {
                            String url = TextUtils.isEmpty(mPayResultUrl)
                                    ? String.format("https://order.tvapp.example/mobile/success?ticket=%s&boid=%s&appVersion=%s&osType=android&result=success",
                                    DeviceUtil.getTicket(), mOrderId, DeviceUtil.getAppVersion())
                                    : mPayResultUrl;
                            mWebView.loadUrl(url);
                        }
                    }
                    AppContext.getContext();
                    switch (resultState) {
                        case -2:
                            ToastUtils.show(com.rallerel.player.R.string.pay_cancel);
                            reportError("", "", mPayUrl);
                            break;
                        case -1:
                            ToastUtils.show(com.rallerel.player.R.string.pay_fail);
                            reportError("", "", mPayUrl);
                            break;
                        case 0:
                            ToastUtils.show(com.rallerel.player.R.string.pay_suc);
                            mPaySuccess = true;
                            reportError("", "", mPayUrl);
                            break;
                        default:
                            break;
                    }
                }
            };
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.rallerel.imgo.activity.pay.weixin.result");
        mActivity.registerReceiver(mWxPayReceiver, filter);
    }

    private void unregisterWxPayReceiver() {
        // Dropping the API object forces initWxApi to create a new one on the next payment.
        mWxApi = null;
        if (mWxPayReceiver != null) {
            mActivity.unregisterReceiver(mWxPayReceiver);
            mWxPayReceiver = null;
        }
    }

    public void reportError(String code, String message, String loadUrl) {
        // Every error code is prefixed with "13.", so "500" is reported as "13.500".
        ImgoErrorStatisticsData data = new ImgoErrorStatisticsData.Builder().setErrorCode("13." + code).put("errorMessage", message)
                .put("loadUrl", loadUrl).put("response", message).build();
        ErrorReporter.getInstance().report(data);
    }

    private void reportVipBuy(String orderId, String payType) {
        VipBuyEvent.getInstance(AppContext.getContext()).reportSuccess(orderId, payType, false);
    }

    public void setStartTime(long startTime) {
        this.mStartTime = startTime;
    }

    /**
     * Reports only once per fragment, and only while mCreateTime is still positive. The duration
     * must be above 0 and under 20000 ms; for example, created at 1000 and finished at 4000
     * reports 3000.
     */
    public void reportLoadTime(long time) {
        if (mCreateTime > 0L) {
            long duration = time - mCreateTime;
            mCreateTime = 0L;
            if (duration > 0L && duration < 20000L) {
                EventClickData data = new EventClickData("", "2", "");
                data.setRtime((int) duration);
                BigDataReporter2.getInstance().reportClick(data);
            }
        }
    }

    /**
     * Needs both a URL and a MIME type. The APK MIME type alone is enough; otherwise the text
     * after the last "/" must contain ".apk", so "game.apk?v=1" counts, and a URL without "/"
     * never does.
     */
    public boolean isApkUrl(String url, String mimeType) {
        if (!StringUtil2.isEmpty((CharSequence) url) && !StringUtil2.isEmpty((CharSequence) mimeType)) {
            if (isApkMimeType(mimeType)) {
                return true;
            }
            return (url.contains("/") ? url.substring(url.lastIndexOf("/") + 1) : "").contains(".apk");
        }
        return false;
    }

    private boolean isApkMimeType(String mimeType) {
        return TextUtils.equals(mimeType, MIME_TYPE_APK);
    }

    @Override
    protected void onHandleMessage(Message message) {
        super.onHandleMessage(message);
        switch (message.what) {
            case MSG_PAY_RESULT: {
                Bundle data = message.getData();
                // An empty Alipay result counts as a cancel and reloads the page. Any other result
                // loads mPayResultUrl, or the order success URL with boid taken from mOrderId.
                if (TextUtils.isEmpty(data == null ? null : data.getString("Result"))) {
                    VipBuyEvent.getInstance(AppContext.getContext()).reportCancel(mOrderId);
                    if (mWebView != null) {
                        mWebView.reload();
                    }
                    break;
                }
                String url;
                if (TextUtils.isEmpty(mPayResultUrl)) {
                    HttpParams params = new ImgoHttpParams();
                    params.put("boid", mOrderId);
                    url = UrlParamUtils.appendParams(ORDER_SUCCESS_URL, params.getParams());
                } else {
                    url = mPayResultUrl;
                }
                if (mWebView != null) {
                    mWebView.loadUrl(url);
                }
                break;
            }
            case MSG_SAVE_IMAGE:
                // The message object is the image source taken from the long-press hit test.
                showImageActionSheet(message.obj.toString());
                break;
            case MSG_SCREENSHOT:
                showScreenshotDialog((String) message.obj);
                break;
            default:
                break;
        }
    }

    /**
     * Whole seconds since page start, truncated; 2500 ms gives 2.
     */
    private long getElapsedSeconds() {
        LogUtil.d(TAG, "//////--------mStartTime" + mStartTime);
        if (0L == mStartTime) {
            return 0L;
        }
        return (System.currentTimeMillis() - mStartTime) / 1000L;
    }

    public boolean isPageActive() {
        return isFragmentActive();
    }

    public void setCanFinishOnBack(boolean canFinishOnBack) {
        mCanFinishOnBack = canFinishOnBack;
    }

    public void setAdEnabled(boolean enabled) {
        mCloseActivityOnExit = enabled;
    }

    public void setCloseH5Callback(H5Callback2 callback) {
        this.mCloseH5Callback = callback;
    }

    /**
     * Loading the URL already shown reloads it instead of pushing a duplicate history entry.
     * Before the WebView exists the URL is only stored.
     */
    public void setUrl(String url) {
        mLoadUrl = url;
        if (mWebView != null) {
            if (isCurrentUrl(url)) {
                mWebView.reload();
            } else {
                mWebView.loadUrl(url);
            }
        }
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        // Runs only when becoming visible in dialog mode. Posting to llWebView delays the slide
        // until layout, so its height is known. Landscape slides in from two fifths of the screen
        // width and portrait from the panel's own height, both over 500 ms.
        if (!(visible && mIsDialogMode)) {
            return;
        }
        llWebView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        if (mShowAnimating || isFragmentDestroyed() || llWebView == null) {
                            return;
                        }
                        mShowAnimating = true;
                        final int orientation = mContext.getResources().getConfiguration().orientation;
                        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            llWebView.startAnimation(
                                    AnimationUtil.translate(ScreenUtil.getScreenWidth(AppContext.getContext()) * 2 / 5, 0f, 0f, 0f, 500L, new AnimationUtil.AbstractTaskRunnable() {
                                        @Override
                                        public void onFinish() {
                                            super.onFinish();
                                            if (llWebView != null)
                                                llWebView.setVisibility(View.VISIBLE);
                                            mShowAnimating = false;
                                        }
                                    })
                            );
                        } else {
                            llWebView.startAnimation(
                                    AnimationUtil.translate(0f, 0f, llWebView.getHeight(), 0f, 500L, new AnimationUtil.AbstractTaskRunnable() {
                                        @Override
                                        public void onFinish() {
                                            super.onFinish();
                                            if (llWebView != null)
                                                llWebView.setVisibility(View.VISIBLE);
                                            mShowAnimating = false;
                                        }
                                    })
                            );
                        }
                    }
                }
        );
    }

    public void requestClose() {
        dismissPage(false);
    }

    /**
     * quickly removes the fragment at once. Inside a web activity that must not finish on back,
     * closeWebPage runs and the close notice is skipped. Dialog mode slides out and removes the
     * fragment at the end. Every path except the closeWebPage one then notifies the WebView that
     * it is closing.
     */
    public void dismissPage(boolean quickly) {
        boolean finished = false;
        if (quickly) {
            removeFragment(this);
        } else if (!mCanFinishOnBack && (getActivity() instanceof WebActivity || getActivity() instanceof WebActivityTransparent)) {
            closeWebPage();
            finished = true;
        } else if (mIsDialogMode && llWebView != null) {
            if (mDismissAnimating) {
                return;
            }
            mDismissAnimating = true;
            final int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                llWebView.startAnimation(
                        AnimationUtil.translate(0f, ScreenUtil.getScreenWidth(AppContext.getContext()) * 2 / 5, 0f, 0f, 500L, new AnimationUtil.AbstractTaskRunnable() {
                            @Override
                            public void onFinish() {
                                super.onFinish();
                                removeFragment(WebViewFragment.this);
                            }
                        })
                );
            } else {
                llWebView.startAnimation(
                        AnimationUtil.translate(0f, 0f, 0f, llWebView.getHeight(), 500L, new AnimationUtil.AbstractTaskRunnable() {
                            @Override
                            public void onFinish() {
                                super.onFinish();
                                removeFragment(WebViewFragment.this);
                            }
                        })
                );
            }
        } else {
            removeFragment(this);
        }
        if (!finished) {
            if (mWebView != null) {
                mWebView.notifyCloseWebView();
            }
        }
    }

    /**
     * Clears the dismiss flag first so a skipped removal does not block later dismissals. Removal
     * happens only when the fragment is alive and visible and the activity is not finishing.
     * commitAllowingStateLoss avoids an exception after state is saved, and popBackStack errors
     * are swallowed.
     */
    private void removeFragment(BaseFragment2 fragment) {
        mDismissAnimating = false;
        final boolean isSafeFragment = fragment != null && !fragment.isFragmentDestroyed() && fragment.isVisible() && getActivity() != null && !getActivity().isFinishing();
        if (!isSafeFragment) {
            return;
        }
        final FragmentManager fm = getActivity().getSupportFragmentManager();
        final FragmentTransaction trans = fm.beginTransaction();
        trans.remove(fragment);
        trans.commitAllowingStateLoss();
        try {
            fm.popBackStack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据当前的WebView的URL判断加载的URL是否等于当前的。
     *
     * @param url
     * @return
     */
    public boolean isCurrentUrl(String url) {
        // An empty URL or a missing WebView always counts as not current.
        if (!TextUtils.isEmpty(url) && mWebView != null) {
            return TextUtils.equals(mWebView.getUrl(), url);
        }
        return false;
    }

    private void initOrientation() {
        mOrientation = getResources().getConfiguration().orientation;
    }

    public void setShouldCheckOrder(boolean should) {
        mShouldCheckOrder = should;
    }

    /**
     * Same rule as the layout argument: 1 is page mode, anything else is dialog mode. It takes
     * effect only for layout work done after the call.
     */
    public void setLayoutMode(int layoutMode) {
        this.mLayoutMode = layoutMode;
        mIsDialogMode = this.mLayoutMode != 1;
    }

    /**
     * 显示点击图片的弹窗
     *
     * @param imgStr
     */
    private void showImageActionSheet(@NonNull final String imgStr) {
        // Saving runs on a background thread. Sources containing "data:image", including the
        // percent-encoded "data%3aimage", in any case, are decoded as base64; all others are
        // downloaded. Without write permission it asks for it under REQUEST_CODE_STORAGE and saves
        // nothing this time.
        if (null == mActivity || mActivity.isFinishing() || mActivity.isDestroyed() || isFragmentDestroyed()) {
            return;
        }
        final ImageActionSheet sheet = new ImageActionSheet();
        sheet.setOnSaveClickListener(
                new ImageActionSheet.OnSaveClickListener() {
                    @Override
                    public void onSave() {
                        if (PermissionUtils.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            ThreadManager.getCommonExecutorService().execute(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            if (imgStr.toLowerCase().contains("data:image") || imgStr.toLowerCase().contains("data%3aimage")) {
                                                saveBase64Image(imgStr);
                                            } else {
                                                saveImageFromUrl(imgStr);
                                            }
                                        }
                                    }
                            );
                        } else {
                            PermissionUtils.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_STORAGE);
                        }
                    }
                }
        );
        try {
            sheet.show(((AppCompatActivity) mActivity).getSupportFragmentManager(), "BottomSheetDialog");
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    private void saveBase64Image(String data) {
        try {
            // Percent-encoded data URIs are decoded first. The part after the first comma is the
            // base64 payload. Any failure, such as no comma, passes a null bitmap, which shows the
            // download-failed toast.
            String src = data.toLowerCase().contains("data%3aimage") ? Uri.decode(data) : data;
            String[] parts = src.split(",");
            byte[] imageBytes = Base64.decode(parts[1], Base64.DEFAULT);
            Bitmap imgInfo = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            saveBitmapToGallery(mActivity, imgInfo);
        } catch (Exception e) {
            e.printStackTrace();
            if (mActivity != null) saveBitmapToGallery(mActivity, null);
        }


    }

    private void saveImageFromUrl(String url) {
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        if (TextUtils.isEmpty(path)) {
            ToastUtils.show(com.rallerel.imgo.activity.R.string.player_screen_record_tips_save_failed);
            return;
        }
        String suffix = "gif";
        // The file suffix defaults to gif. A path ending in "gif" keeps it; otherwise the text
        // after the last dot is used. So "/a/b.png" gives png, and "/a/b" with no dot stays gif.
        if (!path.endsWith("gif") && path.lastIndexOf(".") != -1) {
            suffix = path.substring(path.lastIndexOf(".") + 1);
        }
        final String finalSuffix = suffix;
        ImageLoader.downloadFile(mContext, url, new FileDownloadCallback() {
            @Override
            public void onSuccess(File resource) {
                // Builds the file name from a timestamp pattern and the suffix, places it in the
                // media image folder, and triggers a media scan so that gallery apps see it.
                String path = String.format(mContext.getString(com.rallerel.player.R.string.player_screen_record_save_path), DateUtil.format(DateUtil.FILE_NAME_PATTERN), finalSuffix);
                String targetPath = MediaStoreUtil.getImageSaveDir(mContext) + "" + path;
                if (FileUtil.copyFile(resource.getAbsolutePath(), targetPath)) {
                    MediaStoreUtil.notifyMediaScan(mContext, targetPath, System.currentTimeMillis());
                    ToastUtils.showCenter(com.rallerel.imgo.activity.R.string.screenshot_save_success);
                } else {
                    ToastUtils.show(com.rallerel.imgo.activity.R.string.player_screen_record_tips_save_failed);
                }
            }

            @Override
            public void onFail() {
                ToastUtils.show(com.rallerel.imgo.activity.R.string.player_screen_record_tips_save_failed);
            }
        });
    }

    /**
     * 保存图片到系统相册
     *
     * @param imgInfo
     */
    private boolean saveBitmapToGallery(@NonNull Activity activity, Bitmap imgInfo) {
        if (null == imgInfo) {
            activity.runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showCenter(com.rallerel.imgo.activity.R.string.download_fail);
                        }
                    }
            );
            return false;
        }
        if (hasStoragePermission(activity)) {
            if (StorageUtil.isSdCardAvailable()) {
                String saveFileName = String.format("", DateUtil.format(DateUtil.FILE_NAME_PATTERN));
                File imgFile = BitmapUtils2.saveBitmap(imgInfo, StorageUtil.getExternalCacheDir(activity).getParent() + "/files/h5", saveFileName);
                if (null != imgFile) {
                    try {
                        MediaStore.Images.Media.insertImage(activity.getContentResolver(), imgFile.getAbsolutePath(), saveFileName, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // 然后广播图片被扫描到系统图库，图片才能被搜索到，
                    Uri uri = MediaStoreUtil.getUriForFile(activity, imgFile);
                    activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                }
            }
        } else {
            activity.runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showCenter(com.teltenix.R.string.storage_permission_denied_toast);
                        }
                    }
            );
            return false;
        }
        activity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showCenter(com.rallerel.imgo.activity.R.string.screenshot_save_success);
                    }
                }
        );

        return true;
    }

    private boolean hasStoragePermission(Context context) {

        // Requests the permission with request code 1 when the context is an Activity, and still
        // returns false for this attempt.
        if (PermissionUtils.hasStoragePermission(context)) {
            return true;
        }
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions(
                    (Activity) context,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1
            );
        }
        return false;
    }

    public void handleBackPress() {
        if (mWebView != null) {
            // WebView history comes first. Then the page's own back handler may consume the press.
            // After that a pending order goes to the retention flow, and anything else closes the
            // page.
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                if (!mWebView.canGoBack()) {
                    titleBar.resetBackState();
                }
            } else {
                //处理h5 定制的返回事件
                if (mJavascriptImpl.handerClickBack("")) {
                    return;
                }

                if (!IntentUtils.isNull((Object) mOrderId) && mShouldCheckOrder) {
                    queryOrderAndRetention();
                } else {
                    closeWebPage();
                }
            }
        }

    }

    public void setPageVisible(boolean isVisible) {
        mPageVisible = isVisible;
    }

    public void setTitleBarHidden(boolean isHidden) {
        mTitleBarHidden = isHidden;
    }

    /**
     * The first call only creates the reporter, so the initial resume records nothing; later calls
     * refresh the stay data for mLoadUrl with the given time.
     */
    private void reportStayTime(String pageUrlKey, long time) {
        if (mStayTimeReporter != null) {
            mStayTimeReporter.refreshStayTimeData(mLoadUrl, pageUrlKey, time);
        }
        if (mStayTimeReporter == null) {
            mStayTimeReporter = new WebViewStayTimeReporter();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the page can finish permission requests it started, such as file chooser or
        // camera access.
        if (mWebView != null)
            mWebView.onPermissionsResult(requestCode, permissions, grantResults);
    }

    @WithTryCatchRuntime
    public void onReceiveYeahPetInfo(@Nullable final YeahPetInfoEntity entity, final String cpn, String type) {
        LogUtil.i(TAG, "" + cpn + ",type=" + type);
        // Skips an unavailable pet, a missing root or activity, or an empty type.
        if (entity == null || !entity.isPetAvailable() || rlRoot == null || mActivity == null || TextUtils.isEmpty(type)) {
            return;
        }
        // Any earlier pet view is detached and hidden before a new one is created, so only one is
        // attached to rlRoot.
        if (mPetView != null) {
            ViewParent parent = mPetView.getParent();
            if (parent != null) {
                if (parent instanceof ViewGroup) {
                    try {
                        ((ViewGroup) parent).removeView(mPetView);
                    } catch (Throwable e) {
                    } finally {
                        mPetView.setVisibility(View.GONE);
                    }
                }
            }
        }
        MgKidManager.getInstance().setEnabled(true);
        MgKidManager.getInstance().setImageUrl(entity.data.image);
        mPetView = MgKidManager.getInstance().createView(rlRoot, type, 100, new MgKidManager.OnPetListener() {
            @Override
            public void onSelected() {
                LogUtil.i(TAG, "onPetSelected cpn=" + cpn);
            }

            @Override
            public void onDismiss() {
            }
        });
    }

    public ImgoWebJavascriptInterface getWebJavascriptInterface() {
        return mJavascriptImpl;
    }

    private void trackApmForUrl(String url) {
        // Substring match against the listed pages. On any match, frame detection and WebView join
        // points start for this URL, and onPause stops them.
        String[] items = new String[]{
                UrlConfig1.getVipOpenUrl(), UrlConfig.getFeedbackHomeUrl(), UrlConfig.getUserCenterUrl(), UrlConfig.getBindMobileUrl(),
                UrlConfig.getPageUrl("feedback"),
                UrlConfig.getAccountSecurityUrl(), "https://app.tvweb.example/uc/index.html", "https://app.tvweb.example/uc/voucher.html"
                , "https://app.tvweb.example/uc/record.html", "https://app.tvweb.example/uc/tip.html", "", "https://app.tvweb.example/answer/index.html"
        };
        boolean result = false;
        for (String item : items) {
            if (url.contains(item)) {
                result = true;
                break;
            }
        }
        if (result) {
            mApmTracking = true;
            if (null != mWebView)
                mWebView.initJoinPoints();
            FrameDetector.getInstance().start(new ApmConfig.PageConfig(ImgoWebView.class.getSimpleName(), getChannelId()));
            FrameDetector.getInstance().setUrl(url);
        }
    }

    @Override
    public void onEventMessage(@NonNull BaseEvent event) {
        // Only this event category is handled. Within it, only event code 1 acts, and only while a
        // pay result is awaited.
        if (196608 != event.getCategory()) {
            return;
        }

        if (1 == event.getEventCode()) {
            if (!mWaitingPayResult) {
                return;
            }
            final PayCallbackEvent payEvent = (PayCallbackEvent) event;
            final String queryString = payEvent.getQueryString();
            String res = "";
            // With no query string, the bank return base or mPayResultUrl is loaded and the order
            // is reported as cancelled. With one, the query is appended to the base or added as a
            // parameter to mPayResultUrl.
            if (TextUtils.isEmpty(queryString)) {
                res = TextUtils.isEmpty(mPayResultUrl) ? CCB_RETURN_URL : mPayResultUrl;
                VipBuyEvent.getInstance(AppContext.getContext()).reportCancel(mOrderId);
            } else {
                res = TextUtils.isEmpty(mPayResultUrl) ? CCB_RETURN_URL.concat(queryString) : UrlParamUtils.appendParam(mPayResultUrl, "", queryString);
            }
            if (mWebView != null) {
                mWebView.loadUrl(res);
            }
        }

    }

}
