package com.rallerel.player.widget;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code CreditsReceiveToast.initView}: runs its body, {@code initViewImpl},
 * with the state the woven method packs, in order: the CreditsReceiveToast, the join point.
 */
public class InitViewClosure extends AroundClosure {
    public InitViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        CreditsReceiveToast.initViewImpl((CreditsReceiveToast) st[0], (JoinPoint) st[1]);
        return null;
    }
}
