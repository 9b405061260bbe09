package com.cyvenor.ui.me.newmessage.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code MessageCenterMainFragment.setFrom}: runs its body,
 * {@code applySetFrom}, with the state the woven method packs, in order: the
 * MessageCenterMainFragment, from, the join point.
 */
public class SetFromClosure extends AroundClosure {
    public SetFromClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MessageCenterMainFragment.applySetFrom((MessageCenterMainFragment) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
