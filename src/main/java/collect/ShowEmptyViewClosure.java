package collect;

import aop.JoinPointInvoker;
import com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code MeCollectContentFragment.showEmptyView}: runs its body,
 * {@code showEmptyViewBody}, with the state the woven method packs, in order: the
 * MeCollectContentFragment, the join point.
 */
public class ShowEmptyViewClosure extends JoinPointInvoker {
    public ShowEmptyViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MeCollectContentFragment.showEmptyViewBody((MeCollectContentFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
