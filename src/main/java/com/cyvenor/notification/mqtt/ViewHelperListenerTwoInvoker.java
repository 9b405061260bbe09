package com.cyvenor.notification.mqtt;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the original body with the saved arguments. */
public class ViewHelperListenerTwoInvoker extends AroundClosure {
    public ViewHelperListenerTwoInvoker(Object[] state)
    {
        super(state);
    }
    @Override
    public Object run(Object[] args)
    {
        NotificationViewHelper$2.listenerTwoAroundBody((NotificationViewHelper$2) state[0],
                (JoinPoint) state[1]);
        return null;
    }
}
