/*
 * Replays a captured call into LiveVideoReportHelper.reportSourceBody using four positional values
 * from the inherited state array.
 */
package app.live.report;

import com.rallerel.oversea.live.scene.report.LiveVideoReportHelper;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LiveReportInvokerFourArgR extends JoinPointInvoker {
    public LiveReportInvokerFourArgR(Object[] state) {
        super(state);
    }

    /**
     * The args parameter is ignored; slot 1 is the String, slot 2 goes through
     * ArgConverter.intValue, and slot 3 is the JoinPoint.
     */
    @Override
    public Object run(Object[] args) {
        LiveVideoReportHelper.reportSourceBody((LiveVideoReportHelper)this.state[0], (String)this.state[1], ArgConverter.intValue(this.state[2]), (JoinPoint)this.state[3]);
        return null;
    }
}
