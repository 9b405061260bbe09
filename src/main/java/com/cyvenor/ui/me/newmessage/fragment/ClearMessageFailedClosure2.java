package com.cyvenor.ui.me.newmessage.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code MessageCenterFantuanFragment.clearMessageFailed}: runs its body,
 * {@code clearMessageFailedBody}, with the state the woven method packs, in order: the
 * MessageCenterFantuanFragment, the join point.
 */
public class ClearMessageFailedClosure2 extends AroundClosure {
    public ClearMessageFailedClosure2(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MessageCenterFantuanFragment.clearMessageFailedBody((MessageCenterFantuanFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
