/*
 * Declares four billing operations: launching a purchase flow for an OrderInfo, querying
 * purchases, querying details for two id lists, and clear. All four return void, so each operation
 * other than clear reports its outcome through a listener argument.
 */
package pay.googleplay.closure;

import android.app.Activity;

import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.BillingClient;
import com.rallerel.oversea.pay.bean.OrderInfo;
import com.rallerel.oversea.pay.channel.googleplay.PayStateListener;

import billing.BillingFlowListener;

import java.util.List;

/**
 * Each call takes the BillingClient client as a parameter instead of holding one.
 */
public interface BillingClientProxy {
    void launchBillingFlow(Activity activity, BillingClient billingClient,
                           OrderInfo orderInfo, BillingFlowListener listener);

    void clear();

    void queryPurchaseAsync(BillingClient billingClient, PurchasesResponseListener listener);


    void queryDetailAsync(BillingClient billingClient, List<String> subIds,
                          List<String> pdtIds, PayStateListener stateListener);
}
