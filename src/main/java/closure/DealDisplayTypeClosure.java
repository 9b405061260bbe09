package closure;

import com.rallerel.oversea.ralnotix.feed.view.coupon.CouponScrollUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code CouponScrollUtils.dealDisplayType}: runs its body,
 * {@code dealDisplayTypeBody}, with the state the woven method packs, in order: isLandscape,
 * isFromMain, the join point.
 */
public class DealDisplayTypeClosure extends AroundClosure {
    public DealDisplayTypeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(CouponScrollUtils.dealDisplayTypeBody(Conversions.booleanValue(st[0]), Conversions.booleanValue(st[1]), (JoinPoint) st[2]));
    }
}
