/*
 * Closure for MultipleWelfareMessageLayer.setButtonWidth. Slot 0 holds the layer, slot 1 passes
 * through Conversions.b before the call, and slot 2 holds the JoinPoint. Null is returned.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

public class ProceedMultipleWelfareMessageLayerValue extends aspectj.AroundClosure {
    public ProceedMultipleWelfareMessageLayerValue(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.a;
        MultipleWelfareMessageLayer.setButtonWidth((MultipleWelfareMessageLayer) state[0], aspectj.Conversions.b(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
