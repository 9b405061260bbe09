/*
 * Caches Google Play product details keyed by SKU, answers product detail requests, queries owned
 * purchases of both product types, and starts the purchase screen for an order. queryDetailAsync
 * resets the cache and a count of requested SKUs; handleSkuDetailsResponse fills the cache and
 * reports success only once the cache holds as many entries as were counted. Within this class
 * both detail query paths feed skuQueryUnsupported's non-OK result into their handlers, so callers
 * get the error branches. launchBillingFlow uses a cached entry when present; otherwise it runs
 * the same query-then-pay path, which ends in a -400 result.
 */
package com.rallerel.oversea.pay.channel.googleplay.version;

import android.app.Activity;
import android.text.TextUtils;

import billing.BillingFlowListener;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.rallerel.oversea.pay.R;
import com.rallerel.oversea.pay.bean.OrderInfo;
import com.rallerel.oversea.pay.bean.PayResult;
import com.rallerel.oversea.pay.channel.googleplay.PayStateListener;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import pay.googleplay.closure.BillingClientProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.device.Logger;

import json.JsonUtils;

/**
 * 所有key为SKU
 */
public class SkuPayProcess implements BillingClientProxy {
    /**
     * Shared tag for every log line in this class.
     */
    public static final String TAG = "GooglePayManager";
    /**
     * Filled only by handleSkuDetailsResponse on an OK response, read by launchBillingFlow, and
     * emptied by clear and queryDetailAsync.
     */
    public final Map<String, SkuDetails> skuDetailsMap = new HashMap<>();
    /**
     * Total SKUs requested across both lists. For example, 3 inapp plus 2 subs gives 5: an answer
     * holding 3 entries leaves the map at 3 and sends no callback, and a later answer holding 2
     * brings it to 5 and fires onSuccess with all five.
     */
    public int skuCount = 0;

    @WithTryCatchRuntime
    @Override
    public void clear() {
        skuDetailsMap.clear();
    }

    @WithTryCatchRuntime
    @Override
    public void queryDetailAsync(BillingClient billingClient,
                                 List<String> normalSkuList,
                                 List<String> subSkuList,
                                 PayStateListener callback) {
        // Reset before counting so entries left from an earlier request cannot count toward this
        // request's total.
        skuDetailsMap.clear();
        skuCount = 0;

        // Both lists are counted before either query starts, so the completion check compares
        // against the full total. Duplicates in the input are counted here but share one map key,
        // so the size check cannot match.
        if (normalSkuList != null && !normalSkuList.isEmpty()) {
            skuCount += normalSkuList.size();
        }
        if (subSkuList != null && !subSkuList.isEmpty()) {
            skuCount += subSkuList.size();
        }

        // If both lists are null or empty, no query runs and the callback is never called.
        if (normalSkuList != null && !normalSkuList.isEmpty()) {
            querySkuDetailsAsyncByType(billingClient, "inapp", normalSkuList, callback);
        }
        if (subSkuList != null && !subSkuList.isEmpty()) {
            querySkuDetailsAsyncByType(billingClient, "subs", subSkuList, callback);
        }
    }

    @WithTryCatchRuntime
    private void querySkuDetailsAsyncByType(BillingClient billingClient,
                                          final String skuType,
                                          List<String> skuList,
                                          PayStateListener callback) {
        // A single null or empty SKU rejects the whole list with -1001. With two lists, the
        // callback can get an error for each list.
        if (hasEmptySku(skuList)) {
            if(callback != null){
                callback.onError(-1001, "数据为空");
            }
            return;
        }

        SkuDetailsParams params = SkuDetailsParams.newBuilder().setType(skuType).setSkusList(skuList).build();
        Logger.info(TAG, "querySkuDetailsAsync skuType=" + skuType);
        // Billing 8 has no SKU query (querySkuDetailsAsync was removed): the old flow is answered
        // as not supported, through its own error path.
        handleSkuDetailsResponse(callback, skuQueryUnsupported(), null);
    }

    /**
     * The answer to a SKU query under Billing 8, which dropped querySkuDetailsAsync: the feature is
     * not supported, with no details.
     */
    private static BillingResult skuQueryUnsupported() {
        // The response code is not 0, so any handler given this result takes its default branch.
        return BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED)
                .setDebugMessage("querySkuDetailsAsync is not in Play Billing 8")
                .build();
    }

    /**
     * True for a null list, an empty list, or any null or empty entry.
     */
    private boolean hasEmptySku(List<String> skuList) {
        if (skuList == null || skuList.isEmpty()) {
            return true;
        }
        for (String sku : skuList) {
            if (TextUtils.isEmpty(sku)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 商品信息回调
     */
    public final void handleSkuDetailsResponse(PayStateListener callback, BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        // Code 0 is the OK response; every other code falls to the default branch.
        switch (responseCode) {
            case 0:
                Logger.info(TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                // An OK response with a null or empty list changes nothing and calls no callback.
                if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
                    for (SkuDetails skuDetails : skuDetailsList) {
                        // Entries are keyed by getSku(), so repeated keys occupy one slot toward
                        // skuCount.
                        skuDetailsMap.put(skuDetails.getSku(), skuDetails);
                    }
                    Logger.info(TAG, "onSkuDetailsResponse result=" + billingResult.getResponseCode() + "，list=" + skuDetailsList.toString());
                    // Success fires only when the map size equals skuCount, so one success covers
                    // the answers for both product types together.
                    if (this.skuDetailsMap.size() == this.skuCount) {
                        List<String> data = new ArrayList<>();
                        for (Map.Entry<String, SkuDetails> map : this.skuDetailsMap.entrySet()) {
                            // The order follows HashMap iteration, not the order of the requested
                            // SKUs.
                            data.add(map.getValue().getOriginalJson());
                        }
                        // The payload is a JSON array of each product's original JSON string.
                        String dataStr = JsonUtils.toJson(data, String.class);
                        if(callback != null){
                            callback.onSuccess(dataStr);
                        }
                        Logger.info(TAG, "onSkuDetailsResponse total result=" + billingResult.getResponseCode() + "; list=" + dataStr);
                    }
                }
                break;
            // Any non-OK code reports -1007 with Google's code in the message and leaves the map
            // as it is.
            default:
                if(callback != null){
                    callback.onError(-1007, "google 返回的 errorCode = " + billingResult.getResponseCode());
                }
                Logger.info(TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void queryPurchaseAsync(BillingClient billingClient, PurchasesResponseListener listener) {
        // Two independent queries are made, so the listener is called once per product type, twice
        // per call, in whatever order the answers arrive.
        queryPurchaseAsyncByType(billingClient, listener, "inapp");
        queryPurchaseAsyncByType(billingClient, listener, "subs");
    }

    @WithTryCatchRuntime
    private void queryPurchaseAsyncByType(BillingClient billingClient, PurchasesResponseListener listener, final String skuType) {
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(skuType).build(),
                (BillingResult billingResult, List<Purchase> list) -> {
                    Logger.info(TAG, "queryPurchaseAsyncByType = " + skuType + "code = " + billingResult.getResponseCode() + " list.size = " + list.size());
                    if (listener != null) {
                        // The listener is not told which product type the answer belongs to.
                        listener.onQueryPurchasesResponse(billingResult, list);
                    }
                });
    }

    @WithTryCatchRuntime
    @Override
    public void launchBillingFlow(Activity activity,
                                  BillingClient billingClient,
                                  OrderInfo orderInfo,
                                  BillingFlowListener listener) {
        String productId = orderInfo.productId;

        // On a cache hit, the stored details go straight to startPay and skip the order checks in
        // queryGoodsAndPay.
        if (skuDetailsMap.containsKey(productId) && skuDetailsMap.get(productId) != null) {
            startPay(activity, billingClient, orderInfo, skuDetailsMap.get(productId), listener);
        } else {
            Logger.info(TAG, "launchBillingFlow - 未找到需要购买的商品信息,根据 productId 查询商品，再购买");
            // On a cache miss, the product is looked up by its id before paying.
            queryGoodsAndPay(activity, billingClient, orderInfo, listener);
        }
    }

    /**
     * 先根据 productId 查询商品，得到商品信息后，再去支付
     */
    @WithTryCatchRuntime
    private void queryGoodsAndPay(Activity activity,
                                  BillingClient billingClient,
                                  OrderInfo orderInfo,
                                  BillingFlowListener listener) {

        // An order needs orderId, productId and uuid; a missing one ends with -400 before any
        // query.
        if (orderInfo == null
                || TextUtils.isEmpty(orderInfo.orderId)
                || TextUtils.isEmpty(orderInfo.productId)
                || TextUtils.isEmpty(orderInfo.uuid)) {

            Logger.info(TAG, "launchBillingFlow - 商品信息缺失 orderInfo=" + orderInfo.toString());
            // Every launch failure in this class uses -400 with the same localized message, so the
            // listener cannot tell the causes apart.
            notifyPayResult(listener, -400, activity.getString(R.string.failed_open_vip));
            return;
        }

        String productId = orderInfo.productId;

        String renew = orderInfo.renew;

        // renew equal to "1" selects subs. Any other value, including null, selects inapp.
        String skuType = TextUtils.equals(renew, "1") ? "subs" : "inapp";

        List<String> skuIds = new ArrayList<>();
        skuIds.add(productId);
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setType(skuType)
                .setSkusList(skuIds)
                .build();
        // With the unsupported result, onSkuDetailsForPay takes its default branch and reports
        // -400.
        onSkuDetailsForPay(productId, activity, billingClient, orderInfo, listener, skuQueryUnsupported(), null);
    }

    /**
     * 在后台查询 SkuDetails 之后执行支付
     */
    private void onSkuDetailsForPay(String productId,
                                    Activity activity,
                                    BillingClient billingClient,
                                    OrderInfo orderInfo,
                                    BillingFlowListener listener,
                                    BillingResult billingResult,
                                    List<SkuDetails> skuDetailsList) {
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        switch (responseCode) {
            case 0:
                Logger.info(TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                // Only the first entry is used, and it must match the requested productId;
                // otherwise -400 is reported.
                if (skuDetailsList == null || skuDetailsList.isEmpty()
                        || skuDetailsList.get(0) == null || !TextUtils.equals(skuDetailsList.get(0).getSku(), productId)) {
                    notifyPayResult(listener, -400, activity.getString(R.string.failed_open_vip));
                    return;
                }

                // Request the launch of the billing UI
                startPay(activity, billingClient, orderInfo, skuDetailsList.get(0), listener);
                Logger.info(TAG, "onSkuDetailsResponse result=" + billingResult.getResponseCode() + "list=" + skuDetailsList.toString());

                break;
            default:
                // Any non-OK response reports -400 to the pay listener.
                notifyPayResult(listener, -400, activity.getString(R.string.failed_open_vip));
                Logger.info(TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
        }
    }

    @WithTryCatchRuntime
    public void startPay(Activity activity,
                         BillingClient billingClient,
                         OrderInfo orderInfo,
                         SkuDetails skuDetails,
                         BillingFlowListener listener) {
        if (billingClient != null && billingClient.isReady()) {
            // These checks repeat here because startPay is public and the cache-hit path reaches
            // it without queryGoodsAndPay's checks.
            if (orderInfo == null
                    || TextUtils.isEmpty(orderInfo.uuid)
                    || TextUtils.isEmpty(orderInfo.orderId)) {
                notifyPayResult(listener, -400, activity.getString(R.string.failed_open_vip));
                return;
            }
            // Request the launch of the billing UI
            billingClient.launchBillingFlow(activity,
                    BillingFlowParams
                            .newBuilder()
                            .setSkuDetails(skuDetails)
                            .setObfuscatedAccountId(orderInfo.uuid)
                            .setObfuscatedProfileId(orderInfo.orderId)
                            .build());
        } else {
            notifyPayResult(listener, -400, activity.getString(R.string.failed_open_vip));
        }
    }

    /**
     * Wraps the code and message in a PayResult. A null listener drops the result silently.
     */
    private void notifyPayResult(BillingFlowListener listener, int result, String msg) {
        if (listener != null) {
            PayResult payResult = new PayResult();
            payResult.state = result;
            payResult.result = msg;
            listener.onPayResult(payResult);
        }
    }
}
