package com.cyvenor.ui.channel.autoplay;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code AutoPlayModuleView$10.onStart}: runs its body, {@code onStartBody},
 * with the state the woven method packs, in order: the AutoPlayModuleView$10, the join point.
 */
public class OnStartClosure extends AroundClosure {
    public OnStartClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AutoPlayModuleView$10.onStartBody((AutoPlayModuleView$10) st[0], (JoinPoint) st[1]);
        return null;
    }
}
