/*
 * Replays an intercepted animator callback through animatorAroundBody on
 * NotificationViewHelper$NotificationViewHolder$2, using the arguments kept in state.
 */
package com.cyvenor.notification.mqtt;

import android.animation.Animator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the original body with the saved arguments. */
public class HolderAnimatorInvoker extends AroundClosure {
    public HolderAnimatorInvoker(Object[] state)
    {
        super(state);
    }
    @Override
    public Object run(Object[] args)
    {
        // state holds the callback object, the animator and the join point in that order; nothing
        // is returned.
        NotificationViewHelper$NotificationViewHolder$2.animatorAroundBody((NotificationViewHelper$NotificationViewHolder$2) state[0],
                (Animator) state[1], (JoinPoint) state[2]);
        return null;
    }
}
