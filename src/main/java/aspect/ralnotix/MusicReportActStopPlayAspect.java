/*
 * Forwards an intercepted call to RalnotixMusicPlayReporter.adviceActStopPlay, with the reporter
 * taken from state[0] and the JoinPoint from state[1]; run ignores args and always returns null.
 */
package aspect.ralnotix;

import aop.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixMusicPlayReporter;
import org.aspectj.lang.JoinPoint;

public class MusicReportActStopPlayAspect extends JoinPointInvoker {

    public MusicReportActStopPlayAspect(Object[] invokerArgs) {
        super(invokerArgs);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        RalnotixMusicPlayReporter.adviceActStopPlay((RalnotixMusicPlayReporter) state[0], (JoinPoint) state[1]);
        return null;
    }

}
