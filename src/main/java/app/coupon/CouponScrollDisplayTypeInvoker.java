/*
 * Wraps CouponScrollUtils.dealDisplayTypeFallback as a JoinPointInvoker and hands its int result
 * back boxed as an Object.
 */
package app.coupon;

import app.aop.ArgConverter;
import app.aop.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.feed.view.coupon.CouponScrollUtils;

import org.aspectj.lang.JoinPoint;

public class CouponScrollDisplayTypeInvoker extends JoinPointInvoker {
    public CouponScrollDisplayTypeInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Reads state slots 0 and 1 as numbers and slot 2 as the JoinPoint; the args passed to run
        // are not used.
        return ArgConverter.boxInt(CouponScrollUtils.dealDisplayTypeFallback(ArgConverter.unboxNumber(state[0]),
                ArgConverter.unboxNumber(state[1]),
                (JoinPoint) state[2]));
    }
}
