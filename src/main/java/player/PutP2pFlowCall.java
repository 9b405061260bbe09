/*
 * Replays BigDataReporter.putP2pFlow from the stored reporter, RequestParams and JoinPoint, cast
 * in that order, and returns null because nothing comes back.
 */
package player;

import aop.JoinPointInvoker;
import com.rallerel.imgo.net.RequestParams;
import org.aspectj.lang.JoinPoint;

public class PutP2pFlowCall extends JoinPointInvoker {
    public PutP2pFlowCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        BigDataReporter.putP2pFlow((BigDataReporter) this.args[0], (RequestParams) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
