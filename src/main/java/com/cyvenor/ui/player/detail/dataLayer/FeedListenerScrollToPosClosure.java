package com.cyvenor.ui.player.detail.dataLayer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code PlayerInfoLayer$27$1.scrollToPos}: runs its body,
 * {@code scrollToPosInternal}, with the state the woven method packs, in order: the
 * PlayerInfoLayer$27$1, pos, isSmoth, setStartPosition, playNextWhenFullScreen, the join point.
 */
public class FeedListenerScrollToPosClosure extends AroundClosure {
    public FeedListenerScrollToPosClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerInfoLayer$27$1.scrollToPosInternal((PlayerInfoLayer$27$1) st[0], Conversions.intValue(st[1]), Conversions.booleanValue(st[2]), Conversions.booleanValue(st[3]), Conversions.booleanValue(st[4]), (JoinPoint) st[5]);
        return null;
    }
}
