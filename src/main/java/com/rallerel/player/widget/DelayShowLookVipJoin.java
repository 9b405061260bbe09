package com.rallerel.player.widget;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code CreditsToastManager.showResult}: runs its body, {@code showResultImpl},
 * with the state the woven method packs, in order: the CreditsToastManager, text, the join point.
 */
public class DelayShowLookVipJoin extends AroundClosure {
    public DelayShowLookVipJoin(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        CreditsToastManager.showResultImpl((CreditsToastManager) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
