package loginaop;

import android.content.Context;
import aopruntime.JoinPointInvoker;
import com.rallerel.oversea.login.compat.ImgoLoginDataProvider;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ImgoLoginDataProvider.getMainLoginBottomList}: runs its body,
 * {@code getMainLoginBottomListBody}, with the state the woven method packs, in order: context,
 * the join point.
 */
public class Uploader extends JoinPointInvoker {
    public Uploader(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return ImgoLoginDataProvider.getMainLoginBottomListBody((Context) st[0], (JoinPoint) st[1]);
    }
}
