/*
 * Replays ImmersiveVideoView.getVideoInfoBody from a five-slot array. It holds the view, three
 * Strings in slots 1 to 3 in call order, and the JoinPoint in slot 4; null Strings pass through
 * the casts.
 */
package com.rallerel.oversea.immersive.view;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ImmersiveVideoViewStringsCall extends JoinPointInvoker {
    public ImmersiveVideoViewStringsCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] objArr = this.args;
        ImmersiveVideoView.getVideoInfoBody((ImmersiveVideoView) objArr[0], (String) objArr[1], (String) objArr[2], (String) objArr[3], (JoinPoint) objArr[4]);
        return null;
    }
}
