package closure;

import app.aop.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.feed.view.coupon.CouponGoodsCashView;

import org.aspectj.lang.JoinPoint;

/**
 * Slot 0 is the cash view, slot 1 the join point. Returns null and ignores the run argument.
 */
public class CouponGoodsCashClearRotateInvoker extends JoinPointInvoker {
    public CouponGoodsCashClearRotateInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        CouponGoodsCashView.resetCardStatus((CouponGoodsCashView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
