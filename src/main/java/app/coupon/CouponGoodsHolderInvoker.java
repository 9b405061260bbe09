package app.coupon;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.feed.view.coupon.CouponScrollUtils;
import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixGoodsHolder;

import org.aspectj.lang.JoinPoint;

/**
 * Boxes isGoodsLayerAtStart's result. Slot 0 must be a RalnotixGoodsHolder and slot 1 the
 * JoinPoint, or the casts fail.
 */
public class CouponGoodsHolderInvoker extends JoinPointInvoker {
    public CouponGoodsHolderInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] params) {
        Object[] arguments = this.args;
        return ArgConverter.boxBoolean(CouponScrollUtils.isGoodsLayerAtStart((RalnotixGoodsHolder) arguments[0], (JoinPoint) arguments[1]));
    }
}
