/*
 * Forwards to UserRemovedListener.handleIndexImpl. Slot 0 is the listener, slot 1 becomes the int
 * index through BoxingUtils.intValue, and slot 2 is the JoinPoint.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import org.aspectj.lang.JoinPoint;

import aopruntime.AdviceBase;
import aopruntime.BoxingUtils;

public class KeywordsDialog3IndexAspect extends AdviceBase {
    public KeywordsDialog3IndexAspect(Object[] objArr) {
        super(objArr);
    }

    @Override // aopruntime.AdviceBase
    public Object run(Object[] objArr) throws Throwable {
        UserRemovedListener.handleIndexImpl((UserRemovedListener) state[0], BoxingUtils.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
