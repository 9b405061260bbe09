package cornuview;

import aop.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.view.CornuViewPagerContainer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code CornuViewPagerContainer.isBannerScrollStart}: runs its body,
 * {@code doIsBannerScrollStart}, with the state the woven method packs, in order: the
 * CornuViewPagerContainer, the join point.
 */
public class BannerScrollStartInvoker extends JoinPointInvoker {
    public BannerScrollStartInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(CornuViewPagerContainer.doIsBannerScrollStart((CornuViewPagerContainer) st[0], (JoinPoint) st[1]));
    }
}
