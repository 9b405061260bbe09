package closure;

import app.aop.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.feed.view.coupon.CouponVipCardView;

import org.aspectj.lang.JoinPoint;

/**
 * Slot 0 is the card view, slot 1 the join point. Returns null and ignores the run argument.
 */
public class UpdateButtonClosure extends JoinPointInvoker {
    public UpdateButtonClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        CouponVipCardView.updateButtonState((CouponVipCardView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
