package closures;

import com.rallerel.oversea.login.compat.LoginUtil;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code LoginUtil.clearLoginHistory}: runs its body,
 * {@code doClearLoginHistory}, with the state the woven method packs, in order: the join point.
 */
public class ClearLoginHistoryClosure extends JoinPointInvoker {
    public ClearLoginHistoryClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        LoginUtil.doClearLoginHistory((JoinPoint) st[0]);
        return null;
    }
}
