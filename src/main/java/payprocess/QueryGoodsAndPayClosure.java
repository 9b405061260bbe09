package payprocess;

import android.app.Activity;
import aspect.JoinPointInvoker;
import billing.BillingFlowListener;
import com.android.billingclient.api.BillingClient;
import com.rallerel.oversea.pay.bean.OrderInfo;
import com.rallerel.oversea.pay.channel.googleplay.version.ProductPayProcess;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ProductPayProcess.queryGoodsAndPay}: runs its body,
 * {@code queryGoodsAndPay_aroundBody}, with the state the woven method packs, in order: the
 * ProductPayProcess, activity, billingClient, orderInfo, payResultListener, the join point.
 */
public class QueryGoodsAndPayClosure extends JoinPointInvoker {
    public QueryGoodsAndPayClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ProductPayProcess.queryGoodsAndPay_aroundBody((ProductPayProcess) st[0], (Activity) st[1], (BillingClient) st[2], (OrderInfo) st[3], (BillingFlowListener) st[4], (JoinPoint) st[5]);
        return null;
    }
}
