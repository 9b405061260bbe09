/*
 * Replays NotificationViewHolder.checkActivityAroundBody with the activity and join point kept in
 * state and hands its boolean back to the advice.
 */
package com.cyvenor.notification.mqtt;

import android.app.Activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** Around-advice closure that runs the original body with the saved arguments. */
public class HolderActivityInvoker extends AroundClosure {
    public HolderActivityInvoker(Object[] state)
    {
        super(state);
    }
    @Override
    public Object run(Object[] args)
    {
        // run must return an Object, so the primitive boolean result is boxed with
        // Conversions.booleanObject.
        return Conversions.booleanObject(
                NotificationViewHelper.NotificationViewHolder.checkActivityAroundBody(
                        (Activity) state[0], (JoinPoint) state[1]));
    }
}
