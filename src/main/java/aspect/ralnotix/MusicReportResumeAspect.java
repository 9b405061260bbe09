package aspect.ralnotix;

import aop.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixMusicPlayReporter;
import org.aspectj.lang.JoinPoint;

/**
 * state[0] must be a RalnotixMusicPlayReporter and state[1] a JoinPoint; args is not read.
 */
public class MusicReportResumeAspect extends JoinPointInvoker {

    public MusicReportResumeAspect(Object[] invokerArgs) {
        super(invokerArgs);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixMusicPlayReporter.resumeReporters((RalnotixMusicPlayReporter) state[0], (JoinPoint) state[1]);
        return null;
    }

}
