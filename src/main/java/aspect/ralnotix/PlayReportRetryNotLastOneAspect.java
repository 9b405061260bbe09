/*
 * Calls RalnotixPlayReporter.adviseRetryNotLastOne with the reporter in state[0], two ints
 * converted through ArgConverter from state[1] and state[2], and the JoinPoint in state[3]; run
 * returns null.
 */
package aspect.ralnotix;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixPlayReporter;
import org.aspectj.lang.JoinPoint;

public class PlayReportRetryNotLastOneAspect extends JoinPointInvoker {

    public PlayReportRetryNotLastOneAspect(Object[] invokerArgs) {
        super(invokerArgs);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixPlayReporter.adviseRetryNotLastOne((RalnotixPlayReporter) state[0], ArgConverter.toInt(state[1]), ArgConverter.toInt(state[2]), (JoinPoint) state[3]);
        return null;
    }

}
