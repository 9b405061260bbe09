/*
 * Routes an intercepted call to RalnotixMusicPlayReporter.initBigDataReporter, using the reporter
 * in state[0] and the JoinPoint in state[1]; args is unused and the result is always null.
 */
package aspect.ralnotix;

import aop.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixMusicPlayReporter;
import org.aspectj.lang.JoinPoint;

public class MusicReportInitBigDataAspect extends JoinPointInvoker {

    public MusicReportInitBigDataAspect(Object[] invokerArgs) {
        super(invokerArgs);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixMusicPlayReporter.initBigDataReporter((RalnotixMusicPlayReporter) state[0], (JoinPoint) state[1]);
        return null;
    }

}
