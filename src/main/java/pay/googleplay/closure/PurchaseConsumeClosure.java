package pay.googleplay.closure;

import com.android.billingclient.api.d0_2;
import com.android.billingclient.api.h_2;
import com.rallerel.oversea.pay.channel.googleplay.version.ProductPayProcess;

import org.aspectj.lang.JoinPoint;

import aspect.JoinPointInvoker;

public class PurchaseConsumeClosure extends JoinPointInvoker {
    public PurchaseConsumeClosure(Object[] array) {
        super(array);
    }

    @Override
    public Object run(Object[] objectType) throws Throwable {
        ProductPayProcess productProcess = (ProductPayProcess) this.args[0];
        h_2 billingClient = (h_2) this.args[1];
        d0_2 listener = (d0_2) this.args[2];
        JoinPoint joinPoint = (JoinPoint) this.args[3];
        // Four slots: process, h_2, d0_2, JoinPoint. Unlike PurchaseAcknowledgeClosure, this one
        // reads no String slot.
        ProductPayProcess.queryAllPurchases(
                productProcess,
                billingClient,
                listener, joinPoint);
        // Always null.
        return null;
    }
}
