package com.rallerel.player.barrage.ui;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BarrageInputDialog.initViews}: runs its body, {@code setupViews}, with
 * the state the woven method packs, in order: the BarrageInputDialog, view, the join point.
 */
public class InitViewsClosure extends AroundClosure {
    public InitViewsClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageInputDialog.setupViews((BarrageInputDialog) st[0], (View) st[1], (JoinPoint) st[2]);
        return null;
    }
}
