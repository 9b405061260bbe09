/*
 * Hosts one H5 page in an XWebView inside a fragment and connects it to the native app: JS bridge
 * calls arrive in onInvoke and go to JsApiManager, and replies return through onCallback. Setup
 * runs in stages: onIntentAction reads the arguments and builds appConfig, jsApiProxy and
 * statsReporter. onInitializeUI finds the views. onInitializeData creates the web view and loads
 * the first page, and it depends on the objects the earlier stage built. Payment requests from the
 * page go through MyH5PayCallback. pendingCallbackId and pendingPayParam remember which JS
 * callback waits for the current payment, and each result path clears them after it replies. The
 * fragment also handles half-screen and landscape layout, sharing, screenshots, image saving and
 * APK download prompts.
 */
package com.rallerel.oversea.xweb;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.AppContext;
import app.FieldMarker;

import jsbridge.StringCallback;
import com.rallerel.imgo.h5.jsbridge.BridgeMessage;
import jsbridge.JsBridgeListener;

import app.xweb.AlipayInstallChecker;
import common.StatisticsReporter;
import app.xweb.XWebHelper;
import app.xweb.WebLogger;

import com.google.gson.JsonObject;
import com.rallerel.imgo.base.RootActivity;
import com.rallerel.imgo.base.RootFragment;
import com.rallerel.imgo.database.dao3.GrayModeEntityDBDao;
import com.rallerel.oversea.xweb.web.JumpAction;
import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.imgo.net.ImgoHttpParams;
import app.core.base.darkmode.DarkModeSettings;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.imgo.widget.CommonDialog;
import com.rallerel.imgo.widget.CustomizeWebTitleBar;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.pay.MgPay;
import com.rallerel.oversea.pay.bean.OrderInfo;
import com.rallerel.oversea.pay.bean.PayResult;
import com.rallerel.oversea.pay.channel.googleplay.GooglePayManager;
import com.rallerel.oversea.pay.channel.googleplay.PayStateListener;
import com.rallerel.oversea.pay.channel.googleplay.RefreshListener;
import com.rallerel.oversea.pay.channel.googleplay.bean.CheckReceipt;
import com.rallerel.oversea.xweb.api.XWebApiProxy;
import com.rallerel.oversea.xweb.browser.RootWebView;
import com.rallerel.oversea.xweb.entity.JsParameterCheckReceipt;
import com.rallerel.oversea.xweb.entity.JsParameterGetSkuDetail;
import com.rallerel.oversea.xweb.entity.JsParameterIap;
import com.rallerel.oversea.xweb.entity.JsParameterPay;
import com.rallerel.oversea.xweb.entity.JsParameterShareResult;
import com.rallerel.oversea.xweb.entity.JsReportData;
import com.rallerel.oversea.xweb.jsapi.JsApiManager;
import com.rallerel.oversea.xweb.jsbridge.BridgeWebView;
import com.rallerel.oversea.xweb.model.JsEvent;
import com.rallerel.oversea.xweb.utils.PayReportHelper;
import com.rallerel.oversea.xweb.web.ShieldConfig;
import com.rallerel.oversea.xweb.web.ShieldDataModel;
import com.rallerel.oversea.xweb.web.WebQuitMode;
import com.rallerel.oversea.xweb.web.XWebView;
import com.rallerel.oversea.xweb.widget.MoreHalfScreenDialog;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.widget.BottomSheetDialog;
import com.cyvenor.widget.ShareScreenshotDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import presenter.WebPresenter;
import com.cyvenor.crashhandler.CrashFileUtils;
import app.database.DatabaseManager;
import app.data2.GrayModeFlags;
import app.image.callback.FileCallback;
import event.WebPageEvent;
import eventbus.EventBus;
import eventbus.EventMessage;
import eventbus.EventObserver;
import app.webview.H5Lifecycle;
import app.webview.DefaultWebViewListener;
import h5.H5PayCallback;
import json.JsonUtils;
import app.network.NetworkMonitor;
import payment.PayEnvironment;
import permission.PermissionManager;
import permissionfactory.PermissionManagerFactory;
import app.webview.page.PageRef;
import app.webview.page.PageStack;
import billing.BillingFlowListener;
import app.xweb3.XWebServiceClient;
import app.bridge.PageRouter;
import app.display.ScreenshotWatcher;
import sharing.ShareEventListener;
import app.billing.SkuDetail;
import jsbridge.WebViewDomainWhitelist;

import java.io.File;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import ui.animation.AnimationUtils2;
import app.util7.PrefsKeys;
import app.util7.BitmapFileSaver;
import app.util7.TimeUtil;
import utils.GalleryUtils;
import app.util7.ViewGrayUtils;
import app.device.Logger;
import app.device.NetworkUtil;
import app.device.ScreenUtils;
import app.util7.StorageUtils;
import app.device.ToastUtil;
import utils.UrlChecker;
import com.rallerel.imgo.util.UrlUtils;

public class XWebViewFragment extends RootFragment implements JsBridgeListener {

  public static final String FULL_SCREEN_PARAM = "isFullScreen";
  public static final int REQUEST_CODE_GP_ACTIVITY = 202;
  public static final int PAY_STATE_FAIL = -1;
  public static final String PAY_RESULT_MSG_KEY = "payResultMsg";
  public static final int CODE_SUCCESS = 200;
  /**
   * what code for onHandleMessage: shows the image action sheet, with the image URL carried in
   * msg.obj.
   */
  public static final int MSG_SHOW_BOTTOM_SHEET = 2;
  public static final int PAY_STATE_CANCEL = -2;
  public static final int ORDER_TYPE_MGPAY = 1;
  public static final int REQUEST_CODE_PAY = 201;
  /**
   * what code for onHandleMessage: shows the screenshot share dialog for the file path in msg.obj;
   * posted by the ScreenshotWatcher listeners.
   */
  public static final int MSG_SHOW_SCREENSHOT_DIALOG = 3;
  public static final String ORDER_SUCCESS_URL = "https://order.videoapp.example/mobile/success?";
  /**
   * what code posted by the onGetSkuDetail listener; msg.obj holds the JSON reply that
   * onHandleMessage sends to the callback id in pendingSkuUrl.
   */
  public static final int MSG_QUERY_SKU_COMPLETE = 17;
  public static final String ORDER_SUCCESS_URL_FORMAT = "https://order.videoapp.example/mobile/success?ticket=%s&boid=%s&appVersion=%s&osType=android";
  public static final int REQUEST_CODE_MGPAY = 10007;
  /**
   * what code posted by postGooglePayResult; msg.obj is the PayResult, which handleGooglePayResult
   * turns into the JS reply.
   */
  public static final int MSG_PAY_GP_RESULT = 18;
  public static final String CCB_RETURN_URL = "https://pay2.videoapp.example/return/front/ccb?";
  /**
   * what code posted by postPayBack, with backCode and message stored in the message's data Bundle
   * rather than in obj.
   */
  public static final int MSG_PAY_BACK = 4;
  /**
   * Static, so every instance shares it; when it equals this fragment's orderId, onPayPageResume
   * returns before loading the completed page.
   */
  public static volatile String payOrderIdCache;
  public static final String PAY_RETURN_PAGE_URL_FORMAT = "https://club.videoapp.example/act/pay_return_page_2019.html?ticket=%s&boid=%s";
  /**
   * Codes passed to notifyPayResult: 0 success, 1 cancel, 2 fail; 3 and any other value select the
   * pay_state_no text.
   */
  public static final int PAY_CODE_CANCEL = 1;
  public static final int PAY_CODE_FAIL = 2;
  public static final int PAY_CODE_NONE = 3;
  public static final String SHARE_PREFIX_URL = "http://d.alipay.com/i/index.htm?iframeSrc=";
  /**
   * Broadcast action that registerPayResultReceiver listens for.
   */
  public static final String WEIXIN_RESULT_ACTION = "com.rallerel.imgo.activity.pay.weixin.result";
  public static final String HIDE_NAV_BAR_PARAM = "isHideNavBar";
  public static final int PAY_CODE_SUCCESS = 0;
  /**
   * Int extra read by the pay result receiver; a missing extra reads as -1, which falls into the
   * failure handling.
   */
  public static final String PAY_RESULT_STATE_KEY = "payResultState";
  public static final String TAG = XWebViewFragment.class.getSimpleName();

  /**
   * Created in initWebView and destroyed and nulled in onDestroyView, so later callbacks check it
   * for null before use.
   */
  public XWebView webView;
  /** The fragment's content view, from onInitializeUI until onDestroy. */
  public View rootView;
  /**
   * Built from appId, userId and url in onIntentAction and rebuilt by reloadWithAppConfig; its app
   * id also keys this page's PageStack entry.
   */
  public WebPresenter appConfig;
  public JsApiManager jsApiProxy;
  /**
   * Taken from jsApiProxy.getRemoteService(); most uses check it for null first.
   */
  public XWebServiceClient statsReporter;
  public String appId;
  public String userId;
  @FieldMarker
  public String initialUrl;
  @FieldMarker
  public String pendingPayTag;
  public H5PayCallback h5PayCallback;
  public BroadcastReceiver payResultReceiver;
  @FieldMarker
  public String url;
  public ShareScreenshotDialog shareDialog;
  /**
   * When true, onResume starts screenshot watching through registerShareReceiver.
   */
  public boolean pendingShareRegister;
  public boolean payReturnPending;
  public CommonDialog confirmDialog;
  /**
   * Set when the start URL used the lbscomhunantvimgoactivity scheme; finishWebPage then opens the
   * home screen before finishing.
   */
  public boolean lbsLaunched;
  /**
   * Set by markPayStarted; onStop then refreshes user info if the page is half-screen or its
   * activity is finishing.
   */
  public boolean shouldNotifyPayCompleted;
  /**
   * Time of the last fully loaded page, written through setPageStartTime; getPageDuration measures
   * from it.
   */
  public long pageOpenTime;
  /**
   * Set in onViewCreated, set to -1 in onPause and to 0 after reportLoadTime uses it; only a
   * positive value lets a load time be reported.
   */
  public long pageStayStart;
  public ScreenshotWatcher shareManager;
  @FieldMarker
  public int savedHeight;
  public BroadcastReceiver shareBroadcastReceiver;
  @FieldMarker
  public int savedWidth;
  @FieldMarker
  public boolean orientationListening;
  @FieldMarker
  public int orientation;
  public CustomizeWebTitleBar titleBar;
  public ViewGroup webViewContainer;
  public View noNetworkView;
  public View placeHolderView;
  public FrameLayout placeHolderLayout;
  public RelativeLayout rootLayout;
  public LinearLayout webLayout;
  @FieldMarker
  public boolean isAd;
  public BroadcastReceiver shareResultReceiver;
  /**
   * When set, onResume calls onWeixinSignResume, and the next onUserInfoChanged clears it instead
   * of acting.
   */
  public boolean payCompletedPending;
  /**
   * The JsParameterPay of the payment in flight, included in pay_result reports and cleared
   * together with pendingCallbackId.
   */
  public JsParameterPay pendingPayParam;
  @FieldMarker
  public boolean paySucceeded;
  public GooglePayManager googlePayManager;
  /**
   * A value of 1 turns off shouldShieldScheme in shouldOverrideUrlLoading.
   */
  public int whiteList;
  @FieldMarker
  public String adUuid;
  /**
   * When the user is logged in after a user-info change, the activity gets RESULT_OK and the page
   * closes.
   */
  public boolean closeAfterPay;
  public H5Lifecycle h5Callback;
  public String shareUrl;
  /**
   * A value of 1 makes showLeaveDialog open external URLs directly and close the page instead of
   * asking.
   */
  public int awayAppType;
  /**
   * Marks the half-screen layout: it drives the placeholder, the slide animations and the
   * landscape panel, and it is derived as halfScreenMode != 1 when a mode is given.
   */
  public boolean hideTitleBar;
  public String webBgColor;
  public ShieldConfig shieldConfig;
  /**
   * When set, onResume calls onPayPageResume, and the next onUserInfoChanged clears it instead of
   * acting.
   */
  public boolean userInfoRefreshPending;
  public String liveComponentId;
  public boolean checkUrlParams;
  public long pageStartTime;
  public String pendingDownloadUrl;
  @FieldMarker
  @Nullable
  public String orderId;
  @FieldMarker
  @Nullable
  public String completedUrl;
  public boolean finishActivity = false;
  /**
   * 1 keeps the title bar; 2 gives a landscape panel 40% of the screen width, and any other value
   * gives 70%.
   */
  public int halfScreenMode = 2;
  public boolean halfScreen = false;
  public boolean forceHideTitleBar = false;
  public boolean webViewTransparent = false;
  public boolean useBgPrimary = false;
  public boolean portLandAutoResize = false;
  public boolean quitOnBackEnabled = false;
  /**
   * Anything other than DEFAULT lets the page handle back presses; ONCE drops back to DEFAULT
   * after one use, and each finished page load resets it.
   */
  public WebQuitMode quitMode = WebQuitMode.DEFAULT;
  public boolean isHostPackage = true;
  /**
   * Keeps the slide-in animation from starting again while one is running.
   */
  public boolean isAnimatingIn = false;
  /**
   * Keeps animateHide from starting a second slide-out; hideFragment clears it.
   */
  public boolean isHiding = false;
  public boolean embeddedMode = false;
  public boolean fullScreenMode = false;
  public boolean reportStatsOnResume = true;
  /**
   * Once set by an ad page's external-scheme jump, handleSchemeOrDownload reports every later URL
   * as handled without opening it.
   */
  public boolean urlPending = false;
  public boolean blockSchemeJump = false;
  public boolean payPageActive = false;
  /**
   * Bridge callback id waiting for the current payment's result; each result path reads it first,
   * then clears it after replying.
   */
  public String pendingCallbackId = null;
  public PayEnvironment payEnvironment = PayEnvironment.from(getContext());
  /**
   * Used as the bridge callback id for SKU query replies; the query listener posts nothing while
   * it is empty.
   */
  public String pendingSkuUrl = null;
  /**
   * onResume sets it on the XWebApiProxy singleton; it forwards share events to statsReporter when
   * that exists.
   */
  public ShareEventListener shareCallback = new ShareEventListener() {
    @Override
    public void onShareEvent(String event, HashMap<String, String> params) {
      if (statsReporter != null) {
        statsReporter.reportShareCv(event, params);
      }
    }

    @Override
    public void onShareResult(String first, String second, String third) {
      if (statsReporter != null) {
        statsReporter.reportShareEvent(first, second, third);
      }
    }
  };
  /**
   * Observed from onStart with this fragment as lifecycle owner and removed in onDestroy.
   */
  public EventObserver<WebPageEvent> grayModeObserver = new EventObserver<WebPageEvent>() {
    @Override
    public void onChanged(WebPageEvent event) {
      event.value.hashCode();
    }
  };

  /**
   * Version string that onResume passes to StatisticsReporter.report with initialUrl.
   */
  public static String getStatsVersion() {
    return "56";
  }

  /**
   * Falls back to a description of the Google Play error code when no message is given.
   */
  public static String getPayErrorMessage(int i1, String s1) {
    String s22;
    // A non-empty message from the caller is returned as it is; the table is only a fallback.
    if (!TextUtils.isEmpty(s1)) {
      return s1;
    }

    SparseArray<String> map = new SparseArray<>();
    map.put(-1001, "Parse Json failed.");
    map.put(-1002, "Json is empty.");
    map.put(-1003, "");
    map.put(-1004, "The page is out.");
    map.put(-1005, "No google play.");
    map.put(-1006, "Establish a connection exception with google play.");
    map.put(-1007, "The connection with google play is normal but the result is returned as a fail.");
    map.put(-1008, "The connection with google play is normal but the result returns as the success content is empty.");
    map.put(-1009, "Argument error: type is not gp.");
    map.put(-1010, "Argument error: queryList is empty.");
    map.put(-1011, "Not initialized.");
    map.put(-1012, "Another connection is running.");
    map.put(-1000, "Unknow.");
    // For example, code -1005 with an empty message gives "No google play."; an unknown code, or
    // -1003 (mapped to an empty text), logs an error and returns "".
    s22 = map.get(i1);
    if (TextUtils.isEmpty(s22)) {
      WebLogger.errorWithTag("", "Not find the right message!");
      s22 = "";
    }
    return s22;
  }

  /**
   * Called when the isFullScreen parameter is seen; true lets content draw behind a transparent
   * status bar, and false only clears the two layout bits it added.
   */
  public void setStatusBarTransparent(Activity activity, boolean transparent) {
    Window window = activity.getWindow();
    int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
    if (transparent) {
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(Color.TRANSPARENT);
      // ORs the new bits into the current visibility so other flags already set on the decor view
      // are kept.
      window.getDecorView().setSystemUiVisibility(systemUiVisibility | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
          | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    } else {
      window.getDecorView().setSystemUiVisibility(systemUiVisibility & (~View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
          & (~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN));
    }
  }

  public final void readPayFlags(Bundle bundle) {
    bundle.getBoolean("alipay_result", false);
  }

  /**
   * Maps a PAY_CODE value to a localized text and sends {"desc", "code"} to the page's
   * payResultCallBack; whatever the page replies is shown as a toast. For example, payCode 1 sends
   * the pay_cancel text with code 1.
   */
  public void notifyPayResult(int payCode) {
    if (webView != null) {
      int payMsgId;
      if (payCode == PAY_CODE_SUCCESS) {
        payMsgId = R.string.pay_suc;
      } else if (payCode == PAY_CODE_CANCEL) {
        payMsgId = R.string.pay_cancel;
      } else if (payCode == PAY_CODE_FAIL) {
        payMsgId = R.string.pay_fail;
      } else {
        payMsgId = R.string.pay_state_no;
      }
      String payMsg = AppContext.getContext().getString(payMsgId);

      JsonObject json = new JsonObject();
      json.addProperty("desc", payMsg);
      json.addProperty("code", payCode);
      webView.sendMessage("payResultCallBack", json.toString(), new StringCallback() {
        @Override
        public void onResult(String s) {
          ToastUtil.show(s);
        }
      });

      Logger.error(TAG, " handlePayResultCallBack payCode: " + payCode);

    }
    // On success, user info is refreshed even when the web view is already gone.
    if (payCode == PAY_CODE_SUCCESS) {
      notifyPayCompleted();
    }

    // A pay/payresult event carrying the code is posted on the EventBus in every case, so other
    // modules learn the outcome.
    EventMessage eventSubmit = new EventMessage();
    eventSubmit.module = "pay";
    eventSubmit.action = "payresult";
    eventSubmit.code = payCode;
    EventBus.get(EventMessage.class).post(eventSubmit);
  }

  public void setWebTitle(@Nullable String title) {
    if (isDestroyed())
      return;
    // Empty titles and titles starting with "http" are ignored, so a URL is not shown in place of
    // a page title.
    if (titleBar == null || TextUtils.isEmpty(title) || title.startsWith("http"))
      return;
    WebLogger.infoWithTag(TAG, "setWebTitle() title:" + title);
    titleBar.setTitleText(title);
    // The close button appears only while the web view has history to go back to.
    if (webView.canGoBack()) {
      titleBar.showCloseButton();
    } else {
      titleBar.hideCloseButton();
    }
  }

  @Override
  public int obtainLayoutResourceId() {
    // Step 1 of the startup markers; onInitializeData marks step 2 after the web view exists.
    StatisticsReporter.markStep(1);
    return R.layout.fragment_xweb_webview;
  }

  public final long getPageDuration() {
    Logger.debug(TAG, "//////--------mStartTime" + pageOpenTime);
    // Zero means no page has finished loading yet, so the duration is 0 rather than the time since
    // 1970.
    if (0L == pageOpenTime) {
      return 0L;
    }
    // Whole seconds by integer division: an open time 95,400 ms ago gives 95.
    return (System.currentTimeMillis() - pageOpenTime) / 1000L;
  }

  /**
   * Handles results of payments started by startOrderPay (REQUEST_CODE_MGPAY). A pending JS
   * callback gets a code reply; otherwise the legacy flow loads the success page or reloads. The
   * web view and jsApiProxy receive the result afterwards unless an early return was taken.
   */
  @Override
  @WithTryCatchRuntime
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQUEST_CODE_MGPAY && data != null) {
      Bundle resultExtra = data.getBundleExtra("mg_pay_result_extra");
      if (resultExtra == null) {
        return;
      }
      OrderInfo orderInfo = (OrderInfo) resultExtra.getSerializable("mg_pay_order_info");
      PayResult payResult = (PayResult) resultExtra.getSerializable("mg_pay_result_info");
      // A missing PayResult is replaced by an empty one so the state checks below can still run.
      if (payResult == null) {
        payResult = new PayResult();
      }
      Logger.info(TAG, "onActivityResult, orderInfo = " + orderInfo.toString() + ", payResult = "
          + payResult.toString());
      if (orderInfo.getOrderType() == ORDER_TYPE_MGPAY) {
        // Bridge-based payments reply to the page and return without running the legacy URL
        // handling below.
        if (!TextUtils.isEmpty(pendingCallbackId)) {
          int state = payResult.state;
          String callbackId = pendingCallbackId;
          JSONObject json = new JSONObject();
          try {
            // States map to JS codes: 200 -> "200", 500 (cancel) -> "-2", anything else -> "-1".
            if (state == 200) {
              onPaySuccess(pendingPayParam);
              json.put("code", "200");
            } else if (state == 500) {
              onPayCancelled(payResult.result, pendingPayParam);
              json.put("code", "-2");
            } else {
              onPayFailed(payResult.result, pendingPayParam);
              json.put("code", "-1");
            }
          } catch (Exception e) {
          }
          onCallback(callbackId, json.toString());
          pendingPayParam = null;
          pendingCallbackId = null;
          return;
        }
        if (payResult.state == 200) {
          String successUrl;
          // Without a completedUrl from markPayStarted, the default success page is used with the
          // order id appended as boid.
          if (TextUtils.isEmpty(completedUrl)) {
            HttpParams params = new ImgoHttpParams();
            params.put("boid", orderId);
            successUrl = UrlUtils.appendParams(ORDER_SUCCESS_URL, params.getParams());
          } else {
            successUrl = completedUrl;
          }
          if (webView != null) {
            webView.loadUrl(successUrl);
          }
        } else {
          // A state other than 200 counts as a cancel for the VIP purchase stats, and the page
          // reloads to show its current state.
          if (statsReporter != null) {
            statsReporter.cancelVipBuyEvent(orderId);
          }
          if (webView != null) {
            webView.reload();
          }
        }
      }
    }
    if (webView != null) {
      webView.onActivityResult(requestCode, resultCode, data);
    }
    if (jsApiProxy != null) {
      jsApiProxy.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Rotations are recorded only after the first layout, and the layout is switched only when
    // port_land_auto_resize was requested.
    if (newConfig != null && orientationListening) {
      orientation = newConfig.orientation;
      if (portLandAutoResize) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
          onLandScape();
        } else {
          onPortrait();
        }
      }
    }

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // Applies grayscale right after the base class inflates the view, using the gray-mode state of
    // that view.
    setLayerSaturation(view, ViewGrayUtils.isGrayMode(view));
    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    WebLogger.infoWithTag(TAG, "onDestroy()");
    EventBus.get(WebPageEvent.class).removeObserver(grayModeObserver);
    // Dropped here so later lifecycle calls cannot reach the pay callback of a destroyed fragment.
    h5PayCallback = null;

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    WebLogger.infoWithTag(TAG, "onDestroyView()");
    // Clears the URL that onPageStarted stores, so the saved value refers only to a page that is
    // still open.
    PrefsKeys.putString("last_fail_h5url", "");
    // Ad pages report how many seconds they stayed open (see getPageDuration) before their state
    // is torn down.
    if (isAd && !TextUtils.isEmpty(url)) {
      if (statsReporter != null) {
        statsReporter.sendMgmiEvent(getPageDuration());
      }
    }
    if (statsReporter != null) {
      statsReporter.resetVipEventHelper();
    }
    if (mActivity instanceof RootActivity) {
      ((RootActivity) mActivity).isAd = false;
    }
    unregisterShareResultReceiver();
    // The web view is destroyed and nulled before the views are removed; the many null checks
    // elsewhere depend on this null.
    if (webView != null) {
      webView.destroy();
      webView = null;
    }
    // Removes the entry that loadFirstPage pushed, matched by the app id.
    PageStack.getInstance().removeByScene(appConfig.getAppId());
    if (rootView instanceof ViewGroup) {
      ((ViewGroup) rootView).removeAllViews();
    }
    if (h5Callback != null) {
      h5Callback.onDestroy();
    }
    rootView = null;
    if (jsApiProxy != null) {
      jsApiProxy.onDestroy();
    }
    clearOrderId();
    clearShareUrl();
    MgPay.onDestroy(googlePayManager);
  }

  /**
   * Called from the external pay paths after their state is recorded.
   */
  public final void clearPayCallback() {
  }

  /**
   * Clears the SKU query callback id, so a query result arriving later is not sent to the page.
   */
  public final void clearShareUrl() {
    pendingSkuUrl = null;
  }

  /**
   * Clears the pending payment callback id; a result arriving later then takes the non-callback
   * path of each result handler.
   */
  public final void clearOrderId() {
    pendingCallbackId = null;
  }

  @Override
  public void onGrayModeChange() {
    // Gray-mode flags are reloaded from the database before the base class and the saturation
    // filter read them.
    initGrayMode();
    super.onGrayModeChange();
    boolean grayMode = ViewGrayUtils.isGrayMode(rootView);
    setLayerSaturation(rootView, grayMode);
  }

  /**
   * Reads the single gray-mode row keyed "id_gray_mode": its enabled flag goes to setAll and its
   * visible flag to setSingle. A missing row sets both to false; a missing DAO leaves the settings
   * untouched.
   */
  @WithTryCatchRuntime
  private void initGrayMode() {
    if (DatabaseManager.getInstance(mContext).getGrayModeDao() != null) {
      GrayModeFlags dbConfig = DatabaseManager.getInstance(mContext)
          .getGrayModeDao().queryBuilder().where(GrayModeEntityDBDao.Properties.Key.eq("id_gray_mode")).build().unique();
      boolean isColorModel = dbConfig == null ? false : dbConfig.getEnabled().booleanValue();
      boolean isGrayMode = dbConfig != null ? dbConfig.getVisible().booleanValue() : false;
      DarkModeSettings.getInstance().setAll(isColorModel);
      DarkModeSettings.getInstance().setSingle(isGrayMode);
    }
  }

  /**
   * Injects a grayscale script chosen by the web view's gray-mode state into the page; both page
   * start and page finish call it, so a new page picks up the current mode.
   */
  @WithTryCatchRuntime
  public void forceGrayMode() {
    String script = "javascript:" + ViewGrayUtils.grayscaleScript(ViewGrayUtils.isGrayMode(webView));
    webView.evaluateJavascript(script, new GrayModeCallback(this));
  }

  /**
   * Runs messages posted by the screenshot watcher, the SKU query and the Google Play callbacks;
   * MSG_QUERY_SKU_COMPLETE answers the callback id held in pendingSkuUrl.
   */
  @Override
  public void onHandleMessage(Message msg) {
    super.onHandleMessage(msg);
    switch (msg.what) {
      case MSG_SHOW_BOTTOM_SHEET:
        showBottomSheet(msg.obj.toString());
        break;
      case MSG_SHOW_SCREENSHOT_DIALOG:
        showConfirmDialog((String) msg.obj);
        break;
      case MSG_QUERY_SKU_COMPLETE:
        onCallback(pendingSkuUrl, (String) msg.obj);
        break;
      case MSG_PAY_GP_RESULT:
        handleGooglePayResult(msg);
        break;
      default:
        break;
    }
  }

  /**
   * Keeps one dialog for the fragment: a visible one is dismissed, given the new image path and
   * shown again. Does nothing once the activity is finishing or the fragment is destroyed.
   */
  public final void showConfirmDialog(String imagePath) {
    if (mActivity == null || mActivity.isFinishing() || isDestroyed()) return;
    if (shareDialog == null) {
      shareDialog = new ShareScreenshotDialog(mActivity);
    }

    if (shareDialog != null && shareDialog.isShowing()) {
      shareDialog.dismiss();
    }
    shareDialog.setImagePath(imagePath);
    shareDialog.setShareListener(new ShareScreenshotDialog.OnShareListener() {
      @Override
      public void onShare() {
        openInNativeBrowser(imagePath);
      }
    });

    shareDialog.show();
  }

  public final void openInNativeBrowser(String imagePath) {
    XWebApiProxy.getInstance().handleScreenshot(imagePath);
  }

  /**
   * Reached via MSG_PAY_GP_RESULT from postGooglePayResult. The callback id is read first, because
   * the pending fields are cleared on every path, including the exception path, which replies
   * "-1".
   */
  @WithTryCatchRuntime
  private void handleGooglePayResult(Message msg) {
    PayResult payResult = (PayResult) msg.obj;
    JSONObject json = new JSONObject();
    String callbackId = pendingCallbackId;
    try {
      if (payResult == null) {
        onPayFailed("payResult is empty", pendingPayParam);
        json.put("code", "-1");
        onCallback(callbackId, json.toString());
        pendingPayParam = null;
        pendingCallbackId = null;
        return;
      }
      int state = payResult.state;
      // Only a successful purchase also refreshes user info; 500 is a cancel ("-2") and all other
      // states are failures ("-1").
      if (state == 200) {
        onPaySuccess(pendingPayParam);
        json.put("code", "200");
        notifyPayCompleted();
      } else if (state == 500) {
        onPayCancelled(payResult.result, pendingPayParam);
        json.put("code", "-2");
      } else {
        onPayFailed(payResult.result, pendingPayParam);
        json.put("code", "-1");
      }
      onCallback(callbackId, json.toString());
      pendingPayParam = null;
      pendingCallbackId = null;
    } catch (Exception e) {
      onPayFailed("payResult is empty", pendingPayParam);
      try {
        json.put("code", "-1");
      } catch (JSONException e1) {
      }
      onCallback(callbackId, json.toString());
      pendingPayParam = null;
      pendingCallbackId = null;
    }
  }

  /**
   * Callers are the success paths of payment results and onStop.
   */
  public void notifyPayCompleted() {
    if (statsReporter != null) {
      statsReporter.updateUserInfo();
    }
  }

  public final void initPlaceholderStub() {
  }

  /**
   * Half-screen landscape layout: full-screen window, root size saved, and the web panel
   * right-aligned at a share of the screen width. For a 2400 px wide screen, mode 2 gives 960 px
   * and other modes give 1680 px. The 16:9 placeholder is hidden.
   */
  @WithTryCatchRuntime
  private void onLandScape() {
    if (mActivity != null && rootLayout != null && hideTitleBar) {
      resetLayoutState();
      mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
      if (layoutParams != null) {
        savedHeight = layoutParams.height;
        savedWidth = layoutParams.width;
      }
      ViewGroup.LayoutParams webLayoutParams = webLayout.getLayoutParams();
      if (webLayoutParams instanceof RelativeLayout.LayoutParams) {
        float screenWidth;
        float ratio;
        if (halfScreenMode == 2) {
          screenWidth = ScreenUtils.getScreenWidth(AppContext.getContext());
          ratio = 0.4F;
        } else {
          screenWidth = ScreenUtils.getScreenWidth(AppContext.getContext());
          ratio = 0.7F;
        }
        webLayoutParams.width = (int) (screenWidth * ratio);
        ((RelativeLayout.LayoutParams) webLayoutParams).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      }
      placeHolderLayout.setVisibility(View.GONE);
      webLayout.requestLayout();
    }
  }

  /**
   * Half-screen portrait layout: normal window, root size restored from the saved values,
   * placeholder shown above a full-width web panel.
   */
  @WithTryCatchRuntime
  private void onPortrait() {
    if (mActivity != null && rootLayout != null && hideTitleBar) {
      mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
      if (layoutParams != null) {
        layoutParams.height = savedHeight;
        layoutParams.width = savedWidth;
      }
      placeHolderLayout.setVisibility(View.VISIBLE);
      ViewGroup.LayoutParams placeHolderParams = placeHolderLayout.getLayoutParams();
      if (placeHolderParams != null) {
        // 16:9 height from the screen width: 1080 px wide gives 1080*9/16 = 607 px after integer
        // division.
        placeHolderParams.height = ScreenUtils.getScreenWidth(AppContext.getContext()) * 9 / 16;
      }
      ViewGroup.LayoutParams webLayoutParams = webLayout.getLayoutParams();
      if (webLayoutParams instanceof RelativeLayout.LayoutParams) {
        webLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        ((RelativeLayout.LayoutParams) webLayoutParams).addRule(RelativeLayout.BELOW, R.id.flPlaceHolder);
      }
      webLayout.requestLayout();
    }
  }

  public final void resetLayoutState() {
  }

  /**
   * Creates the web view, loads the first page, then picks a background: webview_transparent
   * first, then the primary background color, then webBgColor. An unparsable color is logged and
   * the default is kept.
   */
  @Override
  @WithTryCatchRuntime
  public void onInitializeData(@Nullable Bundle savedInstanceState) {
    WebLogger.errorWithTag(TAG, "onInitializeData() time = " + System.currentTimeMillis());
    super.onInitializeData(savedInstanceState);
    initWebView(savedInstanceState);
    StatisticsReporter.markStep(2);
    loadFirstPage();
    if (webViewTransparent) {
      webLayout.setBackgroundResource(R.color.transparent);
      if (webView != null) {
        webView.setBackgroundColor(Color.TRANSPARENT);
      }
    } else if (useBgPrimary) {
      if (webView != null) {
        webView.setBackgroundColor(getResources().getColor(R.color.color_v60_bg_primary));
      }
    } else if (!TextUtils.isEmpty(webBgColor)) {
      if (webView != null) {
        try {
          webView.setBackgroundColor(Color.parseColor(webBgColor));
        } catch (Exception e) {
          WebLogger.errorWithTag(TAG, "onInitializeData() Exception, " + e.toString());
        }
      }
    }
    // Recorded only after loading starts; onResume reports it as the page URL.
    initialUrl = url;
  }

  @Override
  public void onInitializeUI(View rootView, @Nullable Bundle savedInstanceState) {
    this.rootView = rootView;
    WebLogger.errorWithTag(TAG, "onInitializeUI() time = " + System.currentTimeMillis());
    String processName = WebLogger.getCurrentProcessName(AppContext.getContext());
    String packageName = AppContext.getContext().getPackageName();
    if (!TextUtils.isEmpty(processName) && !TextUtils.isEmpty(packageName)) {
      // Marks the fragment as running in the app's main process when the process name equals the
      // package name.
      if (TextUtils.equals(processName, packageName + "")) {
        isHostPackage = true;
      }
    }
    initViews(rootView);
  }

  /**
   * Reads launch options from the arguments, and a missing Bundle is treated as empty so every
   * option takes its default. Query parameters in the URL can override the background color and
   * finishActivity. Then appConfig, jsApiProxy, statsReporter and the Google Play manager are
   * created, which later stages rely on.
   */
  @Override
  @WithTryCatchRuntime
  public void onIntentAction(Bundle saveInstance) {
    super.onIntentAction(saveInstance);
    WebLogger.infoWithTag(TAG, "onIntentAction()");
    Bundle arguments = getArguments();
    if (arguments == null) {
      arguments = new Bundle();
    }
    appId = arguments.getString("app_id");
    userId = arguments.getString("user_id");
    url = arguments.getString("url");
    awayAppType = arguments.getInt("away_app_type", 0);
    reportStatsOnResume = arguments.getBoolean("", true);
    whiteList = arguments.getInt("white_list", 0);
    forceHideTitleBar = arguments.getBoolean("force_hide_titlebar", false);
    hideTitleBar = arguments.getBoolean("", false);
    finishActivity = arguments.getBoolean("finishActivity", false);
    halfScreen = arguments.getBoolean("half_webfragment", false);
    webViewTransparent = arguments.getBoolean("webview_transparent", false);
    webBgColor = arguments.getString("webBgColor", "");
    useBgPrimary = arguments.getBoolean("", false);
    portLandAutoResize = arguments.getBoolean("port_land_auto_resize", false);
    if (arguments.containsKey("")) {
      halfScreenMode = arguments.getInt("", 2);
      hideTitleBar = halfScreenMode != 1;
    }
    if (!TextUtils.isEmpty(url)) {
      try {
        Uri uri = Uri.parse(url);
        String bgColor = uri.getQueryParameter("webBgColor");
        // Only a 6-character value is used, with "#" put in front: webBgColor=FF0000 becomes
        // "#FF0000".
        if (!TextUtils.isEmpty(bgColor) && bgColor.length() == 6) {
          webBgColor = "#" + bgColor;
        }
        String finish = uri.getQueryParameter("finishActivity");
        if (!TextUtils.isEmpty(finish) && finish.equals("1")) {
          finishActivity = true;
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    liveComponentId = arguments.getString("live_component_id", null);
    isAd = arguments.getBoolean("isad", false);
    if (mActivity instanceof RootActivity) {
      ((RootActivity) mActivity).isAd = isAd;
    }
    adUuid = arguments.getString("adUUID");
    closeAfterPay = arguments.getBoolean("close_after_pay");
    try {
      // Without an explicit app_id, the app id is taken from the URL.
      if (TextUtils.isEmpty(appId)) {
        appId = XWebHelper.getAppIdFromUrl(url);
      }
      WebViewDomainWhitelist.initDefaults();
      appConfig = new WebPresenter(appId, userId, url);
    } catch (Exception e) {
      hideFragment();
    }
    jsApiProxy = new JsApiManager(mActivity, this, appConfig, new ConnectedCallback(this));
    jsApiProxy.onCreate();
    statsReporter = jsApiProxy.getRemoteService();
    googlePayManager = MgPay.initGooglePlay2(getActivity2());
    readPayFlags(arguments);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permission, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permission, grantResults);
    if (webView != null) {
      webView.onRequestPermissionsResult(requestCode, permission, grantResults);
    }

  }

  @Override
  public void onResume() {
    WebLogger.errorWithTag(TAG, "onResume() time = " + System.currentTimeMillis());
    super.onResume();

    // Restarts stay-time tracking for the current URL with the resume time.
    reportPageStay("", System.currentTimeMillis());
    if (pendingShareRegister) {
      registerShareReceiver();
    }

    if (titleBar != null) {
      // The title bar is visible only when neither the half-screen flag nor the forced hide is
      // set.
      if (!hideTitleBar && !forceHideTitleBar) {
        titleBar.setVisibility(View.VISIBLE);
      } else {
        titleBar.setVisibility(View.GONE);
      }
    }
    if (reportStatsOnResume) {
      StatisticsReporter.report(getStatsVersion(), initialUrl);
    }

    // Pending pay flags make resuming from an external payment app show the completed page (see
    // onWeixinSignResume and onPayPageResume).
    if (payCompletedPending) {
      H5PayCallback h5Pay = h5PayCallback;
      if (h5Pay != null) {
        h5Pay.onWeixinSignResume();
      }
    }

    if (userInfoRefreshPending) {
      H5PayCallback h5Pay = h5PayCallback;
      if (h5Pay != null) {
        h5Pay.onPayPageResume();
      }
    }
    if (webView != null) {
      webView.onResume();
    }

    if (h5Callback != null) {
      h5Callback.onResume();
    }
    initGrayMode();
    // The share listener is set on the singleton at each resume, so the fragment resumed most
    // recently receives the share events.
    XWebApiProxy.getInstance().setShareEventListener(shareCallback);
  }

  /**
   * Loads the url field into the web view and pushes a PageRef for this page; nothing is pushed
   * when the web view or the config URL is missing.
   */
  public void loadFirstPage() {
    PageRef arg = new PageRef(appConfig, getActivity2(), this, webView);
    if (this.webView != null && !TextUtils.isEmpty(appConfig.getUrl())) {
      firstLoad();
      PageStack.getInstance().push(arg);
      this.reportPageEvent(appConfig.getUrl(), "first_load");
    }
  }

  public boolean isShow() {
    return this.isVisibleToUser();
  }

  /**
   * True for either the half_webfragment argument or the hidden-title-bar mode; closePage and
   * onStop both depend on it.
   */
  public boolean isHalfScreenMode() {
    return halfScreen || hideTitleBar;
  }

  /**
   * Reads the bar's visibility, so it requires initViews to have run.
   */
  public boolean isTitleBarHidden() {
    return titleBar.getVisibility() != View.VISIBLE;
  }

  /**
   * Also stores the choice in forceHideTitleBar, so onResume and onReceivedError keep it.
   */
  public void setTitleBarHidden(boolean hidden) {
    forceHideTitleBar = hidden;
    titleBar.setVisibility(hidden ? View.GONE : View.VISIBLE);
  }

  @Override
  public void onStart() {
    WebLogger.errorWithTag(TAG, "onStart() time = " + System.currentTimeMillis());
    super.onStart();
    // Dispatches one event at once before observing, so the observer runs even without a new bus
    // event.
    grayModeObserver.dispatch(new WebPageEvent(""));
    EventBus.get(WebPageEvent.class).observe(this, grayModeObserver);

  }

  @Override
  public void onStop() {
    WebLogger.infoWithTag(TAG, "onStop()");
    if (mActivity != null) {
      // Refreshes user info after a payment if the page is half-screen or its activity is
      // finishing.
      if ((isHalfScreenMode() || mActivity.isFinishing()) && shouldNotifyPayCompleted) {
        notifyPayCompleted();
      }
    }
    if (webView != null) {
      webView.onPause();
    }

    super.onStop();
  }

  /**
   * Stops screenshot watching, but only while the watcher's static flag says it is active.
   */
  public final void flushStatistics() {
    if (shareManager != null) {
      if (ScreenshotWatcher.watching) {
        shareManager.stopWatching();
      }
    }
  }

  @Override
  public void onPause() {
    WebLogger.infoWithTag(TAG, "onPause()");
    // -1 stops reportLoadTime from reporting loads that finish after the pause.
    pageStayStart = -1L;
    if (statsReporter != null) {
      statsReporter.postStayTime();
    }

    if (webView != null) {
      webView.onPause();
    }
    flushStatistics();
    super.onPause();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    WebLogger.errorWithTag(TAG, "onViewCreated() time = " + System.currentTimeMillis());
    super.onViewCreated(view, savedInstanceState);
    // Start of the load-time measurement that reportLoadTime completes at the first fully loaded
    // page.
    pageStayStart = System.currentTimeMillis();
    registerShareResultReceiver();
    readOrientation();
  }

  /**
   * Full-screen pages go immersive when shown. Half-screen pages slide in over 500 ms: from 2/5 of
   * the screen width in landscape, or from the panel's own height in portrait. The web view's
   * resume and pause follow visibility.
   */
  @Override
  public void onVisibleChanged(boolean visible) {
    super.onVisibleChanged(visible);
    if (fullScreenMode && visible && !isHalfScreenMode()) {
      ScreenUtils.setImmersiveStatusBar(getActivity2(), true);
    }
    if (visible && hideTitleBar) {
      // Posted so the panel has been laid out and getHeight returns its real height for the
      // portrait slide.
      webLayout.post(new Runnable() {
        @Override
        public void run() {
          if (!isAnimatingIn && !isDestroyed() && webLayout != null) {
            isAnimatingIn = true;
            if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
              webLayout.startAnimation(AnimationUtils2.createTranslate(
                  ScreenUtils.getScreenWidth(AppContext.getContext()) * 2.0F / 5.0F, 0.0F, 0.0F, 0.0F, 500L,
                  new AnimationUtils2.AnimationEndListener() {
                    @Override
                    public void animationEnd() {
                      super.animationEnd();
                      if (webLayout != null) {
                        webLayout.setVisibility(View.VISIBLE);
                      }
                      isAnimatingIn = false;
                    }
                  }));
            } else {
              webLayout.startAnimation(AnimationUtils2.createTranslate(0.0F, 0.0F, webLayout.getHeight(), 0.0F, 500L,
                  new AnimationUtils2.AnimationEndListener() {
                    @Override
                    public void animationEnd() {
                      super.animationEnd();
                      if (webLayout != null) {
                        webLayout.setVisibility(View.VISIBLE);
                      }
                      isAnimatingIn = false;
                    }
                  }));
            }
          }
        }
      });
    }
    if (webView != null) {
      if (visible) {
        webView.onResume();
      } else {
        webView.onPause();
      }
    }
  }

  /**
   * Compares with the web view's current URL; loadUrl uses it to reload instead of loading the
   * same URL again.
   */
  public boolean isCurrentUrl(String url) {
    return !TextUtils.isEmpty(url) && webView != null && TextUtils.equals(webView.getUrl(), url);
  }

  /**
   * Runs only on the main thread; other threads record a crash and close the page. Builds the
   * XWebView once and attaches the page client, download handler and long-press handler, then
   * either handles special start URLs or restores saved history. Finally it places the view in its
   * container and creates the pay callback.
   */
  @WithTryCatchRuntime
  private void initWebView(@Nullable Bundle arg) {
    if (Looper.getMainLooper() != Looper.myLooper()) {
      CrashFileUtils.recordCrash("", new Exception("WebViewFragment initWebView no main thread error!"), "");
      closePage();
      return;
    }

    WebLogger.errorWithTag(TAG, "initWebView() loadUrl :" + url);
    pageStartTime = System.currentTimeMillis();
    if (webView == null) {
      try {
        long startTime = System.currentTimeMillis();
        webView = new XWebView(mActivity);
        webView.setAppConfig(appConfig);
        WebLogger.errorWithTag(TAG, "initWebView() diffTime :" + (System.currentTimeMillis() - startTime));
        webView.setJsHandler(this);
        webView.setId(R.id.xweb_webview);
        jsApiProxy.setWebView(webView);
      } catch (Exception e1) {
        Logger.error(TAG, e1.toString());
        // A failed web view creation returns before any listener or container setup.
        return;
      }
    }

    Logger.info(TAG, "initWebView loadUrl:" + url);
    webView.setH5PageCallBack(new H5WebClient());
    webView.setDownloadListener(new DownloadHandler());
    webView.setOnLongClickListener(new HitTestLongClickListener(this));
    if (arg == null) {
      if (this.url != null && !this.url.trim().equals("")) {
        // Third-party scheme URLs are passed to the app router and the page closes without loading
        // anything.
        if (this.url.startsWith("imgotv://thirdparty")) {
          XWebApiProxy.getInstance().openUrl(mContext, this.url);
          closePage();
        } else if (this.url.startsWith("lbscomhunantvimgoactivity")) {
          lbsLaunched = true;
          // The prefix is removed and the rest URL-decoded, so an encoded "%2F" in the target
          // becomes "/".
          loadUrl(URLDecoder.decode(this.url.replace("lbscomhunantvimgoactivity://browser?loadUrl=", "")));
        }
      }
    } else {
      webView.restoreState(arg);
    }

    // Embedded full pages leave room for a status bar plus a 48dp bar on top and 51dp at the
    // bottom.
    if (!hideTitleBar && embeddedMode) {
      int rootMarginTop = ScreenUtils.getStatusBarHeight(getContext()) + ScreenUtils.dp2px(getContext(), 48F);
      int rootMarginBottom = ScreenUtils.dp2px(getContext(), 51F);

      RelativeLayout.LayoutParams layoutParamHalf = (RelativeLayout.LayoutParams) webLayout.getLayoutParams();
      if (layoutParamHalf != null) {
        layoutParamHalf.topMargin = rootMarginTop;
        layoutParamHalf.bottomMargin = rootMarginBottom;
      }
    }

    // In a refresh layout the web view becomes the refresh content with load-more off; any other
    // container gets it added full size.
    if (webViewContainer instanceof SmartRefreshLayout) {
      ((SmartRefreshLayout) webViewContainer).setEnableLoadMore(false);
      ((SmartRefreshLayout) webViewContainer).setRefreshContent(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    } else {
      webViewContainer.addView(webView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    webViewContainer.setVisibility(View.VISIBLE);

    // Created last, so pay callbacks exist only after the web view is set up.
    h5PayCallback = new MyH5PayCallback();
  }

  public void loadUrl(String url2) {
    // Hides the no-network view so a retry shows the web view again.
    noNetworkView.setVisibility(View.GONE);
    webViewContainer.setVisibility(View.VISIBLE);
    this.url = url2;
    if (webView != null) {
      if (isCurrentUrl(url2)) {
        webView.reload();
      } else {
        webView.loadUrl(url2);
      }
    }
  }

  @Nullable
  public String getCompletedUrl() {
    return completedUrl;
  }

  /**
   * Switches this page to another app when a default-scheme URL carries an app id; without one,
   * the current app id is kept. History is cleared so back does not return to the previous app.
   * Returns true when loading started, which shouldOverrideUrlLoading passes on.
   */
  public final boolean reloadWithAppConfig(String arg) {
    String newAppId = XWebHelper.getAppIdFromUrl(arg);
    appId = newAppId;
    url = arg;
    try {
      String appID = TextUtils.isEmpty(newAppId) ? appConfig.getAppId() : newAppId;
      appConfig = new WebPresenter(appID, userId, url);
    } catch (Exception e) {
      closePage();
    }

    webView.setAppConfig(appConfig);
    if (webView != null && !TextUtils.isEmpty(appConfig.getUrl())) {
      webView.clearHistory();
      loadUrl(appConfig.getUrl());
      return true;
    }
    return false;
  }

  /**
   * Half-screen pages slide out and remove the fragment; full pages finish the hosting activity.
   */
  public void closePage() {
    if (isHalfScreenMode()) {
      animateHide(true);
    } else {
      finishWebPage();
    }
  }

  /**
   * The page's short-drama unlock reported success (the JS API's dramaLockResponse): the page
   * closes (a half-screen page through its close callback, as a close button does).
   */
  public void onDramaLockSuccess() {
    closePage();
  }

  /**
   * Asks before leaving the app for an external URL, unless awayAppType is 1, which opens it at
   * once and closes the page. Only the confirm button opens the URL. The return value is true in
   * every case, so the web view never loads the URL itself.
   */
  public final boolean showLeaveDialog(final String url1) {
    if (awayAppType == 1) {
      XWebHelper.openUrlWithResolveInfo(mActivity, null, url1);
      closePage();
      return true;
    }
    try {
      if (confirmDialog != null && confirmDialog.isShowing()) {
        confirmDialog.dismiss();
      }
      confirmDialog = new CommonDialog(mActivity);
      confirmDialog.setContent(getString(R.string.confim_leave_mgtv))
          .setLeftTextRes(R.string.me_setting_confirm_dialog_btn_cancel)
          .setRightTextRes(R.string.reboot_app_dlg_btn_ok)
          .setCancelableOption(true)
          .setOutsideTouchCancelable(true)
          .setButtonListener(new CommonDialog.DialogButtonListener(confirmDialog) {
            @Override
            public void onLeftButtonClicked() {
              super.onLeftButtonClicked();
              confirmDialog.dismiss();
            }

            @Override
            public void onRightButtonClicked() {
              super.onRightButtonClicked();
              confirmDialog.dismiss();
              XWebHelper.openUrlWithResolveInfo(mActivity, null, url1);
            }
          });
      confirmDialog.showIfActivityAlive();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return true;
  }

  public final boolean shouldShieldScheme(String url1) {
    if (shieldConfig == null) {
      String schemeStr = PrefsKeys.getString("pref_key_third_scheme", "");
      if (TextUtils.isEmpty(schemeStr)) {
        return false;
      }
      shieldConfig = JsonUtils.fromJson(schemeStr, ShieldConfig.class);
    }
    if (shieldConfig != null && shieldConfig.isLeagel()) {
      for (int i1 = 0; i1 < shieldConfig.shieldSchema.size(); i1++) {
        ShieldDataModel dataModel = shieldConfig.shieldSchema.get(i1);
        if (!TextUtils.isEmpty(dataModel.schema)
            && url1.toLowerCase().startsWith(dataModel.schema.toLowerCase())) {
          return true;
        }
        if (!TextUtils.isEmpty(dataModel.downloadUrl)) {
          String path = Uri.parse(url1).getPath();
          if (!TextUtils.isEmpty(path) && path.endsWith(".apk")) {
            if (url1.toLowerCase().contains(dataModel.downloadUrl.toLowerCase())) {
              return true;
            }
          }
        }
      }
    }
    return false;
  }

  /**
   * Returns true when the URL was handled here and the web view must not load it. App schemes go
   * to the app router, and the activity finishes if finishActivity is set. External schemes open
   * directly, except on ad pages, which ask first through showLeaveDialog.
   */
  public final boolean handleSchemeOrDownload(String url1) {
    if (isDestroyed())
      return false;
    // While a jump is pending, or jumps are blocked, every URL reports as handled without being
    // opened.
    if (urlPending || blockSchemeJump)
      return true;
    if (UrlChecker.isAppScheme(url1)) {
      if (statsReporter != null) {
        statsReporter.setWebviewSchemeJump();
      }
      XWebApiProxy.getInstance().openUrl(mContext, url1);
      if (finishActivity) {
        finishWebPage();
      }
      return true;
    } else if (UrlChecker.isExternalScheme(url1)) {
      if (isAd) {
        urlPending = true;
        return showLeaveDialog(url1);
      } else {
        XWebHelper.openUrl(mActivity, url1);
        return true;
      }
    }
    return false;
  }

  /**
   * Loads the url field and shows the web container; returns false when there is no URL or no web
   * view.
   */
  public boolean firstLoad() {
    noNetworkView.setVisibility(View.GONE);
    webViewContainer.setVisibility(View.VISIBLE);
    if (!TextUtils.isEmpty(url) && webView != null) {
      Log.d(TAG, "firstLoad() url=" + url);
      webView.loadUrl(url);
      return true;
    }
    return false;
  }

  @WithTryCatchRuntime
  public void showNewShareDialog() {
    // Sharing is refused in teen mode with a toast.
    if (AgeDataModel.getInstance().isTeenMode()) {
      ToastUtil.showMessage(AppContext.getContext().getResources().getString(R.string.age_mode_unavailable_teen));
      return;
    }
    // With a share URL (cleared at each page start) the share dialog opens; otherwise the "more"
    // half-screen menu does.
    if (!TextUtils.isEmpty(shareUrl)) {
      try {
        XWebApiProxy.getInstance().showShareDialog(getActivity2(), shareUrl, new ShareMenuItemListener(this));
      } catch (Throwable e) {
        Logger.error(TAG, e.toString());
      }
    } else {
      MoreHalfScreenDialog.gotoMore(mActivity, shareUrl, new MoreMenuCallback(this));
    }

  }

  /**
   * Each pending pay flag swallows one user-info change, payCompletedPending first. Only a change
   * with neither flag set can close a close_after_pay page, and only once the user is logged in.
   */
  public void onUserInfoChanged(@Nullable UserInfo userInfo) {
    if (isDestroyed()) {
      return;
    }
    if (payCompletedPending) {
      payCompletedPending = false;
      return;
    }
    if (userInfoRefreshPending) {
      userInfoRefreshPending = false;
      return;
    }

    Logger.debug(TAG, "onUserInfoChanged()");
    if (XWebApiProxy.getInstance().isLogin(0)) {
      if (closeAfterPay) {
        mActivity.setResult(Activity.RESULT_OK);
        this.closePage();
      }
    }
  }

  /**
   * Mode 1 keeps the title bar; any other mode hides it and uses the half-screen layout.
   */
  public void setHalfScreenMode(int mode) {
    halfScreenMode = mode;
    hideTitleBar = mode != 1;
  }

  public void setEmbeddedMode(boolean embeddedMode) {
    this.embeddedMode = embeddedMode;
  }

  public void setBlockSchemeJump(boolean blockSchemeJump) {
    this.blockSchemeJump = blockSchemeJump;
  }

  public void setH5Callback(H5Lifecycle h5Callback) {
    this.h5Callback = h5Callback;
  }

  public void setPageStartTime(long pageStartTime) {
    this.pageOpenTime = pageStartTime;
  }

  public XWebView getWebView() {
    return webView;
  }

  public String getLiveComponentId() {
    return liveComponentId;
  }

  public final void readOrientation() {
    orientation = getResources().getConfiguration().orientation;
  }

  /**
   * Does nothing while a watcher is already active; screenshots are passed to the handler as
   * MSG_SHOW_SCREENSHOT_DIALOG.
   */
  public void registerShareReceiver() {
    if (ScreenshotWatcher.watching)
      return;
    if (shareManager == null) {
      shareManager = ScreenshotWatcher.create(mContext);
    }
    shareManager.setListener(new ScreenshotWatcher.ScreenshotListener() {
      @Override
      public void onScreenshot(String content) {
        sendMessage(MSG_SHOW_SCREENSHOT_DIALOG, content);
      }
    });
    shareManager.startWatching();
  }

  /**
   * Sends {"code":200, "data":{name, value}} to the page's showShareMenusCallback; the value comes
   * from the share result receiver (for the tweetcomposer actions, 1 success, 2 cancel, 0
   * failure).
   */
  public void onShareResult(String channelName, int value) {
    if (webView != null) {
      JsParameterShareResult shareResult = new JsParameterShareResult();
      shareResult.code = 200;
      JsParameterShareResult.JsShareResultData data = new JsParameterShareResult.JsShareResultData();
      shareResult.data = data;
      data.name = channelName;
      data.value = value;
      shareResult.methodName = "showShareMenusCallback";
      String json = JsonUtils.toJson(shareResult, JsParameterShareResult.class);

      webView.sendMessage("showShareMenusCallback", json, null);
      WebLogger.infoWithTag(TAG, " ShareResultReceiver onReceive: " + channelName + ":" + shareResult);
    }
  }

  /**
   * Notifies the host, resets the web view, opens home for lbs-launched pages, updates stats and
   * finishes the activity.
   */
  public void finishWebPage() {
    Logger.debug(TAG, "exitActivity");
    if (h5Callback != null) {
      h5Callback.onCloseH5();
    }
    if (webView != null) {
      webView.resetWebView();
    }
    if (lbsLaunched) {
      finishPayActivity();
    }
    if (statsReporter != null) {
      statsReporter.updateMgLivePage();
    }

    if (mActivity != null) {
      mActivity.finish();
    }
  }

  /**
   * Called from onH5PayLegacy so the broadcast pay result reaches this page.
   */
  public final void resetPayState() {
    clearPayState();
    registerPayResultReceiver();
  }

  public final void finishPayActivity() {
    XWebApiProxy.getInstance().openHome(mActivity);
  }

  /**
   * The receiver object is created once and then registered each time this is called. On API
   * levels above TIRAMISU it is registered as not exported.
   */
  public final void registerPayResultReceiver() {
    if (payResultReceiver == null) {
      payResultReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
          int payCode = intent.getIntExtra(PAY_RESULT_STATE_KEY, -1);
          // With a JS callback pending, the code maps to "200" (0), "-2" (-2) or "-1" (any other)
          // and the method returns before the URL handling below.
          if (!TextUtils.isEmpty(pendingCallbackId)) {
            WebLogger.infoWithTag(TAG, "registWXPayBroadcast() mgoPay\u652f\u4ed8\u7ed3\u679c\uff0c status = " + payCode);
            String callBackType = pendingCallbackId;
            JSONObject json = new JSONObject();
            String payResultMsg = intent.getStringExtra(PAY_RESULT_MSG_KEY);
            try {
              if (payCode == 0) {
                onPaySuccess(pendingPayParam);
                json.put("code", "200");
              } else if (payCode == -2) {
                onPayCancelled(payResultMsg, pendingPayParam);
                json.put("code", "-2");
              } else {
                onPayFailed(payResultMsg, pendingPayParam);
                json.put("code", "-1");
              }
            } catch (Exception e) {
            }
            onCallback(callBackType, json.toString());
            pendingPayParam = null;
            pendingCallbackId = null;
            return;
          }
          // An order id in the broadcast replaces the one recorded by markPayStarted.
          final String orderId1 = intent.getStringExtra("orderid");
          if (!TextUtils.isEmpty(orderId1)) {
            orderId = orderId1;
          }

          if (webView != null) {
            // A cancel records a cancelled VIP purchase and reloads the pay page; any other code
            // builds the success page URL from the ticket, order id and app version, unless
            // completedUrl is set.
            if (payCode == -2) {
              if (statsReporter != null) {
                statsReporter.cancelVipBuyEvent(orderId);
              }
              if (payPageActive) {
                webView.reload();
              }
            } else {
              String ticket;
              String versionName;
              if (statsReporter != null) {
                ticket = statsReporter.getUuid();
                versionName = statsReporter.getVersionName();
              } else {
                ticket = "";
                versionName = "";
              }
              String successUrl = TextUtils.isEmpty(getCompletedUrl())
                  ? String.format("https://order.videoapp.example/mobile/success?ticket=%s&boid=%s&appVersion=%s&osType=android&result=success",
                  ticket, orderId, versionName) : getCompletedUrl();
              if (payPageActive) {
                webView.loadUrl(successUrl);
              }
            }
          }

          // Toast, stats and page notification follow the code: -2 cancel, 0 success, -1 fail;
          // other codes get none of these.
          switch (payCode) {
            case -2:
              ToastUtil.showRes(R.string.pay_cancel);
              reportPayResult("", "", pendingPayTag);
              notifyPayResult(PAY_CODE_CANCEL);
              break;
            case 0:
              ToastUtil.showRes(R.string.pay_suc);
              paySucceeded = true;
              reportPayResult("", "", pendingPayTag);
              notifyPayResult(PAY_CODE_SUCCESS);
              break;
            case -1:
              ToastUtil.showRes(R.string.pay_fail);
              reportPayResult("", "", pendingPayTag);
              notifyPayResult(PAY_CODE_FAIL);
              break;
            default:
          }
        }
      };
    }
    IntentFilter filter = new IntentFilter();
    filter.addAction(WEIXIN_RESULT_ACTION);
    if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.TIRAMISU) {
      mActivity.registerReceiver(payResultReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    } else {
      mActivity.registerReceiver(payResultReceiver, filter);
    }

  }

  public final void unregisterPayResultReceiver() {
    BroadcastReceiver receiver = payResultReceiver;
    if (receiver != null) {
      mActivity.unregisterReceiver(receiver);
      payResultReceiver = null;
    }
  }

  public final void clearPayState() {
  }

  /**
   * Wraps the callback id and data into a BridgeMessage; replies are dropped once the web view is
   * gone.
   */
  @Override
  public void onCallback(String callbackId, String data) {
    BridgeMessage message = new BridgeMessage();
    message.setCallbackId(callbackId);
    message.setData(data);
    BridgeWebView bridgeWebView = webView;
    if (bridgeWebView != null) {
      bridgeWebView.sendToJs(message);
    }
  }

  /**
   * Entry point for bridge calls from the page; calls that arrive before jsApiProxy exists are
   * ignored.
   */
  @Override
  public void onInvoke(String type, String params, String callbackId) {
    WebLogger.infoWithTag(TAG, String.format(" invoke(), event=%s, params=%s, callbackIds=%s", type, params, callbackId));

    if (jsApiProxy != null) {
      JsEvent event = new JsEvent(type, params, callbackId);
      jsApiProxy.invoke(event, this);
    }
  }

  /**
   * Sends a payment progress report built from its type and data to the page's mgoPayReport
   * handler.
   */
  @WithTryCatchRuntime
  private void handlePayProcessCallBack(String reportType, String reportData) {
    if (webView != null) {
      String json = PayReportHelper.getPayProcessInfo(reportType, reportData);
      webView.sendMessage("mgoPayReport", json, null);
    }
  }

  public boolean isNumeric(String str) {
    if (str == null || "".equals(str)) {
      return false;
    }
    Pattern pattern = Pattern.compile("");
    return pattern.matcher(str).matches();
  }

  /**
   * Passing false removes the fragment at once. Otherwise the host's onCloseH5 runs, even on a
   * repeat call, and then one slide-out runs: to the right by 2/5 of the screen width in
   * landscape, or down by the panel height in portrait. hideFragment runs when it ends.
   */
  public void animateHide(boolean animate) {
    if (!animate) {
      hideFragment();
      return;
    }

    if (h5Callback != null) {
      h5Callback.onCloseH5();
    }
    if (isHiding)
      return;
    isHiding = true;

    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      this.webLayout
          .startAnimation(AnimationUtils2.createTranslate(0.0F, ScreenUtils.getScreenWidth(AppContext.getContext()) * 2.0F / 5.0F, 0.0F, 0.0F, 500L, new AnimationUtils2.AnimationEndListener() {

            @Override
            public void animationEnd() {
              super.animationEnd();
              hideFragment();
            }
          }));
    } else {
      this.webLayout.startAnimation(AnimationUtils2.createTranslate(0.0F, 0.0F, 0.0F, this.webLayout.getHeight(), 500L, new AnimationUtils2.AnimationEndListener() {

        @Override
        public void animationEnd() {
          super.animationEnd();
          hideFragment();
        }
      }));
    }
  }

  /**
   * Removes the fragment with commitAllowingStateLoss, so this works after state is saved, then
   * pops the back stack. It is skipped when the fragment is not visible or the activity is going
   * away.
   */
  public final void hideFragment() {
    isHiding = false;
    if (!isDestroyed() && isVisible() && getActivity2() != null && !getActivity2().isFinishing()) {
      Logger.error(TAG, "hideFragment");

      FragmentManager manager = getActivity().getSupportFragmentManager();
      FragmentTransaction transaction = manager.beginTransaction();
      try {
        transaction.remove(this);
        transaction.commitAllowingStateLoss();

        manager.popBackStack();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

  }

  /**
   * Registered on the application context, so share results arrive even while the activity is in
   * the background. The app's share action carries channel and result extras; the tweetcomposer
   * actions map to value 1 (success), 0 (failure) and 2 (cancel). Intents without a channel name
   * are ignored.
   */
  public final void registerShareResultReceiver() {
    if (shareResultReceiver == null && getActivity2() != null) {
      shareResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          String channelName = "";
          int value = 0;
          if ("com.rallerel.imgo.activity.action.EXTRA_SHARE_ACTION".equals(intent.getAction())) {
            channelName = intent.getStringExtra("extra_mgtv_share_channel");
            value = intent.getIntExtra("extra_mgtv_share_result", 0);
          } else if ("com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS".equals(intent.getAction())) {
            channelName = "twitter";
            value = 1;
          } else if ("com.twitter.sdk.android.tweetcomposer.UPLOAD_FAILURE".equals(intent.getAction())) {
            channelName = "twitter";
          } else if ("com.twitter.sdk.android.tweetcomposer.TWEET_COMPOSE_CANCEL".equals(intent.getAction())) {
            channelName = "twitter";
            value = 2;
          }
          if (!TextUtils.isEmpty(channelName)) {
            onShareResult(channelName, value);
          }
        }
      };
    }
    IntentFilter filter = new IntentFilter("com.rallerel.imgo.activity.action.EXTRA_SHARE_ACTION");
    filter.addAction("com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS");
    filter.addAction("com.twitter.sdk.android.tweetcomposer.UPLOAD_FAILURE");
    filter.addAction("com.twitter.sdk.android.tweetcomposer.TWEET_COMPOSE_CANCEL");
    try {
      if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.TIRAMISU) {
        AppContext.getContext().registerReceiver(shareResultReceiver, filter, Context.RECEIVER_EXPORTED);
      } else {
        AppContext.getContext().registerReceiver(shareResultReceiver, filter);
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }
    Logger.error(TAG, "registShareResultReceiver: ");
  }

  /**
   * Failures, such as a receiver that was never registered, are only logged.
   */
  public final void unregisterShareResultReceiver() {
    if (shareResultReceiver == null)
      return;
    try {
      AppContext.getContext().unregisterReceiver(shareResultReceiver);
    } catch (Throwable e) {
      Logger.debug(TAG, e.getLocalizedMessage());
    }
  }

  public final void unregisterDynamicShareReceiver() {
    BroadcastReceiver receiver = shareBroadcastReceiver;
    if (receiver != null) {
      mActivity.unregisterReceiver(receiver);
      shareBroadcastReceiver = null;
    }
  }

  /**
   * Passes the current url, a title and a time to the stay-time tracking; shouldOverrideUrlLoading
   * passes the new URL as the title with time 0.
   */
  public final void reportPageStay(String title, long timestamp) {
    if (statsReporter != null) {
      statsReporter.refreshStayTimeData(url, title, timestamp);
    }
  }

  /**
   * Reports only the first full load after onViewCreated, because pageStayStart is then set to 0,
   * and only durations under 20 s. Created at T and loaded at T+3500 ms reports 3500; T+25000 is
   * dropped.
   */
  public void reportLoadTime(long loadTimestamp) {
    long stayStart = pageStayStart;
    if (stayStart > 0L) {
      long duration = loadTimestamp - stayStart;
      pageStayStart = 0L;
      if (duration > 0L && duration < 20000L) {
        if (statsReporter != null) {
          statsReporter.reportLoadTime((int) duration);
        }
      }
    }
  }

  /**
   * Takes a screenshot when storage permission is already held; otherwise it only requests the
   * permission, and this call takes no screenshot.
   */
  public void requestStoragePermission() {
    if (getActivity2() == null) {
      return;
    }
    if (shareManager == null) {
      shareManager = ScreenshotWatcher.create(mContext);
    }
    shareManager.setListener(new ScreenshotWatcher.ScreenshotListener() {
      @Override
      public void onScreenshot(String content) {
        sendMessage(MSG_SHOW_SCREENSHOT_DIALOG, content);
      }
    });

    PermissionManager permissionHelper = (PermissionManager) PermissionManagerFactory.create(getActivity2(), 4);
    if (permissionHelper.hasPermission(getActivity2(), XWebHelper.getWriteStoragePermission())) {
      shareManager.takeScreenshot(getActivity2());
    } else {
      permissionHelper.requestPermissions(getActivity2(), new String[]{XWebHelper.getWriteStoragePermission()}, null);
    }

  }

  /**
   * Returns true when the permission is held; otherwise it requests it and returns false, so the
   * current save attempt fails.
   */
  public final boolean checkStoragePermission(Activity activity) {
    PermissionManager permissionHelper = (PermissionManager) PermissionManagerFactory.create(activity, 4);
    if (permissionHelper.hasPermission(activity, XWebHelper.getWriteStoragePermission())) {
      return true;
    }
    permissionHelper.requestPermissions(activity, new String[]{XWebHelper.getWriteStoragePermission()}, null);
    return false;
  }

  public final void showBottomSheet(@NonNull String imageUrl) {
    if (mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed() && !isDestroyed()) {
      BottomSheetDialog dialog = new BottomSheetDialog();
      dialog.setListener(new SaveImageListener(this, imageUrl));
      try {
        // The cast requires the host to be an AppCompatActivity; a failed show is logged.
        dialog.show(((AppCompatActivity) mActivity).getSupportFragmentManager(), "BottomSheetDialog");
      } catch (Exception e) {
        Logger.error(TAG, e.getMessage());
      }
    }
  }

  /**
   * Lets the page intercept back first when quitOnBackEnabled is set. Otherwise it navigates web
   * history and hides the close button at the first page. At the first page the page may intercept
   * in any case, and if it does not, the fragment closes.
   */
  public void onBackPressed() {
    if (webView == null) {
      return;
    }

    if (handleBackQuit(true)) {
      return;
    }

    if (webView.canGoBack()) {
      webView.goBack();
      if (!webView.canGoBack()) {
        titleBar.hideCloseButton();
      }
    } else {
      if (handleBackQuit(false))
        return;
      closePage();
    }
  }

  /**
   * mode true stands for a back press with history left and applies only when quitOnBackEnabled;
   * when quitMode is not DEFAULT, the page receives registerClickBack instead of the back action.
   */
  public final boolean handleBackQuit(boolean mode) {
    if (mode && !quitOnBackEnabled) {
      return false;
    }

    if (quitMode != WebQuitMode.DEFAULT) {
      if (quitMode == WebQuitMode.ONCE) {
        quitMode = WebQuitMode.DEFAULT;
      }
      webView.sendMessage("registerClickBack", "", null);
      return true;
    }
    return false;
  }

  public final void reportPageEvent(String url, String pageType) {
    if (statsReporter != null) {
      statsReporter.reportVipbuyLoadUrl(url, pageType);
    }
  }

  public void reportPayResult(String first, String second, String payTag) {
    if (statsReporter != null) {
      statsReporter.reportShareEvent(first, second, payTag);
    }
  }

  public void reportAdDownload() {
    if (statsReporter != null) {
      statsReporter.startAdApkDownload(adUuid, pendingDownloadUrl);
    }
  }

  /**
   * A percent-encoded data URI is decoded first; the text after the first comma is base64-decoded,
   * so "data:image/png;base64,AAAA" decodes "AAAA". Any failure ends in saveBitmap with null,
   * which shows the failure toast.
   */
  public final void saveBase64Image(String base64Data) {
    try {
      String src = base64Data.toLowerCase().contains("data%3aimage") ? Uri.decode(base64Data) : base64Data;
      byte[] bytes = Base64.decode(src.split(",")[1], Base64.DEFAULT);
      Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
      saveBitmap(mActivity, bitmap);
    } catch (Exception e) {
      e.printStackTrace();
      if (mActivity != null) saveBitmap(mActivity, null);
    }
  }

  /**
   * A null bitmap or a missing permission returns false with a toast. A bitmap written under the
   * app's files/h5 folder and added to the gallery returns true. Toasts are posted with
   * runOnUiThread, so this can run off the main thread.
   */
  public final boolean saveBitmap(@NonNull Activity activity, Bitmap bitmap) {
    if (bitmap == null) {
      final int downloadFailTip = R.string.xweb_download_fail;
      if (downloadFailTip != -1) {
        activity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            ToastUtil.showResource(downloadFailTip);
          }
        });
      }
      return false;
    }
    if (checkStoragePermission(activity)) {
      if (StorageUtils.isExternalMountedSafe()) {
        String fileName = String.format("", TimeUtil.formatNow(TimeUtil.FILE_NAME_PATTERN));
        File file = BitmapFileSaver.saveBitmap(bitmap, StorageUtils.getCacheDir(activity).getParent() + "/files/h5", fileName);
        if (file != null) {
          if (GalleryUtils.saveToGallery(fileName, file.getAbsolutePath())) {
            final int saveSuccessTip = R.string.xweb_save_success;
            if (saveSuccessTip != -1) {
              activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  ToastUtil.showResource(saveSuccessTip);
                }
              });
            }
            return true;
          }
          final int galleryFailTip = R.string.xweb_download_fail;
          if (galleryFailTip != -1) {
            activity.runOnUiThread(new Runnable() {
              @Override
              public void run() {
                ToastUtil.showResource(galleryFailTip);
              }
            });
          }
          return false;
        }
        final int fileFailTip = R.string.xweb_download_fail;
        if (fileFailTip != -1) {
          activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              ToastUtil.showResource(fileFailTip);
            }
          });
        }
        return false;
      }
      final int noSdCardTip = R.string.xweb_save_success;
      if (noSdCardTip != -1) {
        activity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            ToastUtil.showResource(noSdCardTip);
          }
        });
      }
      return true;
    }
    final int permissionDeniedTip = R.string.storage_permission_denied_toast;
    if (permissionDeniedTip != -1) {
      activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          ToastUtil.showResource(permissionDeniedTip);
        }
      });
    }
    return false;
  }

  /**
   * Downloads the image and adds it to the gallery under a timestamped name. The extension is the
   * text after the last dot unless the path ends in "gif" or has no dot: "/a/photo.jpeg" gives
   * "jpeg", "/a/noext" gives "gif". Result toasts run on the UI thread.
   */
  public final void saveImageFromUrl(String imageUrl) {
    String path = Uri.parse(imageUrl).getPath();
    if (TextUtils.isEmpty(path)) {
      ToastUtil.showRes(R.string.xweb_tips_save_failed);
      return;
    }
    final String extension = !path.endsWith("gif") && path.lastIndexOf(".") != -1
        ? path.substring(path.lastIndexOf(".") + 1) : "gif";
    ImageLoader.downloadFile(mContext, imageUrl, new FileCallback() {
      @Override
      public void onError() {
        mActivity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            ToastUtil.showRes(R.string.xweb_tips_save_failed);
          }
        });
      }

      @Override
      public void onSuccess(File file) {
        if (GalleryUtils.saveToGallery(String.format(mContext.getString(R.string.xweb_save_path),
            TimeUtil.formatNow(TimeUtil.FILE_NAME_PATTERN), extension), file.getAbsolutePath())) {
          mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              ToastUtil.showResource(R.string.xweb_save_success);
            }
          });
        } else {
          mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              ToastUtil.showRes(R.string.xweb_tips_save_failed);
            }
          });
        }
      }
    });
  }

  /**
   * Saturation 0 on a hardware layer paint renders the whole view tree in grayscale;
   * LAYER_TYPE_NONE removes the filter.
   */
  public final void setLayerSaturation(View view, boolean grayMode) {
    if (grayMode) {
      ColorMatrix matrix = new ColorMatrix();
      matrix.setSaturation(0.0F);
      Paint paint = new Paint();
      paint.setColorFilter(new ColorMatrixColorFilter(matrix));
      view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    } else {
      view.setLayerType(View.LAYER_TYPE_NONE, null);
    }
  }

  /**
   * True for a non-blank URL and MIME type when the type is the APK type or the last path segment
   * contains ".apk": ".../app.apk?x" passes, and a URL without "/" fails.
   */
  private boolean isApkDownload(String downloadUrl, String mimetype) {
    if (!UrlChecker.isBlank(downloadUrl) && !UrlChecker.isBlank(mimetype)) {
      if (isApkMimeType(mimetype)) {
        return true;
      }
      return (downloadUrl.contains("/") ? downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1) : "").contains(".apk");
    }
    return false;
  }

  private boolean isApkMimeType(String mimetype) {
    return TextUtils.equals(mimetype, "application/vnd.android.package-archive");
  }

  /**
   * Finds the layout views and wires their listeners. A one-shot global layout listener saves the
   * root size, enables rotation handling and applies the landscape or portrait layout; its finally
   * block removes it even after an early return.
   */
  public void initViews(View rootView2) {
    titleBar = (CustomizeWebTitleBar) rootView2.findViewById(R.id.titleBar);
    webViewContainer = (ViewGroup) rootView2.findViewById(R.id.webViewLayout);
    noNetworkView = rootView2.findViewById(R.id.no_network);
    placeHolderView = rootView2.findViewById(R.id.vPlaceHolder);
    placeHolderLayout = (FrameLayout) rootView2.findViewById(R.id.flPlaceHolder);
    rootLayout = (RelativeLayout) rootView2.findViewById(R.id.rlRoot);
    webLayout = (LinearLayout) rootView2.findViewById(R.id.llWebView);

    rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        try {
          if (isDestroyed()) {
            return;
          }
          if (rootLayout == null) {
            return;
          }
          orientationListening = true;
          ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
          if (layoutParams != null) {
            savedWidth = layoutParams.width;
            savedHeight = layoutParams.height;
          }
          if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            onLandScape();
          } else {
            onPortrait();
          }
        } finally {
          if (rootLayout != null) {
            rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
          }
        }
      }
    });
    ViewGroup.LayoutParams layoutParams1 = placeHolderLayout.getLayoutParams();
    if (layoutParams1 != null) {
      // The placeholder starts at a 16:9 height of the screen width and is shown only in
      // half-screen mode.
      layoutParams1.height = ScreenUtils.getScreenWidth(AppContext.getContext()) * 9 / 16;
    }

    if (!hideTitleBar) {
      placeHolderLayout.setVisibility(View.GONE);
    } else {
      placeHolderLayout.setVisibility(View.VISIBLE);
    }

    placeHolderView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // In half-screen mode a tap on the area above the panel closes the page; embedded pages
        // ignore it.
        if (embeddedMode) {
          return;
        }
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
          resetLayoutState();
        }
        closePage();
      }
    });

    titleBar.setOnComponentClickListener(new CustomizeWebTitleBar.OnComponentClickListener() {

      @Override
      public void onComponentClick(View p1, byte p2) {
        // Title bar codes: 1 and 3 close, 2 acts as back, 4 opens sharing.
        switch (p2) {
          case 1:
          case 3:
            closePage();
            break;
          case 2:
            onBackPressed();
            break;
          case 4:
            showNewShareDialog();
            break;
          default:
            break;
        }
      }

    });
    initPlaceholderStub();

    noNetworkView.setBackgroundResource(R.color.color_v60_bg_primary);
    noNetworkView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p1) {
        // The retry view reloads only when a network is available; otherwise it records a failure.
        if (!NetworkUtil.isNetworkAvailable()) {
          if (statsReporter != null) {
            statsReporter.failVipBuyEvent3("WebViewFragment nonetwork", "");
          }
        } else {
          loadUrl(url);
        }
      }
    });
  }

  /**
   * Starts an order payment for REQUEST_CODE_MGPAY, whose result comes back in onActivityResult;
   * empty order info just clears the pending callback.
   */
  public void startOrderPay(@Nullable String orderInfo) {
    if (TextUtils.isEmpty(orderInfo)) {
      clearOrderId();
      return;
    }

    OrderInfo orderInfo2 = new OrderInfo();
    orderInfo2.setOrderType(ORDER_TYPE_MGPAY);
    orderInfo2.orderInfo = orderInfo;
    MgPay.pay(getActivity2(), orderInfo2, REQUEST_CODE_MGPAY);
  }

  /**
   * Only clears the pending callback for empty input; it starts no payment.
   */
  public void onEmptyPayUrl(@Nullable String orderInfo) {
    if (TextUtils.isEmpty(orderInfo)) {
      clearOrderId();
    }
  }

  /**
   * pull_sdk reports: this one sends -1 with a reason, and the next sends 200; both carry the pay
   * parameters as JSON.
   */
  public final void onPullSdkSuccess(String desc, JsParameterPay pendingPayParam1) {
    handlePayProcessCallBack("pull_sdk", JsReportData.getJsonData("-1", desc, JsonUtils.toJson(pendingPayParam1)));
  }

  public final void onPullSdkSuccessNoAlert(JsParameterPay pendingPayParam1) {
    handlePayProcessCallBack("pull_sdk", JsReportData.getJsonData("200", "", JsonUtils.toJson(pendingPayParam1)));
  }

  /**
   * pay_result reports for the outcome, with codes 200, -1 and -2 and the pay parameters as JSON.
   */
  public final void onPaySuccess(JsParameterPay pendingPayParam2) {
    handlePayProcessCallBack("pay_result", JsReportData.getJsonData("200", "", JsonUtils.toJson(pendingPayParam2)));
  }

  public final void onPayFailed(String desc, JsParameterPay pendingPayParam1) {
    handlePayProcessCallBack("pay_result", JsReportData.getJsonData("-1", desc, JsonUtils.toJson(pendingPayParam1)));

  }

  public final void onPayCancelled(String desc, JsParameterPay pendingPayParam1) {
    handlePayProcessCallBack("pay_result", JsReportData.getJsonData("-2", desc, JsonUtils.toJson(pendingPayParam1)));

  }

  public class H5WebClient extends DefaultWebViewListener {
    /**
     * Start time of each URL seen in onPageStarted; a repeated URL overwrites its entry.
     */
    private Map<String, Long> urlTimestamps;

    public H5WebClient() {
      urlTimestamps = new HashMap<>();
    }

    @Override
    public void onPageFinished(WebView view, String url1) {
      super.onPageFinished(view, url1);
      WebLogger.infoWithTag(TAG, "onPageFinished() url:" + url1);
      setWebTitle(view.getTitle());
      // Finish work runs only at 100% progress, so intermediate finish events do not report. It
      // records the open time and load time, resets quitMode and unblocks images that
      // onPageStarted blocked. The time since pageStartTime is reported as the H5 load time.
      if (view.getProgress() == 100) {
        long currentTime = System.currentTimeMillis();
        setPageStartTime(currentTime);
        reportLoadTime(currentTime);
        quitMode = WebQuitMode.DEFAULT;
        webView.getSettings().setBlockNetworkImage(false);
        int loadingConsume = (int) (System.currentTimeMillis() - pageStartTime);
        if (loadingConsume > 0) {
          WebLogger.infoWithTag(TAG, "onPageFinished() \u52a0\u8f7d\u65f6\u95f4 = " + loadingConsume);
          if (statsReporter != null) {
            statsReporter.reportLoadFinish(url1);
            statsReporter.reportH5Consume(loadingConsume, url1);
          }
        }

        try {
          webView.evaluateJavascript("javascript:(function(){return (performance.timing.loadEventStart - performance.timing.fetchStart);})();", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String receiver) {
              try {
                // The page's timing difference in ms is parsed as a double and truncated: "1234.5"
                // reports 1234.
                double time = Double.parseDouble(isNumeric(receiver) ? new BigDecimal(receiver).toPlainString() : receiver);
                if (time > 0.0) {
                  WebLogger.errorWithTag(TAG, "onPageFinished() \u767d\u5c4f\u65f6\u95f4 = " + time);
                  statsReporter.reportDomInteractiveTime((int) time, url1);
                }
              } catch (Exception e) {
              }
            }
          });
        } catch (Exception e) {
        }

        if (statsReporter != null) {
          statsReporter.refreshStayTimeData(url1, "", System.currentTimeMillis());
        }
        if (h5Callback != null) {
          h5Callback.onPageFinished(view, url1);
        }
        // Scene events are sent only when the host activity is an XWebActivity.
        if (mActivity != null && mActivity instanceof XWebActivity && statsReporter != null) {
          statsReporter.mgdcEnterScene();
          statsReporter.setMgdcUrl(url1);
          statsReporter.mgdcOnEvent("page");
        }
      }
      // Runs on every finish event, whatever the progress.
      forceGrayMode();
    }

    @Override
    public boolean shouldOverrideUrl(String url1) {
      // Inline image data URLs skip parameter parsing and scheme handling.
      if (!(url1.toLowerCase().contains("data:image") || url1.toLowerCase().contains("data%3aimage"))) {
        JumpAction jumpAction = JumpAction.urlToJumpAction(url1);
        if (jumpAction != null && jumpAction.params != null) {
          // isHideNavBar=1 hides the title bar and any other value shows it; isFullScreen=1 makes
          // the status bar transparent.
          if (jumpAction.params.containsKey(HIDE_NAV_BAR_PARAM)) {
            boolean hide = TextUtils.equals(jumpAction.params.get(HIDE_NAV_BAR_PARAM), "1");
            setTitleBarHidden(hide);
          }

          if (jumpAction.params.containsKey(FULL_SCREEN_PARAM)) {
            fullScreenMode = TextUtils.equals(jumpAction.params.get(FULL_SCREEN_PARAM), "1");
            setStatusBarTransparent(getActivity2(), fullScreenMode);
          }
        }
        if (handleSchemeOrDownload(url1)) {
          return true;
        }
      }
      return super.shouldOverrideUrl(url1);
    }

    @Override
    public void onPageStarted(WebView view, String url1, Bitmap icon) {
      super.onPageStarted(view, url1, icon);
      // Clears the share URL at each page start and blocks network images until the page finishes.
      shareUrl = "";
      webView.getSettings().setBlockNetworkImage(true);
      if (!TextUtils.isEmpty(url1)) {
        PrefsKeys.putString("last_fail_h5url", url1);
        if (statsReporter != null) {
          statsReporter.reportLoadStart(url1);
        }

        urlTimestamps.put(url1, System.currentTimeMillis());
        // From the second distinct URL on, each start posts the stay time of the previous page.
        if (urlTimestamps.size() > 1 && statsReporter != null) {
          statsReporter.postStayTime();
        }

        // With checkUrlParams, a missing parameter counts as "not 1": the title bar is shown and
        // full screen is off.
        if (checkUrlParams) {
          Uri uri = Uri.parse(url1);
          String hideStr = uri.getQueryParameter(HIDE_NAV_BAR_PARAM);
          boolean hide = TextUtils.equals(hideStr, "1");
          setTitleBarHidden(hide);

          String param = uri.getQueryParameter(FULL_SCREEN_PARAM);
          fullScreenMode = TextUtils.equals(param, "1");
          setStatusBarTransparent(getActivity2(), fullScreenMode);

        }
        if (appConfig.isOfflinePackage() && statsReporter != null) {
          statsReporter.reportH5OfflinePackStart(url);
        }

        if (appConfig.isFallback() && statsReporter != null) {
          statsReporter.reportH5Fallback(url);
        }
      }
      if (h5Callback != null) {
        h5Callback.onPageStarted(view, url1, icon);
      }
      forceGrayMode();
    }

    /**
     * Only an error for the main url switches to the no-network view; errors from sub-resources
     * are passed to the host only.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
      super.onReceivedHttpError(view, request, errorResponse);
      if (request != null) {
        if (request.getUrl() != null) {
          if (TextUtils.equals(request.getUrl().toString(), url)) {
            noNetworkView.setVisibility(View.VISIBLE);
            webViewContainer.setVisibility(View.GONE);
          }
        }
      }
      if (h5Callback != null) {
        h5Callback.onReceivedHttpError(view, request, errorResponse);
      }
    }

    /**
     * Reports the failure, with error code and text from API 23 (M) on; restores the title bar
     * unless it is force-hidden, and shows the no-network view when NetworkMonitor reports type 2.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      super.onReceivedError(view, request, error);
      if (isDestroyed()) {
        return;
      }
      if (statsReporter != null) {
        statsReporter.reportLoadFail(url);
        if (error != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          statsReporter.reportUeecFail(url, error.getErrorCode(), error.getDescription().toString());
        } else {
          statsReporter.reportUeecFail(url, 0, "onReceivedError");
        }

      }

      if (!forceHideTitleBar && titleBar.getVisibility() != View.VISIBLE) {
        titleBar.setVisibility(View.VISIBLE);
      }
      if (NetworkMonitor.getCurrentNetworkType() == 2) {
        noNetworkView.setVisibility(View.VISIBLE);
        webViewContainer.setVisibility(View.GONE);
      }
      if (h5Callback != null) {
        h5Callback.onReceivedError(view, request, error);
      }
    }

    /**
     * Order: stats, then default-scheme URLs with an app id switch apps, then the host may claim
     * the URL, then shielding applies unless whiteList is 1, and finally the base class decides.
     */
    @Override
    public boolean shouldOverrideUrlLoading(@NonNull WebView view, String url1) {
      reportPageStay(url1, 0L);
      pageStartTime = System.currentTimeMillis();
      reportPageEvent(url1, "overrideUrl");
      boolean isDefalultScheme = XWebHelper.isDefaultScheme(url1);
      String appID = XWebHelper.getAppIdFromUrl(url1);
      if (isDefalultScheme && !TextUtils.isEmpty(appID)) {
        return reloadWithAppConfig(url1);
      }
      if (h5Callback != null && h5Callback.shouldOverrideUrlLoading(view, url1)) {
        return true;
      }
      if (whiteList != 1 && shouldShieldScheme(url1)) {
        return true;
      }

      return super.shouldOverrideUrlLoading(view, url1);

    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
      super.onReceivedTitle(view, title);
      WebLogger.infoWithTag(TAG, "onReceivedTitle() aTitle:" + title);
      setWebTitle(title);
    }

  }

  /**
   * Handles payment requests from the page. JsParameterPay requests are validated by isInvalidPay
   * and report through pull_sdk and pay_result; JsParameterIap requests record the order through
   * markPayStarted. Results return through onActivityResult, the pay broadcast, or handler
   * messages.
   */
  public class MyH5PayCallback implements H5PayCallback {

    public MyH5PayCallback() {
    }

    /**
     * 200 opens the completed page, if one is given, and refreshes user info; 500 shows a cancel
     * toast; other states show a failure toast.
     */
    public final void onIabResult(String completedPageUrl, PayResult result) {
      int state = result.state;
      if (state == 200) {
        if (!TextUtils.isEmpty(completedPageUrl)) {
          PageRouter.startPageByUrl(mActivity, completedPageUrl);
        }
        notifyPayCompleted();
      } else if (state == 500) {
        ToastUtil.show(getString(R.string.pay_cancel));
      } else {
        ToastUtil.show(getString(R.string.failed_open_vip));
      }
    }

    /**
     * Builds the message on a worker thread and sends it to the fragment's handler.
     */
    public final void postPayBack(final int backCode, final String backMessage) {
      ThreadManager.execute(new Runnable() {
        @Override
        public void run() {
          Message message = Message.obtain(null, MSG_PAY_BACK);
          Bundle bundle = new Bundle();
          bundle.putInt("backCode", backCode);
          bundle.putString("message", backMessage);
          if (message != null) {
            message.setData(bundle);
            sendMessage(message);
          }
        }
      });
    }

    /**
     * Requires both sdkData and an order id; records them and returns true.
     */
    @Override
    public boolean onSdkPayLegacy(@Nullable JsParameterIap iap) {
      if (isDestroyed())
        return false;
      clearPayState();
      if (iap == null)
        return false;
      String payTag = iap.sdkData;
      String iapOrderId = iap.o;
      if (TextUtils.isEmpty(payTag) || TextUtils.isEmpty(iapOrderId)) {
        return false;
      }
      pendingPayTag = payTag;
      markPayStarted(iap);
      try {
        onEmptyPayUrl(payTag);
      } catch (Exception e) {
        e.printStackTrace();
      }
      return true;
    }

    /**
     * Keeps the pay parameters for the result report; an exception is reported with its message
     * and clears the pending callback.
     */
    @Override
    public void onSdkPay(@Nullable JsParameterPay pay) {
      if (isInvalidPay(pay)) {
        onPullSdkSuccess("param error", pay);
        clearOrderId();
        return;
      }
      clearPayState();
      try {
        pendingPayParam = pay;
        onPullSdkSuccessNoAlert(pay);
        onEmptyPayUrl(pay.data.url);
      } catch (Exception e) {
        onPullSdkSuccess(e.getMessage(), pay);
        clearOrderId();
        e.printStackTrace();
      }
    }

    /**
     * Starts a Google Play purchase whose result goes to onIabResult; it returns false in every
     * case.
     */
    @Override
    public boolean onGooglePlayIab(@Nullable JsParameterIap iap) {
      if (iap == null) {
        return false;
      }
      String productId = iap.p;
      final String completed_url = iap.completed_url;
      String iapOrderId = iap.o;
      String renew = iap.renew;
      OrderInfo order = new OrderInfo();
      order.orderId = iapOrderId;
      order.productId = productId;
      order.renew = renew;
      if (statsReporter != null) {
        order.uuid = statsReporter.getUuid();
      }
      BillingFlowListener callback = result -> onIabResult(completed_url, result);
      try {
        MgPay.startGooglePay(getActivity2(), googlePayManager, order, callback);
      } catch (Exception e) {
        WebLogger.errorWithTag(TAG, "onGooglePlayIAB() Exception:" + e.toString());
      }
      return false;
    }

    /**
     * A missing payment app gets a toast and a pull_sdk failure; otherwise startOrderPay begins
     * the payment, and the result returns in onActivityResult.
     */
    @Override
    public void onAlipay(@Nullable JsParameterPay pay) {
      if (isInvalidPay(pay)) {
        onPullSdkSuccess("param error", pay);
        clearOrderId();
        return;
      }
      if (!AlipayInstallChecker.isAlipayInstalled(getActivity2())) {
        String remind = getString(R.string.no_alipay_remind);
        ToastUtil.show(remind);
        onPullSdkSuccess(remind, pay);
        clearOrderId();
        return;
      }

      try {
        pendingPayParam = pay;
        onPullSdkSuccessNoAlert(pay);
        startOrderPay(pay.data.url);
      } catch (Exception e) {
        onPullSdkSuccess(e.getMessage(), pay);
        clearOrderId();
        e.printStackTrace();
      }
    }

    /**
     * Opens the scheme URL from requestOldPayResult in XWebActivity for REQUEST_CODE_PAY; without
     * such a URL nothing further happens.
     */
    @Override
    public void onWebPay(JsParameterPay pay) {
      if (isInvalidPay(pay)) {
        onPullSdkSuccess("param error", pay);
        clearOrderId();
        return;
      }
      if (payEnvironment == null) {
        onPullSdkSuccess("", pay);
        return;
      }
      if (statsReporter != null) {
        String schemeUrl = statsReporter.requestOldPayResult(pay.data.url);
        if (!TextUtils.isEmpty(schemeUrl)) {
          pendingPayParam = pay;
          onPullSdkSuccessNoAlert(pay);
          Bundle bundle = new Bundle();
          bundle.putString("url", schemeUrl);
          jsApiProxy.openForResult("/xweb/XWebActivity", bundle, REQUEST_CODE_PAY);
        }
      }
    }

    @Override
    public void onPayStarted(@Nullable JsParameterIap iap) {
      if (isDestroyed())
        return;
      if (iap == null)
        return;
      markPayStarted(iap);
    }

    /**
     * Loads the completed page after returning from payment, unless orderId matches the static
     * cache or there is no completed URL.
     */
    @Override
    public void onPayPageResume() {
      if (!TextUtils.isEmpty(payOrderIdCache) && TextUtils.equals(orderId, payOrderIdCache)) {
        Logger.debug(TAG, "");
        return;
      }
      if (isDestroyed())
        return;
      if (webView == null) {
        return;
      }
      String completed_url = getCompletedUrl();
      Logger.debug(TAG, "\u652f\u4ed8\u5b8c\u6210payCompleted_url=" + completed_url);
      if (TextUtils.isEmpty(completed_url)) {
        return;
      }
      notifyPayCompleted();
      webView.loadUrl(completed_url);
    }

    @Override
    public void onWebPayLegacy(JsParameterIap iap) {
      if (isDestroyed())
        return;
      if (payEnvironment == null) {
        return;
      }
      if (statsReporter != null) {
        String schemeUrl = statsReporter.requestOldPayResult(iap.payUrl);
        if (!TextUtils.isEmpty(schemeUrl)) {
          Bundle bundle = new Bundle();
          bundle.putString("url", schemeUrl);
          jsApiProxy.openForResult("/xweb/XWebActivity", bundle, REQUEST_CODE_PAY);
        }
      }
    }

    /**
     * A missing payment app is reported through onPullSdk with the reason; otherwise the order is
     * recorded and paid via startOrderPay.
     */
    @Override
    public void onAlipayLegacy(@Nullable JsParameterIap payInfo) {
      if (isDestroyed())
        return;
      if (payInfo == null)
        return;
      if (!AlipayInstallChecker.isAlipayInstalled(getActivity2())) {
        String remind = getString(R.string.no_alipay_remind);
        ToastUtil.show(remind);
        onPullSdk(payInfo, remind);
        return;
      }
      String sdkData = payInfo.sdkData;
      String iapOrderId = payInfo.o;
      if (TextUtils.isEmpty(sdkData) || TextUtils.isEmpty(iapOrderId)) {
        return;
      }
      markPayStarted(payInfo);
      try {
        startOrderPay(sdkData);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    @Override
    public void onPullSdk(@Nullable JsParameterIap payInfo, @Nullable String errDesc) {
      if (isDestroyed())
        return;
      if (payInfo == null)
        return;
      if (statsReporter != null) {
        statsReporter.pullSdk(payInfo, errDesc);
      }
    }

    /**
     * Queries existing purchases and reloads the page when the refresh listener fires.
     */
    @Override
    public boolean onCheckReceipt(@Nullable JsParameterCheckReceipt receipt) {
      CheckReceipt checkReceipt = new CheckReceipt();
      checkReceipt.uuid = receipt.uuid;
      RefreshListener listener = new RefreshListener() {
        @Override
        public void onRefresh() {
          if (webView != null) {
            webView.reload();
          }
        }
      };
      MgPay.queryPurchasesAsync(googlePayManager, checkReceipt, listener);
      return false;
    }

    @Override
    public void onPayInfo(@Nullable JsParameterIap iap) {
      if (!isDestroyed() && iap != null && !TextUtils.isEmpty(iap.sdkData)) {
        markPayStarted(iap);
      }
    }

    /**
     * Needs a payUrl; records the order and registers for the broadcast pay result.
     */
    @Override
    public boolean onH5PayLegacy(@Nullable JsParameterIap iap) {
      if (isDestroyed())
        return false;
      clearPayState();
      if (iap == null)
        return false;
      if (TextUtils.isEmpty(iap.payUrl))
        return false;

      markPayStarted(iap);
      try {
        resetPayState();
      } catch (Exception e) {
        e.printStackTrace();
      }
      return true;
    }

    /**
     * Validation already requires a non-empty URL, so this returns true whenever validation
     * passes.
     */
    @Override
    public boolean onH5Pay(@Nullable JsParameterPay pay) {
      if (isInvalidPay(pay)) {
        onPullSdkSuccess("param error", pay);
        clearOrderId();
        return false;
      }
      clearPayState();
      return !TextUtils.isEmpty(pay.data.url);
    }

    /**
     * Queries SKU details; each result is sent as {"code", "data"} through MSG_QUERY_SKU_COMPLETE,
     * but only while pendingSkuUrl is set. Errors use getPayErrorMessage, so -1011 with no message
     * gives "Not initialized.".
     */
    @Override
    public boolean onGetSkuDetail(@Nullable JsParameterGetSkuDetail detail) {
      SkuDetail skuDetail = new SkuDetail();
      skuDetail.type = detail.type;
      skuDetail.normalProduct = detail.normalProduct;
      skuDetail.renewProduct = detail.renewProduct;

      PayStateListener back = new PayStateListener() {
        @Override
        public void onError(int errCode, String errMsg) {
          if (!TextUtils.isEmpty(pendingSkuUrl)) {
            errMsg = getPayErrorMessage(errCode, errMsg);
            JsonObject obj = new JsonObject();
            obj.addProperty("code", errCode);
            obj.addProperty("data", errMsg);
            Message message = Message.obtain();
            message.what = MSG_QUERY_SKU_COMPLETE;
            message.obj = obj.toString();
            sendMessage(message);
          }
        }

        @Override
        public void onSuccess(String result) {
          if (!TextUtils.isEmpty(pendingSkuUrl)) {
            JsonObject obj = new JsonObject();
            obj.addProperty("code", "200");
            obj.addProperty("data", result);
            Message message = Message.obtain();
            message.what = MSG_QUERY_SKU_COMPLETE;
            message.obj = obj.toString();
            sendMessage(message);
          }
        }
      };

      MgPay.querySkuDetails(googlePayManager, skuDetail, back);
      return false;
    }

    @Override
    @WithTryCatchRuntime
    public void onGooglePay(JsParameterPay mgopay) {
      if (isInvalidPay(mgopay)) {
        onPullSdkSuccess("param error", mgopay);
        clearOrderId();
        return;
      }
      try {
        // data.url holds JSON for the purchase, parsed into product id, order id and renew flag.
        JsParameterIap iap = JsonUtils.fromJson(mgopay.data.url, JsParameterIap.class);
        if (iap == null) {
          onPullSdkSuccess("param error", mgopay);
          clearOrderId();
          return;
        }
        String productId = iap.p;
        String iapOrderId = iap.o;
        String renew = iap.renew;
        OrderInfo order = new OrderInfo();
        order.orderId = iapOrderId;
        order.productId = productId;
        order.renew = renew;
        if (statsReporter != null) {
          order.uuid = statsReporter.getUuid();
        }
        // The result goes to the handler (MSG_PAY_GP_RESULT) and then to handleGooglePayResult,
        // which answers the page.
        BillingFlowListener callback = result -> postGooglePayResult(result);
        pendingPayParam = mgopay;
        onPullSdkSuccessNoAlert(mgopay);
        MgPay.startGooglePay(getActivity2(), googlePayManager, order, callback);
      } catch (Exception e) {
        onPullSdkSuccess("param error", mgopay);
        clearOrderId();
      }
    }

    @Override
    public void onExternalPay(@Nullable JsParameterPay payInfo) {
      if (isInvalidPay(payInfo)) {
        onPullSdkSuccess("param error", payInfo);
        clearOrderId();
        return;
      }
      // Marks that a pay return is expected and keeps the pay parameters for later reports.
      payReturnPending = true;
      pendingPayParam = payInfo;
      onPullSdkSuccessNoAlert(payInfo);
      clearPayCallback();
    }

    @Override
    public boolean onCheckPayInfo(@Nullable JsParameterIap payInfo) {
      if (isDestroyed())
        return false;
      return payInfo != null;
    }

    @Override
    public void onWeixinSignResume() {
      if (isDestroyed())
        return;
      if (webView == null) {
        return;
      }
      // Clears the page's pending sign check first, then loads the completed page if one was
      // recorded.
      webView.loadUrl("javascript:AphonePay.clearCheckWeixinSign();");
      String completed_url = getCompletedUrl();
      Logger.debug(TAG, "\u652f\u4ed8\u5b8c\u6210payCompleted_url=" + completed_url);
      if (TextUtils.isEmpty(completed_url)) {
        return;
      }
      notifyPayCompleted();
      webView.loadUrl(completed_url);
    }

    @Override
    public void onPayReport(@Nullable JsParameterPay pay) {
      if (isInvalidPay(pay)) {
        onPullSdkSuccess("param error", pay);
        clearOrderId();
        return;
      }

      onPullSdkSuccessNoAlert(pay);
    }

    @Override
    public boolean onExternalPayLegacy(@Nullable JsParameterIap iap) {
      if (isDestroyed())
        return false;
      if (iap == null)
        return false;
      payReturnPending = true;
      markPayStarted(iap);
      clearPayCallback();
      return true;
    }

    /**
     * Reports the SDK pull, stores the order id and completed URL that the result handlers use,
     * and sets the flag that makes onStop refresh user info.
     */
    public final void markPayStarted(@Nullable JsParameterIap iap) {
      if (iap == null)
        return;
      if (isDestroyed())
        return;
      onPullSdk(iap, null);
      orderId = iap.o;
      completedUrl = iap.completed_url;
      shouldNotifyPayCompleted = true;
    }

    /**
     * True when the fragment is destroyed, the request is null, or it has no data or no URL.
     */
    public final boolean isInvalidPay(@Nullable JsParameterPay payInfo) {
      if (!isDestroyed() && payInfo != null) {
        JsParameterPay.Data data = payInfo.data;
        if (data != null && !TextUtils.isEmpty(data.url)) {
          return false;
        }
      }
      return true;
    }

    public final void postGooglePayResult(PayResult payResult) {
      Message message = Message.obtain();
      message.what = MSG_PAY_GP_RESULT;
      message.obj = payResult;
      sendMessage(message);
    }
  }

  /**
   * Handles only APK downloads. Google Play channel builds close the page instead; other builds
   * ask first. Cancel on an ad page records a conversion; confirm starts the download through
   * statsReporter and, for ads, keeps the URL for reportAdDownload.
   */
  public class DownloadHandler implements DownloadListener {

    @Override
    public void onDownloadStart(final String url2, String userAgent, String contentDisposition, String mimetype, long contentLength) {
      if (isDestroyed()) {
        return;
      }
      if (!isApkDownload(url2, mimetype)) {
        return;
      }
      if (statsReporter != null && statsReporter.isGooglePlayChannel()) {
        closePage();
        return;
      }

      if (confirmDialog != null && confirmDialog.isShowing()) {
        confirmDialog.dismiss();
      }
      confirmDialog = new CommonDialog(mActivity);

      confirmDialog.setContent(getString(R.string.confirm_download))
          .setLeftTextRes(R.string.me_setting_confirm_dialog_btn_cancel)
          .setRightTextRes(R.string.reboot_app_dlg_btn_ok)
          .setCancelableOption(true)
          .setOutsideTouchCancelable(true)
          .setButtonListener(new CommonDialog.DialogButtonListener(confirmDialog) {
            @Override
            public void onLeftButtonClicked() {
              super.onLeftButtonClicked();
              if (isAd && statsReporter != null) {
                statsReporter.attachConvertion(adUuid);
              }
            }

            @Override
            public void onRightButtonClicked() {
              super.onRightButtonClicked();
              if (isAd) {
                pendingDownloadUrl = url2;
              }
              if (statsReporter != null) {
                statsReporter.startApkDownload3(adUuid, url2);
              }
            }
          });

      confirmDialog.showIfActivityAlive();
    }

  }

}
