/*
 * Static helpers that turn app events into named commands for BridgeManager, each taking the
 * target package name, a command string, a string argument and an optional Bundle. Most send with
 * dispatch and return nothing; isAppRunning, getUrl and setActivityResult use dispatchForResult,
 * which returns a string, though setActivityResult drops it. Commands without data send an empty
 * string, and callers that need a reply id pass it in the Bundle.
 */
package bridge;

import android.os.Bundle;
import android.text.TextUtils;

public class JsBridgeCalls {
    /**
     * Gives false without dispatching when the package name is null or empty, and false when the
     * reply is null or empty.
     */
    public static boolean isAppRunning(String packageName) {
        if (TextUtils.isEmpty(packageName)) return false;
        // The package name is sent both as the target and as the argument.
        String resultStr = BridgeManager.getInstance().dispatchForResult(packageName, "isAppRunning", packageName, null);
        if (TextUtils.isEmpty(resultStr)) return false;
        // Boolean.parseBoolean ignores case and accepts only "true", so "TRUE" gives true while
        // "yes" or "1" give false.
        return Boolean.parseBoolean(resultStr);
    }

    public static String getUrl(String packageName) {
        return BridgeManager.getInstance().dispatchForResult(packageName, "get_url", "", null);
    }

    public static void finishWebActivity(String packageName) {
        BridgeManager.getInstance().dispatch(packageName, "finish_web_activity", "", null);
    }

    public static void onUserInfoChanged(String packageName, String userInfoChangedEvent) {
        BridgeManager.getInstance().dispatch(packageName, "on_userinfo_changed", userInfoChangedEvent, null);
    }

    public static void getIap(String packageName, String iapString) {
        BridgeManager.getInstance().dispatch(packageName, "get_iap", iapString, null);
    }

    /**
     * The callbackId travels in the Bundle under "callbackId", so the JSON argument is passed on
     * exactly as given.
     */
    public static void getIabSkuDetail(String packageName, String skuDetailPramsJson, String callbackId) {
        Bundle bundle = new Bundle();
        bundle.putString("callbackId", callbackId);
        BridgeManager.getInstance().dispatch(packageName, "getiab_sku_detail", skuDetailPramsJson, bundle);
    }

    public static void mgoPay(String packageName, String skuDetailPramsJson, String callbackId) {
        Bundle bundle = new Bundle();
        bundle.putString("callbackId", callbackId);
        BridgeManager.getInstance().dispatch(packageName, "mgo_pay", skuDetailPramsJson, bundle);
    }

    public static void checkReceipt(String packageName, String paramsJson) {
        BridgeManager.getInstance().dispatch(packageName, "check_receipt", paramsJson, null);
    }


    public static void refreshPage(String packageName) {
        BridgeManager.getInstance().dispatch(packageName, "refresh_page", "", null);
    }


    public static void setParams(String packageName, String query) {
        BridgeManager.getInstance().dispatch(packageName, "set_params", query, null);
    }

    public static void setActivityResult(String packageName, int resultCode) {
        // The reply is discarded; the code goes as a decimal string, e.g. -1 becomes "-1".
        BridgeManager.getInstance().dispatchForResult(packageName, "set_activity_result", String.valueOf(resultCode), null);
    }

    public static void setAlipaySign(String packageName, boolean isSigned) {
        // The flag is sent as the text "true" or "false".
        BridgeManager.getInstance().dispatch(packageName, "set_alipay_sign", String.valueOf(isSigned), null);
    }

    public static void setWechatSign(String packageName, boolean isSigned) {
        BridgeManager.getInstance().dispatch(packageName, "set_wechat_sign", String.valueOf(isSigned), null);
    }
}
