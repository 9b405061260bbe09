/*
 * Forwards the stored reporter and JoinPoint to BigDataReporter.sendVodPlayStatics when invoked;
 * invoke may throw and always returns null.
 */
package player;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class SendVodPlayStaticsCall extends JoinPointInvoker {
    public SendVodPlayStaticsCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        BigDataReporter.sendVodPlayStatics((BigDataReporter) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
