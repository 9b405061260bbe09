/*
 * Replays an intercepted NotificationViewHelper call that shows an entity on an activity, passing
 * the saved arguments to showEntityAroundBody.
 */
package com.cyvenor.notification.mqtt;

import android.app.Activity;

import com.cyvenor.mqtt.bean.NotificationEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** Around-advice closure that runs the original body with the saved arguments. */
public class ViewHelperActivityInvoker extends AroundClosure {
    public ViewHelperActivityInvoker(Object[] state)
    {
        super(state);
    }
    @Override
    public Object run(Object[] args)
    {
        // The order in state is helper, activity, entity, boxed boolean, join point.
        // Conversions.booleanValue unboxes state[3] into the primitive flag the body expects.
        NotificationViewHelper.showEntityAroundBody(
                (NotificationViewHelper) state[0],
                (Activity) state[1],
                (NotificationEntity) state[2],
                Conversions.booleanValue(state[3]), (JoinPoint) state[4]);
        return null;
    }

}
