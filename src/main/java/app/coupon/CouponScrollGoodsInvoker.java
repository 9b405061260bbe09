/*
 * Wraps CouponScrollUtils.isGoodsLayerAtEnd as a JoinPointInvoker and hands its boolean result
 * back boxed as an Object.
 */
package app.coupon;

import app.aop.ArgConverter;
import app.aop.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.feed.view.coupon.CouponScrollUtils;
import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixGoodsHolder;

import org.aspectj.lang.JoinPoint;

public class CouponScrollGoodsInvoker extends JoinPointInvoker {
    public CouponScrollGoodsInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // State slot 0 must hold a RalnotixGoodsHolder and slot 1 a JoinPoint, or the casts throw
        // ClassCastException.
        return ArgConverter.boxBoolean(CouponScrollUtils.isGoodsLayerAtEnd((RalnotixGoodsHolder) state[0],
                (JoinPoint) state[1]));
    }
}
