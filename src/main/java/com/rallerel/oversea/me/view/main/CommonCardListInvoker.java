/*
 * Wraps a call to CommonCardView.childListBody in an AroundClosure. run ignores its own argument
 * and passes the captured state slots as view, list, int unboxed by Conversions.intValue, and join
 * point.
 */
package com.rallerel.oversea.me.view.main;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CommonCardListInvoker extends AroundClosure {
    public CommonCardListInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return CommonCardView.childListBody((CommonCardView) state[0], (List) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
    }
}
