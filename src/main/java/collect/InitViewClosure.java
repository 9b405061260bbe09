package collect;

import android.view.View;
import aop.JoinPointInvoker;
import com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code MeCollectContentFragment.initView}: runs its body,
 * {@code initViewBody}, with the state the woven method packs, in order: the
 * MeCollectContentFragment, view, the join point.
 */
public class InitViewClosure extends JoinPointInvoker {
    public InitViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MeCollectContentFragment.initViewBody((MeCollectContentFragment) st[0], (View) st[1], (JoinPoint) st[2]);
        return null;
    }
}
