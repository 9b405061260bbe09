package com.cyvenor.ui.me.newmessage.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code MessageCenterFantuanFragment.clearMessage}: runs its body,
 * {@code clearMessageBody}, with the state the woven method packs, in order: the
 * MessageCenterFantuanFragment, the join point.
 */
public class ClearMessageClosure2 extends AroundClosure {
    public ClearMessageClosure2(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MessageCenterFantuanFragment.clearMessageBody((MessageCenterFantuanFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
