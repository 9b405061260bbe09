/*
 * Replays a captured call into LiveVideoReportHelper.reportEventBody, unpacking seven positional
 * values from the inherited state array.
 */
package app.live.report;

import com.rallerel.oversea.live.scene.report.LiveVideoReportHelper;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LiveReportInvokerSevenArgO extends JoinPointInvoker {

    public LiveReportInvokerSevenArgO(Object[] state) {
        super(state);
    }

    /**
     * The args parameter is ignored; slots 1 and 5 go through ArgConverter.intValue, slots 2 to 4
     * are Strings, and slot 6 is the JoinPoint.
     */
    @Override
    public Object run(Object[] args) {
        LiveVideoReportHelper.reportEventBody((LiveVideoReportHelper)this.state[0], ArgConverter.intValue(this.state[1]), (String)this.state[2], (String)this.state[3], (String)this.state[4], ArgConverter.intValue(this.state[5]), (JoinPoint)this.state[6]);
        return null;
    }
}
