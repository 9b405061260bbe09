/*
 * Replays a captured call into LiveVideoReportHelper.reportPauseBody from the helper and JoinPoint
 * in the inherited state array.
 */
package app.live.report;

import com.rallerel.oversea.live.scene.report.LiveVideoReportHelper;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LiveReportInvokerOneArgE extends JoinPointInvoker {

    public LiveReportInvokerOneArgE(Object[] state) {
        super(state);
    }

    /**
     * The args parameter is ignored; slot 0 is the helper and slot 1 the JoinPoint.
     */
    @Override
    public Object run(Object[] args) {
        LiveVideoReportHelper.reportPauseBody((LiveVideoReportHelper)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }
}
