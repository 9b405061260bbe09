/*
 * Holds the arguments of an intercepted configuration-change call and replays them through
 * AppNotificationManager.activityConfigChangeAroundBody when run is invoked.
 */
package com.cyvenor.notification.mqtt;

import android.content.res.Configuration;

import com.rallerel.imgo.base.RootActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the original body with the saved arguments. */
public class ActivityConfigChangeInvoker extends AroundClosure {
    public ActivityConfigChangeInvoker(Object[] state)
    {
        super(state);
    }
    @Override
    public Object run(Object[] args)
    {
        // Ignores args and reads state in a fixed order: manager, activity, configuration, join
        // point. An array in any other order fails with ClassCastException.
        AppNotificationManager.activityConfigChangeAroundBody((AppNotificationManager) state[0],
                (RootActivity) state[1], (Configuration) state[2], (JoinPoint) state[3]);
        return null;
    }
}
