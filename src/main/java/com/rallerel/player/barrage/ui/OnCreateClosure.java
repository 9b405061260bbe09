package com.rallerel.player.barrage.ui;

import android.os.Bundle;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BarrageInputDialog.onCreate}: runs its body, {@code doOnCreate}, with
 * the state the woven method packs, in order: the BarrageInputDialog, savedInstanceState, the join
 * point.
 */
public class OnCreateClosure extends AroundClosure {
    public OnCreateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageInputDialog.doOnCreate((BarrageInputDialog) st[0], (Bundle) st[1], (JoinPoint) st[2]);
        return null;
    }
}
