/*
 * Runs a deferred CollectUtil.sendCheckCollect call from six state slots: the client, three
 * Strings, the callback and the join point. It ignores its argument and returns null.
 */
package app.collect;

import com.rallerel.oversea.play.velvivex.module.playinfo.subscribe.CollectUtil;

import app.aop.JoinPointInvoker;
import app.http.trace.HttpClient;
import app.route2.CollectCallback;
import org.aspectj.lang.JoinPoint;

public class CollectRemoveWithLoginCall extends JoinPointInvoker {

    @Override
    public Object run(Object[] thiz) {
        CollectUtil.sendCheckCollect((HttpClient) state[0],(String) state[1],(String) state[2],(String) state[3],(CollectCallback) state[4],(JoinPoint) state[5]);
        return null;
    }

    public CollectRemoveWithLoginCall(Object[] state) {
        super(state);
    }
}
