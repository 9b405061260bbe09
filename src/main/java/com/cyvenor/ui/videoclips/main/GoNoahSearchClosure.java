package com.cyvenor.ui.videoclips.main;

import com.rallerel.imgo.h5.JumpAction;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code YouLiaoRouter.goNoahSearch}: runs its body, {@code openNoahPage}, with
 * the state the woven method packs, in order: jumpAction, the join point.
 */
public class GoNoahSearchClosure extends AroundClosure {
    public GoNoahSearchClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        YouLiaoRouter.openNoahPage((JumpAction) st[0], (JoinPoint) st[1]);
        return null;
    }
}
