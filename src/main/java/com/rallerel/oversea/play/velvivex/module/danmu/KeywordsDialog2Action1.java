/*
 * Closure for KeywordRemovedListener.removeKeywordAdvice; state[1] holds an int in boxed form, so
 * ArgConverter.unboxInt turns it back into an int before the listener and join point are passed
 * along.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class KeywordsDialog2Action1 extends JoinPointInvoker {

    public KeywordsDialog2Action1(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) throws Throwable {
        KeywordRemovedListener.removeKeywordAdvice((KeywordRemovedListener)state[0], ArgConverter.unboxInt(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
