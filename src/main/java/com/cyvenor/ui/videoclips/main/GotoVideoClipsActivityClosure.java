package com.cyvenor.ui.videoclips.main;

import com.rallerel.imgo.h5.JumpAction;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code YouLiaoRouter.gotoVideoClipsActivity}: runs its body,
 * {@code doGotoVideoClipsActivity}, with the state the woven method packs, in order: jumpAction,
 * the join point.
 */
public class GotoVideoClipsActivityClosure extends AroundClosure {
    public GotoVideoClipsActivityClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        YouLiaoRouter.doGotoVideoClipsActivity((JumpAction) st[0], (JoinPoint) st[1]);
        return null;
    }
}
