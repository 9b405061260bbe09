/*
 * Relays an intercepted call to RalnotixPlayReporter.adviseAuthFailed from an eight-element state
 * array: the reporter, two ints and a boolean converted through ArgConverter, a String, a
 * Throwable, a PlayerSourceInfo and the JoinPoint last.
 */
package aspect.ralnotix;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixPlayReporter;
import org.aspectj.lang.JoinPoint;
import video.model.PlayerSourceInfo;

public class PlayReportAuthFailedAspect extends JoinPointInvoker {

    public PlayReportAuthFailedAspect(Object[] invokerArgs) {
        super(invokerArgs);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixPlayReporter.adviseAuthFailed((RalnotixPlayReporter) state[0], ArgConverter.toInt(state[1]), ArgConverter.toInt(state[2]), (String) state[3], ArgConverter.toBoolean(state[4]), (Throwable) state[5], (PlayerSourceInfo) state[6], (JoinPoint) state[7]);
        return null;
    }

}
