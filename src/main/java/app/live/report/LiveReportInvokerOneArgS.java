/*
 * Replays a captured call into LiveVideoReportHelper.reportBufferStartBody from the helper and
 * JoinPoint in the inherited state array.
 */
package app.live.report;

import com.rallerel.oversea.live.scene.report.LiveVideoReportHelper;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LiveReportInvokerOneArgS extends JoinPointInvoker {
    public LiveReportInvokerOneArgS(Object[] state) {
        super(state);
    }

    /**
     * The args parameter is ignored; run declares Throwable, so exceptions from
     * reportBufferStartBody reach the caller.
     */
    @Override
    public Object run(Object[] args) throws Throwable {
        LiveVideoReportHelper.reportBufferStartBody((LiveVideoReportHelper)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }
}
