/*
 * Passes the reporter from state[0] and the JoinPoint from state[1] to
 * RalnotixPlayReporter.adviseInitConfig; args is ignored and run always returns null.
 */
package aspect.ralnotix;

import aop.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixPlayReporter;
import org.aspectj.lang.JoinPoint;

public class PlayReportInitConfigAspect extends JoinPointInvoker {

    public PlayReportInitConfigAspect(Object[] invokerArgs) {
        super(invokerArgs);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixPlayReporter.adviseInitConfig((RalnotixPlayReporter) state[0], (JoinPoint) state[1]);
        return null;
    }

}
