/*
 * Forwards the reporter in state[0] and the JoinPoint in state[1] to
 * RalnotixPlayReporter.adviseStop; args is ignored and null returned.
 */
package aspect.ralnotix;

import aop.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixPlayReporter;
import org.aspectj.lang.JoinPoint;

public class PlayReportStopAspect extends JoinPointInvoker {

    public PlayReportStopAspect(Object[] invokerArgs) {
        super(invokerArgs);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixPlayReporter.adviseStop((RalnotixPlayReporter) state[0], (JoinPoint) state[1]);
        return null;
    }

}
