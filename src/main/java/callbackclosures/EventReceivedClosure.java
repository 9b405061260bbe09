package callbackclosures;

import com.rallerel.oversea.lansaza.cling.cast.cling.callback.AVTransportSubscriptionCallback;
import gena.GENASubscription;
import org.aspectj.lang.JoinPoint;
import weaving.JoinPointInvoker;

/**
 * Around closure of {@code AVTransportSubscriptionCallback._eventReceived}: runs its body,
 * {@code eventReceivedBody}, with the state the woven method packs, in order: the
 * AVTransportSubscriptionCallback, subscription, the join point.
 */
public class EventReceivedClosure extends JoinPointInvoker {
    public EventReceivedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AVTransportSubscriptionCallback.eventReceivedBody((AVTransportSubscriptionCallback) st[0], (GENASubscription) st[1], (JoinPoint) st[2]);
        return null;
    }
}
