package pay.googleplay.closure;

import com.android.billingclient.api.a0_2;
import com.rallerel.oversea.pay.channel.googleplay.version.ProductPayProcess;

import org.aspectj.lang.JoinPoint;

import aspect.JoinPointInvoker;

public class PurchaseQueryClosure extends JoinPointInvoker {
    public PurchaseQueryClosure(Object[] array) {
        super(array);
    }

    @Override
    public Object run(Object[] objectType) throws Throwable {
        ProductPayProcess productPayProcess = (ProductPayProcess) this.args[0];
        a0_2 product = (a0_2) this.args[1];
        JoinPoint joinPoint = (JoinPoint) this.args[2];
        // Unlike the void closures, this one returns buildProductJsParam's result. The args slots
        // are process, a0_2, JoinPoint.
        return ProductPayProcess.buildProductJsParam(
                productPayProcess,
                product, joinPoint);
    }
}
