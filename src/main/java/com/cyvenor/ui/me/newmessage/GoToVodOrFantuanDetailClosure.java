package com.cyvenor.ui.me.newmessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code MessageCenterNewFragment.goToVodOrFantuanDetail}: runs its body,
 * {@code goToVodOrFantuanDetailBody}, with the state the woven method packs, in order: the
 * MessageCenterNewFragment, the join point.
 */
public class GoToVodOrFantuanDetailClosure extends AroundClosure {
    public GoToVodOrFantuanDetailClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MessageCenterNewFragment.goToVodOrFantuanDetailBody((MessageCenterNewFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
