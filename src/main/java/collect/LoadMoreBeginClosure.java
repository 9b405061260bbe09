package collect;

import aop.JoinPointInvoker;
import com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code MeCollectContentFragment.onPtrFrameLoadmoreBegin}: runs its body,
 * {@code onPtrFrameLoadmoreBeginBody}, with the state the woven method packs, in order: the
 * MeCollectContentFragment, the join point.
 */
public class LoadMoreBeginClosure extends JoinPointInvoker {
    public LoadMoreBeginClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(MeCollectContentFragment.onPtrFrameLoadmoreBeginBody((MeCollectContentFragment) st[0], (JoinPoint) st[1]));
    }
}
