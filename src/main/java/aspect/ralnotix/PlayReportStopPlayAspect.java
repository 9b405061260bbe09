/*
 * Hands the reporter from state[0] and the JoinPoint from state[1] to
 * RalnotixPlayReporter.adviseStopPlay; run does not read args and returns null.
 */
package aspect.ralnotix;

import aop.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixPlayReporter;
import org.aspectj.lang.JoinPoint;

public class PlayReportStopPlayAspect extends JoinPointInvoker {

    public PlayReportStopPlayAspect(Object[] invokerArgs) {
        super(invokerArgs);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixPlayReporter.adviseStopPlay((RalnotixPlayReporter) state[0], (JoinPoint) state[1]);
        return null;
    }

}
