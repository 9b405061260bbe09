/*
 * Hands an intercepted call to RalnotixPlayReporter.adviseAuthError, with the reporter from
 * state[0], a String from state[1], a PlayerSourceInfo from state[2] and the JoinPoint from
 * state[3]; run returns null.
 */
package aspect.ralnotix;

import aop.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixPlayReporter;
import org.aspectj.lang.JoinPoint;
import video.model.PlayerSourceInfo;

public class PlayReportAuthErrorAspect extends JoinPointInvoker {

    public PlayReportAuthErrorAspect(Object[] invokerArgs) {
        super(invokerArgs);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixPlayReporter.adviseAuthError((RalnotixPlayReporter) state[0], (String) state[1], (PlayerSourceInfo) state[2], (JoinPoint) state[3]);
        return null;
    }

}
