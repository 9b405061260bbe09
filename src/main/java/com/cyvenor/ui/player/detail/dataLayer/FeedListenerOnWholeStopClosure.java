package com.cyvenor.ui.player.detail.dataLayer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PlayerInfoLayer$27$1.onWholeStop}: runs its body,
 * {@code onWholeStopInternal}, with the state the woven method packs, in order: the
 * PlayerInfoLayer$27$1, the join point.
 */
public class FeedListenerOnWholeStopClosure extends AroundClosure {
    public FeedListenerOnWholeStopClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerInfoLayer$27$1.onWholeStopInternal((PlayerInfoLayer$27$1) st[0], (JoinPoint) st[1]);
        return null;
    }
}
