/*
 * Hands RalnotixPlayReporter.adviseGetPlayUrlNull the reporter in state[0], a String in state[1],
 * a PlayerSourceInfo in state[2] and the JoinPoint in state[3]; args is unused and null returned.
 */
package aspect.ralnotix;

import aop.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixPlayReporter;
import org.aspectj.lang.JoinPoint;
import video.model.PlayerSourceInfo;

public class PlayReportPlayUrlNullAspect extends JoinPointInvoker {

    public PlayReportPlayUrlNullAspect(Object[] invokerArgs) {
        super(invokerArgs);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixPlayReporter.adviseGetPlayUrlNull((RalnotixPlayReporter) state[0], (String) state[1], (PlayerSourceInfo) state[2], (JoinPoint) state[3]);
        return null;
    }

}
