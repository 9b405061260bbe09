package couponaop;

import android.view.View;

import app.aop.ArgConverter;
import app.aop.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.feed.view.coupon.CouponController;

import org.aspectj.lang.JoinPoint;

/**
 * Slot 2 goes through unboxValue rather than unboxInt. Slots are controller, view, value, join
 * point; failures propagate.
 */
public class CouponControllerCloseCouponInvoker extends JoinPointInvoker {
    public CouponControllerCloseCouponInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        CouponController.animateOutView((CouponController) state[0], (View) state[1], ArgConverter.unboxValue(state[2]),
                (JoinPoint) state[3]);
        return null;
    }
}
