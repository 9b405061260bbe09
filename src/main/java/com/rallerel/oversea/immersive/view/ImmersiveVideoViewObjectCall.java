/*
 * Calls ImmersiveVideoView.updateErrorBackMarginBody with the view from slot 0 and the JoinPoint
 * from slot 1 of the constructor array, then returns null.
 */
package com.rallerel.oversea.immersive.view;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ImmersiveVideoViewObjectCall extends JoinPointInvoker {
    public ImmersiveVideoViewObjectCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] objArr = this.args;
        ImmersiveVideoView.updateErrorBackMarginBody((ImmersiveVideoView) objArr[0], (JoinPoint) objArr[1]);
        return null;
    }
}
