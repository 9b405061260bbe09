/*
 * Closure whose run passes the manager, a String and the JoinPoint from its constructor array to
 * AudioCommentPraiseManager.executeCommentText and returns null.
 */
package com.cyvenor.ui.audioroom.detail;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommentTextClosure extends AroundClosure {
    public CommentTextClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AudioCommentPraiseManager.executeCommentText((AudioCommentPraiseManager) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
