/*
 * Calls CouponScrollUtils.hasCouponItemType with the feed item and JoinPoint from the inherited
 * args array and returns the boolean boxed as an Object.
 */
package app.coupon;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.view.coupon.CouponScrollUtils;

import org.aspectj.lang.JoinPoint;

public class CouponFeedItemInvoker extends JoinPointInvoker {
    public CouponFeedItemInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] params) {
        Object[] arguments = this.args;
        // A wrong type in slot 0 or 1 throws ClassCastException.
        return ArgConverter.boxBoolean(CouponScrollUtils.hasCouponItemType((RalnotixFeedItem.FeedItem) arguments[0], (JoinPoint) arguments[1]));
    }
}
