/*
 * Runs a deferred CollectUtil.removeCollectLocally call. Its state holds no HttpClient: slots 0–2
 * are Strings, 3 is an Integer, 4 the callback and 5 the join point.
 */
package app.collect;

import com.rallerel.oversea.play.velvivex.module.playinfo.subscribe.CollectUtil;

import app.aop.JoinPointInvoker;
import app.route2.CollectCallback;
import org.aspectj.lang.JoinPoint;

public class CollectRemoveWithoutLoginCall extends JoinPointInvoker {

    @Override
    public Object run(Object[] thiz) {
        CollectUtil.removeCollectLocally((String) state[0],(String) state[1],(String) state[2],(Integer) state[3],(CollectCallback) state[4],(JoinPoint) state[5]);
        return null;
    }

    public CollectRemoveWithoutLoginCall(Object[] state) {
        super(state);
    }
}
