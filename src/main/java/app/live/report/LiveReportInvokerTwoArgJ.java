/*
 * Replays a captured call into LiveVideoReportHelper.reportSeekBody from three positional values
 * in the inherited state array.
 */
package app.live.report;

import com.rallerel.oversea.live.scene.report.LiveVideoReportHelper;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LiveReportInvokerTwoArgJ extends JoinPointInvoker {


    public LiveReportInvokerTwoArgJ(Object[] state) {
        super(state);
    }

    /**
     * The args parameter is ignored; slot 1 becomes an int, slot 2 is the JoinPoint, and the
     * result is always null.
     */
    @Override
    public Object run(Object[] args) {
        LiveVideoReportHelper.reportSeekBody((LiveVideoReportHelper)this.state[0], ArgConverter.intValue(this.state[1]), (JoinPoint)this.state[2]);
        return null;
    }
}
