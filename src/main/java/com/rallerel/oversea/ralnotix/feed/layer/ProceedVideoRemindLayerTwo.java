/*
 * Closure for VideoRemindLayer.handleVipPayOrLogin. Slot 1 is cast to app.model2.Action, so a null
 * action reaches the target, and slots 0 and 2 hold the layer and the JoinPoint.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

import app.model2.Action;

public class ProceedVideoRemindLayerTwo extends aspectj.AroundClosure {
    public ProceedVideoRemindLayerTwo(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.a;
        VideoRemindLayer.handleVipPayOrLogin((VideoRemindLayer) state[0], (Action) state[1], (JoinPoint) state[2]);
        return null;
    }
}
