/*
 * Relays an intercepted call to RalnotixPlayReporter.adviseVideoTsSkip: the reporter from
 * state[0], a String from state[1], two ints converted through ArgConverter from state[2] and
 * state[3], and the JoinPoint from state[4].
 */
package aspect.ralnotix;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixPlayReporter;
import org.aspectj.lang.JoinPoint;

public class PlayReportVideoTsSkipAspect extends JoinPointInvoker {

    public PlayReportVideoTsSkipAspect(Object[] invokerArgs) {
        super(invokerArgs);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixPlayReporter.adviseVideoTsSkip((RalnotixPlayReporter) state[0], (String) state[1], ArgConverter.toInt(state[2]), ArgConverter.toInt(state[3]), (JoinPoint) state[4]);
        return null;
    }

}
