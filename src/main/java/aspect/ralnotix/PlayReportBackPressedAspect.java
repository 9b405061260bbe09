/*
 * Forwards the reporter in state[0] and the JoinPoint in state[1] to
 * RalnotixPlayReporter.adviseBackPressed; run ignores args and returns null.
 */
package aspect.ralnotix;

import aop.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixPlayReporter;
import org.aspectj.lang.JoinPoint;

public class PlayReportBackPressedAspect extends JoinPointInvoker {

    public PlayReportBackPressedAspect(Object[] invokerArgs) {
        super(invokerArgs);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixPlayReporter.adviseBackPressed((RalnotixPlayReporter) state[0], (JoinPoint) state[1]);
        return null;
    }

}
