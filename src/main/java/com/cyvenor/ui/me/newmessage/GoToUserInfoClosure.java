package com.cyvenor.ui.me.newmessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code MessageCenterNewFragment.goToUserInfo}: runs its body,
 * {@code goToUserInfoBody}, with the state the woven method packs, in order: the
 * MessageCenterNewFragment, the join point.
 */
public class GoToUserInfoClosure extends AroundClosure {
    public GoToUserInfoClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MessageCenterNewFragment.goToUserInfoBody((MessageCenterNewFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
