/*
 * Replays a captured call into LiveVideoReportHelper.reportStateBody using four positional values
 * from the inherited state array.
 */
package app.live.report;

import com.rallerel.oversea.live.scene.report.LiveVideoReportHelper;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LiveReportInvokerFourArgG extends JoinPointInvoker {

    public LiveReportInvokerFourArgG(Object[] state) {
        super(state);
    }

    /**
     * The args parameter is ignored; slot 1 is cast to String, slot 2 goes through
     * ArgConverter.intValue, and null is returned.
     */
    @Override
    public Object run(Object[] args) {
        LiveVideoReportHelper.reportStateBody((LiveVideoReportHelper)this.state[0], (String)this.state[1], ArgConverter.intValue(this.state[2]), (JoinPoint)this.state[3]);
        return null;
    }
}
