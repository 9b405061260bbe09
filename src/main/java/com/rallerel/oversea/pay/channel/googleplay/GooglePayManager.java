/*
 * Wraps Google Play Billing for an in-app pay flow: init connects a BillingClient, and once setup
 * reports OK it picks a pay process and runs any queued product query. Purchases are posted to the
 * backend notify URL with their signature and device ids. The body is first saved in shared
 * preferences under the DeviceInfo uuid, deleted when the backend answers errno "0", and
 * resubmitted by queryPurchasesAsync if it is still there. Failed notifies are retried on the
 * main-thread handler, and results reach the caller as PayResult objects posted to the main
 * thread.
 */
package com.rallerel.oversea.pay.channel.googleplay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import app.billing.SkuDetail;
import billing.BillingFlowListener;
import pay.googleplay.closure.BillingClientProxy;

import com.alibaba.fastjson.JSON;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.oversea.pay.PayConstants;
import com.rallerel.oversea.pay.bean.OrderInfo;
import com.rallerel.oversea.pay.bean.PayResult;
import com.rallerel.oversea.pay.channel.googleplay.bean.CheckReceipt;
import com.rallerel.oversea.pay.channel.googleplay.bean.GoogleNotify;
import com.rallerel.oversea.pay.channel.googleplay.bean.GoogleParameter;
import com.rallerel.oversea.pay.channel.googleplay.version.ProductPayProcess;
import com.rallerel.oversea.pay.channel.googleplay.version.SkuPayProcess;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpParams.Type;

import app.device.DeviceInfo;
import app.device.Logger;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import app.http.trace.HttpClient;

import org.json.JSONObject;

import app.prefs.SharedPrefsUtil;

import download.dialog.DownloadLoadingDialog;

public class GooglePayManager {
    public static final String TAG = "GooglePayManager";
    /**
     * Timeout passed to the HTTP client for both the first notify post and the resubmission of a
     * saved body.
     */
    public static final int TIMEOUT_MS = 10000;
    public static final int RETRY_DELAY_MS = 1000;
    /**
     * Caps the retries in payNotifyGoogle: with retryCount starting at 0, up to 5 delayed retries
     * run, so a purchase is posted at most 6 times before onFailed.
     */
    public static final int MAX_RETRY_COUNT = 5;

    /**
     * Held softly, so it may be cleared at any time; code that needs the context checks
     * hasValidContext first.
     */
    private SoftReference<Context> contextRef;
    private BillingClient billingClient;
    private HttpClient httpClient;
    /**
     * Set by every querySkuDetails call and handed to the pay process when the query finally runs,
     * possibly later, from the setup callback.
     */
    private PayStateListener skuDetailListener;
    /**
     * Product and subscription ids are kept between calls so that a query requested before setup
     * finished can be run by onBillingSetupFinished.
     */
    private final List<String> skuIds = new ArrayList<>();
    private final List<String> subsIds = new ArrayList<>();
    private DownloadLoadingDialog loadingDialog;
    private BillingFlowListener payResultListener;
    /**
     * Created in init on the main looper and nulled in destroy; every retry, result dispatch and
     * refresh goes through it, so nothing is posted while it is null.
     */
    private Handler handler;
    private boolean isNewPayFlow;
    /**
     * Stays null until billing setup reports OK; launchBillingFlow, querySkuDetailsAsync and
     * queryPurchasesAsync do nothing while it is null.
     */
    private BillingClientProxy payProcess;

    /**
     * Set true only when payNotifyGoogleCheck has a parsable saved body to resend, and cleared by
     * ReceiptCheckCallback so that only one refresh is signalled for that resubmission.
     */
    private boolean checkingReceipt = false;
    /**
     * One counter is shared by every purchase being notified and reset only in launchBillingFlow,
     * so retries for several purchases in one batch all count against the same limit.
     */
    private int retryCount = 0;

    /**
     * The pay process is chosen only after a successful setup, and the queued query runs right
     * after it because querySkuDetailsAsync needs payProcess.
     */
    private final BillingClientStateListener billingStateListener = new BillingClientStateListener() {
        @Override
        public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
            Logger.log(TAG, "onBillingSetupFinished - 成功连接");
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                initPayProcess();
                querySkuDetailsAsync();
            }
        }

        // A disconnect is only logged; no reconnection is attempted here.
        @Override
        public void onBillingServiceDisconnected() {
            Logger.log(TAG, "onBillingServiceDisconnected - 断开连接");
        }
    };
    private final PurchasesUpdatedListener purchasesUpdatedListener = new PurchaseUpdateHandler(this);

    @WithTryCatchRuntime
    private void initPayProcess() {
        // The pay process depends on whether the billing client reports this feature check as OK;
        // any other response code, or a thrown exception caught by the annotation, leaves the
        // older SkuPayProcess or no process.
        isNewPayFlow = billingClient.isFeatureSupported(
                "fff")
                .getResponseCode() == BillingClient.BillingResponseCode.OK;
        if (isNewPayFlow) {
            payProcess = new ProductPayProcess();
            Logger.log(TAG, "initPayProcess - 新支付流程");
        } else {
            payProcess = new SkuPayProcess();
            Logger.log(TAG, "initPayProcess - 旧支付流程");
        }
    }

    /**
     * googleplay需要在连接成功后才能查询数据，必须在onBillingSetupFinished回调后才可以
     */
    @WithTryCatchRuntime
    private void querySkuDetailsAsync() {
        // With no ids to look up, the query is skipped and the sku listener is not called.
        if (skuIds.isEmpty() && subsIds.isEmpty()) {
            return;
        }
        // Before setup this returns silently; the setup callback repeats the call once payProcess
        // exists.
        if (payProcess == null) {
            return;
        }
        payProcess.queryDetailAsync(billingClient, skuIds, subsIds, skuDetailListener);
    }

    /**
     * Each returned purchase is notified to the backend on its own, and the listener fires once
     * per backend success, so three purchases can complete it up to three times; a notify that
     * finally fails does not call it.
     */
    @WithTryCatchRuntime
    private void handleQueryPurchase(BillingResult billingResult, List<Purchase> list, HandlePurchaseListener listener) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null && !list.isEmpty()) {
            Logger.log(TAG, "onQueryPurchasesResponse - 查询凭据,有订单 size = " + list.size());
            // 处理凭据
            for (Purchase purchase : list) {
                payNotifyGoogle(purchase, new CompletionPurchaseListener(this, listener));
            }
        } else {
            Logger.log(TAG, "onQueryPurchasesResponse - 查询凭据,无订单");
        }
    }

    @WithTryCatchRuntime
    private void handlePurchase(Purchase purchase, HandlePurchaseListener listener) {
        Logger.log(TAG, "handlePurchase - 处理购买");
        if (purchase == null) {
            Logger.log(TAG, "handlePurchase - purchase=null");
            return;
        }
        // 已购买的凭据需要确认或消耗
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // Auto-renewing subscriptions must be acknowledged, while other purchases are consumed
            // so the same one-time product can be bought again.
            if (purchase.isAutoRenewing()) {
                acknowledgePurchase(purchase, listener);
            } else {
                consumePurchase(purchase, listener);
            }
        }
    }

    @WithTryCatchRuntime
    private void showLoadingDialog() {
        // The dialog is built once with the context at that time and reused for later shows.
        if (loadingDialog == null) {
            loadingDialog = new DownloadLoadingDialog(contextRef.get());
        }
        Context context = contextRef.get();
        if (!loadingDialog.isShowing()) {
            // It is shown only when the held context is an Activity that is not destroyed, which
            // also rules out a cleared reference.
            if (context instanceof Activity && !((Activity) context).isDestroyed()) {
                loadingDialog.show();
            }
        }
    }

    @WithTryCatchRuntime
    private void payNotifyGoogle(Purchase purchase, NotifyGoogleListener notifyGoogleListener) {
        HttpParams params = new ImgoHttpParams();
        params.put("purchase", purchase.getOriginalJson(), Type.BODY);
        params.put("signatrue", purchase.getSignature(), Type.BODY);
        // This is the device time at notify, so each retry resends a newer buy_time, while a saved
        // body keeps the time of its last save.
        params.put("buy_time", System.currentTimeMillis(), Type.BODY);
        params.put("ticket", DeviceInfo.getTicket(), Type.BODY);
        params.put("pay_account", DeviceInfo.getUuid(), Type.BODY);
        params.put("channel_id", "GOOGLEPAYI18", Type.BODY);
        params.put("platform", "1036", Type.BODY);
        Logger.log(TAG, "凭据通知发货 payNotifyGoogle params:" + params.getParams(Type.BODY));

        // The body is saved under the uuid key before posting, so one entry exists per uuid and a
        // newer purchase overwrites an older unsent one; without a uuid nothing is saved for later
        // resubmission.
        if (!TextUtils.isEmpty(DeviceInfo.getUuid())) {
            Logger.log(TAG, "凭据通知发货 保存数据 uuid = " + DeviceInfo.getUuid());
            // The saved JSON uses the same field names that payNotifyGoogleCheck reads back
            // through GoogleParameter.
            JSONObject json = new JSONObject(params.getParams(Type.BODY));
            Logger.log(TAG, "凭据通知发货 保存数据 payNotifyGoogle json:" + json);
            //存储订单信息
            if (hasValidContext()) {
                SharedPrefsUtil.putString(contextRef.get(), DeviceInfo.getUuid(), json.toString());
            }
        }

        httpClient.setRetryEnabled(true).setTimeout(TIMEOUT_MS).post(PayConstants.googleNotifyUrl, params, new HttpCallBack<GoogleNotify>() {
            @Override
            public void success(GoogleNotify data) {
                Logger.log(TAG, "凭据通知发货 payNotifyGoogle success:" + data.toString());
                // Only errno "0" counts as delivered; the saved body is kept for any other answer
                // so it can be resent later.
                if (data.errno().equals("0")) {
                    //发货通知成功，则删除订单信息
                    if (!TextUtils.isEmpty(DeviceInfo.getUuid())) {
                        Logger.log(TAG, "凭据通知发货 删除数据 uuid:" + DeviceInfo.getUuid());
                        if (hasValidContext()) {
                            SharedPrefsUtil.removeKey(contextRef.get(), DeviceInfo.getUuid());
                        }
                    }
                    if (notifyGoogleListener != null) {
                        notifyGoogleListener.onSucceed(purchase);
                    }
                } else {
                    // 校验失败时延迟重试，超过最大重试次数则回调失败
                    if (retryCount < MAX_RETRY_COUNT) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                retryCount += 1;
                                payNotifyGoogle(purchase, notifyGoogleListener);
                            }
                        }, RETRY_DELAY_MS);
                    } else {
                        if (notifyGoogleListener != null) {
                            notifyGoogleListener.onFailed(data.toString());
                        }
                    }
                }
            }

            @Override
            public void failed(GoogleNotify data, int errNo, int subErrNo, String errMsg, Throwable e) {
                // Network or HTTP failures follow the same retry path as a rejected answer and
                // share the same counter.
                super.failed(data, errNo, subErrNo, errMsg, e);
                Logger.log(TAG, "凭据通知发货 payNotifyGoogle failed:" + errMsg);
                // 请求失败时延迟重试，超过最大重试次数则回调失败
                if (retryCount < MAX_RETRY_COUNT) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            retryCount += 1;
                            payNotifyGoogle(purchase, notifyGoogleListener);
                        }
                    }, RETRY_DELAY_MS);
                } else {
                    if (notifyGoogleListener != null) {
                        notifyGoogleListener.onFailed(errMsg);
                    }
                }
            }
        });
    }

    @WithTryCatchRuntime
    @MainThread
    public void launchBillingFlow(Activity activity, OrderInfo orderInfo, BillingFlowListener payResultListener) {
        Logger.log(TAG, "launchBillingFlow - 开始支付");
        this.payResultListener = payResultListener;
        // Order id, product id and uuid are all required; a missing one is reported as state -400
        // with the order text appended when an order exists.
        if (orderInfo == null || TextUtils.isEmpty(orderInfo.orderId) || TextUtils.isEmpty(orderInfo.productId) || TextUtils.isEmpty(orderInfo.uuid)) {
            String msg = "商品信息缺失";
            if (orderInfo != null) {
                msg += ":" + orderInfo.toString();
            }
            Logger.log(TAG, "launchBillingFlow - " + msg);
            onPayResultListener(-400, msg);
            return;
        }
        // A new purchase gets a fresh retry budget for its backend notify.
        retryCount = 0;
        // Before billing setup finishes payProcess is null and the call returns without reporting
        // any result.
        if (payProcess != null) {
            payProcess.launchBillingFlow(activity, billingClient, orderInfo, payResultListener);
        }
    }

    @WithTryCatchRuntime
    private void consumePurchase(Purchase purchase, HandlePurchaseListener listener) {
        Logger.log(TAG, "consumePurchase - 确认购买");
        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        billingClient.consumeAsync(consumeParams, (billingResult, purchaseToken) -> onConsumeResponse(listener, billingResult, purchaseToken));
    }

    /**
     * The listener completes whatever the response code is, so a failed consume still counts as
     * done.
     */
    private static void onConsumeResponse(HandlePurchaseListener listener, BillingResult billingResult, String purchaseToken) {
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Logger.log(TAG, "onConsumeResponse: " + responseCode + "---" + purchaseToken);
        if (listener != null) {
            listener.onComplete();
        }
    }

    @WithTryCatchRuntime
    private void acknowledgePurchase(Purchase purchase, HandlePurchaseListener listener) {
        Logger.log(TAG, "acknowledgePurchase - 确认购买");
        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> onAcknowledgeResponse(listener, billingResult));
    }

    /**
     * Like the consume path, completion is signalled for any acknowledgement result.
     */
    private static void onAcknowledgeResponse(HandlePurchaseListener listener, BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Logger.log(TAG, "onAcknowledgePurchaseResponse: " + responseCode + " " + debugMessage);
        if (listener != null) {
            listener.onComplete();
        }
    }

    private void notifySkuSuccess(String serialize) {
        if (skuDetailListener != null) {
            skuDetailListener.onSuccess(serialize);
        }
    }

    private void notifySkuError(int code, String msg) {
        if (skuDetailListener != null) {
            skuDetailListener.onError(code, msg);
        }
    }

    @WithTryCatchRuntime
    private void onPayResultListener(int state, String message) {
        // Results are delivered on the main thread; with no handler, before init or after destroy,
        // the result is dropped.
        if (handler != null) {
            handler.post(() -> dispatchPayResult(state, message));
        }
    }

    /**
     * Resends a saved notify body for the given uuid; it returns without calling the callback when
     * nothing is saved, when the context is gone, or when the body cannot be parsed.
     */
    @WithTryCatchRuntime
    private void payNotifyGoogleCheck(String uuid, HttpCallBack<GoogleNotify> iHttpCallBack) {
        Logger.log(TAG, "检查凭据 payNotifyGoogleCheck uuid = " + uuid);
        String savedBody = "";
        if (hasValidContext()) {
            savedBody = SharedPrefsUtil.getString(contextRef.get(), uuid, "");
        }
        Logger.log(TAG, "检查凭据 payNotifyGoogleCheck savedBody: " + savedBody);
        // The flag is cleared first so that an empty or unparsable body leaves no check marked as
        // running.
        checkingReceipt = false;
        if (savedBody == null || TextUtils.isEmpty(savedBody)) {
            Logger.log(TAG, "检查凭据 payNotifyGoogleCheck empty");
            return;
        }
        Logger.log(TAG, "检查凭据 payNotifyGoogleCheck need try: " + savedBody);
        HttpParams params = new ImgoHttpParams();
        GoogleParameter parameter = JSON.parseObject(savedBody, GoogleParameter.class);
        if (parameter == null) {
            return;
        }
        // Marks the resubmission as running so ReceiptCheckCallback knows to signal a refresh when
        // it succeeds.
        checkingReceipt = true;
        params.put("purchase", parameter.purchase, Type.BODY);
        params.put("signatrue", parameter.signatrue, Type.BODY);
        // The saved buy_time and other fields are resent as stored; unlike payNotifyGoogle, no
        // delayed retry loop follows here.
        params.put("buy_time", parameter.buy_time, Type.BODY);
        params.put("ticket", parameter.ticket, Type.BODY);
        params.put("pay_account", parameter.pay_account, Type.BODY);
        params.put("channel_id", parameter.channel_id, Type.BODY);
        params.put("platform", parameter.platform, Type.BODY);

        Logger.log(TAG, "检查凭据 payNotifyGoogleCheck params: " + params.getParams(Type.BODY));
        httpClient.setRetryEnabled(true).setTimeout(TIMEOUT_MS).post(PayConstants.googleNotifyUrl, params, iHttpCallBack);
    }

    @WithTryCatchRuntime
    public void querySkuDetails(SkuDetail skuDetail, PayStateListener listener) {
        // The listener is replaced on every call, so results of an earlier query that is still
        // running go to the newest listener.
        this.skuDetailListener = listener;
        if (skuDetail == null) {
            // A null request reports -1001 and leaves the previous ids in place.
            notifySkuError(-1001, "数据为空");
            Logger.log(TAG, "querySkuDetails - H5 给的商品列表为空");
            return;
        }
        Logger.log(TAG, "querySkuDetails - H5 给商品列表供客户端查询 skuDetail = " + skuDetail.toString());

        // 查询 SKU
        skuIds.clear();
        if (skuDetail.normalProduct != null && !skuDetail.normalProduct.isEmpty()) {
            skuIds.addAll(skuDetail.normalProduct);
        }

        // 查询 绑定SKU的订阅
        subsIds.clear();
        if (skuDetail.renewProduct != null && !skuDetail.renewProduct.isEmpty()) {
            subsIds.addAll(skuDetail.renewProduct);
        }

        // If the client is not ready yet, -1000 is reported, but the ids stay stored, so a later
        // successful setup still runs the query and the same listener may then also get results.
        if (billingClient != null) {
            if (billingClient.isReady()) {
                querySkuDetailsAsync();
                return;
            }
        }
        notifySkuError(-1000, "支付初始化未完成");
    }

    /**
     * Acts only when a notify body is still saved for the uuid; it then asks the pay process for
     * owned purchases to notify again and also resends the saved body.
     */
    @WithTryCatchRuntime
    public void queryPurchasesAsync(CheckReceipt checkReceipt, RefreshListener refreshListener) {
        if (checkReceipt != null && !TextUtils.isEmpty(checkReceipt.uuid)) {
            Logger.log(TAG, "queryPurchasesAsync - H5 触发检查凭据，并发起提交; checkReceipt = " + checkReceipt.toString());
            String uuid = checkReceipt.uuid;

            //检查之前的存留订单
            String savedBody = "";
            if (hasValidContext()) {
                savedBody = SharedPrefsUtil.getString(contextRef.get(), uuid, "");
            }
            // The flag is reset before deciding, so an earlier check that never finished does not
            // trigger a refresh later.
            checkingReceipt = false;
            if (savedBody == null || TextUtils.isEmpty(savedBody)) {
                Logger.log(TAG, "检查凭据 queryPurchasesAsync 没有失败的支付凭据");
                return;
            }

            Logger.log(TAG, "检查凭据 queryPurchasesAsync 存在失败的支付凭据");
            if (payProcess != null) {
                payProcess.queryPurchaseAsync(billingClient, (billingResult, list) ->
                        onQueryPurchasesResult(refreshListener, billingResult, list)
                );
            }
            if (!TextUtils.isEmpty(uuid)) {
                //补偿未发货的订单
                payNotifyGoogleCheck(uuid, new ReceiptCheckCallback(this, uuid, refreshListener));
            }
        } else {
            Logger.log(TAG, "queryPurchasesAsync - H5 触发检查凭据，并发起提交; checkReceipt=null or uuid=null");
        }
    }

    /**
     * Each backend success for a re-found purchase posts a refresh to the main thread.
     */
    private void onQueryPurchasesResult(RefreshListener refreshListener, BillingResult billingResult, List<Purchase> list) {
        handleQueryPurchase(billingResult, list, () -> postRefresh(refreshListener));
    }

    private void postRefresh(RefreshListener refreshListener) {
        if (handler != null) {
            handler.post(() -> notifyRefresh(refreshListener));
        }
    }

    private static void notifyRefresh(RefreshListener refreshListener) {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /**
     * These static bridges let the helper listener classes in this package call private methods
     * and read or set private fields of a given manager.
     */
    static void notifyPayResult(GooglePayManager pm, int code, String msg) {
        pm.onPayResultListener(code, msg);
    }

    /**
     * The loading dialog shown during a purchase is dismissed before the result is passed on,
     * whatever the result code.
     */
    private void dispatchPayResult(int code, String msg) {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
        if (payResultListener != null) {
            PayResult result = new PayResult();
            result.state = code;
            result.result = msg;
            payResultListener.onPayResult(result);
        }
    }

    static void notifyPurchase(GooglePayManager pm, Purchase purchase, NotifyGoogleListener l) {
        pm.payNotifyGoogle(purchase, l);
    }

    static Handler getHandler(GooglePayManager pm) {
        return pm.handler;
    }

    static SoftReference<Context> getContextRef(GooglePayManager pm) {
        return pm.contextRef;
    }

    static void showLoadingFor(GooglePayManager pm) {
        pm.showLoadingDialog();
    }

    static boolean isContextValidFor(GooglePayManager pm) {
        return pm.hasValidContext();
    }

    static boolean isCheckingReceiptOf(GooglePayManager pm) {
        return pm.checkingReceipt;
    }

    /**
     * Returns the value it stored so callers can use it in an expression.
     */
    static boolean setCheckingReceipt(GooglePayManager pm, boolean value) {
        pm.checkingReceipt = value;
        return value;
    }

    private boolean hasValidContext() {
        return contextRef != null && contextRef.get() != null;
    }

    /**
     * Removing handler callbacks drops any pending notify retries and result posts, so a retry
     * scheduled before destroy never runs.
     */
    public void destroy() {
        Logger.log(TAG, "destroy");
        skuIds.clear();
        subsIds.clear();
        if (payProcess != null) {
            payProcess.clear();
        }
        if (contextRef != null) {
            if (contextRef.get() != null) {
                contextRef.clear();
            }
        }
        httpClient = null;
        payResultListener = null;
        skuDetailListener = null;

        // The client is ended and released only when it is ready; otherwise the reference is kept,
        // and init then builds a new client because its guard also checks isReady.
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
            billingClient = null;
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
    }

    public void init(Context context) {
        // A second init while connected is ignored, so the first context and HTTP client stay in
        // use.
        if (billingClient != null && billingClient.isReady()) {
            Logger.log(TAG, "init - 已经初始化");
            return;
        }
        Logger.log(TAG, "init - 开始初始化");
        contextRef = new SoftReference<>(context);
        httpClient = new HttpClient(context);
        isNewPayFlow = false;
        // Pending purchases are enabled for one-time products, so such purchases can reach the
        // update listener in a non-PURCHASED state.
        billingClient = BillingClient.newBuilder(context).setListener(purchasesUpdatedListener).enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build();
        billingClient.startConnection(billingStateListener);
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Signals that handling of one purchase has finished; called once per handled purchase.
     */
    public interface HandlePurchaseListener {
        void onComplete();
    }

    /**
     * Receives the final result of one backend notify: success with the purchase, or failure with
     * the response text or error message after the retries run out.
     */
    public interface NotifyGoogleListener {
        void onSucceed(Purchase purchase);

        void onFailed(String json);
    }
}
