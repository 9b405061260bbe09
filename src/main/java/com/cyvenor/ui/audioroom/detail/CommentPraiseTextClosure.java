/*
 * Closure whose run reads its constructor array as the manager, a String and the JoinPoint, passes
 * them to AudioCommentPraiseManager.executePraiseText and returns null.
 */
package com.cyvenor.ui.audioroom.detail;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommentPraiseTextClosure extends AroundClosure {
    public CommentPraiseTextClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AudioCommentPraiseManager.executePraiseText((AudioCommentPraiseManager) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
