package loginaop;

import android.content.Context;
import aopruntime.JoinPointInvoker;
import com.rallerel.oversea.login.compat.LoginEntry;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code LoginEntry.showLogin}: runs its body, {@code navigateToLoginActivity},
 * with the state the woven method packs, in order: context, pageFrom, the join point.
 */
public class ShowLoginInvoker extends JoinPointInvoker {
    public ShowLoginInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        LoginEntry.navigateToLoginActivity((Context) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
