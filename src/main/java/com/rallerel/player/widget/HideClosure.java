package com.rallerel.player.widget;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code CreditsReceiveToast.hide}: runs its body, {@code hideImpl}, with the
 * state the woven method packs, in order: the CreditsReceiveToast, delay, the join point.
 */
public class HideClosure extends AroundClosure {
    public HideClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        CreditsReceiveToast.hideImpl((CreditsReceiveToast) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
