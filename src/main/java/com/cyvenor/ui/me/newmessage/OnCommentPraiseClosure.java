package com.cyvenor.ui.me.newmessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code MessageCenterNewFragment.onCommentPraise}: runs its body,
 * {@code onCommentPraiseBody}, with the state the woven method packs, in order: the
 * MessageCenterNewFragment, the join point.
 */
public class OnCommentPraiseClosure extends AroundClosure {
    public OnCommentPraiseClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MessageCenterNewFragment.onCommentPraiseBody((MessageCenterNewFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
