/*
 * Hands the inherited args record to RalnotixMusicPlayReporter.adviceReset, with the reporter in
 * slot 0 and the JoinPoint in slot 1. run is declared to throw Throwable, ignores argsArr and
 * returns null.
 */
package aspect.ralnotix;

import com.rallerel.oversea.ralnotix.feed.report.RalnotixMusicPlayReporter;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MusicPlayReportSimpleAspect extends JoinPointInvoker {

    public MusicPlayReportSimpleAspect(Object[] paramRecord) {
        super(paramRecord);
    }

    @Override
    public Object run(Object[] argsArr) throws Throwable {
        Object[] state = this.args;
        RalnotixMusicPlayReporter.adviceReset((RalnotixMusicPlayReporter) state[0],
                (JoinPoint) state[1]
        );
        return null;
    }
}
