package h5;

import androidx.annotation.Nullable;

import com.rallerel.oversea.xweb.entity.JsParameterCheckReceipt;
import com.rallerel.oversea.xweb.entity.JsParameterGetSkuDetail;
import com.rallerel.oversea.xweb.entity.JsParameterIap;
import com.rallerel.oversea.xweb.entity.JsParameterPay;

/**
 * The pay requests a web page makes through the JS bridge (app store, SDK, Alipay, web and
 * external pay, receipts and product details), and the page's pay resume points. The boolean
 * methods answer whether the request was taken.
 */
public interface H5PayCallback {
    boolean onSdkPayLegacy(@Nullable JsParameterIap iap);
    void onSdkPay(@Nullable JsParameterPay pay);
    boolean onGooglePlayIab(@Nullable JsParameterIap iap);
    void onAlipay(@Nullable JsParameterPay pay);
    void onWebPay(JsParameterPay pay);
    void onPayStarted(@Nullable JsParameterIap iap);
    /** The page came back after a pay page. */
    void onPayPageResume();
    void onWebPayLegacy(JsParameterIap iap);
    void onAlipayLegacy(@Nullable JsParameterIap payInfo);
    void onPullSdk(@Nullable JsParameterIap payInfo, @Nullable String errDesc);
    boolean onCheckReceipt(@Nullable JsParameterCheckReceipt receipt);
    void onPayInfo(@Nullable JsParameterIap iap);
    boolean onH5PayLegacy(@Nullable JsParameterIap iap);
    boolean onH5Pay(@Nullable JsParameterPay pay);
    boolean onGetSkuDetail(@Nullable JsParameterGetSkuDetail detail);
    void onGooglePay(JsParameterPay mgopay);
    void onExternalPay(@Nullable JsParameterPay payInfo);
    boolean onCheckPayInfo(@Nullable JsParameterIap payInfo);
    /** The page came back after a sign-up with a pay channel. */
    void onWeixinSignResume();
    void onPayReport(@Nullable JsParameterPay pay);
    boolean onExternalPayLegacy(@Nullable JsParameterIap iap);
}
