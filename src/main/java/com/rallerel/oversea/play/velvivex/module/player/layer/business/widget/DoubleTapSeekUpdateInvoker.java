/*
 * The constructor's array holds six entries in this order: the view, two boxed floats, a boxed
 * boolean, a boxed int and the JoinPoint. Conversions unboxes slots 1 to 4 because an Object array
 * carries primitives only as wrappers.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;

// Around-advice closure; unboxes the stored arguments before calling the woven body
public class DoubleTapSeekUpdateInvoker extends AroundClosure {
    public DoubleTapSeekUpdateInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args0 = state;
        NBDoubleTapSeekView.showSeekRipple((NBDoubleTapSeekView) args0[0], Conversions.floatValue(args0[1]), Conversions.floatValue(args0[2]), Conversions.booleanValue(args0[3]), Conversions.intValue(args0[4]), (JoinPoint) args0[5]);
        return null;
    }
}
