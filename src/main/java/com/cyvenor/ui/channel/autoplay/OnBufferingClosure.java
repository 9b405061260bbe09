package com.cyvenor.ui.channel.autoplay;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code AutoPlayModuleView$17.onBuffering}: runs its body,
 * {@code onBufferingBody}, with the state the woven method packs, in order: the
 * AutoPlayModuleView$17, netSpeed, the join point.
 */
public class OnBufferingClosure extends AroundClosure {
    public OnBufferingClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AutoPlayModuleView$17.onBufferingBody((AutoPlayModuleView$17) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
