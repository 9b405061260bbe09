/*
 * Forwards an intercepted call to RalnotixPlayReporter.adviseGetPlayUrlSuccess: the reporter from
 * state[0], an int converted through ArgConverter from state[1], a PlayerSourceInfo from state[2]
 * and the JoinPoint from state[3].
 */
package aspect.ralnotix;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixPlayReporter;
import org.aspectj.lang.JoinPoint;
import video.model.PlayerSourceInfo;

public class PlayReportPlayUrlSuccessAspect extends JoinPointInvoker {

    public PlayReportPlayUrlSuccessAspect(Object[] invokerArgs) {
        super(invokerArgs);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixPlayReporter.adviseGetPlayUrlSuccess((RalnotixPlayReporter) state[0], ArgConverter.toInt(state[1]), (PlayerSourceInfo) state[2], (JoinPoint) state[3]);
        return null;
    }

}
