/*
 * Adapts ProductPayProcess.launchOrderFlow to JoinPointInvoker: the constructor hands the argument
 * array to the base class, and run later replays the call from it.
 */
package pay.googleplay.closure;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.rallerel.oversea.pay.bean.OrderInfo;
import com.rallerel.oversea.pay.channel.googleplay.version.ProductPayProcess;

import billing.BillingFlowListener;

import org.aspectj.lang.JoinPoint;

import aspect.JoinPointInvoker;

public class BillingFlowLaunchClosure extends JoinPointInvoker {
    public BillingFlowLaunchClosure(Object[] array) {
        super(array);

    }

    @Override
    public Object run(Object[] objectType) {
        // Reads args by position in six slots: process, Activity, BillingClient, OrderInfo, listener,
        // JoinPoint. The run parameter is unused.
        ProductPayProcess.launchOrderFlow(
                (ProductPayProcess) this.args[0],
                (Activity) this.args[1],
                (BillingClient) this.args[2],
                (OrderInfo) this.args[3],
                (BillingFlowListener) this.args[4],
                (JoinPoint) this.args[5]);
        // The wrapped method returns nothing, so the result is null; a slot holding the wrong type
        // fails with ClassCastException before the call starts.
        return null;
    }
}
