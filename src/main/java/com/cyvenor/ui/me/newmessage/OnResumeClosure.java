package com.cyvenor.ui.me.newmessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code MessageCenterNewFragment.onResume}: runs its body,
 * {@code onResumeBody}, with the state the woven method packs, in order: the
 * MessageCenterNewFragment, the join point.
 */
public class OnResumeClosure extends AroundClosure {
    public OnResumeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MessageCenterNewFragment.onResumeBody((MessageCenterNewFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
