package com.rallerel.player.info.pop;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PlayerInfoMoreView.scrollPlayingToScreen}: runs its body,
 * {@code scrollPlayingToScreenImpl}, with the state the woven method packs, in order: the
 * PlayerInfoMoreView, the join point.
 */
public class ScrollPlayingClosure extends AroundClosure {
    public ScrollPlayingClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerInfoMoreView.scrollPlayingToScreenImpl((PlayerInfoMoreView) st[0], (JoinPoint) st[1]);
        return null;
    }
}
