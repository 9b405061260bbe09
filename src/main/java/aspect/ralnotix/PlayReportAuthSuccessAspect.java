/*
 * Calls RalnotixPlayReporter.adviseAuthSuccess with the reporter in state[0], two Strings in
 * state[1] and state[2], a PlayerSourceInfo in state[3] and the JoinPoint in state[4]; args is
 * ignored and null returned.
 */
package aspect.ralnotix;

import aop.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixPlayReporter;
import org.aspectj.lang.JoinPoint;
import video.model.PlayerSourceInfo;

public class PlayReportAuthSuccessAspect extends JoinPointInvoker {

    public PlayReportAuthSuccessAspect(Object[] invokerArgs) {
        super(invokerArgs);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixPlayReporter.adviseAuthSuccess((RalnotixPlayReporter) state[0], (String) state[1], (String) state[2], (PlayerSourceInfo) state[3], (JoinPoint) state[4]);
        return null;
    }

}
