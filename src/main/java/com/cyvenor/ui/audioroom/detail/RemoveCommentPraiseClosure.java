package com.cyvenor.ui.audioroom.detail;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code AudioCommentPraiseManager.removeCommentPraise}: runs its body,
 * {@code deleteCommentPraise}, with the state the woven method packs, in order: commentId, the
 * join point.
 */
public class RemoveCommentPraiseClosure extends AroundClosure {
    public RemoveCommentPraiseClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioCommentPraiseManager.deleteCommentPraise((String) st[0], (org.aspectj.lang.JoinPoint) st[1]);
        return null;
    }
}
