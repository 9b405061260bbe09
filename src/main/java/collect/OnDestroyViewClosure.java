package collect;

import aop.JoinPointInvoker;
import com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code MeCollectContentFragment.onDestroyView}: runs its body,
 * {@code onDestroyViewBody}, with the state the woven method packs, in order: the
 * MeCollectContentFragment, the join point.
 */
public class OnDestroyViewClosure extends JoinPointInvoker {
    public OnDestroyViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MeCollectContentFragment.onDestroyViewBody((MeCollectContentFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
