package com.rallerel.player.barrage.ui;

import android.text.Editable;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BarrageInputDialog$4.afterTextChanged}: runs its body,
 * {@code __afterTextChanged_aroundBody0}, with the state the woven method packs, in order: the
 * BarrageInputDialog$4, s, the join point.
 */
public class AfterTextChangedClosure extends AroundClosure {
    public AfterTextChangedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageInputDialog$4.__afterTextChanged_aroundBody0((BarrageInputDialog$4) st[0], (Editable) st[1], (JoinPoint) st[2]);
        return null;
    }
}
