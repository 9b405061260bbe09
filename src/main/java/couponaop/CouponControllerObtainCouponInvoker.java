package couponaop;

import app.aop.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.feed.view.coupon.CouponController;

import org.aspectj.lang.JoinPoint;

/**
 * run declares Throwable, so errors from doObtainCoupon propagate. Slots are controller, join
 * point.
 */
public class CouponControllerObtainCouponInvoker extends JoinPointInvoker {
    public CouponControllerObtainCouponInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        CouponController.doObtainCoupon((CouponController) state[0],
                (JoinPoint) state[1]);
        return null;
    }
}
