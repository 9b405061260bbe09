/*
 * Replays a captured call into LiveVideoReportHelper.reportQualityBody from three positional
 * values in the inherited state array.
 */
package app.live.report;

import com.rallerel.oversea.live.scene.report.LiveVideoReportHelper;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LiveReportInvokerThreeArgI extends JoinPointInvoker {


    public LiveReportInvokerThreeArgI(Object[] state) {
        super(state);
    }

    /**
     * The args parameter is ignored; slot 1 goes through ArgConverter.intValue, and null is always
     * returned.
     */
    @Override
    public Object run(Object[] args) {
        LiveVideoReportHelper.reportQualityBody((LiveVideoReportHelper)this.state[0], ArgConverter.intValue(this.state[1]), (JoinPoint)this.state[2]);
        return null;
    }
}
