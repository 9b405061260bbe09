/*
 * Forwards the stored reporter and JoinPoint to BigDataReporter.fillPlaySpeedData when invoked,
 * and returns null because that call yields nothing.
 */
package player;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class FillPlaySpeedDataCall extends JoinPointInvoker {
    public FillPlaySpeedDataCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        BigDataReporter.fillPlaySpeedData((BigDataReporter) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
