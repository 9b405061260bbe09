package com.rallerel.oversea.immersive.view;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ImmersiveVideoViewInner2ValueCall extends JoinPointInvoker {
    public ImmersiveVideoViewInner2ValueCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] objArr = this.args;
        // onInfoBody returns an int, which boxInt boxes because invoke must return Object; slots 1
        // and 2 hold boxed ints.
        return ArgConverter.boxInt(ImmersiveVideoView$2.onInfoBody((ImmersiveVideoView$2) objArr[0], ArgConverter.toInt(objArr[1]), ArgConverter.toInt(objArr[2]), (JoinPoint) objArr[3]));
    }
}
