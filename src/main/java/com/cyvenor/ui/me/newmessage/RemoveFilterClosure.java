package com.cyvenor.ui.me.newmessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code MessageCenterNewFragment.removeFilter}: runs its body,
 * {@code removeFilterBody}, with the state the woven method packs, in order: the
 * MessageCenterNewFragment, the join point.
 */
public class RemoveFilterClosure extends AroundClosure {
    public RemoveFilterClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MessageCenterNewFragment.removeFilterBody((MessageCenterNewFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
