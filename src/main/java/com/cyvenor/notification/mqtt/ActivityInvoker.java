/*
 * Holds the arguments of an intercepted activity call and replays them through
 * AppNotificationManager.activityAroundBody when run is invoked.
 */
package com.cyvenor.notification.mqtt;

import com.rallerel.imgo.base.RootActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the original body with the saved arguments. */
public class ActivityInvoker extends AroundClosure {
    public ActivityInvoker(Object[] state)
    {
        super(state);
    }
    @Override
    public Object run(Object[] args)
    {
        // state must hold manager, activity and join point in that order; args is unused.
        AppNotificationManager.activityAroundBody((AppNotificationManager) state[0],
                (RootActivity) state[1], (JoinPoint) state[2]);
        return null;
    }

}
