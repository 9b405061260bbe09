package com.cyvenor.ui.audioroom.detail;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code AudioCommentPraiseManager.isPraised}: runs its body,
 * {@code containsPraise}, with the state the woven method packs, in order: the
 * AudioCommentPraiseManager, commentId, the join point.
 */
public class IsPraisedClosure extends AroundClosure {
    public IsPraisedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(AudioCommentPraiseManager.containsPraise((AudioCommentPraiseManager) st[0], (String) st[1], (org.aspectj.lang.JoinPoint) st[2]));
    }
}
