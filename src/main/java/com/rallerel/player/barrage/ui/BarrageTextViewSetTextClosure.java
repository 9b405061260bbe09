package com.rallerel.player.barrage.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BarrageTextView.setText}: runs its body, {@code applyText}, with the
 * state the woven method packs, in order: the BarrageTextView, text, the join point.
 */
public class BarrageTextViewSetTextClosure extends AroundClosure {
    public BarrageTextViewSetTextClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageTextView.applyText((BarrageTextView) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
