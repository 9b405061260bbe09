/*
 * Holds the arguments of an intercepted activity call and replays them through
 * AppNotificationManager.activityOnlyAroundBody when run is invoked.
 */
package com.cyvenor.notification.mqtt;

import com.rallerel.imgo.base.RootActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the original body with the saved arguments. */
public class ActivityOnlyInvoker extends AroundClosure {
    public ActivityOnlyInvoker(Object[] state)
    {
        super(state);
    }
    @Override
    public Object run(Object[] args)
    {
        // Reads state as manager, activity, join point; the body returns nothing, so run always
        // yields null.
        AppNotificationManager.activityOnlyAroundBody((AppNotificationManager) state[0],
                (RootActivity) state[1], (JoinPoint) state[2]);
        return null;
    }

}
