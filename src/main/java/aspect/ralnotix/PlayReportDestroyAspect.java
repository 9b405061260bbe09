/*
 * Calls RalnotixPlayReporter.adviseDestroy with the reporter in state[0] and the JoinPoint in
 * state[1]; run declares Throwable, ignores args and returns null.
 */
package aspect.ralnotix;

import aop.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixPlayReporter;
import org.aspectj.lang.JoinPoint;

public class PlayReportDestroyAspect extends JoinPointInvoker {

    public PlayReportDestroyAspect(Object[] invokerArgs) {
        super(invokerArgs);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        RalnotixPlayReporter.adviseDestroy((RalnotixPlayReporter) state[0], (JoinPoint) state[1]);
        return null;
    }

}
