package closure;

import breakpoint.BreakPointDao;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code PlayerUtil.saveBreakPoint}: runs its body, {@code saveBreakPointImpl},
 * with the state the woven method packs, in order: breakPointDao, uid, url, currentPosition,
 * duration, the join point.
 */
public class SaveBreakPointClosure extends JoinPointInvoker {
    public SaveBreakPointClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerUtil.saveBreakPointImpl((BreakPointDao) st[0], (String) st[1], (String) st[2], Conversions.intValue(st[3]), Conversions.intValue(st[4]), (JoinPoint) st[5]);
        return null;
    }
}
