/*
 * Replays a captured call into LiveVideoReportHelper.reportPlayEndBody from five positional values
 * in the inherited state array.
 */
package app.live.report;

import com.rallerel.oversea.live.scene.report.LiveVideoReportHelper;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LiveReportInvokerFourArgD extends JoinPointInvoker {

    public LiveReportInvokerFourArgD(Object[] state) {
        super(state);
    }

    /**
     * The args parameter is ignored; unlike the load and switch invokers, the two int slots come
     * first (1 and 2) and the String is slot 3.
     */
    @Override
    public Object run(Object[] args) {
        LiveVideoReportHelper.reportPlayEndBody((LiveVideoReportHelper)this.state[0], ArgConverter.intValue(this.state[1]), ArgConverter.intValue(this.state[2]), (String)this.state[3], (JoinPoint)this.state[4]);
        return null;
    }
}
