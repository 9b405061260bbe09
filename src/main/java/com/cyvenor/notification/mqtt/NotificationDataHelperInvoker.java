/*
 * Replays an intercepted NotificationDataHelper call with two strings through dataHelperAroundBody
 * and returns whatever that body returns.
 */
package com.cyvenor.notification.mqtt;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the original body with the saved arguments. */
public class NotificationDataHelperInvoker extends AroundClosure {
    public NotificationDataHelperInvoker(Object[] state)
    {
        super(state);
    }
    @Override
    public Object run(Object[] args)
    {
        // Unlike the void invokers, this one passes the body's result straight back; state holds
        // helper, first string, second string, join point.
        return AppNotificationManager.NotificationDataHelper.dataHelperAroundBody(
                (AppNotificationManager.NotificationDataHelper) state[0],
                (String) state[1],
                (String) state[2], (JoinPoint) state[3]);
    }
}
