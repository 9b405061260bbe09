package closure;

import app.aop.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.feed.view.coupon.CouponGoodsCashView;

import org.aspectj.lang.JoinPoint;

/**
 * Invoker that runs CouponGoodsCashView.updateButtonImpl with the view in state slot 0 and the
 * JoinPoint in slot 1.
 */
public class CouponGoodsCashUpdateButtonInvoker extends JoinPointInvoker {
    public CouponGoodsCashUpdateButtonInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The result is discarded, so run always returns null.
        CouponGoodsCashView.updateButtonImpl((CouponGoodsCashView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
