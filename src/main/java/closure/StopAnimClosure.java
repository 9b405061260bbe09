package closure;

import com.rallerel.oversea.live.erlang.utils.ErlangLiveLoadingAnimHelper;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ErlangLiveLoadingAnimHelper.stopAnim}: runs its body,
 * {@code runStopAnim}, with the state the woven method packs, in order: the
 * ErlangLiveLoadingAnimHelper, the join point.
 */
public class StopAnimClosure extends AroundClosure {
    public StopAnimClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ErlangLiveLoadingAnimHelper.runStopAnim((ErlangLiveLoadingAnimHelper) st[0], (JoinPoint) st[1]);
        return null;
    }
}
