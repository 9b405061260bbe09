/*
 * Replays a captured call into LiveVideoReportHelper.reportProgressBody from four positional
 * values in the inherited state array.
 */
package app.live.report;

import com.rallerel.oversea.live.scene.report.LiveVideoReportHelper;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LiveReportInvokerFourArgK extends JoinPointInvoker {
    public LiveReportInvokerFourArgK(Object[] state) {
        super(state);
    }

    /**
     * The args parameter is ignored; because run declares Throwable, anything reportProgressBody
     * throws reaches the caller unchanged; slots 1 and 2 become ints.
     */
    @Override
    public Object run(Object[] args) throws Throwable {
        LiveVideoReportHelper.reportProgressBody((LiveVideoReportHelper)this.state[0], ArgConverter.intValue(this.state[1]), ArgConverter.intValue(this.state[2]), (JoinPoint)this.state[3]);
        return null;
    }
}
