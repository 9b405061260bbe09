package app.collect;

import com.rallerel.oversea.play.velvivex.module.playinfo.subscribe.CollectUtil;

import app.aop.ArgConverter;
import app.aop.JoinPointInvoker;
import app.http.trace.HttpClient;
import app.route2.CollectCallback;
import org.aspectj.lang.JoinPoint;

/**
 * Passes state to CollectUtil.sendPreCheckCollect. Slot 4 goes through ArgConverter.unboxInt
 * rather than a cast, and slot 6 is the join point.
 */
public class CollectAddWithLoginCall extends JoinPointInvoker {

    @Override
    public Object run(Object[] thiz) {
        CollectUtil.sendPreCheckCollect((HttpClient) state[0],(String) state[1],(String) state[2],(String) state[3],ArgConverter.unboxInt(state[4]),(CollectCallback) state[5],(JoinPoint) state[6]);
        return null;
    }

    public CollectAddWithLoginCall(Object[] state) {
        super(state);
    }
}
