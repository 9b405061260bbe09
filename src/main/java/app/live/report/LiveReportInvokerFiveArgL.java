/*
 * Replays a captured call into LiveVideoReportHelper.reportLoadBody, unpacking five positional
 * values from the inherited state array.
 */
package app.live.report;

import com.rallerel.oversea.live.scene.report.LiveVideoReportHelper;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LiveReportInvokerFiveArgL extends JoinPointInvoker {


    public LiveReportInvokerFiveArgL(Object[] state) {
        super(state);
    }

    /**
     * The args parameter is ignored; slots 2 and 3 pass through ArgConverter.intValue, and a
     * wrong-typed slot throws ClassCastException.
     */
    @Override
    public Object run(Object[] args) {
        LiveVideoReportHelper.reportLoadBody((LiveVideoReportHelper)this.state[0], (String)this.state[1], ArgConverter.intValue(this.state[2]), ArgConverter.intValue(this.state[3]), (JoinPoint)this.state[4]);
        return null;
    }
}
