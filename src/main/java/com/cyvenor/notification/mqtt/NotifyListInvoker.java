package com.cyvenor.notification.mqtt;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the original body with the saved arguments. */
public class NotifyListInvoker extends AroundClosure {
    public NotifyListInvoker(Object[] state)
    {
        super(state);
    }
    @Override
    public Object run(Object[] args)
    {
        AppNotificationManager.notifyListAroundBody((AppNotificationManager) state[0],
                (List) state[1], (JoinPoint) state[2]);
        return null;
    }

}
