package com.cyvenor.ui.me.newmessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code MessageCenterNewFragment.onDestroy}: runs its body,
 * {@code onDestroyBody}, with the state the woven method packs, in order: the
 * MessageCenterNewFragment, the join point.
 */
public class OnDestroyClosure extends AroundClosure {
    public OnDestroyClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MessageCenterNewFragment.onDestroyBody((MessageCenterNewFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
