package paychannel;

import android.app.Activity;

import com.rallerel.oversea.pay.PayConstants;
import com.rallerel.oversea.pay.R2;
import com.rallerel.oversea.pay.bean.OrderInfo;
import com.rallerel.oversea.pay.bean.PayResult;

import billing.BillingFlowListener;
import payhandler.PayHandler;

/**
 * Pays the orders of type 1, which MgPayActivity hosts. The cashier those orders go to is a
 * payment service that can't be reached from this build, so no order is paid: each one is answered
 * at once with the failed state and the "no pay channel" message.
 */
public class ActivityPayHandler implements PayHandler {
    private Activity activity;

    public ActivityPayHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void pay(OrderInfo orderData, BillingFlowListener payCallback) {
        if (payCallback == null) {
            return;
        }
        PayResult result = new PayResult();
        result.state = PayConstants.failedState;
        result.result = activity != null ? activity.getString(R2.string.string_get_pay_channel_failed) : "";
        payCallback.onPayResult(result);
    }

    @Override
    public void onDestroy() {
        activity = null;
    }
}
