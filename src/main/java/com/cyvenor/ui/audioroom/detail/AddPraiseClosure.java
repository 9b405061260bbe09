package com.cyvenor.ui.audioroom.detail;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code AudioCommentPraiseManager.addPraise}: runs its body,
 * {@code addPraiseToSet}, with the state the woven method packs, in order: the
 * AudioCommentPraiseManager, commentId, the join point.
 */
public class AddPraiseClosure extends AroundClosure {
    public AddPraiseClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioCommentPraiseManager.addPraiseToSet((AudioCommentPraiseManager) st[0], (String) st[1], (org.aspectj.lang.JoinPoint) st[2]);
        return null;
    }
}
