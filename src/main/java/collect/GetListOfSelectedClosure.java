package collect;

import aop.JoinPointInvoker;
import com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code MeCollectContentFragment.getListOfSelected}: runs its body,
 * {@code getListOfSelectedBody}, with the state the woven method packs, in order: the
 * MeCollectContentFragment, the join point.
 */
public class GetListOfSelectedClosure extends JoinPointInvoker {
    public GetListOfSelectedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return MeCollectContentFragment.getListOfSelectedBody((MeCollectContentFragment) st[0], (JoinPoint) st[1]);
    }
}
