/*
 * Calls ImmersiveVideoView$13.showNetSpeed_aroundBody0 with the receiver, the String in slot 1 and
 * the JoinPoint in slot 2. A null String passes the cast and reaches the body as null.
 */
package com.rallerel.oversea.immersive.view;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ImmersiveVideoViewInner13StringCall extends JoinPointInvoker {
    public ImmersiveVideoViewInner13StringCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] objArr = this.args;
        ImmersiveVideoView$13.showNetSpeed_aroundBody0((ImmersiveVideoView$13) objArr[0], (String) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }
}
