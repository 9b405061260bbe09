/*
 * Forwards the inherited args record to RalnotixMusicPlayReporter.adviceOnPlayTick. Slot 0 is the
 * reporter, slots 1 and 2 are each converted with ArgConverter.longValue, and slot 3 is the
 * JoinPoint. argsArr is ignored and run returns null.
 */
package aspect.ralnotix;

import com.rallerel.oversea.ralnotix.feed.report.RalnotixMusicPlayReporter;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MusicPlayReportLongLongAspect extends JoinPointInvoker {

    public MusicPlayReportLongLongAspect(Object[] paramRecord) {
        super(paramRecord);
    }

    @Override
    public Object run(Object[] argsArr) {
        Object[] state = this.args;
        RalnotixMusicPlayReporter.adviceOnPlayTick((RalnotixMusicPlayReporter) state[0],
                ArgConverter.longValue(state[1]),
                ArgConverter.longValue(state[2]),
                (JoinPoint) state[3]
        );
        return null;
    }
}
