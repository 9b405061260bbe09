package stufferclosure;

import com.rallerel.oversea.play.barrage.stuffer.MgMultiStyleCacheStuffer;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import weaving.JoinPointInvoker;

/**
 * Around closure of {@code MgMultiStyleCacheStuffer.prepare}: runs its body, {@code prepareBody},
 * with the state the woven method packs, in order: the MgMultiStyleCacheStuffer, danmaku,
 * fromWorkerThread, the join point.
 */
public class PrepareClosure extends JoinPointInvoker {
    public PrepareClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MgMultiStyleCacheStuffer.prepareBody((MgMultiStyleCacheStuffer) st[0], (BaseDanmaku) st[1], Conversions.booleanValue(st[2]), (JoinPoint) st[3]);
        return null;
    }
}
