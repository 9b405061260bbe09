/*
 * Static entry points for payments: pay hands an order to MgPayActivity for a result, and the
 * Google Play helpers all act on a GooglePayManager that initGooglePlay2 builds and initializes.
 * Callers keep that manager and pass it back to launch billing, query SKU details or purchases,
 * and finally to onDestroy. isAliPayInstalled is separate and only asks the package manager
 * whether the alipays scheme resolves to an activity.
 */
package com.rallerel.oversea.pay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import billing.BillingFlowListener;

import com.rallerel.oversea.pay.bean.OrderInfo;
import com.rallerel.oversea.pay.channel.googleplay.GooglePayManager;
import com.rallerel.oversea.pay.channel.googleplay.PayStateListener;
import com.rallerel.oversea.pay.channel.googleplay.RefreshListener;
import com.rallerel.oversea.pay.channel.googleplay.bean.CheckReceipt;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.billing.SkuDetail;

public class MgPay {

    @WithTryCatchRuntime
    public static void pay(Activity activity, OrderInfo orderInfo, int requestCode) {
        // The requestCode comes back in the caller's onActivityResult, along with the order and a
        // PayResult.
        MgPayActivity.launch(activity, orderInfo, requestCode);
    }

    @WithTryCatchRuntime
    public static GooglePayManager initGooglePlay2(Context context) {
        GooglePayManager manager = new GooglePayManager();
        // init runs before the manager is returned, so every other helper receives an already
        // initialized manager.
        manager.init(context);
        return manager;
    }

    @WithTryCatchRuntime
    public static void startGooglePay(Activity activity, GooglePayManager manager, OrderInfo orderInfo, BillingFlowListener billingFlowListener) {
        manager.launchBillingFlow(activity, orderInfo, billingFlowListener);
    }

    @WithTryCatchRuntime
    public static void querySkuDetails(GooglePayManager manager, SkuDetail skuDetail, PayStateListener skuDetailListener) {
        manager.querySkuDetails(skuDetail, skuDetailListener);
    }

    @WithTryCatchRuntime
    public static void queryPurchasesAsync(GooglePayManager manager, CheckReceipt checkReceipt, RefreshListener iCheckReceiptListener) {
        manager.queryPurchasesAsync(checkReceipt, iCheckReceiptListener);
    }

    @WithTryCatchRuntime
    public static void onDestroy(GooglePayManager manager) {
        // Call last; the manager is not used again here after destroy.
        manager.destroy();
    }

    @WithTryCatchRuntime
    public static boolean isAliPayInstalled(Context context) {
        // Starts as true, so an exception while parsing or resolving the intent leaves the answer
        // true.
        boolean installed = true;
        try {
            Uri uri = Uri.parse("alipays://platformapi/startApp");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // resolveActivity returns null when no installed activity handles the URI, which makes
            // the result false.
            ComponentName componentName = intent.resolveActivity(context.getPackageManager());
            installed = componentName != null;
        } catch (Exception e) {
        }
        return installed;
    }
}
