package collect;

import aop.JoinPointInvoker;
import com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code MeCollectContentFragment.finishRefresh}: runs its body,
 * {@code finishRefreshBody}, with the state the woven method packs, in order: the
 * MeCollectContentFragment, the join point.
 */
public class FinishRefreshClosure extends JoinPointInvoker {
    public FinishRefreshClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MeCollectContentFragment.finishRefreshBody((MeCollectContentFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
