/*
 * Handles payment requests from the embedded web page for the hosting fragment. It routes each
 * request to the WeChat app, WeChat H5 pay, Alipay, a background bank pay task, a jump helper or
 * Google Play billing. Most entry points return early when the fragment is finishing. Before
 * starting a payment they call saveIapInfo, which reports a purchase event and stores the offer
 * id, the result URL and a refresh-on-stop flag on the fragment. onPayFinish and onWeixinPayFinish
 * later read that URL back through getPayResultUrl. Google Play purchases are consumed and then
 * confirmed with the server, and sku details are returned to a page JavaScript callback.
 */
package com.cyvenor.ui.browser;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.global.GlobalConstants;
import com.rallerel.imgo.h5.H5JsCallback;
import com.rallerel.imgo.h5.callback.H5PayCallback;
import com.rallerel.imgo.h5.callback.param.JsParameterCheckReceipt;
import com.rallerel.imgo.h5.callback.param.JsParameterGetSkuDetail;
import com.rallerel.imgo.h5.callback.param.JsParameterIap;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.PendingRequestCache;
import com.rallerel.imgo.receiver.CCBNotifyReceiver;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.imgo.util.LogUtil;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.mpdt.statistics.vip.VipBuyEvent;
import com.rallerel.mpdt.statistics.vip.VipStatistics;
import com.cyvenor.common.jump.PayJumpHelper;
import com.cyvenor.h5.ImgoWebJavascriptImpl;
import com.cyvenor.iab.IabHelper;
import com.cyvenor.iab.IabResult;
import com.cyvenor.iab.Inventory;
import com.cyvenor.iab.bean.Purchase;
import com.rallerel.imgo.AppContext;
import com.cyvenor.ui.browser.bean.GoogleNotify;
import com.tencent.mm.opensdk.modelbiz.OpenWebview;

import java.util.List;

class WebViewFragment$28
  implements H5PayCallback
{
  final WebViewFragment this$0;

  WebViewFragment$28(WebViewFragment fragment) {
    this$0 = fragment;
  }
  
  @Override
  public void onWeixinPayFinish() {
    // A finishing fragment can no longer show pages, so late pay callbacks are dropped here.
    if (this.this$0.isFinishing())
      return; 
    if (this.this$0.webView == null)
      return; 
    // Runs the page script before the result check below, so it also runs when no result URL was
    // saved.
    this.this$0.webView.loadUrl("javascript:AphonePay.clearCheckWeixinSign();");
    String resultUrl = this.this$0.getPayResultUrl();
    LogUtil.log("WebViewFragment", "支付完成payCompleted_url=" + resultUrl);
    // The result URL is the completed_url stored by saveIapInfo; with none stored, user info is
    // not refreshed and nothing is loaded.
    if (TextUtils.isEmpty(resultUrl))
      return; 
    this.this$0.refreshUserInfo();
    this.this$0.webView.loadUrl(resultUrl);
  }
  
  @Override
  public void onAlipay(@Nullable JsParameterIap iap) {
    if (this.this$0.isFinishing())
      return; 
    if (iap == null)
      return; 
    String sdkData = iap.sdkData;
    String offerId = iap.o;
    // Both the SDK payload and the offer id are required; a request missing either is ignored and
    // nothing is reported.
    if (TextUtils.isEmpty(sdkData) || TextUtils.isEmpty(offerId))
      return; 
    // Stores the offer and result URL before handing off, so a later onPayFinish can load the
    // result page.
    saveIapInfo(iap);
    try {
      this.this$0.payWithAlipay(sdkData);
      return;
    } catch (Exception e) {
      e.printStackTrace();
      return;
    } 
  }
  
  @Override
  public void onPayFinish() {
    if (this.this$0.isFinishing())
      return; 
    if (this.this$0.webView == null)
      return; 
    // Same flow as onWeixinPayFinish, but without the page script call.
    String resultUrl = this.this$0.getPayResultUrl();
    LogUtil.log("WebViewFragment", "支付完成payCompleted_url=" + resultUrl);
    if (TextUtils.isEmpty(resultUrl))
      return; 
    this.this$0.refreshUserInfo();
    this.this$0.webView.loadUrl(resultUrl);
  }
  
  @Override
  public void onRecordPay(@Nullable JsParameterIap iap) {
    if (this.this$0.isFinishing())
      return; 
    if (iap == null)
      return; 
    // Only records the purchase info and report; no payment is started.
    saveIapInfo(iap);
  }
  
  @Override
  public boolean onWeixinPay(@Nullable JsParameterIap iap) {
    if (this.this$0.isFinishing())
      return false; 
    // wxApi must be initialized before isWXAppInstalled is read on it.
    this.this$0.initWxApi();
    if (!this.this$0.wxApi.isWXAppInstalled()) {
      String message = AppContext.getContext().getString(R.string.no_weixin_remind);
      ToastUtils.show(message);
      // reportVipBuy returns at once for a null iap, so this report only happens when the page
      // sent parameters. The toast text is reported as the error message.
      reportVipBuy(iap, message);
      return false;
    } 
    if (iap == null)
      return false; 
    String sdkData = iap.sdkData;
    String offerId = iap.o;
    WebViewFragment localWebViewFragment = this.this$0;
    if (TextUtils.isEmpty(sdkData) || TextUtils.isEmpty(offerId))
      return false; 
    // The SDK payload is also kept on the fragment as the order number.
    localWebViewFragment.payOrderNo = sdkData;
    saveIapInfo(iap);
    try {
      this.this$0.payWithWeixin(sdkData);
      // Returns true whenever validation passed, even when payWithWeixin throws.
      return true;
    } catch (Exception e) {
      e.printStackTrace();
      return true;
    } 
  }
  
  @Override
  public boolean onWeixinH5Pay(@Nullable JsParameterIap iap) {
    if (this.this$0.isFinishing())
      return false; 
    this.this$0.initWxApi();
    if (!this.this$0.wxApi.isWXAppInstalled()) {
      String message = AppContext.getContext().getString(R.string.no_weixin_remind);
      ToastUtils.show(message);
      reportVipBuy(iap, message);
      return false;
    } 
    if (iap == null)
      return false; 
    // H5 pay needs only payUrl, not sdkData or the offer id.
    String payUrl = iap.payUrl;
    if (TextUtils.isEmpty(payUrl))
      return false; 
    saveIapInfo(iap);
    try {
      OpenWebview.Req req = new OpenWebview.Req();
      req.url = payUrl;
      // prepareWxPay runs before the request is sent, so fragment-side setup is done before WeChat
      // opens the pay URL.
      this.this$0.prepareWxPay();
      this.this$0.wxApi.sendReq(req);
      return true;
    } catch (Exception e) {
      e.printStackTrace();
      return true;
    } 
  }
  
  @Override
  public boolean onBraroTro(@Nullable JsParameterIap iap) {
    if (this.this$0.isFinishing())
      return false; 
    if (iap == null)
      return false; 
    // Flags the fragment before the task is queued, so a result arriving from the task finds the
    // flag set.
    this.this$0.canHandlePay = true;
    saveIapInfo(iap);
    // The pay task runs on the shared executor, off the calling thread; payUrl and sdkData are
    // passed unchecked and may be empty.
    ThreadManager.getCommonExecutorService().execute(new CCBNotifyReceiver.PayTask(this.this$0.activity, iap.payUrl, iap.sdkData));
    return true;
  }
  
  @Override
  public boolean onJumpPay(@Nullable JsParameterIap iap) {
    if (this.this$0.isFinishing())
      return false; 
    if (iap == null)
      return false; 
    // No saveIapInfo call here, so no result URL, offer id or purchase report is stored for jump
    // payments.
    PayJumpHelper.jump(this.this$0.activity, iap);
    return true;
  }
  
  @Override
  public void onOpenVipPage(JsParameterIap iap) {
    if (this.this$0.isFinishing())
      return; 
    if (this.this$0.vipStatistics == null)
      return; 
    VipStatistics.setEntry("1");
    // Builds the VIP page URL from the page-supplied pay URL, the pay source, the device uuid and
    // id, and fixed tags. It is opened with request code 201, so the result comes back to the
    // fragment under that code.
    String pageUrl = this.this$0.vipStatistics.buildPayUrl(iap.payUrl, GlobalConstants.PAY_SOURCE, DeviceUtil.getUuid(), DeviceUtil.getDeviceId(), "ACT_D", "", "", "", "", "", "", "", "vip", "0", "", "");
    this.this$0.openUrlInActivity(pageUrl, 201);
  }
  
  @Override
  public boolean onGooglePay(@Nullable JsParameterIap iap) {
    if (iap == null)
      return false; 
    // p is sent as the product id, o as the developer payload, and renew picks subscription or
    // one-time purchase below.
    final String productId = iap.p;
    final String completed_url = iap.completed_url;
    String payload = iap.o;
    String renew = iap.renew;
    // On success the purchase is consumed, the server is notified and user info is refreshed. A
    // -1005 response shows the pay-cancel toast, and any other failure shows the open-VIP failure
    // toast.
    IabHelper.OnIabPurchaseFinishedListener purchaseListener = new IabHelper.OnIabPurchaseFinishedListener() {
      @Override
      public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        Log.d("IAB", "Purchase Finish result: " + result + " info: " + purchase);
        if (result.isSuccess()) {
          try {
            // Consumption is asynchronous; if the helper is busy, only the stack trace is printed
            // and the server notification below still goes ahead.
            WebViewFragment$28.this.this$0.iabHelper.consumeAsync(purchase, new IabHelper.OnConsumeFinishedListener() {
                @Override
                public void onConsumeFinished(Purchase consumed, IabResult consumeResult) {
                  if (consumeResult.isSuccess()) {
                    Log.d("IAB", "consume ok");
                  } else {
                    Log.d("IAB", "consume fail");
                  }
                }
              });
          } catch (IabHelper.IabAsyncInProgressException e) {
            e.printStackTrace();
          } 
          // Sends the purchase's original JSON, its signature and the product id; the callback
          // casts every result to GoogleNotify.
          WebViewFragment$28.this.this$0.notifyGooglePay(purchase.getOriginalJson(), purchase.getSignature(), productId, new ImgoHttpCallBack() {
              @Override
              public void failed(@Nullable Object data, int httpStatus, int code, @Nullable String msg, @Nullable Throwable throwable) {
                handleFailed((GoogleNotify) data, httpStatus, code, msg, throwable);
              }

              @Override
              public void previewCache(Object data) {
                handlePreview((GoogleNotify) data);
              }

              @Override
              public void success(Object data) {
                handleNotify((GoogleNotify) data);
              }

              public void handleFailed(@Nullable GoogleNotify notify, int httpStatus, int code, @Nullable String msg, @Nullable Throwable throwable) {
                super.failed(notify, httpStatus, code, msg, throwable);
                ToastUtils.show(AppContext.getContext().getString(R.string.failed_open_vip));
              }
              
              public void handleNotify(GoogleNotify notify) {
                Log.d("IAB", "notify: " + notify.toString());
                // For errno "0", "500", "503", "504" or "505", the cached pending request keyed by
                // the device uuid is removed; any other errno leaves it cached.
                if (notify.errno().equals("0") || notify.errno().equals("500") || notify.errno().equals("503") || notify.errno().equals("504") || notify.errno().equals("505")) {
                  Log.d("IAB", "remove body: " + notify.errno());
                  PendingRequestCache.getInstance().remove(DeviceUtil.getUuid());
                } 
                // The completed page opens whatever the errno was, as long as the page supplied a
                // URL.
                if (!TextUtils.isEmpty(completed_url))
                  WebActivity.open(WebViewFragment$28.this.this$0.activity, completed_url); 
              }
              
              public void handlePreview(GoogleNotify notify) {}
            });
          // Runs as soon as the notify request is started, not when it answers, so the refresh can
          // come before the server result.
          WebViewFragment$28.this.this$0.refreshUserInfo();
        } else if (result.getResponse() == -1005) {
          ToastUtils.show(AppContext.getContext().getString(com.rallerel.player.R.string.pay_cancel));
        } else {
          ToastUtils.show(AppContext.getContext().getString(R.string.failed_open_vip));
        }
      }
    };
    // With no helper, or setup not done, nothing is launched, no toast is shown and the method
    // returns false.
    if (this.this$0.iabHelper != null && this.this$0.iabHelper.isSetupDone()) {
      // Clears the helper's in-progress flag first, so a launch is not refused because of an
      // earlier async operation.
      this.this$0.iabHelper.flagEndAsync();
      try {
        // A null renew fails with a toast. The value "1" starts a subscription flow and any other
        // value a one-time purchase, both with request code 10001.
        if (renew == null) {
          ToastUtils.show(AppContext.getContext().getString(R.string.failed_open_vip));
          return false;
        }
        if (renew.equals("1")) {
          this.this$0.iabHelper.launchSubscriptionPurchaseFlow(this.this$0.activity, productId, 10001, purchaseListener, payload);
        } else {
          this.this$0.iabHelper.launchPurchaseFlow(this.this$0.activity, productId, 10001, purchaseListener, payload);
        }
      } catch (IabHelper.IabAsyncInProgressException e) {
        e.printStackTrace();
      } 
    }
    // Returns false on every path, including after a launch; the outcome reaches only
    // purchaseListener.
    return false;
  }
  
  @Override
  public boolean onCheckReceipt(@Nullable JsParameterCheckReceipt receipt) {
    try {
      // The inventory clean-up and the uuid check below are independent; a helper that is not
      // ready skips only the clean-up.
      if (this.this$0.iabHelper != null && this.this$0.iabHelper.isSetupDone()) {
        this.this$0.iabHelper.queryInventoryAsync(new IabHelper.QueryInventoryFinishedListener() {
            @Override
            public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
              if (result.isSuccess()) {
                Log.d("IAB", "query ok: " + inventory.toString());
                List<Purchase> purchases = inventory.getAllPurchases();
                if (purchases != null) {
                  // Consumes every owned purchase. flagEndAsync before each consumeAsync stops the
                  // next call in the loop being refused while the previous one is still flagged.
                  for (Purchase purchase : purchases) {
                    if (purchase != null)
                      try {
                        WebViewFragment$28.this.this$0.iabHelper.flagEndAsync();
                        Log.d("IAB", "try to consume: " + purchase.getSku());
                        WebViewFragment$28.this.this$0.iabHelper.consumeAsync(purchase, new IabHelper.OnConsumeFinishedListener() {
                              @Override
                              public void onConsumeFinished(Purchase consumed, IabResult consumeResult) {
                                Log.d("IAB", "consume: " + consumeResult.isSuccess());
                              }
                            });
                      } catch (IabHelper.IabAsyncInProgressException e) {
                        e.printStackTrace();
                      }  
                  } 
                } 
              } 
            }
          });
      } 
    } catch (IabHelper.IabAsyncInProgressException localIabAsyncInProgressException) {
      localIabAsyncInProgressException.printStackTrace();
    } 
    // A non-empty uuid asks the server again about a pending Google Pay notification; an empty one
    // skips the check.
    final String uuid = receipt.uuid;
    if (!TextUtils.isEmpty(uuid))
      this.this$0.checkGooglePayNotify(uuid, new ImgoHttpCallBack() {
            @Override
            public void previewCache(Object data) {
              handlePreview((GoogleNotify) data);
            }

            @Override
            public void success(Object data) {
              handleNotify((GoogleNotify) data);
            }

            public void handleNotify(GoogleNotify notify) {
              Log.d("IAB", "check receipt: " + notify.toString() + " isNeedReload:" + WebViewFragment$28.this.this$0.googleRetryPending);
              // Only errno "0" removes the cached request here, a narrower set than the one
              // accepted after a new purchase.
              if (notify.errno().equals("0")) {
                Log.d("IAB", "check receipt ok");
                PendingRequestCache.getInstance().remove(uuid);
              } 
              // googleRetryPending makes the page reload once; clearing it afterwards stops later
              // checks from reloading again.
              if (WebViewFragment$28.this.this$0.webView != null && WebViewFragment$28.this.this$0.googleRetryPending) {
                WebViewFragment$28.this.this$0.webView.reload();
                WebViewFragment$28.this.this$0.googleRetryPending = false;
              } 
            }
            
            public void handlePreview(GoogleNotify notify) {}
          }); 
    return false;
  }
  
  @Override
  public boolean onGetSkuDetail(@Nullable JsParameterGetSkuDetail detail) {
    final H5JsCallback h5JsCallback = this.this$0.webView.getSkuDetailCallBackFun();
    // Sends an error instead of querying when the helper is missing or not set up, or when both
    // product lists are null or empty.
    if (this.this$0.iabHelper == null || !this.this$0.iabHelper.isSetupDone() || ((detail.normalProduct == null || detail.normalProduct.size() <= 0) && (detail.renewProduct == null || detail.renewProduct.size() <= 0))) {
      // Error code: -1011 with no helper, -1006 when billing is not available, and -1005
      // otherwise, which covers a helper not set up or no products.
      int errorCode = -1011;
      if (this.this$0.iabHelper == null) {
        errorCode = -1011;
      } else if (!this.this$0.iabHelper.isBillingAvailable(AppContext.getContext())) {
        errorCode = -1006;
      } else {
        errorCode = -1005;
      } 
      ImgoWebJavascriptImpl.onIABSkuDetailError(h5JsCallback, errorCode);
    } else {
      try {
        // Queries both the normal and the renew product lists; the listener answers the page
        // directly.
        this.this$0.iabHelper.queryInventoryAsync(true, true, detail.normalProduct, detail.renewProduct, new IabHelper.QueryInventoryFinishedListener() {
              @Override
              public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                if (result.isSuccess()) {
                  Log.d("IAB sku", "query ok: " + inventory.getSkuDetails().toString());
                  // Clears the in-progress flag on the success path only, before replying.
                  WebViewFragment$28.this.this$0.iabHelper.flagEndAsync();
                  // The sku details go to the page as their string form; a null inventory is
                  // answered with -1008.
                  if (inventory != null) {
                    h5JsCallback.invoke(inventory.getSkuDetails().toString());
                    return;
                  } 
                  ImgoWebJavascriptImpl.onIABSkuDetailError(h5JsCallback, -1008);
                  return;
                } 
                // A failed query answers -1007 with the text for the billing response code.
                ImgoWebJavascriptImpl.onIABSkuDetailError(h5JsCallback, -1007, IabHelper.getResponseDesc(result.getResponse()));
              }
            });
      } catch (IabHelper.IabAsyncInProgressException e) {
        e.printStackTrace();
        // A busy helper answers -1012 with the exception message.
        ImgoWebJavascriptImpl.onIABSkuDetailError(h5JsCallback, -1012, e.getMessage());
      } 
    } 
    // Always false; the real answer goes through h5JsCallback.
    return false;
  }
  
  /**
   * Shared step before a payment: reports a successful buy attempt, stores the offer id and
   * completed URL on the fragment, and sets refreshOnStop.
   */
  private void saveIapInfo(@Nullable JsParameterIap iap) {
    if (iap == null)
      return; 
    if (this.this$0.isFinishing())
      return; 
    reportVipBuy(iap, null);
    this.this$0.payOfferId = iap.o;
    this.this$0.payResultUrl = iap.completed_url;
    this.this$0.refreshOnStop = true;
  }
  
  private void reportVipBuy(@Nullable JsParameterIap iap, @Nullable String errorMessage) {
    if (this.this$0.isFinishing())
      return; 
    if (iap == null)
      return; 
    boolean bool = TextUtils.isEmpty(errorMessage);
    // Status 0 when errorMessage is empty or null, else 1. sdkData is reported when present, else
    // payUrl. String.valueOf turns a null product id into "null".
    VipBuyEvent.getInstance(AppContext.getContext()).report(bool ? 0 : 1, errorMessage, String.valueOf(iap.p), iap.c, TextUtils.isEmpty(iap.sdkData) ? iap.payUrl : iap.sdkData, iap.o);
  }
}
