package com.rallerel.imgo.util;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code UserVideoCollectUtil$2$3.run}: runs its body,
 * {@code dismissGuideAndListeners}, with the state the woven method packs, in order: the
 * UserVideoCollectUtil$2$3, the join point.
 */
public class GuideDismissClosure extends AroundClosure {
    public GuideDismissClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        UserVideoCollectUtil$2$3.dismissGuideAndListeners((UserVideoCollectUtil$2$3) st[0], (JoinPoint) st[1]);
        return null;
    }
}
