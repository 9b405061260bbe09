package com.cyvenor.notification.mqtt;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the original body with the saved arguments. */
public class NotifyObjectInvoker extends AroundClosure {
    public NotifyObjectInvoker(Object[] state)
    {
        super(state);
    }
    @Override
    public Object run(Object[] args)
    {
        AppNotificationManager.notifyObjectAroundBody((AppNotificationManager) state[0],
                (Object) state[1], (JoinPoint) state[2]);
        return null;
    }
}
