package payprocess;

import aspect.JoinPointInvoker;
import com.android.billingclient.api.BillingClient;
import com.rallerel.oversea.pay.channel.googleplay.PayStateListener;
import com.rallerel.oversea.pay.channel.googleplay.version.ProductPayProcess;
import java.util.List;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ProductPayProcess.queryProductDetailsAsyncByType}: runs its body,
 * {@code queryProductDetailsAsyncByType_aroundBody}, with the state the woven method packs, in
 * order: the ProductPayProcess, billingClient, productType, productIds, skuDetailListener, the
 * join point.
 */
public class QueryProductDetailsAsyncClosure extends JoinPointInvoker {
    public QueryProductDetailsAsyncClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ProductPayProcess.queryProductDetailsAsyncByType_aroundBody((ProductPayProcess) st[0], (BillingClient) st[1], (String) st[2], (List) st[3], (PayStateListener) st[4], (JoinPoint) st[5]);
        return null;
    }
}
