/*
 * Payment operations exposed to a web page. JsParameterPay drives launching, starting, confirming,
 * retrying, wallet and Google payments. JsParameterIap drives finishing purchases and availability
 * checks, and separate parameter types drive SKU detail queries and receipt checks. Most
 * parameters are marked nullable, so implementations must handle a missing payload. Several
 * purchase methods are deprecated.
 */
package app.webview;

import androidx.annotation.Nullable;

import com.rallerel.oversea.xweb.entity.JsParameterCheckReceipt;
import com.rallerel.oversea.xweb.entity.JsParameterGetSkuDetail;
import com.rallerel.oversea.xweb.entity.JsParameterIap;
import com.rallerel.oversea.xweb.entity.JsParameterPay;

public interface PaymentBridge {

    void launchPay(@Nullable JsParameterPay params);

    void startPay(@Nullable JsParameterPay params);

    void onGooglePay(JsParameterPay params);

    @Deprecated
    void queryPurchase(@Nullable JsParameterIap params);

    @Deprecated
    void restorePurchase(@Nullable JsParameterIap params);

    @Deprecated
    void consumePurchase(JsParameterIap params);

    /**
     * Both the parameters and the action string may be null.
     */
    void finishPurchase(@Nullable JsParameterIap params,@Nullable String action);

    /**
     * Answers synchronously, unlike the void payment commands, which return nothing to the caller.
     */
    boolean canPay(@Nullable JsParameterPay params);

    @Deprecated
    boolean isIapSupported(@Nullable JsParameterIap params);

    @Deprecated
    boolean isIapReady(@Nullable JsParameterIap params);

    @Deprecated
    boolean isPurchaseValid(@Nullable JsParameterIap params);

    boolean canPurchase(@Nullable JsParameterIap params);

    @Deprecated
    boolean isRestoreAvailable(@Nullable JsParameterIap params);

    void confirmPay(JsParameterPay params);

    void closePayPage();

    void payWithWallet(@Nullable JsParameterPay params);

    void retryPay(@Nullable JsParameterPay params);

    @Deprecated
    void acknowledgePurchase(@Nullable JsParameterIap jsParameterIap);

    void onPayCancel();

   boolean querySkuDetail(@Nullable JsParameterGetSkuDetail params);


    boolean checkReceipt(@Nullable JsParameterCheckReceipt params);



}
