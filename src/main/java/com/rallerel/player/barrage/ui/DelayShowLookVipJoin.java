package com.rallerel.player.barrage.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BarrageInputDialog.initColorTabPortrait}: runs its body,
 * {@code setupColorTabPortrait}, with the state the woven method packs, in order: the
 * BarrageInputDialog, the join point.
 */
public class DelayShowLookVipJoin extends AroundClosure {
    public DelayShowLookVipJoin(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageInputDialog.setupColorTabPortrait((BarrageInputDialog) st[0], (JoinPoint) st[1]);
        return null;
    }
}
