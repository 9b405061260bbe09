package payprocess;

import aspect.JoinPointInvoker;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesResponseListener;
import com.rallerel.oversea.pay.channel.googleplay.version.ProductPayProcess;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ProductPayProcess.queryPurchaseAsyncByType}: runs its body,
 * {@code queryPurchaseAsyncByType_aroundBody}, with the state the woven method packs, in order:
 * the ProductPayProcess, billingClient, listener, type, the join point.
 */
public class QueryPurchaseAsyncByTypeClosure extends JoinPointInvoker {
    public QueryPurchaseAsyncByTypeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ProductPayProcess.queryPurchaseAsyncByType_aroundBody((ProductPayProcess) st[0], (BillingClient) st[1], (PurchasesResponseListener) st[2], (String) st[3], (JoinPoint) st[4]);
        return null;
    }
}
