/*
 * Sends the reporter in state[0] and the JoinPoint in state[1] to
 * RalnotixMusicPlayReporter.adviceOnPause; run ignores args and returns null.
 */
package aspect.ralnotix;

import aop.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixMusicPlayReporter;
import org.aspectj.lang.JoinPoint;

public class MusicReportPauseAspect extends JoinPointInvoker {

    public MusicReportPauseAspect(Object[] invokerArgs) {
        super(invokerArgs);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixMusicPlayReporter.adviceOnPause((RalnotixMusicPlayReporter) state[0], (JoinPoint) state[1]);
        return null;
    }

}
