package providerclosure;

import android.app.Activity;
import aopinternal.JoinPointInvoker;
import com.rallerel.oversea.starter.api.StarterProviderImp;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code StarterProviderImp.finishActivityWhenPermissionConfirm}: runs its body,
 * {@code redirectToSplashIfNeeded}, with the state the woven method packs, in order: the
 * StarterProviderImp, act, the join point.
 */
public class TryCatchCall extends JoinPointInvoker {
    public TryCatchCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(StarterProviderImp.redirectToSplashIfNeeded((StarterProviderImp) st[0], (Activity) st[1], (JoinPoint) st[2]));
    }
}
