/*
 * Replays an intercepted NotificationViewHelper call on a view holder through holderAroundBody,
 * using the arguments kept in state.
 */
package com.cyvenor.notification.mqtt;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the original body with the saved arguments. */
public class ViewHelperHolderInvoker extends AroundClosure {
    public ViewHelperHolderInvoker(Object[] state)
    {
        super(state);
    }
    @Override
    public Object run(Object[] args)
    {
        // The order in state is helper, holder, join point; args is unused and run returns null.
        NotificationViewHelper.holderAroundBody(
                (NotificationViewHelper) state[0],
                (NotificationViewHelper.NotificationViewHolder)
                        state[1], (JoinPoint) state[2]);
        return null;
    }
}
