/*
 * Passes the reporter from state[0] and the JoinPoint from state[1] to
 * RalnotixPlayReporter.adviseCompletion; args is unused and run always returns null.
 */
package aspect.ralnotix;

import aop.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixPlayReporter;
import org.aspectj.lang.JoinPoint;

public class PlayReportCompletionAspect extends JoinPointInvoker {

    public PlayReportCompletionAspect(Object[] invokerArgs) {
        super(invokerArgs);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixPlayReporter.adviseCompletion((RalnotixPlayReporter) state[0], (JoinPoint) state[1]);
        return null;
    }

}
