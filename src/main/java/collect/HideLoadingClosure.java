package collect;

import aop.JoinPointInvoker;
import com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code MeCollectContentFragment.hideLoading}: runs its body,
 * {@code hideLoadingBody}, with the state the woven method packs, in order: the
 * MeCollectContentFragment, isLoadMore, isEmpty, the join point.
 */
public class HideLoadingClosure extends JoinPointInvoker {
    public HideLoadingClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MeCollectContentFragment.hideLoadingBody((MeCollectContentFragment) st[0], Conversions.booleanValue(st[1]), Conversions.booleanValue(st[2]), (JoinPoint) st[3]);
        return null;
    }
}
