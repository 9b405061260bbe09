/*
 * Packs a call to BigDataReporter.getAssetSourceValue: invoke casts the stored reporter and
 * JoinPoint and returns whatever that call returns.
 */
package player;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class GetAssetSourceValueCall extends JoinPointInvoker {
    public GetAssetSourceValueCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object result = BigDataReporter.getAssetSourceValue((BigDataReporter) this.args[0], (JoinPoint) this.args[1]);
        return result;
    }
}
