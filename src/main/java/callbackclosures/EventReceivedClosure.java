package callbackclosures;

import com.rallerel.oversea.lansaza.cling.cast.cling.callback.AVTransportSubscriptionCallback;

import org.aspectj.lang.JoinPoint;
import org.jupnp.model.gena.GENASubscription;

import aspect.JoinPointInvoker;

/**
 * Runs the body of AVTransportSubscriptionCallback.eventReceived inside the crash-handler aspect.
 */
public class EventReceivedClosure extends JoinPointInvoker {

    public EventReceivedClosure(Object[] args) {
        super(args);
    }

    /**
     * The slots are the callback, the subscription and the join point.
     */
    @Override
    public Object invoke(Object[] args) {
        AVTransportSubscriptionCallback.eventReceivedBody((AVTransportSubscriptionCallback) this.args[0],
                (GENASubscription) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
