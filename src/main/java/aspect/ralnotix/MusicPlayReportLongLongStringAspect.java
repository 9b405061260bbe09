/*
 * Forwards the inherited args record to RalnotixMusicPlayReporter.adviceWithTimes. Slot 0 is the
 * reporter, slots 1 and 2 go through ArgConverter.longValue, slot 3 is cast to String and slot 4
 * is the JoinPoint. run may throw Throwable and otherwise returns null.
 */
package aspect.ralnotix;

import com.rallerel.oversea.ralnotix.feed.report.RalnotixMusicPlayReporter;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MusicPlayReportLongLongStringAspect extends JoinPointInvoker {

    public MusicPlayReportLongLongStringAspect(Object[] paramRecord) {
        super(paramRecord);
    }

    @Override
    public Object run(Object[] argsArr) throws Throwable {
        Object[] state = this.args;
        RalnotixMusicPlayReporter.adviceWithTimes((RalnotixMusicPlayReporter) state[0],
                ArgConverter.longValue(state[1]),
                ArgConverter.longValue(state[2]),
                (String) state[3],
                (JoinPoint) state[4]
        );
        return null;
    }
}
