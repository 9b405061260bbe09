package com.cyvenor.ui.videoclips.main;

import android.content.Context;
import com.rallerel.imgo.h5.JumpAction;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code YouLiaoRouter.goRelations}: runs its body, {@code openFollowDetail},
 * with the state the woven method packs, in order: context, jumpAction, the join point.
 */
public class GoRelationsClosure extends AroundClosure {
    public GoRelationsClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        YouLiaoRouter.openFollowDetail((Context) st[0], (JumpAction) st[1], (JoinPoint) st[2]);
        return null;
    }
}
