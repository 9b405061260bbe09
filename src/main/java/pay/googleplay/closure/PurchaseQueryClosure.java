/*
 * Adapts ProductPayProcess.buildProductJsParam to JoinPointInvoker for one ProductDetails.
 */
package pay.googleplay.closure;

import com.android.billingclient.api.ProductDetails;
import com.rallerel.oversea.pay.channel.googleplay.version.ProductPayProcess;

import org.aspectj.lang.JoinPoint;

import aspect.JoinPointInvoker;

public class PurchaseQueryClosure extends JoinPointInvoker {
    public PurchaseQueryClosure(Object[] array) {
        super(array);
    }

    @Override
    public Object run(Object[] objectType) throws Throwable {
        // Slot 0 must hold the process and slot 2 the JoinPoint; a mismatched type throws
        // ClassCastException before buildProductJsParam is reached.
        ProductPayProcess productPayProcess = (ProductPayProcess) this.args[0];
        ProductDetails product = (ProductDetails) this.args[1];
        JoinPoint joinPoint = (JoinPoint) this.args[2];
        // Unlike the void closures, this one returns buildProductJsParam's result. The args slots
        // are process, ProductDetails, JoinPoint.
        return ProductPayProcess.buildProductJsParam(
                productPayProcess,
                product, joinPoint);
    }
}
