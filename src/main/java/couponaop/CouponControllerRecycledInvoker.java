package couponaop;

import app.aop.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.feed.view.coupon.CouponController;

import org.aspectj.lang.JoinPoint;

/**
 * Slot 0 is the controller, slot 1 the join point. Returns null and ignores the run argument.
 */
public class CouponControllerRecycledInvoker extends JoinPointInvoker {
    public CouponControllerRecycledInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        CouponController.releaseController((CouponController) state[0],
                (JoinPoint) state[1]);
        return null;
    }
}
