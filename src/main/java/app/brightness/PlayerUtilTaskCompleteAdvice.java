/*
 * Calls PlayerUtil.removeBreakPointImpl with the BreakPointDao, BreakPoint and JoinPoint taken
 * from the inherited state array. run ignores its args and returns null because the call has no
 * result.
 */
package app.brightness;

import com.rallerel.oversea.lansaza.utils.PlayerUtil;

import org.aspectj.lang.JoinPoint;

import app.aspect.JoinPointInvoker;
import breakpoint.BreakPoint;
import breakpoint.BreakPointDao;

public class PlayerUtilTaskCompleteAdvice extends JoinPointInvoker {

    public PlayerUtilTaskCompleteAdvice(Object[] array) {
        super(array);
    }

    @Override
    public Object run(Object[] args) {
        PlayerUtil.removeBreakPointImpl((BreakPointDao) state[0], (BreakPoint) state[1], (JoinPoint) state[2]);
        return null;
    }
}
