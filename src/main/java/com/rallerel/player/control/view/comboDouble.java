package com.rallerel.player.control.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code OfflineToastView.getTxt}: runs its body, {@code readText}, with the
 * state the woven method packs, in order: the OfflineToastView, the join point.
 */
public class comboDouble extends AroundClosure {
    public comboDouble(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return OfflineToastView.readText((OfflineToastView) st[0], (JoinPoint) st[1]);
    }
}
