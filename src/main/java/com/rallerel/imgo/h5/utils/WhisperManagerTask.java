/*
 * An AspectJ around-closure whose run ignores its args parameter and passes the four entries of
 * state, filled by the constructor, to WhisperManager.doWhisper, then returns null.
 */
package com.rallerel.imgo.h5.utils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WhisperManagerTask extends AroundClosure {
    public WhisperManagerTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        WhisperManager.doWhisper((WhisperManager)state[0], (String)state[1], (WhisperManager.WhisperListener)state[2], (JoinPoint)state[3]);
        return null;
    }
}
