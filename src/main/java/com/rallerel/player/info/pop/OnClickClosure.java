package com.rallerel.player.info.pop;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PlayerInfoMoreView.onClick}: runs its body, {@code handleClick}, with
 * the state the woven method packs, in order: the PlayerInfoMoreView, v, the join point.
 */
public class OnClickClosure extends AroundClosure {
    public OnClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerInfoMoreView.handleClick((PlayerInfoMoreView) st[0], (View) st[1], (JoinPoint) st[2]);
        return null;
    }
}
