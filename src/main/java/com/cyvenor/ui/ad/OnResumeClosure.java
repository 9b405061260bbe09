package com.cyvenor.ui.ad;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code AdLayer$1.onResume}: runs its body, {@code onResumeAdvice}, with the
 * state the woven method packs, in order: the AdLayer$1, the join point.
 */
public class OnResumeClosure extends AroundClosure {
    public OnResumeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AdLayer$1.onResumeAdvice((AdLayer$1) st[0], (JoinPoint) st[1]);
        return null;
    }
}
