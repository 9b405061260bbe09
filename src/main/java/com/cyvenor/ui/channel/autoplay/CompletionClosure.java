package com.cyvenor.ui.channel.autoplay;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code AutoPlayModuleView$9.onCompletion}: runs its body,
 * {@code completionBody}, with the state the woven method packs, in order: the
 * AutoPlayModuleView$9, what, extra, the join point.
 */
public class CompletionClosure extends AroundClosure {
    public CompletionClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AutoPlayModuleView$9.completionBody((AutoPlayModuleView$9) st[0], Conversions.intValue(st[1]), Conversions.intValue(st[2]), (JoinPoint) st[3]);
        return null;
    }
}
