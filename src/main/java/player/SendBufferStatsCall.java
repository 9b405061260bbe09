/*
 * Replays BigDataReporter.sendBufferStats from the stored reporter, a boxed int unwrapped by
 * ArgConverter, and the JoinPoint; invoke may throw and returns null.
 */
package player;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class SendBufferStatsCall extends JoinPointInvoker {
    public SendBufferStatsCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        BigDataReporter.sendBufferStats((BigDataReporter) this.args[0], ArgConverter.unwrapInt(this.args[1]), (JoinPoint) this.args[2]);
        return null;
    }
}
