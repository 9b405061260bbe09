/*
 * Forwards the inherited args record to RalnotixPlayReporter.adviseVideoUrlData, with the reporter
 * in slot 0, a PlayerSourceEntity in slot 1 and the JoinPoint in slot 2. A wrongly typed slot
 * throws ClassCastException at its cast. run returns null.
 */
package aspect.ralnotix;

import com.rallerel.oversea.ralnotix.feed.report.RalnotixPlayReporter;
import com.rallerel.oversea.play.report.entity.PlayerSourceEntity;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PlayReportSourceEntityAspect extends JoinPointInvoker {

    public PlayReportSourceEntityAspect(Object[] paramRecord) {
        super(paramRecord);
    }

    @Override
    public Object run(Object[] argsArr) {
        Object[] state = this.args;
        RalnotixPlayReporter.adviseVideoUrlData((RalnotixPlayReporter) state[0],
                (PlayerSourceEntity) state[1],
                (JoinPoint) state[2]
        );
        return null;
    }
}
