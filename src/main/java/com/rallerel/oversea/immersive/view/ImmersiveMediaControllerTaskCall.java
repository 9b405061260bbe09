/*
 * Forwards the controller, an AnimCallback from slot 1 and the JoinPoint from slot 2 to
 * ImmersiveMediaController.doHideDefinitionViewWithCallback. invoke declares Throwable and catches
 * nothing, so whatever the body throws reaches the caller.
 */
package com.rallerel.oversea.immersive.view;

import app.util7.AnimUtils.AnimCallback;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ImmersiveMediaControllerTaskCall extends JoinPointInvoker {
    public ImmersiveMediaControllerTaskCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] objArr = this.args;
        ImmersiveMediaController.doHideDefinitionViewWithCallback((ImmersiveMediaController) objArr[0], (AnimCallback) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }
}
