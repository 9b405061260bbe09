/*
 * Replays an intercepted save on NotificationStoreData through saveAroundBody, using the store and
 * join point kept in state.
 */
package com.cyvenor.notification.mqtt;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the original body with the saved arguments. */
public class NotificationStoreSaveInvoker extends AroundClosure {
    public NotificationStoreSaveInvoker(Object[] state)
    {
        super(state);
    }
    @Override
    public Object run(Object[] args)
    {
        // state[0] is the store and state[1] is the join point; args is unused and run returns
        // null.
        AppNotificationManager.NotificationStoreData.saveAroundBody(
                (AppNotificationManager.NotificationStoreData) state[0],
                (JoinPoint) state[1]);
        return null;
    }

}
