/*
 * Calls ImmersiveMediaController.doUpdateLandDownView with the controller from slot 0 and the
 * JoinPoint from slot 1 of the stored array, then returns null.
 */
package com.rallerel.oversea.immersive.view;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ImmersiveMediaControllerSimpleCall extends JoinPointInvoker {
    public ImmersiveMediaControllerSimpleCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] objArr = this.args;
        ImmersiveMediaController.doUpdateLandDownView((ImmersiveMediaController) objArr[0], (JoinPoint) objArr[1]);
        return null;
    }
}
