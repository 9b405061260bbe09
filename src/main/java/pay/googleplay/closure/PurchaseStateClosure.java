/*
 * Adapts ProductPayProcess.resolveOfferToken to JoinPointInvoker, taking the same three slots as
 * PurchaseQueryClosure but calling a different method.
 */
package pay.googleplay.closure;

import com.android.billingclient.api.ProductDetails;
import com.rallerel.oversea.pay.channel.googleplay.version.ProductPayProcess;

import org.aspectj.lang.JoinPoint;

import aspect.JoinPointInvoker;

public class PurchaseStateClosure extends JoinPointInvoker {
    public PurchaseStateClosure(Object[] array) {
        super(array);
    }

    @Override
    public Object run(Object[] objectType) throws Throwable {
        ProductPayProcess productPayProcess = (ProductPayProcess) this.args[0];
        // A cast accepts null, so a null product passes through here and reaches resolveOfferToken
        // unchecked.
        ProductDetails product = (ProductDetails) this.args[1];
        JoinPoint joinPoint = (JoinPoint) this.args[2];
        // Returns resolveOfferToken's result. args must hold three slots in order: process, ProductDetails,
        // JoinPoint; a shorter array throws.
        return ProductPayProcess.resolveOfferToken(
                productPayProcess,
                product,
                joinPoint);
    }
}
