/*
 * Wraps CouponScrollUtils.isMultipleLayerAtEnd as a JoinPointInvoker and returns its boolean
 * result boxed as an Object.
 */
package app.coupon;

import app.aop.ArgConverter;
import app.aop.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.feed.view.coupon.CouponScrollUtils;
import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixMultipleHolder;

import org.aspectj.lang.JoinPoint;

public class CouponScrollMultipleEndInvoker extends JoinPointInvoker {
    public CouponScrollMultipleEndInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Operands come from state, with a RalnotixMultipleHolder in slot 0 and the JoinPoint in
        // slot 1, not from run's args.
        return ArgConverter.boxBoolean(CouponScrollUtils.isMultipleLayerAtEnd((RalnotixMultipleHolder) state[0],
                (JoinPoint) state[1]));
    }
}
