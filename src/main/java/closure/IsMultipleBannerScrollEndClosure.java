package closure;

import com.rallerel.oversea.ralnotix.feed.view.coupon.CouponScrollUtils;
import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixMultipleHolder;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code CouponScrollUtils.isMultipleBannerScrollEnd}: runs its body,
 * {@code isMultipleBannerScrollEndBody}, with the state the woven method packs, in order: holder,
 * the join point.
 */
public class IsMultipleBannerScrollEndClosure extends AroundClosure {
    public IsMultipleBannerScrollEndClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(CouponScrollUtils.isMultipleBannerScrollEndBody((RalnotixMultipleHolder) st[0], (JoinPoint) st[1]));
    }
}
