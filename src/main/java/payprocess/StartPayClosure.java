package payprocess;

import android.app.Activity;
import aspect.JoinPointInvoker;
import billing.BillingFlowListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.rallerel.oversea.pay.bean.OrderInfo;
import com.rallerel.oversea.pay.channel.googleplay.version.ProductPayProcess;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ProductPayProcess.startPay}: runs its body,
 * {@code startPay_aroundBody}, with the state the woven method packs, in order: the
 * ProductPayProcess, activity, billingClient, orderInfo, productDetails, payResultListener, the
 * join point.
 */
public class StartPayClosure extends JoinPointInvoker {
    public StartPayClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ProductPayProcess.startPay_aroundBody((ProductPayProcess) st[0], (Activity) st[1], (BillingClient) st[2], (OrderInfo) st[3], (ProductDetails) st[4], (BillingFlowListener) st[5], (JoinPoint) st[6]);
        return null;
    }
}
