/*
 * Forwards the reporter in state[0] and the JoinPoint in state[1] to
 * RalnotixPlayReporter.adviseFinish; run does not read args and returns null.
 */
package aspect.ralnotix;

import aop.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixPlayReporter;
import org.aspectj.lang.JoinPoint;

public class PlayReportFinishAspect extends JoinPointInvoker {

    public PlayReportFinishAspect(Object[] invokerArgs) {
        super(invokerArgs);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixPlayReporter.adviseFinish((RalnotixPlayReporter) state[0], (JoinPoint) state[1]);
        return null;
    }

}
