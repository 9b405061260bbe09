package com.rallerel.oversea.play.barrage.ui;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BarrageInputDialog$14.onClick}: runs its body, {@code onClickBody},
 * with the state the woven method packs, in order: the BarrageInputDialog$14, view, the join
 * point.
 */
public class ViewClickClosure extends AroundClosure {
    public ViewClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageInputDialog$14.onClickBody((BarrageInputDialog$14) st[0], (View) st[1], (JoinPoint) st[2]);
        return null;
    }
}
