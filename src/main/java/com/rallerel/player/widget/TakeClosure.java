package com.rallerel.player.widget;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code CreditsReceiveToast.take}: runs its body, {@code takeImpl}, with the
 * state the woven method packs, in order: the CreditsReceiveToast, the join point.
 */
public class TakeClosure extends AroundClosure {
    public TakeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        CreditsReceiveToast.takeImpl((CreditsReceiveToast) st[0], (JoinPoint) st[1]);
        return null;
    }
}
