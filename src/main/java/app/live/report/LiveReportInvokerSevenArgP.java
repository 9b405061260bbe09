/*
 * Replays a captured call into LiveVideoReportHelper.reportFailureBody from seven positional
 * values in the inherited state array.
 */
package app.live.report;

import com.rallerel.oversea.live.scene.report.LiveVideoReportHelper;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LiveReportInvokerSevenArgP extends JoinPointInvoker {


    public LiveReportInvokerSevenArgP(Object[] state) {
        super(state);
    }

    /**
     * The args parameter is ignored; slots 1 and 5 become ints, slot 3 a boolean via
     * ArgConverter.booleanValue, slot 2 a String, and slot 4 a Throwable.
     */
    @Override
    public Object run(Object[] args) {
        LiveVideoReportHelper.reportFailureBody((LiveVideoReportHelper)this.state[0], ArgConverter.intValue(this.state[1]), (String)this.state[2], ArgConverter.booleanValue(this.state[3]), (Throwable)this.state[4], ArgConverter.intValue(this.state[5]), (JoinPoint)this.state[6]);
        return null;
    }
}
