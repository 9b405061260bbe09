package com.cyvenor.ui.me.newmessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code MessageCenterNewFragment.goToUserInfo}: runs its body,
 * {@code goToUserInfoWithLinkBody}, with the state the woven method packs, in order: the
 * MessageCenterNewFragment, link, the join point.
 */
public class GoToUserInfoWithLinkClosure extends AroundClosure {
    public GoToUserInfoWithLinkClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MessageCenterNewFragment.goToUserInfoWithLinkBody((MessageCenterNewFragment) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
