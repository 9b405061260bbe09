/*
 * Calls PlayerUtil.queryBreakPoint with the BreakPointDao and string id at state indexes 0 and 1
 * and the JoinPoint at index 2. run returns that result and ignores its args.
 */
package app.brightness;

import com.rallerel.oversea.lansaza.utils.PlayerUtil;

import org.aspectj.lang.JoinPoint;

import app.aspect.JoinPointInvoker;
import breakpoint.BreakPointDao;

public class PlayerUtilTaskLookupAdvice extends JoinPointInvoker {

    public PlayerUtilTaskLookupAdvice(Object[] array) {
        super(array);
    }

    @Override
    public Object run(Object[] args) {
        return PlayerUtil.queryBreakPoint((BreakPointDao) state[0], (String) state[1], (JoinPoint) state[2]);
    }
}
