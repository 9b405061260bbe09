/*
 * Wraps CouponScrollUtils.isCouponInterceptable as a JoinPointInvoker and returns its boolean
 * result boxed as an Object.
 */
package app.coupon;

import app.aop.ArgConverter;
import app.aop.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.view.coupon.CouponScrollUtils;

import org.aspectj.lang.JoinPoint;

public class CouponScrollInterceptInvoker extends JoinPointInvoker {
    public CouponScrollInterceptInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Slot 0 must be a FeedItem and slot 1 the JoinPoint; run declares Throwable, so whatever
        // the wrapped call throws passes straight out.
        return ArgConverter.boxBoolean(CouponScrollUtils.isCouponInterceptable((RalnotixFeedItem.FeedItem) state[0],
                (JoinPoint) state[1]));
    }
}
