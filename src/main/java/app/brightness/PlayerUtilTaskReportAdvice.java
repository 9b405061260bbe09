/*
 * Calls PlayerUtil.saveBreakPointImpl with six state entries: the dao, two strings, two ints
 * unboxed by ArgConverter, and the JoinPoint. run ignores its args and returns null.
 */
package app.brightness;

import com.rallerel.oversea.lansaza.utils.PlayerUtil;

import org.aspectj.lang.JoinPoint;

import app.aspect.ArgConverter;
import app.aspect.JoinPointInvoker;
import breakpoint.BreakPointDao;

public class PlayerUtilTaskReportAdvice extends JoinPointInvoker {

    public PlayerUtilTaskReportAdvice(Object[] array) {
        super(array);
    }

    @Override
    public Object run(Object[] args) {
        PlayerUtil.saveBreakPointImpl((BreakPointDao) state[0], (String) state[1], (String) state[2], ArgConverter.objectToInt(state[3]), ArgConverter.objectToInt(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
