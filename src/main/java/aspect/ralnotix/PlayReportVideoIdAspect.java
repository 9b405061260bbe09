/*
 * Calls RalnotixPlayReporter.adviseVideoId with the reporter in state[0], a String in state[1] and
 * the JoinPoint in state[2]; args is unused and run returns null.
 */
package aspect.ralnotix;

import aop.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixPlayReporter;
import org.aspectj.lang.JoinPoint;

public class PlayReportVideoIdAspect extends JoinPointInvoker {

    public PlayReportVideoIdAspect(Object[] invokerArgs) {
        super(invokerArgs);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixPlayReporter.adviseVideoId((RalnotixPlayReporter) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }

}
