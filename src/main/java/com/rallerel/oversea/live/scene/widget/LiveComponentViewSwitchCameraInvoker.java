/*
 * AspectJ around closure whose run passes the captured view and join point to
 * LiveComponentView.onSwitchCamera, then returns null.
 */
package com.rallerel.oversea.live.scene.widget;

import org.aspectj.runtime.internal.AroundClosure;

public class LiveComponentViewSwitchCameraInvoker extends AroundClosure {
    public LiveComponentViewSwitchCameraInvoker(Object[] parameters) {
        super(parameters);
    }

    @Override
    public Object run(Object[] ps) {
        // Only two state elements are used, view then join point; ps is ignored.
        Object[] parameters = this.state;
        LiveComponentView.onSwitchCamera((LiveComponentView)parameters[0],
                (org.aspectj.lang.JoinPoint)parameters[1]);
        return null;
    }
}
