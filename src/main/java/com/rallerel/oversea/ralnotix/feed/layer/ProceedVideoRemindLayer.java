/*
 * Closure that forwards the VideoRemindLayer and JoinPoint in slots 0 and 1 to
 * handleHideRetryView, then returns null.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

public class ProceedVideoRemindLayer extends aspectj.AroundClosure {
    public ProceedVideoRemindLayer(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.a;
        VideoRemindLayer.handleHideRetryView((VideoRemindLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
