/*
 * Replays an intercepted notify call for a NotificationEntity through
 * AppNotificationManager.notifyEntityAroundBody, using the arguments kept in state.
 */
package com.cyvenor.notification.mqtt;

import com.cyvenor.mqtt.bean.NotificationEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the original body with the saved arguments. */
public class NotifyEntityInvoker extends AroundClosure {
    public NotifyEntityInvoker(Object[] state)
    {
        super(state);
    }
    @Override
    public Object run(Object[] args)
    {
        // The order in state is manager, entity, join point; args is unused and run returns null.
        AppNotificationManager.notifyEntityAroundBody((AppNotificationManager) state[0],
                (NotificationEntity) state[1], (JoinPoint) state[2]);
        return null;
    }
}
