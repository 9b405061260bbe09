package cornuview;

import aop.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.view.CornuViewPagerContainer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code CornuViewPagerContainer.shouldInterceptByBanner}: runs its body,
 * {@code doShouldInterceptByBanner}, with the state the woven method packs, in order: the
 * CornuViewPagerContainer, the join point.
 */
public class InterceptByBannerInvoker extends JoinPointInvoker {
    public InterceptByBannerInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(CornuViewPagerContainer.doShouldInterceptByBanner((CornuViewPagerContainer) st[0], (JoinPoint) st[1]));
    }
}
