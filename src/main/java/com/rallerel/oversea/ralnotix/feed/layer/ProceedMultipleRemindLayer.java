/*
 * Closure for MultipleRemindLayer.displayRetryView. Slot 0 is the layer, slot 1 goes through
 * Conversions.b and slot 2 is the JoinPoint. Run returns null and lets any Throwable propagate.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

public class ProceedMultipleRemindLayer extends aspectj.AroundClosure {
    public ProceedMultipleRemindLayer(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.a;
        MultipleRemindLayer.displayRetryView((MultipleRemindLayer) state[0], aspectj.Conversions.b(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
