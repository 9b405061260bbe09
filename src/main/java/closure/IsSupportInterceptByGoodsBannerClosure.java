package closure;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.view.coupon.CouponScrollUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code CouponScrollUtils.isSupportInterceptByGoodsBanner}: runs its body,
 * {@code isSupportInterceptByGoodsBannerBody}, with the state the woven method packs, in order:
 * feedItem, the join point.
 */
public class IsSupportInterceptByGoodsBannerClosure extends AroundClosure {
    public IsSupportInterceptByGoodsBannerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(CouponScrollUtils.isSupportInterceptByGoodsBannerBody((RalnotixFeedItem.FeedItem) st[0], (JoinPoint) st[1]));
    }
}
