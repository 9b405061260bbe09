/*
 * Forwards the inherited args record to RalnotixPlayReporter.adviseJustLookVip. Slot 0 is the
 * reporter, slot 1 is turned into a boolean by ArgConverter.booleanValue and slot 2 is the
 * JoinPoint. argsArr is ignored and run returns null.
 */
package aspect.ralnotix;

import com.rallerel.oversea.ralnotix.feed.report.RalnotixPlayReporter;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PlayReportDurationAspect extends JoinPointInvoker {

    public PlayReportDurationAspect(Object[] paramRecord) {
        super(paramRecord);
    }

    @Override
    public Object run(Object[] argsArr) {
        Object[] state = this.args;
        RalnotixPlayReporter.adviseJustLookVip((RalnotixPlayReporter) state[0],
                ArgConverter.booleanValue(state[1]),
                (JoinPoint) state[2]
        );
        return null;
    }
}
