/*
 * Replays an intercepted touch callback through touchAroundBody on
 * NotificationViewHelper$NotificationViewHolder$1 and returns its boolean result to the advice.
 */
package com.cyvenor.notification.mqtt;

import android.view.MotionEvent;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** Around-advice closure that runs the original body with the saved arguments. */
public class HolderTouchInvoker extends AroundClosure {
    public HolderTouchInvoker(Object[] state)
    {
        super(state);
    }
    @Override
    public Object run(Object[] args)
    {
        // The order in state is callback object, view, motion event, join point. The boolean
        // result is boxed with Conversions.booleanObject because run returns Object.
        return Conversions.booleanObject(
                NotificationViewHelper$NotificationViewHolder$1.touchAroundBody(
                        (NotificationViewHelper$NotificationViewHolder$1) state[0],
                        (View) state[1],
                        (MotionEvent) state[2], (JoinPoint) state[3]));
    }
}
