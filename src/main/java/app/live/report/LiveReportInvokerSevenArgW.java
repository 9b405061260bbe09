/*
 * Replays a captured call into LiveVideoReportHelper.reportPlayerStateBody from seven positional
 * values in the inherited state array.
 */
package app.live.report;

import com.rallerel.oversea.live.scene.report.LiveVideoReportHelper;
import com.rallerel.oversea.lansaza.MGCommonPlayer;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LiveReportInvokerSevenArgW extends JoinPointInvoker {

    public LiveReportInvokerSevenArgW(Object[] state) {
        super(state);
    }

    /**
     * The args parameter is ignored; slot 1 is a String, slot 2 becomes a boolean, slots 3 and 4
     * ints, slot 5 is cast to MGCommonPlayer, and slot 6 is the JoinPoint.
     */
    @Override
    public Object run(Object[] args) {
        LiveVideoReportHelper.reportPlayerStateBody((LiveVideoReportHelper)this.state[0], (String)this.state[1], ArgConverter.booleanValue(this.state[2]), ArgConverter.intValue(this.state[3]), ArgConverter.intValue(this.state[4]), (MGCommonPlayer)this.state[5], (JoinPoint)this.state[6]);
        return null;
    }
}
