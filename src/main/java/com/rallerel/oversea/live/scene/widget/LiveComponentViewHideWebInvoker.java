/*
 * AspectJ around closure whose run hands the captured view, a String and the join point to
 * LiveComponentView.reportHideWeb, then returns null.
 */
package com.rallerel.oversea.live.scene.widget;

import org.aspectj.runtime.internal.AroundClosure;

public class LiveComponentViewHideWebInvoker extends AroundClosure {
    public LiveComponentViewHideWebInvoker(Object[] parameters) {
        super(parameters);
    }

    @Override
    public Object run(Object[] ps) {
        // State order is view, String, join point; the ps argument is ignored.
        Object[] parameters = this.state;
        LiveComponentView.reportHideWeb((LiveComponentView)parameters[0],
                (String)parameters[1],
                (org.aspectj.lang.JoinPoint)parameters[2]);
        return null;
    }
}
