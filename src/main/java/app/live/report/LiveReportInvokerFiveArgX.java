/*
 * Replays a captured call into LiveVideoReportHelper.reportPlayerReadyBody using five positional
 * values from the inherited state array.
 */
package app.live.report;

import com.rallerel.oversea.live.scene.report.LiveVideoReportHelper;
import com.rallerel.oversea.lansaza.MGCommonPlayer;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LiveReportInvokerFiveArgX extends JoinPointInvoker {


    public LiveReportInvokerFiveArgX(Object[] state) {
        super(state);
    }

    /**
     * The args parameter is ignored; slot 2 is converted with ArgConverter.booleanValue, slot 3 is
     * cast to MGCommonPlayer, and null is always returned.
     */
    @Override
    public Object run(Object[] args) {
        LiveVideoReportHelper.reportPlayerReadyBody((LiveVideoReportHelper)this.state[0], (String)this.state[1], ArgConverter.booleanValue(this.state[2]), (MGCommonPlayer)this.state[3], (JoinPoint)this.state[4]);
        return null;
    }
}
