package com.cyvenor.ui.audioroom.detail;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code AudioCommentPraiseManager.removePraise}: runs its body,
 * {@code removePraiseFromSet}, with the state the woven method packs, in order: the
 * AudioCommentPraiseManager, commentId, the join point.
 */
public class RemovePraiseClosure extends AroundClosure {
    public RemovePraiseClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioCommentPraiseManager.removePraiseFromSet((AudioCommentPraiseManager) st[0], (String) st[1], (org.aspectj.lang.JoinPoint) st[2]);
        return null;
    }
}
