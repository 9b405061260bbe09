/*
 * Lets an AspectJ around advice proceed into PlayerControlView.setLoadingShown, replaying the
 * control view, the boolean and the join point that were stored in state at construction.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

public class PlayerControlBoolProceeder extends AroundClosure {
    public PlayerControlBoolProceeder(Object[] arrayOfArguments) {
        super(arrayOfArguments);
    }

    @Override
    public Object run(Object[] arrayOfArguments) {
        Object[] arrayOfArguments2 = state;
        // Slot 1 holds a boxed Boolean, which Conversions.booleanValue unboxes.
        PlayerControlView.setLoadingShown((PlayerControlView) arrayOfArguments2[0], Conversions.booleanValue(arrayOfArguments2[1]), (JoinPoint) arrayOfArguments2[2]);
        return null;
    }
}
