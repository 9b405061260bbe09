package com.rallerel.oversea.play.barrage.ui;

import android.text.Editable;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BarrageInputDialog$5.afterTextChanged}: runs its body,
 * {@code afterTextChangedBody}, with the state the woven method packs, in order: the
 * BarrageInputDialog$5, s, the join point.
 */
public class TextChangedClosure extends AroundClosure {
    public TextChangedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageInputDialog$5.afterTextChangedBody((BarrageInputDialog$5) st[0], (Editable) st[1], (JoinPoint) st[2]);
        return null;
    }
}
