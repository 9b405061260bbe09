/*
 * Runs ImmersiveMediaController.applyHideReplay with the controller from slot 0 and the JoinPoint
 * from slot 1. The argument passed to invoke is ignored, and the constructor array is used
 * instead.
 */
package com.rallerel.oversea.immersive.view;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ImmersiveMediaControllerThirdSimpleCall extends JoinPointInvoker {
    public ImmersiveMediaControllerThirdSimpleCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] objArr = this.args;
        ImmersiveMediaController.applyHideReplay((ImmersiveMediaController) objArr[0], (JoinPoint) objArr[1]);
        return null;
    }
}
