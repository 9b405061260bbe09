package com.cyvenor.ui.audioroom.detail;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code AudioCommentPraiseManager.init}: runs its body,
 * {@code restoreCommentPraises}, with the state the woven method packs, in order: the
 * AudioCommentPraiseManager, the join point.
 */
public class InitClosure extends AroundClosure {
    public InitClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioCommentPraiseManager.restoreCommentPraises((AudioCommentPraiseManager) st[0], (org.aspectj.lang.JoinPoint) st[1]);
        return null;
    }
}
