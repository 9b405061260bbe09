package pay.googleplay.closure;

import android.app.Activity;

import com.android.billingclient.api.d0_2;
import com.android.billingclient.api.h_2;
import com.rallerel.oversea.pay.bean.OrderInfo;
import com.rallerel.oversea.pay.channel.googleplay.PayStateListener;

import billing.BillingFlowListener;

import java.util.List;

/**
 * Each call takes the h_2 client as a parameter instead of holding one.
 */
public interface BillingClientProxy {
    void launchBillingFlow(Activity activity, h_2 billingClient,
                           OrderInfo orderInfo, BillingFlowListener listener);

    void clear();

    void queryPurchaseAsync(h_2 billingClient, d0_2 listener);


    /**
     * Results come back through stateListener, not through a return value.
     */
    void queryDetailAsync(h_2 billingClient, List<String> subIds,
                          List<String> pdtIds, PayStateListener stateListener);
}
