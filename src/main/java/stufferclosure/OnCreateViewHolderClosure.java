package stufferclosure;

import com.rallerel.oversea.play.barrage.stuffer.MgMultiStyleCacheStuffer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import weaving.JoinPointInvoker;

/**
 * Around closure of {@code MgMultiStyleCacheStuffer.onCreateViewHolder}: runs its body,
 * {@code onCreateViewHolderBody}, with the state the woven method packs, in order: the
 * MgMultiStyleCacheStuffer, viewType, the join point.
 */
public class OnCreateViewHolderClosure extends JoinPointInvoker {
    public OnCreateViewHolderClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return MgMultiStyleCacheStuffer.onCreateViewHolderBody((MgMultiStyleCacheStuffer) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
    }
}
