/*
 * Replays a captured call into LiveVideoReportHelper.reportErrorBody, unpacking six positional
 * values from the inherited state array.
 */
package app.live.report;

import com.rallerel.oversea.live.scene.report.LiveVideoReportHelper;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LiveReportInvokerSixArgQ extends JoinPointInvoker {


    public LiveReportInvokerSixArgQ(Object[] state) {
        super(state);
    }

    /**
     * The args parameter is ignored; slot 1 is a String, slots 2 and 3 become ints, slot 4 is a
     * Throwable, and slot 5 is the JoinPoint.
     */
    @Override
    public Object run(Object[] args) {
        LiveVideoReportHelper.reportErrorBody((LiveVideoReportHelper)this.state[0], (String)this.state[1], ArgConverter.intValue(this.state[2]), ArgConverter.intValue(this.state[3]), (Throwable)this.state[4], (JoinPoint)this.state[5]);
        return null;
    }
}
