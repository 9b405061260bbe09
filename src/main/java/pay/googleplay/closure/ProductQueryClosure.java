/*
 * Adapts ProductPayProcess.queryProductsByIds to JoinPointInvoker, reading six slots: process,
 * BillingClient, a String, a string list, PayStateListener and JoinPoint; run returns null.
 */
package pay.googleplay.closure;

import com.android.billingclient.api.BillingClient;
import com.rallerel.oversea.pay.channel.googleplay.PayStateListener;
import com.rallerel.oversea.pay.channel.googleplay.version.ProductPayProcess;

import java.util.List;

import org.aspectj.lang.JoinPoint;

import aspect.JoinPointInvoker;

public class ProductQueryClosure extends JoinPointInvoker {
    public ProductQueryClosure(Object[] array) {
        super(array);
    }

    @Override
    public Object run(Object[] objectType) {
        ProductPayProcess productProcess = (ProductPayProcess) this.args[0];
        BillingClient billingClient = (BillingClient) this.args[1];
        // A null slot casts to a null String without error; only an object of another type throws.
        String str1 = (String) this.args[2];
        // Unchecked generic cast: the list's elements are not checked here.
        List<String> list = (List<String>) this.args[3];
        PayStateListener listener = (PayStateListener) this.args[4];
        JoinPoint joinPoint = (JoinPoint) this.args[5];
        ProductPayProcess.queryProductsByIds(
                productProcess,
                billingClient,
                str1,
                list, listener,
                joinPoint);
        return null;
    }
}
