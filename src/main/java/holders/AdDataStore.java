package holders;

import aop.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code RalnotixBaseHolder.interceptByBanner}: runs its body,
 * {@code interceptByBannerStatic}, with the state the woven method packs, in order: the
 * RalnotixBaseHolder, the join point.
 */
public class AdDataStore extends JoinPointInvoker {
    public AdDataStore(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(RalnotixBaseHolder.interceptByBannerStatic((RalnotixBaseHolder) st[0], (JoinPoint) st[1]));
    }
}
