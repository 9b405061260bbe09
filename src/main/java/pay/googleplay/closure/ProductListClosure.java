package pay.googleplay.closure;

import com.rallerel.oversea.pay.channel.googleplay.version.ProductPayProcess;

import java.util.List;

import org.aspectj.lang.JoinPoint;

import aspect.JoinPointInvoker;

public class ProductListClosure extends JoinPointInvoker {
    public ProductListClosure(Object[] array) {
        super(array);
    }

    @Override
    public Object run(Object[] objectType) {
        // Returns the getTargetSubscriptionOfferDetails_aroundBody result. Slot 1 is a raw List, so its element type is
        // not checked here.
        return ProductPayProcess.getTargetSubscriptionOfferDetails_aroundBody(
                (ProductPayProcess) this.args[0],
                (List) this.args[1],
                (JoinPoint) this.args[2]);
    }
}
