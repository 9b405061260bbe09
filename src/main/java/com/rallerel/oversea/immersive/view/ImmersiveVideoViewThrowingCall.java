/*
 * Replays ImmersiveVideoView.onBackPressedBody with the view and the JoinPoint from slots 0 and 1.
 * invoke declares Throwable, so anything the body throws reaches the caller.
 */
package com.rallerel.oversea.immersive.view;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ImmersiveVideoViewThrowingCall extends JoinPointInvoker {
    public ImmersiveVideoViewThrowingCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] objArr = this.args;
        ImmersiveVideoView.onBackPressedBody((ImmersiveVideoView) objArr[0], (JoinPoint) objArr[1]);
        return null;
    }
}
