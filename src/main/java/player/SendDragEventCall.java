/*
 * Replays BigDataReporter.sendDragEvent from the stored reporter, a boxed int unwrapped by
 * ArgConverter, a raw Map and the JoinPoint, in that order; returns null.
 */
package player;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

import java.util.Map;

public class SendDragEventCall extends JoinPointInvoker {
    public SendDragEventCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        BigDataReporter.sendDragEvent((BigDataReporter) this.args[0], ArgConverter.unwrapInt(this.args[1]), (Map) this.args[2], (JoinPoint) this.args[3]);
        return null;
    }
}
