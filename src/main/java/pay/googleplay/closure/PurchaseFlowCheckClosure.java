/*
 * Adapts ProductPayProcess.launchBillingFlowBody to JoinPointInvoker: run reads the process,
 * Activity, BillingClient, OrderInfo, BillingFlowListener and JoinPoint from slots 0 to 5 and
 * returns null.
 */
package pay.googleplay.closure;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.rallerel.oversea.pay.bean.OrderInfo;
import com.rallerel.oversea.pay.channel.googleplay.version.ProductPayProcess;

import billing.BillingFlowListener;

import org.aspectj.lang.JoinPoint;

import aspect.JoinPointInvoker;

public class PurchaseFlowCheckClosure extends JoinPointInvoker {
    public PurchaseFlowCheckClosure(Object[] array) {
        super(array);
    }

    @Override
    public Object run(Object[] objectType) throws Throwable {
        // Slot order matches BillingFlowLaunchClosure's, but this closure calls
        // launchBillingFlowBody rather than launchOrderFlow, so each array must reach the right
        // closure.
        ProductPayProcess productProcess = (ProductPayProcess) this.args[0];
        Activity activityObj = (Activity) this.args[1];
        BillingClient billingClient = (BillingClient) this.args[2];
        OrderInfo orderInfo = (OrderInfo) this.args[3];
        BillingFlowListener listener = (BillingFlowListener) this.args[4];
        JoinPoint joinPoint = (JoinPoint) this.args[5];
        // Nothing here catches, so any Throwable from launchBillingFlowBody propagates out of run.
        ProductPayProcess.launchBillingFlowBody(
                productProcess,
                activityObj,
                billingClient,
                orderInfo,
                listener,
                joinPoint);
        return null;
    }
}
