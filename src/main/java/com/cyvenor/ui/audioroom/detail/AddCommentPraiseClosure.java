package com.cyvenor.ui.audioroom.detail;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code AudioCommentPraiseManager.addCommentPraise}: runs its body,
 * {@code saveCommentPraise}, with the state the woven method packs, in order: commentId, the join
 * point.
 */
public class AddCommentPraiseClosure extends AroundClosure {
    public AddCommentPraiseClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(AudioCommentPraiseManager.saveCommentPraise((String) st[0], (org.aspectj.lang.JoinPoint) st[1]));
    }
}
