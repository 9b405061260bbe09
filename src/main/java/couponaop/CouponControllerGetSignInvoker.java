package couponaop;

import app.aop.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.feed.view.coupon.CouponController;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code CouponController.getSign}: runs its body, {@code computeSign}, with the
 * state the woven method packs, in order: the CouponController, appKey, couponId, getSrc, uuid,
 * secret, the join point.
 */
public class CouponControllerGetSignInvoker extends JoinPointInvoker {
    public CouponControllerGetSignInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return CouponController.computeSign((CouponController) st[0], (String) st[1], (String) st[2], (String) st[3], (String) st[4], (String) st[5], (JoinPoint) st[6]);
    }
}
