/*
 * Replays a captured call into LiveVideoReportHelper.reportBufferEndBody from the helper and
 * JoinPoint in the inherited state array.
 */
package app.live.report;

import com.rallerel.oversea.live.scene.report.LiveVideoReportHelper;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LiveReportInvokerOneArgY extends JoinPointInvoker {
    public LiveReportInvokerOneArgY(Object[] state) {
        super(state);
    }

    /**
     * The args parameter is ignored; slot 0 is the helper and slot 1 the JoinPoint.
     */
    @Override
    public Object run(Object[] args) {
        LiveVideoReportHelper.reportBufferEndBody((LiveVideoReportHelper)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }
}
