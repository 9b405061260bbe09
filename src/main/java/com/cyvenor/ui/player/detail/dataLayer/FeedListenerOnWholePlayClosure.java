package com.cyvenor.ui.player.detail.dataLayer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PlayerInfoLayer$27$1.onWholePlay}: runs its body,
 * {@code onWholePlayInternal}, with the state the woven method packs, in order: the
 * PlayerInfoLayer$27$1, the join point.
 */
public class FeedListenerOnWholePlayClosure extends AroundClosure {
    public FeedListenerOnWholePlayClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerInfoLayer$27$1.onWholePlayInternal((PlayerInfoLayer$27$1) st[0], (JoinPoint) st[1]);
        return null;
    }
}
