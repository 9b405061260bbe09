package closure;

import breakpoint.BreakPoint;
import breakpoint.BreakPointDao;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code PlayerUtil.removeBreakPoint}: runs its body,
 * {@code removeBreakPointImpl}, with the state the woven method packs, in order: breakPointDao,
 * breakPoint, the join point.
 */
public class RemoveBreakPointClosure extends JoinPointInvoker {
    public RemoveBreakPointClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerUtil.removeBreakPointImpl((BreakPointDao) st[0], (BreakPoint) st[1], (JoinPoint) st[2]);
        return null;
    }
}
