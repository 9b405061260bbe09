package closure;

import com.rallerel.oversea.ralnotix.feed.view.coupon.CouponScrollUtils;
import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixGoodsHolder;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code CouponScrollUtils.isGoodsBannerScrollEnd}: runs its body,
 * {@code isGoodsBannerScrollEndBody}, with the state the woven method packs, in order:
 * goodsHolder, the join point.
 */
public class IsGoodsBannerScrollEndClosure extends AroundClosure {
    public IsGoodsBannerScrollEndClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(CouponScrollUtils.isGoodsBannerScrollEndBody((RalnotixGoodsHolder) st[0], (JoinPoint) st[1]));
    }
}
