package push4;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.main.notification.PushDispatcher;
import com.rallerel.oversea.main.push.entity.PushOpenEntity;

import org.aspectj.lang.JoinPoint;

/**
 * Invoker that unpacks a three-element state array: a PushDispatcher at index 0, a PushOpenEntity
 * at index 1 and a JoinPoint at index 2. It passes them to the static
 * PushDispatcher.dispatchByType and returns null.
 */
public class PushClickInvoker extends JoinPointInvoker {

    public PushClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        PushDispatcher.dispatchByType((PushDispatcher)((Object[])state)[0], (PushOpenEntity)((Object[])state)[1], (JoinPoint)((Object[])state)[2]);
        return null;
    }
}
