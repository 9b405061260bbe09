package com.cyvenor.ui.me.newmessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code MessageCenterNewFragment.resumeEditStatus}: runs its body,
 * {@code resumeEditStatusBody}, with the state the woven method packs, in order: the
 * MessageCenterNewFragment, isHideSoftManager, the join point.
 */
public class ResumeEditStatusClosure extends AroundClosure {
    public ResumeEditStatusClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MessageCenterNewFragment.resumeEditStatusBody((MessageCenterNewFragment) st[0], Conversions.booleanValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
