/*
 * Hands an intercepted call to RalnotixPlayReporter.adviseError: the reporter from state[0], two
 * ints converted through ArgConverter from state[1] and state[2], a String from state[3] and the
 * JoinPoint from state[4].
 */
package aspect.ralnotix;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixPlayReporter;
import org.aspectj.lang.JoinPoint;

public class PlayReportErrorAspect extends JoinPointInvoker {

    public PlayReportErrorAspect(Object[] invokerArgs) {
        super(invokerArgs);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixPlayReporter.adviseError((RalnotixPlayReporter) state[0], ArgConverter.toInt(state[1]), ArgConverter.toInt(state[2]), (String) state[3], (JoinPoint) state[4]);
        return null;
    }

}
