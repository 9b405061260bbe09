package closure;

import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code PlayerUtil.stringForTime2}: runs its body, {@code formatDuration}, with
 * the state the woven method packs, in order: duration, the join point.
 */
public class StringForTimeClosure extends JoinPointInvoker {
    public StringForTimeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return PlayerUtil.formatDuration(Conversions.longValue(st[0]), (JoinPoint) st[1]);
    }
}
