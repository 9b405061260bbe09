/*
 * Adapts ProductPayProcess.queryPurchasesOfType to JoinPointInvoker, pulling five slots from the
 * stored array and returning null.
 */
package pay.googleplay.closure;

import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.BillingClient;
import com.rallerel.oversea.pay.channel.googleplay.version.ProductPayProcess;

import org.aspectj.lang.JoinPoint;

import aspect.JoinPointInvoker;

public class PurchaseAcknowledgeClosure extends JoinPointInvoker {
    public PurchaseAcknowledgeClosure(Object[] array) {
        super(array);
    }

    @Override
    public Object run(Object[] objectType) {
        ProductPayProcess productProcess = (ProductPayProcess) this.args[0];
        BillingClient billingClient = (BillingClient) this.args[1];
        PurchasesResponseListener listener = (PurchasesResponseListener) this.args[2];
        // The String sits in slot 3, after the listener, matching queryPurchasesOfType's argument
        // order; an array built in another order throws ClassCastException.
        String str = (String) this.args[3];
        JoinPoint joinPoint = (JoinPoint) this.args[4];
        ProductPayProcess.queryPurchasesOfType(
                productProcess,
                billingClient,
                listener,
                str, joinPoint);
        return null;
    }
}
