package com.rallerel.player.widget;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code CreditsReceiveToast.doHide}: runs its body, {@code dismissFragment},
 * with the state the woven method packs, in order: the CreditsReceiveToast, the join point.
 */
public class DoHideClosure extends AroundClosure {
    public DoHideClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        CreditsReceiveToast.dismissFragment((CreditsReceiveToast) st[0], (JoinPoint) st[1]);
        return null;
    }
}
