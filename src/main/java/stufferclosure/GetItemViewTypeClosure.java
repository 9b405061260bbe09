package stufferclosure;

import com.rallerel.oversea.play.barrage.stuffer.MgMultiStyleCacheStuffer;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import weaving.JoinPointInvoker;

/**
 * Around closure of {@code MgMultiStyleCacheStuffer.getItemViewType}: runs its body,
 * {@code getItemViewTypeBody}, with the state the woven method packs, in order: the
 * MgMultiStyleCacheStuffer, position, danmaku, the join point.
 */
public class GetItemViewTypeClosure extends JoinPointInvoker {
    public GetItemViewTypeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(MgMultiStyleCacheStuffer.getItemViewTypeBody((MgMultiStyleCacheStuffer) st[0], Conversions.intValue(st[1]), (BaseDanmaku) st[2], (JoinPoint) st[3]));
    }
}
