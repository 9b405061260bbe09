/*
 * Replays ImmersiveVideoView.executeSecondStepBody from a two-slot array kept since construction,
 * with the view first and the JoinPoint second. Exceptions from the body propagate to the caller.
 */
package com.rallerel.oversea.immersive.view;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ImmersiveVideoViewSecondSimpleTwoCall extends JoinPointInvoker {
    public ImmersiveVideoViewSecondSimpleTwoCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] objArr = this.args;
        ImmersiveVideoView.executeSecondStepBody((ImmersiveVideoView) objArr[0], (JoinPoint) objArr[1]);
        return null;
    }
}
