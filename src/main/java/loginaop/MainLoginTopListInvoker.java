package loginaop;

import android.content.Context;
import aopruntime.JoinPointInvoker;
import com.rallerel.oversea.login.compat.ImgoLoginDataProvider;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ImgoLoginDataProvider.getMainLoginTopList}: runs its body,
 * {@code getMainLoginTopListBody}, with the state the woven method packs, in order: context, the
 * join point.
 */
public class MainLoginTopListInvoker extends JoinPointInvoker {
    public MainLoginTopListInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return ImgoLoginDataProvider.getMainLoginTopListBody((Context) st[0], (JoinPoint) st[1]);
    }
}
