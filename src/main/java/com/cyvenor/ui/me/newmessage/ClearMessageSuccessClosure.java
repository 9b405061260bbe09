package com.cyvenor.ui.me.newmessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code MessageCenterNewFragment.clearMessageSuccess}: runs its body,
 * {@code clearMessageSuccessBody}, with the state the woven method packs, in order: the
 * MessageCenterNewFragment, the join point.
 */
public class ClearMessageSuccessClosure extends AroundClosure {
    public ClearMessageSuccessClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MessageCenterNewFragment.clearMessageSuccessBody((MessageCenterNewFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
