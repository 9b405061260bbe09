/*
 * Replays ImmersiveVideoView.retrySecondStepBody from a five-slot array. Slots 1 and 2 are unboxed
 * as ints and slot 3 as a boolean, and the JoinPoint sits last in slot 4.
 */
package com.rallerel.oversea.immersive.view;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ImmersiveVideoViewFourArgCall extends JoinPointInvoker {
    public ImmersiveVideoViewFourArgCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] objArr = this.args;
        ImmersiveVideoView.retrySecondStepBody((ImmersiveVideoView) objArr[0], ArgConverter.toInt(objArr[1]), ArgConverter.toInt(objArr[2]), ArgConverter.toBoolean(objArr[3]), (JoinPoint) objArr[4]);
        return null;
    }
}
