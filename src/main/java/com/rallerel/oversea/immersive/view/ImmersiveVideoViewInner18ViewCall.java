/*
 * Forwards the receiver, the View and the JoinPoint from the stored array to
 * ImmersiveVideoView$18.onClick_aroundBody0. Exceptions from the body leave invoke uncaught,
 * because it declares Throwable.
 */
package com.rallerel.oversea.immersive.view;

import android.view.View;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ImmersiveVideoViewInner18ViewCall extends JoinPointInvoker {
    public ImmersiveVideoViewInner18ViewCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] objArr = this.args;
        ImmersiveVideoView$18.onClick_aroundBody0((ImmersiveVideoView$18) objArr[0], (View) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }
}
