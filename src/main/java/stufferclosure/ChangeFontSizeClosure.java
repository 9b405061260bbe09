package stufferclosure;

import com.rallerel.oversea.play.barrage.stuffer.MgMultiStyleCacheStuffer;
import org.aspectj.lang.JoinPoint;
import weaving.JoinPointInvoker;

/**
 * Around closure of {@code MgMultiStyleCacheStuffer.changeFontSize}: runs its body,
 * {@code changeFontSizeBody}, with the state the woven method packs, in order: the
 * MgMultiStyleCacheStuffer, the join point.
 */
public class ChangeFontSizeClosure extends JoinPointInvoker {
    public ChangeFontSizeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MgMultiStyleCacheStuffer.changeFontSizeBody((MgMultiStyleCacheStuffer) st[0], (JoinPoint) st[1]);
        return null;
    }
}
