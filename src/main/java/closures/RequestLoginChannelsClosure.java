package closures;

import com.rallerel.oversea.login.util.ShowLoginManager;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ShowLoginManager.requestLoginChannels}: runs its body,
 * {@code doRequestLoginChannels}, with the state the woven method packs, in order: the
 * ShowLoginManager, the join point.
 */
public class RequestLoginChannelsClosure extends AroundClosure {
    public RequestLoginChannelsClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ShowLoginManager.doRequestLoginChannels((ShowLoginManager) st[0], (JoinPoint) st[1]);
        return null;
    }
}
