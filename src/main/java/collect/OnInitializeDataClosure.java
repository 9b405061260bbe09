package collect;

import android.os.Bundle;
import aop.JoinPointInvoker;
import com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code MeCollectContentFragment.onInitializeData}: runs its body,
 * {@code onInitializeDataBody}, with the state the woven method packs, in order: the
 * MeCollectContentFragment, savedInstanceState, the join point.
 */
public class OnInitializeDataClosure extends JoinPointInvoker {
    public OnInitializeDataClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MeCollectContentFragment.onInitializeDataBody((MeCollectContentFragment) st[0], (Bundle) st[1], (JoinPoint) st[2]);
        return null;
    }
}
