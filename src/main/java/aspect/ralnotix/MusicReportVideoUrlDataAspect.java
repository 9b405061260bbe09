/*
 * Passes an intercepted call to RalnotixMusicPlayReporter.forwardVideoUrlData. run casts state[0]
 * to the reporter, state[1] to a PlayerSourceEntity and state[2] to the JoinPoint, so state needs
 * at least three elements; it returns null.
 */
package aspect.ralnotix;

import aop.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixMusicPlayReporter;
import com.rallerel.oversea.play.report.entity.PlayerSourceEntity;
import org.aspectj.lang.JoinPoint;

public class MusicReportVideoUrlDataAspect extends JoinPointInvoker {

    public MusicReportVideoUrlDataAspect(Object[] invokerArgs) {
        super(invokerArgs);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixMusicPlayReporter.forwardVideoUrlData((RalnotixMusicPlayReporter) state[0], (PlayerSourceEntity) state[1], (JoinPoint) state[2]);
        return null;
    }

}
