package com.cyvenor.ui.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PlayerFragment$1.onScreenRecorderShare}: runs its body,
 * {@code doScreenRecorderShare}, with the state the woven method packs, in order: the
 * PlayerFragment$1, str, the join point.
 */
public class ScreenRecorderShareClosure extends AroundClosure {
    public ScreenRecorderShareClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerFragment$1.doScreenRecorderShare((PlayerFragment$1) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
