package com.rallerel.player.widget;

import android.content.Context;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code CreditsReceiveToast.onAttach}: runs its body, {@code onAttachImpl},
 * with the state the woven method packs, in order: the CreditsReceiveToast, context, the join
 * point.
 */
public class OnAttachClosure extends AroundClosure {
    public OnAttachClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        CreditsReceiveToast.onAttachImpl((CreditsReceiveToast) st[0], (Context) st[1], (JoinPoint) st[2]);
        return null;
    }
}
