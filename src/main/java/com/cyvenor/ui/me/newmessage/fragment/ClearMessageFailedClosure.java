package com.cyvenor.ui.me.newmessage.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code MessageCenterMainFragment.clearMessageFailed}: runs its body,
 * {@code applyClearMessageFailed}, with the state the woven method packs, in order: the
 * MessageCenterMainFragment, the join point.
 */
public class ClearMessageFailedClosure extends AroundClosure {
    public ClearMessageFailedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MessageCenterMainFragment.applyClearMessageFailed((MessageCenterMainFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
