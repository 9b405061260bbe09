/*
 * Closure whose run calls AudioCommentPraiseManager.executeCommentResult with the manager and
 * JoinPoint from its constructor array and returns that call's result.
 */
package com.cyvenor.ui.audioroom.detail;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommentResultClosure extends AroundClosure {
    public CommentResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return AudioCommentPraiseManager.executeCommentResult((AudioCommentPraiseManager) state[0], (JoinPoint) state[1]);
    }
}
