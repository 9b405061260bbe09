package collect;

import aop.JoinPointInvoker;
import com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code MeCollectContentFragment.reset}: runs its body, {@code resetBody}, with
 * the state the woven method packs, in order: the MeCollectContentFragment, the join point.
 */
public class ResetClosure extends JoinPointInvoker {
    public ResetClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MeCollectContentFragment.resetBody((MeCollectContentFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
