package collect;

import aop.JoinPointInvoker;
import com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code MeCollectContentFragment.requestCollectData}: runs its body,
 * {@code requestCollectDataBody}, with the state the woven method packs, in order: the
 * MeCollectContentFragment, isLogin, pageNo, the join point.
 */
public class RequestCollectDataClosure extends JoinPointInvoker {
    public RequestCollectDataClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(MeCollectContentFragment.requestCollectDataBody((MeCollectContentFragment) st[0], Conversions.booleanValue(st[1]), Conversions.intValue(st[2]), (JoinPoint) st[3]));
    }
}
