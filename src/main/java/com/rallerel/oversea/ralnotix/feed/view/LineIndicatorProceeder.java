/*
 * Lets an AspectJ around advice proceed into LineIndicator.doPutCurrentItem, replaying the
 * indicator, the item index and the join point stored in state at construction.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

public class LineIndicatorProceeder extends AroundClosure {
    public LineIndicatorProceeder(Object[] arrayOfArguments) {
        super(arrayOfArguments);
    }

    @Override
    public Object run(Object[] arrayOfArguments) {
        Object[] arrayOfArguments2 = state;
        // The index is stored boxed, so Conversions.intValue unboxes it before the call.
        LineIndicator.doPutCurrentItem((LineIndicator) arrayOfArguments2[0], Conversions.intValue(arrayOfArguments2[1]), (JoinPoint) arrayOfArguments2[2]);
        return null;
    }
}
