/*
 * Forwards the inherited args record to RalnotixPlayReporter.adviseRetryLastOne. Slot 0 is the
 * reporter, slots 1 and 2 go through ArgConverter.longValue, slot 3 is cast to String and slot 4
 * is the JoinPoint. argsArr is ignored and run returns null.
 */
package aspect.ralnotix;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.feed.report.RalnotixPlayReporter;

import org.aspectj.lang.JoinPoint;

public class PlayReportLongLongStringAspect extends JoinPointInvoker {

    public PlayReportLongLongStringAspect(Object[] paramRecord) {
        super(paramRecord);
    }

    @Override
    public Object run(Object[] argsArr) {
        Object[] state = this.args;
        RalnotixPlayReporter.adviseRetryLastOne((RalnotixPlayReporter) state[0],
                ArgConverter.longValue(state[1]),
                ArgConverter.longValue(state[2]),
                (String) state[3],
                (JoinPoint) state[4]
        );
        return null;
    }
}
