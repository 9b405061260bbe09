package com.cyvenor.ui.videoclips.main;

import com.rallerel.imgo.h5.JumpAction;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code YouLiaoRouter.goNoahMusic}: runs its body, {@code openNoahMid}, with
 * the state the woven method packs, in order: jumpAction, the join point.
 */
public class GoNoahMusicClosure extends AroundClosure {
    public GoNoahMusicClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        YouLiaoRouter.openNoahMid((JumpAction) st[0], (JoinPoint) st[1]);
        return null;
    }
}
