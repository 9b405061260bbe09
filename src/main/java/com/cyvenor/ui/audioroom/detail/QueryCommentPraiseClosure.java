package com.cyvenor.ui.audioroom.detail;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code AudioCommentPraiseManager.queryCommentPraise}: runs its body,
 * {@code loadCommentPraiseList}, with the state the woven method packs, in order: the join point.
 */
public class QueryCommentPraiseClosure extends AroundClosure {
    public QueryCommentPraiseClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return AudioCommentPraiseManager.loadCommentPraiseList((org.aspectj.lang.JoinPoint) st[0]);
    }
}
