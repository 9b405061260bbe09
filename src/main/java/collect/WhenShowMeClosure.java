package collect;

import aop.JoinPointInvoker;
import com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code MeCollectContentFragment.whenShowMe}: runs its body,
 * {@code whenShowMeBody}, with the state the woven method packs, in order: the
 * MeCollectContentFragment, the join point.
 */
public class WhenShowMeClosure extends JoinPointInvoker {
    public WhenShowMeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MeCollectContentFragment.whenShowMeBody((MeCollectContentFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
