package couponaop;

import app.aop.ArgConverter;
import app.aop.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.feed.view.coupon.CouponController;

import org.aspectj.lang.JoinPoint;

/**
 * Slot 1 is unboxed to int before the call. Slots are controller, int, string, join point;
 * failures propagate as Throwable.
 */
public class CouponControllerUpdateButtonInvoker extends JoinPointInvoker {
    public CouponControllerUpdateButtonInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        CouponController.applyObtainResult((CouponController) state[0], ArgConverter.unboxInt(state[1]),
                (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
