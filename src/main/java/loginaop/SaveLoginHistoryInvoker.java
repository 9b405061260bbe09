package loginaop;

import aopruntime.JoinPointInvoker;
import bean.ImgoLoginHistory;
import com.rallerel.oversea.login.compat.ImgoLoginDataProvider;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ImgoLoginDataProvider.saveLoginHistory}: runs its body,
 * {@code saveLoginHistoryBody}, with the state the woven method packs, in order: history, the join
 * point.
 */
public class SaveLoginHistoryInvoker extends JoinPointInvoker {
    public SaveLoginHistoryInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ImgoLoginDataProvider.saveLoginHistoryBody((ImgoLoginHistory) st[0], (JoinPoint) st[1]);
        return null;
    }
}
