package gatekeeper;

import com.rallerel.oversea.main.delegate.UpdateDelegate;
import org.aspectj.lang.JoinPoint;
import aopruntime.JoinPointInvoker;

/**
 * Around closure of {@code UpdateDelegate.autoCheckUpdate}: runs its body,
 * {@code runAutoCheckUpdate}, with the state the woven method packs, in order: the UpdateDelegate,
 * the join point.
 */
public class AutoCheckUpdateInvoker extends JoinPointInvoker {
    public AutoCheckUpdateInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        UpdateDelegate.runAutoCheckUpdate((UpdateDelegate) st[0], (JoinPoint) st[1]);
        return null;
    }
}
