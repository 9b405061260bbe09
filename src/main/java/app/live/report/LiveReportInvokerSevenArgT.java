/*
 * Replays a captured call into LiveVideoReportHelper.reportPlayErrorBody, unpacking seven
 * positional values from the inherited state array.
 */
package app.live.report;

import com.rallerel.oversea.live.scene.report.LiveVideoReportHelper;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LiveReportInvokerSevenArgT extends JoinPointInvoker {
    public LiveReportInvokerSevenArgT(Object[] state) {
        super(state);
    }

    /**
     * The args parameter is ignored; slots 1 and 4 are Strings, slots 2 and 3 become ints, and
     * slot 5 is a Throwable.
     */
    @Override
    public Object run(Object[] args) {
        LiveVideoReportHelper.reportPlayErrorBody((LiveVideoReportHelper)this.state[0], (String)this.state[1], ArgConverter.intValue(this.state[2]), ArgConverter.intValue(this.state[3]), (String)this.state[4], (Throwable)this.state[5], (JoinPoint)this.state[6]);
        return null;
    }
}
