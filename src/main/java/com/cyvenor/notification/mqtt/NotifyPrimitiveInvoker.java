/*
 * Replays an intercepted notify call that takes an int through
 * AppNotificationManager.notifyIntAroundBody, using the arguments kept in state.
 */
package com.cyvenor.notification.mqtt;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** Around-advice closure that runs the original body with the saved arguments. */
public class NotifyPrimitiveInvoker extends AroundClosure {
    public NotifyPrimitiveInvoker(Object[] state)
    {
        super(state);
    }
    @Override
    public Object run(Object[] args)
    {
        // The int is stored boxed in state[1] and is unboxed with Conversions.intValue before the
        // call.
        AppNotificationManager.notifyIntAroundBody((AppNotificationManager) state[0],
                Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
