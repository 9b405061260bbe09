package com.cyvenor.ui.audioroom.detail;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code AudioCommentPraiseManager.getPraiseSetSafe}: runs its body,
 * {@code getOrCreatePraiseSet}, with the state the woven method packs, in order: the
 * AudioCommentPraiseManager, the join point.
 */
public class GetPraiseSetSafeClosure extends AroundClosure {
    public GetPraiseSetSafeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return AudioCommentPraiseManager.getOrCreatePraiseSet((AudioCommentPraiseManager) st[0], (org.aspectj.lang.JoinPoint) st[1]);
    }
}
