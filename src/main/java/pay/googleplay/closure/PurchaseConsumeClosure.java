/*
 * Adapts ProductPayProcess.queryAllPurchases to JoinPointInvoker, unpacking the process,
 * BillingClient, PurchasesResponseListener and JoinPoint from the stored array; run returns null.
 */
package pay.googleplay.closure;

import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.BillingClient;
import com.rallerel.oversea.pay.channel.googleplay.version.ProductPayProcess;

import org.aspectj.lang.JoinPoint;

import aspect.JoinPointInvoker;

public class PurchaseConsumeClosure extends JoinPointInvoker {
    public PurchaseConsumeClosure(Object[] array) {
        super(array);
    }

    @Override
    public Object run(Object[] objectType) throws Throwable {
        // Nothing here catches, so any Throwable from the casts or from queryAllPurchases
        // propagates out of run to its caller.
        ProductPayProcess productProcess = (ProductPayProcess) this.args[0];
        BillingClient billingClient = (BillingClient) this.args[1];
        PurchasesResponseListener listener = (PurchasesResponseListener) this.args[2];
        JoinPoint joinPoint = (JoinPoint) this.args[3];
        // Four slots: process, BillingClient, PurchasesResponseListener, JoinPoint. Unlike PurchaseAcknowledgeClosure, this one
        // reads no String slot.
        ProductPayProcess.queryAllPurchases(
                productProcess,
                billingClient,
                listener, joinPoint);
        return null;
    }
}
