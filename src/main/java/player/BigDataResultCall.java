/*
 * Packs a call to BigDataReporter.buildOfflineBeat into an invoker: invoke casts the stored
 * reporter and JoinPoint and returns the result.
 */
package player;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BigDataResultCall extends JoinPointInvoker {
    public BigDataResultCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object result = BigDataReporter.buildOfflineBeat((BigDataReporter) this.args[0], (JoinPoint) this.args[1]);
        return result;
    }
}
