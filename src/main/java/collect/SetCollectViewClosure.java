package collect;

import aop.JoinPointInvoker;
import app.collect2.CollectTabsView;
import com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code MeCollectContentFragment.setCollectView}: runs its body,
 * {@code setCollectViewBody}, with the state the woven method packs, in order: the
 * MeCollectContentFragment, collectView, the join point.
 */
public class SetCollectViewClosure extends JoinPointInvoker {
    public SetCollectViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MeCollectContentFragment.setCollectViewBody((MeCollectContentFragment) st[0], (CollectTabsView) st[1], (JoinPoint) st[2]);
        return null;
    }
}
