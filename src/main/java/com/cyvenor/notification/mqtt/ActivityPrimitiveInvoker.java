/*
 * Replays an intercepted call that takes an activity and an int through
 * AppNotificationManager.activityIntAroundBody, using the arguments kept in state.
 */
package com.cyvenor.notification.mqtt;

import com.rallerel.imgo.base.RootActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** Around-advice closure that runs the original body with the saved arguments. */
public class ActivityPrimitiveInvoker extends AroundClosure {
    public ActivityPrimitiveInvoker(Object[] state)
    {
        super(state);
    }
    @Override
    public Object run(Object[] args)
    {
        // state[2] holds the int boxed as an object, and Conversions.intValue turns it back into a
        // primitive before the call.
        AppNotificationManager.activityIntAroundBody((AppNotificationManager) state[0],
                (RootActivity) state[1],
                Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }

}
