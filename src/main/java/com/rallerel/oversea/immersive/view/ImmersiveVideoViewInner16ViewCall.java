/*
 * Uses the same three-slot layout as the other click invokers and forwards to
 * ImmersiveVideoView$16.onClick_aroundBody0. The result is null, and the invoke parameter is not
 * read.
 */
package com.rallerel.oversea.immersive.view;

import android.view.View;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ImmersiveVideoViewInner16ViewCall extends JoinPointInvoker {
    public ImmersiveVideoViewInner16ViewCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] objArr = this.args;
        ImmersiveVideoView$16.onClick_aroundBody0((ImmersiveVideoView$16) objArr[0], (View) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }
}
