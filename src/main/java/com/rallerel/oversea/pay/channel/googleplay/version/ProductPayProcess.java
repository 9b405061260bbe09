/*
 * Handles the Google Play Billing side of payment: it queries details for one-time and
 * subscription product ids, caches them, turns them into JSON for a PayStateListener, queries
 * existing purchases, and launches the purchase screen for an order. Most methods build an AspectJ
 * JoinPoint from a static part made in the static initializer. They then pack the instance, their
 * arguments and that join point into a closure and run it through
 * LibTryCatchRuntimeAspect.excuteWithTryCatch; a matching static _aroundBody method holds the real
 * logic. Billing callbacks write to the shared productDetailsById map, unfetchedProducts list and
 * totalProductCount, so launchBillingFlow uses the cache only after an earlier queryDetailAsync
 * round has filled it. Without that, it queries the single product first. Query and payment
 * failures reach listeners as negative codes.
 */
package com.rallerel.oversea.pay.channel.googleplay.version;

import android.app.Activity;
import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.UnfetchedProduct;
import com.rallerel.oversea.pay.bean.OrderInfo;
import com.rallerel.oversea.pay.bean.PayResult;
import com.rallerel.oversea.pay.channel.googleplay.bean.ProductJsParam;
import com.rallerel.oversea.pay.channel.googleplay.PayStateListener;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import runtime.JoinPointFactory;

import json.JsonUtils;

import pay.googleplay.closure.BillingClientProxy;
import payprocess.ClearClosure;
import payprocess.GetProductJsParamStrClosure;
import payprocess.LaunchBillingFlowClosure;
import payprocess.OfferTokenClosure;
import pay.googleplay.closure.ProductListClosure;
import payprocess.QueryDetailClosure;
import payprocess.QueryGoodsAndPayClosure;
import payprocess.QueryProductDetailsAsyncClosure;
import payprocess.QueryPurchaseAsyncByTypeClosure;
import payprocess.QueryPurchaseAsyncClosure;
import payprocess.StartPayClosure;

import billing.BillingFlowListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

import app.util7.Logger2;

public class ProductPayProcess implements BillingClientProxy {

    /**
     * Tag passed to every Logger2.debug call in this class.
     */
    public static final String LOG_TAG = "GooglePayManager";

    /**
     * Each static part describes one wrapped method and is handed to JoinPointFactory each time
     * that method runs. All of them are set once by initJoinPointStaticParts, run from the static
     * initializer, so none is null when an instance method runs.
     */
    public static JoinPoint.StaticPart queryDetailAsyncJoinPoint;
    public static JoinPoint.StaticPart launchBillingFlowJoinPoint;
    public static JoinPoint.StaticPart queryPurchaseAsyncJoinPoint;
    public static JoinPoint.StaticPart clearJoinPoint;
    public static JoinPoint.StaticPart queryProductDetailsAsyncByTypeJoinPoint;
    public static JoinPoint.StaticPart queryGoodsAndPayJoinPoint;
    public static JoinPoint.StaticPart startPayJoinPoint;
    public static JoinPoint.StaticPart getProductJsParamStrJoinPoint;
    public static JoinPoint.StaticPart getTargetSubscriptionOfferDetailsJoinPoint;
    public static JoinPoint.StaticPart getOfferTokenJoinPoint;
    public static JoinPoint.StaticPart queryPurchaseAsyncByTypeJoinPoint;

    // 查询到的所有商品信息
    public final Map<String, ProductDetails> productDetailsById = new HashMap<>();

    // 未查询到的商品
    public final List<UnfetchedProduct> unfetchedProducts = new ArrayList<>();

    /**
     * Number of product ids requested in the current queryDetailAsync round, both types together.
     * onProductsQueryResponse compares cached plus unfetched products against it to decide when
     * every response is in. clear() does not reset it; queryDetailAsync does.
     */
    public int totalProductCount = 0;

    static {
        // Runs before any instance exists, so every wrapper below finds its static part already
        // built.
        initJoinPointStaticParts();
    }

    // 为各个织入方法创建 AspectJ 的连接点静态信息
    public static void initJoinPointStaticParts() {
        // The factory is bound to this class. Each makeStaticPart call pairs the
        // "method-execution" kind with a hand-written signature: a modifier code, method name,
        // declaring type, colon-separated parameter types and names, exceptions and return type.
        // These strings are not checked against the real methods, so they must be changed along
        // with any change to a wrapped method's parameters or return type.
        JoinPointFactory factory = new JoinPointFactory("ProductPayProcess.java", ProductPayProcess.class);
        queryDetailAsyncJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "queryDetailAsync", "com.rallerel.oversea.pay.channel.googleplay.version.ProductPayProcess",
                "com.android.billingclient.api.BillingClient:java.util.List:java.util.List:com.rallerel.oversea.pay.channel.googleplay.PayStateListener",
                "billingClient:normal:sub:skuDetailListener", "", "void"), 54);
        launchBillingFlowJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "launchBillingFlow", "com.rallerel.oversea.pay.channel.googleplay.version.ProductPayProcess",
                "android.app.Activity:com.android.billingclient.api.BillingClient:com.rallerel.oversea.pay.bean.OrderInfo:billing.BillingFlowListener",
                "activity:billingClient:orderInfo:payResultListener", "", "void"), 78);
        // Static part for the private per-type purchase query; queryPurchaseAsync_aroundBody calls
        // that method once for each product type.
        queryPurchaseAsyncByTypeJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "queryPurchaseAsyncByType",
                "com.rallerel.oversea.pay.channel.googleplay.version.ProductPayProcess",
                "com.android.billingclient.api.BillingClient:com.android.billingclient.api.PurchasesResponseListener:java.lang.String",
                "billingClient:listener:type", "", "void"), 389);
        queryPurchaseAsyncJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "queryPurchaseAsync", "com.rallerel.oversea.pay.channel.googleplay.version.ProductPayProcess",
                "com.android.billingclient.api.BillingClient:com.android.billingclient.api.PurchasesResponseListener",
                "billingClient:listener", "", "void"), 93);
        clearJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "clear", "com.rallerel.oversea.pay.channel.googleplay.version.ProductPayProcess", "", "", "",
                "void"), 102);
        queryProductDetailsAsyncByTypeJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "queryProductDetailsAsyncByType",
                "com.rallerel.oversea.pay.channel.googleplay.version.ProductPayProcess",
                "com.android.billingclient.api.BillingClient:java.lang.String:java.util.List:com.rallerel.oversea.pay.channel.googleplay.PayStateListener",
                "billingClient:productType:list:skuDetailListener", "", "void"), 110);
        queryGoodsAndPayJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "queryGoodsAndPay", "com.rallerel.oversea.pay.channel.googleplay.version.ProductPayProcess",
                "android.app.Activity:com.android.billingclient.api.BillingClient:com.rallerel.oversea.pay.bean.OrderInfo:billing.BillingFlowListener",
                "activity:billingClient:orderInfo:payResultListener", "", "void"), 184);
        startPayJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "startPay", "com.rallerel.oversea.pay.channel.googleplay.version.ProductPayProcess",
                "android.app.Activity:com.android.billingclient.api.BillingClient:com.rallerel.oversea.pay.bean.OrderInfo:com.android.billingclient.api.ProductDetails:billing.BillingFlowListener",
                "activity:billingClient:orderInfo:productDetail:payResultListener", "", "void"), 235);
        // Static part for the one wrapped method here that returns a String built from a single
        // ProductDetails argument.
        getProductJsParamStrJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "getProductJsParamStr",
                "com.rallerel.oversea.pay.channel.googleplay.version.ProductPayProcess",
                "com.android.billingclient.api.ProductDetails", "pd", "", "java.lang.String"), 282);
        // The return type is written in binary form with '$', because SubscriptionOfferDetails is
        // nested inside ProductDetails.
        getTargetSubscriptionOfferDetailsJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "getTargetSubscriptionOfferDetails",
                "com.rallerel.oversea.pay.channel.googleplay.version.ProductPayProcess", "java.util.List",
                "offerDetailsList", "", "com.android.billingclient.api.ProductDetails$SubscriptionOfferDetails"), 337);
        getOfferTokenJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "getOfferToken", "com.rallerel.oversea.pay.channel.googleplay.version.ProductPayProcess",
                "com.android.billingclient.api.ProductDetails", "productDetail", "", "java.lang.String"), 369);
    }

    /**
     * Entry point for loading product details. The four arguments go into the join point and the
     * closure, and the aspect runs the closure. Any Throwable that escapes is rethrown unchecked
     * through sneakyThrow, so this override needs no throws clause.
     */
    @WithTryCatchRuntime
    @Override
    public void queryDetailAsync(BillingClient billingClient,
                                 List<String> idList,
                                 List<String> idRenewList,
                                 PayStateListener skuDetailListener) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(queryDetailAsyncJoinPoint, this, this, new Object[]{billingClient, idList, idRenewList, skuDetailListener});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            QueryDetailClosure closure = new QueryDetailClosure(new Object[]{this, billingClient, idList, idRenewList, skuDetailListener, joinPoint});
            aspect.excuteWithTryCatch(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Starts a new query round: resets the shared cache and expected count, then issues at most
     * two async queries, one per product type. If both lists are null or empty, no query is made
     * and skuDetailListener is never called.
     */
    public static final void queryDetailAsync_aroundBody(ProductPayProcess process,
                                                         BillingClient billingClient,
                                                         List<String> idList,
                                                         List<String> idRenewList,
                                                         PayStateListener skuDetailListener,
                                                         JoinPoint joinPoint) throws Throwable {
        // Results from an earlier round must not count toward the new total. Otherwise the
        // completion check in onProductsQueryResponse could fire early or never match.
        process.productDetailsById.clear();
        process.unfetchedProducts.clear();
        process.totalProductCount = 0;

        if (idList != null && !idList.isEmpty()) {
            // Example: idList of 3 ids and idRenewList of 2 give totalProductCount 5. Both lists
            // are counted before either query starts, so the first response to arrive cannot
            // finish the round on its own.
            process.totalProductCount += idList.size();
        }

        if (idRenewList != null && !idRenewList.isEmpty()) {
            process.totalProductCount += idRenewList.size();
        }

        Logger2.debug(LOG_TAG, "totalCount = " + process.totalProductCount);

        // One-time ids are queried as INAPP and renewable ids as SUBS. Each call gets its own
        // callback, and both feed the same cache.
        if (idList != null && !idList.isEmpty()) {
            process.queryProductDetailsAsyncByType(billingClient, BillingClient.ProductType.INAPP, idList, skuDetailListener);
        }

        if (idRenewList != null && !idRenewList.isEmpty()) {
            process.queryProductDetailsAsyncByType(billingClient, BillingClient.ProductType.SUBS, idRenewList, skuDetailListener);
        }
    }

    /**
     * Entry point for buying the product in orderInfo. It runs through the aspect in the same way
     * as queryDetailAsync, and rethrows unchecked through sneakyThrow.
     */
    @WithTryCatchRuntime
    @Override
    public void launchBillingFlow(Activity activity, BillingClient billingClient, OrderInfo orderInfo, BillingFlowListener payResultListener) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(launchBillingFlowJoinPoint, this, this, new Object[]{activity, billingClient, orderInfo, payResultListener});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            LaunchBillingFlowClosure closure = new LaunchBillingFlowClosure(new Object[]{this, activity, billingClient, orderInfo, payResultListener, joinPoint});
            aspect.excuteWithTryCatch(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Chooses between paying at once with cached details and querying the product first.
     */
    public static final void launchBillingFlow_aroundBody(ProductPayProcess process,
                                                          Activity activity,
                                                          BillingClient billingClient,
                                                          OrderInfo orderInfo,
                                                          BillingFlowListener payResultListener,
                                                          JoinPoint joinPoint) throws Throwable {
        // 已缓存商品信息则直接发起支付，否则先根据 productId 查询商品再支付
        String productId = orderInfo.productId;
        // Both checks are needed because a HashMap can hold a key mapped to null. A missing key or
        // a null value both send control to the query path.
        boolean isContained = process.productDetailsById.containsKey(productId);
        boolean isNotNull = process.productDetailsById.get(productId) != null;

        if (!isContained || !isNotNull) {
            Logger2.debug(LOG_TAG, "launchBillingFlow - 未找到需要购买的商品信息,根据 productId 查询商品，再购买");
            // This path checks orderInfo, queries only this product, and starts payment from the
            // query callback.
            process.queryGoodsAndPay(activity, billingClient, orderInfo, payResultListener);
        } else {
            // Cached path. The details from the last queryDetailAsync round go straight to
            // startPay, which makes its own checks on the client and orderInfo.
            process.startPay(activity, billingClient, orderInfo, process.productDetailsById.get(productId), payResultListener);
        }
    }

    /**
     * Checks the order, then queries details for its single product with the type chosen by
     * orderInfo.renew. Payment starts later in onProductDetailsResponse.
     */
    public static final void queryGoodsAndPay_aroundBody(ProductPayProcess process,
                                                         Activity activity,
                                                         BillingClient billingClient,
                                                         OrderInfo orderInfo,
                                                         BillingFlowListener payResultListener,
                                                         JoinPoint joinPoint) {

        // orderId, productId and uuid must all be non-empty. Example: an orderInfo whose uuid is
        // "" fails here with code -400 and no billing call is made.
        if (!(orderInfo != null && !TextUtils.isEmpty(orderInfo.orderId)
                && !TextUtils.isEmpty(orderInfo.productId)
                && !TextUtils.isEmpty(orderInfo.uuid))) {

            // A null orderInfo is logged and reported as an empty string, not as "null".
            String orderInfoStr = orderInfo != null ? orderInfo.toString() : "";
            Logger2.debug(LOG_TAG, "launchBillingFlow - 商品信息缺失 orderInfo=" + orderInfoStr);
            process.notifyPayFailure(payResultListener, -400, "msg = 商品信息缺失 orderInfo=" + orderInfoStr);
            return;
        }

        // 先查询商品，根据查询结果再去拉起支付。

        String productId = orderInfo.productId;
        // renew "1" selects SUBS. Any other value, including null (TextUtils.equals accepts null),
        // selects INAPP.
        String renew = orderInfo.renew;

        // renew 为 1 时按订阅商品查询，否则按一次性购买商品查询
        String productType = TextUtils.equals(renew, "1") ? BillingClient.ProductType.SUBS : BillingClient.ProductType.INAPP;
        // The query holds exactly one product, so the response handler only needs to look at the
        // first returned entry.
        ArrayList<QueryProductDetailsParams.Product> params = new ArrayList<>();
        QueryProductDetailsParams.Product product =
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(productType)
                        .build();
        params.add(product);
        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(params)
                        .build();

        // Results are not added to productDetailsById here, so each launch that reaches this path
        // runs a new query for the product.
        billingClient.queryProductDetailsAsync(queryProductDetailsParams, (billingResult1, queryProductDetailsResult) -> {
            process.onProductDetailsResponse(productId, activity, billingClient, orderInfo, payResultListener, billingResult1, queryProductDetailsResult);
        });

    }

    /**
     * Handles the single-product query made by queryGoodsAndPay. An OK response whose first entry
     * is non-null and matches productId leads to startPay. Every other outcome reports -400 to
     * payResultListener with Google's response code and debug message.
     */
    public final void onProductDetailsResponse(String productId,
                                               Activity activity,
                                               BillingClient billingClient,
                                               OrderInfo orderInfo,
                                               BillingFlowListener payResultListener,
                                               BillingResult billingResult1,
                                               QueryProductDetailsResult queryProductDetailsResult) {

        int responseCode = billingResult1.getResponseCode();
        String debugMessage = billingResult1.getDebugMessage();

        if (responseCode == BillingClient.BillingResponseCode.OK) {
            List<ProductDetails> list = queryProductDetailsResult.getProductDetailsList();

            Logger2.debug(LOG_TAG, "onProductDetailsResponse: " + responseCode + " " + debugMessage);

            // The id comparison ensures that payment starts only for the product the order names.
            // A non-null but empty list, or an entry for another id, falls to the failure branch.
            if (list != null && !list.isEmpty() && list.get(0) != null && TextUtils.equals(productId, list.get(0).getProductId())) {

                // Goes through the startPay wrapper, so the client-ready and orderInfo checks
                // still apply on this path.
                startPay(activity, billingClient, orderInfo, list.get(0), payResultListener);

                Logger2.debug(LOG_TAG, "onProductDetailsResponse result=" + billingResult1.getResponseCode() + "list=" + list.toString());
            } else {
                notifyPayFailure(payResultListener, -400, "code = " + responseCode + "; msg = " + debugMessage);

                Logger2.debug(LOG_TAG, "onProductDetailsResponse: code = " + responseCode + "; msg = " + debugMessage);
            }
        } else {
            // Any response code other than OK, with the same -400 failure shape as the empty-list
            // case.
            notifyPayFailure(payResultListener, -400, "code = " + responseCode + "; msg = " + debugMessage);

            Logger2.debug(LOG_TAG, "onProductDetailsResponse: code = " + responseCode + "; msg = " + debugMessage);
        }
    }

    /**
     * Unlike the public wrappers, this method declares throws Throwable and does not call
     * sneakyThrow. Exceptions from the aspect therefore pass straight to
     * launchBillingFlow_aroundBody, which also declares Throwable.
     */
    @WithTryCatchRuntime
    private void queryGoodsAndPay(Activity activity, BillingClient billingClient, OrderInfo orderInfo, BillingFlowListener payResultListener) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(queryGoodsAndPayJoinPoint, this, this, new Object[]{activity, billingClient, orderInfo, payResultListener});
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        QueryGoodsAndPayClosure closure = new QueryGoodsAndPayClosure(new Object[]{this, activity, billingClient, orderInfo, payResultListener, joinPoint});
        aspect.excuteWithTryCatch(closure.linkClosureAndJoinPoint(69648));
    }

    /**
     * Wrapper for querying a batch of ids of one product type. It declares Throwable, which
     * queryDetailAsync_aroundBody passes on.
     */
    @WithTryCatchRuntime
    private void queryProductDetailsAsyncByType(BillingClient billingClient,
                                                String productType,
                                                List<String> productIds,
                                                PayStateListener skuDetailListener) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(queryProductDetailsAsyncByTypeJoinPoint, this, this, new Object[]{billingClient, productType, productIds, skuDetailListener});
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        QueryProductDetailsAsyncClosure closure = new QueryProductDetailsAsyncClosure(new Object[]{this, billingClient, productType, productIds, skuDetailListener, joinPoint});
        aspect.excuteWithTryCatch(closure.linkClosureAndJoinPoint(69648));
    }

    /**
     * Checks the id list, builds one query product per id with the same type, and sends the answer
     * to onProductsQueryResponse.
     */
    public static final void queryProductDetailsAsyncByType_aroundBody(ProductPayProcess process,
                                                                       BillingClient billingClient,
                                                                       String productType,
                                                                       List<String> productIds,
                                                                       PayStateListener skuDetailListener,
                                                                       JoinPoint joinPoint) {
        // A null or empty list, or any empty id inside it, stops the query and reports -1001 when
        // a listener is present. Example: ["a", ""] produces the error, and "a" is not queried
        // either.
        if (process.hasEmptyId(productIds)) {
            if (skuDetailListener != null) {
                skuDetailListener.onError(-1001, "数据为空");
            }
            return;
        }

        // 为查询商品列表准备商品列表参数
        ArrayList<QueryProductDetailsParams.Product> productList = new ArrayList<>();

        // Every id in this batch gets the productType passed in, so a mixed batch would be queried
        // under one type.
        for (String productId : productIds) {
            // 商品 id  productId
            // 商品类型
            productList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(productId)
                            .setProductType(productType)
                            .build()
            );
        }

        // 获取可购买商品信息
        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();

        // The callback only forwards to onProductsQueryResponse, which collects results across
        // both per-type queries.
        billingClient.queryProductDetailsAsync(queryProductDetailsParams, (billingResult, queryProductDetailsResult) -> {
            process.onProductsQueryResponse(skuDetailListener, billingResult, queryProductDetailsResult);
        });
    }

    /**
     * Returns true for a null list, an empty list, or any element that TextUtils.isEmpty treats as
     * empty (null or ""). Example: ["a", null] gives true; ["a", "b"] gives false.
     */
    public final boolean hasEmptyId(List<String> idList) {
        if (idList == null || idList.isEmpty()) {
            return true;
        }

        for (String str : idList) {
            if (TextUtils.isEmpty(str)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Collects one per-type response into the shared cache. It calls skuDetailListener.onSuccess
     * only once cached plus unfetched products reach totalProductCount. A non-OK code, or OK with
     * no details, reports -1007 straight away.
     */
    public final void onProductsQueryResponse(PayStateListener skuDetailListener, BillingResult billingResult, QueryProductDetailsResult queryProductDetailsResult) {
        int responseCode = billingResult.getResponseCode();

        String debugMessage = billingResult.getDebugMessage();

        if (responseCode == BillingClient.BillingResponseCode.OK) {
            List<ProductDetails> productDetailsList = queryProductDetailsResult.getProductDetailsList();

            List<UnfetchedProduct> unfetchedProductList = queryProductDetailsResult.getUnfetchedProductList();

            // Unfetched products count toward completion, so ids that Google cannot return do not
            // block the success callback forever.
            if (unfetchedProductList != null && !unfetchedProductList.isEmpty()) {
                Logger2.debug(LOG_TAG, "出现未获取到的商品:" + unfetchedProductList.toString());
                unfetchedProducts.addAll(unfetchedProductList);
            }

            // Details are keyed by product id. A repeated id overwrites its entry, so the map size
            // counts distinct ids only.
            if (productDetailsList != null && !productDetailsList.isEmpty()) {
                for (ProductDetails productDetails : productDetailsList) {
                    productDetailsById.put(productDetails.getProductId(), productDetails);
                }

                Logger2.debug(LOG_TAG, "onProductDetailsResponse result=" + responseCode + ";list=" + productDetailsList.toString());

                // 所有商品都已返回结果时，汇总回调
                if ((productDetailsById.size() + unfetchedProducts.size()) == totalProductCount) {
                    // Example: with totalProductCount 5, an INAPP response of 3 details gives 3+0,
                    // which is not 5, so nothing is sent. A later SUBS response with 1 detail and
                    // 1 unfetched gives 4+1 = 5 and reaches this block.
                    ArrayList<String> jsonList = new ArrayList<>();

                    // Iteration follows HashMap order, so the JSON list order is not the request
                    // order.
                    for (Map.Entry<String, ProductDetails> entry : productDetailsById.entrySet()) {
                        // Each product goes through the getProductJsParamStr wrapper. A null value
                        // would turn into "" rather than a JSON object.
                        String productDetailJson = getProductJsParamStr(entry.getValue());

                        Logger2.debug(LOG_TAG, "onProductDetailsResponse productDetailJson: " + productDetailJson);

                        jsonList.add(productDetailJson);
                    }

                    // The list of per-product JSON strings is passed to JsonUtils.toJson with
                    // String as the element type. Its result is the text that onSuccess receives.
                    String skuDetailsJson = JsonUtils.toJson(jsonList, String.class);

                    if (skuDetailListener != null) {
                        skuDetailListener.onSuccess(skuDetailsJson);
                    }

                    Logger2.debug(LOG_TAG, "onProductDetailsResponse total result=" + billingResult.getResponseCode() + "; list=" + skuDetailsJson);
                }

            } else {
                // OK response with no product details. Any unfetched entries from this response
                // have already been added to unfetchedProducts above.
                if (skuDetailListener != null) {
                    // -1007 商品列表为空
                    skuDetailListener.onError(-1007, "商品列表为空。google 返回的 code = " + responseCode + "; msg = " + debugMessage);
                }

                Logger2.debug(LOG_TAG, "onProductDetailsResponse: code = " + responseCode + "; msg = " + debugMessage);
            }

        } else {

            // Non-OK responses use the same -1007 code as the empty-list case; only the message
            // text differs.
            if (skuDetailListener != null) {
                skuDetailListener.onError(-1007, "google 返回的 code = " + responseCode + "; msg = " + debugMessage);
            }

            Logger2.debug(LOG_TAG, "onProductDetailsResponse: code = " + responseCode + "; msg = " + debugMessage);
        }
    }



    /**
     * Entry point for listing the user's existing purchases. It uses the two-argument join point
     * factory method and rethrows unchecked through sneakyThrow.
     */
    @WithTryCatchRuntime
    @Override
    public void queryPurchaseAsync(BillingClient billingClient, PurchasesResponseListener listener) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithTwoArgs(queryPurchaseAsyncJoinPoint, this, this, billingClient, listener);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            QueryPurchaseAsyncClosure closure = new QueryPurchaseAsyncClosure(new Object[]{this, billingClient, listener, joinPoint});
            aspect.excuteWithTryCatch(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Sends two independent queries, INAPP then SUBS. The listener gets one callback per type, and
     * nothing here merges them or orders the replies.
     */
    public static final void queryPurchaseAsync_aroundBody(ProductPayProcess process, BillingClient billingClient, PurchasesResponseListener listener, JoinPoint joinPoint) throws Throwable {
        // 查询一次性购买
        process.queryPurchaseAsyncByType(billingClient, listener, BillingClient.ProductType.INAPP);

        // 查询订阅
        process.queryPurchaseAsyncByType(billingClient, listener, BillingClient.ProductType.SUBS);
    }



    /**
     * Private wrapper for one product type. Exceptions from the aspect pass to
     * queryPurchaseAsync_aroundBody through its throws clause.
     */
    @WithTryCatchRuntime
    private void queryPurchaseAsyncByType(BillingClient billingClient, PurchasesResponseListener listener, String type) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(queryPurchaseAsyncByTypeJoinPoint, this, this, new Object[]{billingClient, listener, type});
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        QueryPurchaseAsyncByTypeClosure closure = new QueryPurchaseAsyncByTypeClosure(new Object[]{this, billingClient, listener, type, joinPoint});
        aspect.excuteWithTryCatch(closure.linkClosureAndJoinPoint(69648));
    }

    public static final void queryPurchaseAsyncByType_aroundBody(ProductPayProcess process, BillingClient billingClient, PurchasesResponseListener listener, String type, JoinPoint joinPoint) {
        // Each callback carries its own type into notifyPurchaseResult, so the log line shows
        // which of the two queries replied.
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                        .setProductType(type)
                        .build(),
                (billingResult, purchases) -> notifyPurchaseResult(type, listener, billingResult, purchases));
    }


    /**
     * Entry point that empties the product cache through the aspect, rethrowing unchecked like the
     * other public wrappers.
     */
    @WithTryCatchRuntime
    @Override
    public void clear() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(clearJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            ClearClosure closure = new ClearClosure(new Object[]{this, joinPoint});
            aspect.excuteWithTryCatch(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Empties the cache and unfetched list. After this, launchBillingFlow always takes the query
     * path until a new queryDetailAsync round fills the cache again.
     */
    public static final void clear_aroundBody(ProductPayProcess process, JoinPoint joinPoint) {
        process.productDetailsById.clear();
        process.unfetchedProducts.clear();
    }

    /**
     * Private wrapper used by both the cached path and the query callback. Because it calls
     * sneakyThrow, onProductDetailsResponse can call it without a throws clause.
     */
    @WithTryCatchRuntime
    private void startPay(Activity activity, BillingClient billingClient, OrderInfo orderInfo, ProductDetails productDetails, BillingFlowListener payResultListener) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(startPayJoinPoint, this, this, new Object[]{activity, billingClient, orderInfo, productDetails, payResultListener});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            StartPayClosure closure = new StartPayClosure(new Object[]{this, activity, billingClient, orderInfo, productDetails, payResultListener, joinPoint});
            aspect.excuteWithTryCatch(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Builds billing flow parameters for one product and opens Google's purchase screen when the
     * client and order are usable; otherwise it reports -400.
     */
    public static final void startPay_aroundBody(ProductPayProcess process,
                                                 Activity activity,
                                                 BillingClient billingClient,
                                                 OrderInfo orderInfo,
                                                 ProductDetails productDetails,
                                                 BillingFlowListener payResultListener,
                                                 JoinPoint joinPoint) throws Throwable {
        // Requires a non-null BillingClient that reports isReady(), plus an orderInfo with
        // non-empty uuid and orderId. Example: a client that has not finished connecting fails
        // here with -400.
        if (!(billingClient == null || !billingClient.isReady() || orderInfo == null
                || TextUtils.isEmpty(orderInfo.uuid) || TextUtils.isEmpty(orderInfo.orderId))) {
            ArrayList<BillingFlowParams.ProductDetailsParams> list = new ArrayList<>();

            // The token is non-empty only for a SUBS product that has subscription offers. Its
            // presence decides which builder path is used below.
            String offerToken = process.getOfferToken(productDetails);

            BillingFlowParams.ProductDetailsParams p;
            // Subscriptions attach the token of the offer chosen by
            // getTargetSubscriptionOfferDetails. One-time products pass only their details.
            if (!TextUtils.isEmpty(offerToken)) {
                Logger2.debug(LOG_TAG, "发起支付 startPay 订阅购买");
                p = BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken(offerToken)
                        .build();
            } else {
                Logger2.debug(LOG_TAG, "发起支付 startPay 一次性购买");
                p = BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .build();
            }

            list.add(p);
            // The order's uuid is sent as the account id and orderId as the profile id in
            // BillingFlowParams. The BillingResult returned by launchBillingFlow is not inspected
            // here, and payResultListener is not called on this path.
            billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(list)
                    .setObfuscatedAccountId(orderInfo.uuid)
                    .setObfuscatedProfileId(orderInfo.orderId)
                    .build());
        } else {
            // Same failure shape as the check in queryGoodsAndPay_aroundBody: code -400 and the
            // order text, or "" when orderInfo is null.
            String orderInfoStr = orderInfo != null ? orderInfo.toString() : "";
            Logger2.debug(LOG_TAG, "launchBillingFlow - 商品信息缺失 orderInfo=" + orderInfoStr);
            process.notifyPayFailure(payResultListener, -400, "msg = 商品信息缺失 orderInfo=" + orderInfoStr);
        }
    }



    /**
     * Wraps code and message in a PayResult as state and result. With a null listener, the failure
     * is dropped without notice.
     */
    public final void notifyPayFailure(BillingFlowListener payResultListener, int code, String msg) {
        if (payResultListener != null) {
            PayResult payResult = new PayResult();
            payResult.state = code;
            payResult.result = msg;
            payResultListener.onPayResult(payResult);
        }
    }

    /**
     * Static so the lambda in queryPurchaseAsyncByType_aroundBody can call it directly. It logs
     * the type, response code and purchase count, then passes the unchanged result on to the
     * listener.
     */
    public static void notifyPurchaseResult(String type, PurchasesResponseListener listener, BillingResult billingResult, List purchases) {
        Logger2.debug(LOG_TAG, "queryPurchaseAsyncByType = " + type + "; code = " + billingResult.getResponseCode() + "; list.size = " + purchases.size());

        if (listener != null) {
            listener.onQueryPurchasesResponse(billingResult, purchases);
        }
    }


    /**
     * Wrapper returning the aspect's result cast to String. onProductsQueryResponse calls it once
     * for every cached product when a round completes.
     */
    @WithTryCatchRuntime
    private String getProductJsParamStr(ProductDetails productDetails) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(getProductJsParamStrJoinPoint, this, this, productDetails);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            GetProductJsParamStrClosure closure = new GetProductJsParamStrClosure(new Object[]{this, productDetails, joinPoint});
            return (String) aspect.excuteWithTryCatch(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Turns one ProductDetails into a ProductJsParam and its JSON text. Null details give "".
     * Common fields are always filled, and price fields depend on the product type.
     */
    public static final String getProductJsParamStr_aroundBody(ProductPayProcess process, ProductDetails productDetails, JoinPoint joinPoint) throws Throwable {
        if (productDetails == null) {
            return "";
        }

        ProductJsParam productJsParam = new ProductJsParam();
        // Fixed at 1 for every product this method serializes.
        productJsParam.apiVersion = 1;
        productJsParam.name = productDetails.getName();
        productJsParam.title = productDetails.getTitle();
        productJsParam.type = productDetails.getProductType();
        productJsParam.productId = productDetails.getProductId();
        productJsParam.description = productDetails.getDescription();

        // INAPP products take price from the one-time offer's formatted price and also carry the
        // full offer object. If that offer is null, price stays unset.
        if (TextUtils.equals(BillingClient.ProductType.INAPP, productDetails.getProductType())) {
            if (productDetails.getOneTimePurchaseOfferDetails() != null) {
                productJsParam.price = productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
                productJsParam.oneTimePurchaseOfferDetails = productDetails.getOneTimePurchaseOfferDetails();
            }

        } else if (TextUtils.equals(BillingClient.ProductType.SUBS, productDetails.getProductType()) && productDetails.getSubscriptionOfferDetails() != null) {
            // A subscription with an empty offer list is serialized with only the common fields,
            // without price or subscriptionOfferDetails.
            if (productDetails.getSubscriptionOfferDetails().isEmpty()) {
                return JsonUtils.toJson(productJsParam);
            }

            List<ProductDetails.SubscriptionOfferDetails> offerDetails = productDetails.getSubscriptionOfferDetails();
            productJsParam.subscriptionOfferDetails = offerDetails;

            // Picks one offer to price from; the full list is still included in the JSON above.
            ProductDetails.SubscriptionOfferDetails offerDetail = process.getTargetSubscriptionOfferDetails(offerDetails);

            if (offerDetail != null && !offerDetail.getPricingPhases().getPricingPhaseList().isEmpty()) {
                List<ProductDetails.PricingPhase> phases = offerDetail.getPricingPhases().getPricingPhaseList();
                for (ProductDetails.PricingPhase phase : phases) {
                    // Phases with recurrence mode 1 fill price and mode 2 fill introductoryPrice.
                    // If several phases share a mode, the last one wins. Example: phases [mode 2
                    // "$0.99", mode 1 "$4.99"] give introductoryPrice "$0.99" and price "$4.99".
                    if (phase.getRecurrenceMode() == 1) {
                        productJsParam.price = phase.getFormattedPrice();
                    }
                    if (phase.getRecurrenceMode() == 2) {
                        productJsParam.introductoryPrice = phase.getFormattedPrice();
                    }
                }
            }
        }

        // Also reached by INAPP products and by SUBS products whose offer list is null, which get
        // only the common fields.
        return JsonUtils.toJson(productJsParam);
    }


    /**
     * Private wrapper used by both the JSON builder and getOfferToken, so JSON pricing and
     * checkout use the same offer choice.
     */
    @WithTryCatchRuntime
    private ProductDetails.SubscriptionOfferDetails getTargetSubscriptionOfferDetails(List<ProductDetails.SubscriptionOfferDetails> offerDetailList) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(getTargetSubscriptionOfferDetailsJoinPoint, this, this, offerDetailList);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        ProductListClosure closure = new ProductListClosure(new Object[]{this, offerDetailList, joinPoint});
        return (ProductDetails.SubscriptionOfferDetails) aspect.excuteWithTryCatch(closure.linkClosureAndJoinPoint(69648));
    }

    /**
     * Priority order: the first offer with any offer tag, then the first with a non-empty offerId,
     * then the first offer. Example: [A (no tags, empty id), B (no tags, id "x"), C (tags ["t"])]
     * gives C; without C it gives B; with only A it gives A.
     */
    public static final ProductDetails.SubscriptionOfferDetails getTargetSubscriptionOfferDetails_aroundBody(ProductPayProcess process, List<ProductDetails.SubscriptionOfferDetails> offerDetailList, JoinPoint joinPoint) {
        // 多个订阅优惠时，优先选择带有 offerTag 的数据。

        ProductDetails.SubscriptionOfferDetails offerDetails = null;

        // 遍历并找到第一个非空的 offerTags
        for (ProductDetails.SubscriptionOfferDetails offer : offerDetailList) {
            // Any non-empty tag list counts; the tag values themselves are not compared.
            if (!offer.getOfferTags().isEmpty()) {
                offerDetails = offer;
                Logger2.debug(LOG_TAG, "获取目标订阅商品信息：offerTag 数据");
                break; // 跳出循环
            }
        }

        // 如果没有找到 offerTag 非空的数据，则选择第一个 offerId 非空的数据
        if (offerDetails == null) {
            for (ProductDetails.SubscriptionOfferDetails offer : offerDetailList) {
                // Reached only when no offer has tags.
                if (!TextUtils.isEmpty(offer.getOfferId())) {
                    offerDetails = offer;
                    Logger2.debug(LOG_TAG, "获取目标订阅商品信息：offerId 数据");
                    break; // 跳出循环
                }
            }
        }

        // 如果还是没有找到，选择第一个数据
        if (offerDetails == null) {
            Logger2.debug(LOG_TAG, "获取目标订阅商品信息：默认首个数据");
            // Final fallback. Callers in this class call this method only after checking that the
            // list is not empty.
            offerDetails = offerDetailList.get(0);
        }

        return offerDetails;
    }

    /**
     * Private wrapper whose String result is cast from the aspect's return value. It declares
     * Throwable, which startPay_aroundBody passes on.
     */
    @WithTryCatchRuntime
    private String getOfferToken(ProductDetails productDetails) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(getOfferTokenJoinPoint, this, this, productDetails);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        OfferTokenClosure closure = new OfferTokenClosure(new Object[]{this, productDetails, joinPoint});
        return (String) aspect.excuteWithTryCatch(closure.linkClosureAndJoinPoint(69648));
    }

    /**
     * Returns "" unless the details are SUBS with a non-empty offer list. In that case it returns
     * the token of the offer chosen by getTargetSubscriptionOfferDetails. Example: an INAPP
     * product gives "", which startPay_aroundBody reads as a one-time purchase.
     */
    public static final String getOfferToken_aroundBody(ProductPayProcess process, ProductDetails productDetails, JoinPoint joinPoint) throws Throwable {
        String offerToken = "";

        if (productDetails != null
                && TextUtils.equals(BillingClient.ProductType.SUBS, productDetails.getProductType())
                && productDetails.getSubscriptionOfferDetails() != null
                && !productDetails.getSubscriptionOfferDetails().isEmpty()) {
            // Uses the same selection as the JSON pricing, so the offer whose price was shown to
            // the caller is the one bought.
            offerToken = process.getTargetSubscriptionOfferDetails(productDetails.getSubscriptionOfferDetails()).getOfferToken();
        }

        return offerToken;
    }

    // 以非受检方式重新抛出任意异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown unchanged.
        // The RuntimeException return type lets callers write "throw sneakyThrow(...)" so the
        // compiler sees the method end there.
        throw (T) thrown;
    }
}
