package gatekeeper;

import com.rallerel.oversea.main.delegate.UpdateDelegate;
import org.aspectj.lang.JoinPoint;
import aopruntime.JoinPointInvoker;

/**
 * Around closure of {@code UpdateDelegate.releaseVersionCheck}: runs its body,
 * {@code runReleaseVersionCheck}, with the state the woven method packs, in order: the
 * UpdateDelegate, the join point.
 */
public class ReleaseVersionCheckInvoker extends JoinPointInvoker {
    public ReleaseVersionCheckInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        UpdateDelegate.runReleaseVersionCheck((UpdateDelegate) st[0], (JoinPoint) st[1]);
        return null;
    }
}
