/*
 * Replays BigDataReporter.isSpecialCpn with the stored reporter and JoinPoint and boxes its
 * boolean through ArgConverter.boxResult, because invoke must return an Object.
 */
package player;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class IsSpecialCpnCall extends JoinPointInvoker {
    public IsSpecialCpnCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        boolean result = BigDataReporter.isSpecialCpn((BigDataReporter) this.args[0], (JoinPoint) this.args[1]);
        return ArgConverter.boxResult(result);
    }
}
