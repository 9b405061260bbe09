/*
 * Replays ImmersiveVideoView$15.onClick_aroundBody0 with the receiver, the clicked View and the
 * JoinPoint taken from slots 0, 1 and 2 of the array held since construction.
 */
package com.rallerel.oversea.immersive.view;

import android.view.View;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ImmersiveVideoViewInner15ViewCall extends JoinPointInvoker {
    public ImmersiveVideoViewInner15ViewCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] objArr = this.args;
        ImmersiveVideoView$15.onClick_aroundBody0((ImmersiveVideoView$15) objArr[0], (View) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }
}
