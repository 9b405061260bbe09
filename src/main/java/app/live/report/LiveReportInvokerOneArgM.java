/*
 * Replays a captured call into LiveVideoReportHelper.reportHeartbeatBody from the helper and
 * JoinPoint in the inherited state array.
 */
package app.live.report;

import com.rallerel.oversea.live.scene.report.LiveVideoReportHelper;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LiveReportInvokerOneArgM extends JoinPointInvoker {

    public LiveReportInvokerOneArgM(Object[] state) {
        super(state);
    }

    /**
     * The args parameter is ignored; a wrong-typed slot 0 or 1 throws ClassCastException.
     */
    @Override
    public Object run(Object[] args) {
        LiveVideoReportHelper.reportHeartbeatBody((LiveVideoReportHelper)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }
}
