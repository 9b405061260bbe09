/*
 * Closure that casts slots 0 to 2 to VideoRemindLayer, android View and JoinPoint and hands them
 * to handleAttachView. A null View passes its cast, and run then returns null.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import android.view.View;

import org.aspectj.lang.JoinPoint;

public class ProceedVideoRemindLayerView extends aspectj.AroundClosure {
    public ProceedVideoRemindLayerView(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.a;
        VideoRemindLayer.handleAttachView((VideoRemindLayer) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
