package invoker;

import aop.JoinPointInvoker;
import com.rallerel.oversea.live.erlang.gift.balance.ErlangLiveBalanceManager;
import com.rallerel.oversea.live.erlang.gift.balance.ErlangLiveBalanceManager.BalanceCallback;
import org.aspectj.lang.JoinPoint;
import app.http.trace.HttpClient;

/**
 * Around closure of {@code ErlangLiveBalanceManager.requestBalance}: runs its body,
 * {@code requestBalanceBody}, with the state the woven method packs, in order: the
 * ErlangLiveBalanceManager, taskStarter, activityId, callback, the join point.
 */
public class RequestBalanceInvoker extends JoinPointInvoker {
    public RequestBalanceInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ErlangLiveBalanceManager.requestBalanceBody((ErlangLiveBalanceManager) st[0], (HttpClient) st[1], (String) st[2], (BalanceCallback) st[3], (JoinPoint) st[4]);
        return null;
    }
}
