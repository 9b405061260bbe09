package com.cyvenor.ui.videoclips.main;

import android.content.Context;
import com.rallerel.imgo.h5.JumpAction;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code YouLiaoRouter.doJump}: runs its body, {@code dispatchJump}, with the
 * state the woven method packs, in order: context, jumpAction, the join point.
 */
public class DoJumpClosure extends AroundClosure {
    public DoJumpClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        YouLiaoRouter.dispatchJump((Context) st[0], (JumpAction) st[1], (JoinPoint) st[2]);
        return null;
    }
}
