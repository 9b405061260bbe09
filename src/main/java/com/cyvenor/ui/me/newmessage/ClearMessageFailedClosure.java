package com.cyvenor.ui.me.newmessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code MessageCenterNewFragment.clearMessageFailed}: runs its body,
 * {@code clearMessageFailedBody}, with the state the woven method packs, in order: the
 * MessageCenterNewFragment, the join point.
 */
public class ClearMessageFailedClosure extends AroundClosure {
    public ClearMessageFailedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MessageCenterNewFragment.clearMessageFailedBody((MessageCenterNewFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
