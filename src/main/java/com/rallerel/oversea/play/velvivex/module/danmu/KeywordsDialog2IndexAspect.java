/*
 * Forwards to KeywordRemovedListener.handleIndexImpl. State slot 0 is the listener, slot 1 is
 * turned into an int through BoxingUtils.intValue, and slot 2 is the JoinPoint.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import org.aspectj.lang.JoinPoint;

import aopruntime.AdviceBase;
import aopruntime.BoxingUtils;

public class KeywordsDialog2IndexAspect extends AdviceBase {
    public KeywordsDialog2IndexAspect(Object[] objArr) {
        super(objArr);
    }

    @Override // aopruntime.AdviceBase
    public Object run(Object[] objArr) throws Throwable {
        KeywordRemovedListener.handleIndexImpl((KeywordRemovedListener) state[0], BoxingUtils.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
