/*
 * Replays an intercepted call with an activity, two strings and an int through
 * AppNotificationManager.activityStringsAroundBody, using the arguments kept in state.
 */
package com.cyvenor.notification.mqtt;

import com.rallerel.imgo.base.RootActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** Around-advice closure that runs the original body with the saved arguments. */
public class ActivityStringsInvoker extends AroundClosure {
    public ActivityStringsInvoker(Object[] state)
    {
        super(state);
    }
    @Override
    public Object run(Object[] args)
    {
        // The order in state is manager, activity, first string, second string, boxed int, join
        // point; only the int needs unboxing, via Conversions.intValue.
        AppNotificationManager.activityStringsAroundBody((AppNotificationManager) state[0],
                (RootActivity) state[1], (String) state[2],
                (String) state[3], Conversions.intValue(state[4]),
                (JoinPoint) state[5]);
        return null;
    }
}
