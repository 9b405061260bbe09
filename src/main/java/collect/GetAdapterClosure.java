package collect;

import aop.JoinPointInvoker;
import com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code MeCollectContentFragment.getAdapter}: runs its body,
 * {@code getAdapterBody}, with the state the woven method packs, in order: the
 * MeCollectContentFragment, the join point.
 */
public class GetAdapterClosure extends JoinPointInvoker {
    public GetAdapterClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return MeCollectContentFragment.getAdapterBody((MeCollectContentFragment) st[0], (JoinPoint) st[1]);
    }
}
