package com.cyvenor.ui.player.detail.dataLayer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code PlayerInfoLayer$27$1.requestScreenLock}: runs its body,
 * {@code requestScreenLockInternal}, with the state the woven method packs, in order: the
 * PlayerInfoLayer$27$1, lockScreen, the join point.
 */
public class FeedListenerRequestScreenLockClosure extends AroundClosure {
    public FeedListenerRequestScreenLockClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerInfoLayer$27$1.requestScreenLockInternal((PlayerInfoLayer$27$1) st[0], Conversions.booleanValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
