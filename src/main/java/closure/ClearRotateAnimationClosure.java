package closure;

import app.aop.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.feed.view.coupon.CouponVipCardView;

import org.aspectj.lang.JoinPoint;

/**
 * Slot 0 is the card view, slot 1 the join point. Returns null and ignores the run argument.
 */
public class ClearRotateAnimationClosure extends JoinPointInvoker {
    public ClearRotateAnimationClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        CouponVipCardView.stopLoadingAnimation((CouponVipCardView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
