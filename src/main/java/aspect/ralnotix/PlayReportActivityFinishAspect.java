/*
 * Forwards the reporter in state[0] and the JoinPoint in state[1] to
 * RalnotixPlayReporter.adviseActivityFinish; args is ignored and run always returns null.
 */
package aspect.ralnotix;

import aop.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixPlayReporter;
import org.aspectj.lang.JoinPoint;

public class PlayReportActivityFinishAspect extends JoinPointInvoker {

    public PlayReportActivityFinishAspect(Object[] invokerArgs) {
        super(invokerArgs);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixPlayReporter.adviseActivityFinish((RalnotixPlayReporter) state[0], (JoinPoint) state[1]);
        return null;
    }

}
