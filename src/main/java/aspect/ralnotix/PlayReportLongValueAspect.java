/*
 * Forwards the inherited args record to RalnotixPlayReporter.adviseEndBuffer. Slot 0 is the
 * reporter, slot 1 is converted by ArgConverter.longValue and slot 2 is the JoinPoint. argsArr is
 * ignored and run returns null.
 */
package aspect.ralnotix;

import com.rallerel.oversea.ralnotix.feed.report.RalnotixPlayReporter;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PlayReportLongValueAspect extends JoinPointInvoker {

    public PlayReportLongValueAspect(Object[] paramRecord) {
        super(paramRecord);
    }

    @Override
    public Object run(Object[] argsArr) {
        Object[] state = this.args;
        RalnotixPlayReporter.adviseEndBuffer((RalnotixPlayReporter) state[0],
                ArgConverter.longValue(state[1]),
                (JoinPoint) state[2]
        );
        return null;
    }
}
