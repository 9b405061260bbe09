package com.cyvenor.ui.channel.autoplay;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code AutoPlayModuleView$8.onEndBuffer}: runs its body,
 * {@code endBufferBody}, with the state the woven method packs, in order: the
 * AutoPlayModuleView$8, type, the join point.
 */
public class EndBufferClosure extends AroundClosure {
    public EndBufferClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AutoPlayModuleView$8.endBufferBody((AutoPlayModuleView$8) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
