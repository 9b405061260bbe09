package com.cyvenor.ui.videoclips.main;

import com.rallerel.imgo.h5.JumpAction;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code YouLiaoRouter.isOutsideJump}: runs its body, {@code checkOutsideJump},
 * with the state the woven method packs, in order: jumpAction, the join point.
 */
public class IsOutsideJumpClosure extends AroundClosure {
    public IsOutsideJumpClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(YouLiaoRouter.checkOutsideJump((JumpAction) st[0], (JoinPoint) st[1]));
    }
}
