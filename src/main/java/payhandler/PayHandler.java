/*
 * Contract for a payment channel: start paying for an order with progress reported to a billing
 * listener, and release resources on destroy.
 */
package payhandler;

import billing.BillingFlowListener;

import com.rallerel.oversea.pay.bean.OrderInfo;

public interface PayHandler {
    void pay(OrderInfo orderData, BillingFlowListener payCallback);

    void onDestroy();
}
