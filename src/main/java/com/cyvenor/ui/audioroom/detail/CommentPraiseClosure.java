/*
 * Closure whose run reads its constructor array as the AudioCommentPraiseManager and JoinPoint,
 * calls AudioCommentPraiseManager.executePraise and returns null; run's own args are ignored.
 */
package com.cyvenor.ui.audioroom.detail;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommentPraiseClosure extends AroundClosure {
    public CommentPraiseClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AudioCommentPraiseManager.executePraise((AudioCommentPraiseManager) state[0], (JoinPoint) state[1]);
        return null;
    }
}
