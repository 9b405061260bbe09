package closure;

import app.aop.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.feed.view.coupon.CouponGoodsCashView;

import org.aspectj.lang.JoinPoint;

/**
 * Slot 0 is the cash view, slot 1 the join point. Returns null and ignores the run argument.
 */
public class CouponGoodsCashPriceContainerInvoker extends JoinPointInvoker {
    public CouponGoodsCashPriceContainerInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        CouponGoodsCashView.applyPriceWidth((CouponGoodsCashView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
