package com.cyvenor.ui.fantuan.autoplay;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PlayTransition.startCachePlay}: runs its body, {@code doStartPlay},
 * with the state the woven method packs, in order: the PlayTransition, the join point.
 */
public class StartCachePlayClosure extends AroundClosure {
    public StartCachePlayClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayTransition.doStartPlay((PlayTransition) st[0], (JoinPoint) st[1]);
        return null;
    }
}
