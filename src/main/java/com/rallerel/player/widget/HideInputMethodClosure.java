package com.rallerel.player.widget;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code CreditsToastManager.takeCredits}: runs its body,
 * {@code takeCreditsImpl}, with the state the woven method packs, in order: the
 * CreditsToastManager, the join point.
 */
public class HideInputMethodClosure extends AroundClosure {
    public HideInputMethodClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        CreditsToastManager.takeCreditsImpl((CreditsToastManager) st[0], (JoinPoint) st[1]);
        return null;
    }
}
