/*
 * Runs a deferred CollectUtil.sendPreAddCollect call from seven state slots: the client, three
 * Strings, an Integer in slot 4, the callback and the join point.
 */
package app.collect;

import com.rallerel.oversea.play.velvivex.module.playinfo.subscribe.CollectUtil;

import app.aop.JoinPointInvoker;
import app.http.trace.HttpClient;
import app.route2.CollectCallback;
import org.aspectj.lang.JoinPoint;

public class CollectStatusWithoutLoginCall extends JoinPointInvoker {

    @Override
    public Object run(Object[] thiz) {
        CollectUtil.sendPreAddCollect((HttpClient) state[0],(String) state[1],(String) state[2],(String) state[3],(Integer) state[4],(CollectCallback) state[5],(JoinPoint) state[6]);
        return null;
    }

    public CollectStatusWithoutLoginCall(Object[] state) {
        super(state);
    }
}
