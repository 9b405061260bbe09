package com.rallerel.oversea.immersive.view;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ImmersiveMediaControllerObjectValueCall extends JoinPointInvoker {
    public ImmersiveMediaControllerObjectValueCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] objArr = this.args;
        // The boolean arrives boxed in slot 1 and is unboxed before doScalePlayView runs;
        // invoke always returns null.
        ImmersiveMediaController.doScalePlayView((ImmersiveMediaController) objArr[0], ArgConverter.toBoolean(objArr[1]), (JoinPoint) objArr[2]);
        return null;
    }
}
