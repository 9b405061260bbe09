/*
 * Invoker that unpacks a five-element state array into a PushDispatcher, an Intent, a boxed value,
 * a PushOpenEntity and a JoinPoint. Only index 2 is passed through ArgConverter.unboxValue before
 * use; all five then go to the static PushDispatcher.handleDispatch, and the method returns null.
 */
package push4;

import android.content.Intent;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.main.notification.PushDispatcher;
import com.rallerel.oversea.main.push.entity.PushOpenEntity;

import org.aspectj.lang.JoinPoint;

public class PushOpenInvoker extends JoinPointInvoker {

    public PushOpenInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        PushDispatcher.handleDispatch((PushDispatcher)((Object[])state)[0], (Intent)((Object[])state)[1], ArgConverter.unboxValue(((Object[])state)[2]), (PushOpenEntity)((Object[])state)[3], (JoinPoint)((Object[])state)[4]);
        return null;
    }
}
