package com.cyvenor.ui.me.newmessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code MessageCenterNewFragment.goToDeleteCommentFragment}: runs its body,
 * {@code goToDeleteCommentFragmentBody}, with the state the woven method packs, in order: the
 * MessageCenterNewFragment, the join point.
 */
public class GoToDeleteCommentFragmentClosure extends AroundClosure {
    public GoToDeleteCommentFragmentClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MessageCenterNewFragment.goToDeleteCommentFragmentBody((MessageCenterNewFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
