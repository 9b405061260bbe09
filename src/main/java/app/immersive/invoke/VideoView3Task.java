package com.rallerel.oversea.immersive.view;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ImmersiveVideoViewInner3Call extends JoinPointInvoker {
    public ImmersiveVideoViewInner3Call(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] objArr = this.args;
        // The target is the ImmersiveVideoView$3 instance; with no payload, the JoinPoint sits at
        // index 1.
        ImmersiveVideoView$3.onPauseBody((ImmersiveVideoView$3) objArr[0], (JoinPoint) objArr[1]);
        return null;
    }
}
