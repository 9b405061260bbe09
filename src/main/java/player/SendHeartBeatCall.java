/*
 * Forwards the stored reporter and JoinPoint to BigDataReporter.sendHeartBeat when invoked; invoke
 * may throw and always returns null.
 */
package player;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class SendHeartBeatCall extends JoinPointInvoker {
    public SendHeartBeatCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        BigDataReporter.sendHeartBeat((BigDataReporter) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
