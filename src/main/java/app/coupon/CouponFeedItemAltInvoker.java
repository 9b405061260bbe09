/*
 * Calls CouponScrollUtils.isBannerInterceptSupported with the feed item and JoinPoint from the
 * inherited args array and returns the boolean boxed as an Object.
 */
package app.coupon;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.view.coupon.CouponScrollUtils;

import org.aspectj.lang.JoinPoint;

public class CouponFeedItemAltInvoker extends JoinPointInvoker {
    public CouponFeedItemAltInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] params) {
        Object[] arguments = this.args;
        // Slot order is fixed: FeedItem at 0, JoinPoint at 1.
        return ArgConverter.boxBoolean(CouponScrollUtils.isBannerInterceptSupported((RalnotixFeedItem.FeedItem) arguments[0], (JoinPoint) arguments[1]));
    }
}
