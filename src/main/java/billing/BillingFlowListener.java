package billing;

import com.rallerel.oversea.pay.bean.PayResult;

/**
 * Hears how a Google Play billing flow ended. The pay process and GooglePayManager call it once
 * per flow with the state and message of the result (200 once the backend accepted the purchase,
 * 500 when the user cancelled, -400 on any failure).
 */
public interface BillingFlowListener {

    void onPayResult(PayResult result);
}
