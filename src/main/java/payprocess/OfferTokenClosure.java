package payprocess;

import aspect.JoinPointInvoker;
import com.android.billingclient.api.ProductDetails;
import com.rallerel.oversea.pay.channel.googleplay.version.ProductPayProcess;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ProductPayProcess.getOfferToken}: runs its body,
 * {@code getOfferToken_aroundBody}, with the state the woven method packs, in order: the
 * ProductPayProcess, productDetails, the join point.
 */
public class OfferTokenClosure extends JoinPointInvoker {
    public OfferTokenClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return ProductPayProcess.getOfferToken_aroundBody((ProductPayProcess) st[0], (ProductDetails) st[1], (JoinPoint) st[2]);
    }
}
