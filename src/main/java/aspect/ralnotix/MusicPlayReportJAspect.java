/*
 * Hands the record in the inherited args field to RalnotixMusicPlayReporter.adviceOnResume, with
 * the reporter in slot 0 and the JoinPoint in slot 1. argsArr is ignored and run returns null.
 */
package aspect.ralnotix;

import com.rallerel.oversea.ralnotix.feed.report.RalnotixMusicPlayReporter;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MusicPlayReportJAspect extends JoinPointInvoker {

    public MusicPlayReportJAspect(Object[] paramRecord) {
        super(paramRecord);
    }

    @Override
    public Object run(Object[] argsArr) {
        Object[] state = this.args;
        RalnotixMusicPlayReporter.adviceOnResume((RalnotixMusicPlayReporter) state[0],
                (JoinPoint) state[1]
        );
        return null;
    }
}
