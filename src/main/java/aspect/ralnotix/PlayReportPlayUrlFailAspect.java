/*
 * Relays an intercepted call to RalnotixPlayReporter.adviseGetPlayUrlFail with six state values:
 * the reporter, an int, a Throwable, a long, a boolean, and the JoinPoint last; the int, long and
 * boolean are converted through ArgConverter.
 */
package aspect.ralnotix;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixPlayReporter;
import org.aspectj.lang.JoinPoint;

public class PlayReportPlayUrlFailAspect extends JoinPointInvoker {

    public PlayReportPlayUrlFailAspect(Object[] invokerArgs) {
        super(invokerArgs);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixPlayReporter.adviseGetPlayUrlFail((RalnotixPlayReporter) state[0], ArgConverter.toInt(state[1]), (Throwable) state[2], ArgConverter.toLong(state[3]), ArgConverter.toBoolean(state[4]), (JoinPoint) state[5]);
        return null;
    }

}
