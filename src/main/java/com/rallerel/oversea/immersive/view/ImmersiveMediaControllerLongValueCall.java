package com.rallerel.oversea.immersive.view;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ImmersiveMediaControllerLongValueCall extends JoinPointInvoker {
    public ImmersiveMediaControllerLongValueCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] objArr = this.args;
        // Slot 1 goes through ArgConverter.toBoolean, so whatever is stored there must be the
        // boxed boolean for doSetPlayerState.
        ImmersiveMediaController.doSetPlayerState((ImmersiveMediaController) objArr[0], ArgConverter.toBoolean(objArr[1]), (JoinPoint) objArr[2]);
        return null;
    }
}
