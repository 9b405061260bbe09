/*
 * Replays BigDataReporter.notifyPlayChangeEnd from the stored reporter, a boxed int unwrapped by
 * ArgConverter, and the JoinPoint, in that order; returns null.
 */
package player;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class NotifyPlayChangeEndCall extends JoinPointInvoker {
    public NotifyPlayChangeEndCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        BigDataReporter.notifyPlayChangeEnd((BigDataReporter) this.args[0], ArgConverter.unwrapInt(this.args[1]), (JoinPoint) this.args[2]);
        return null;
    }
}
