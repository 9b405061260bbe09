package closures;

import com.rallerel.oversea.login.compat.LoginUtil;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code LoginUtil.logout}: runs its body, {@code doLogout}, with the state the
 * woven method packs, in order: the join point.
 */
public class LogoutClosure extends JoinPointInvoker {
    public LogoutClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        LoginUtil.doLogout((JoinPoint) st[0]);
        return null;
    }
}
