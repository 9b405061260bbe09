/*
 * AspectJ around closure whose run forwards the captured view, clicked View and join point to
 * LiveComponentView.handleClick, then returns null.
 */
package com.rallerel.oversea.live.scene.widget;

import org.aspectj.runtime.internal.AroundClosure;

public class LiveComponentViewClickInvoker extends AroundClosure {
    public LiveComponentViewClickInvoker(Object[] parameters) {
        super(parameters);
    }

    @Override
    public Object run(Object[] ps) throws Throwable {
        // The arguments are read from the constructor's state array, and any Throwable from
        // handleClick propagates.
        Object[] parameters = this.state;
        LiveComponentView.handleClick((LiveComponentView)parameters[0],
                (android.view.View)parameters[1],
                (org.aspectj.lang.JoinPoint)parameters[2]);
        return null;
    }
}
