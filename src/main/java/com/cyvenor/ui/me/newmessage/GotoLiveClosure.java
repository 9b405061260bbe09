package com.cyvenor.ui.me.newmessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code MessageCenterNewFragment.gotoLive}: runs its body,
 * {@code gotoLiveBody}, with the state the woven method packs, in order: the
 * MessageCenterNewFragment, link, the join point.
 */
public class GotoLiveClosure extends AroundClosure {
    public GotoLiveClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MessageCenterNewFragment.gotoLiveBody((MessageCenterNewFragment) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
