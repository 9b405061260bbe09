/*
 * Unboxes slot 1 with ArgConverter.toBoolean and passes it to
 * ImmersiveMediaController.applyNextTipsVisibility, with the controller from slot 0 and the
 * JoinPoint from slot 2. invoke then returns null.
 */
package com.rallerel.oversea.immersive.view;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ImmersiveMediaControllerLongValueTwoCall extends JoinPointInvoker {
    public ImmersiveMediaControllerLongValueTwoCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] objArr = this.args;
        ImmersiveMediaController.applyNextTipsVisibility((ImmersiveMediaController) objArr[0], ArgConverter.toBoolean(objArr[1]), (JoinPoint) objArr[2]);
        return null;
    }
}
