package closure;

import breakpoint.BreakPointDao;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code PlayerUtil.findBreakPoint}: runs its body, {@code queryBreakPoint},
 * with the state the woven method packs, in order: breakPointDao, uid, the join point.
 */
public class FindBreakPointClosure extends JoinPointInvoker {
    public FindBreakPointClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return PlayerUtil.queryBreakPoint((BreakPointDao) st[0], (String) st[1], (JoinPoint) st[2]);
    }
}
