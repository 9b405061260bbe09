package cornuview;

import aop.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.view.CornuViewPagerContainer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code CornuViewPagerContainer.isBannerScrollEnd}: runs its body,
 * {@code doIsBannerScrollEnd}, with the state the woven method packs, in order: the
 * CornuViewPagerContainer, the join point.
 */
public class BannerScrollEndInvoker extends JoinPointInvoker {
    public BannerScrollEndInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(CornuViewPagerContainer.doIsBannerScrollEnd((CornuViewPagerContainer) st[0], (JoinPoint) st[1]));
    }
}
