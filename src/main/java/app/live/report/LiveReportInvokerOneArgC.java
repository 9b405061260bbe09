/*
 * Replays a captured call into LiveVideoReportHelper.reportPlayStartBody from the helper and
 * JoinPoint in the inherited state array.
 */
package app.live.report;

import com.rallerel.oversea.live.scene.report.LiveVideoReportHelper;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LiveReportInvokerOneArgC extends JoinPointInvoker {
    public LiveReportInvokerOneArgC(Object[] state) {
        super(state);
    }

    /**
     * The args parameter is ignored; since run declares Throwable, exceptions from
     * reportPlayStartBody propagate unchanged.
     */
    @Override
    public Object run(Object[] args) throws Throwable {
        LiveVideoReportHelper.reportPlayStartBody((LiveVideoReportHelper)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }
}
