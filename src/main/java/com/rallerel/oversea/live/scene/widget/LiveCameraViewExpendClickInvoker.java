/*
 * AspectJ around closure whose run passes the captured view, clicked View and join point to
 * LiveCameraView.handleExpendClick, then returns null.
 */
package com.rallerel.oversea.live.scene.widget;

import org.aspectj.runtime.internal.AroundClosure;

public class LiveCameraViewExpendClickInvoker extends AroundClosure {
    public LiveCameraViewExpendClickInvoker(Object[] parameters) {
        super(parameters);
    }

    @Override
    public Object run(Object[] ps) {
        // The arguments come only from the state array given to the constructor, in that order; ps
        // is ignored.
        Object[] parameters = this.state;
        LiveCameraView.handleExpendClick((LiveCameraView)parameters[0],
                (android.view.View)parameters[1],
                (org.aspectj.lang.JoinPoint)parameters[2]);
        return null;
    }
}
