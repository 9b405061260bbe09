package payprocess;

import aspect.JoinPointInvoker;
import com.android.billingclient.api.BillingClient;
import com.rallerel.oversea.pay.channel.googleplay.PayStateListener;
import com.rallerel.oversea.pay.channel.googleplay.version.ProductPayProcess;
import java.util.List;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ProductPayProcess.queryDetailAsync}: runs its body,
 * {@code queryDetailAsync_aroundBody}, with the state the woven method packs, in order: the
 * ProductPayProcess, billingClient, idList, idRenewList, skuDetailListener, the join point.
 */
public class QueryDetailClosure extends JoinPointInvoker {
    public QueryDetailClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ProductPayProcess.queryDetailAsync_aroundBody((ProductPayProcess) st[0], (BillingClient) st[1], (List) st[2], (List) st[3], (PayStateListener) st[4], (JoinPoint) st[5]);
        return null;
    }
}
