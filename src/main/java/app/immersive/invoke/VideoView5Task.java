package com.rallerel.oversea.immersive.view;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ImmersiveVideoViewInner5ValueCall extends JoinPointInvoker {
    public ImmersiveVideoViewInner5ValueCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] objArr = this.args;
        // The int from onErrorBody is boxed with boxInt, so the caller gets it back as an Object.
        return ArgConverter.boxInt(ImmersiveVideoView$5.onErrorBody((ImmersiveVideoView$5) objArr[0], ArgConverter.toInt(objArr[1]), ArgConverter.toInt(objArr[2]), (JoinPoint) objArr[3]));
    }
}
