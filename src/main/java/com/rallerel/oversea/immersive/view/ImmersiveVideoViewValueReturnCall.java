/*
 * Unlike the invokers that return null, this one returns a value. It is the long from
 * ImmersiveVideoView.getCurrentPositionBody, boxed by ArgConverter.boxLong so it fits invoke's
 * Object return type.
 */
package com.rallerel.oversea.immersive.view;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ImmersiveVideoViewValueReturnCall extends JoinPointInvoker {
    public ImmersiveVideoViewValueReturnCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] objArr = this.args;
        return ArgConverter.boxLong(ImmersiveVideoView.getCurrentPositionBody((ImmersiveVideoView) objArr[0], (JoinPoint) objArr[1]));
    }
}
