package com.rallerel.player.barrage.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BarrageInputDialog.initRoleTab}: runs its body, {@code setupRoleTab},
 * with the state the woven method packs, in order: the BarrageInputDialog, the join point.
 */
public class InitSearchBottomViewClosure extends AroundClosure {
    public InitSearchBottomViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageInputDialog.setupRoleTab((BarrageInputDialog) st[0], (JoinPoint) st[1]);
        return null;
    }
}
