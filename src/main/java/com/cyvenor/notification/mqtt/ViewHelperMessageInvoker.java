/*
 * Replays an intercepted NotificationViewHelper message call through messageAroundBody with the
 * helper, android.os.Message and join point kept in state.
 */
package com.cyvenor.notification.mqtt;

import android.os.Message;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the original body with the saved arguments. */
public class ViewHelperMessageInvoker extends AroundClosure {
    public ViewHelperMessageInvoker(Object[] state)
    {
        super(state);
    }
    @Override
    public Object run(Object[] args)
    {
        // args is ignored, and because the body returns nothing, run returns null.
        NotificationViewHelper.messageAroundBody(
                (NotificationViewHelper) state[0], (Message)
                        state[1], (JoinPoint) state[2]);
        return null;
    }
}
