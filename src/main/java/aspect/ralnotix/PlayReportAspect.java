/*
 * Forwards the inherited args record to RalnotixPlayReporter.adviseStart, with the reporter in
 * slot 0 and the JoinPoint in slot 1. argsArr is ignored and run returns null.
 */
package aspect.ralnotix;

import com.rallerel.oversea.ralnotix.feed.report.RalnotixPlayReporter;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PlayReportAspect extends JoinPointInvoker {

    public PlayReportAspect(Object[] paramRecord) {
        super(paramRecord);
    }

    @Override
    public Object run(Object[] argsArr) {
        Object[] state = this.args;
        RalnotixPlayReporter.adviseStart((RalnotixPlayReporter) state[0],
                (JoinPoint) state[1]
        );
        return null;
    }
}
