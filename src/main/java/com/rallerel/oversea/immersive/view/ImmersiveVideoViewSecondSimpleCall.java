/*
 * Calls ImmersiveVideoView.resetPlayerUiBody with the view in slot 0 and the JoinPoint in slot 1,
 * and returns null. The array given to invoke is not used.
 */
package com.rallerel.oversea.immersive.view;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ImmersiveVideoViewSecondSimpleCall extends JoinPointInvoker {
    public ImmersiveVideoViewSecondSimpleCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] objArr = this.args;
        ImmersiveVideoView.resetPlayerUiBody((ImmersiveVideoView) objArr[0], (JoinPoint) objArr[1]);
        return null;
    }
}
