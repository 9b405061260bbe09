package com.cyvenor.ui.channel.autoplay;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code AutoPlayModuleView$11.onPause}: runs its body, {@code onPauseBody},
 * with the state the woven method packs, in order: the AutoPlayModuleView$11, the join point.
 */
public class OnPauseClosure extends AroundClosure {
    public OnPauseClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AutoPlayModuleView$11.onPauseBody((AutoPlayModuleView$11) st[0], (JoinPoint) st[1]);
        return null;
    }
}
