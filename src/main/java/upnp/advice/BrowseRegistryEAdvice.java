/*
 * Stores an argument array so that a later invoke forwards its listener and JoinPoint to the
 * listener's after-shutdown handler.
 */
package upnp.advice;

import aspect.JoinPointInvoker;
import com.rallerel.oversea.lansaza.cling.cast.cling.BrowseRegistryListener;
import org.aspectj.lang.JoinPoint;

public class BrowseRegistryEAdvice extends JoinPointInvoker {

    public BrowseRegistryEAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Reads the constructor's array, not invoke's parameter; slot 0 must be the listener and
        // slot 1 the JoinPoint.
        BrowseRegistryListener.callSuperAfterShutdown( (BrowseRegistryListener) this.args[0],
                (JoinPoint) this.args[1]);
        return null;
    }
}
