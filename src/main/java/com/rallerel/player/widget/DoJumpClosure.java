package com.rallerel.player.widget;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code CreditsReceiveToast.doJump}: runs its body, {@code openWebPage}, with
 * the state the woven method packs, in order: the CreditsReceiveToast, the join point.
 */
public class DoJumpClosure extends AroundClosure {
    public DoJumpClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        CreditsReceiveToast.openWebPage((CreditsReceiveToast) st[0], (JoinPoint) st[1]);
        return null;
    }
}
