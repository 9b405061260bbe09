package com.rallerel.player.barrage.ui;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BarrageInputDialog.findViews}: runs its body, {@code bindViews}, with
 * the state the woven method packs, in order: the BarrageInputDialog, view, the join point.
 */
public class FindViewsClosure extends AroundClosure {
    public FindViewsClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageInputDialog.bindViews((BarrageInputDialog) st[0], (View) st[1], (JoinPoint) st[2]);
        return null;
    }
}
