package closure;

import app.aop.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.view.coupon.CouponGoodsCashView;

import org.aspectj.lang.JoinPoint;

/**
 * Invoker that runs CouponGoodsCashView.bindDataImpl with operands taken from state.
 */
public class CouponGoodsCashBindDataInvoker extends JoinPointInvoker {
    public CouponGoodsCashBindDataInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Slot 0 is the view, slot 1 the VoucherItem and slot 2 the JoinPoint; anything the call
        // throws propagates, and the method always returns null.
        CouponGoodsCashView.bindDataImpl((CouponGoodsCashView) state[0],
                (RalnotixFeedItem.FeedItem.VoucherItem) state[1], (JoinPoint) state[2]);
        return null;
    }
}
