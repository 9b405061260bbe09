package closures;

import android.content.Context;
import com.rallerel.oversea.login.util.ShowLoginManager;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ShowLoginManager.getTopList}: runs its body, {@code buildTopList}, with
 * the state the woven method packs, in order: the ShowLoginManager, context, the join point.
 */
public class GetTopListClosure extends AroundClosure {
    public GetTopListClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return ShowLoginManager.buildTopList((ShowLoginManager) st[0], (Context) st[1], (JoinPoint) st[2]);
    }
}
