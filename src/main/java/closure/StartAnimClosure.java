package closure;

import com.rallerel.oversea.live.erlang.utils.ErlangLiveLoadingAnimHelper;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ErlangLiveLoadingAnimHelper.startAnim}: runs its body,
 * {@code runStartAnim}, with the state the woven method packs, in order: the
 * ErlangLiveLoadingAnimHelper, the join point.
 */
public class StartAnimClosure extends AroundClosure {
    public StartAnimClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ErlangLiveLoadingAnimHelper.runStartAnim((ErlangLiveLoadingAnimHelper) st[0], (JoinPoint) st[1]);
        return null;
    }
}
