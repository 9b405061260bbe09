/*
 * An AroundClosure whose run ignores its argument, unboxes state slots 1 and 2 with
 * Conversions.intValue, and returns UserHeadInnerView.calculateBody's result for the view, those
 * two ints and the join point.
 */
package com.rallerel.oversea.me.view.main;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class UserHeadInnerCalculator extends AroundClosure {
    public UserHeadInnerCalculator(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return UserHeadInnerView.calculateBody((UserHeadInnerView) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (org.aspectj.lang.JoinPoint) state[3]);
    }
}
