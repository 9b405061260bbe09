package closure;

import app.aop.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.feed.view.coupon.CouponVipCardView;

import org.aspectj.lang.JoinPoint;

/**
 * Slot 0 is the card view, slot 1 the join point; returns null.
 */
public class UpdateCouponHeightClosure extends JoinPointInvoker {
    public UpdateCouponHeightClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        CouponVipCardView.applyCouponHeights((CouponVipCardView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
