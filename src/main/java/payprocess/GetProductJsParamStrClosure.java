package payprocess;

import aspect.JoinPointInvoker;
import com.android.billingclient.api.ProductDetails;
import com.rallerel.oversea.pay.channel.googleplay.version.ProductPayProcess;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ProductPayProcess.getProductJsParamStr}: runs its body,
 * {@code getProductJsParamStr_aroundBody}, with the state the woven method packs, in order: the
 * ProductPayProcess, productDetails, the join point.
 */
public class GetProductJsParamStrClosure extends JoinPointInvoker {
    public GetProductJsParamStrClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return ProductPayProcess.getProductJsParamStr_aroundBody((ProductPayProcess) st[0], (ProductDetails) st[1], (JoinPoint) st[2]);
    }
}
