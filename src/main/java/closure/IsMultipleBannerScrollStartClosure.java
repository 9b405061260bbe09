package closure;

import com.rallerel.oversea.ralnotix.feed.view.coupon.CouponScrollUtils;
import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixMultipleHolder;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code CouponScrollUtils.isMultipleBannerScrollStart}: runs its body,
 * {@code isMultipleBannerScrollStartBody}, with the state the woven method packs, in order:
 * holder, the join point.
 */
public class IsMultipleBannerScrollStartClosure extends AroundClosure {
    public IsMultipleBannerScrollStartClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(CouponScrollUtils.isMultipleBannerScrollStartBody((RalnotixMultipleHolder) st[0], (JoinPoint) st[1]));
    }
}
