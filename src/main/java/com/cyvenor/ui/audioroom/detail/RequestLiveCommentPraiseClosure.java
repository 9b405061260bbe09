package com.cyvenor.ui.audioroom.detail;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code AudioCommentPraiseManager.requestLiveCommentPraise}: runs its body,
 * {@code sendPraiseRequest}, with the state the woven method packs, in order: the
 * AudioCommentPraiseManager, isAddPraise, subjectId, commentId, the join point.
 */
public class RequestLiveCommentPraiseClosure extends AroundClosure {
    public RequestLiveCommentPraiseClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(AudioCommentPraiseManager.sendPraiseRequest((AudioCommentPraiseManager) st[0], Conversions.booleanValue(st[1]), (String) st[2], Conversions.longValue(st[3]), (org.aspectj.lang.JoinPoint) st[4]));
    }
}
