package payprocess;

import aspect.JoinPointInvoker;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesResponseListener;
import com.rallerel.oversea.pay.channel.googleplay.version.ProductPayProcess;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ProductPayProcess.queryPurchaseAsync}: runs its body,
 * {@code queryPurchaseAsync_aroundBody}, with the state the woven method packs, in order: the
 * ProductPayProcess, billingClient, listener, the join point.
 */
public class QueryPurchaseAsyncClosure extends JoinPointInvoker {
    public QueryPurchaseAsyncClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ProductPayProcess.queryPurchaseAsync_aroundBody((ProductPayProcess) st[0], (BillingClient) st[1], (PurchasesResponseListener) st[2], (JoinPoint) st[3]);
        return null;
    }
}
