/*
 * Replays ProductPayProcess.clearCaches with the process from slot 0 and the JoinPoint from slot
 * 1, returning null.
 */
package pay.googleplay.closure;

import com.rallerel.oversea.pay.channel.googleplay.version.ProductPayProcess;

import org.aspectj.lang.JoinPoint;

import aspect.JoinPointInvoker;

public class ProcessCloseClosure extends JoinPointInvoker {
    public ProcessCloseClosure(Object[] array) {
        super(array);
    }

    @Override
    public Object run(Object[] objectType) {
        // The array needs at least two slots; any further slots are ignored.
        ProductPayProcess productProcess = (ProductPayProcess) this.args[0];
        JoinPoint joinPoint = (JoinPoint) this.args[1];
        ProductPayProcess.clearCaches(productProcess, joinPoint);
        return null;
    }
}
