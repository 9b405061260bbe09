package com.rallerel.player.barrage.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BarrageInputDialog.initRoleTabPortrait}: runs its body,
 * {@code setupRoleTabPortrait}, with the state the woven method packs, in order: the
 * BarrageInputDialog, the join point.
 */
public class DelayHideLookVipTipJoin extends AroundClosure {
    public DelayHideLookVipTipJoin(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageInputDialog.setupRoleTabPortrait((BarrageInputDialog) st[0], (JoinPoint) st[1]);
        return null;
    }
}
