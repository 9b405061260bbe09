package com.rallerel.player.widget;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code CreditsReceiveClickListener.onClick}: runs its body,
 * {@code onClickImpl}, with the state the woven method packs, in order: the
 * CreditsReceiveClickListener, view, the join point.
 */
public class OnClickClosure extends AroundClosure {
    public OnClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        CreditsReceiveClickListener.onClickImpl((CreditsReceiveClickListener) st[0], (View) st[1], (JoinPoint) st[2]);
        return null;
    }
}
