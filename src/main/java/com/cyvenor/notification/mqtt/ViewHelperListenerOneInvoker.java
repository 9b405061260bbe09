package com.cyvenor.notification.mqtt;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the original body with the saved arguments. */
public class ViewHelperListenerOneInvoker extends AroundClosure {
    public ViewHelperListenerOneInvoker(Object[] state)
    {
        super(state);
    }
    @Override
    public Object run(Object[] args)
    {
        NotificationViewHelper$1.listenerOneAroundBody((NotificationViewHelper$1) state[0],
                (JoinPoint) state[1]);
        return null;
    }
}
