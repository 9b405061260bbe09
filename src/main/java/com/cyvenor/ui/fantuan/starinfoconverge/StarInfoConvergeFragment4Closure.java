/*
 * Closure for onCallback on StarInfoConvergeFragment$4, carrying its int argument boxed.
 */
package com.cyvenor.ui.fantuan.starinfoconverge;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class StarInfoConvergeFragment4Closure extends AroundClosure {

    public StarInfoConvergeFragment4Closure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Conversions.intValue turns slot 1 back into the int before the body runs; the join point
        // stays in the last slot.
        StarInfoConvergeFragment$4.onCallbackAroundBody((StarInfoConvergeFragment$4) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
