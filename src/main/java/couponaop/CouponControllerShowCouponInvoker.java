package couponaop;

import app.aop.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.feed.view.coupon.CouponController;

import org.aspectj.lang.JoinPoint;

/**
 * run declares Throwable, so errors from bindCouponView propagate. Slots are controller, join
 * point.
 */
public class CouponControllerShowCouponInvoker extends JoinPointInvoker {
    public CouponControllerShowCouponInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        CouponController.bindCouponView((CouponController) state[0], (JoinPoint) state[1]);
        return null;
    }
}
