/*
 * Forwards the inherited args record to RalnotixPlayReporter.adviseTick. Slot 0 is the reporter,
 * slots 1 and 2 are each converted by ArgConverter.longValue, and slot 3 is the JoinPoint. argsArr
 * is ignored and run returns null.
 */
package aspect.ralnotix;

import com.rallerel.oversea.ralnotix.feed.report.RalnotixPlayReporter;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PlayReportLongLongAspect extends JoinPointInvoker {

    public PlayReportLongLongAspect(Object[] paramRecord) {
        super(paramRecord);
    }

    @Override
    public Object run(Object[] argsArr) {
        Object[] state = this.args;
        RalnotixPlayReporter.adviseTick((RalnotixPlayReporter) state[0],
                ArgConverter.longValue(state[1]),
                ArgConverter.longValue(state[2]),
                (JoinPoint) state[3]
        );
        return null;
    }
}
