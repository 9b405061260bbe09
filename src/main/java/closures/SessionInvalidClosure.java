package closures;

import android.app.Activity;
import com.rallerel.oversea.login.compat.LoginUtil;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code LoginUtil.sessionInvalid}: runs its body, {@code doSessionInvalid},
 * with the state the woven method packs, in order: activity, msg, code, the join point.
 */
public class SessionInvalidClosure extends JoinPointInvoker {
    public SessionInvalidClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        LoginUtil.doSessionInvalid((Activity) st[0], (String) st[1], Conversions.intValue(st[2]), (JoinPoint) st[3]);
        return null;
    }
}
