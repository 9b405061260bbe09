/*
 * Replays BigDataReporter.putPlayParams from the stored reporter, RequestParams and JoinPoint,
 * cast in that order, and returns whatever that call produces; invoke may throw.
 */
package player;

import aop.JoinPointInvoker;
import com.rallerel.imgo.net.RequestParams;
import org.aspectj.lang.JoinPoint;

public class PutPlayParamsCall extends JoinPointInvoker {
    public PutPlayParamsCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object result = BigDataReporter.putPlayParams((BigDataReporter) this.args[0], (RequestParams) this.args[1], (JoinPoint) this.args[2]);
        return result;
    }
}
