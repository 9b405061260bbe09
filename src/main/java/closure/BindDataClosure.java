package closure;

import app.aop.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.view.coupon.CouponVipCardView;

import org.aspectj.lang.JoinPoint;

/**
 * Invoker that runs CouponVipCardView.applyVoucher with operands taken from state.
 */
public class BindDataClosure extends JoinPointInvoker {
    public BindDataClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Slot 0 is the card view, slot 1 the VoucherItem and slot 2 the JoinPoint; anything the
        // call throws propagates, and the method always returns null.
        CouponVipCardView.applyVoucher((CouponVipCardView) state[0], (RalnotixFeedItem.FeedItem.VoucherItem) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
