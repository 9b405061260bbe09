package closure;

import com.rallerel.oversea.ralnotix.feed.view.coupon.CouponScrollUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code CouponScrollUtils.getScreenHeight}: runs its body,
 * {@code getScreenHeightBody}, with the state the woven method packs, in order: isFromMain, the
 * join point.
 */
public class GetScreenHeightClosure extends AroundClosure {
    public GetScreenHeightClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(CouponScrollUtils.getScreenHeightBody(Conversions.booleanValue(st[0]), (JoinPoint) st[1]));
    }
}
