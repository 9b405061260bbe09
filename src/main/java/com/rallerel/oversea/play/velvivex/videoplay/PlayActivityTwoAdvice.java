/*
 * Invokes MGVideoPlayActivity$2.joinPoint using four state slots: the $2 instance, a Context, an
 * Intent and the JoinPoint. Each is cast by position before the call, and null is returned.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import android.content.Context;
import android.content.Intent;

import aop.AdviceClosure;

import org.aspectj.lang.JoinPoint;

public class PlayActivityTwoAdvice extends AdviceClosure {
    public PlayActivityTwoAdvice(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] targetAndArgs) {
        Object[] rawArgs = this.state;
        MGVideoPlayActivity$2.joinPoint((MGVideoPlayActivity$2) rawArgs[0], (Context) rawArgs[1], (Intent) rawArgs[2], (JoinPoint) rawArgs[3]);
        return null;
    }
}
