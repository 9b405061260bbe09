package pay.googleplay.closure;

import android.app.Activity;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.BillingClient;
import com.rallerel.oversea.pay.bean.OrderInfo;
import com.rallerel.oversea.pay.channel.googleplay.version.ProductPayProcess;

import billing.BillingFlowListener;

import org.aspectj.lang.JoinPoint;

import aspect.JoinPointInvoker;

public class PurchaseFlowClosure extends JoinPointInvoker {
    public PurchaseFlowClosure(Object[] array) {
        super(array);

    }

    @Override
    public Object run(Object[] objectType) throws Throwable {
        // Seven slots by position. Slot 4 is an ProductDetails placed between OrderInfo and the listener, so
        // the order differs from the launch closure.
        ProductPayProcess.startPayFlow(
                (ProductPayProcess) this.args[0],
                (Activity) this.args[1],
                (BillingClient) this.args[2],
                (OrderInfo) this.args[3],
                (ProductDetails) this.args[4],
                (BillingFlowListener) this.args[5],
                (JoinPoint) this.args[6]);
        // Always null; callers get no result.
        return null;
    }
}
