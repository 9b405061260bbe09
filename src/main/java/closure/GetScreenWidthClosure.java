package closure;

import com.rallerel.oversea.ralnotix.feed.view.coupon.CouponScrollUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code CouponScrollUtils.getScreenWidth}: runs its body,
 * {@code getScreenWidthBody}, with the state the woven method packs, in order: isFromMain, the
 * join point.
 */
public class GetScreenWidthClosure extends AroundClosure {
    public GetScreenWidthClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(CouponScrollUtils.getScreenWidthBody(Conversions.booleanValue(st[0]), (JoinPoint) st[1]));
    }
}
