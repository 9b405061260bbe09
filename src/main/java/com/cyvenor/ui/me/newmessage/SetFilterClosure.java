package com.cyvenor.ui.me.newmessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code MessageCenterNewFragment.setFilter}: runs its body,
 * {@code setFilterBody}, with the state the woven method packs, in order: the
 * MessageCenterNewFragment, the join point.
 */
public class SetFilterClosure extends AroundClosure {
    public SetFilterClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MessageCenterNewFragment.setFilterBody((MessageCenterNewFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
