/*
 * Closure that forwards the MultipleRemindLayer in slot 0 and the JoinPoint in slot 1 to
 * releaseRetryView. It passes no other arguments and returns null.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

public class ProceedMultipleRemindLayerSecond extends aspectj.AroundClosure {
    public ProceedMultipleRemindLayerSecond(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.a;
        MultipleRemindLayer.releaseRetryView((MultipleRemindLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
