package com.rallerel.oversea.play.barrage.ui;

import android.view.KeyEvent;
import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code BarrageInputDialog$6.onKey}: runs its body, {@code onKeyBody}, with the
 * state the woven method packs, in order: the BarrageInputDialog$6, view, keyCode, event, the join
 * point.
 */
public class KeyClosure extends AroundClosure {
    public KeyClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(BarrageInputDialog$6.onKeyBody((BarrageInputDialog$6) st[0], (View) st[1], Conversions.intValue(st[2]), (KeyEvent) st[3], (JoinPoint) st[4]));
    }
}
