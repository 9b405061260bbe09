package com.rallerel.player.barrage.ui;

import android.content.Context;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BarrageInputDialog.onAttach}: runs its body, {@code doOnAttach}, with
 * the state the woven method packs, in order: the BarrageInputDialog, context, the join point.
 */
public class JumpWebVipJoin extends AroundClosure {
    public JumpWebVipJoin(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageInputDialog.doOnAttach((BarrageInputDialog) st[0], (Context) st[1], (JoinPoint) st[2]);
        return null;
    }
}
