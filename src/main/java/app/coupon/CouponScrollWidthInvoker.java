/*
 * Wraps CouponScrollUtils.configWidthPx as a JoinPointInvoker and returns its int result boxed.
 */
package app.coupon;

import app.aop.ArgConverter;
import app.aop.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.feed.view.coupon.CouponScrollUtils;

import org.aspectj.lang.JoinPoint;

public class CouponScrollWidthInvoker extends JoinPointInvoker {
    public CouponScrollWidthInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 of state is unboxed as a number and slot 1 is the JoinPoint; run's own args are
        // ignored.
        return ArgConverter.boxInt(CouponScrollUtils.configWidthPx(ArgConverter.unboxNumber(state[0]),
                (JoinPoint) state[1]));
    }
}
