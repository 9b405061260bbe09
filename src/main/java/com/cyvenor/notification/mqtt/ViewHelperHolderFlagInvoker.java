/*
 * Replays an intercepted NotificationViewHelper call on a view holder with an int argument through
 * holderFlagAroundBody, using the arguments kept in state.
 */
package com.cyvenor.notification.mqtt;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** Around-advice closure that runs the original body with the saved arguments. */
public class ViewHelperHolderFlagInvoker extends AroundClosure {
    public ViewHelperHolderFlagInvoker(Object[] state)
    {
        super(state);
    }
    @Override
    public Object run(Object[] args)
    {
        // state holds helper, holder, boxed int and join point. The int is unboxed with
        // Conversions.intValue, and run returns null.
        NotificationViewHelper.holderFlagAroundBody(
                (NotificationViewHelper) state[0],
                (NotificationViewHelper.NotificationViewHolder)
                        state[1],
                Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
